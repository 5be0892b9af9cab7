/*
 * Renders tree rows as opaque labels with a UIManager background color picked by selection and
 * focus, and marks one row as hovered when its index matches the X of a point stored as a tree
 * client property. getTreeCellRendererComponent sets the hovered and tooltipActive state and
 * remembers the tree. For the hovered row, paintComponent then lays out icon and text and calls
 * updateTooltip. updateTooltip gives the row its text as tooltip when the text is not fully inside
 * the tree's visible rectangle, unless isTooltipAllowed finds a client-property switch turned off.
 */
package com.nokia.widgets.tree;

import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell renderer including mouse highlighting and background shading of
 * selected items.
 * <p>
 * This class is not thread safe! Multithreaded usage of this class may lead
 * to threading problems.
 */
@SuppressWarnings( "serial" )
public class HighlightTreeCellRenderer extends DefaultTreeCellRenderer
{
	/**
	 * Recomputed on every render call, so it describes the row rendered last, not a fixed row.
	 */
	protected boolean hovered = false;

	//Set for the hovered row; enables the tooltip update on paint
	private boolean tooltipActive = false;
	/**
	 * Static, so all instances share these two rectangles as scratch space in paintComponent; each
	 * is overwritten or reset before it is used.
	 */
	private static Rectangle iconBounds = new Rectangle();
	private static Rectangle contentBounds = new Rectangle();
	/**
	 * Filled by layoutCompoundLabel in paintComponent and read by updateTooltip in the same paint.
	 */
	private Rectangle textBounds = new Rectangle();
	private JTree tree;

	public HighlightTreeCellRenderer()
	{
		super();
		// Opaque so Swing fills the whole cell with the background chosen for each row.
		setOpaque( true );
	}

	/**
	 * Display mouse-over highlight and background shaded labels.
	 */
	public Component getTreeCellRendererComponent(
		JTree tree,    Object value, boolean selected,
		boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		boolean flag = AbstractTreeView.traversalFlag;

		super.getTreeCellRendererComponent(
			tree, value, selected, expanded, leaf, row, hasFocus );
		this.tree = tree;
		Color background = null;
		// Three cases pick the color key: selected and focused uses strings[5], selected without
		// focus strings[3], unselected strings[4].
		if( selected )
		{
			if( hasFocus )
			{
				background = UIManager.getColor( strings[ 5 ] );
			}
			else
			{
				background = UIManager.getColor( strings[ 3 ] );
			}
		}
		else
		{
			background = UIManager.getColor( strings[ 4 ] );
		}

		setBackground( background );

		Point mousePos = ( Point ) tree.getClientProperty( strings[2] );
		if( mousePos != null )
		{
			// The stored point's X holds a row index, not a pixel: a point (3, y) marks row 3 as
			// hovered, and a disabled tree never shows hover.
			hovered = ( row == ( int ) mousePos.getX() ) && tree.isEnabled();
			if( flag )
			{
				hovered = false;
			}
		}
		else
		{
			hovered = false;
		}
		tooltipActive = hovered; // Tooltip should only be active for the hovered row
		if (LafUtil.counter != 0){AbstractTreeView.traversalFlag = !flag;}
		return this;
	}

	public static class UIResourceRenderer
		extends HighlightTreeCellRenderer
		implements UIResource {}

	protected void paintComponent( Graphics g )
	{
		super.paintComponent( g );

		// Layout runs only for the hovered row, since only that row's tooltip is updated.
		if( tooltipActive )
		{
			Insets insets = getInsets();
			contentBounds.setBounds( insets.left, insets.top,
				getWidth() - insets.left - insets.right,
				getHeight() - insets.top - insets.bottom );
			// Resetting keeps bounds from the previously painted row from leaking into this
			// layout.
			LafUtil.resetRectangle( iconBounds );
			LafUtil.resetRectangle( textBounds );
			FontMetrics fontMetrics = getFontMetrics( getFont() );
			LafUtil.layoutCompoundLabel( this, fontMetrics,
				getText(), getIcon(), getVerticalAlignment(), getHorizontalAlignment(),
				getVerticalTextPosition(), getHorizontalTextPosition(),
				contentBounds, iconBounds, textBounds,
				getIconTextGap(), fontMetrics.getHeight(), false );
			updateTooltip();
		}
	}

	private void updateTooltip()
	{
		if ( !isTooltipAllowed() )
		{
			return;
		}

		// Converting textBounds into tree coordinates lets it be compared with the visible
		// rectangle; a label cut off at the right edge of a narrow tree gets its full text as
		// tooltip.
		if( !tree.getVisibleRect().contains(
			SwingUtilities.convertRectangle( this, textBounds, tree ) ) )
		{
			setToolTipText( getText() );
			if( !AbstractTreeView.traversalFlag )
			{
				return;
			}
		}
		setToolTipText( null );
	}

	private boolean isTooltipAllowed()
	{
		// A FALSE at strings[1] on the tree, or at strings[0] on the renderer, turns tooltips off;
		// a missing property or TRUE allows them.
		if ( tree != null &&
			 Boolean.FALSE.equals( tree.getClientProperty( strings[ 1 ] ) ) )
		{
			return false;
		}
		else if ( Boolean.FALSE.equals(
					this.getClientProperty( strings[ 0 ] ) ) )
		{
			return false;

		}
		else
		{
			return true;
		}
	}

    private static final String[] strings = {
		decode( "1mMqI,rgs\\'nGy" ), decode( "1mMqI,rgs\\'nGy" ), decode( "-mTxO\025mKsI" ),
		decode( "\021pGx\0236gNx^1kMs\177$aIzO*wLy" ), decode( "\021pGx\0231gZi\177$aIzO*wLy" ), decode( "\021pGx\0236gNx^1kMs\177$aIzO*wLy" ) };
	// "tooltipEnabled", "tooltipEnabled", "hoverPoint", "Tree.selectionBackground", "Tree.textBackground", "Tree.selectionBackground"

	/**
	 * Decodes a string constant by XOR-ing its characters with a
	 * five-step key.
	 */
	private static String decode( String encoded )
	{
		char[] chars = encoded.toCharArray();
		int index = 0;
		do
		{
			int key;
			switch( index % 5 )
			{
				case 0:
					key = 69;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 61;
					break;
			}
			chars[ index ] = ( char ) ( chars[ index ] ^ key );
			index++;
		}
		while( index < chars.length );
		return new String( chars ).intern();
	}
}

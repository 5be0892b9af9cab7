package com.nokia.widgets;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Factory class for several type of borders. Includes support for focus, rounded
 * corners, underline type borders.
 */
public class WidgetBorders {

	/**
	 * Rounded border caching by color
	 */
	private static Map<Color, Border> borderCache = new HashMap<Color, Border>();
	private static Border topStripeBorder;
	private static Border focusBorder;
	private static Border underlineBorder;

	/**
	 * Prevent instantiation
	 */
	private WidgetBorders() {

	}

	/**
	 * Get the default border.
	 * 
	 * @return default border.
	 */
	public static Border defaultBorder() {
		return WidgetBorders.colorBorder(Palette.borderColor());
	}

	/**
	 * Get the focus border
	 * 
	 * @return focus border.
	 */
	public static Border focusBorder() {
		if (WidgetBorders.focusBorder == null) {
			WidgetBorders.focusBorder = new FocusBorder();
		}
		return WidgetBorders.focusBorder;
	}

	/**
	 * Get a rounded border with given color.
	 * 
	 * @param color
	 *            border color.
	 * @return rounded border.
	 */
	public static Border colorBorder(Color color) {
		if (!WidgetBorders.borderCache.containsKey( color ) ) {
			WidgetBorders.borderCache.put( color, new RoundedColorBorder( color ) );
		}
		return WidgetBorders.borderCache.get( color );
	}

	/**
	 * Get the topstripe border.
	 * 
	 * @return topstripe border.
	 */
	public static Border topStripeBorder() {
		if (WidgetBorders.topStripeBorder == null) {
			WidgetBorders.topStripeBorder = new TopStripeBorder();
		}
		return WidgetBorders.topStripeBorder;
	}

	/**
	 * Get the underline border.
	 * 
	 * @return underline border.
	 */
	public static Border underlineBorder() {
		if (WidgetBorders.underlineBorder == null) {
			WidgetBorders.underlineBorder = new UnderlineBorder();
		}
		return WidgetBorders.underlineBorder;
	}

	/**
	 * Create compound border which includes title and base border.
	 * 
	 * @param title
	 *            title text.
	 * @return titled border.
	 */
	public static Border titledBorder(String title) {
		return titledBorderWithIndent( title, false );
	}
	
	/**
	 * Create compound border which includes title and base border.
	 * 
	 * @param title
	 *            title text.
	 * @param hasIndent
	 * 			  if left indent should be added.
	 * @return titled border.
	 */
	public static Border titledBorderWithIndent(String title, boolean hasIndent) {
		return new CompoundBorder(
				new javax.swing.border.TitledBorder(null, title, javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.BELOW_TOP),
				new javax.swing.border.EmptyBorder( 1, hasIndent ? 15 : 3, 0, 2 ) );
	}

	/**
	 * Implementation of the focus border.
	 * 
	 */
	private static class FocusBorder extends javax.swing.border.EmptyBorder {

		/**
		 * Constructor. Initializes the insets.
		 */
		public FocusBorder() {
			super( 1, 1, 1, 1 );
		}

		/**
		 * Paint border.
		 * @param c
		 * @param g
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			g.setColor( WidgetLookAndFeel.getCurrentTheme().getFocusColor() );
			g.drawRect( x, y, width - 1, height - 1 );
		}
	}

	/**
	 * Implementation of the underline border.
	 */
	private static class UnderlineBorder extends javax.swing.border.EmptyBorder {

		/**
		 * Constructor. Initializes the insets.
		 */
		public UnderlineBorder() {
			super( 1, 1, 1, 1 );
		}

		/**
		 * Paint border.
		 * @param c
		 * @param g
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			LafUtil.paintUnderline( g, x, y + height, width, 0 );
		}
	}

	/**
	 * Implementation of the rounded border.
	 */
	private static class RoundedColorBorder extends EmptyBorder {

		/**
		 * Border color.
		 */
		private Color color;

		/**
		 * Cache the borders color.
		 * @param color border color
		 */
		public RoundedColorBorder(Color color) {
			super( 1, 1, 1, 1 );
			this.color = color;
		}

		/**
		 * Paint border.
		 * @param c
		 * @param g
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			Color actualColor = color;
			if ( c.isEnabled() ) {
				actualColor = BaseComponent.mirrored ? UIManager.getColor( disabledKey ) : color;
			} else {
				actualColor = UIManager.getColor( disabledKey );
			}
			((java.awt.Graphics2D) g).setRenderingHint( java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON );
			Color prevColor = g.getColor();
			g.setColor( actualColor );
			java.awt.geom.RectangularShape shape = LafUtil.getBorderShape( (JComponent) c );
			shape.setFrame( x, y, width - 1, height - 1 );
			((java.awt.Graphics2D) g).draw( shape );
			g.setColor( prevColor );
			((java.awt.Graphics2D) g).setRenderingHint( java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_OFF );
		}
		private static final String disabledKey = "controlShadow".intern();
	}

	/**
	 * The implementation of the topstripe border.
	 */
	private static class TopStripeBorder extends EmptyBorder {

		/**
		 * Constants for the colors used by the topstripe border.
		 */
		private static final String[] stripeKeys = { "controlShadow".intern(), "controlLtHighlight".intern() };

		/**
		 * Constructor. Makes the insets.
		 */
		public TopStripeBorder() {
			super( new java.awt.Insets( 3, 0, 0, 0 ) );
		}

		/**
		 * Paint border.
		 * @param c
		 * @param g
		 * @param x
		 * @param y
		 * @param width
		 * @param height
		 */
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			int stripeStartPointX = 18;

			g.translate( x, y );
			Color oldColor = g.getColor();
			g.setColor( UIManager.getColor( stripeKeys[0] ) );
			g.drawLine( stripeStartPointX, 0, width - 1 - stripeStartPointX, 0 );
			g.setColor( UIManager.getColor( stripeKeys[1] ) );
			g.drawLine( stripeStartPointX, 1, width - 1 - stripeStartPointX, 1 );
			g.setColor( new Color( 240, 240, 240 ) );
			g.drawLine( stripeStartPointX, 2, width - 1 - stripeStartPointX, 2 );
			g.translate( -x, -y );
			g.setColor( oldColor );
		}
	}
}

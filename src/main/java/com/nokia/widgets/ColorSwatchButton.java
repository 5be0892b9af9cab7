/*
 * Shows a color as a check box icon and lets the user change it through a modal color chooser
 * dialog. A click reaches actionPerformed, which opens the dialog only while the button is
 * enabled. Accepting the dialog runs ColorChooserListener, which reads the static chooser and
 * calls setColor. That chooser is created lazily and shared by every button, so openChooser loads
 * this button's color into it before each dialog. The inner SwatchIcon holds the color and size
 * and paints them from the button model's enabled and rollover state.
 */
package com.nokia.widgets;

import com.nokia.laf.Palette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.UIManager;

public class ColorSwatchButton extends javax.swing.JCheckBox implements java.awt.event.ActionListener {

	private SwatchIcon swatch = new SwatchIcon();
	/**
	 * Shared by all instances; null until getChooser creates it or setChooserPane sets it.
	 */
	static JColorChooser chooser = null;
	/**
	 * A resource key, not display text; openChooser looks up the dialog title with it.
	 */
	private static final String title = "ColorSwatchButton.title".intern();

	public ColorSwatchButton() {
		this( java.awt.Color.white, null );
	}

	public ColorSwatchButton(java.awt.Color c) {
		this( c, null );
	}

	public ColorSwatchButton(java.awt.Color c, String title) {
		// Here title is the parameter, the check box text, which hides the static resource key of
		// the same name.
		super( title );
		this.swatch.setColor2( c );
		this.setIcon( this.swatch );
		// Calls the superclass directly, because the override would add this twice here: once
		// itself and once as its final step.
		super.addActionListener( this );
	}

	/**
	 * Adds an action listener, keeping this button's own listener last.
	 * @param al
	 */
	@Override
	public void addActionListener(java.awt.event.ActionListener al) {
		// Removing and re-adding this keeps a single registration of the button's own listener,
		// placed after al however many listeners are added.
		this.removeActionListener( this );
		super.addActionListener( al );
		super.addActionListener( this );
	}

	public void setColor(java.awt.Color c) {
		this.swatch.setColor2( c );
		this.repaint();
	}

	public java.awt.Color getColor() {
		return this.swatch.getColor();
	}

	public void setIconHeight(int i) {
		this.swatch.setHeight( i );
		this.repaint();
	}

	public void setIconWidth(int i) {
		this.swatch.setWidth( i );
		this.repaint();
	}
	
	public int getIconHeight2() {
		return this.swatch.getIconHeight();
	}
	
	public int getIconWidth2() {
		return this.swatch.getIconWidth();
	}

	/**
	 * Gives the swing color chooser object. In case object is not initialized it creates new object
	 * @return chooser
	 */
	public JColorChooser getChooser(){
		if(chooser==null){
			// Seeded with the color of whichever button calls first; later calls from any button
			// reuse the same instance.
			chooser = new JColorChooser(getColor());
		}
		return chooser;
	}

	/**
	 * Sets new color chooser
	 * @param pane
	 */
	public static void setChooserPane(JColorChooser pane){
		if(pane!=null){
			chooser=pane;
		}
	}

	/**
	 * Creates and shows the color chooser dialog
	 */
	private void openChooser() {
		String dialogTitle = com.nokia.widgets.util.ResourceUtil.getString( title );
		ColorChooserListener listener=new ColorChooserListener(this);
		// Reloads the shared chooser so the dialog starts from this button's color rather than the
		// last color chosen by any button.
		getChooser().setColor( getColor() );
		// Modal, so setVisible blocks until the dialog closes; only OK runs the listener, and with
		// no cancel listener, cancelling leaves the color unchanged.
		JDialog dialog = JColorChooser.createDialog( this, dialogTitle, true, getChooser(),
				listener, null );
		dialog.setVisible( true );
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (this.isEnabled()) {
			this.openChooser();
		}
	}

	/**
	 * Class that draws color swatch
	 */
	protected class SwatchIcon implements javax.swing.Icon {

		private static final String rolloverKey = "textHighlight".intern();
		private int width = 12, height = 12;
		private Color color;

		public SwatchIcon() {
		}

		public Color getColor() {
			return this.color;
		}

		public void setColor2(Color c) {
			this.color = c;
		}

		public void setHeight(int h) {
			this.height = h;
		}

		public void setWidth(int w) {
			this.width = w;
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconHeight()
		 */
		public int getIconHeight() {
			return this.height;
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#getIconWidth()
		 */
		public int getIconWidth() {
			return this.width;
		}

		/* (non-Javadoc)
		 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {

			Color previousColor = g.getColor();

			g.setColor( this.color );
			// The fill sits inside the outline drawn below, which spans width + 1 pixels, for
			// example 13 for the default width of 12.
			g.fillRect( x + 1, y + 1, this.width - 1, this.height - 1 );

			// The outline uses the disabled color when the model is disabled or when
			// BaseComponent.mirrored is set.
			if (ColorSwatchButton.this.model.isEnabled()) {
				g.setColor( Palette.borderColor() );
				if ( BaseComponent.mirrored) {
					g.setColor( Palette.disabledColor() );
				}
			} else {
				g.setColor( Palette.disabledColor() );
			}
			g.drawRoundRect( x, y, this.width, this.height, 2, 2 );

			if (ColorSwatchButton.this.model.isRollover()) {
				g.setColor( UIManager.getColor( this.rolloverKey ) );
				g.drawRect( x + 1, y + 1, this.width - 2, this.height - 2 );
			}
			// Restores the caller's color so later painting with g is not affected by the swatch
			// colors.
			g.setColor( previousColor );
		}
	}

}

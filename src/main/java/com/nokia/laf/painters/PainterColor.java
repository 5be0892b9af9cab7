package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

/**
 * Paints a solid color, the fourth of the given gradient colors.
 * The gradient colors stay available through getColors().
 */
public class PainterColor extends Color implements Painter {
	// nonzero flips the direction of gradients and fades
	static public int flipMode=0;
	private Color[] colors=null;

	public PainterColor(Color[] colors) {
		super(colors[3].getRGB());
		this.colors=colors;
	}
	
	Color asColor(){
		return this;
	}
	
	public Color[] getColors(){
		return colors;
	}
		
	public void paint(Graphics g, JComponent c) {		
		g.setColor(this);
		g.fillRect(0,0,c.getWidth(),c.getHeight());
	}
	
	public void paint(Graphics g, JComponent c,int w, int h) {
	}

	public static class PainterColorResource extends PainterColor implements UIResource {
		public PainterColorResource(Color[] colors) {
			super(colors);
		}
	}
}

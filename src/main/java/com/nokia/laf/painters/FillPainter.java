/*
 * Fills the whole component in its own color, the fourth given color per PainterColor; the sized
 * paint draws nothing.
 */
package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.UIResource;

public class FillPainter extends PainterColor {
    public FillPainter(Color colors[]){
    	super(colors);
    }
  
	/**
	 * Fills the component with this color.
	 */
	public void paint(Graphics g, JComponent c) {		
		g.setColor(this);
		g.fillRect(0,0,c.getWidth(),c.getHeight());
	}
	
	public void paint(Graphics g, JComponent c,int w, int h) {
	}
	
	/**
	 * Marked UIResource so Swing can tell installed defaults from values set by the application.
	 */
	public static class FillPainterResource extends FillPainter implements UIResource {
		public FillPainterResource(Color[] colors) {
			super(colors);
		}
	}

}

package com.nokia.widgets.util;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/** Fills areas of components in red */
public class ComponentHighlighter {
	
	public static void fillRed(Graphics g, JComponent component) {
		fillRedRect(g, 0, 0, component.getWidth() - 1, component.getHeight() - 1);
	}
	
	/** fills a red rectangle from (x, y) to (x+width, y+height)*/
	public static void fillRedRect(Graphics g, int x, int y, int width, int height) {
		
		Color oldColor = g.getColor();
		g.setColor(Color.red);
		
		g.fillRect(x, y, width, height);
		
		g.setColor(oldColor);
		
	}

}

package com.nokia.laf.painters;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Painters are functional objects that use Graphics and Graphics/Graphics2D
 * to render background for components in WidgetLookAndFeel.
 */
public interface Painter {
	public void paint(Graphics g, JComponent c, int w, int h);
	public void paint(Graphics g, JComponent c);
}

/*
 * Fills a cached strip with a two-color linear gradient; a true direction flag runs it top to
 * bottom, and with flipMode nonzero a left-to-right gradient is painted over it.
 */
package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Draws linear gradient to g2d.
 */

public class GradientPainter extends GradientCachedPainter {
    public final static GradientPainter INSTANCE =new GradientPainter(16);

    public GradientPainter(int numKeys){
		super(numKeys);
	}

    protected void paintImage(Component c, Graphics g, int w, int h,Object[] args) {
        final Graphics2D g2d = (Graphics2D)g;
		Color[]  colors = (Color[]) args[0];
		if(((Boolean)args[1]).booleanValue()){
			paintVertical(g2d,colors,w,h);
			if(PainterColor.flipMode==0)
				return;
		}
		paintHorizontal(g2d,colors,w, h);
	}

	private void paintVertical(Graphics2D g2d,Color[] colors,int w,int h) {
		int x = 0;
		int y = 0;
		
		int width = w;
		int height = h;
		final Color col1=colors[0];
		final Color col2=colors[1];
		
		// The end point is the last row, so for h=20 the gradient runs from y 0 to y 19 and the
		// bottom row gets col2 exactly.
		g2d.setPaint(new GradientPaint(x, y, col1, x, height - 1+y,col2));
		g2d.fillRect(x, y, width, height);
	}

	private void paintHorizontal(Graphics2D g2d,Color[] colors,int w,int h) {

		int x = 0;
		int y = 0;
		int width = w;
		int height = h;
		
		final Color col1=colors[0];
		final Color col2=colors[1];
		
		// Ends at the last column, x = width - 1.
		g2d.setPaint(new GradientPaint(x, y, col1, x + width - 1,y, col2));
		g2d.fillRect(x, y, width, height);
	}

}

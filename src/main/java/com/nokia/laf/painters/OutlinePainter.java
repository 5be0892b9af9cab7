/*
 * Strokes a shape's outline with a two-color linear gradient into a transparent cached image one
 * pixel larger than the shape's bounds. paint packs the colors, direction and shape as cache args,
 * and paintImage clears the image, moves the shape to the origin and draws it.
 */
package com.nokia.laf.painters;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

/**
 * Draws the outline of a shape with a gradient into a cached transparent image.
 */
public class OutlinePainter extends TransparentCachedPainter {
    public final static OutlinePainter INSTANCE = new OutlinePainter(32);

    public OutlinePainter(int numCached) {
        super(numCached);
    }

    /**
     * Image size comes from the shape's bounds plus one, and the image is drawn at the bounds'
     * position.
     */
    public void paint(Component c, Graphics2D g2d, final Color[] colors, Shape shape, boolean horizontal) {
        Rectangle rect=shape.getBounds();
        // the drawn outline is one pixel wider and higher than the bounds
        int width=((int)rect.getWidth())+1;
        int height=((int)rect.getHeight())+1;
        final int w=width;
        final int h=height;
        synchronized(c.getTreeLock()) {
            Object[] args = new Object[]{colors[0],colors[1],Boolean.valueOf(horizontal), shape};
            paint(c, g2d, rect.x, rect.y, w, h, args);
        }
    }

	/**
	 * @param args two colors, the direction flag and the shape
	 */
    protected void paintImage(Component c, Graphics graphics, int w, int h, Object[] args) {
        Graphics2D g2d = (Graphics2D)graphics;
        final Color[] colors={ (Color)args[0], (Color)args[1] };
        final Shape shape=(Shape)args[3];
        final boolean horizontal = ((Boolean)args[2]).booleanValue();
        
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    	Composite comp = g2d.getComposite();
        g2d.setComposite(AlphaComposite.Src);
    	// The gradient uses the shape's bounds, not w and h; bounds 30 by 10 at (5, 5) give a 31
    	// by 11 image with the shape moved to (0, 0).
    	Rectangle rect=shape.getBounds();
    	g2d.setColor(transparent);
    	// Src composite clears to fully transparent pixels so no earlier outline remains; the
    	// saved composite is restored before stroking.
    	g2d.fillRect(0,0,w,h);
        g2d.setComposite(comp);
        Area a = new Area(shape);
        AffineTransform tr = AffineTransform.getTranslateInstance(-rect.x,-rect.y);
        a.transform(tr);
        // A true flag strokes with a top-to-bottom gradient; with flipMode nonzero a left-to-right
        // stroke is drawn over it.
        if(horizontal){
            drawVerticalOutline(g2d,colors,rect.height, a);
			if(PainterColor.flipMode==0)return;
        }
        drawHorizontalOutline(g2d,colors,rect.width, a);
    }

    private void drawHorizontalOutline(Graphics2D g,Color[] colors,int width,Shape shape) {
		// Runs from x 0 to width - 1, so the right edge gets the second color.
		g.setPaint(new GradientPaint(0, 0,colors[0], width-1, 0, colors[1]));
        g.draw(shape);
    }

    private void drawVerticalOutline(Graphics2D g,Color[] colors,int height,Shape shape) {

		g.setPaint(new GradientPaint(0, 0,colors[0], 0, height-1, colors[1]));
        g.draw(shape);
    }
    
}

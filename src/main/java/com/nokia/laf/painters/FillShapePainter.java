/*
 * Fills a shape with a two-color linear gradient into a transparent cached image placed at the
 * shape's bounds. The public paint packs the colors, direction flag and shape as cache args and
 * hands the bounds to CachedPainter, which calls paintImage only when an image must be created or
 * restored. With flipMode nonzero, a horizontal request paints the vertical gradient and then a
 * left-to-right one over it.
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
 * Fills a shape with a gradient into a cached transparent image, so the
 * area outside the shape stays transparent.
 */
public class FillShapePainter extends TransparentCachedPainter {
    /**
     * Shared instance with 32 cache slots.
     */
    public final static FillShapePainter INSTANCE =new FillShapePainter(32);

    public FillShapePainter(int numKeys) {
        super(numKeys);
    }

	public void paint(Component c,Graphics2D g2d, final Color[] colors, Shape shape,boolean horizontal) {
		Rectangle rect=shape.getBounds();
		int w=rect.width;
		int h=rect.height;
		synchronized(c.getTreeLock()) {
			// The shape is part of args, so it takes part in the cache lookup along with the
			// colors and direction.
			Object[] args = new Object[]{colors[0],colors[1],Boolean.valueOf(horizontal),shape};
			paint(c, g2d, rect.x, rect.y, w, h, args);
		}
	}

	/**
	 * Clears the image and fills the shape, moved to the image origin.
	 */
	protected void paintImage(Component c, Graphics g, int w, int h, Object[] args) {
		g.setColor(transparent);
		Graphics2D g2d = (Graphics2D)g;
		Composite comp = g2d.getComposite();
		// Src replaces pixels including alpha, so a reused or restored image is fully cleared to
		// transparent rather than blended.
		g2d.setComposite(AlphaComposite.Src);
		g2d.fillRect(0,0,w,h);
		g2d.setComposite(comp);
		final Color[] colors={(Color)args[0],(Color)args[1]};
		final boolean horizontal = ((Boolean)args[2]).booleanValue();
		
		Shape shape= (Shape) args[3];
		final Rectangle rect=shape.getBounds();

        Area a = new Area(shape);
        // Moves the shape to the image origin; bounds at (10, 20) put the shape's top-left at (0,
        // 0).
        AffineTransform tr = AffineTransform.getTranslateInstance(-rect.x,-rect.y);
        a.transform(tr);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		// A true flag gives a top-to-bottom gradient; with flipMode 0 that is the only fill.
		if(horizontal){
			fillVerticalGradient(g2d,colors, a);
			if(PainterColor.flipMode==0)return;
		}
		fillHorizontalGradient(g2d,colors, a);
	}

  private void fillVerticalGradient(Graphics2D g2d, Color colors[],Shape shape) {
	  int h=shape.getBounds().height;
	  g2d.setPaint(new GradientPaint(0, 0, colors[0], 0, h, colors[1]));
	  g2d.fill(shape);
  	}
	
	private void fillHorizontalGradient(Graphics2D g2d, Color colors[],Shape shape) {
	  int w=shape.getBounds().width;
	  g2d.setPaint(new GradientPaint(0, 0, colors[0], w, 0, colors[1]));
	  g2d.fill(shape);
}

}

/*
 * Caches a gradient as a one-pixel strip and stretches it when drawing: a horizontal request
 * caches a 1 by h column, anything else a w by 1 row. With flipMode nonzero a horizontal request
 * caches a w by 1 row instead. paint stores the full target size in drawWidth and drawHeight under
 * the tree lock before calling CachedPainter.paint, and drawCachedImage reads them, so the two
 * must be set first. Example: horizontal, w=100, h=20 gives a 1 by 20 image drawn scaled to 100 by
 * 20.
 */
package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Caches a gradient strip one pixel wide or high and stretches it
 * to the painted size.
 */
public abstract class GradientCachedPainter extends CachedPainter {
    protected static final int defaultImageType = 1;

    protected int drawWidth;
    protected int drawHeight;

    public GradientCachedPainter(int numKeys) {
        super(numKeys);
    }

    @Override
    protected void drawCachedImage(Component c, Graphics g, int x, int y, int w, int h, Image image,Object[] args) {
		g.translate(x,y);
        g.drawImage(image, 0, 0, drawWidth, drawHeight, null);
		g.translate(-x,-y);
    }

    public void paint(Component c, Graphics2D g, final Color colors[],int x,int y, int w, int h, boolean horizontal) {
		int iw,ih;
    	if(horizontal){
			iw = 1;
			ih = h;
			if(PainterColor.flipMode!=0){
				ih = 1;
				iw = w;
			}
		}else{
			ih = 1;
			iw = w;
		}

        synchronized(c.getTreeLock()) {
			//this is needed for drawcachedimage
			drawWidth = w;
			drawHeight = h;
			paint(c, g, x, y, iw, ih, new Object[]{colors, Boolean.valueOf(horizontal)});
        }
    }
}

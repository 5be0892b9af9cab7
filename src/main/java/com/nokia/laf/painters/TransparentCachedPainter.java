package com.nokia.laf.painters;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Tells CachedPainter to generate a transparent image before painting 
 * to it.
 */
public abstract class TransparentCachedPainter extends CachedPainter {
    protected static final Color transparent = new Color(0, 0, 0, 0);

    /**
	 * Constructor just calls super since only difference from parent is created image
	 * @param numKeys
	 */
    public TransparentCachedPainter(int numKeys){
        super(numKeys);
    }

	/**
	 * Same as from parent except image is translucent and cleared with transparent color
	 */
    protected Image createImage2(Component c, int w, int h,
                                         GraphicsConfiguration config){
        Image image;
        if(config==null) {
            image=
                new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        }else {
            image=
                config.createCompatibleVolatileImage(
                                                      w, h, Transparency.TRANSLUCENT);
        }
        Graphics2D g = (Graphics2D)image.getGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
        g.setColor(transparent);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return image;
    }
}

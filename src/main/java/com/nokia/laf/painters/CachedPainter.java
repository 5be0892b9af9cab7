/*
 * Paints through a per-class image cache: each concrete painter class gets one shared ImageHolder
 * in a static map, and paint asks it for an image matching the graphics configuration, size and
 * args. When no image is found, or a VolatileImage became incompatible, a new one is created,
 * stored, and filled by the subclass's paintImage. A restored VolatileImage is repainted in place.
 * Subclasses supply paintImage and may override createImage2 and drawCachedImage to change how
 * images are made and drawn.
 */
package com.nokia.laf.painters;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.util.HashMap;
import java.util.Map;

/**
 *	This class draws things with Graphics/Graphics2D into a cached image and then draws that
 *  image with g.drawImage.
 */
public abstract class CachedPainter {
   /**
    * Keyed by painter Class, so all instances of one subclass share a holder; guarded by
    * synchronizing on the map itself.
    */
   private final static Map cache = new HashMap();

	/**
	 * Creates the holder on first request, so the constructor and paint never see null.
	 */
	private static ImageHolder getHolder(Object group) {
        ImageHolder holder;

        synchronized(cache) {
            holder = (ImageHolder)cache.get(group);
            if (holder == null) {
                holder = new ImageHolder(1);
                cache.put(group, holder);
            }
        }
        return holder;
    }

	/**
	 * @param numKeys number of cache slots for this painter class
	 */
	public CachedPainter(int numKeys) {
		// Runs on every construction, so the slot count set by the last instance of a class
		// applies to the shared holder.
		ImageHolder holder = getHolder(getClass());
		holder.setSlots(numKeys);
	}

    public void paint(Component c, Graphics g, int x, int y, int w, int h,
                      Object args[]) {
        // A zero or negative size would fail image creation, so nothing is painted.
        if (w <= 0 || h <= 0) {
	    //Do not attempt to paint an image of 0 size.
            return;
        }

        Class group = getClass();
		GraphicsConfiguration config = c.getGraphicsConfiguration();
        ImageHolder holder = getHolder(group);

        Image image = holder.getImage(config, w, h, args);
        int attempts = 0;
        do {
            boolean paint = false;

            if (image instanceof VolatileImage) {
                // IMAGE_INCOMPATIBLE drops the image so it is rebuilt below; IMAGE_RESTORED keeps
                // it but its contents must be painted again.
                switch(((VolatileImage)image).validate(config)) {
                case VolatileImage.IMAGE_INCOMPATIBLE:
                    ((VolatileImage)image).flush();
                    image = null;
                    break;
                case VolatileImage.IMAGE_RESTORED:
                    paint = true;
                    break;
                default:
                    break;
                }
            }
            if (image == null) {
                image = createImage2(c, w, h, config);
                holder.putImage(config, w, h, args, image);
                paint = true;
            }
            if (paint) {
                Graphics g2 = image.getGraphics();
                paintImage(c, g2, w, h, args);
                g2.dispose();
            }
            // The pass repeats while a VolatileImage reports lost contents; attempts reaches 3
            // after the third pass, so at most three passes run.
            drawCachedImage(c, g, x, y, w, h, image, args);
		} while (image instanceof VolatileImage &&
                 ((VolatileImage)image).contentsLost() && ++attempts < 3);
    }

    protected abstract void paintImage(Component c, Graphics g, int w, int h,
                                       Object[] args);

    protected void drawCachedImage(Component c, Graphics g, int x, int y, int w, int h,
								   Image image, Object args[]) {
        g.drawImage(image, x, y,  null);
    }

    /**
     * Without a configuration an opaque RGB BufferedImage is used; otherwise a VolatileImage
     * compatible with the device.
     */
    protected Image createImage2(Component c, int w, int h, GraphicsConfiguration config) {
        if (config == null) {
            return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        }
        return config.createCompatibleVolatileImage(w, h);
    }

}

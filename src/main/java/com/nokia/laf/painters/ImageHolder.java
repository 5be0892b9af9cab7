package com.nokia.laf.painters;

import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * The image cache of a {@link CachedPainter} class: keeps the last images painted,
 * one a slot, each under its graphics configuration, size and painting arguments.
 */
public class ImageHolder {
    private final LinkedList<Object[]> images = new LinkedList<Object[]>();
    private int slots;

    /**
     * @param slots how many images are kept
     */
    public ImageHolder(int slots) {
        this.slots = slots;
    }

    /**
     * Sets how many images are kept; the oldest go first.
     */
    public synchronized void setSlots(int slots) {
        this.slots = Math.max(this.slots, slots);
    }

    /**
     * @return the image painted for these values, or null
     */
    public synchronized Image getImage(GraphicsConfiguration config, int w, int h, Object[] args) {
        for (Object[] entry : images) {
            if (entry[0] == config && (Integer) entry[1] == w && (Integer) entry[2] == h
                    && Arrays.deepEquals((Object[]) entry[3], args)) {
                images.remove(entry);
                images.addFirst(entry);
                return (Image) entry[4];
            }
        }
        return null;
    }

    /**
     * Keeps image as the one painted for these values.
     */
    public synchronized void putImage(GraphicsConfiguration config, int w, int h, Object[] args, Image image) {
        images.addFirst(new Object[] {config, w, h, args == null ? null : args.clone(), image});
        while (images.size() > slots) {
            images.removeLast();
        }
    }
}

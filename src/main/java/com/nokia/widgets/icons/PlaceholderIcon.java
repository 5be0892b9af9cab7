package com.nokia.widgets.icons;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.plaf.UIResource;

/**
 * A blank, transparent icon that stands for an image that is not there.
 */
public class PlaceholderIcon extends ImageIcon implements UIResource {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a 16x16 placeholder.
     */
    public PlaceholderIcon() {
        this(16, 16);
    }

    /**
     * Creates a placeholder of the given size.
     *
     * @param width the width
     * @param height the height
     */
    public PlaceholderIcon(int width, int height) {
        super(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB));
    }
}

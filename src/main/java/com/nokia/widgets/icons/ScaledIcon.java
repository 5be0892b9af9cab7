package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * Paints an image scaled into a box of a fixed size, inset by a padding on
 * every side.
 */
public class ScaledIcon implements Icon, UIResource {

    private final int width;
    private final int height;
    private final Image image;
    private final int padding;

    /**
     * @param width the icon's width
     * @param height the icon's height
     * @param image the image to paint (nothing is painted when null)
     * @param padding the empty border around the image, in pixels
     */
    public ScaledIcon(int width, int height, Image image, int padding) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.padding = padding;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (image == null) {
            return;
        }
        // The bilinear hint is set on a copy, so the caller's Graphics keeps its hints.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // The image is stretched into the padded box without keeping its aspect ratio; e.g. 16 x
        // 16 with padding 2 draws 12 x 12 at (x + 2, y + 2).
        g2.drawImage(image, x + padding, y + padding, width - 2 * padding, height - 2 * padding, c);
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}

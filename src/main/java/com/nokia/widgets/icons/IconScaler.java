package com.nokia.widgets.icons;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Fits icons into a square of a standard size: bigger icons are scaled down,
 * smaller ones are centred.
 */
public class IconScaler {

    /**
     * Fits the icon into 16x16.
     *
     * @param icon the icon
     * @return the fitted icon
     */
    public static Icon scale(Icon icon) {
        return scale(icon, 16);
    }

    /**
     * Fits the icon into a square of the given size.
     *
     * @param icon the icon
     * @param size the side of the square
     * @return the fitted icon
     */
    public static Icon scale(Icon icon, int size) {
        int w = Math.max(1, icon.getIconWidth());
        int h = Math.max(1, icon.getIconHeight());
        BufferedImage source = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = source.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();

        double f = Math.min(1.0, (double) size / Math.max(w, h));
        int sw = (int) Math.round(w * f);
        int sh = (int) Math.round(h * f);
        BufferedImage result = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, (size - sw) / 2, (size - sh) / 2, sw, sh, null);
        g.dispose();
        return new ImageIcon(result);
    }
}

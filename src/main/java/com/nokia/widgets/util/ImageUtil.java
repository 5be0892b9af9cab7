package com.nokia.widgets.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.nokia.laf.painters.ColorFilter;
import com.nokia.laf.painters.FocusColorFilter;

/**
 * Creates images and reads, writes and recolours their pixels.
 */
public class ImageUtil {

    /**
     * Creates a transparent image.
     *
     * @param width the width (at least 1)
     * @param height the height (at least 1)
     * @return the image
     */
    public static BufferedImage createImage(int width, int height) {
        return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Creates an image filled with a colour.
     *
     * @param width the width (at least 1)
     * @param height the height (at least 1)
     * @param background the fill colour (transparent when null)
     * @return the image
     */
    public static BufferedImage createImage(int width, int height, Color background) {
        BufferedImage image = createImage(width, height);
        if (background != null) {
            Graphics2D g = image.createGraphics();
            g.setColor(background);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
        }
        return image;
    }

    /**
     * Creates a translucent image in the screen's format, for fast drawing.
     *
     * @param width the width (at least 1)
     * @param height the height (at least 1)
     * @return the image
     */
    public static BufferedImage createCompatibleImage(int width, int height) {
        if (GraphicsEnvironment.isHeadless()) {
            return createImage(width, height);
        }
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getDefaultScreenDevice().getDefaultConfiguration();
        return gc.createCompatibleImage(Math.max(1, width), Math.max(1, height), Transparency.TRANSLUCENT);
    }

    /**
     * Reads a rectangle of ARGB pixels into the array, row by row.
     */
    public static void getPixels(BufferedImage image, int x, int y, int w, int h, int[] pixels) {
        if (w == 0 || h == 0) {
            return;
        }
        image.getRGB(x, y, w, h, pixels, 0, w);
    }

    /**
     * Writes a rectangle of ARGB pixels from the array, row by row.
     */
    public static void setPixels(BufferedImage image, int x, int y, int w, int h, int[] pixels) {
        if (w == 0 || h == 0 || pixels == null) {
            return;
        }
        image.setRGB(x, y, w, h, pixels, 0, w);
    }

    /**
     * Paints the icon into a new image of its size.
     *
     * @param c the component the icon paints for
     * @param icon the icon
     * @return the image
     */
    public static Image toImage(Component c, Icon icon) {
        BufferedImage image = createImage(icon.getIconWidth(), icon.getIconHeight());
        Graphics2D g = image.createGraphics();
        icon.paintIcon(c, g, 0, 0);
        g.dispose();
        return image;
    }

    /**
     * Recolours the icon with a {@link ColorFilter}: every pixel but the white
     * ones takes the colour, keeping its own opacity.
     *
     * @param c the component the icon paints for
     * @param icon the icon
     * @param color the colour
     * @return the tinted icon
     */
    public static ImageIcon tintIcon(Component c, ImageIcon icon, Color color) {
        return filter(c, icon, new ColorFilter(color));
    }

    /**
     * Returns the icon as a focused or selected button shows it, through a
     * {@link FocusColorFilter}: white parts in the focus colour, the rest white.
     *
     * @param c the component the icon paints for
     * @param icon the icon
     * @return the highlighted icon
     */
    public static Icon getHighlightedIcon(Component c, Icon icon) {
        return filter(c, icon, new FocusColorFilter());
    }

    private static ImageIcon filter(Component c, Icon icon, ImageFilter filter) {
        FilteredImageSource source = new FilteredImageSource(toImage(c, icon).getSource(), filter);
        return new ImageIcon(Toolkit.getDefaultToolkit().createImage(source));
    }
}

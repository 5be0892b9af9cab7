/*
 * Paints ArrowIcon instances into transparent images and probes single pixels to check the colour
 * and the direction of the triangle. The three-argument constructor gives a downward arrow; a
 * SwingConstants direction turns it north, east or west.
 */
package com.nokia.widgets.icons;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingConstants;

import org.junit.Test;

public class ArrowIconTest {

    private static BufferedImage paint(ArrowIcon icon) {
        // ARGB images start fully transparent, so unpainted pixels have alpha 0.
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return image;
    }

    private static boolean painted(BufferedImage image, int x, int y) {
        // Counts a pixel as painted when its alpha byte exceeds 200, so faint edge pixels are not
        // counted.
        return (image.getRGB(x, y) >>> 24) > 200;
    }

    @Test
    public void paintsADownArrowOfItsColour() {
        BufferedImage image = paint(new ArrowIcon(20, 10, Color.RED));
        // (10, 1) lies near the top centre, inside the shape, and holds the exact colour.
        assertEquals(Color.RED.getRGB(), image.getRGB(10, 1));
        // base at the top, tip at the bottom middle
        assertEquals(true, painted(image, 2, 0));
        // (2, 9) lies near the bottom-left corner, outside a triangle that narrows towards the
        // tip.
        assertEquals(false, painted(image, 2, 9));
        assertEquals(true, painted(image, 10, 8));
    }

    @Test
    public void pointsWhereItsDirectionSays() {
        BufferedImage up = paint(new ArrowIcon(20, 10, Color.BLUE, SwingConstants.NORTH));
        assertEquals(false, painted(up, 2, 0));
        assertEquals(true, painted(up, 2, 9));

        // East and west icons are 10 wide and 20 tall; for east, (8, 10) lies near the tip in the
        // middle of the right side.
        BufferedImage east = paint(new ArrowIcon(10, 20, Color.BLUE, SwingConstants.EAST));
        assertEquals(true, painted(east, 0, 2));
        assertEquals(false, painted(east, 9, 2));
        assertEquals(true, painted(east, 8, 10));

        BufferedImage west = paint(new ArrowIcon(10, 20, Color.BLUE, SwingConstants.WEST));
        assertEquals(false, painted(west, 0, 2));
        assertEquals(true, painted(west, 9, 2));
    }
}

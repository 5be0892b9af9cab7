/*
 * Fills a 41 by 41 image with a conical gradient centred at (20, 20), black at stop 0 and white at
 * 0.5, then samples pixels 20 away from the centre.
 */
package com.nokia.laf.painters;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ConicalGradientPaintTest {

    @Test
    public void colourTurnsClockwiseFromTwelveOClock() {
        BufferedImage image = new BufferedImage(41, 41, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new ConicalGradientPaint(new Point(20, 20), new float[] {0f, 0.5f},
                new Color[] {Color.BLACK, Color.WHITE}));
        g.fillRect(0, 0, 41, 41);
        g.dispose();

        // The top is stop 0. The right is a quarter turn (0.25), halfway to white, so red is about
        // 128. The bottom (0.5) and left (0.75, past the last stop) are white.
        assertEquals(0, new Color(image.getRGB(20, 0)).getRed(), 5);
        assertEquals(128, new Color(image.getRGB(40, 20)).getRed(), 5);
        assertEquals(255, new Color(image.getRGB(20, 40)).getRed(), 5);
        assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 20));
    }
}

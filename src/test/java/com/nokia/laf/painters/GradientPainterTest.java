/*
 * Paints a JPanel's bounds into an image with GradientUtil's raised or flat bevel and checks the
 * colours at the corners and in the middle. The helper takes the image size from the panel, so
 * each test sets the panel size before painting. Raised runs top to bottom, flat runs left to
 * right, and null colours are expected to leave the image untouched.
 */
package com.nokia.laf.painters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import com.nokia.laf.util.GradientUtil;

public class GradientPainterTest {

    /**
     * raised picks paintBevelRaised over paintBevel; both get the panel's full bounds starting at
     * (0, 0).
     */
    private static BufferedImage paint(boolean raised, JPanel panel, Color[] colors) {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        if (raised) {
            GradientUtil.paintBevelRaised(panel, g, colors, 0, 0, panel.getWidth(), panel.getHeight());
        } else {
            GradientUtil.paintBevel(panel, g, colors, 0, 0, panel.getWidth(), panel.getHeight());
        }
        g.dispose();
        return image;
    }

    @Test
    public void fillsComponentBoundsFromTopColourToBottomColour() {
        JPanel panel = new JPanel();
        panel.setSize(30, 50);
        BufferedImage image = paint(true, panel, new Color[] {Color.RED, Color.BLUE});

        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
        assertEquals(Color.RED.getRGB(), image.getRGB(29, 0));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(0, 49));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(29, 49));
        Color middle = new Color(image.getRGB(15, 25));
        // Both channels above 60 show that the middle pixel mixes red and blue instead of matching
        // one end colour.
        assertTrue(middle.getRed() > 60 && middle.getBlue() > 60);
        // Red falls from row 10 to row 40, so the gradient runs downward.
        assertTrue(new Color(image.getRGB(15, 10)).getRed() > new Color(image.getRGB(15, 40)).getRed());
    }

    @Test
    public void flatBevelRunsFromLeftColourToRightColour() {
        JPanel panel = new JPanel();
        panel.setSize(40, 10);
        BufferedImage image = paint(false, panel, new Color[] {Color.GREEN, Color.BLACK});

        assertEquals(Color.GREEN.getRGB(), image.getRGB(0, 5));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(39, 5));
        // The top and bottom rows match at x = 20, so the flat bevel does not vary vertically.
        assertEquals(image.getRGB(20, 0), image.getRGB(20, 9));
    }

    @Test
    public void missingColoursPaintNothing() {
        JPanel panel = new JPanel();
        panel.setSize(10, 10);
        BufferedImage image = paint(true, panel, null);

        // A new ARGB image starts all zero, so 0 here means nothing was drawn.
        assertEquals(0, image.getRGB(5, 5));
    }
}

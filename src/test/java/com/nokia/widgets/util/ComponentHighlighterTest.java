/*
 * Checks that ComponentHighlighter.fillRed paints the component's area red on a given Graphics2D
 * and leaves the graphics colour as it found it.
 */
package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Test;

public class ComponentHighlighterTest {

    @Test
    public void fillsTheComponentRedAndRestoresTheColour() {
        JLabel label = new JLabel();
        label.setSize(10, 8);
        BufferedImage image = new BufferedImage(10, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLUE);

        ComponentHighlighter.fillRed(g, label);

        assertEquals(Color.BLUE, g.getColor());
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
        // One pixel at the top-left and one near the far corner of the 10 by 8 area must both be
        // red.
        assertEquals(Color.RED.getRGB(), image.getRGB(8, 6));
        g.dispose();
    }
}

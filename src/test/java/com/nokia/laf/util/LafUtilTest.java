/*
 * Checks LafUtil's colour parsing, the save and restore of rendering state, rounded shapes with
 * chosen square sides, and the fallback when an icon is missing.
 */
package com.nokia.laf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import org.junit.Test;

public class LafUtilTest {

    @Test
    public void parsesOpaqueAndTranslucentColours() {
        assertEquals(new Color(0xF5, 0x82, 0x20), LafUtil.parseColor("#f58220"));
        // Eight hex digits are read as alpha first, then red, green and blue: 80 gives alpha 128.
        assertEquals(new Color(0x10, 0x20, 0x30, 0x80), LafUtil.parseColor("#80102030"));
        // A 0x prefix is accepted as well as #.
        assertEquals(new Color(0x33, 0x33, 0x33), LafUtil.parseColor("0x333333"));
    }

    @Test(expected = NumberFormatException.class)
    public void emptyColourTextIsAnError() {
        LafUtil.parseColor("");
    }

    @Test
    public void restoreStateGivesBackTheSavedHints() {
        Graphics2D g = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        // saveState is expected to switch antialiasing on, as the next assert checks, and return
        // the previous state for restoreState.
        Object state = LafUtil.saveState(g);
        assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        LafUtil.restoreState(g, state);

        assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }

    @Test
    public void cornersOfSquareSidesStaySquare() {
        // Radius 10 on a 40 by 20 box with SOUTH square: the top-left point falls in a rounded
        // corner and lies outside, while both bottom corners stay inside.
        Shape topRounded = LafUtil.createRoundedShape(null, 0, 0, 40, 20, 10, SwingConstants.SOUTH);
        assertFalse(topRounded.contains(0.5, 0.5));
        assertTrue(topRounded.contains(0.5, 19.5));
        assertTrue(topRounded.contains(39.5, 19.5));

        // With WEST and SOUTH square, only the top-right corner is rounded.
        Shape topRightOnly = LafUtil.createRoundedShape(null, 0, 0, 40, 20, 10, SwingConstants.WEST, SwingConstants.SOUTH);
        assertTrue(topRightOnly.contains(0.5, 0.5));
        assertFalse(topRightOnly.contains(39.5, 0.5));
    }

    @Test
    public void missingIconIsABlankPlaceholder() {
        // A missing resource is expected to give a 16 by 16 icon instead of an exception.
        Icon icon = LafUtil.loadIcon("no-such-image.png");

        assertEquals(16, icon.getIconWidth());
        assertEquals(16, icon.getIconHeight());
    }
}

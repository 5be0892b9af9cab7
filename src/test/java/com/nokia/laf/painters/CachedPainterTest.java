/*
 * Checks the image cache of CachedPainter through a subclass that counts its paintImage calls, so
 * a count that stays at one shows that a repaint was served from the cache. The paint helper
 * renders into a fresh ARGB image and returns its pixels, so cached and freshly painted output can
 * be compared pixel by pixel. The tests cover a cache hit, misses on a new size or argument,
 * eviction with a single slot, and a zero width.
 */
package com.nokia.laf.painters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.Test;

public class CachedPainterTest {

    /** Paints a square of the colour given as first argument, counting the paints. */
    static class CountingPainter extends CachedPainter {
        /**
         * Number of paintImage calls; it stays unchanged whenever the painter answers from its
         * cache.
         */
        int painted;

        CountingPainter(int slots) {
            super(slots);
        }

        @Override
        protected void paintImage(Component c, Graphics g, int w, int h, Object[] args) {
            painted++;
            // The first argument must be a Color, or this cast fails.
            g.setColor((Color) args[0]);
            g.fillRect(0, 0, w, h);
            g.setColor(Color.WHITE);
            // The white diagonal gives the image detail beyond a flat fill, so the pixel
            // comparison checks more than one colour.
            g.drawLine(0, 0, w - 1, h - 1);
        }
    }

    static class OneSlotPainter extends CountingPainter {
        OneSlotPainter() {
            super(1);
        }
    }

    private static int[] paint(CachedPainter painter, int w, int h, Color color) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        painter.paint(new JPanel(), g, 0, 0, w, h, new Object[] {color});
        g.dispose();
        // Reads the whole image row by row with scan size w, so array index y * w + x holds pixel
        // (x, y).
        return image.getRGB(0, 0, w, h, null, 0, w);
    }

    @Test
    public void secondPaintComesFromTheCacheWithTheSamePixels() {
        CountingPainter painter = new CountingPainter(4);
        int[] first = paint(painter, 12, 8, Color.ORANGE);
        int[] second = paint(painter, 12, 8, Color.ORANGE);

        // Both paints had the same size and argument, so only one real paint is expected.
        assertEquals(1, painter.painted);
        assertTrue(Arrays.equals(first, second));
        // Index 12 * 8 - 2 = 94 is pixel (10, 7), in the bottom row, which lies off the diagonal
        // from (0, 0) to (11, 7) and so keeps the fill colour.
        assertEquals(Color.ORANGE.getRGB(), first[12 * 8 - 2]);
    }

    @Test
    public void otherSizeOrArgumentsArePaintedAnew() {
        CountingPainter painter = new CountingPainter(4);
        paint(painter, 12, 8, Color.PINK);
        paint(painter, 12, 9, Color.PINK);
        int[] grey = paint(painter, 12, 8, Color.GRAY);

        // The 12 by 9 size and the grey argument each miss the cache, which adds two paints to the
        // first.
        assertEquals(3, painter.painted);
        assertEquals(Color.GRAY.getRGB(), grey[12 * 8 - 2]);
    }

    @Test
    public void oldestImageLeavesAFullCache() {
        OneSlotPainter painter = new OneSlotPainter();
        // With one slot, painting blue pushes out the red image, so the third, red paint must be
        // painted anew: three paints in all.
        paint(painter, 5, 5, Color.RED);
        paint(painter, 5, 5, Color.BLUE);
        paint(painter, 5, 5, Color.RED);

        assertEquals(3, painter.painted);
    }

    @Test
    public void emptySizePaintsNothing() {
        CountingPainter painter = new CountingPainter(4);
        // Width 0 with height 5; the test expects paintImage never to run.
        painter.paint(new JPanel(), new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics(), 0, 0, 0, 5,
                new Object[] {Color.RED});

        assertEquals(0, painter.painted);
    }
}

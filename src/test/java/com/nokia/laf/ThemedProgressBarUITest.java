/*
 * Tests that the progress bar delegate from WidgetLookAndFeel repaints differently as the value
 * changes, when a string is painted, and over time when the bar is indeterminate. pixels renders
 * the bar into an ARGB image and returns its pixels row by row, so two renderings can be compared
 * with Arrays.equals. Only the animation test puts the bar in a frame, which the @After method
 * disposes on the event dispatch thread.
 */
package com.nokia.laf;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ThemedProgressBarUITest {

    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    /**
     * The bar must already have a non-zero size, or creating the image throws.
     */
    private static int[] pixels(JProgressBar bar) {
        BufferedImage img = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
        bar.paint(img.getGraphics());
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    public void progressBarPaintsItsValue() {
        JProgressBar bar = new JProgressBar(0, 100);
        assertTrue(bar.getUI() instanceof ThemedProgressBarUI);
        bar.setSize(bar.getPreferredSize());
        int[] empty = pixels(bar);
        bar.setValue(60);
        int[] sixty = pixels(bar);
        // Renderings at 0, 60 and 100 must each differ from the one before them.
        assertTrue(!Arrays.equals(empty, sixty));
        bar.setValue(100);
        assertTrue(!Arrays.equals(sixty, pixels(bar)));
    }

    @Test
    public void progressBarPaintsItsString() {
        JProgressBar bar = new JProgressBar(0, 100);
        bar.setStringPainted(true);
        // The empty string is rendered first, so the only difference in the second rendering is
        // the "50%" text.
        bar.setString("");
        bar.setSize(200, bar.getPreferredSize().height);
        int[] blank = pixels(bar);
        bar.setString("50%");
        assertTrue(!Arrays.equals(blank, pixels(bar)));
    }

    @Test
    public void indeterminateProgressBarAnimates() throws Exception {
        final JProgressBar bar = new JProgressBar();
        // The bar is shown in a packed frame before it becomes indeterminate, and every later
        // pixel read happens on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.getContentPane().add(bar);
            frame.pack();
            frame.setVisible(true);
            bar.setIndeterminate(true);
        });
        final int[][] first = new int[1][];
        SwingUtilities.invokeAndWait(() -> first[0] = pixels(bar));
        int[] later = null;
        // Polls up to 20 times, 50 ms apart (about a second), and stops at the first rendering
        // that differs from the first; if none differs, later holds the last one read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            final int[][] now = new int[1][];
            SwingUtilities.invokeAndWait(() -> now[0] = pixels(bar));
            later = now[0];
            if (!Arrays.equals(first[0], later)) {
                break;
            }
        }
        assertNotEquals(Arrays.hashCode(first[0]), Arrays.hashCode(later));
    }
}

/*
 * Checks a Speedometer by painting it into an RGB image and looking for red needle pixels half a
 * radius from the dial centre, at the angle a value maps to. Tests cover the needle moving after
 * setValue, the linear mapping of values onto the arc with clamping at its ends, replacing the UI
 * while the needle moves, and needle placement with no border or with unequal border sides.
 */
package com.nokia.widgets.speedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class SpeedometerTest {

    /**
     * Assigned by each test; the needleAt helper reads its size, insets, radius and angles.
     */
    private Speedometer<Double> gauge;

    /** Whether the (red) needle crosses the point half a radius from the centre at the value's angle. */
    private boolean needleAt(double value) throws Exception {
        // Painting happens on the event thread; the pixels are read afterwards on the test thread,
        // once invokeAndWait has returned. The angle below assumes a 0 to 100 scale, as the gauges
        // here use: with end angles a and b, value 75 gives a + 0.75 × (b − a). The probe point
        // assumes the dial centre is the top-left inset plus one radius on each axis.
        BufferedImage image = new BufferedImage(gauge.getWidth(), gauge.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = image.createGraphics();
            gauge.paint(g);
            g.dispose();
        });
        double angle = gauge.getMinAngle() + value / 100 * (gauge.getMaxAngle() - gauge.getMinAngle()); // 0 to 100
        // The int cast truncates toward zero, so 37.9 becomes 37; the 3 by 3 scan below covers
        // that one-pixel slip.
        int x = gauge.getInsets().left + gauge.getRadius() + (int) (gauge.getRadius() / 2 * Math.cos(angle));
        int y = gauge.getInsets().top + gauge.getRadius() + (int) (gauge.getRadius() / 2 * Math.sin(angle));
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                Color c = new Color(image.getRGB(x + dx, y + dy));
                // A pixel counts as needle when it is strongly red and low in green and blue,
                // which also allows for antialiased edges.
                if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theNeedleMovesToTheValueSet() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            gauge = new Speedometer<>(0d, 25d, 100d);
            gauge.setSize(gauge.getPreferredSize());
        });
        // The first paint must already show the needle at 25.
        assertTrue(needleAt(25));
        // Once the value is set, the loop repaints every 50 ms for up to five seconds, until the
        // needle reaches 75.
        SwingUtilities.invokeAndWait(() -> gauge.setValue(75d));
        long end = System.currentTimeMillis() + 5000;
        while (!needleAt(75) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(needleAt(75));
        // The needle must also have left its old position.
        assertFalse(needleAt(25));
    }

    @Test
    public void valuesMapLinearlyOntoTheArcAndOutOfRangeOnesStopAtItsEnds() {
        // Built off the event thread; only the UI delegate's value-to-angle arithmetic is used.
        gauge = new Speedometer<>(0d, 100d);
        SpeedometerUI<?> ui = gauge.getSpeedometerUI();
        double min = gauge.getMinAngle(), max = gauge.getMaxAngle();
        // On a 0 to 100 scale, 50 lies halfway, so its angle is the mean of the two end angles.
        // Values of −10 and 130 lie outside the scale and must clamp to the minimum and maximum
        // angles.
        assertEquals((min + max) / 2, ui.valueToAngle(50), 1e-9);
        assertEquals(min, ui.valueToAngle(-10), 1e-9);
        assertEquals(max, ui.valueToAngle(130), 1e-9);
    }

    @Test
    public void replacingTheUiWhileTheNeedleMovesThrowsNothingOnTheEventThread() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // The handler is set on the event thread, so anything thrown from later needle timer
            // or paint events is collected instead of printed.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e));
            gauge = new Speedometer<>(0d, 25d, 100d);
            gauge.setValue(75d);
            gauge.updateUI();
        });
        // Gives the needle's queued events time to run after the UI has been replaced.
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void aGaugeWithoutABorderPaintsItsFaceAndNeedle() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            gauge = new Speedometer<>(0d, 25d, 100d);
            // With no border the insets are all zero, so the dial centre must be at one radius
            // from the top-left corner.
            gauge.setBorder(null);
            gauge.setSize(gauge.getPreferredSize());
        });
        assertTrue(needleAt(25));
    }

    @Test
    public void aGaugeWithUnequalBorderSidesDrawsItsNeedleFromTheDialsCentre() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            gauge = new Speedometer<>(0d, 25d, 100d);
            // createEmptyBorder takes top, left, bottom and right, so here the top is 8 and the
            // bottom 40; the probe expects the centre at (24 + radius, 8 + radius), from the top
            // inset rather than from both vertical insets.
            gauge.setBorder(BorderFactory.createEmptyBorder(8, 24, 40, 24));
            gauge.setSize(gauge.getPreferredSize());
        });
        assertTrue(needleAt(25));
    }
}

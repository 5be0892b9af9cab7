/*
 * Tests RollingCounter over an Integer model by painting it into an off-screen image on the event
 * thread and recording each value its formatValue is asked to draw. After setValue, the first test
 * repaints in a loop until the target value is drawn, then checks the values drawn around it.
 * Other tests check how values outside the range wrap, and that replacing the UI during a roll
 * sends no exception to the event thread's uncaught-exception handler.
 */
package com.nokia.widgets.rollingcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class RollingCounterTest {

    /** The values whose labels the last paint drew. */
    private final Set<Double> drawn = new TreeSet<>();

    /**
     * Assigned inside each test on the event thread and read by paint.
     */
    private RollingCounter<Integer> counter;

    /**
     * Clears drawn, then paints at the counter's current size. The counter needs a non-zero size
     * first, because BufferedImage rejects a width or height of zero. The returned set is the
     * shared field itself, so callers must read it before the next paint.
     */
    private Set<Double> paint() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            drawn.clear();
            BufferedImage image = new BufferedImage(counter.getWidth(), counter.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            counter.paint(g);
            g.dispose();
        });
        return drawn;
    }

    @Test
    public void theDigitsRollToTheValueSet() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            // The overridden formatValue records every value it is asked for, then delegates, so
            // the text drawn stays the same.
            counter = new RollingCounter<Integer>(new RollingCounterModel<Integer>(0, 100, 0), 1) {
                @Override
                public String formatValue(double value) {
                    drawn.add(value);
                    return super.formatValue(value);
                }
            };
            // Sizing to the preferred size gives paint a non-empty image to draw into.
            counter.setSize(counter.getPreferredSize());
        });
        // Before any setValue, the painted strip must include 0.
        assertTrue(paint().contains(0d));
        SwingUtilities.invokeAndWait(() -> counter.setValue(50));
        long end = System.currentTimeMillis() + 5000;
        // Repaints every 50 ms for up to five seconds, until 50 is among the values drawn.
        while (!paint().contains(50d) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // the strip shows the new value in the middle, the old one has rolled out of sight
        assertTrue(drawn.toString(), drawn.contains(49d) && drawn.contains(50d) && drawn.contains(51d));
        // Once 0 is absent, the start value has rolled out of the painted strip.
        assertFalse(drawn.contains(0d));
        // getValue reports the value that was set, with the model's Integer type.
        assertEquals(Integer.valueOf(50), counter.getValue());
    }

    @Test
    public void aValueAboveTheMaximumWrapsIntoTheRangeFromTheMinimumKeepingTheCountersOwnType() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            counter = new RollingCounter<Integer>(new RollingCounterModel<Integer>(10, 20, 10), 1);
            // 25 must land on 15: five past the top value 20, counted on from the bottom value 10.
            counter.setValue(25);
        });
        assertEquals(Integer.valueOf(15), counter.getValue());
        SwingUtilities.invokeAndWait(() -> {
            // A range holding the single value 5 leaves nothing else to wrap to, so 7 must become
            // 5.
            counter = new RollingCounter<Integer>(new RollingCounterModel<Integer>(5, 5, 5), 1);
            counter.setValue(7);
        });
        // a range of one value has only its minimum to wrap to
        assertEquals(Integer.valueOf(5), counter.getValue());
    }

    @Test
    public void replacingTheUiMidRollThrowsNothingOnTheEventThread() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // Copy-on-write, because the event thread appends to it and the test thread reads it.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // The handler is set on the event thread itself, so anything thrown from later timer
            // or paint events is collected instead of printed.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e));
            counter = new RollingCounter<Integer>(new RollingCounterModel<Integer>(0, 100, 0), 1);
            counter.setValue(50);
            // updateUI runs straight after setValue, so any roll that setValue started is still
            // under way when the UI delegate is replaced.
            counter.updateUI();
        });
        // Gives timer ticks queued after the replacement time to run.
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
        // The list is the failure message, so a failing run shows what was thrown.
        assertTrue(thrown.toString(), thrown.isEmpty());
    }
}

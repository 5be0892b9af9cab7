/*
 * Drives a SlidingPanel placed in a packed JFrame. Expand and collapse are called on the event
 * thread, and await polls the panel's package-visible state field until the wanted state is
 * reached. The first test checks height and visibility at both ends and the order of the states
 * reported to panel listeners; the second checks that expanding keeps a preferred height the
 * caller set.
 */
package com.nokia.widgets.slidingpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class SlidingPanelTest {

    /** Waits (at most two seconds) until the panel reaches the state. */
    static void await(SlidingPanel panel, int state) throws Exception {
        // At most 200 tries with a 10 ms sleep each. The state is read through invokeAndWait, so
        // it is read on the thread that changes it; on timeout the AssertionError names both the
        // state reached and the state wanted.
        for (int i = 0; i < 200; i++) {
            // A one-element array, because the lambda cannot assign a local variable.
            final int[] now = new int[1];
            SwingUtilities.invokeAndWait(() -> now[0] = panel.state);
            if (now[0] == state) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("state " + panel.state + " instead of " + state);
    }

    @Test
    public void expandsAndCollapsesWithItsEvents() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final SlidingPanel panel = new SlidingPanel();
        // A delay of 1 keeps the animation ticks close together, so the awaits finish quickly.
        panel.setTimerDelay(1);
        JLabel content = new JLabel("content");
        // A content height of 40 is why the full height must be at least 40 further down.
        content.setPreferredSize(new Dimension(120, 40));
        panel.add(content);
        final List<Integer> states = new ArrayList<Integer>();
        // Records the state of each event in the order it arrives.
        panel.addPanelListener(e -> states.add(e.getState()));
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel, BorderLayout.SOUTH);
            frame.pack();
        });
        // After pack and before expand, the panel is collapsed: height 0 and not visible.
        assertEquals(0, panel.getHeight());
        assertFalse(panel.isVisible());
        // fullSize is read directly, because it is package-visible, and kept as the target for the
        // expanded height.
        int fullHeight = panel.fullSize.height;
        assertTrue(fullHeight >= 40);

        SwingUtilities.invokeAndWait(panel::expand);
        await(panel, SlidingPanel.STATE_EXPANDED);
        // An empty task, so that any event queued together with the last state change runs before
        // height and visibility are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(panel.isVisible());
        assertEquals(fullHeight, panel.getHeight());

        SwingUtilities.invokeAndWait(panel::collapse);
        await(panel, SlidingPanel.STATE_COLLAPSED);
        assertEquals(0, panel.getHeight());
        // One expand followed by one collapse must report exactly these four state values, in this
        // order.
        assertEquals(Arrays.asList(3, 1, 2, 0), states);
        frame.dispose();
    }

    @Test
    public void opensToThePreferredSizeTheCallerSet() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final SlidingPanel panel = new SlidingPanel();
        panel.setTimerDelay(1);
        panel.add(new JLabel("content"));
        // The preferred size is set by the caller before the panel is added, and its height of 90
        // must survive the expand.
        panel.setPreferredSize(new Dimension(120, 90));
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel, BorderLayout.SOUTH);
            frame.pack();
            panel.expand();
        });
        await(panel, SlidingPanel.STATE_EXPANDED);
        // Read on the event thread, after the animation has reached the expanded state.
        SwingUtilities.invokeAndWait(() -> assertEquals(90, panel.getPreferredSize().height));
        frame.dispose();
    }
}

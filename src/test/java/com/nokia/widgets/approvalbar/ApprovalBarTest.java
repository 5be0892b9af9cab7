/*
 * Tests an approval bar that slides in at the bottom of a frame with a primary and a secondary
 * button. Enabling the buttons opens the bar and makes the primary button, labelled OK, the root
 * pane's default button. A primary click and an Escape press both reach the single listener given
 * to the constructor, the second with the secondary button as its source. Disabling the buttons
 * slides the bar shut and leaves the secondary button disabled.
 */
package com.nokia.widgets.approvalbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.slidingpanel.SlidingPanel;

public class ApprovalBarTest {

    /**
     * Polls up to 300 times at 10 ms, about three seconds, then runs an empty event-thread task so
     * pending events are handled before the final assertion. It fails if the state was not
     * reached.
     */
    private static void awaitState(SlidingPanel panel, boolean open) throws Exception {
        for (int i = 0; i < 300 && panel.isFullyOpen() != open; i++) {
            Thread.sleep(10);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(open, panel.isFullyOpen());
    }

    @Test
    public void slidesInWithItsButtonsAndEscClicksTheSecondary() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final List<Object> clicked = new ArrayList<Object>();
        final ApprovalBar bar = new ApprovalBar(e -> clicked.add(e.getSource()));
        // A one-millisecond timer delay makes the slide finish quickly.
        bar.setTimerDelay(1);
        final JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(bar, BorderLayout.SOUTH);
            frame.pack();
            frame.setVisible(true);
            // Enabling the buttons is what starts the bar opening.
            bar.enableButtons();
        });
        awaitState(bar, true);
        assertSame(bar.getPrimaryButton(), frame.getRootPane().getDefaultButton());
        assertEquals("OK", bar.getPrimaryButton().getText());
        // Both buttons must have been laid out with real widths once the bar is open.
        assertTrue(bar.getPrimaryButton().getWidth() > 0 && bar.getSecondaryButton().getWidth() > 0);

        SwingUtilities.invokeAndWait(() -> {
            // doClick(0) fires at once, with no pressed-look delay.
            bar.getPrimaryButton().doClick(0);
            // processKeyBindings routes an Escape press through the frame's key bindings as if
            // typed, with no native event or focus needed.
            SwingUtilities.processKeyBindings(new KeyEvent(frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                    0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        });
        // Exactly two events arrive, in order: first the primary click, then the secondary click
        // triggered by Escape.
        assertEquals(2, clicked.size());
        assertSame(bar.getPrimaryButton(), clicked.get(0));
        assertSame(bar.getSecondaryButton(), clicked.get(1));

        SwingUtilities.invokeAndWait(bar::disableButtons);
        // Disabling the buttons slides the bar fully shut.
        awaitState(bar, false);
        assertFalse(bar.getSecondaryButton().isEnabled());
        frame.dispose();
    }
}

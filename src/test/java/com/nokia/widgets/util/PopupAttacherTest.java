/*
 * Checks PopupAttacher, which shows its content below a trigger button when the button is clicked
 * and hides it on the next click. Each test shows the trigger in its own frame and drives the
 * attacher on the event dispatch thread. The frame is disposed in a finally block even when an
 * assertion fails.
 */
package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PopupAttacherTest {

    /**
     * The frame is handed back through the array because it is built inside the lambda.
     */
    private static void showInFrame(JFrame[] frame, JButton trigger) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame();
            frame[0].add(trigger);
            frame[0].pack();
            frame[0].setVisible(true);
        });
        // Waits until queued events are handled so the frame is on screen before screen locations
        // are read.
        new java.awt.Robot().waitForIdle();
    }

    @Test
    public void showsThePopupBelowTheTriggerAndHidesItOnTheNextClick() throws Exception {
        JFrame[] frame = new JFrame[1];
        JButton trigger = new JButton("open");
        JLabel content = new JLabel("popup");
        showInFrame(frame, trigger);
        try {
            PopupAttacher[] attacher = new PopupAttacher[1];
            SwingUtilities.invokeAndWait(() -> {
                attacher[0] = new PopupAttacher(trigger, content);
                trigger.doClick();
                assertTrue(attacher[0].isShown());
                assertTrue(content.isShowing());
                // The popup's top edge must lie at or below the trigger's bottom edge.
                int below = trigger.getLocationOnScreen().y + trigger.getHeight();
                assertTrue(content.getLocationOnScreen().y >= below);
                trigger.doClick();
                assertFalse(attacher[0].isShown());
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    @Test
    public void hidingWhileTheWindowIsClosedLeavesNoGlassPaneOverItWhenItReopens() throws Exception {
        JFrame[] frame = new JFrame[1];
        JButton trigger = new JButton("open");
        showInFrame(frame, trigger);
        try {
            SwingUtilities.invokeAndWait(() -> {
                PopupAttacher attacher = new PopupAttacher(trigger, new JLabel("popup"));
                trigger.doClick();
                // Hiding the popup while the frame is invisible, then reopening the frame, must
                // leave the glass pane hidden and without mouse listeners.
                frame[0].setVisible(false);
                attacher.hide();
                frame[0].setVisible(true);
                assertFalse(frame[0].getGlassPane().isVisible());
                assertEquals(0, frame[0].getGlassPane().getMouseListeners().length);
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}

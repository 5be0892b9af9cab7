/*
 * Tests that a footer's resize grip resizes its frame by the drag distance and leaves a
 * non-resizable frame alone. dragGrip adds a footer to a 300 by 200 frame, shows it and finds the
 * grip with a depth-first search. It then runs a caller's step and dispatches a press and a drag
 * straight to the grip. It returns the frame's size once the event queue is idle.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class WindowFooterTest {

    /**
     * Returns the first grip found depth-first, or null when there is none.
     */
    private static ResizeGripLabel findGrip(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof ResizeGripLabel) {
                return (ResizeGripLabel) child;
            }
            if (child instanceof Container) {
                ResizeGripLabel grip = findGrip((Container) child);
                if (grip != null) {
                    return grip;
                }
            }
        }
        return null;
    }

    private static Dimension dragGrip(final JFrame frame, final Runnable before) throws Exception {
        final WindowFooter footer = new WindowFooter(frame);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.add(footer);
                frame.setSize(300, 200);
                frame.setVisible(true);
            }
        });
        // waitForIdle lets the frame finish showing and laying out before the grip is located.
        new Robot().waitForIdle();
        final ResizeGripLabel grip = findGrip(footer);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                before.run();
                long now = System.currentTimeMillis();
                // A button-1 press at (6, 5) inside the grip starts the drag.
                grip.dispatchEvent(new MouseEvent(grip, MouseEvent.MOUSE_PRESSED, now, 0, 6, 5, 1, false, MouseEvent.BUTTON1));
                // Dragging to (46, 30) is an offset of (40, 25), so a 300 by 200 frame should
                // become 340 by 225.
                grip.dispatchEvent(new MouseEvent(grip, MouseEvent.MOUSE_DRAGGED, now, MouseEvent.BUTTON1_DOWN_MASK, 46, 30, 0, false));
            }
        });
        new Robot().waitForIdle();
        // The size is read only after the queue is idle, so any resize the drag caused has been
        // applied.
        return frame.getSize();
    }

    @Test
    public void theGripResizesItsWindow() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        JFrame frame = new JFrame();
        try {
            assertEquals(new Dimension(340, 225), dragGrip(frame, new Runnable() {
                public void run() {
                }
            }));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void theGripLeavesAFixedSizeWindowAsItIsAfterARestore() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        // The frame is made non-resizable before it is shown.
        frame.setResizable(false);
        try {
            assertEquals(new Dimension(300, 200), dragGrip(frame, new Runnable() {
                public void run() {
                    // A state change from iconified to normal imitates a restore before the drag.
                    // The expected 300 by 200 size shows that the drag still changes nothing after
                    // it.
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_STATE_CHANGED, Frame.ICONIFIED, Frame.NORMAL));
                }
            }));
        } finally {
            frame.dispose();
        }
    }
}

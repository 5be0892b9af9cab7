/*
 * Checks that a DialogButton flagged as default becomes its root pane's default button once packed
 * into a frame, and that clearing the flag clears the root pane's default button again.
 */
package com.nokia.widgets.buttons;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class DialogButtonTest {

    @Test
    public void becomesTheDefaultButtonOnceItIsInARootPane() {
        JFrame frame = new JFrame();
        try {
            DialogButton print = new DialogButton("Print");
            print.setDefaultButton(true);
            JPanel buttons = new JPanel();
            buttons.add(print);
            frame.add(buttons);
            frame.pack();
            assertSame(print, frame.getRootPane().getDefaultButton());

            print.setDefaultButton(false);
            assertNull(frame.getRootPane().getDefaultButton());
        } finally {
            // Disposing in finally releases the frame even when an assertion fails.
            frame.dispose();
        }
    }
}

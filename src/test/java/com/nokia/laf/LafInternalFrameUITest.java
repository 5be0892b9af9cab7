/*
 * Checks that the internal frame delegate lays the content out again after a resize. A 200×150
 * internal frame is shown on a desktop inside a real window and resized to 320×240 in one task on
 * the event dispatch thread. In the next task the content pane must be exactly 320 wide less the
 * frame's left and right insets.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class LafInternalFrameUITest {

    private JFrame window;
    private JInternalFrame frame;

    @Test
    public void anInternalFrameLaysItsContentOutToItsNewSize() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JDesktopPane desktop = new JDesktopPane();
                frame = new JInternalFrame("Inner", true);
                frame.add(new JLabel("content"));
                desktop.add(frame);
                frame.setBounds(0, 0, 200, 150);
                frame.setVisible(true);
                window = new JFrame();
                window.add(desktop);
                window.setSize(500, 400);
                window.setVisible(true);
                // The delegate check comes after the window is shown, so it tests the delegate the
                // frame actually carries.
                assertTrue(frame.getUI() instanceof LafInternalFrameUI);
                frame.setSize(320, 240);
            }
        });
        // Checking in a separate task on the event dispatch thread lets the events queued by the
        // resize run first.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                int inset = frame.getInsets().left + frame.getInsets().right;
                // The content width must be the new width less the insets, not one left over from
                // the old size of 200.
                assertEquals(320 - inset, frame.getContentPane().getWidth());
                window.dispose();
            }
        });
    }
}

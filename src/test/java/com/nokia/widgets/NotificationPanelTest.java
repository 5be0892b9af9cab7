/*
 * Checks a warning notification panel placed at the top of a frame. The panel stays hidden until
 * it is opened, then slides open to a non-zero height. It shows its title and message in labels
 * and keeps its close button in the east region. Clicking that button calls the listener it was
 * given and slides the panel shut to zero height.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class NotificationPanelTest {

    private JFrame frame;
    private NotificationPanel panel;

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Makes up to 100 checks 20 ms apart, about two seconds in all, reading state on the event
     * thread. It returns whether the condition was met instead of failing, so callers assert on
     * the result.
     */
    private static boolean waitFor(BooleanSupplier done) throws Exception {
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 100 && !ok[0]; i++) {
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> ok[0] = done.getAsBoolean());
        }
        return ok[0];
    }

    @Test
    public void slidesOpenAndItsCloseButtonSlidesItShut() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        List<String> closed = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            panel = new NotificationPanel("Disk", "The disk is almost full", NotificationPanel.TYPE_WARNING);
            frame = new JFrame();
            frame.add(panel, BorderLayout.NORTH);
            frame.setSize(400, 300);
            frame.setVisible(true);
            // The panel is hidden even after the frame shows, because only open reveals it.
            assertFalse(panel.isVisible());
            // The listener handed over with setCloseVisible records each close click.
            panel.setCloseVisible(true, e -> closed.add("closed"));
            panel.open();
        });
        // The test waits for both open and a non-zero height, because the panel reaches its size
        // by sliding.
        assertTrue(waitFor(() -> panel.isOpen() && panel.getHeight() > 0));
        SwingUtilities.invokeAndWait(() -> {
            // The checks depend on child positions: the notice container is child 0, and within it
            // the title and message labels are children 1 and 3.
            Container notice = (Container) panel.getComponent(0);
            assertEquals("Disk", ((JLabel) notice.getComponent(1)).getText());
            assertEquals("The disk is almost full", ((JLabel) notice.getComponent(3)).getText());
            // the close button stands at the right
            Container right = (Container) panel.getComponent(1);
            assertEquals(BorderLayout.EAST, ((BorderLayout) panel.getLayout()).getConstraints(right));
            ((JButton) right.getComponent(0)).doClick();
        });
        // doClick runs the listener synchronously, so exactly one entry is present before any
        // polling.
        assertEquals(List.of("closed"), closed);
        // The closing slide ends with the panel hidden and zero height.
        assertTrue(waitFor(() -> !panel.isVisible() && panel.getHeight() == 0));
    }
}

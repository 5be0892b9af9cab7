package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NotificationPanelTest {

    private JFrame frame;
    private NotificationPanel panel;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private void show(int type) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            panel = new NotificationPanel("Disk", "The disk is almost full", type);
            frame = new JFrame();
            frame.add(panel, BorderLayout.NORTH);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    private boolean waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100; i++) {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = done.getAsBoolean());
            if (ok[0]) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static JButton findButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                return (JButton) child;
            }
            if (child instanceof Container && findButton((Container) child) != null) {
                return findButton((Container) child);
            }
        }
        return null;
    }

    private static List<String> texts(Container c, List<String> into) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && ((JLabel) child).getText() != null) {
                into.add(((JLabel) child).getText());
            } else if (child instanceof Container) {
                texts((Container) child, into);
            }
        }
        return into;
    }

    @Test
    public void slidesOpenAndItsCloseButtonSlidesItShut() throws Exception {
        show(NotificationPanel.TYPE_WARNING);
        List<String> closed = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(panel.isVisible());
            panel.setCloseVisible(true, e -> closed.add("closed"));
            panel.open();
        });
        assertTrue(waitFor(() -> panel.isOpen() && panel.getHeight() > 0));
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(texts(panel, new ArrayList<String>()).containsAll(List.of("Disk", "The disk is almost full")));
            JButton close = findButton(panel);
            // the close button stands at the right
            assertEquals(BorderLayout.EAST, ((BorderLayout) panel.getLayout()).getConstraints(close.getParent()));
            close.doClick();
        });
        assertEquals(List.of("closed"), closed);
        assertTrue(waitFor(() -> !panel.isVisible() && panel.getHeight() == 0));
    }
}

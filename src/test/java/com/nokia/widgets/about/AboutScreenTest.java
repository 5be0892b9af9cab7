package com.nokia.widgets.about;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class AboutScreenTest {

    /**
     * Descends into every child, matching or not, so labels nested at any depth are found.
     */
    private static void texts(Container c, List<String> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                found.add(((JLabel) child).getText());
            }
            if (child instanceof Container) {
                texts((Container) child, found);
            }
        }
    }

    @Test
    public void showsTheProductInformationOfItsController() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // The fourth value is null, and the window still has to build and show.
        AboutController controller = new AboutController("Widget Studio", "2.1", "Copyright 2026 Someone", null);
        // A one-element array lets the event-thread lambda hand the window back to the test
        // thread.
        AboutScreen[] screen = new AboutScreen[1];
        SwingUtilities.invokeAndWait(() -> {
            screen[0] = new AboutScreen(controller);
            screen[0].setVisible(true);
        });
        try {
            assertTrue(screen[0].isShowing());
            assertSame(controller, screen[0].getController());
            List<String> shown = new ArrayList<>();
            texts(screen[0].getContentPane(), shown);
            // The message is the full list of texts, so a failure shows everything that was
            // displayed.
            assertTrue(shown.toString(), shown.contains("Widget Studio"));
            // The version "2.1" must appear with a "Version " prefix.
            assertTrue(shown.toString(), shown.contains("Version 2.1"));
            assertTrue(shown.toString(), shown.contains("Copyright 2026 Someone"));
        } finally {
            // The window is disposed on the event thread, even when an assertion fails.
            SwingUtilities.invokeAndWait(() -> screen[0].dispose());
        }
    }
}

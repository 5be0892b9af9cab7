/*
 * Checks a system-information dialog opened through a DialogController. The dialog's value labels
 * must show this JVM's locale, Java and OS properties, the Copy button must put them on the
 * clipboard as lines, and both the Close button and Escape must hide the dialog. Before each test
 * openDialog builds the dialog on the event thread and shows it, and after each test closeDialog
 * disposes it. Buttons and labels are found by a recursive walk of the content pane.
 */
package com.nokia.widgets.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.labels.ValueLabel;

public class SystemInfoDialogTest {

    private DialogController controller;
    private SystemInfoDialog dialog;

    @Before
    public void openDialog() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        controller = new DialogController();
        SwingUtilities.invokeAndWait(() -> dialog = new SystemInfoDialog(controller, null));
        show();
    }

    @After
    public void closeDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    private void show() throws Exception {
        // Posted with invokeLater so the test thread does not wait for show to return; waitUntil
        // then polls for the result.
        SwingUtilities.invokeLater(() -> controller.show());
        waitUntil(true);
    }

    /**
     * Polls every 20 ms for up to five seconds, then runs an empty task to flush pending events
     * before asserting the visibility. A timeout therefore fails the test.
     */
    private void waitUntil(boolean visible) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (dialog.isVisible() != visible && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(visible, dialog.isVisible());
    }

    /**
     * A depth-first walk that adds every match and still descends into matches that are
     * containers, so the list follows component order.
     */
    private static <T> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    /**
     * Returns the first button whose text equals the given text exactly, and fails the test if
     * there is none.
     */
    private AbstractButton button(String text) {
        List<AbstractButton> buttons = new ArrayList<>();
        collect(dialog.getContentPane(), AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void showsThisMachinesValuesAndCopiesThemAsLines() throws Exception {
        List<ValueLabel> labels = new ArrayList<>();
        collect(dialog.getContentPane(), ValueLabel.class, labels);
        List<String> values = new ArrayList<>();
        for (ValueLabel l : labels) {
            values.add(l.getValueText());
        }
        // Each expected string must equal one label's value text exactly; the OS name and version
        // share one label, separated by a space.
        assertTrue(values.contains(Locale.getDefault().getDisplayName()));
        assertTrue(values.contains(System.getProperty("java.version")));
        assertTrue(values.contains(System.getProperty("java.vm.version")));
        assertTrue(values.contains(System.getProperty("java.vendor")));
        assertTrue(values.contains(System.getProperty("os.name") + " " + System.getProperty("os.version")));
        // The first label's value must end with the OS architecture.
        assertTrue(values.get(0).endsWith(System.getProperty("os.arch")));

        SwingUtilities.invokeAndWait(() -> button("Copy").doClick());
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The copied text splits on the platform line separator into exactly six lines, and the
        // fifth line carries the Java version after its caption.
        String[] lines = copied.split(System.getProperty("line.separator"));
        assertEquals(6, lines.length);
        assertEquals("Java version: " + System.getProperty("java.version"), lines[4]);
    }

    @Test
    public void closeAndEscapeCloseIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> button("Close").doClick());
        waitUntil(false);

        // The dialog is shown again so that Escape is tested on an open dialog.
        show();
        SwingUtilities.invokeAndWait(() -> {
            AbstractButton close = button("Close");
            // Runs the key bindings reachable from the Close button for an Escape press, without
            // routing the event through keyboard focus.
            SwingUtilities.processKeyBindings(new KeyEvent(close, KeyEvent.KEY_PRESSED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        });
        waitUntil(false);
    }
}

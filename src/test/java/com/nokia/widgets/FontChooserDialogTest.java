/*
 * Drives a FontChooserDialog that opens on a plain 12-point Dialog font in black. Each test picks
 * values through the dialog's lists, buttons and a nested colour chooser, then checks the preview
 * and what the dialog returns after OK or Cancel. Showing a dialog is posted with invokeLater, and
 * the test thread then polls with waitFor, so it never blocks on an open dialog. The helpers find
 * components by type or by button text in the component tree.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class FontChooserDialogTest {

    private FontChooserDialog dialog;

    @Before
    public void openDialog() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // Built on the event dispatch thread with no owner window; the lambda assigns the field,
        // so the dialog exists before the show is posted.
        SwingUtilities.invokeAndWait(() -> dialog = new FontChooserDialog((Window) null,
                new Font("Dialog", Font.PLAIN, 12), Color.black));
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        // Setup finishes only when the dialog is visible and its OK button is enabled, so no test
        // starts before both hold.
        waitFor(() -> dialog.isVisible() && button(dialog, "OK").isEnabled());
    }

    @After
    public void closeDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    /**
     * Checks condition every 20 ms on the event dispatch thread and fails with "timed out" after
     * about 10 seconds; going through invokeAndWait also lets events already queued run before
     * each check.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The lambda cannot assign a local variable, so the result goes into this array.
        boolean[] met = new boolean[1];
        while (!met[0]) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
        }
    }

    /**
     * Adds every descendant of c that is an instance of type to found, depth first in component
     * order, and returns that same list; callers rely on this order when they pick by index.
     */
    private static <T> List<T> collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
        return found;
    }

    /**
     * Fails with an AssertionError, rather than returning null, when no AbstractButton has exactly
     * this text.
     */
    private static AbstractButton button(Container c, String text) {
        for (AbstractButton b : collect(c, AbstractButton.class, new ArrayList<>())) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * A visible JDialog with a JColorChooser somewhere inside is taken to be the colour dialog,
     * which tells it apart from the font dialog; returns null while none is open.
     */
    private static JDialog colorDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isVisible()
                    && !collect((JDialog) w, JColorChooser.class, new ArrayList<>()).isEmpty()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    @Test
    public void previewsTheChoiceAndReturnsItAfterOk() throws Exception {
        List<JList> lists = collect(dialog.getContentPane(), JList.class, new ArrayList<>());
        // Relies on component order: the first JList found holds the font names and the second
        // holds the sizes.
        JList fonts = lists.get(0);
        JList sizes = lists.get(1);
        assertTrue(fonts.getModel().getSize() > 1);
        SwingUtilities.invokeAndWait(() -> {
            fonts.setSelectedValue("Monospaced", true);
            // The size is matched as the string "24", so the size list holds strings.
            sizes.setSelectedValue("24", true);
            button(dialog, "Bold").doClick();
        });
        // The colour button opens a colour chooser; pick red there.
        SwingUtilities.invokeLater(() -> dialog.colorButton.doClick());
        waitFor(() -> colorDialog() != null);
        SwingUtilities.invokeAndWait(() -> {
            JDialog chooserDialog = colorDialog();
            collect(chooserDialog, JColorChooser.class, new ArrayList<>()).get(0).setColor(Color.red);
            button(chooserDialog, UIManager.getString("ColorChooser.okText")).doClick();
        });
        // The colour dialog must have closed before the preview is inspected.
        waitFor(() -> colorDialog() == null);

        JTextArea preview = collect(dialog.getContentPane(), JTextArea.class, new ArrayList<>()).get(0);
        // Waits until the preview shows size 24, and only then compares the whole font and the
        // colour.
        waitFor(() -> preview.getFont().getSize() == 24);
        assertEquals(new Font("Monospaced", Font.BOLD, 24), preview.getFont());
        assertEquals(Color.red, preview.getForeground());

        SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
        // After OK, the dialog returns the same font and colour that the preview showed.
        assertEquals(new Font("Monospaced", Font.BOLD, 24), dialog.getSelectedFont());
        assertEquals(Color.red, dialog.getSelectedFontColor());
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        SwingUtilities.invokeAndWait(() -> button(dialog, "Cancel").doClick());
        // Cancel on a fresh dialog leaves both results null.
        assertNull(dialog.getSelectedFont());
        assertNull(dialog.getSelectedFontColor());
    }

    @Test
    public void cancelAfterAnEarlierOkReturnsNothing() throws Exception {
        // This OK sets a result; cancelling after the dialog is reopened must clear it rather than
        // keep the earlier font.
        SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        waitFor(() -> dialog.isVisible());
        SwingUtilities.invokeAndWait(() -> button(dialog, "Cancel").doClick());
        assertNull(dialog.getSelectedFont());
    }
}

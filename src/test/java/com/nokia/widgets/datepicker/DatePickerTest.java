/*
 * Runs a DatePicker in a real frame on the event thread and drives its popup: the month buttons,
 * clicks on day cells, the Today and OK buttons, focus moves into the time spinners, and dates
 * typed into the editor field. show builds a picker set to 10 March 2024, waits until the frame
 * has been shown, and only then opens the popup. The popup's parts are found by walking the
 * component tree by type, and buttons by their tooltip or text, so the tests depend on those
 * labels. Dates are compared as yyyy-MM-dd strings through one shared format, which is also the
 * picker's own format.
 */
package com.nokia.widgets.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.spinner.ExtendedSpinner;
import com.nokia.widgets.text.PTextField;

public class DatePickerTest {

    /**
     * Also handed to the picker, so the editor text and the assertions use the same pattern.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private JFrame frame;
    private DatePicker picker;

    @After
    public void dispose() throws Exception {
        // Runs after each test; frame is set by show, which every test calls.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Shows a picker set to 2024-03-10 with its popup open. */
    private DatePickerPopup show(boolean allowTyping) throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        CountDownLatch shown = new CountDownLatch(1);
        SwingUtilities.invokeAndWait(() -> {
            // Only year, month and day are set; the time fields keep the current clock time.
            Calendar march = Calendar.getInstance();
            march.set(2024, Calendar.MARCH, 10);
            picker = new DatePicker(format, march, allowTyping);
            frame = new JFrame();
            frame.setLayout(new FlowLayout());
            frame.add(picker);
            frame.setSize(500, 500); // room for a lightweight popup
            frame.addComponentListener(new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    shown.countDown();
                }
            });
            frame.setVisible(true);
        });
        // JComboBox hides its popup when the window's "shown" event arrives: open it after that
        assertTrue(shown.await(5, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> picker.showPopup());
        // The popup is taken from the UI delegate, so the picker must be using DatePickerUI.
        return ((DatePickerUI) picker.getUI()).getPopup();
    }

    /**
     * Depth-first: a match is added before its own children are searched, so outer components come
     * first in the list.
     */
    private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            find((Container) child, type, found);
        }
        return found;
    }

    /** The button with the given tooltip or text. */
    private static AbstractButton button(Container c, String label) {
        // Takes the first button in tree order whose tooltip or text equals the label; get throws
        // if none matches.
        return find(c, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> label.equals(b.getToolTipText()) || label.equals(b.getText())).findFirst().get();
    }

    /** Presses and releases the mouse on a day of the shown month. */
    private static void clickDay(Container popup, int day) {
        JTable table = find(popup, JTable.class, new ArrayList<>()).get(0);
        // Days from 20 on are looked for from row 3, lower days from row 0 (for 29 in February
        // 2024 the search starts at row 3); the first cell whose text equals the day number is
        // clicked and the search ends.
        for (int row = day < 20 ? 0 : 3; row < table.getRowCount(); row++) {
            for (int col = 0; col < 7; col++) {
                if (String.valueOf(day).equals(table.getValueAt(row, col).toString())) {
                    Rectangle r = table.getCellRect(row, col, false);
                    // Press and then release with button 1 at the cell's centre, dispatched
                    // straight to the table.
                    for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                        table.dispatchEvent(new MouseEvent(table, id, 0, InputEvent.BUTTON1_DOWN_MASK,
                                r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
                    }
                    return;
                }
            }
        }
    }

    @Test
    public void popupShiftsMonthsAndADayClickSetsTheDateAndCloses() throws Exception {
        DatePickerPopup popup = show(false);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(popup.isVisible());
            // The month label is found by its starting text and then kept, so later checks read
            // the same label's updated text.
            JLabel month = find(popup, JLabel.class, new ArrayList<>()).stream()
                    .filter(l -> "March 2024".equals(l.getText())).findFirst().get();
            button(popup, "Next month").doClick();
            assertEquals("April 2024", month.getText());
            button(popup, "Previous month").doClick();
            // Two steps back from April land on February.
            button(popup, "Previous month").doClick();
            assertEquals("February 2024", month.getText());

            // The 29th exists because 2024 is a leap year.
            clickDay(popup, 29);
            assertEquals("2024-02-29", format.format(picker.getDate()));
            assertEquals("2024-02-29", ((PTextField) picker.getEditorField()).getText());
            // Without typing, a day click commits the date and closes the popup.
            assertFalse(popup.isVisible());
        });
    }

    @Test
    public void todaySelectsTodayAndCloses() throws Exception {
        DatePickerPopup popup = show(false);
        SwingUtilities.invokeAndWait(() -> {
            button(popup, "Today").doClick();
            // Compared by day only, so the time of day does not matter.
            assertEquals(format.format(new Date()), format.format(picker.getDate()));
            assertFalse(popup.isVisible());
        });
    }

    @Test
    public void withTypingADayIsOnlySelectedUntilConfirmed() throws Exception {
        DatePickerPopup popup = show(true);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(3, find(popup, ExtendedSpinner.class, new ArrayList<>()).size()); // hour, minute, AM/PM
            clickDay(popup, 12);
            // With typing allowed, the clicked day is only selected: the picker still holds the
            // 10th.
            assertEquals("2024-03-10", format.format(picker.getDate()));
            button(popup, "OK").doClick();
            // OK commits the selected 12th and closes the popup.
            assertEquals("2024-03-12", format.format(picker.getDate()));
            assertFalse(popup.isVisible());
        });
    }

    @Test
    public void theTimeSpinnersTakeTheFocusWithoutClosingThePopup() throws Exception {
        DatePickerPopup popup = show(true);
        ExtendedSpinner hour = find(popup, ExtendedSpinner.class, new ArrayList<>()).get(0);
        // Focus goes to the editor first and then moves into the hour spinner's text field; the
        // popup must stay open through that move.
        focus(picker.getEditorField());
        focus(((ExtendedSpinner.DefaultEditor) hour.getEditor()).getTextField());
        assertTrue(popup.isVisible());
    }

    private static void focus(Component c) throws Exception {
        // Focus is requested on the event thread and then polled from the test thread for at most
        // 100 × 20 ms = 2 s, because focus changes arrive asynchronously.
        SwingUtilities.invokeAndWait(() -> c.requestFocusInWindow());
        for (int i = 0; i < 100 && !c.hasFocus(); i++) {
            Thread.sleep(20);
        }
        assertTrue(c.hasFocus());
    }

    @Test
    public void aTypedValidDateChangesTheDateAndAnInvalidOneIsMarked() throws Exception {
        show(false);
        SwingUtilities.invokeAndWait(() -> {
            // The popup is closed first, so only the text field is exercised.
            picker.hidePopup();
            PTextField field = (PTextField) picker.getEditorField();
            field.setText("2024-02-29");
            // Setting the text alone updates the date, with no validateEntry call.
            assertEquals("2024-02-29", format.format(picker.getDate()));
            field.setText("2023-02-29"); // not a leap year: the format is not lenient
            field.validateEntry();
            assertEquals("2024-02-29", format.format(picker.getDate()));
            assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
        });
    }
}

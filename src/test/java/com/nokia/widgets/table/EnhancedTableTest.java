/*
 * Tests EnhancedTable over a TableSortModel that wraps a four-row DefaultTableModel of fruit names
 * and counts, rebuilt before each test. Most bodies run on the event thread through onEdt, which
 * rethrows any failure from there on the test thread. Header clicks are simulated by dispatching
 * press, release and click events straight to the header, and column reads values in view order.
 * Tests cover plain and Ctrl sorting, sorting from the header popup, selection after a re-sort,
 * view and model row conversion, filter combos that load values asynchronously, fitting a column
 * to its content, read-only editing, refreshing a table without a header and the empty-table text.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.TableHeaderUI;
import com.nokia.laf.table.TableFilterComboBox;

public class EnhancedTableTest {

    /**
     * Like Runnable, but its run may throw checked exceptions, so test bodies can call methods
     * that declare them.
     */
    public interface Body {
        void run() throws Exception;
    }

    /** Runs the body on the event thread; its failure fails the test. */
    public static void onEdt(Body body) throws Exception {
        // FutureTask catches whatever the body throws, and get rethrows it wrapped in an
        // ExecutionException, so an AssertionError raised on the event thread fails the test
        // instead of going to that thread's uncaught-exception handler.
        FutureTask<Object> task = new FutureTask<Object>(() -> {
            body.run();
            return null;
        });
        SwingUtilities.invokeAndWait(task);
        task.get();
    }

    private EnhancedTable table;
    private TableSortModel model;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            // Counts 3, 1, 2 and 5 are in model order, and "apple" appears twice, so there is a
            // tie to break when sorting.
            DefaultTableModel data = new DefaultTableModel(new Object[][] {
                {"pear", 3}, {"apple", 1}, {"fig", 2}, {"apple", 5}
            }, new Object[] {"Fruit", "Count"}) {
                // DefaultTableModel reports Object for every column unless told otherwise; this
                // one declares String for the names and Integer for the counts.
                public Class<?> getColumnClass(int c) {
                    return c == 0 ? String.class : Integer.class;
                }
            };
            model = new TableSortModel(data);
            table = new EnhancedTable(model);
            // Sized without a frame, so getHeaderRect and the simulated clicks have real geometry
            // to work with.
            table.setSize(400, 200);
            table.getTableHeader().setSize(400, 30);
        });
    }

    /**
     * Reads through the table rather than the model, so the values come in the current view order,
     * after sorting and filtering.
     */
    private Object[] column(int c) {
        Object[] values = new Object[table.getRowCount()];
        for (int r = 0; r < values.length; r++) {
            values[r] = table.getValueAt(r, c);
        }
        return values;
    }

    /**
     * Aims at the middle of the header cell, away from the column edges. Only the press carries
     * BUTTON1_DOWN_MASK, as in a real click, and the caller's modifiers are added to all three
     * events.
     */
    private void clickHeader(int column, int modifiers) {
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(column);
        int x = r.x + r.width / 2;
        int y = r.y + r.height / 2;
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, modifiers, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void headerClicksSortAscendingThenDescendingAndCtrlAddsAKey() throws Exception {
        onEdt(() -> {
            // The first click sorts counts ascending, giving 1, 2, 3, 5; a second click on the
            // same column reverses them.
            clickHeader(1, 0);
            assertArrayEquals(new Object[] {1, 2, 3, 5}, column(1));
            clickHeader(1, 0);
            assertArrayEquals(new Object[] {5, 3, 2, 1}, column(1));
            clickHeader(0, 0);
            // Ctrl adds the counts as a further key after the names, so the two apples come out
            // ordered by count, 1 then 5.
            clickHeader(1, InputEvent.CTRL_DOWN_MASK);
            assertArrayEquals(new Object[] {"apple", "apple", "fig", "pear"}, column(0));
            assertArrayEquals(new Object[] {1, 5, 2, 3}, column(1));
        });
    }

    @Test
    public void headerPopupSetsTheSortKeys() throws Exception {
        onEdt(() -> {
            JTableHeader header = table.getTableHeader();
            JPopupMenu popup = header.getComponentPopupMenu();
            Rectangle r = header.getHeaderRect(1);
            // A right press inside the count column's header; the second item of the popup's first
            // menu must then sort that column descending and make it the first sort column.
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON3));
            ((JMenu) popup.getComponent(0)).getItem(1).doClick();
            assertArrayEquals(new Object[] {5, 3, 2, 1}, column(1));
            assertEquals(1, model.getFirstSortColumn());
        });
    }

    @Test
    public void selectionSurvivesAResort() throws Exception {
        onEdt(() -> {
            // Before any sort, view row 2 is model row 2, which holds "fig".
            table.changeSelection(2, 0, false, false);
            assertEquals("fig", table.getValueAt(2, 0));
            // not by a header click, which keeps the selection itself
            model.sortColumn(false, 0, null);
            // After the re-sort, one row must still be selected, and it must be the row that now
            // holds "fig".
            assertEquals(1, table.getSelectedRowCount());
            assertEquals("fig", table.getValueAt(table.getSelectedRow(), 0));
        });
    }

    @Test
    public void rowConversionsFollowTheirNames() throws Exception {
        onEdt(() -> {
            // Once sorted by count, view order differs from model order: model row 0 (pear, 3)
            // becomes view row 2, so both conversions are actually put to the test.
            clickHeader(1, 0);
            for (int modelRow = 0; modelRow < 4; modelRow++) {
                int viewRow = table.toViewRow(modelRow);
                assertEquals(model.getDelegateModel().getValueAt(modelRow, 1), table.getValueAt(viewRow, 1));
                assertEquals(modelRow, table.toModelRow(viewRow));
            }
        });
    }

    @Test
    public void filterRowCombosListValuesAndFilterTheRows() throws Exception {
        TableFilterComboBox[] combo = new TableFilterComboBox[1];
        onEdt(() -> {
            // Calling popupMenuWillBecomeVisible directly starts the loading of values, just as
            // opening the combo would.
            table.setSimpleFilteringEnabled(true);
            combo[0] = ((TableHeaderUI) table.getTableHeader().getUI()).getColumnComponents().get(0);
            combo[0].popupMenuWillBecomeVisible(null);
        });
        // the values load off the event thread
        for (int i = 0; i < 50 && combo[0].getItemCount() < 2; i++) {
            // Polls for up to about a second, until at least two items have arrived.
            Thread.sleep(20);
        }
        onEdt(() -> {
            // Four items for three distinct fruit names, with "apple" at index 1.
            assertEquals(4, combo[0].getItemCount());
            assertEquals("apple", combo[0].getItemAt(1));
            // Selecting a value filters the rows; the check runs in a separate onEdt call, so
            // events queued by the selection have run first.
            combo[0].setSelectedItem("apple");
        });
        onEdt(() -> {
            assertEquals(2, table.getRowCount());
            assertArrayEquals(new Object[] {"apple", "apple"}, column(0));
        });
    }

    @Test
    public void aClosedFilterComboShowsItsChosenValue() throws Exception {
        onEdt(() -> {
            table.setSimpleFilteringEnabled(true);
            TableFilterComboBox combo = ((TableHeaderUI) table.getTableHeader().getUI()).getColumnComponents().get(0);
            combo.setSelectedItem("apple");
            // Index −1 is the index JComboBox uses when rendering its closed display area, so this
            // checks what the closed combo shows.
            Component shown = combo.getRenderer().getListCellRendererComponent(new JList(), combo.getSelectedItem(), -1, false, false);
            assertEquals("apple", ((JLabel) shown).getText());
        });
    }

    @Test
    public void fitToContentWidensAColumnToItsWidestCell() throws Exception {
        onEdt(() -> {
            // Changed in model row 0; the table is unsorted here, so it is view row 0 as well.
            model.getDelegateModel().setValueAt("a much longer fruit name than any other", 0, 0);
            int before = table.getColumnModel().getColumn(0).getPreferredWidth();
            table.fitColumnsToContent(0);
            int widest = table.getCellRenderer(0, 0).getTableCellRendererComponent(table, table.getValueAt(0, 0), false, false, 0, 0).getPreferredSize().width;
            int after = table.getColumnModel().getColumn(0).getPreferredWidth();
            // The new width must be at least the renderer's preferred width for the long cell and
            // must differ from the width before.
            assertTrue(after >= widest);
            assertNotEquals(before, after);
        });
    }

    @Test
    public void aReadOnlyTableEditsNothing() throws Exception {
        onEdt(() -> {
            // Cells start editable, so the read-only checks below really test the change.
            assertTrue(table.isCellEditable(0, 0));
            table.setReadOnly(true);
            assertFalse(table.isCellEditable(0, 0));
            // editCellAt must refuse, and no editor may be left open.
            assertFalse(table.editCellAt(0, 0));
            assertFalse(table.isEditing());
        });
    }

    @Test
    public void refreshingTheHeaderOfATableWithoutAHeaderDoesNothing() throws Exception {
        onEdt(() -> {
            // Passes as long as refreshing with a null header throws nothing.
            table.setTableHeader(null);
            table.refreshHeaderUi();
        });
    }

    /**
     * Paints the table into a 200 by 60 RGB image and returns every pixel, row by row with a scan
     * width of 200, so two paints can be compared with Arrays.equals.
     */
    private static int[] pixels(EnhancedTable t) {
        BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
        t.paint(image.getGraphics());
        return image.getRGB(0, 0, 200, 60, null, 0, 200);
    }

    @Test
    public void anEmptyTableShowsItsEmptyText() throws Exception {
        onEdt(() -> {
            // One column and zero rows; the paint before setEmptyText serves as the baseline.
            EnhancedTable empty = new EnhancedTable(new TableSortModel(new DefaultTableModel(new Object[] {"A"}, 0)));
            empty.setSize(200, 60);
            int[] blank = pixels(empty);
            empty.setEmptyText("No rows");
            // Setting the text must change at least one pixel of the painted table.
            assertFalse(Arrays.equals(blank, pixels(empty)));
        });
    }
}

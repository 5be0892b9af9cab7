/*
 * Tests a header that shows a table's row count and, once a filter is active, how many rows the
 * filter lets through. Labels are read by child index: index 4 holds the total, and index 2 holds
 * the filtered count, which stays hidden while nothing is filtered. A second test checks that the
 * header follows a model swapped into its table and rows added to that model later.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

import com.nokia.widgets.table.ColumnInfo;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TableSortModel;

public class TableCountHeaderTest {

    /**
     * Depends on the header's child order, because each label is picked by position.
     */
    private static JLabel label(TableCountHeader header, int index) {
        return (JLabel) header.getComponent(index);
    }

    @Test
    public void showsTheRowCountAndTheFilteredCount() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        DefaultTableModel data = new DefaultTableModel(new Object[][] { { 1 }, { 2 }, { 3 }, { 4 }, { 5 } },
                new Object[] { "n" });
        TableSortModel model = new TableSortModel(data);
        TableCountHeader header = new TableCountHeader(new JTable(model));
        assertEquals("5", label(header, 4).getText());
        // Without an active filter, the filtered-count label is hidden.
        assertFalse(label(header, 2).isVisible());

        model.setRowFilter(new ColumnInfo() {
            public boolean accept(int modelRow, SortableTableModel m) {
                // Keeps the even model rows. Of rows 0 to 4, rows 0, 2 and 4 pass, which gives the
                // expected 3.
                return modelRow % 2 == 0;
            }

            // Reporting itself active is what makes the header count filtered rows.
            public boolean isActive() {
                return true;
            }
        });
        assertEquals("3", label(header, 2).getText());
        assertTrue(label(header, 2).isVisible());
        // The total still counts all five rows, filtered or not.
        assertEquals("5", label(header, 4).getText());
    }

    @Test
    public void followsANewModelOfItsTable() {
        // A plain DefaultTableModel is used here, so the header does not need the sort model.
        JTable table = new JTable(new DefaultTableModel(2, 1));
        TableCountHeader header = new TableCountHeader(table);
        assertEquals("2", label(header, 4).getText());
        DefaultTableModel other = new DefaultTableModel(7, 1);
        table.setModel(other);
        // After setModel the header reports the new model's 7 rows instead of 2.
        assertEquals("7", label(header, 4).getText());
        other.addRow(new Object[] { "x" });
        // Adding a row to the new model raises the count from 7 to 8, which shows the header
        // listens to that model.
        assertEquals("8", label(header, 4).getText());
    }
}

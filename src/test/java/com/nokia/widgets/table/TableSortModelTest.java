/*
 * Sorts a one-column table through TableSortModel, then adds a row to the wrapped
 * DefaultTableModel and checks that the sorted view grows and places the new row in order.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSortModelTest {

    @Test
    public void rowsAddedToTheWrappedModelAreSortedIn() {
        DefaultTableModel data = new DefaultTableModel(new Object[][] {{"b"}, {"a"}, {"c"}}, new Object[] {"Name"});
        TableSortModel m = new TableSortModel(data);
        m.sortColumn(false, 0, null);
        data.addRow(new Object[] {"0"});
        assertEquals(4, m.getRowCount());
        // The added "0" is the last row of the wrapped model, but the sorted view shows it first
        // because '0' orders before letters as a string; "a" then moves to row 1.
        assertEquals("0", m.getValueAt(0, 0));
        assertEquals("a", m.getValueAt(1, 0));
    }
}

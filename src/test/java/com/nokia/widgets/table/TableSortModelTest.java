package com.nokia.widgets.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSortModelTest {

    private static DefaultTableModel data() {
        return new DefaultTableModel(new Object[][] {
            {"b", 2}, {"a", 3}, {"c", 1}, {"a", 1}
        }, new Object[] {"Name", "Size"}) {
            @Override
            public Class<?> getColumnClass(int c) {
                return c == 0 ? String.class : Integer.class;
            }
        };
    }

    private static Object[] column(TableSortModel m, int c) {
        Object[] values = new Object[m.getRowCount()];
        for (int r = 0; r < values.length; r++) {
            values[r] = m.getValueAt(r, c);
        }
        return values;
    }

    @Test
    public void clickSortsAscendingThenDescending() {
        TableSortModel m = new TableSortModel(data());
        assertEquals(SortableTableModel.ASCENDING, m.sortColumn(false, 1, null));
        assertArrayEquals(new Object[] {1, 1, 2, 3}, column(m, 1));
        assertEquals(SortableTableModel.DESCENDING, m.sortColumn(false, 1, null));
        assertArrayEquals(new Object[] {3, 2, 1, 1}, column(m, 1));
    }

    @Test
    public void secondKeyOrdersTies() {
        TableSortModel m = new TableSortModel(data());
        m.sortColumn(false, 0, null);
        m.sortColumn(true, 1, null);
        assertArrayEquals(new Object[] {"a", "a", "b", "c"}, column(m, 0));
        assertArrayEquals(new Object[] {1, 3, 2, 1}, column(m, 1));
        assertEquals(0, m.getFirstSortColumn());
        assertEquals(1, m.getSecondSortColumn());
        assertEquals(-1, m.getThirdSortColumn());
    }

    @Test
    public void popupKeysReplaceAndClear() {
        TableSortModel m = new TableSortModel(data());
        m.setSortKey(1, SortableTableModel.DESCENDING, 0);
        m.setSortKey(2, SortableTableModel.DESCENDING, 1);
        assertArrayEquals(new Object[] {"c", "b", "a", "a"}, column(m, 0));
        assertArrayEquals(new Object[] {1, 2, 3, 1}, column(m, 1));
        m.clearSorting();
        assertArrayEquals(new Object[] {"b", "a", "c", "a"}, column(m, 0));
    }

    @Test
    public void filterHidesRowsAndRowMapsStayInverse() {
        TableSortModel m = new TableSortModel(data());
        TableFilter filter = new TableFilter(null, 0);
        m.setRowFilter(filter);
        m.sortColumn(false, 1, null);
        filter.setFilterText("A");
        m.applySort();
        assertEquals(2, m.getRowCount());
        assertArrayEquals(new Object[] {1, 3}, column(m, 1));
        for (int view = 0; view < m.getRowCount(); view++) {
            assertEquals(view, m.getViewRow(m.getModelRow(view)));
        }
        assertEquals(-1, m.getViewRow(0));
    }

    @Test
    public void listenersHearBeforeAndAfterEachResort() {
        TableSortModel m = new TableSortModel(data());
        final List<String> calls = new ArrayList<String>();
        m.addSortListener(new TableSortListener() {
            public void saveSelection(TableSortEvent e) {
                calls.add("save");
            }

            public void restoreSelection(TableSortEvent e) {
                calls.add("restore");
            }
        });
        m.addModelChangeListener(new ModelChangeListener() {
            public void onBeforeChange(ModelChangeEvent e) {
                calls.add("before");
            }

            public void onChange(ModelChangeEvent e) {
                calls.add("after");
            }
        });
        m.sortColumn(false, 0, null);
        assertEquals(Arrays.asList("save", "before", "after", "restore"), calls);
    }

    @Test
    public void delegateChangesResortAndColumnValuesAreDistinct() {
        DefaultTableModel data = data();
        TableSortModel m = new TableSortModel(data);
        m.sortColumn(false, 0, null);
        data.addRow(new Object[] {"0", 9});
        assertEquals("0", m.getValueAt(0, 0));
        assertEquals(Arrays.asList("0", "a", "b", "c"), m.getColumnValues(0));
        assertEquals(1, m.findRowIndex("a", 0));
    }
}

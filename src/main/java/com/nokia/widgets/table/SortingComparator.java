package com.nokia.widgets.table;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * Orders the rows of a table model (given as Integer model rows) by the sort keys
 * that its {@link TableSortModel} sets: column, direction and comparator of each key.
 * Rows equal in every key keep their model order.
 */
public class SortingComparator implements Comparator<Object> {
    private final TableModel model;
    private int[] columns = new int[0];
    private int[] directions = new int[0];
    private Comparator[] comparators = new Comparator[0];

    public SortingComparator(TableModel model) {
        this.model = model;
    }

    void setSortKeys(int[] columns, int[] directions, Comparator[] comparators) {
        this.columns = columns;
        this.directions = directions;
        this.comparators = comparators;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        int row1 = (Integer) o1;
        int row2 = (Integer) o2;
        for (int i = 0; i < columns.length; i++) {
            int result = comparators[i].compare(model.getValueAt(row1, columns[i]), model.getValueAt(row2, columns[i]));
            if (result != 0) {
                return directions[i] == SortableTableModel.DESCENDING ? -result : result;
            }
        }
        return row1 - row2;
    }
}

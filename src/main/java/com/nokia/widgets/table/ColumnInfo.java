package com.nokia.widgets.table;

/**
 * A row filter of a {@link SortableTableModel}: decides which model rows are shown.
 */
public interface ColumnInfo {

    /**
     * @param modelRow the row of the delegate model
     * @param model the sort model that asks
     * @return whether the row passes the filter
     */
    boolean accept(int modelRow, SortableTableModel model);

    /**
     * @return whether the filter currently hides any rows at all
     */
    boolean isActive();
}

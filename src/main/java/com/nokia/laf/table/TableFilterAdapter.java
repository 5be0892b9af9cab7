package com.nokia.laf.table;

import com.nokia.widgets.table.ColumnInfo;
import com.nokia.widgets.table.SortableTableModel;

/**
 * Row filter that delegates to the current TableFilter of a
 * TableFilterComboBox.
 */
 class TableFilterAdapter implements ColumnInfo {
    final TableFilterComboBox owner;
    
    TableFilterAdapter(TableFilterComboBox c) {
        owner = c;
    }
    
    /**
     * @see com.nokia.widgets.table.TableFilter#accept(int, SortableTableModel)
     */
    @Override
    public boolean accept(int modelRow, SortableTableModel model) {
        return owner.tableFilter.accept(modelRow, model);
    }

    /**
     * @see com.nokia.widgets.table.TableFilter#isActive()
     */
    @Override
    public boolean isActive() {
        return owner.tableFilter.isActive();
    }
}

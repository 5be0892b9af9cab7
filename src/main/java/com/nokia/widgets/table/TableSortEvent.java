package com.nokia.widgets.table;

import java.util.EventObject;

/**
 * Sent by a {@link SortEventSource} before and after it re-orders its rows.
 */
public class TableSortEvent extends EventObject {
    /** The sort keys changed. */
    public static final int SORT_CHANGED = 0;
    /** The row filter changed. */
    public static final int FILTER_CHANGED = 1;
    /** The data of the wrapped model changed. */
    public static final int DATA_CHANGED = 2;

    private final int type;

    public TableSortEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Told before and after the rows of a sort model are re-ordered, so that the
 * selection can be kept in model terms across the change.
 */
public interface TableSortListener extends EventListener {
    void saveSelection(TableSortEvent event);

    void restoreSelection(TableSortEvent event);
}

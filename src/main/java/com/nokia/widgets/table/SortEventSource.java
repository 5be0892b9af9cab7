package com.nokia.widgets.table;

/**
 * A model that tells {@link TableSortListener}s about its re-sorts.
 */
public interface SortEventSource {
    void addSortListener(TableSortListener listener);

    void removeSortListener(TableSortListener listener);
}

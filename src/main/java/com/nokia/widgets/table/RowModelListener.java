package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Told when the source model of a sort model gains rows or its rows are re-ordered.
 */
public interface RowModelListener extends EventListener {
    void onSourceAdded(ModelChangeEvent event);

    void onSourceChanged(ModelChangeEvent event);
}

package com.nokia.widgets.table;

import java.util.EventListener;

/**
 * Told before and after a {@link NotifyingTableModel} changes its rows.
 */
public interface ModelChangeListener extends EventListener {
    void onBeforeChange(ModelChangeEvent event);

    void onChange(ModelChangeEvent event);
}

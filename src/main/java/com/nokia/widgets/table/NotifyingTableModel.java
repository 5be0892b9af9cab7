package com.nokia.widgets.table;

import javax.swing.table.TableModel;

/**
 * A table model that tells {@link ModelChangeListener}s before and after its rows change.
 */
public interface NotifyingTableModel extends TableModel {
    void addModelChangeListener(ModelChangeListener listener);

    void removeModelChangeListener(ModelChangeListener listener);
}

package com.nokia.widgets.list;

import javax.swing.ListModel;

/**
 * A list model that shows the elements of another model in another order or a part of them, and maps its indices
 * back to the indices of the underlying model.
 */
public interface IndexMappedListModel extends ListModel {

    /**
     * Answers the index in the underlying model of the element shown at the given index.
     *
     * @param index the index in this model
     * @return the index in the underlying model
     */
    int getModelIndex(int index);
}

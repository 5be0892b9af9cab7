/*
 * Swing action that forwards its event to the table's tree, starts editing the selected row in
 * column 0, then reselects the rows that were selected before.
 */
package com.nokia.widgets.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditCellAction extends AbstractAction {

    final TreeTable treeTable;

    EditCellAction(TreeTable treeTable) {
        this.treeTable = treeTable;
    }

    public void actionPerformed(ActionEvent e) {
        int selectedTreeRows[] = treeTable.getSelectedRows();
        treeTable.tree.dispatchEvent(e);
        int rowToStartEditing = treeTable.getSelectedRow();
        treeTable.editCellAt(rowToStartEditing, 0);
        // Puts back the rows captured before the event was dispatched to the tree.
        treeTable.tree.setSelectionRows(selectedTreeRows);
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the tree is editable and the selection is in column 0.
        return treeTable.tree.isEditable()
                && treeTable.getSelectedColumn() == 0;
    }

}

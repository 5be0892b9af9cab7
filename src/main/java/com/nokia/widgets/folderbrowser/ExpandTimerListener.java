package com.nokia.widgets.folderbrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fires shortly after a folder began to load its subfolders: if it is still loading, the
 * tree's selection is blocked until the expansion ends (the tree restores it then).
 */
class ExpandTimerListener implements ActionListener {
    private final FolderTree tree;

    ExpandTimerListener(FolderTree tree) {
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (tree.expanding && tree.savedSelectionModel == null) {
            tree.savedSelectionModel = tree.getSelectionModel();
            // JTree installs an empty selection model for null
            tree.setSelectionModel(null);
        }
        tree.stopExpandTimer();
    }
}

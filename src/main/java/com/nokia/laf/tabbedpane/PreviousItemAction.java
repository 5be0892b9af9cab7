/*
 * Repeating-timer action that moves the owning overflow menu's list selection one row up per
 * firing, through selectPrevious.
 */
package com.nokia.laf.tabbedpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousItemAction
    implements ActionListener {
    
    final TabbedPaneOverflowMenu owner;

    PreviousItemAction(TabbedPaneOverflowMenu owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ev) {
        owner.selectPrevious();
    }
}

/*
 * Repeating-timer action that moves the owning overflow menu's list selection one row down per
 * firing, through selectNext.
 */
package com.nokia.laf.tabbedpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextItemAction
    implements ActionListener {
    final TabbedPaneOverflowMenu owner;

    NextItemAction(TabbedPaneOverflowMenu owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ev) {
        owner.selectNext();
    }


}

package com.nokia.widgets.approvalbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that clicks the secondary button of an ApprovalBar.
 */
class SecondaryClickAction extends AbstractAction {
    final ApprovalBar owner;

    /**
     * Constructor.
     * 
     * @param owner
     *            The ApprovalBar that created this action.
     */
    SecondaryClickAction(ApprovalBar owner) {
        super();
        this.owner = owner;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.secondaryButton.doClick();
    }

}

/*
 * A Swing action that calls cancel on the balloon it was built with whenever the action is fired.
 */
package com.nokia.widgets.balloon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that cancels the balloon.
 */
class CancelAction extends AbstractAction {
    final Balloon balloon;

    CancelAction(Balloon balloon) {
        super();
        this.balloon = balloon;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        balloon.cancel();
    }

}

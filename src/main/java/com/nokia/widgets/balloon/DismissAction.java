/*
 * A Swing action that, when fired, calls dismiss on the balloon given at construction.
 */
package com.nokia.widgets.balloon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that dismisses the balloon.
 */
class DismissAction extends AbstractAction {
	final Balloon balloon;

	DismissAction(Balloon balloon) {
		super();
		this.balloon = balloon;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		balloon.dismiss();
	}

}

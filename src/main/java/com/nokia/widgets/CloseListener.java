package com.nokia.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A close action listener. Closes a notification panel
 */
class CloseListener implements ActionListener {
	/** The panel to close */
	final NotificationPanel panel;

	/**
	 * Creates a new instance of CloseListener
	 * @param panel the panel to close
	 */
	CloseListener(NotificationPanel panel) {
		this.panel = panel;
	}

	/**
	 * Closes the panel
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.close();
	}
}

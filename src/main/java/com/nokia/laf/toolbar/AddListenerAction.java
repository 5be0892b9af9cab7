package com.nokia.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.security.PrivilegedAction;

/**
 * A PrivilegedAction for adding an AWTEventListener to the Toolkit. Adds the
 * listener for KEY | MOUSE | MOUSE_MOTION | MOUSE_WHEEL events.
 */
class AddListenerAction implements PrivilegedAction {
	final PopupDismissListener listener;

	AddListenerAction(PopupDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public Object run() {
		Toolkit.getDefaultToolkit().addAWTEventListener(
				listener,
				AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
						| AWTEvent.MOUSE_MOTION_EVENT_MASK
						| AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		return null;
	}
}

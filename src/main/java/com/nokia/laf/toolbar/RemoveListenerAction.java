package com.nokia.laf.toolbar;

import java.awt.Toolkit;
import java.security.PrivilegedAction;

/**
 * A PrivilegedAction for removing the PopupDismissListener event listener from
 * the default Toolkit.
 */
class RemoveListenerAction implements PrivilegedAction {
	final PopupDismissListener listener;

	RemoveListenerAction(PopupDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public Object run() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
		return null;
	}
}

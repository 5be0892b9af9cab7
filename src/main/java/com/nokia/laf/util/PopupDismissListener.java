package com.nokia.laf.util;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * This is an util class for tracking mouse events / window events in order to
 * dismiss the popup.
 * 
 */
public class PopupDismissListener implements AWTEventListener {

	private JPopupMenu popup;

	public PopupDismissListener(JPopupMenu pop) {
		this.popup = pop;
	}

	@Override
	public void eventDispatched(AWTEvent evt) {
		boolean insidePopup = true;
		boolean samePos = true;

		if (!(evt instanceof MouseEvent)) {
			// maybe it"s the window event?
			if (evt instanceof WindowEvent) {
				// close the popup when the window is deactivated or changes state
				WindowEvent windowEvent = (WindowEvent) evt;

				if (windowEvent.getID() == WindowEvent.WINDOW_DEACTIVATED
						|| windowEvent.getID() == WindowEvent.WINDOW_STATE_CHANGED) {

					setPopupVisible(false);
					Toolkit.getDefaultToolkit().removeAWTEventListener(this);
				}
			}
			return;
		}


		MouseEvent me = (MouseEvent) evt;
		if (me.getID() == MouseEvent.MOUSE_CLICKED && !isClickOutside(me)) {
			Container parent = me.getComponent().getParent();

			insidePopup = SwingUtilities.isDescendingFrom(parent, popup);

			try {
				Point eventLocation = me.getLocationOnScreen();
				Point popupLocation = popup.getLocationOnScreen();
				samePos = eventLocation.equals(popupLocation);
			} catch (IllegalComponentStateException ex) {
				// That"s ok
			}
		}

		if (me.getID() == MouseEvent.MOUSE_CLICKED && !insidePopup && !samePos) {
			// dismiss the popup and remove global listener
			setPopupVisible(false);
			Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		}

	}

	/**
	 * Determines whether the click cannot be related to the popup.
	 * 
	 * @param me
	 *            MouseEvent
	 * @return boolean true if there is no popup, the event has no component or
	 *         the component has no parent.
	 */
	private boolean isClickOutside(MouseEvent me) {
		if (popup == null) {
			return true;
		} else {
			if (me.getComponent() == null) {
				return true;
			} else if (me.getComponent().getParent() == null) {
				return true;
			} else {
				return false;
			}
		}

	}

	private void setPopupVisible(boolean visible) {
		if (popup != null) {
			popup.setVisible(visible);
		} else {
			return;
		}

	}

}

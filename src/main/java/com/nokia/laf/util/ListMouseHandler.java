package com.nokia.laf.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handler for the list popup's mouse events moving selection.
 */
class ListMouseHandler extends MouseAdapter {

	final AutoCompletePopup owner;

	ListMouseHandler(AutoCompletePopup autoCompletePopup) {
		super();
		this.owner = autoCompletePopup;
	}

	/**
	 * Updates selection on the list to the item under the mouse.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {

		// Find out which index is selected
		int index = owner.list.locationToIndex(e.getPoint());
		if (index >= 0) {
			if (owner.list.getSelectedIndex() != index) {
				owner.list.setSelectedIndex(index);
			}
		}
	}

	/**
	 * triggers event to select currently highlighted item in the drop down.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

		if (SwingUtilities.isLeftMouseButton(e)) {
			owner.onItemSelected((String) owner.list.getSelectedValue());
			// Hide the list

			owner.popup.setVisible(false);

		}
	}

}

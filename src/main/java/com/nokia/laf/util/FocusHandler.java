package com.nokia.laf.util;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Handler for the text editor's focus events hides popup if text field
 * goes out of focus.
 */
class FocusHandler extends FocusAdapter {
	final AutoCompletePopup owner;

	FocusHandler(AutoCompletePopup autoCompletePopup) {
		super();
		owner = autoCompletePopup;
	}

	/**
	 * focus event when text field goes out of focus. hides the popup
	 */
	@Override
	public void focusLost(FocusEvent e) {
		owner.popup.setVisible(false);
	}
}

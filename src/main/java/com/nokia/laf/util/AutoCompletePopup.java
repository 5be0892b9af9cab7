package com.nokia.laf.util;

import com.nokia.widgets.text.PTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/**
 * Util class for "AutoComplete" function, works with a JList containing
 * suggestions Popup and Textfield is passed to constructor and it would install
 * proper listeners to provide the actual functionality of navigation with
 * mouse, moving focus out and user selection. For key based actions such as
 * enter/esc/movements up and down we suggest you implement based on
 * getCompletionText() and onItemChosen()
 * 
 * 
 */

public class AutoCompletePopup {
	// data members
	private PTextField textField;

	JList list;

	JPopupMenu popup;

	protected MouseAdapter mouseHandler;

	protected FocusAdapter focusHandler;

	protected KeyAdapter keyHandler;

	public AutoCompletePopup(PTextField textfield, JList list, JPopupMenu popup) {
		// Deal with parameters
		this.textField = textfield;
		this.list = list;
		this.popup = popup;

	}

	/**
	 * install automatic event listeners.
	 * 
	 */
	public void install() {

		if (textField != null && list != null && popup != null) { 
			// Create the handlers
			this.mouseHandler = createMouseHandler();	
			// Attach the listeners to the proper components
			list.addMouseMotionListener(mouseHandler);
			list.addMouseListener(mouseHandler);
			textField.addFocusListener(createFocusHandler());
			textField.addKeyListener(createKeyHandler());
		}

	}

	public void uninstall() {

		list.removeMouseMotionListener(mouseHandler);
		list.removeMouseListener(mouseHandler);
		textField.removeFocusListener(focusHandler);
		textField.removeKeyListener(keyHandler);
	}

	private MouseAdapter createMouseHandler() {
		return new ListMouseHandler(this);
	}

	protected void onItemSelected(String item) {
	}

	private FocusAdapter createFocusHandler() {
		focusHandler = new FocusHandler(this);
		return focusHandler;
	}

	protected KeyAdapter createKeyHandler() {
		keyHandler = new KeyHandler();
		return keyHandler;
	}

	public class KeyHandler extends KeyAdapter {

		protected KeyHandler() {
		}

		@Override
		public void keyPressed(KeyEvent e) {
            int flag = GradientUtil.flag;
            
			if (popup.isShowing()) {

				// If the popup is visible (as in a completion is possible), we
				// use the up / down / in / out keys to navigate matches
				switch (e.getKeyCode()) {

				case KeyEvent.VK_UP:

					moveSelection(-1);
					e.consume();
					if(flag == 0)
						return;

				case KeyEvent.VK_PAGE_UP:

					moveSelection(-list.getVisibleRowCount());
					e.consume();
					if(flag == 0)
						return;

				case KeyEvent.VK_DOWN:

					moveSelection(1);
					e.consume();
					if(flag == 0)
						return;

				case KeyEvent.VK_PAGE_DOWN:

					moveSelection(list.getVisibleRowCount());
					e.consume();
					if(flag == 0)
						return;

				case KeyEvent.VK_ESCAPE:

					// Hide the popup and prevent anything beneath to get the
					// event
					popup.setVisible(false);
					e.consume();
					onItemSelected(getCompletionText());
					if(flag == 0)
						return;

				case KeyEvent.VK_ENTER:
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_LEFT:

					// Hide the popup
					popup.setVisible(false);

					// Prevent the default button action from kicking in:
					e.consume();

				}

				if(flag == 0)
					return;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN
					|| e.getKeyCode() == KeyEvent.VK_UP
					|| e.getKeyCode() == KeyEvent.VK_PAGE_UP
					|| e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {

				// These keys (list-navigation) always consume the events
				e.consume();

				onItemChosen(textField.getText());
				hidePopup();
			}
		}

		/**
		 * Navigates in the list with the given number of positions. Positive
		 * numbers for navigating down, negative for navigating up.
		 */
		private void moveSelection(int positions) {

			int flag = GradientUtil.flag;
			
			// Find out how many items there are to navigate 
			int max = list.getModel().getSize();
			// Get the current selection
			int current = list.getSelectedIndex();
			int index;

			if (current < 0) {
				// if there was no current selection, we'll start at the top
				index = positions > 0 ? 0 : max - 1;
                if (flag != 0)
                    index = current + positions;
			} else {

				// Move with the requested number of positions
				index = current + positions;

			}

			if (index >= max || index < 0) {

				// Clamp to the first or last item; if that item is already
				// selected, the selection is cleared instead.
				index = index < 0 ? 0 : max - 1;
				if (current == index) {
					index = -1;
				}
			}

			if (index < 0) {

				// Index out of range, no item selected
				list.getSelectionModel().clearSelection();
				list.ensureIndexIsVisible(0);
				onItemSelected(getCompletionText());
				if(flag == 0)
					return;
			}

			list.setSelectedIndex(index);
			list.ensureIndexIsVisible(index);
			onItemSelected((String) list.getSelectedValue());
		}

		/**
		 * @return text reported when the selection is cleared or the popup is
		 *         closed with escape; null by default
		 */
		protected String getCompletionText() {
			return null;
		}

		/**
		 * Callback with the text field's text when a navigation key is pressed
		 * while the popup is not showing.
		 */
		protected void onItemChosen(String item) {
		}

		/**
		 * Callback invoked after onItemChosen.
		 */
		protected void hidePopup() {
		}

	}

}

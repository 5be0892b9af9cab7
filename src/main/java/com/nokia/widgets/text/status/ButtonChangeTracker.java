package com.nokia.widgets.text.status;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An implementation of <code>ValueChangeTracker</code> which is meant to track the change 
 * in the value of an AbstractButton component instance.
 * 
 */
public class ButtonChangeTracker extends ValueChangeTracker implements ChangeListener {

	/* Reference to the button component under consideration */
	private AbstractButton button;

	/**
	 * Creates a new instance of ButtonChangeTracker.
	 * @param b
	 */
	public ButtonChangeTracker(AbstractButton b) {
		super(b);
		button = b;
		attach();
	}

	/**
	 * Returns whether the current state of the button. This state can either be
	 * selected or deselected. Accordingly, the method returns a boolean value.
	 * 
	 * {@inheritDoc}
	 */
	public Object currentValue() {
		return Boolean.valueOf(button.isSelected());
	}

	/**
	 * {@inheritDoc}
	 */
	protected void attach() {
		super.attach();
		button.addChangeListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void detach() {
		super.detach();
		button.removeChangeListener(this);
	}

	/**
	 * Takes action whenever there's a change in the state of an AbstractButton
	 * component instance and update its status color accordingly.
	 * 
	 * {@inheritDoc}
	 */
	public void stateChanged(ChangeEvent e) {
		updateStatus();
	}
}

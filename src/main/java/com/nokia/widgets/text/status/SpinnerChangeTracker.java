package com.nokia.widgets.text.status;

import java.beans.PropertyChangeEvent;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An implementation of <code>ValueChangeTracker</code> which is meant to track the change
 * in the value of a JSpinner component instance.
 * 
 */
public class SpinnerChangeTracker extends ValueChangeTracker implements ChangeListener {

	/* Reference to the instance of JSpinner instance */
	private JSpinner spinner;

	/**
	 * Creates a new instance of SpinnerChangeTracker.
	 * 
	 * @param s
	 */
	public SpinnerChangeTracker(JSpinner s) {
		super(s);
		spinner = s;
		attach();
	}

	/**
	 * Returns the current value of the spinner.
	 * 
	 * {@inheritDoc}
	 */
	public Object currentValue() {
		return spinner.getValue();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void attach() {
		super.attach();
		spinner.addChangeListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void detach() {
		super.detach();
		spinner.removeChangeListener(this);
	}

	/**
	 * Upon a change in state of the spinner, this method is invoked. In real
	 * terms, when a change in the spinner value is propagated, this method gets
	 * called next.
	 * 
	 * {@inheritDoc}
	 */
	public void stateChanged(ChangeEvent e) {
		updateStatus();
	}

	/**
	 * Forwards the event to the parent implementation and then updates the
	 * status of the component for any property change.
	 * 
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		updateStatus();
	}
}

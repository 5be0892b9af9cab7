package com.nokia.widgets.text;

/**
 * Interface MandatoryEntryComponent marks the component is mandatory entry or not.
 */
public interface MandatoryEntryComponent {

	/**
	 * Adds a ValueValidator to this component.
	 * 
	 * @param listener
	 *            the validator to be added
	 */
	void addValidationListener(ValueValidator listener);

	/**
	 * Removes a ValueValidator from this component.
	 * 
	 * @param listener
	 *            the validator to be removed
	 */
	void removeValidationListener(ValueValidator listener);

	/**
	 * Set whether the entry is mandatory.
	 * 
	 * @param mandatory
	 *            the new mandatory entry
	 */
	void setMandatoryEntry(boolean mandatory);

	/**
	 * Return whether the entry is mandatory.
	 * 
	 * @return true, if is mandatory entry
	 */
	boolean isMandatoryEntry();

	/**
	 * Return whether the entry is empty.
	 * 
	 * @return true, if is empty
	 */
	boolean isEmpty();

	/**
	 * This is the method that validates the value of the input document.
	 */
	void validateEntry();

	/**
	 * Signals the user that an entry was rejected.
	 */
	void signalError();

}

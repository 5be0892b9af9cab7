package com.nokia.widgets.text;

import java.util.EventListener;

/**
 * Interface ValueValidator is the listener which will be used to validate when to input a text component.
 */
public interface ValueValidator extends EventListener {

	/**
	 * This is the method that is receiving the document change, 
	 * the application implements this method to throw a ValidationException 
	 * if the input document doesn't meet its requirements.
	 * 
	 * @param dce
	 *            the document change
	 * @throws ValidationException
	 *             if the input document doesn't meet its requirements.
	 */
	void validate(DocumentChangeEvent dce) throws ValidationException;
}

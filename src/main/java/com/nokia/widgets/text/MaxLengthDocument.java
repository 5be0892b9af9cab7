package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A fairly general class to
 * allow only a set number of characters.
 *
 * @see ObservableDocument
 */
public class MaxLengthDocument extends ObservableDocument
{
	//
	// Member variables
	//

	/**
	 * Maximum number of characters.
	 */
	private int maxLength = Integer.MAX_VALUE;

	//
	// Constructors
	//

	public MaxLengthDocument()
	{
		super();
	}

	/**
	 * MaxLengthDocument Constructor.
	 * 
	 * @param maxLength the maximum lenght
	 */
	public MaxLengthDocument(int maxLength)
	{
		super();
		this.maxLength = maxLength;
	}

	//
	// Own methods
	//

	/**
	 * Replaces all the text.
	 * 
	 * @param str the string to replace all of this document's
	 * text with
	 */
	public void replaceContents(String str)
	{
		try
		{
			remove(0, getLength());
			insertString(0, str, null);
		}
		catch (BadLocationException e)
		{
		}
	}

	/**
	 * Returns current Text.
	 * 
	 * @return String Current Text
	 */
	public String getContents()
	{
		try
		{
			return getText(0, getLength());
		}
		catch (BadLocationException e)
		{
			return null;
		}
	}

	//
	// Overridden methods
	//

	/**
	 * Insert a string of content.
	 * This is redefined to enforce the maximum length
	 * restriction.
	 * Adds the passed in substring to the underlying document, cut to fit
	 * the document's maximum size.
	 *
	 * @param offset  the offset into the document to insert the content >= 0.
	 *                All positions that track change at or after the given location
	 *                will move.
	 * @param str     the string to insert
	 * @param attr    the attributes for the inserted content
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		int fit;

		int length = getLength();

		if (offset > length)
		{
			length = offset;
		}

		if (length >= maxLength)
		{
			fireDocumentEvent();
			return;
		}

		if ((length + str.length()) <= maxLength)
		{
			fit = str.length();
		}
		else
		{
			fit = maxLength - length;
			str = str.substring(0, fit);
		}

		super.insertString(offset, str, attr);
	}

	/**
	 * Setter for Characters limit
	 * 
	 * @param max new limit of characters
	 */
	public void setMaxLength(int max)
	{
		this.maxLength = max;
		int length = getLength();
		if (length > maxLength)
		{
			try
			{
				remove(maxLength, length - maxLength);
			}
			catch (BadLocationException e)
			{
			}
		}
	}

}

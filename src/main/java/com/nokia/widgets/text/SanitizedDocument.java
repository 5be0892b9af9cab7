package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * This allows you to have a document that has input sanitized
 */
public class SanitizedDocument extends MaxLengthDocument
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * pattern read from a system property, removed from the input
	 */
	private static String stripPattern;

	static
	{
		stripPattern = System.getProperty("line.separator".intern()); //$NON-NLS-1$
	}

	private boolean allowMarkup = false;

	//
	// Constructors
	//

	/**
	 * Constructor for a document that accepts only characters from 040 to
	 * 0176; inputs containing other characters are rejected
	 * 
	 * @param maxLength length of chars you would like the document to enforce
	 * @param allowMarkup also allow '&amp;', '&lt;' and '&gt;'
	 */
	public SanitizedDocument(int maxLength, boolean allowMarkup)
	{
		super(maxLength);
		this.allowMarkup = allowMarkup;
	}

	/**
	 * Constructor for a document that accepts only characters from 040 to
	 * 0176; inputs containing other characters are rejected
	 * 
	 * @param maxLength length of chars you would like the document to enforce
	 */
	public SanitizedDocument(int maxLength)
	{
		super(maxLength);
	}

	/**
	 * Insert a string of content.
	 * This is redefined to enforce the allowMarkup and maxLength
	 * 
	 * @param offset offset into the document to insert the content >= 0. All
	 *        positions that track change at or after the given location. will
	 *        move
	 * @param str the string to insert
	 * @param attr the attributes for the inserted content
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		// strip the configured pattern
		if (str.indexOf(stripPattern) >= 0)
		{
			str = str.replaceAll(stripPattern, ""); //$NON-NLS-1$
		}
		// new line
		if (str.indexOf('\n') >= 0)
		{
			str = str.replaceAll("\n", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		for (int i = 0; i < str.length(); i++)
		{
			if (!isAllowedChar(str.charAt(i)))
			{
				fireDocumentEvent();
				return;
			}
		}
		super.insertString(offset, str, attr);
	}

	/**
	 * Tests if key is valid character
	 * 
	 * @param key character that you wants test
	 * @return valid
	 */
	public boolean isAllowedChar(char key)
	{
		if (allowMarkup)
		{
			return ((key >= 040) && (key <= 0176));
		}
		else
		{
			return (key >= 040) && (key <= 0176) && (key != '&') && (key != '<') && (key != '>');
		}
	}

}

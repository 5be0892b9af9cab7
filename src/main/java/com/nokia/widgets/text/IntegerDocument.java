package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * This field allows only numbers in it.
 * The total numbers of digits is constrained
 * by calculation according to the maximum of
 * the maximum and minimum value
 */
public class IntegerDocument extends ObservableDocument
{

	protected int maxDigits;

	protected int myMaxValue;
	protected int myMinValue;

	private final static String messages[] = { "minimum", "maximum", "IntegerDocument holds no number" };

	/**
	 * Constructor sets min and max value
	 * then instantly set the max digits
	 * 
	 * @param minValue
	 * @param maxValue
	 */
	public IntegerDocument(int minValue, int maxValue)
	{
		this.myMaxValue = maxValue;
		this.myMinValue = minValue;
		this.maxDigits = countDigits(myMaxValue, myMinValue);
	}

	/**
	 * @param value new value
	 */
	public void setMaxValue(int value)
	{
		int oldValue = myMaxValue;
		myMaxValue = value;
		maxDigits = countDigits(myMaxValue, myMinValue);
		changeSupport.firePropertyChange(messages[1], oldValue, myMaxValue);
	}

	/**
	 * @param value new value
	 */
	public void setMinValue(int value)
	{
		int oldValue = myMinValue;
		myMinValue = value;
		maxDigits = countDigits(myMaxValue, myMinValue);
		changeSupport.firePropertyChange(messages[0], oldValue, myMinValue);
	}

	/**
	 * @param value
	 */
	public void setValue(int value)
	{
		try
		{
			remove(0, getLength());
			insertString(0, "" + value, null); //$NON-NLS-1$
		}
		catch (BadLocationException e)
		{
		}
	}

	/**
	 * @return int
	 */
	public int getValue()
	{
		try
		{
			return Integer.parseInt(getText(0, getLength()));
		}
		catch (BadLocationException e)
		{
			throw new NumberFormatException(messages[2]);
		}
	}
	
	/**
	 * Count the max digits enforced by the Document
	 * 
	 * @param a max value
	 * @param b min value
	 * @return result
	 */
	protected int countDigits(int a, int b)
	{
		return String.valueOf(Math.max(Math.abs(a), Math.abs(b))).length();
	}

	//
	// Overridden methods:
	//

	/**
	 * Insert a string of content.
	 * This is redefined to enforce the minimum and maximum value
	 * restriction.
	 * Adds the passed in substring to the underlying document if it doesn't exceed
	 * the document's maximum value.
	 *
	 * @param offset  the offset into the document to insert the content >= 0.
	 *                All positions that track change at or after the given location
	 *                will move.
	 * @param str     the string to insert
	 * @param attr    the attributes for the inserted content
	 */
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		String newText = new StringBuffer(getText(0, getLength())).insert(offset, str).toString();

		/**
		 * partial input
		 */
		if (newText.equals("-"))
		{
			if (myMinValue >= 0)
			{
				fireDocumentEvent();
				return;
			}
			super.insertString(offset, str, attr);
			return;
		}
		else if (newText.startsWith("-"))
		{
			if (myMinValue >= 0)
			{
				fireDocumentEvent();
				return;
			}
		}

		if (newText.startsWith("+"))
		{
			fireDocumentEvent();
			return;
		}

		int value;
		try
		{
			value = Integer.parseInt(newText);
		}
		catch (NumberFormatException e)
		{
			fireDocumentEvent();
			return;
		}

		// only the digits count against maxDigits
		if (value < 0)
		{
			newText = newText.substring(1);
		}

		/**
		 * numbers with leading zeroes are okay (e.g. "08")
		 */
		if ((newText.length() > maxDigits) || ((myMaxValue >= 0) && (value > myMaxValue)) || (((myMaxValue < 0) && (value >= 0)))
				|| ((((myMinValue <= 0) && (value < myMinValue))))
				|| ((myMinValue > 0) && (value <= 0)) || ((maxDigits == 1) && (myMinValue >= 0) && (value < myMinValue)))
		{
			fireDocumentEvent();
			return;
		}

		super.insertString(offset, str, attr);
	}
	
}

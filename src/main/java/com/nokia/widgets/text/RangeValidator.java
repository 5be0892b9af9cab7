package com.nokia.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.nokia.widgets.util.ResourceUtil;

/**
 * Class RangeValidator is a default implementation that validates whether the value of the input document is between the defined minimum value and
 * maximum value.
 */
public class RangeValidator implements ValueValidator, PropertyChangeListener {

	private double minimum = Double.MIN_VALUE;

	private double maximum = Double.MAX_VALUE;

	private static final String messages[];

	static {
		String str[] = new String[3];
		String encoded[] = { ";17%\014#=", ";9!%\014#=", "\0041!+\004\0001#%\0057$ >O9%;\003\007\0041!+\004" };
		// maximum, minimum, RangeValidator.outOfRange
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XOR-ed with a key chosen by its position
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 97;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			str[index] = new String(chars).intern();
		}
		messages = str;
	}

	/**
	 * Instantiates a new range validator.
	 * 
	 * @param minimum
	 *            the minimum
	 * @param maximum
	 *            the maximum
	 */
	public RangeValidator(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;

	}

	/**
	 * Sets the minimum value.
	 * 
	 * @param minimum
	 *            the new minimum value
	 */
	public void setMinimum(double minimum) {
		this.minimum = minimum;
	}

	/**
	 * Sets the maximum value.
	 * 
	 * @param maximum
	 *            the new maximum value
	 */
	public void setMaximum(double maximum) {
		this.maximum = maximum;
	}

	/**
	 * Gets the minimum value.
	 * 
	 * @return the minimum value
	 */
	public double getMinimum() {
		return minimum;
	}

	/**
	 * Gets the maximum value.
	 * 
	 * @return the maximum value
	 */
	public double getMaximum() {
		return maximum;
	}

	/**
	 * This is the method that is receiving the document change, 
	 * we will throw one ValidationException if the value 
	 * from the input document is not between the defined minimum and maximum values.
	 * 
	 * @param dce
	 *            the document change
	 * @throws ValidationException
	 *             if the input document is not between the defined minimum and maximum values.
	 */
	@Override
	public void validate(DocumentChangeEvent dce) throws ValidationException {
		String value = "";
		try {
			value = dce.getDocument().getText(0, dce.getDocument().getLength());
		}
		catch (BadLocationException pe) {
			throw new ValidationException();
		}

		if (value.trim().length() == 0) {
			return;
		}

		try {
			if (isOutOfRange(value)) {
				String message = ResourceUtil.getString(messages[2]);
				if (dce.getDocument() != null
						&& (dce.getDocument() instanceof IntegerDocument || dce.getDocument() instanceof LongDocument)) {
					message = MessageFormat.format(message, value, String.valueOf(Math.round(minimum)),
							String.valueOf(Math.round(maximum)));
				}
				else
				message = MessageFormat.format(message, value, String.valueOf(minimum), String.valueOf(maximum));
				throw new ValidationException(message);
			}
		}
		catch (NumberFormatException e) {
			throw new ValidationException();
		}
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (newValue instanceof Number) {
			double testValue = ((Number) newValue).doubleValue();

			if (messages[1].equals(propertyName)) {
				this.minimum = testValue;
			}
			else if (messages[0].equals(propertyName)) {
				this.maximum = testValue;
			}

		}
	}

	/**
	 * Validation rule, returns whether the value is not a number or is not between the defined minimum value and maximum
	 * value.
	 * 
	 * @param value
	 *            the value
	 * @return true, if is out of range
	 */
	protected boolean isOutOfRange(String value) {
		value = value.trim();
		if (NumberUtils.isNumeric(value)) {
			double number = Double.parseDouble(value);
			return number < minimum || number > maximum;
		}
		return true;
	}

}

package com.nokia.widgets.text;

import java.math.BigDecimal;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.nokia.widgets.util.ResourceUtil;

/**
 * Class StepRangeValidator is a default implementation that validates whether the value matches the defined step and it is between the defined minimum and maximum.
 */
public class StepRangeValidator extends RangeValidator {

	/** The step. */
	protected double step;

	/** The decimal places number. */
	protected int decimalPlaces = -1;

	private static final String messages[];

	static {
		String str[] = new String[2];
		String encoded[] = { "h\035\010IxH\020\035IfI\006\031IeS\001M\013n\034\017\010\033d", "o\001\010\031Y]\033\012\014]]\031\004\015jH\032\037GdI\001\"\017XH\020\035" };
		// The step must not be zero, StepRangeValidator.outOfStep
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XOR-ed with a key chosen by its position
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 60;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 11;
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
	 * Instantiates a new step range validator with range minimum and maximum values.
	 * 
	 * @param start
	 *            the minimum value
	 * @param end
	 *            the maximum value
	 * @param step
	 *            the step
	 */
	public StepRangeValidator(double start, double end, double step) {
		super(start, end);
		if (BigDecimal.valueOf(step).compareTo(BigDecimal.ZERO) == 0) {
			throw new IllegalArgumentException(messages[0]);
		}
		this.step = step;
	}

	/**
	 * Instantiates a new step range validator with the number of decimal places.
	 * 
	 * @param start
	 *            the minimum value
	 * @param end
	 *            the maximum value
	 * @param step
	 *            the step
	 * @param decimalPlaces
	 *            the number of decimal places
	 */
	public StepRangeValidator(double start, double end, double step, int decimalPlaces) {
		this(start, end, step);
		this.decimalPlaces = decimalPlaces;
	}

	/**
	 * Sets the step.
	 * 
	 * @param step
	 *            the new step.
	 */
	public void setStep(double step) {
		this.step = step;
	}

	/**
	 * Sets the number of decimal places.
	 * 
	 * @param decimalPlaces
	 *            the new number of decimal places.
	 */
	public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	}

	/**
	 * This is the method that is receiving the document change,
	 * we will throw one ValidationException if the value
	 * from the input document is not between the defined minimum and maximum values
	 * or the difference between the value and minimum value is not multiply of defined step.
	 * 
	 * @param dce
	 *            the document change
	 * @throws ValidationException
	 *             if the input document is not between the defined minimum and maximum values or the difference between the value and minimum value is not multiply of defined step.
	 */
	@Override
	public void validate(DocumentChangeEvent dce) throws ValidationException {
		String value = null;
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
			BigDecimal bd = BigDecimal.valueOf(Double.parseDouble(value));
			BigDecimal fromMinimum = bd.subtract(BigDecimal.valueOf(this.getMinimum()));

			if (isOutOfRange(value) || (fromMinimum.remainder(BigDecimal.valueOf(step)).compareTo(BigDecimal.ZERO) != 0)) {
				String message = ResourceUtil.getString(messages[1]);
				if (dce.getDocument() != null
						&& (dce.getDocument() instanceof IntegerDocument || dce.getDocument() instanceof LongDocument)) {
					message = MessageFormat.format(message, value, String.valueOf(Math.round(this.getMinimum())),
							String.valueOf(Math.round(this.getMinimum()) + Math.round(step)), String.valueOf(Math.round(this.getMaximum())));
				}
				else {
				String stepNumber = String.valueOf(step);
				int index = stepNumber.indexOf(".");
				int stepCount = stepNumber.substring(index).length() - 1;
				String minimum = String.valueOf(this.getMinimum());
				index = minimum.indexOf(".");
				int minimumCount = minimum.substring(index).length() - 1;
				int decimals = Math.max(stepCount, minimumCount);
				BigDecimal minPlusStep = new BigDecimal(this.getMinimum() + this.step).setScale(decimals,
						BigDecimal.ROUND_HALF_UP);
				message = MessageFormat.format(message, value, minimum,
						String.valueOf(minPlusStep), String.valueOf(this.getMaximum()));
				}
				throw new ValidationException(message);
			}
		}
		catch (NumberFormatException e) {
			throw new ValidationException();
		}

	}

}

/*
 * Spinner model that keeps its value as a BigDecimal so decimal steps avoid binary rounding, while
 * the step size and bounds stay in the superclass as doubles. setValue replaces the value and
 * notifies listeners. The next and previous values come from advance, which snaps to the step
 * grid, rounds to the scale, and wraps or clamps at the bounds.
 */
package com.nokia.widgets.spinner;

import java.math.BigDecimal;

import javax.swing.SpinnerNumberModel;

public class DecimalSpinnerNumberModel extends SpinnerNumberModel {
	/**
	 * Held here rather than in the superclass, so getValue and getNumber return it; null means
	 * empty.
	 */
	private BigDecimal value;
	private int scale;
	private boolean wrap = false;

	public DecimalSpinnerNumberModel(double value, double minimum, double maximum, double stepSize, int scale) {
		this(value, minimum, maximum, stepSize, scale, false);
	}

	public DecimalSpinnerNumberModel(double value, double minimum, double maximum, double stepSize, int scale, boolean wrap) {
		super(value, minimum, maximum, stepSize);
		this.value = BigDecimal.valueOf(value);
		this.scale = scale;
		this.wrap = wrap;
	}
	
	public int getScale(){
		return scale;
	}
	
	public boolean isWrap(){
		return wrap;
	}

	@Override
	public void setValue(Object value) {
		if ((value == null) && (this.value == null)) {
			return;
		}
		// BigDecimal.equals also compares scale, so 1.0 and 1.00 count as different. A Double
		// never equals the stored BigDecimal, so it always replaces the value.
		if ((value != null) && value.equals(this.value)) {
			return;
		}
		if (value instanceof Double) {
			this.value = BigDecimal.valueOf(((Double) value).doubleValue());
			fireStateChanged();
			return;
		}
		if (value instanceof BigDecimal) {
			this.value = (BigDecimal) value;
			fireStateChanged();
			return;
		}
		// Null clears the value. Any other type falls through with no change and no notification.
		if (value == null) {
			this.value = null;
			fireStateChanged();
			return;
		}
	}

	public Object getValue() {
		return value;
	}

	public Number getNumber() {
		return value;
	}

	public Object getNextValue() {
		if (value == null) {
			return getMinimum();
		}

		return advance(1);
	}

	public Object getPreviousValue() {
		if (value == null) {
			return getMaximum();
		}

		return advance(-1);
	}

	// Steps in the given direction and snaps the result to the step grid anchored at the minimum.
	private BigDecimal advance(int dir) {

		BigDecimal newVal = ((BigDecimal) getValue());
		// These casts rely on the step, minimum and maximum being Double, which is how the
		// constructor stores them.
		BigDecimal step = BigDecimal.valueOf(((Double) getStepSize()).doubleValue());
		BigDecimal max = BigDecimal.valueOf(((Double) getMaximum()).doubleValue());
		BigDecimal min = BigDecimal.valueOf(((Double) getMinimum()).doubleValue());
		newVal = newVal.add(step.multiply(BigDecimal.valueOf(dir)));
		// Example with minimum 0 and step 0.5: stepping up from 1.3 gives 1.8, with remainder 0.3,
		// so the result snaps down to 1.5. Stepping down gives 0.8, with remainder 0.3, so it is
		// raised by 0.2 to 1.0.
		BigDecimal offset = newVal.subtract(min);
		BigDecimal remainder = offset.remainder(step);
        if (remainder.compareTo(BigDecimal.ZERO) != 0) {
            if (dir > 0) {
                if (remainder.compareTo(BigDecimal.ZERO) > 0) {
                    newVal = newVal.subtract(remainder);
                } else {
                    newVal = newVal.subtract(step.add(remainder));
                }
            } else {
                if (remainder.compareTo(BigDecimal.ZERO) > 0) {
                    newVal = newVal.add(step.subtract(remainder));
                } else {
                    newVal = newVal.subtract(remainder);
                }
            }
        }
		newVal = newVal.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
		if ((max != null) && (max.compareTo(newVal) < 0)) {
			return wrap ? min : null;
		}
		// Below the minimum, a downward step wraps to the maximum or returns null, while an upward
		// step clamps to the minimum.
		if ((min != null) && (min.compareTo(newVal) > 0)) {
			if (dir < 0) {
				return wrap ? max : null;
			} else {
				return min;
			}
		}
		return newVal;
	}
}

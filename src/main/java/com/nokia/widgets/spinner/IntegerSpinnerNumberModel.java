package com.nokia.widgets.spinner;

import javax.swing.SpinnerNumberModel;

public class IntegerSpinnerNumberModel extends SpinnerNumberModel {
	private Integer value;
	private boolean wrap = false;

	public IntegerSpinnerNumberModel(int value, int minimum, int maximum, int stepSize) {
		this(value, minimum, maximum, stepSize, false);
	}

	public IntegerSpinnerNumberModel(int value, int minimum, int maximum, int stepSize, boolean wrap) {
		super(value, minimum, maximum, stepSize);
		this.value = Integer.valueOf(value);
		this.wrap = wrap;
	}

	public IntegerSpinnerNumberModel() {
		super(Integer.valueOf(0), null, null, Integer.valueOf(1));
		value = Integer.valueOf(0);
	}
	
	public boolean isWrap(){
		return wrap;
	}

	@Override
	public void setValue(Object value) {
		if ((value == null) && (this.value == null)) {
			return;
		}
		if ((value != null) && value.equals(this.value)) {
			return;
		}
		if (value instanceof Integer) {
			this.value = (Integer) value;
			fireStateChanged();
			return;
		}
		if (value == null) {
			this.value = null;
			fireStateChanged();
			return;
		}

		// Apart from Integer and null, only String input is parsed; any other type is ignored.
		if (!(value instanceof String)) {
			return;
		}

		String val = (String) value;

		// Empty text clears the value and fires a change only if a value was set.
		if ("".equals(val)) {
			if (this.value != null) {
				this.value = null;
				fireStateChanged();
			}

			return;
		}

		try {
			this.value = Integer.valueOf(value.toString());
			fireStateChanged();
		} catch (NumberFormatException e) {
			// unparsable text leaves the value unchanged
		}

	}

	public Number getNumber() {
		return value;
	}

	@Override
	public Comparable<Integer> getMaximum() {
		return (Integer) super.getMaximum();
	}

	public Object getValue() {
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
	private Integer advance(int dir) {
		Integer newVal = Integer.valueOf(value.intValue() + getStepSize().intValue() * dir);
		// The grid is anchored at the minimum, or at zero when there is no minimum.
		int offset = value.intValue();

		if (getMinimum() instanceof Integer) {
			offset -= ((Integer) getMinimum()).intValue();
		}
		
		// Example with minimum 0 and step 5: stepping up from 7 gives 12, with remainder 2, so the
		// result snaps to 10. Stepping down gives 2, which is raised by 3 to 5.
		Integer rem = offset % getStepSize().intValue();
		if (rem != 0) {
			if (dir > 0) {
				newVal -= rem;
			} else {
				newVal += getStepSize().intValue() - rem;
			}
		}

		if (getMaximum() != null) {
			if (getMaximum().compareTo(newVal) < 0) {
				return wrap ? (Integer) getMinimum() : null;
			}
		}

		// Below the minimum, a downward step wraps to the maximum or yields null, while an upward
		// step clamps to the minimum.
		if (getMinimum() != null) {
			if (((Integer) getMinimum()).compareTo(newVal) > 0) {
				if (dir < 0) {
					return wrap ? (Integer) getMaximum() : null;
				}
				return (Integer) getMinimum();
			}
		}

		return newVal;
	}
}

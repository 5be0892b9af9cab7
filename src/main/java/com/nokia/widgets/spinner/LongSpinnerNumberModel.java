package com.nokia.widgets.spinner;

import javax.swing.SpinnerNumberModel;

public class LongSpinnerNumberModel extends SpinnerNumberModel {
	/**
	 * Held here rather than in the superclass. Null means empty, and then next and previous return
	 * the minimum or maximum.
	 */
	private Long value;
	private boolean wrap = false;

	public LongSpinnerNumberModel(long value, long minimum, long maximum, long stepSize) {
		this(value, minimum, maximum, stepSize, false);
	}

	public LongSpinnerNumberModel(long value, long minimum, long maximum, long stepSize, boolean wrap) {
		super(new Long(value), new Long(minimum), new Long(maximum), new Long(stepSize));
		this.value = value;
		this.wrap = wrap;
	}

	public LongSpinnerNumberModel() {
		super(Long.valueOf(0), null, null, Long.valueOf(1));
		value = Long.valueOf(0);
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
		if (value instanceof Long) {
			this.value = (Long) value;
			fireStateChanged();
			return;
		}
		if (value == null) {
			this.value = null;
			fireStateChanged();
			return;
		}

		if (!(value instanceof String)) {
			return;
		}

		String val = (String) value;

		// Empty text clears the value and notifies listeners only when a value was set.
		if ("".equals(val)) {
			if (this.value != null) {
				this.value = null;
				fireStateChanged();
			}

			return;
		}

		try {
			this.value = Long.valueOf(value.toString());
			fireStateChanged();
		} catch (NumberFormatException e) {
			// unparsable text leaves the value unchanged
		}

	}

	public Number getNumber() {
		return value;
	}

	@Override
	public Comparable<Long> getMaximum() {
		return (Long) super.getMaximum();
	}
	
	@Override
	public Comparable<Long> getMinimum() {
		return (Long) super.getMinimum();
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
	private Long advance(long dir) {
		Long newVal = Long.valueOf(value.longValue() + getStepSize().longValue() * dir);
		// This is the offset from the minimum, or from zero when there is no lower bound. Its
		// remainder by the step tells how far the old value sits off the grid.
		long offset = value.longValue();

		if (getMinimum() instanceof Long) {
			offset -= ((Long) getMinimum()).longValue();
		}
		
		Long rem = offset % getStepSize().longValue();
		if (rem != 0) {
			// Example with minimum 1 and step 10: stepping up from 15 gives 25, less remainder 4,
			// so 21. Stepping down gives 5, plus 6, so 11.
			if (dir > 0) {
				newVal -= rem;
			} else {
				newVal += getStepSize().longValue() - rem;
			}
		}

		if (getMaximum() != null) {
			// Above the maximum, the result wraps to the minimum or is null.
			if (getMaximum().compareTo(newVal) < 0) {
				return wrap ? (Long) getMinimum() : null;
			}
		}

		if (getMinimum() != null) {
			if (getMinimum().compareTo(newVal) > 0) {
				if (dir < 0) {
					return wrap ? (Long) getMaximum() : null;
				}
				return (Long) getMinimum();
			}
		}

		return newVal;
	}
}

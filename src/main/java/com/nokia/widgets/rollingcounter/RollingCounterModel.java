/*
 * Range model whose constructor takes minimum, maximum, value and passes them on as value,
 * minimum, maximum.
 */
package com.nokia.widgets.rollingcounter;

import com.nokia.widgets.numberrangemodel.NumberRangeModel;

public class RollingCounterModel<T extends Number> extends NumberRangeModel<T> {
 

    public RollingCounterModel(T minimum, T maximum, T value) {
	super(value, minimum, maximum);
    }

}

/*
 * Adapts NumberRangeModel to take minimum, value and maximum in that order by passing them to the
 * superclass constructor reordered.
 */
package com.nokia.widgets.speedometer;

import com.nokia.widgets.numberrangemodel.NumberRangeModel;

public class SpeedometerModel<T extends Number> extends NumberRangeModel<T> {
    public SpeedometerModel(T minimum, T value, T maximum) {
        super(value, minimum, maximum);
    }
}

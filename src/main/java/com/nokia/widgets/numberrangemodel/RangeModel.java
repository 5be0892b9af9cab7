/*
 * Read and write access to a minimum, maximum and current Number, plus registration of Swing
 * change listeners.
 */
package com.nokia.widgets.numberrangemodel;

import javax.swing.event.ChangeListener;

public interface RangeModel<T extends Number> {

    T getMinimum();

    void setMinimum(T minimum);

    T getMaximum();

    void setMaximum(T maximum);

    T getValue();

    void setValue(T value);

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}

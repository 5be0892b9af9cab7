/*
 * Holds a numeric value between a minimum and a maximum and tells registered Swing change
 * listeners when any of the three changes. The constructor, setMinimum and setMaximum reject a
 * pair where the maximum is below the minimum. The value itself is stored without any comparison
 * to the bounds. Each setter stores the new field first and then fires only if it is not equals()
 * to the previous one. Listeners are notified through fireStateChanged, which reuses one lazily
 * created ChangeEvent.
 */
package com.nokia.widgets.numberrangemodel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class NumberRangeModel<T extends Number> implements RangeModel<T> {

    /**
     * Holds listeners as (class, listener) pairs in a flat array, which fireStateChanged walks two
     * entries at a time.
     */
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * Created on the first notification and reused for every later one; its source is always this
     * model.
     */
    protected transient ChangeEvent changeEvent = null;

    private T minimum;
    private T maximum;
    private T value;

    /**
     * Built once at class load by running the stored text through decrypt; it is the message of
     * every range exception here.
     */
    private final static String rangeErrorMessage = decrypt("F\002GKCf\010\021XNa\013T\020\017b\015ICBz\001\021\026\017b\005_CBz\001");
    // "Invalid range: maximum < minimum"

    public NumberRangeModel(T value, T minimum, T maximum) {
        // The bounds are compared as doubles, so mixed widths still compare; min 5, max 3 throws,
        // and min 4, max 4 is accepted. Written as a negated >=, a NaN bound fails the test and is
        // rejected too.
        if (!(maximum.doubleValue() >= minimum.doubleValue())) {
            throw new IllegalArgumentException(rangeErrorMessage);
        }
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Reverses the character obfuscation of the embedded message text.
     */
    private static String decrypt(String text) {
        // Each character is XORed with one of five fixed keys chosen by its position modulo 5, so
        // position 7 uses the case-2 key. Applying the same routine twice gives back the input.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned so the result shares the pooled instance of any equal literal.
        return new String(chars).intern();
    }

    @Override
    public T getMinimum() {
        return minimum;
    }

    @Override
    public void setMinimum(T minimum) {
        // The old bound is captured before the check so that a rejected call leaves the field
        // unchanged and fires nothing.
        Number oldMin = this.minimum;
        try {
            if (!(this.maximum.doubleValue() >= minimum.doubleValue())) {
                throw new IllegalArgumentException(rangeErrorMessage);
            }
            this.minimum = minimum;
            // Setting a bound equal to the current one stores it but notifies no one.
            if (!oldMin.equals(this.minimum)) {
                fireStateChanged();
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public T getMaximum() {
        return maximum;
    }

    @Override
    public void setMaximum(T maximum) {
        Number oldMax = this.maximum;
        try {
            if (!(maximum.doubleValue() >= this.minimum.doubleValue())) {
                throw new IllegalArgumentException(rangeErrorMessage);
            }
            this.maximum = maximum;
            if (!oldMax.equals(this.maximum)) {
                fireStateChanged();
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public void setValue(T newValue) {
        // Unlike the bound setters, no range check is made before the new value replaces the old
        // one.
        Number oldValue = this.value;
        try {
            this.value = newValue;
            if (!oldValue.equals(this.value)) {
                fireStateChanged();
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    @Override
    public void removeChangeListener(ChangeListener listener) {
        listenerList.remove(ChangeListener.class, listener);
    }

    /**
     * Notifies all listeners that have registered interest for notification on
     * this event type.
     */
    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // Starts at the last pair and steps back by two, so the most recently added listener is
        // notified first. Index i holds the class and i + 1 holds the listener.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }
}

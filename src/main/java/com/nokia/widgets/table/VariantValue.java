package com.nokia.widgets.table;

/**
 * Column class for cells shown by the look and feel's size-variant renderer.
 */
public class VariantValue {
    private final Object value;

    public VariantValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }
}

package com.nokia.widgets.table;

/**
 * Column class for cells shown by the look and feel's size-variant renderer.
 */
public class VariantValue {
}

package com.nokia.laf.borders;

/**
 * An empty border that keeps the given padding around a component.
 */
public class PaddedBorder extends AbstractInsetsBorder {

    /**
     * Creates the border with the default padding of 2 pixels on each side.
     */
    public PaddedBorder() {
        super();
    }

    public PaddedBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }
}

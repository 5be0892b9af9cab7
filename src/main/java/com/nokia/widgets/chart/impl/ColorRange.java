package com.nokia.widgets.chart.impl;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * A range of weights, from and to included, and the colour it is drawn in.
 */
public class ColorRange {
    private final BigDecimal from;
    private final BigDecimal to;
    private final Color color;

    public ColorRange(BigDecimal from, BigDecimal to, Color color) {
        this.from = from;
        this.to = to;
        this.color = color;
    }

    public boolean contains(BigDecimal value) {
        return value != null && from.compareTo(value) <= 0 && value.compareTo(to) <= 0;
    }

    public Color getColor() {
        return color;
    }
}

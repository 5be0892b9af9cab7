package com.nokia.widgets.chart;

/**
 * The range and tick count a {@link Summarizer} found for a list of values.
 */
public class Summary {
    private final double min;
    private final double max;
    private final int tickCount;

    public Summary(double min, double max, int tickCount) {
        this.min = min;
        this.max = max;
        this.tickCount = tickCount;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public int getTickCount() {
        return tickCount;
    }
}

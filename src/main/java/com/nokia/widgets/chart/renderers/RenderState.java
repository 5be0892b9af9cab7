package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.Chart;

/**
 * The chart a renderer was initialised for.
 */
public class RenderState {
    private final Chart chart;

    public RenderState(Chart chart) {
        this.chart = chart;
    }
}

package com.nokia.widgets.chart;

/**
 * Listens to the changes of an axis.
 */
public interface ChartHost {
    void onAxisChanged(Axis axis);
}

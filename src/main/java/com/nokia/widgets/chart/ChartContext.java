package com.nokia.widgets.chart;

import java.awt.Rectangle;
import java.awt.Shape;

/**
 * The plot as the renderers see it: value to pixel mapping, plot area, labels and tooltips.
 */
public interface ChartContext {
    double toScreenX(Object value);

    double toScreenY(Object value);

    Rectangle getPlotArea();

    void drawLabel(Object start, Object end, String text);

    void addToolTipArea(Shape shape, String text);
}

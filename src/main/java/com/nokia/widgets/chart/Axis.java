package com.nokia.widgets.chart;

import java.util.List;

import javax.swing.text.InternationalFormatter;

/**
 * An axis of a chart: orientation (0 left y, 1 right y, 2 x), range, tick count and formatter.
 */
public interface Axis {
    int getOrientation();

    Object getMax();

    Object getMin();

    void setMax(Object max);

    void setMin(Object min);

    int getTickCount();

    void setTickCount(int count);

    InternationalFormatter getFormatter();

    void setFormatter(InternationalFormatter formatter);

    List getDataPoints();
}

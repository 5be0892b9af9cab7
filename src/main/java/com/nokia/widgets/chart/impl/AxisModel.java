/*
 * Holds an axis's orientation, label, decimals, range, tick count, formatter, category values and
 * two lists of marked ranges. Each setter and each add method stores its value first and then
 * calls fireChanged. That method hands this model to every registered ChartHost unless the
 * adjusting flag is set. Listeners are called in the order they were added, and a listener added
 * twice is called twice.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.ChartHost;
import com.nokia.widgets.chart.data.DataSeries;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.InternationalFormatter;

/**
 * The model of a chart axis. It tells its listeners of each change, except while it is being adjusted
 * (the renderers set the range of the y axis while they paint).
 */
public class AxisModel implements Axis {
    private int orientation;
    private String axisLabel;
    private int decimals;
    private List values;
    private Object max;
    private Object min;
    private int tickCount;
    private InternationalFormatter formatter;
    /**
     * Only fireChanged reads this flag, so values set while adjusting are still stored; they are
     * just not announced.
     */
    private boolean adjusting;
    /**
     * Duplicates are allowed, and removeAxisListener takes out only the first matching entry.
     */
    private final List<ChartHost> listeners = new ArrayList<ChartHost>();
    private final List<DataPoint> dataPoints = new ArrayList<DataPoint>();
    private final List<PointMark> pointMarks = new ArrayList<PointMark>();

    public AxisModel() {
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    /**
     * This setter fires even when the new value equals the old one, and so do all the other
     * setters.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        fireChanged();
    }

    public String getAxisLabel() {
        return axisLabel;
    }

    public void setAxisLabel(String axisLabel) {
        this.axisLabel = axisLabel;
        fireChanged();
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
        fireChanged();
    }

    /** The values of a category axis, or null for a ranged axis. */
    public List getValues() {
        return values;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it reach the axis
     * without any notification.
     */
    public void setValues(List values) {
        this.values = values;
        fireChanged();
    }

    @Override
    public Object getMax() {
        return max;
    }

    @Override
    public void setMax(Object max) {
        this.max = max;
        fireChanged();
    }

    @Override
    public Object getMin() {
        return min;
    }

    @Override
    public void setMin(Object min) {
        this.min = min;
        fireChanged();
    }

    @Override
    public int getTickCount() {
        return tickCount;
    }

    @Override
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        fireChanged();
    }

    @Override
    public InternationalFormatter getFormatter() {
        return formatter;
    }

    @Override
    public void setFormatter(InternationalFormatter formatter) {
        this.formatter = formatter;
        fireChanged();
    }

    /** While adjusting, changes are not told to the listeners (nor when the adjusting ends). */
    public void setAdjusting(boolean adjusting) {
        // After this is set back to false, the next firing change lets listeners see every field,
        // including those set while adjusting.
        this.adjusting = adjusting;
    }

    public void addAxisListener(ChartHost listener) {
        listeners.add(listener);
    }

    public void removeAxisListener(ChartHost listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the live list with a narrower type than Axis declares; adding to it directly skips
     * fireChanged, unlike addDataPoint.
     */
    @Override
    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public void addDataPoint(Object start, Object end) {
        dataPoints.add(new DataPoint(start, end));
        fireChanged();
    }

    /**
     * This is also the live list, so direct edits go unannounced.
     */
    public List<PointMark> getPointMarks() {
        return pointMarks;
    }

    public void addPointMark(Object start, Object end, Object style) {
        pointMarks.add(new PointMark(start, end, style));
        fireChanged();
    }

    private void fireChanged() {
        if (adjusting) {
            return;
        }
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException. A listener removed mid-loop still gets this
        // round.
        for (ChartHost listener : new ArrayList<ChartHost>(listeners)) {
            listener.onAxisChanged(this);
        }
    }

    /**
     * A range along the axis.
     */
    public static class AxisMark {
        /**
         * The bounds are neither checked nor ordered, and they may be of any type the axis uses.
         */
        private final Object start;
        private final Object end;

        public AxisMark(Object start, Object end) {
            this.start = start;
            this.end = end;
        }

        public Object getStart() {
            return start;
        }

        public Object getEnd() {
            return end;
        }
    }

    /**
     * A labelled range of x values.
     */
    public static class DataPoint extends AxisMark {
        private DataSeries seriesRef;

        public DataPoint(Object start, Object end) {
            super(start, end);
        }

        public DataSeries getSeriesRef() {
            return seriesRef;
        }
    }

    /**
     * A marked range with a style.
     */
    public static class PointMark extends AxisMark {
        private Object style;

        /**
         * With this constructor the style stays null.
         */
        public PointMark(Object start, Object end) {
            super(start, end);
        }

        public PointMark(Object start, Object end, Object style) {
            super(start, end);
            this.style = style;
        }

        public Object getStyle() {
            return style;
        }
    }
}

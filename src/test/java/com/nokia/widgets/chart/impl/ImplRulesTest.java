/*
 * Checks four chart behaviours. An axis model sends no listener notification for a change made
 * while it is adjusting. A series view built from zipped label and value pairs keeps a limits
 * array with one value per point. setValues throws IllegalArgumentException when given two values
 * for a one-point series. A vertical axis label reports a preferred size taller than it is wide.
 */
package com.nokia.widgets.chart.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.widgets.chart.renderers.PointRenderer;

import java.awt.Color;
import java.awt.Dimension;

import org.junit.Test;

public class ImplRulesTest {

    @Test
    public void anAxisIsQuietWhileItIsAdjusted() {
        // One-element array so the lambda can increment the count; a captured local int would have
        // to be effectively final.
        final int[] changes = new int[1];
        AxisModel axis = new AxisModel();
        axis.addAxisListener(a -> changes[0]++);
        axis.setAdjusting(true);
        axis.setMax(Double.valueOf(10));
        // Ending the adjustment sends no notification for the change made during it, so the count
        // stays 0.
        axis.setAdjusting(false);
        assertEquals(0, changes[0]);

        // Once adjusting is over, a single set notifies once.
        axis.setMax(Double.valueOf(20));
        assertEquals(1, changes[0]);
    }

    @Test
    public void aSeriesViewTakesOneValuePerPoint() {
        Object[][] pairs = SeriesView.zipPairs(new Object[] { "Jan", "Feb" }, new Object[] { 1.0, 2.0 });
        Object[] limits = { 1.5, 1.5 };
        SeriesView view = new SeriesView(pairs, true, new PointRenderer(), Color.RED, "North", limits, null, null);

        assertEquals(2, view.getSeries().getPointCount());
        assertEquals(limits, view.getSeries().getValues());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aSeriesViewRejectsTooFewValues() {
        SeriesView view = new SeriesView(SeriesView.zipPairs(new Object[] { "Jan" }, new Object[] { 1.0 }), true,
                new PointRenderer(), Color.RED, "North", null, null, null);
        // Two values for a series of one point: the test passes only if this call throws
        // IllegalArgumentException.
        view.setValues(new Object[] { 1.0, 2.0 });
    }

    @Test
    public void aVerticalAxisLabelIsTallerThanWide() {
        // With false as the second argument the label is expected to stand its text upright, so
        // its preferred height exceeds its width.
        AxisLabel label = new AxisLabel("Units per month", false, null);
        Dimension size = label.getPreferredSize();

        assertTrue(size.height > size.width);
    }
}

/*
 * Checks how AxisScale builds an Axis from data. A range of doubles gets a minimum, a rounded
 * maximum, a tick count and a number formatter, and dates give an axis with a DateFormatter that
 * keeps the dates as its values. Values that are not floating point are rejected, and with
 * statistics on the range is rounded outward to a step. The statistics switch is static, so it is
 * reset after each test.
 */
package com.nokia.widgets.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.text.DateFormatter;

import org.junit.After;
import org.junit.Test;

public class AxisScaleTest {

    /**
     * Returns a mutable list holding the given values.
     */
    private static List<Object> values(Object... v) {
        return new ArrayList<Object>(Arrays.asList(v));
    }

    /**
     * Axis bounds come back as Object and are read here as doubles.
     */
    private static double max(Axis axis) {
        return ((Number) axis.getMax()).doubleValue();
    }

    private static double min(Axis axis) {
        return ((Number) axis.getMin()).doubleValue();
    }

    /**
     * Turned off after every test, so a test that switched statistics on cannot change the ranges
     * of the next one.
     */
    @After
    public void plainRanges() {
        AxisScale.setUseStatistics(false);
    }

    @Test
    public void aRangeOfNumbersGetsANiceMaximumTicksAndAFormatter() throws Exception {
        Axis axis = AxisScale.createRangedChart(0, "Units", values(7.3, 0.0, 2.5));

        // the maximum splits into at most 11 equal steps (7.7 = 11 x 0.7); a left axis shows 11 ticks
        assertEquals(0.0, min(axis), 0.0);
        assertEquals(7.7, max(axis), 1e-12);
        assertEquals(11, axis.getTickCount());
        // The formatter prints the maximum with its one decimal.
        assertEquals("7.7", axis.getFormatter().valueToString(7.7));
    }

    @Test
    public void smallValuesAreFormattedWithTheirDecimals() throws Exception {
        Axis axis = AxisScale.createRangedChart(0, "Share", values(0.0, 0.0073));

        // 0.0073 scales like 7.3 in thousandths, giving 0.0077; the formatter rounds that to three
        // decimals, "0.008".
        assertEquals(0.0077, max(axis), 1e-12);
        assertEquals("0.008", axis.getFormatter().valueToString(0.0077));
    }

    @Test
    public void negativeAndPositiveValuesSpanBothSides() {
        Axis axis = AxisScale.createRangedChart(0, "Delta", values(-3.0, 5.0));

        // -3 and 5 widen to -4 and 6; 11 ticks make 10 steps of 1.
        assertEquals(-4.0, min(axis), 0.0);
        assertEquals(6.0, max(axis), 0.0);
        assertEquals(11, axis.getTickCount());
    }

    @Test
    public void noValuesGiveTheDefaultRange() {
        // An empty list gives the range 0 to 0.1 with 2 ticks, one at each end.
        Axis axis = AxisScale.createRangedChart(0, "Units", values());

        assertEquals(0.0, min(axis), 0.0);
        assertEquals(0.1, max(axis), 0.0);
        assertEquals(2, axis.getTickCount());
    }

    @Test
    public void datesMakeACategoryAxisWithADateFormatter() {
        Date d1 = new Date(0);
        Date d2 = new Date(86400000L);
        Axis axis = AxisScale.createDateChart(2, "Day", Arrays.asList(d1, d2));

        // One tick for each of the two dates.
        assertEquals(2, axis.getTickCount());
        assertTrue(axis.getFormatter() instanceof DateFormatter);
        // Cast to the impl AxisModel to read the dates it keeps, in their given order.
        assertEquals(Arrays.asList(d1, d2), ((com.nokia.widgets.chart.impl.AxisModel) axis).getValues());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aRangedAxisTakesOnlyFloatingValues() {
        // Long values are not floating point, so creating the ranged axis throws
        // IllegalArgumentException.
        AxisScale.createRangedChart(0, "Units", values(1L, 2L));
    }

    @Test
    public void statisticsRoundTheRangeOutwardToANiceStep() {
        AxisScale.setUseStatistics(true);
        // 0.4 to 7.3 rounds outward to 0 and 8; 9 ticks make 8 steps of 1.
        Axis axis = AxisScale.createRangedChart(0, "Units", values(0.4, 7.3));

        assertEquals(0.0, min(axis), 0.0);
        assertEquals(8.0, max(axis), 0.0);
        assertEquals(9, axis.getTickCount());
    }
}

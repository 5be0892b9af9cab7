/*
 * Checks two rules of the chart data classes: a series title may be used only once in a set, and a
 * series' flat list of x, y values must have an even length.
 */
package com.nokia.widgets.chart.data;

import org.junit.Test;

public class DataSetTest {

    private static DataSeries series(String title, double... xy) {
        return DataSeries.createSeries(title, xy);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aTitleIsUsedOnceInASet() {
        new DataSet(series("A", 1, 2)).addSeries(series("A", 3, 4));
    }

    @Test(expected = IllegalArgumentException.class)
    public void valuesComeInPairs() {
        series("A", 1, 2, 3);
    }
}

/*
 * Checks the chart data model without drawing anything. A DataSet refuses a repeated series title,
 * and series values must come as x, y pairs. Records with equal text x share one series, and a
 * DataSeries2 built on a series keeps its points and colour. A weight makes two records unequal,
 * getMaxY handles all-negative values, and sort orders series by their dates.
 */
package com.nokia.widgets.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.util.Arrays;
import java.util.Date;

import com.nokia.widgets.chart.renderers.NoOpRenderer;

import org.junit.Test;

public class DataSetTest {

    /**
     * Passes the values straight on, read as alternating x and y, so 1, 2 is one point.
     */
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

    @Test
    public void recordsWithTheSameTextXShareOneSeries() {
        // Jan appears twice, so its two records form one series of 2 points and Feb forms a second
        // series, 2 in all.
        DataSet set = DataSet.fromRecords(Arrays.asList(
                new DataRecord("Jan", 1.0), new DataRecord("Feb", 2.0), new DataRecord("Jan", 3.0)));

        assertEquals(2, set.getSeriesCount());
        assertEquals(2, set.findSeries("Jan").getPointCount());
    }

    @Test
    public void aSeriesLinkedToARendererKeepsItsPointsAndColour() {
        DataSeries source = DataSeries.createSeries("A", Color.RED, new double[][] { { 1, 2 }, { 3, 4 } });
        DataSeries2 linked = new DataSeries2(source, new NoOpRenderer());

        assertEquals(source.getPoints(), linked.getPoints());
        assertEquals(Color.RED, linked.getPrimaryColor());
    }

    @Test
    public void aWeightedRecordDiffersFromTheSameRecordWithoutWeight() {
        assertNotEquals(new DataRecord(1.0, 2.0, 5.0), new DataRecord(1.0, 2.0));
    }

    @Test
    public void theMaximumOfNegativeValuesIsTheLargestOfThem() {
        // The pairs are (1, -3) and (2, -5), so the largest y is -3, not 0.
        assertEquals(-3.0, series("A", 1, -3, 2, -5).getMaxY(), 0.0);
    }

    @Test
    public void sortingPutsTheSeriesWithTheLaterDatesFirst() {
        DataSeries older = DataSeries.createSeries("Older", Arrays.asList("Jan"), Arrays.asList(new Date(1000000000000L)));
        DataSeries newer = DataSeries.createSeries("Newer", Arrays.asList("Jan"), Arrays.asList(new Date(1700000000000L)));
        DataSet set = new DataSet(new DataSeries[] { older, newer });
        set.sort();

        assertEquals(Arrays.asList(newer, older), set.getSeries());
    }
}

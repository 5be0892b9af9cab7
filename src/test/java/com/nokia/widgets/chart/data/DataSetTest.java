package com.nokia.widgets.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataSetTest {

    private static DataSeries series(String title, double... xy) {
        return DataSeries.createSeries(title, xy);
    }

    @Test
    public void listenersHearOfAddedChangedAndRemovedSeries() {
        final List<String> events = new ArrayList<String>();
        DataSet set = new DataSet();
        set.addListener(new SeriesListener() {
            @Override
            public void onSeriesAdded(DataSet dataSet, DataSeries s) {
                events.add("added " + s.getTitle());
            }

            @Override
            public void onSeriesRemoved(DataSet dataSet, DataSeries s) {
                events.add("removed " + s.getTitle());
            }

            @Override
            public void onSeriesChanged(DataSet dataSet, DataSeries s) {
                events.add("changed " + s.getTitle());
            }
        });
        DataSeries a = series("A", 1, 2);
        set.addSeries(a);
        a.addPoint(new DataRecord(3.0, 4.0));
        set.removeSeries("A");

        assertEquals("[added A, changed A, removed A]", events.toString());
    }

    @Test
    public void aTitleIsUsedOnceInASet() {
        DataSet set = new DataSet(series("A", 1, 2));
        try {
            set.addSeries(series("A", 3, 4));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().length() > 0);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void valuesComeInPairs() {
        series("A", 1, 2, 3);
    }
}

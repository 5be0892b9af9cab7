/*
 * Callbacks a DataSet makes when a series is added, removed or changes internally.
 */
package com.nokia.widgets.chart.data;

public interface SeriesListener {
   void onSeriesAdded(DataSet dataSet, DataSeries series);

   void onSeriesRemoved(DataSet dataSet, DataSeries series);

   void onSeriesChanged(DataSet dataSet, DataSeries series);
}

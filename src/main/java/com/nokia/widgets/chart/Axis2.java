package com.nokia.widgets.chart;

import com.nokia.widgets.chart.data.DataSeries;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.List;

/**
 * The renderer that a series carries: it draws the series of its group in the plot and their legend icon.
 */
public interface Axis2 {
    void init(Chart chart);

    void prepare(List<DataSeries> series);

    void drawSeries(List<DataSeries> series, Graphics2D g, ChartContext context);

    void drawLines(List<DataSeries> series, Graphics2D g, ChartContext context);

    Image createLegendIcon(DataSeries series, Dimension size);
}

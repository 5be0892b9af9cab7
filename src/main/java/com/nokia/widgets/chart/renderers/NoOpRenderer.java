/*
 * Chart renderer that paints nothing, offers no legend icon, and receives mouse motion events
 * without reacting to them.
 */
package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.data.DataSeries;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

public class NoOpRenderer extends AbstractChartRenderer implements MouseMotionListener {
    public NoOpRenderer() {
    }

    @Override
    public void drawSeries(List<DataSeries> series, Graphics2D g2, ChartContext context) {}

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        // Returns null instead of an image, so no series gets a legend icon from this renderer.
        return null;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }
}

package com.nokia.widgets.chart.impl;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel that holds the legend items of a chart.
 */
public class LegendPanel extends JPanel {
    private final ModelProvider chart;

    public LegendPanel(ModelProvider chart, LayoutManager layout) {
        super(layout);
        this.chart = chart;
    }
}

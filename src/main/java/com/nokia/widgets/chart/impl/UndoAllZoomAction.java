/*
 * Action listener that calls ModelProvider.undoZoomOf on its chart with true, where the
 * single-step undo action passes false.
 */
package com.nokia.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Undoes all zooms of a chart.
 */
public class UndoAllZoomAction implements ActionListener {
    private final ModelProvider chart;

    public UndoAllZoomAction(ModelProvider chart) {
        this.chart = chart;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ModelProvider.undoZoomOf(chart, true);
    }
}

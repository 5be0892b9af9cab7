/*
 * Action listener that calls ModelProvider.undoZoomOf on its chart with false, where the undo-all
 * action passes true.
 */
package com.nokia.widgets.chart.impl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Undoes the last zoom of a chart.
 */
public class UndoZoomAction implements ActionListener {
    private final ModelProvider chart;

    public UndoZoomAction(ModelProvider chart) {
        this.chart = chart;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ModelProvider.undoZoomOf(chart, false);
    }
}

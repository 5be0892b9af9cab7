package com.nokia.widgets.chart.impl;

/**
 * Exports a chart's image on the event dispatch thread.
 */
public class ImageExportTask implements Runnable {
    private final ModelProvider chart;
    private final String fileName;

    public ImageExportTask(ModelProvider chart, String fileName) {
        this.chart = chart;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        chart.exportImage(fileName);
    }
}

/*
 * Declares what a caller can do with a chart: read and write keyed properties, fetch an axis by
 * orientation or set one, set a title, clear graphs, render or export it, copy its data, and
 * refresh it.
 */
package com.nokia.widgets.chart;

import java.awt.Image;
import java.util.Map;

import javax.swing.JPanel;

/**
 * A chart: its properties, its axes and the panel that shows it.
 */
public interface Chart {
    Object getProperty(String key);

    void setProperty(String key, Object value);

    Map getProperties();

    JPanel getPanel();

    Axis getAxis(int orientation);

    void setAxis(Axis axis);

    void setAutomaticRepaintEnabled(boolean value);

    void setTitle(Object title);

    void clearGraphs();

    void exportImage(String fileName);

    Image renderToImage();

    void copyDataToClipboard();

    void exportCsv(String filePath);

    void exportCsvDialog();

    void refresh();
}

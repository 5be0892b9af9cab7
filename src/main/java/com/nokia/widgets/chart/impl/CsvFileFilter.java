/*
 * Limits a Swing file chooser to directories and files whose name ends in .csv, in any letter
 * case, and takes the filter's description from the resource bundle.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.widgets.util.ResourceUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and CSV files in the chart's export dialog.
 */
public class CsvFileFilter extends FileFilter {
    private final ModelProvider chart;

    public CsvFileFilter(ModelProvider chart) {
        this.chart = chart;
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can still move between folders, and lowercasing accepts
        // both DATA.CSV and data.csv.
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".csv");
    }

    @Override
    public String getDescription() {
        return ResourceUtil.getString("CsvFileFilter.description");
    }
}

package com.nokia.widgets.layout;

import java.awt.GridBagConstraints;

/**
 * Grid-bag constraints that walk through the grid: they start in the first
 * cell, and {@link #nextColumn()}, {@link #nextRow()} and {@link #newLine()}
 * move them on, so one object can be used for every child added in turn.
 */
public class GridConstraints extends GridBagConstraints {

    private static final long serialVersionUID = 1L;

    /**
     * Creates constraints for the first cell (0, 0).
     */
    public GridConstraints() {
        gridx = 0;
        gridy = 0;
    }

    /**
     * Goes back to the first column of the current row.
     */
    public void startRow() {
        gridx = 0;
    }

    /**
     * Moves to the cell right after the current one.
     */
    public void nextColumn() {
        gridx += Math.max(1, gridwidth);
    }

    /**
     * Moves to the first column of the next row.
     */
    public void nextRow() {
        gridx = 0;
        gridy += Math.max(1, gridheight);
    }

    /**
     * Moves to the first column of the next row and makes the cell one column wide again.
     */
    public void newLine() {
        nextRow();
        gridwidth = 1;
    }

    /**
     * @param anchor where a child smaller than its cell lies in it
     */
    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    /**
     * @param width the number of columns the cell spans
     */
    public void setGridWidth(int width) {
        this.gridwidth = width;
    }
}

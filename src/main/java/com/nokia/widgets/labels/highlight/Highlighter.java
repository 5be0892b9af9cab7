package com.nokia.widgets.labels.highlight;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the highlighted text ranges of a label, each with its colour.
 */
public class Highlighter {

    private final List<Object[]> highlights = new ArrayList<Object[]>();

    /**
     * Adds a highlighted range.
     *
     * @param index0 start index of the range
     * @param index1 end index of the range (exclusive)
     * @param color colour of the range
     */
    public void addHighlight(int index0, int index1, Color color) {
        highlights.add(new Object[] { Integer.valueOf(index0), Integer.valueOf(index1), color });
    }

    /**
     * Returns the highlighted ranges, each as { start index, end index (exclusive), colour }.
     *
     * @return the ranges in the order they were added
     */
    public List<Object[]> getHighlights() {
        return highlights;
    }

    /**
     * Removes all highlighted ranges.
     */
    public void clear() {
        highlights.clear();
    }
}

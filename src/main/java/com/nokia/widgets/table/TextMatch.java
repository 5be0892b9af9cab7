package com.nokia.widgets.table;

/**
 * A text found in a table cell: the model row and column, where the match starts
 * in the cell's text, and the matched text.
 */
public class TextMatch {
    private final int row;
    private final int column;
    private final int start;
    private final String text;

    public TextMatch(int row, int column, int start, String text) {
        this.row = row;
        this.column = column;
        this.start = start;
        this.text = text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }
}

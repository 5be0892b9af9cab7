/*
 * Decides, for one cell given by row and column, whether it is highlighted.
 */
package com.nokia.widgets.table;

public interface CellHighlightRule {
    boolean isCellHighlighted(int row, int column);
}

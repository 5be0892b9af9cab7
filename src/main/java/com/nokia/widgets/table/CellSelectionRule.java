/*
 * Answers four per-cell questions by row and column: visibility, selectability, ascending and
 * descending.
 */
package com.nokia.widgets.table;

public interface CellSelectionRule {
    boolean isCellVisible(int row, int column);
    boolean isCellSelectable(int row, int column);
    boolean isAscending(int row, int column);
    boolean isDescending(int row, int column);
}

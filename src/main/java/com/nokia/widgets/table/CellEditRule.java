/*
 * Decides, for one cell given by row and column, whether editing is allowed.
 */
package com.nokia.widgets.table;

public interface CellEditRule {
    boolean isCellEditable(int row, int column);
}

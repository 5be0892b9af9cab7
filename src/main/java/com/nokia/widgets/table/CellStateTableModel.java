package com.nokia.widgets.table;

import javax.swing.table.TableModel;

/**
 * Re-statement of {@link TableModel}, except allows for in-line determination on 
 * cell states.
 */
public interface CellStateTableModel extends TableModel {

	/**
	 * 
	 * @param row
	 * @param column
	 * @return Whether the cell is renderable. 
	 */
	public boolean isCellRenderable(int row, int column);
	
	/**
	 * 
	 * @param row
	 * @param column
	 * @return Whether the cell is selectable in the table.
	 */
	public boolean isCellSelectable(int row, int column);
    
    /**
     * 
     * @param row
     * @param column
     * @return Whether the cell is highlighted in the table.
     */
    public boolean isCellHighlighted(int row, int column);
}

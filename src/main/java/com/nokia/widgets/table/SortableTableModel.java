package com.nokia.widgets.table;

import java.util.Comparator;
import java.util.List;

import javax.swing.table.TableModel;

public interface SortableTableModel extends TableModel
{
	// Sort direction constants.
	public static final int NONE = -1;
	public static final int ASCENDING = 1;
	public static final int DESCENDING = 2;
	
	/**
	 * Allows the sorting feature to be temporarily disabled.
	 * @param sortingEnabled 
	 */
	void setSortingEnabled( boolean sortingEnabled );

	/**
	 * Swap two rows.
	 * @param row1 The first row in a pair of rows to be swapped
	 * @param row2 The second row in a pair of rows to be swapped
	 */
	void swapRows(int row1, int row2);

	/**
	 * Convert view/model row index to model/view index.
	 * @param modelToView
	 * @param rowIndex
	 * @return The new index
	 */
	int convertRowIndex(boolean modelToView, int rowIndex);

	/**
	 * @param placeAfterPreviousSort Add as a "secondary" sort column.
	 * @param column Column to sort by.
	 */
	int sortColumn(boolean placeAfterPreviousSort, int column, Comparator directionSwapCheck);

	/**
	 * Convert view/model column index to model/view index.
	 * @param modelToView
	 * @param colIndex
	 * @return The new index
	 */
	int convertColumnIndex(boolean modelToView, int colIndex);

	/**
	 * Moves a row in the table.
	 * @param src 0 based index of the current move position
	 * @param targ 0 based index of the destination row.
	 */
	void moveRow(int src, int targ);

	/**
	 * Move a column within the list of columns.
	 * 
	 * @param src
	 * @param targ
	 */
	void moveColumn(int src, int targ);
	void swapColumns(int first, int second);
	void removeSortColumn(int col);
	void setColumnComparator(int col, Comparator comparator);
	void clearSorting();
	int getSortDirection(int column);
	int getSortColumnCount();
	int getVisibleRowCount();
	int getVisibleColumnCount();
	int getModelRow(int viewRow);
	TableModel getModel();
	int getModelColumn(int viewColumn);
	int getSortPriority(int column);
	int getViewRow(int row);
	boolean isSortColumn(int column);
	void setSortColumn(int column, boolean sortColumn);
	Comparator<?> getSortComparator(int column);
	void refresh();
	void setColumnFilter(ColumnInfo filter);
	ColumnInfo getColumnFilter();
	String getString(int row, int column);
    List<Object> getColumnData(int column);
    int getRowIndexForValue(Object key, int column);
}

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
	 * Sets one of the three sort keys.
	 * @param level 1, 2 or 3: the primary, secondary or tertiary key
	 * @param direction ASCENDING or DESCENDING
	 * @param column The model column to sort by
	 */
	void setSortKey(int level, int direction, int column);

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

	void removeSortColumn(int col);
	void setColumnComparator(int col, Comparator comparator);
	void clearSorting();
	int getSortDirection(int column);
	int getSortColumnCount();
	int getFirstSortColumn();
	int getSecondSortColumn();
	int getThirdSortColumn();
	int getVisibleRowCount();
	int getVisibleColumnCount();
	int getModelRow(int viewRow);
	TableModel getDelegateModel();
	int getModelColumn(int viewColumn);
	int getSortPriority(int column);
	int getViewRow(int row);
	boolean isSortable(int column);
	void setSortable(int column, boolean sortable);
	Comparator<?> getSortComparator(int column);
	void applySort();
	void setRowFilter(ColumnInfo filter);
	ColumnInfo getRowFilter();
	String getDisplayText(int modelRow, int column);
    List<Object> getColumnValues(int column);
    int findRowIndex(Object key, int column);
}

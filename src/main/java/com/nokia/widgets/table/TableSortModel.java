/*
 * Presents a filtered and sorted view of a wrapped table model through two int arrays that map
 * view rows to model rows and back. Delegate events, sort-key edits, filter changes and enabling
 * or disabling sorting all go through resort. resort tells the listeners, rebuilds both maps,
 * fires a data change, then tells the listeners again, so selections can be held in model rows
 * across the change. Calls between beginUpdate and the matching endUpdate only mark a re-sort as
 * pending. It keeps at most three sort keys.
 */
package com.nokia.widgets.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A sorting and filtering view of a {@link TableModel}. The rows that pass the row
 * filter are shown ordered by up to three sort keys; each key compares its column with
 * a null-safe natural comparator ({@link ColumnComparators}) unless one is set for it.
 * <p>
 * Before each re-sort the {@link TableSortListener}s and {@link ModelChangeListener}s
 * are told, so that a table can keep its selection in model rows, and after it they
 * are told again.
 */
public class TableSortModel extends AbstractTableModel implements SortableTableModel, SortEventSource, NotifyingTableModel {
    /**
     * When a column is added as a further key and three keys are already set, sortColumn drops the
     * last one.
     */
    private static final int MAX_SORT_KEYS = 3;

    private final TableModel delegate;
    /**
     * View row i shows model row viewToModel[i], and its length is the number of visible rows.
     */
    private int[] viewToModel = new int[0];
    /**
     * Its length is the delegate's row count, and it holds -1 for model rows the filter hides.
     */
    private int[] modelToView = new int[0];
    /**
     * Each key is {column, direction}; index 0 is the primary key.
     */
    private final List<int[]> sortKeys = new ArrayList<int[]>();
    private final Map<Integer, Comparator> columnComparators = new HashMap<Integer, Comparator>();
    private final Set<Integer> unsortableColumns = new HashSet<Integer>();
    private ColumnInfo rowFilter;
    private boolean sortingEnabled = true;
    private final ValueFormatter formatter = new ValueFormatter();
    private final EventListenerList listeners = new EventListenerList();
    /**
     * updateDepth is the nesting count of beginUpdate calls. sortPending records that a re-sort
     * was asked for while it was above zero.
     */
    private int updateDepth;
    private boolean sortPending;

    public TableSortModel(TableModel delegate) {
        this.delegate = delegate;
        delegate.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                delegateChanged(e);
            }
        });
        // unsorted and unfiltered: subclasses are not set up yet for buildRowMap
        int rowCount = delegate.getRowCount();
        // Identity maps: every delegate row is visible, in model order.
        viewToModel = new int[rowCount];
        modelToView = new int[rowCount];
        for (int i = 0; i < rowCount; i++) {
            viewToModel[i] = i;
            modelToView[i] = i;
        }
    }

    /**
     * Defers re-sorts until the matching {@link #endUpdate()}.
     */
    protected void beginUpdate() {
        updateDepth++;
    }

    /**
     * Ends an update begun by {@link #beginUpdate()}; the last one re-sorts if anything asked for it.
     */
    protected void endUpdate() {
        // Only the outermost endUpdate re-sorts, and only once however many re-sorts were
        // deferred. It goes through applySort, so the event type is FILTER_CHANGED whatever caused
        // the deferral.
        if (--updateDepth == 0 && sortPending) {
            applySort();
        }
    }

    /**
     * @return the comparator that orders the model rows by the sort keys
     */
    protected SortingComparator createComparator(TableModel model) {
        return new SortingComparator(model);
    }

    /**
     * Called before each re-sort, for subclasses that cache per sort.
     */
    protected void reset() {
    }

    private void delegateChanged(TableModelEvent e) {
        // A HEADER_ROW event means the structure changed and column indexes may no longer hold. So
        // it drops the keys, rebuilds without notifying the sort listeners, and fires a structure
        // change.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            sortKeys.clear();
            buildRowMap();
            fireTableStructureChanged();
            return;
        }
        // On inserts, RowModelListeners hear onSourceAdded before the re-sort.
        if (e.getType() == TableModelEvent.INSERT) {
            ModelChangeEvent event = new ModelChangeEvent(this);
            for (RowModelListener l : listeners.getListeners(RowModelListener.class)) {
                l.onSourceAdded(event);
            }
        }
        // Updates and deletes also rebuild the whole map, with the DATA_CHANGED type.
        resort(TableSortEvent.DATA_CHANGED);
    }

    @Override
    public void applySort() {
        resort(TableSortEvent.FILTER_CHANGED);
    }

    private void resort(int type) {
        if (updateDepth > 0) {
            sortPending = true;
            return;
        }
        sortPending = false;
        TableSortEvent sortEvent = new TableSortEvent(this, type);
        ModelChangeEvent changeEvent = new ModelChangeEvent(this);
        // The order is: save selection, onBeforeChange, rebuild, fireTableDataChanged, onChange,
        // onSourceChanged, restore selection. Restoring comes last so it maps saved model rows
        // through the new arrays.
        for (TableSortListener l : listeners.getListeners(TableSortListener.class)) {
            l.saveSelection(sortEvent);
        }
        for (ModelChangeListener l : listeners.getListeners(ModelChangeListener.class)) {
            l.onBeforeChange(changeEvent);
        }
        buildRowMap();
        fireTableDataChanged();
        for (ModelChangeListener l : listeners.getListeners(ModelChangeListener.class)) {
            l.onChange(changeEvent);
        }
        for (RowModelListener l : listeners.getListeners(RowModelListener.class)) {
            l.onSourceChanged(changeEvent);
        }
        for (TableSortListener l : listeners.getListeners(TableSortListener.class)) {
            l.restoreSelection(sortEvent);
        }
    }

    private void buildRowMap() {
        // reset runs first so a subclass can clear per-sort caches before the filter and
        // comparator read values.
        reset();
        int rowCount = delegate.getRowCount();
        List<Integer> rows = new ArrayList<Integer>(rowCount);
        // An inactive or absent filter lets every delegate row through.
        boolean filtering = rowFilter != null && rowFilter.isActive();
        for (int row = 0; row < rowCount; row++) {
            // The filter gets this model, so it can read formatted text through getDisplayText.
            if (!filtering || rowFilter.accept(row, this)) {
                rows.add(row);
            }
        }
        // When sorting is disabled or no keys are set, rows stay in model order, and the keys are
        // kept for later.
        if (sortingEnabled && !sortKeys.isEmpty()) {
            int n = sortKeys.size();
            int[] columns = new int[n];
            int[] directions = new int[n];
            Comparator[] comparators = new Comparator[n];
            for (int i = 0; i < n; i++) {
                columns[i] = sortKeys.get(i)[0];
                directions[i] = sortKeys.get(i)[1];
                // Comparators are looked up on each rebuild, so a setColumnComparator call only
                // takes effect at the next re-sort.
                comparators[i] = getSortComparator(columns[i]);
            }
            SortingComparator comparator = createComparator(delegate);
            comparator.setSortKeys(columns, directions, comparators);
            Collections.sort(rows, comparator);
        }
        viewToModel = new int[rows.size()];
        modelToView = new int[rowCount];
        // Example: with 4 model rows, a filter dropping row 1 and a descending sort giving view
        // order 3, 2, 0, the maps become viewToModel {3,2,0} and modelToView {2,-1,1,0}.
        Arrays.fill(modelToView, -1);
        for (int i = 0; i < viewToModel.length; i++) {
            viewToModel[i] = rows.get(i);
            modelToView[viewToModel[i]] = i;
        }
    }

    /**
     * This is a linear search over at most three keys and returns -1 when the column is not a key.
     */
    private int keyIndex(int column) {
        for (int i = 0; i < sortKeys.size(); i++) {
            if (sortKeys.get(i)[0] == column) {
                return i;
            }
        }
        return -1;
    }

    private int sortColumnAt(int index) {
        return index < sortKeys.size() ? sortKeys.get(index)[0] : -1;
    }

    // --- SortableTableModel

    @Override
    public void setSortingEnabled(boolean sortingEnabled) {
        this.sortingEnabled = sortingEnabled;
        applySort();
    }

    @Override
    public int convertRowIndex(boolean modelToView, int rowIndex) {
        return modelToView ? getViewRow(rowIndex) : getModelRow(rowIndex);
    }

    /**
     * A plain click sorts by the column alone, ascending, or turns its direction when it is
     * already the first key; with placeAfterPreviousSort the column is added as the next key
     * (or turned when it is a key already).
     *
     * @return the column's new direction
     */
    @Override
    public int sortColumn(boolean placeAfterPreviousSort, int column, Comparator directionSwapCheck) {
        // Example: with keys [(2,ASC)], a plain click on 2 finds index 0 and gives [(2,DESC)]; a
        // plain click on 5 gives [(5,ASC)]. With keys [(2,ASC),(5,ASC),(7,DESC)] and
        // placeAfterPreviousSort, adding 9 removes (7,DESC) and appends (9,ASC).
        int index = keyIndex(column);
        if (placeAfterPreviousSort) {
            if (index >= 0) {
                int[] key = sortKeys.get(index);
                key[1] = key[1] == ASCENDING ? DESCENDING : ASCENDING;
            } else {
                if (sortKeys.size() == MAX_SORT_KEYS) {
                    sortKeys.remove(MAX_SORT_KEYS - 1);
                }
                sortKeys.add(new int[] {column, ASCENDING});
            }
        } else {
            int direction = index == 0 && sortKeys.get(0)[1] == ASCENDING ? DESCENDING : ASCENDING;
            sortKeys.clear();
            sortKeys.add(new int[] {column, direction});
        }
        resort(TableSortEvent.SORT_CHANGED);
        // The direction is read back after the re-sort, from the updated key list.
        return getSortDirection(column);
    }

    @Override
    public void setSortKey(int level, int direction, int column) {
        // Any existing key for the column is removed first, so each column appears at most once.
        // Level is 1-based, and a level past the end appends. Example: keys [(1,ASC),(4,ASC)] with
        // setSortKey(1, DESC, 4) become [(1,ASC)] and then [(4,DESC)], replacing column 1.
        int index = keyIndex(column);
        if (index >= 0) {
            sortKeys.remove(index);
        }
        int[] key = {column, direction};
        if (level - 1 < sortKeys.size()) {
            sortKeys.set(level - 1, key);
        } else {
            sortKeys.add(key);
        }
        resort(TableSortEvent.SORT_CHANGED);
    }

    @Override
    public int convertColumnIndex(boolean modelToView, int colIndex) {
        // Columns are never reordered or hidden here, so view and model column indexes are the
        // same.
        return colIndex;
    }

    @Override
    public void removeSortColumn(int col) {
        int index = keyIndex(col);
        if (index >= 0) {
            sortKeys.remove(index);
            resort(TableSortEvent.SORT_CHANGED);
        }
    }

    @Override
    public void setColumnComparator(int col, Comparator comparator) {
        // A null comparator falls back to the default comparator for the column class. No re-sort
        // happens here.
        if (comparator == null) {
            columnComparators.remove(col);
        } else {
            columnComparators.put(col, comparator);
        }
    }

    @Override
    public void clearSorting() {
        sortKeys.clear();
        resort(TableSortEvent.SORT_CHANGED);
    }

    @Override
    public int getSortDirection(int column) {
        int index = keyIndex(column);
        return index < 0 ? NONE : sortKeys.get(index)[1];
    }

    @Override
    public int getSortColumnCount() {
        return sortKeys.size();
    }

    @Override
    public int getFirstSortColumn() {
        return sortColumnAt(0);
    }

    @Override
    public int getSecondSortColumn() {
        return sortColumnAt(1);
    }

    @Override
    public int getThirdSortColumn() {
        return sortColumnAt(2);
    }

    @Override
    public int getVisibleRowCount() {
        return getRowCount();
    }

    @Override
    public int getVisibleColumnCount() {
        return getColumnCount();
    }

    @Override
    public int getModelRow(int viewRow) {
        // It returns -1 for any view row outside the current map.
        return viewRow >= 0 && viewRow < viewToModel.length ? viewToModel[viewRow] : -1;
    }

    @Override
    public TableModel getDelegateModel() {
        return delegate;
    }

    @Override
    public int getModelColumn(int viewColumn) {
        return viewColumn;
    }

    /**
     * @return the key code that sorts the column with Alt (none: 0)
     */
    @Override
    public int getSortPriority(int column) {
        return 0;
    }

    @Override
    public int getViewRow(int row) {
        // It returns -1 for model rows the filter hides and for indexes out of range.
        return row >= 0 && row < modelToView.length ? modelToView[row] : -1;
    }

    @Override
    public boolean isSortable(int column) {
        // Disabling sorting makes every column report unsortable. setSortable changes only this
        // answer and does not re-sort.
        return sortingEnabled && !unsortableColumns.contains(column);
    }

    @Override
    public void setSortable(int column, boolean sortable) {
        if (sortable) {
            unsortableColumns.remove(column);
        } else {
            unsortableColumns.add(column);
        }
    }

    @Override
    public Comparator<?> getSortComparator(int column) {
        Comparator comparator = columnComparators.get(column);
        // The fallback comparator is chosen by the delegate's column class through
        // ColumnComparators.
        return comparator != null ? comparator : ColumnComparators.getComparator(delegate.getColumnClass(column));
    }

    @Override
    public void setRowFilter(ColumnInfo filter) {
        rowFilter = filter;
        // Setting a filter re-sorts at once, and null turns filtering off.
        applySort();
    }

    @Override
    public ColumnInfo getRowFilter() {
        return rowFilter;
    }

    @Override
    public String getDisplayText(int modelRow, int column) {
        return formatter.formatValue(delegate.getValueAt(modelRow, column), modelRow, column, delegate);
    }

    /**
     * @return the distinct values of the column over all rows of the wrapped model, in
     *         the column's natural order (it may be called off the event thread)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Object> getColumnValues(int column) {
        // Values the comparator rates equal collapse into one entry. Nulls are skipped, and every
        // delegate row is read, hidden ones included.
        Set<Object> values = new TreeSet<Object>((Comparator) getSortComparator(column));
        for (int row = 0; row < delegate.getRowCount(); row++) {
            Object value = delegate.getValueAt(row, column);
            if (value != null) {
                values.add(value);
            }
        }
        return new ArrayList<Object>(values);
    }

    /**
     * @return the first view row whose value in the column equals the key, or -1
     */
    @Override
    public int findRowIndex(Object key, int column) {
        // Only visible rows are searched, in view order, and the result is a view index.
        for (int row = 0; row < viewToModel.length; row++) {
            Object value = delegate.getValueAt(viewToModel[row], column);
            if (key == null ? value == null : key.equals(value)) {
                return row;
            }
        }
        return -1;
    }

    // --- listeners

    @Override
    public void addSortListener(TableSortListener listener) {
        // One EventListenerList holds all three listener kinds, keyed by class.
        listeners.add(TableSortListener.class, listener);
    }

    @Override
    public void removeSortListener(TableSortListener listener) {
        listeners.remove(TableSortListener.class, listener);
    }

    @Override
    public void addModelChangeListener(ModelChangeListener listener) {
        listeners.add(ModelChangeListener.class, listener);
    }

    @Override
    public void removeModelChangeListener(ModelChangeListener listener) {
        listeners.remove(ModelChangeListener.class, listener);
    }

    public void addRowModelListener(RowModelListener listener) {
        listeners.add(RowModelListener.class, listener);
    }

    public void removeRowModelListener(RowModelListener listener) {
        listeners.remove(RowModelListener.class, listener);
    }

    // --- TableModel

    @Override
    public int getRowCount() {
        // The row count is the number of visible rows, not the delegate's count.
        return viewToModel.length;
    }

    @Override
    public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return delegate.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return delegate.getColumnClass(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // The view row is converted to a model row before delegating, while the column index
        // passes through unchanged.
        return delegate.isCellEditable(getModelRow(row), column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return delegate.getValueAt(getModelRow(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        delegate.setValueAt(value, getModelRow(row), column);
    }
}

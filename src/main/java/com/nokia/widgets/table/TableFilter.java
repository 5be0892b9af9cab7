package com.nokia.widgets.table;

/**
 * A text filter on one column: a row passes when the column's display text contains
 * the filter text, ignoring case. An empty or null text lets every row pass.
 */
public class TableFilter implements ColumnInfo {
    private String filterText;
    private final int column;

    public TableFilter(String text, int column) {
        this.column = column;
        setFilterText(text);
    }

    public void setFilterText(String text) {
        filterText = text == null ? null : text.toLowerCase();
    }

    @Override
    public boolean accept(int modelRow, SortableTableModel model) {
        if (!isActive()) {
            return true;
        }
        String text = model.getDisplayText(modelRow, column);
        return text != null && text.toLowerCase().contains(filterText);
    }

    @Override
    public boolean isActive() {
        return filterText != null && filterText.length() > 0;
    }
}

/*
 * Extends JTable with row translation through a sortable model, sizing of columns and rows to fit
 * their content, a read-only switch, filtering and header-group settings, key filtering and
 * tooltip placement. Most settings are stored as client properties whose keys come from the
 * strings table, which the static initializer fills once when the class loads. The three filter
 * setters share one lazily created ColumnRendererSettings object, and each fires a property change
 * only when that object reports a change. The sizing methods set columnsSized, which makes the
 * preferred viewport as wide as the table's full preferred width.
 */
package com.nokia.widgets.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.nokia.laf.TableHeaderUI;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;

public class EnhancedTable extends JTable {
    /**
     * Pixels added below the pointer when getToolTipLocation places a tooltip for a newly entered
     * cell.
     */
    public static final int TOOLTIP_Y_OFFSET = 20;

    public EnhancedTable() {
    }

    public EnhancedTable(TableModel tm) {
        super(tm);
    }

    public EnhancedTable(TableModel tm, TableColumnModel cm) {
        super(tm, cm);
    }

    public EnhancedTable(int numRows, int numColumns) {
        super(numRows, numColumns);
    }

    @SuppressWarnings("rawtypes")
    public EnhancedTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
    }

    public EnhancedTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
    }

    public EnhancedTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);
    }

    /**
     * Negative rows such as -1 from rowAtPoint, or NO_ROW, come back unchanged so that callers can
     * pass them on. Only a SortableTableModel remaps the row; with any other model the view row
     * and the model row are the same.
     */
    public int toModelRow(int r) {
        if (r < 0) {
            return r;
        }
        if (getModel() instanceof SortableTableModel) {
            return ((SortableTableModel) getModel()).getModelRow(r);
        }
        return r;
    }

    /**
     * The inverse of toModelRow, with the same pass-through for negative rows and for models that
     * are not a SortableTableModel.
     */
    public int toViewRow(int r) {
        if (r < 0) {
            return r;
        }
        if (getModel() instanceof SortableTableModel) {
            return ((SortableTableModel) getModel()).getViewRow(r);
        }
        return r;
    }

    public void setAlternate(boolean alternate) {
        putClientProperty(strings[23], alternate);
    }

    @Override
    public void doLayout() {
        // One client property is set to true before the inherited layout runs and one is set to
        // false after it, so the flags bracket super.doLayout.
        putClientProperty(strings[15], true);
        super.doLayout();
        putClientProperty(strings[14], false);
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        Rectangle rc = super.getCellRect(row, column, includeSpacing);
        // Cells are shifted right by the left inset so that they start inside the border. This
        // matches the inset subtraction in getWidth.
        rc.x += getInsets().left;
        // Inside a viewport the last column grows by one pixel; for example, a last cell at width
        // 80 comes back as 81.
        if (column == getColumnCount() - 1 && getParent() instanceof JViewport) {
            rc.width++;
        }
        return rc;
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        // When the boolean property is set, the horizontal insets are removed from the width; for
        // example, width 200 with insets 5 and 5 gives 190.
        if (ComponentProps.getBooleanProperty(this, strings[13])) {
            Insets insets = getInsets();
            return width - (insets.left + insets.right);
        }
        return width;
    }

    public boolean isFilterable() {
        // A table is filterable by default while this property is unset. Once it is set, only a
        // Boolean.TRUE value in the second property makes the table filterable.
        if (getClientProperty(strings[21]) == null) {
            return true;
        }
        return Boolean.TRUE.equals(getClientProperty(strings[20]));
    }

    public void setSimpleFilteringEnabled(boolean state) {
        putClientProperty(strings[11], state);
    }

    public boolean isFilteringEnabled() {
        return Boolean.TRUE.equals(getClientProperty(strings[0]));
    }

    public void setFilteringEnabled(int columnIndex, boolean state) {
        ColumnRendererSettings model = getFilterModel();
        // An event fires only when setEditable returns true, so repeating the same setting raises
        // no event. The new value passed is the shared settings object.
        if (model.setEditable(columnIndex, state)) {
            firePropertyChange(strings[1], null, model);
        }
    }

    public void setFilterComboBoxVisible(int columnIndex, boolean state) {
        ColumnRendererSettings model = getFilterModel();
        if (model.setVisible(columnIndex, state)) {
            firePropertyChange(strings[27], null, model);
        }
    }

    public void setSimpleFilterRenderer(int columnIndex, ListCellRenderer r) {
        ColumnRendererSettings model = getFilterModel();
        if (model.setRenderer(columnIndex, r)) {
            firePropertyChange(strings[9], null, model);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setColumnHeaderGroup(int colIndex, Object key) {
        // The group map is created on first use as a TreeMap, so entries stay ordered by column
        // index. A second call for the same column replaces its key.
        Map groups = (Map) getClientProperty(strings[3]);
        if (groups == null) {
            groups = new TreeMap();
            putClientProperty(strings[4], groups);
        }
        groups.put(colIndex, key);
        // The header is refreshed only when one exists, since a table may have no header.
        if (getTableHeader() != null) {
            getTableHeader().revalidate();
            getTableHeader().repaint();
        }
    }

    public void setHeaderGroupFont(Font font) {
        putClientProperty(strings[8], font);
    }

    @SuppressWarnings("rawtypes")
    public void removeColumnHeaderGroup(int colIndex) {
        Map map = (Map) getClientProperty(strings[2]);
        // Nothing is repainted unless a map exists and actually held an entry for this column.
        if ((map != null) && (map.remove(colIndex) != null) && (getTableHeader() != null)) {
            getTableHeader().revalidate();
            getTableHeader().repaint();
        }
    }

    public void clearHeaderGroups() {
        // The groups property is cleared only when it is currently set, so a table that has no
        // groups is not repainted.
        if (getClientProperty(strings[5]) != null) {
            putClientProperty(strings[6], null);
            if (getTableHeader() != null) {
                getTableHeader().revalidate();
                getTableHeader().repaint();
            }
        }
    }

    public void setReadOnly(boolean readOnly) {
        putClientProperty(strings[10], readOnly);
    }

    public boolean isFilterRowVisible() {
        return ComponentProps.getBooleanProperty(this, strings[26]);
    }

    public void setEmptyText(Object text) {
        putClientProperty(strings[16], text);
    }

    public Object getEmptyText() {
        return getClientProperty(strings[18]);
    }

    public void setCalculateHeaderHeightFromRendererHeights(boolean cond) {
        putClientProperty(strings[7], cond);
    }

    public boolean isAutoFitRows() {
        return Boolean.TRUE.equals(getClientProperty(strings[17]));
    }

    /**
     * Each column's width is the largest preferred width among its header renderer and the
     * renderer of every row. The column margin and the padding are then added; for example, a
     * header of 40, a widest cell of 85, a margin of 1 and padding of 4 give a preferred width of
     * 90.
     */
    public void fitColumnsToContent(int padding) {
        columnsSized = true;
        TableColumnModel cm = getColumnModel();
        int columnCount = getColumnCount();
        for (int ci = 0; ci < columnCount; ++ci) {
            TableColumn column = cm.getColumn(ci);
            int width = getHeaderWidth(column);
            int rowCount = getRowCount();
            for (int ri = 0; ri < rowCount; ++ri) {
                // Cells are rendered as unselected and unfocused, so their measured sizes ignore
                // selection styling.
                Component component = getCellRenderer(ri, ci).getTableCellRendererComponent(this, getValueAt(ri, ci), false, false, ri, ci);
                width = Math.max(width, component.getPreferredSize().width);
            }
            column.setPreferredWidth(width + cm.getColumnMargin() + padding);
        }
    }

    public void autoFitColumns() {
        fitColumnsToContent(0);
    }

    /**
     * Rows only ever grow. Each row needs the tallest renderer height in that row plus the row
     * margin; for example, a row of 16 whose tallest cell is 20, with a margin of 1, is set to 21,
     * while a row already at 24 stays at 24.
     */
    public void fitRowHeights() {
        int rowCount = getRowCount();
        int columnCount = getColumnCount();
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            int height = 0;
            for (int colIndex = 0; colIndex < columnCount; ++colIndex) {
                Component component = getCellRenderer(rowIndex, colIndex).getTableCellRendererComponent(this, getValueAt(rowIndex, colIndex), false, false, rowIndex, colIndex);
                height = Math.max(height, component.getPreferredSize().height);
            }
            int margin = getRowMargin();
            if (getRowHeight(rowIndex) < height + margin) {
                setRowHeight(rowIndex, height + margin);
            }
        }
    }

    public void fitColumnsAndRows() {
        fitAllToContent(0);
    }

    /**
     * Performs the same column sizing as fitColumnsToContent and the same growth-only row sizing
     * as fitRowHeights, but in a single pass over the cells. rowHeights collects the tallest cell
     * of each row across all columns.
     */
    public void fitAllToContent(int padding) {
        columnsSized = true;
        TableColumnModel cm = getColumnModel();
        int columnCount = getColumnCount();
        // The array is sized from the row count taken before the loops, so the table must not
        // change rows while this method runs.
        int[] rowHeights = new int[getRowCount()];
        for (int ci = 0; ci < columnCount; ++ci) {
            TableColumn column = cm.getColumn(ci);
            int width = getHeaderWidth(column);
            int rowCount = getRowCount();
            for (int ri = 0; ri < rowCount; ++ri) {
                Component component = getCellRenderer(ri, ci).getTableCellRendererComponent(this, getValueAt(ri, ci), false, false, ri, ci);
                width = Math.max(width, component.getPreferredSize().width);
                rowHeights[ri] = Math.max(rowHeights[ri], component.getPreferredSize().height);
            }
            column.setPreferredWidth(width + cm.getColumnMargin() + padding);
        }
        int rowMargin = getRowMargin();
        for (int rowIndex = 0, rowCount = getRowCount(); rowIndex < rowCount; ++rowIndex) {
            if (getRowHeight(rowIndex) < rowHeights[rowIndex] + rowMargin) {
                setRowHeight(rowIndex, rowHeights[rowIndex] + rowMargin);
            }
        }
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension size = super.getPreferredScrollableViewportSize();
        // After any sizing method has run, the viewport asks for the full preferred width of the
        // table instead of the inherited default. No shown code ever clears the flag.
        if (columnsSized) {
            size.width = getPreferredSize().width;
        }
        return size;
    }

    /**
     * Sizes every column from its header alone, plus the margin and the padding, ignoring cell
     * contents.
     */
    public void adjustColumnWidths(int padding) {
        columnsSized = true;
        TableColumnModel cm = getColumnModel();
        int columnCount = getColumnCount();
        for (int ci = 0; ci < columnCount; ++ci) {
            TableColumn column = cm.getColumn(ci);
            int width = getHeaderWidth(column);
            column.setPreferredWidth(width + cm.getColumnMargin() + padding);
        }
    }

    public void resetColumnWidths() {
        adjustColumnWidths(0);
    }

    public void setPlaceholderText(String text) {
        putClientProperty(strings[19], text);
        repaint();
    }

    /**
     * The column's own header renderer is used when it has one; otherwise the header's default
     * renderer is used. Returns 0 when neither exists, so the width then comes only from the
     * cells, the margin and the padding.
     */
    private int getHeaderWidth(TableColumn column) {
        TableCellRenderer headerRenderer = column.getHeaderRenderer();
        if (headerRenderer == null && getTableHeader() != null) {
            headerRenderer = getTableHeader().getDefaultRenderer();
        }
        if (headerRenderer == null) {
            return 0;
        }
        return headerRenderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, column.getModelIndex()).getPreferredSize().width;
    }

    /**
     * The current column count is read once, and the last column is removed that many times, which
     * empties the model. The given columns are then added in array order. An empty array leaves
     * the table with no columns.
     */
    public void setTableColumnArray(TableColumn[] columns) {
        int columnCount = getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            removeColumn(getColumnModel().getColumn(getColumnCount() - 1));
        }
        for (int i = 0; i < columns.length; i++) {
            addColumn(columns[i]);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // When ComponentUtil reports the table as read-only, no cell is editable, whatever the
        // model says.
        if (ComponentUtil.isReadOnly(this)) {
            return false;
        } else {
            return super.isCellEditable(rowIndex, columnIndex);
        }
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        // Blocks editing for read-only tables even when editing is started by a mouse event or a
        // key event.
        if (ComponentUtil.isReadOnly(this)) {
            return false;
        } else {
            return super.editCellAt(row, column, e);
        }
    }

    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        int keyCode = ks.getKeyCode();
        // Arrow keys, Space, Home and End always go to the inherited bindings, even with Alt or
        // Ctrl held down.
        boolean forwardEvents = (keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_RIGHT) || (keyCode == KeyEvent.VK_UP) || (keyCode == KeyEvent.VK_DOWN) || (keyCode == KeyEvent.VK_SPACE) ||
            (keyCode == KeyEvent.VK_HOME) || (keyCode == KeyEvent.VK_END);
        if (forwardEvents) {
            return super.processKeyBinding(ks, e, condition, pressed);
        } else if (e.isAltDown() || e.isControlDown() || keyCode == KeyEvent.VK_F1) {
            return false;
        } else if ((e.getKeyChar() == KeyEvent.VK_ESCAPE) && !isEditing()) {
            return false;
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    /**
     * Creates the settings object and stores it as a client property on the first call, so every
     * later filter setter updates that same object.
     */
    private ColumnRendererSettings getFilterModel() {
        Object o = getClientProperty(strings[24]);
        if (o != null) {
            return (ColumnRendererSettings) o;
        }
        ColumnRendererSettings model = new ColumnRendererSettings();
        putClientProperty(strings[25], model);
        return model;
    }

    public void refreshHeaderUi() {
        JTableHeader header = getTableHeader();
        // Acts only when the header uses the custom TableHeaderUI. It releases that UI's filters
        // and then repaints the table.
        if (header != null && header.getUI() instanceof TableHeaderUI) {
            ((TableHeaderUI) header.getUI()).releaseFilters();
            repaint();
        }
    }

    public void setErrorCountsVisibleInHeader(boolean visible) {
        putClientProperty(strings[12], visible);
    }

    public void setStandalone(boolean standalone) {
        putClientProperty(strings[22], standalone);
    }

    @Override
    public Point getToolTipLocation(MouseEvent e) {
        Point pos = e.getPoint();
        int row = rowAtPoint(pos);
        int col = columnAtPoint(pos);
        String tip = getToolTipText(e);
        // lastToolTipCell holds the row in x and the column in y. A non-empty tip is offset below
        // the pointer only on the first call for a new cell. Later calls for the same cell use the
        // inherited location.
        if (tip != null && !tip.isEmpty() && (row != lastToolTipCell.x || col != lastToolTipCell.y)) {
            lastToolTipCell.setLocation(row, col);
            return new Point(pos.x, pos.y + TOOLTIP_Y_OFFSET);
        }
        return super.getToolTipLocation(e);
    }

    /**
     * A negative row value, which toModelRow and toViewRow pass through unchanged.
     */
    public static final int NO_ROW = -2;
    
    /**
     * Set by fitColumnsToContent, fitAllToContent and adjustColumnWidths, and read by
     * getPreferredScrollableViewportSize.
     */
    private boolean columnsSized = false;
    /**
     * Starts at (-1, -1), so the first valid cell the pointer enters always counts as new.
     */
    private Point lastToolTipCell = new Point(-1, -1);
    public static boolean LOOP_GUARD;

    /**
     * Holds the keys for the client properties. Each entry is filled once by the static
     * initializer and then read by the accessors above.
     */
    private static final String[] strings = new String[28];

    // Decodes the XOR-obfuscated string table.
	static {
		String[] encoded = {
				"\021w5\026V\007X1\012N\007l1\010]", "\004w4\022_\020M=\022N\013p?\025y\012\1776\001_\006", "\012{9\002_\020Y*\011O\022m", "\012{9\002_\020Y*\011O\022m",
				"\012{9\002_\020Y*\011O\022m", "\012{9\002_\020Y*\011O\022m", "\012{9\002_\020Y*\011O\022m", "\001\1774\005O\016\177,\003r\007\177<\003H*{1\001R\026X*\011W0{6\002_\020{*\025",
				"\012{9\002_\020Y*\011O\022X7\010N", "\004w4\022_\020M=\022N\013p?\025y\012\1776\001_\006", "(]7\013J\015p=\010NLl=\007^-p4\037", "\021w5\026V\007X1\012N\007l1\010]",
				"\007l*\011H!q-\010N\021H1\025S\000r=/T*{9\002_\020", "\013p+\003N\021[ \005V\027z=\002|\020q51S\006j0", "\013p\024\007C\015k,", "\013p\024\007C\015k,",
				"\007s(\022C6{ \022", "\003k,\011|\013j\012\011M\021", "\007s(\022C6{ \022", "\022r9\005_\012q4\002_\020J=\036N",
				"\004w4\022_\020\177:\012_", "\004w4\022_\020\177:\012_", "\021j9\010^\003r7\010_", "\003r,\003H\014\177,\003",
				"\004w4\022_\020M=\022N\013p?\025", "\004w4\022_\020M=\022N\013p?\025", "\021w5\026V\007X1\012N\007l1\010]", "\004w4\022_\020M=\022N\013p?\025y\012\1776\001_\006"
		};
		// "simpleFiltering", "filterSettingsChanged", "headerGroups", "headerGroups", "headerGroups", "headerGroups", "headerGroups", "calculateHeaderHeightFromRenderers", "headerGroupFont", "filterSettingsChanged", "JComponent.readOnly", "simpleFiltering", "errorCountsVisibleInHeader", "insetsExcludedFromWidth", "inLayout", "inLayout", "emptyText", "autoFitRows", "emptyText", "placeholderText", "filterable", "filterable", "standalone", "alternate", "filterSettings", "filterSettings", "simpleFiltering", "filterSettingsChanged"
		String s = encoded[0];
		// Starting at -1 sends the first decoded text to strings[0] through the default branch.
		// Step k then sends encoded[k + 1] to strings[k + 1].
		int step = -1;
		decode: while (true) {
			char[] chars = s.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				char c = chars[i];
				// Each character is XORed with one of five values, chosen by its position modulo
				// 5; for example, positions 0, 5 and 10 all use the first value.
				chars[i] = (char) (c ^ switch (i % 5) {
				case 0 -> 'b';
				case 1 -> 30;
				case 2 -> 'X';
				case 3 -> 'f';
				default -> ':';
				});
			}
			// Interning makes equal decoded keys share one String instance.
			s = new String(chars).intern();
			switch (step) {
			case 0 -> strings[1] = s;
			case 1 -> strings[2] = s;
			case 2 -> strings[3] = s;
			case 3 -> strings[4] = s;
			case 4 -> strings[5] = s;
			case 5 -> strings[6] = s;
			case 6 -> strings[7] = s;
			case 7 -> strings[8] = s;
			case 8 -> strings[9] = s;
			case 9 -> strings[10] = s;
			case 10 -> strings[11] = s;
			case 11 -> strings[12] = s;
			case 12 -> strings[13] = s;
			case 13 -> strings[14] = s;
			case 14 -> strings[15] = s;
			case 15 -> strings[16] = s;
			case 16 -> strings[17] = s;
			case 17 -> strings[18] = s;
			case 18 -> strings[19] = s;
			case 19 -> strings[20] = s;
			case 20 -> strings[21] = s;
			case 21 -> strings[22] = s;
			case 22 -> strings[23] = s;
			case 23 -> strings[24] = s;
			case 24 -> strings[25] = s;
			case 25 -> strings[26] = s;
			// The last step stores strings[27] and leaves the loop. Without this break,
			// encoded[step + 2] would run past the 28-entry table.
			case 26 -> {
				strings[27] = s;
				break decode;
			}
			default -> strings[0] = s;
			}
			// Takes the next encoded entry before step is incremented; for example, when step is 0
			// this reads encoded[2], which is stored when step has become 1.
			s = encoded[step + 2];
			step += 1;
		}
	}

}

/*
 * Swing header delegate that paints each visible column header through the renderer pane and can
 * stack extra bands around the title: a group row spanning several columns at the top, a band of
 * per-column values, and a filter row of combo-box widgets at the bottom. computeHeaderHeight,
 * reached through getPreferredSize, recomputes the band heights that paint and the mouse handlers
 * then read. Header and table property changes, model events and sort events install or remove the
 * filter widgets and their composite row filter, rebind Alt shortcuts from sort priorities, and
 * repaint. Clicks and key actions sort through handleRowSelection, and saveSelection then
 * restoreSelection carry the selection across sorts.
 */
package com.nokia.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.nokia.laf.table.FilterHeaderPanel;
import com.nokia.laf.table.HeaderPopupMenu;
import com.nokia.laf.table.TableFilterComboBox;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.GradientUtil;
import com.nokia.widgets.table.CellStateTableModel;
import com.nokia.widgets.table.ColumnRendererSettings;
import com.nokia.widgets.table.CompositeRowFilter;
import com.nokia.widgets.table.SortEventSource;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TableHeaderCheckBoxRenderer;
import com.nokia.widgets.table.TableHeaderRenderer;
import com.nokia.widgets.table.TableSortEvent;
import com.nokia.widgets.table.TableSortListener;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.ScaleUtil;

/**
 * Plays four roles at once: UI delegate for one header, property listener on the header and its
 * table, sort listener on models that are SortEventSource, and table-model listener on
 * CellStateTableModel models; every role ends in a repaint, a filter rebuild or a key-binding
 * refresh.
 */
public class TableHeaderUI extends BasicTableHeaderUI implements PropertyChangeListener,
                                        TableSortListener,
                                        TableModelListener {

    /**
     * Returns a new instance per header because the delegate holds per-header state such as the
     * filter widgets, the input map and the saved selection; sharing one instance would mix that
     * state between headers.
     */
    public static ComponentUI createUI(JComponent c) {
        return new TableHeaderUI();
    }

    /**
     * Values for the band above the filter row, indexed by model column; read from the table
     * property STRINGS[60] in installUI and replaced on property change. getColumnHeaderComponent
     * passes null for any model column past the array's end.
     */
    protected Object[] columnValues = null;
    /**
     * Height of the column-values band; computeHeaderHeight resets it to 0 and raises it to the
     * tallest column-value renderer only while columnValues is set and groupHeaderEnabled is true.
     * paintColumn shrinks the title area by this amount.
     */
    protected int groupHeaderHeight = 0;
    /**
     * Gate for the column-values band; both computeHeaderHeight and paintColumn also require
     * columnValues to be non-null before using it.
     */
    protected boolean groupHeaderEnabled = false;
    /**
     * Installed as the header's default renderer only when the existing default is a UIResource,
     * so a renderer set by the application is kept.
     */
    protected TableCellRenderer defaultHeaderRenderer = new HeaderRenderers.DefaultHeaderRenderer();
    protected TableCellRenderer headerRenderer;
    protected TableCellRenderer groupRenderer;
    /**
     * Renderer found on the header at install time, put back by uninstallUI if the current default
     * is still a UIResource.
     */
    protected TableCellRenderer originalRenderer;
    /**
     * Height of the top group row; 0 when no column starts a group, otherwise at least
     * ScaleUtil.scale(21) and raised to the tallest group renderer. Painting pushes titles down by
     * it, and the mouse handlers treat y < groupRowHeight as inside the group row.
     */
    private int groupRowHeight;
    /**
     * One rectangle reused for every column in paint to avoid allocating per column; each
     * iteration resets it from cellRect with setBounds before adjusting it, so no value carries
     * over between columns.
     */
    private static final Rectangle scratchRect;
    /**
     * Created lazily by createInputMap on the first Alt binding and chained to the header's
     * previous WHEN_IN_FOCUSED_WINDOW map.
     */
    private InputMap inputMap;
    /**
     * Maps a sort priority, used as the bound key code, to the column index given to
     * addKeyBinding; ColumnKeyAction looks it up by the action command's first character.
     */
    private Map keyColumnMap = new HashMap<>();
    private HeaderPopupMenu headerPopupMenu;
    /**
     * Height of the bottom filter row; stays 0 unless the table's boolean property STRINGS[49] is
     * true, then ScaleUtil.scale(rowHeight + 3). Every filter drawing step checks filterHeight >
     * 0.
     */
    private int filterHeight;
    /**
     * Filter widgets keyed by model column index, filled by installGroupModel and emptied by
     * uninstallGroupModel; getColumnComponents hands out a copy.
     */
    private Map<Integer, TableFilterComboBox> columnComponents = new HashMap<>();
    /**
     * Composite of every filter widget's row filter, installed on the sortable model;
     * uninstallGroupModel sets it to null, which also makes a second uninstall return at once.
     */
    private CompositeRowFilter headerGroup = new CompositeRowFilter();
    /**
     * View index of the column that keyboard resizing acts on; getResizeColumn clamps it down to
     * the last column whenever the column count has shrunk below it.
     */
    private int resizeColumn = 0;
    /**
     * Snapshot written by saveSelection before a sort: rows in model coordinates so they survive
     * reordering, columns and leadColumn in view coordinates because sorting rows does not move
     * columns.
     */
    private int[] selectedRows;
    private int leadRow = -1;
    private int[] selectedColumns;
    private int leadColumn = -1;
    /**
     * Second mouse listener added in installListeners next to the base class's MouseHandler; it
     * keeps the shared mouse-position point up to date and marks the header clickable.
     */
    private MouseInputAdapter mouseHandler = new MouseMotionHandler();
    /**
     * Names of client properties, action keys and other keys, looked up by position throughout the
     * class; the static block fills all 68 entries before any instance exists.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {
                "Y\022AJsW\033AYT[\030JuNa\030VN", "T\036HNE@$ANT[\031CI", "A\030VNAP\033ArES\023AH", "g't\177rm#v{i~>j}\177q8vte`", "g't\177rm#v{i~>j}\177q8vte`",
                "P\030PNO_'E^D[\031C", "T\036HNE@$ANT[\031CI", "T\036HNE@\022@", "Y\022AJsW\033AYT[\030JuNa\030VN", "T\036HNE@$ANT[\031CI",
                "A\030VNbK<AC", "@\030HVOD\022VyO^\002IT", "U\005KOPg\004AIdW\021EOLF%ATDW\005AH", "U\005KOPz\022E^E@2J[B^\022@", "Q\033A[Rt\036HNE@5QNT]\031rSS[\025H_",
                "T\036HNE@$ANT[\031CIcZ\026J]EV", "_\030@_L", "W\031EXLW\023", "U\005KOPz\022E^E@2J[B^\022@", "Q\030HOM\\!EVUW\004",
                "F\026FVE", "A\030VNAP\033ArES\023AH", "Q\033A[Rt\036HNE@5QNT]\031rSS[\025H_", "F\026FVE", "A\036IJLW1MVTW\005MTG",
                "Q\030HOM\\!EVUW\004", "_\030@_L", "T\036HNE@\022@", "g't\177rm#v{i~>j}\177q8vte`", "g't\177rm#v{i~>j}\177q8vte`",
                "Z\022E^E@$PCLW", "[\031wYR]\033HjA\\\022", "A\024VUL^'ETEa\003]VE", "^\026WNc]\033QWN", "B\005AISW\023",
                "A\024VUL^'ETEa\003]VE", "F\026FVEw\032TNY", "S\033P_R\\\026P_", "F\026FVEt\030GOSW\023", "Q\033MJt]\030HNIB",
                "T\036VITu\005KOPq\030HOM\\", "T\036VITq\030HOM\\", "Z\022E^E@$PCLW", "Q\030HOM\\'KIIF\036KT", "A\003ETDS\033KTE",
                "F\026FVEw\031EXLW\023", "S\033P_R\\\026P_", "A\003ETDS\033KTE", "A\030VNbK<AC", "A\036IJLW1MVTW\005MTG",
                "Q\026HYU^\026P_hW\026@_Rz\022M]HF1VUM`\022J^E@\022VI", "F\026FVE", "W\031EXLW\023", "f\026FVEz\022E^E@YF[CY\020VUU\\\023", "Z\022E^E@0VUUB\004",
                "U\005KOPz\022E^E@2J[B^\022@", "\\\030OSAf\026FVEz\022E^E@", "@\030HVOD\022VyO^\002IT", "A\036IJLW1MVTW\005MTG", "_\030QIEb\030WST[\030J",
                "Q\030HOM\\!EVUW\004", "U\005KOPz\022E^E@", "T\036VITq\030HOM\\", "^\026WNc]\033QWN", "Q\030IXOp\002PNO\\!MIIP\033A",
                "@\030HVOD\022VyO^\002IT", "W\031EXLW\023", "F\026FVE"
        };
        // "keepSelectionOnSort", "filterSettings", "sortableHeader", "UPPER_TRAILING_CORNER", "UPPER_TRAILING_CORNER", "bottomPadding", "filterSettings", "filtered", "keepSelectionOnSort", "filterSettings", "sortByKey", "rolloverColumn", "groupUsesDefaultRenderer", "groupHeaderEnabled", "clearFilterButtonVisible", "filterSettingsChanged", "model", "enabled", "groupHeaderEnabled", "columnValues", "table", "sortableHeader", "clearFilterButtonVisible", "table", "simpleFiltering", "columnValues", "model", "filtered", "UPPER_TRAILING_CORNER", "UPPER_TRAILING_CORNER", "headerStyle", "inScrollPane", "scrollPaneStyle", "lastColumn", "pressed", "scrollPaneStyle", "tableEmpty", "alternate", "tableFocused", "clipTooltip", "firstGroupColumn", "firstColumn", "headerStyle", "columnPosition", "standalone", "tableEnabled", "alternate", "standalone", "sortByKey", "simpleFiltering", "calculateHeaderHeightFromRenderers", "table", "enabled", "TableHeader.background", "headerGroups", "groupHeaderEnabled", "nokiaTableHeader", "rolloverColumn", "simpleFiltering", "mousePosition", "columnValues", "groupHeader", "firstColumn", "lastColumn", "comboButtonVisible", "rolloverColumn", "enabled", "table"
        String[] strings = new String[68];
        // Decodes every entry once at class load, so each STRINGS index used later is already a
        // plain interned string.
        for (int index = 0; index < 68; index++) {
            strings[index] = decode(encoded[index]);
        }
        STRINGS = strings;
        // Created in the same static block so the shared scratch rectangle exists before the first
        // paint.
        scratchRect = new Rectangle();
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;
        // The do-while runs its body before testing, so it needs each encoded entry to hold at
        // least one character; every entry in the tables is non-empty.
        do {
            int key;
            // The key repeats every five characters: for example index 7 gives 7 % 5 = 2, so the
            // third key value is applied to that character.
            switch (index % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning returns the pooled instance, so equal names decoded in several places share
        // one String object.
        return new String(chars).intern();
    }

    /**
     * super.installUI installs defaults, sets the header field and calls installListeners below,
     * so header is usable from here on; the steps after it replace renderers, actions and popup
     * before the cursor is chosen.
     */
    @Override
    public void installUI(JComponent c) {
        super.installUI(c);

        // Opacity false means update skips its background fill branch unless something later sets
        // the header opaque again.
        c.putClientProperty(STRINGS[56], Boolean.TRUE);
        c.setOpaque(false);

        // Mouse-position point that MouseMotionHandler mutates in place rather than replacing; it
        // must exist before mouse events arrive because the handler dereferences it without a null
        // check.
        header.putClientProperty(STRINGS[57], new Point(-1, -1));

        // store renderer
        originalRenderer = header.getDefaultRenderer();
        // apply renderer
        headerRenderer = createHeaderRenderer();
        // Both renderers are recreated on each install; createGroupRenderer switches a
        // TableHeaderRenderer into its group-header mode.
        groupRenderer = createGroupRenderer();

        JTable table = header.getTable();
        // The new action map holds only ColumnKeyAction under STRINGS[48]; addKeyBinding later
        // binds keystrokes to STRINGS[10] in the header's input map.
        ActionMap actionMap = createActionMap();
        SwingUtilities.replaceUIActionMap(header, actionMap);

        if (originalRenderer instanceof UIResource) {
            // set the default header renderer
            header.setDefaultRenderer(defaultHeaderRenderer);
        }

        // A header without a table skips all model-dependent setup; the filter widgets and Alt
        // bindings then appear only once a table or model property change arrives.
        if (table != null) {
            columnValues = (Object[])table.getClientProperty(STRINGS[60]);
            groupHeaderEnabled = Boolean.TRUE.equals(table.getClientProperty(STRINGS[55]));
            // initFilters binds Alt shortcuts from the model's sort priorities; the filter row
            // with its widgets and composite row filter is built only when the table's boolean
            // property STRINGS[58] is true.
            if( table.getModel() instanceof SortableTableModel ) {
                initFilters((SortableTableModel)table.getModel());

                if (ComponentProps.getBooleanProperty(table, STRINGS[58])) {
                   installGroupModel( (SortableTableModel)table.getModel());
                }
            }
        }

        // The header popup is added only for a sortable model and only when no popup exists or the
        // existing one is a UIResource, so an application popup is left in place.
        if( getGroupTableModel() != null &&
            (header.getComponentPopupMenu() == null || header.getComponentPopupMenu() instanceof UIResource ) ) {
            headerPopupMenu = new HeaderPopupMenu(header);
            header.setComponentPopupMenu(headerPopupMenu);
        }

        // A second point stored under STRINGS[59]; setRolloverColumn moves whatever point is
        // stored under its key in place and does nothing if none is there.
        header.putClientProperty(STRINGS[59], new Point(-1, -1));
        // Chooses the hand cursor for sortable headers, then seeds savedCursor with the resize
        // cursor so the first resetCursor call swaps the resize cursor in.
        updateCursor();
        savedCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    }

    /**
     * Width is the sum of preferred column widths plus left and right insets; height comes from
     * computeHeaderHeight via createPreferredSize, so asking for the preferred size also refreshes
     * the band heights that paint reads.
     */
    @Override
    public Dimension getPreferredSize(JComponent c)
    {
        // Summing in a long keeps large totals from wrapping: two columns of Integer.MAX_VALUE sum
        // to about 4.3 billion, which createPreferredSize clamps to Integer.MAX_VALUE.
        long width  = 0;
        for( Enumeration enumeration = header.getColumnModel().getColumns(); enumeration.hasMoreElements(); ) {
            TableColumn tableColumn = (TableColumn)enumeration.nextElement();
            width += tableColumn.getPreferredWidth();
        }

        Dimension dimension = createPreferredSize(width);
        Insets insets = header.getInsets();
        dimension.width += insets.left + insets.right;
        return dimension;
    }

    /**
     * Takes the base minimum size and widens it by the left and right insets and heightens it by
     * the top inset only.
     */
    @Override
    public Dimension getMinimumSize(JComponent c) {
        Dimension dimension = super.getMinimumSize(c);

        Insets insets = header.getInsets();
        dimension.width  += insets.left + insets.right; 
        dimension.height += insets.top; 

        return dimension;
    }    

    /**
     * Returns a copy of the map of column number and the widget that represents
     *  filter in that column.
     */
    public Map<Integer, com.nokia.laf.table.TableFilterComboBox> getColumnComponents() {
        // The returned map is a new HashMap, so callers can change it without touching the
        // delegate's own registry; the widgets in it are the live ones.
        return new HashMap<Integer, com.nokia.laf.table.TableFilterComboBox>(columnComponents);
    }

    /**
     * Clears the typed text of each filter widget; the widgets stay installed and the composite
     * row filter on the model is not replaced here.
     */
    public void releaseFilters() {
        Iterator iter = getColumnComponents().values().iterator();
        while (iter.hasNext()) {
            TableFilterComboBox tc = (TableFilterComboBox)iter.next();
            tc.clearText();
        }
    }

    /**
     * Value from the most recent computeHeaderHeight; 0 until the header has been sized or when
     * the filter row is off.
     */
    public int getFilterHeight() {
        return filterHeight;
    }

    /**
     * Undoes installUI in reverse: default renderer, popup, key bindings, filter widgets and row
     * filter, then the UI action and input maps, and only then super.uninstallUI, because the
     * steps above still need the header field.
     */
    @Override
    public void uninstallUI(JComponent c) {
        // restore original renderer
        if( header.getDefaultRenderer() instanceof UIResource ) {
            header.setDefaultRenderer(originalRenderer);
        }
        // Removes the popup only if it is still the one this delegate installed.
        if (headerPopupMenu != null && header.getComponentPopupMenu() == headerPopupMenu) {
            headerPopupMenu.uninstall();
            header.setComponentPopupMenu(null);
        }
        columnValues = null;

        // remove keybindings when all is removed
        clearKeyBindings();

        JTable table = header.getTable();
        // uninstallGroupModel removes every filter widget from the header and clears the model's
        // row filter; it returns at once when no group model is installed.
        if( table != null && table.getModel() instanceof SortableTableModel ) {
            uninstallGroupModel( (SortableTableModel)table.getModel());
        }
        // Passing null drops the UI action map and the focused-window input map, which also
        // detaches the map built by createInputMap.
        SwingUtilities.replaceUIActionMap(c, null);
        SwingUtilities.replaceUIInputMap(c, JComponent.WHEN_IN_FOCUSED_WINDOW, null);
        
        super.uninstallUI(c);
    }

    /**
     * Paints only the columns the clip touches, each through paintColumn with pixel-adjusted
     * bounds, then the dragged column last so it lies on top, and finally empties the renderer
     * pane.
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        WidgetLookAndFeel.applyRenderingHints(g);
        // With no columns there is nothing to paint, and the getColumn calls below would fail on
        // an empty column model.
        if (header.getColumnModel().getColumnCount() <= 0) {
            return;
        }

        boolean ltr = header.getComponentOrientation().isLeftToRight();

        Rectangle clip = g.getClipBounds();
        Point left = clip.getLocation();
        Point right = new Point( clip.x + clip.width - 1, clip.y );
        TableColumnModel cm = header.getColumnModel();
        int columnWidth;
        int columnMargin = cm.getColumnMargin();

        int column;
        // In right-to-left orientation the visual left edge holds the last column, so the clip
        // corners are swapped; columnAtPoint returns -1 for a point beyond the columns, which the
        // next checks clamp to the first and last index.
        int firstColumn = header.columnAtPoint(ltr ? left : right);
        int lastColumn = header.columnAtPoint(ltr ? right : left);

        if (firstColumn == -1) {
            firstColumn = 0;
        }
        if (lastColumn == -1) {
            lastColumn = cm.getColumnCount() - 1;
        }

        // The dragged column is skipped in the main loops and painted afterwards at its offset
        // position.
        TableColumn draggedColumn = header.getDraggedColumn();

        // Note: The following code assumes that all of the headers are the same
        //   height and therefore it is okay to pass the same height to all
        //   components in the header view.
        Rectangle cellRect = header.getHeaderRect(firstColumn);

        // Assumes the header has a parent; p is the grandparent, normally the JScrollPane that
        // owns the header viewport.
        boolean inScrollPane = header.getParent() instanceof JViewport;
        Container p = header.getParent().getParent();

        // The vertical scroll bar counts as visible when the scroll pane has an upper trailing
        // corner component with positive width.
        boolean verticalScrollBarVisible = inScrollPane &&
                p instanceof JScrollPane &&
                ((JScrollPane)p).getCorner(STRINGS[4]) != null &&
                ((JScrollPane)p).getCorner(STRINGS[3]).getWidth() > 0;

        Insets headerInsets = header.getInsets();

        if( ltr ) {
            // The following steps nudge x and width by one to three pixels depending on table
            // type, viewport, grid border and first or last column, so header cell edges meet the
            // table grid lines.
            for( column = firstColumn; column <= lastColumn; column++ ) {
                final TableColumn tableColumn = cm.getColumn(column);
                columnWidth = tableColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;

                // Bounds start from cellRect shifted by the header insets, then width is taken
                // from the table cell of row 0 in this column so header and body columns line up.
                scratchRect.setBounds(cellRect);
                scratchRect.y += headerInsets.top;
                scratchRect.x += headerInsets.left;
                scratchRect.width = header.getTable().getCellRect(0, column, false).width;

                final boolean isEnhancedTable       = header.getTable() instanceof com.nokia.widgets.table.EnhancedTable;
                final boolean isInTableScollingPane = header.getTable().getParent() instanceof JViewport;

                // The last column of an EnhancedTable inside a viewport loses one pixel.
                if( ( column == header.getTable().getColumnCount()-1 && isEnhancedTable && isInTableScollingPane )) {
                    scratchRect.width -= 1;
                }
                scratchRect.height -= headerInsets.top + headerInsets.bottom;

                if( isInTableScollingPane || isEnhancedTable ) {
                    scratchRect.width += 2;
                } else {
                    // Outside a viewport on a plain table: column 0 ends with x unchanged and
                    // width -1 (or 0 when defaultsDepth is nonzero), while any other column ends
                    // with x - 3 and width + 2.
                    scratchRect.width += 1;
                    scratchRect.x -= 3;
                    if( column == 0 ) {
                        scratchRect.x   += 3;
                        scratchRect.width -= 2;
                        if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                            scratchRect.width += 1;
                        }
                    } else {
                        scratchRect.width += 1;
                    }
                }


                // Without a grid border, each column after the first moves one pixel left, and the
                // last column loses a pixel when no vertical scroll bar is shown.
                if( !ComponentUtil.hasGridBorder(header.getTable()) &&column > 0 ) {
                    if( column > 0 ) {
                        scratchRect.x -= 1;
                    }

                    if( column == header.getColumnModel().getColumnCount()-1 &&
                        verticalScrollBarVisible == false ) {
                        scratchRect.width -= 1;
                    }
                }

                // the last column header reaches the right edge of the header viewport
                if( column == cm.getColumnCount() - 1 ) {
                    // The last column gains a pixel when it ends short of the visible width inside
                    // a scroll pane or a vertical scroll bar is shown; outside a scroll pane it
                    // loses one, or two when the table has no rows.
                    if( ( scratchRect.x + scratchRect.width < header.getVisibleRect().width &&
                          inScrollPane ) || verticalScrollBarVisible ) {
                        scratchRect.width += 1;
                    } else if( !inScrollPane ) {
                        scratchRect.width -= 1;
                        if( header.getTable().getRowCount() == 0 ) {
                            scratchRect.width -= 1;
                        }
                    }
                }

                // Outside a scroll pane the last column gets one pixel back, so it nets zero, or
                // minus one for an empty table, from the branch above.
                if( !inScrollPane && column == cm.getColumnCount() - 1 ) {
                    scratchRect.width += 1;
                }

                // Comparison is by identity with the dragged TableColumn object.
                if (tableColumn != draggedColumn) {
                    paintColumn(g, scratchRect, column);
                }

                // x advances by the full column width including the margin, while the painted
                // width excludes it.
                cellRect.x += columnWidth;
            }

            // bottom line below the filter row
            if( filterHeight > 0 ) {
                // Draws the grid-coloured line across the whole bottom row of the header, closing
                // the filter row.
                g.setColor(header.getTable().getGridColor());
                g.drawLine(0, header.getHeight() - 1, header.getWidth() - 1, header.getHeight() - 1);
            }
        } else {

            // Right-to-left path: the first column is painted from its header rectangle with the
            // margin shift and two extra pixels, then each following column steps left by its own
            // width.
            column = firstColumn;
            TableColumn aColumn = cm.getColumn(column);
            if (aColumn != draggedColumn) {
                columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;
                cellRect.x += columnMargin;
                scratchRect.setBounds(cellRect);
                scratchRect.width  += 2;
                paintColumn(g, scratchRect, column);
            }

            for( column = firstColumn+1; column <= lastColumn; column++ ) {
                final TableColumn tableColumn = cm.getColumn(column);
                columnWidth = tableColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;

                // Moving x left by the current column's width places its left edge next to the
                // previous column painted on its right.
                cellRect.x -= columnWidth;
                if (tableColumn != draggedColumn) {
                    scratchRect.setBounds(cellRect);
                    scratchRect.width += 2;
                    paintColumn(g, scratchRect, column);
                }
            }
        }

        // The dragged column is painted last: its home slot is first cleared with the parent's
        // background, then the header background and header cell are painted at the dragged
        // offset.
        if( draggedColumn != null ) {
            column = getColumnIndex(draggedColumn);
            cellRect = header.getHeaderRect(column);

            // preserve the table background
            g.setColor(header.getParent().getBackground());
            // Both fills start below the group row so the group header painted in the column loop
            // stays visible during the drag.
            g.fillRect(cellRect.x, cellRect.y + groupRowHeight, cellRect.width-1, cellRect.height - groupRowHeight);

            // adjust the dragged cell location
            cellRect.x += header.getDraggedDistance();

            g.setColor(header.getBackground());
            g.fillRect(cellRect.x, cellRect.y + groupRowHeight, cellRect.width, cellRect.height - groupRowHeight);

            paintColumn(g, cellRect, column);

            // columnComponents is keyed by model index, hence the view-to-model conversion; the
            // widget is moved with the dragged cell so it follows the drag.
            final TableFilterComboBox filterComponent = columnComponents.get(header.getTable().convertColumnIndexToModel(column));
            if( filterComponent != null ) {
                final Rectangle r = header.getHeaderRect(column);
                // The widget rectangle is the bottom filterHeight pixels of the header cell, one
                // pixel wider and aligned to the dragged x.
                r.y = r.height - filterHeight;
                r.height = filterHeight;
                r.width += 1;
                r.x = cellRect.x;
                filterComponent.setBounds(r);
                filterComponent.doLayout();
            }
        }

        // Drops renderer components from the renderer pane after painting so they are not kept as
        // its children between paints.
        rendererPane.removeAll();
    }

    /**
     * Background is filled only for an opaque header: a UIResource background gets the gradient,
     * plus a flat fill when defaultsDepth is nonzero, while an application colour gets a flat fill
     * over the whole header; then the filter-row background is painted before the columns.
     */
    @Override
    public void update(Graphics g, JComponent c) {

        if (c.isOpaque()) {
            if (c.getBackground() instanceof UIResource) {
                GradientUtil.paintLocalBounds(c,g);
                if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                    g.setColor(c.getBackground());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight() );
                }
            } else {
                // we'll fill the background with set color
                g.setColor(c.getBackground());
                // apply it to the full header (NOTE: includes group and filterheader)
                g.fillRect(0, 0, c.getWidth(), c.getHeight() );
            }
        }
        paintFilterRow(g, c);
        paint(g, c);
    }

    /**
     * Fills from filterHeight - 4 down past the bottom with the UIManager colour STRINGS[53]; with
     * filterHeight 27 the fill starts at y 23, and the column painting afterwards covers the title
     * part above the filter row.
     */
    private void paintFilterRow(Graphics g, JComponent c) {
       if (filterHeight > 0) {
            g.setColor(UIManager.getColor(STRINGS[53]));
            g.fillRect( 0, filterHeight-4, c.getWidth(), c.getHeight());
        } 
    }

    /**
     * Dispatches on property name; several branches return early, and only the branch guarded by
     * the four names below reaches the final filter and key-binding refresh.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        TableModel model = null;
        // Repaints on the STRINGS[17] property so renderers pick up the new enabled state.
        if( STRINGS[17].equals(propertyName) && header != null ) {
            header.repaint();
        }
        // Installs or removes the filter widgets and composite row filter according to the boolean
        // new value, but only for a SortableTableModel.
        if( STRINGS[24].equals(propertyName) ) {
            if( header.getTable() != null && header.getTable().getModel() instanceof SortableTableModel ) {
                SortableTableModel sortableModel = (SortableTableModel)header.getTable().getModel();
                if( Boolean.TRUE.equals(e.getNewValue()) ) {
                    installGroupModel(sortableModel);
                } else {
                    uninstallGroupModel(sortableModel);
                }
            }
            return;
        }
        // Re-applies column settings to the existing filter widgets.
        if( STRINGS[15].equals(propertyName) ) {
            if( header.getTable() != null && header.getTable().getModel() instanceof SortableTableModel ) {
                applyFilterState();
            }
            return;
        }
        // Updates the clear-filter button in the scroll-pane corner from the table's boolean
        // property STRINGS[14].
        if( STRINGS[22].equals(propertyName) && header != null ) {
            setClearFilterVisible( ComponentProps.getBooleanProperty(header.getTable(), STRINGS[14]));

        }
        if( STRINGS[21].equals(propertyName)) {
            updateCursor();
            return;
        }

        // Only these four names pass this gate; the nested comparisons use further entries, and
        // anything left at the end falls through to the refresh loop.
        if( STRINGS[23].equals(propertyName) ||
                        STRINGS[16].equals(propertyName) ||
                        STRINGS[25].equals(propertyName) ||
                        STRINGS[13].equals(propertyName) ) {

            if( STRINGS[19].equals(propertyName) ) {
                columnValues = (Object[])e.getNewValue();
                return;
            } else if( STRINGS[18].equals(propertyName) ) {
                groupHeaderEnabled   = Boolean.TRUE.equals(e.getNewValue());
                header.revalidate();
                return;
            }

            // On a table swap the delegate moves its property listener and sort listener from the
            // old table to the new one, and remembers the new table's model for the refresh below.
            if (STRINGS[20].equals(propertyName) ) {
                updateCursor();
                JTable newJTable = (JTable)e.getNewValue();
                JTable oldJTable = (JTable)e.getOldValue();
                if( newJTable != null ) {
                    newJTable.addPropertyChangeListener(this);
                    model = newJTable.getModel();
                    registerTableListener(newJTable);

                }
                if( oldJTable != null ) {
                    oldJTable.removePropertyChangeListener(this);
                    unregisterTableListener(oldJTable);
                }
            }

            else if( STRINGS[26].equals(propertyName) ) {
                // On a model swap the sort listener is re-registered through the header's table,
                // and the table-model listener moves from the old CellStateTableModel to the new
                // one so tableChanged keeps repainting.
                updateCursor();
                model = (TableModel)e.getNewValue();
                TableModel oldModel = (TableModel)e.getOldValue();

                if( header != null && header.getTable() != null ) {
                    // Each while loop ends with break, so it runs at most once and acts as an if.
                    while( oldModel != null ) {
                        unregisterTableListener(header.getTable());
                        break;
                    }
                    while( model != null ) {
                        registerTableListener(header.getTable() );
                        break;
                    }
                }
                // instanceof is false for null, so a missing old or new model is skipped here.
                if( oldModel instanceof CellStateTableModel ) {
                    oldModel.removeTableModelListener(this);
                }
                if( model instanceof CellStateTableModel ) {
                    model.addTableModelListener(this);
                }
            }

            // Runs at most once, and only while the default renderer is a UIResource: a sortable
            // model rebinds Alt shortcuts from its sort priorities (and clears them again when
            // defaultsDepth is nonzero), any other model has them cleared.
            while( header != null && header.getDefaultRenderer() instanceof UIResource ) {
                if( model instanceof SortableTableModel ) {
                    initFilters((SortableTableModel)model);
                    if (WidgetLookAndFeel.defaultsDepth != 0) {
                        clearKeyBindings();
                    }
                } else {
                    clearKeyBindings();
                }
                header.repaint();
                break;
            }
        }
    }

    private void applyFilterState() {
        // Needs the table's ColumnRendererSettings under STRINGS[1]; without it the filter widgets
        // keep their current state.
        if (header != null && header.getTable() != null) {
            ColumnRendererSettings colSet = (ColumnRendererSettings) header.getTable().getClientProperty(STRINGS[1]);
            if (colSet != null) {
                Iterator iterator = columnComponents.values().iterator();
                while (iterator.hasNext()) {
                    TableFilterComboBox fcb = (TableFilterComboBox)iterator.next();
                    applyColumnSettings(fcb, colSet);
                }
            }
        }
    }

    private void applyColumnSettings(TableFilterComboBox fcb, ColumnRendererSettings colSet) {
        // The widget's visibility follows isEditable for its column, and its combo button follows
        // isVisible.
        int col = fcb.getColumn();
        fcb.setVisible(colSet.isEditable(col));

        // ComboBox-button
        boolean comboBoxButtonVisible = colSet.isVisible(col);
        fcb.setComboBoxButtonVisible(comboBoxButtonVisible);
        JComponent c = (JComponent) fcb.getEditorField();
        if (c != null) {
            // The button state is mirrored onto the editor field as a client property so the field
            // can style itself for a missing button.
            c.putClientProperty(STRINGS[64], comboBoxButtonVisible);
        }


        // renderer
        ListCellRenderer lcr = colSet.getRenderer(col);
        // A null renderer keeps whatever renderer the widget already has.
        if (lcr != null) {
            fcb.setRenderer(lcr);
        }
    }

    /**
     * The base class registers whatever this returns as its mouse listener, so MouseHandler
     * replaces the plain handler for clicks, presses, moves and exits.
     */
    @Override
    protected MouseInputListener createMouseInputListener() {
        return new MouseHandler();
    }

    /**
     * Called from super.installUI; adds the motion handler on top of the base listener, listens to
     * two named header properties, and hooks the table for all property changes, sort events and,
     * for a CellStateTableModel, model events.
     */
    @Override
    protected void installListeners() {
        super.installListeners();
        // The same MouseMotionHandler instance is registered as both motion and mouse listener so
        // it sees moves, enters and exits.
        header.addMouseMotionListener( mouseHandler );
        header.addMouseListener( mouseHandler );
        header.addPropertyChangeListener(STRINGS[67], this);
        header.addPropertyChangeListener(STRINGS[66], this);

        JTable table = header.getTable();
        if(  table != null ) {
            table.addPropertyChangeListener(this);
            registerTableListener(table);

            if( table.getModel() instanceof CellStateTableModel ) {
                ((CellStateTableModel)table.getModel()).addTableModelListener(this);
            }
        }
    }

    @Override
    protected void uninstallListeners() {
        // Removes the motion handler, the two named header listeners, the table property listener
        // and the sort listener.
        super.uninstallListeners();

        header.removeMouseMotionListener( mouseHandler );
        header.removeMouseListener( mouseHandler );
        header.removePropertyChangeListener(STRINGS[51], this);
        header.removePropertyChangeListener(STRINGS[52], this);
        JTable table = header.getTable();
        if(  table != null ) {
            table.removePropertyChangeListener(this);
            unregisterTableListener(table);
        }
    }

    /**
     * The while with break acts as an if: the listener is added once when the model emits sort
     * events.
     */
    private void registerTableListener(JTable table) {
        while( table.getModel() instanceof SortEventSource ) {
            ((SortEventSource)table.getModel()).addSortListener(this);
            break;
        }
    }

    /**
     * Shows the special header cursor while the table model reports sorting
     * events or the table asks for it, and removes it otherwise.
     */
    private void updateCursor() {
        // Nothing to do before the header field is set.
        if( header == null ) {
            return;
        }
        final JTable table = header.getTable();
        // Without a table the hand cursor is dropped; any other cursor is left alone.
        if( table == null) {
            if( header.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) ) {
                header.setCursor(null);  // default cursor to be shown
            }
            return;
        }

        final boolean sortableHeader = ComponentProps.getBooleanProperty(table, STRINGS[2]);
        // The hand cursor applies when the model emits sort events or the table's boolean property
        // STRINGS[2] is set.
        if( table.getModel() instanceof SortEventSource || sortableHeader ) {
            // Any cursor other than the default, such as the resize cursor, is left untouched.
            if( header.getCursor() != Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) ) {
                // another cursor is already set, leave it
              return;
            }
            header.setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
            // With defaultsDepth 0 the hand cursor stays; otherwise control falls through to the
            // check below, which finds the hand cursor just set and clears it again, leaving the
            // default cursor.
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        if( header.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) ) {
            header.setCursor(null);  // default cursor to be shown
        }
    }

    /**
     * Mirror of registerTableListener; the while with break acts as a single if.
     */
    private void unregisterTableListener(JTable table) {
        while( table.getModel() instanceof SortEventSource ) {
            ((SortEventSource)table.getModel()).removeSortListener(this);
            break;
        }
    }

    /**
     * The map holds a single action; the Alt keystrokes that trigger it are bound later in the
     * input map built by createInputMap.
     */
    protected ActionMap createActionMap() {
        ActionMap map = new ActionMapUIResource();
        map.put(STRINGS[48], new ColumnKeyAction());
        return map;
    }

    /**
     * Renderer for the column-values band, used by getColumnHeaderComponent.
     */
    protected TableCellRenderer createHeaderRenderer() {
        return new TableHeaderRenderer();
    }

    protected TableCellRenderer createCheckHeaderRenderer() {
        return new TableHeaderCheckBoxRenderer(header.getTable());
    }

    /**
     * Renderer for the top group row, switched into group mode before use.
     */
    protected TableCellRenderer createGroupRenderer() {
        TableHeaderRenderer ht = new TableHeaderRenderer();
        ht.setGroupHeaderRenderer();
        return ht;
    }

    /**
     * Needs columnValues to be non-null; each caller checks that first. The value is looked up by
     * model column and stays null past the array's end, and row -1 tells the renderer it renders a
     * header cell.
     */
    protected Component getColumnHeaderComponent(int column) {
        Object value = null;

        int modelColumn = header.getTable().convertColumnIndexToModel(column);
        if( modelColumn < columnValues.length ) {
            value = columnValues[modelColumn];
        }

        return headerRenderer.getTableCellRendererComponent(header.getTable(),
                                                            value, false, false,
                                                            -1, column );
    }

    /**
     * The filter map, keyed by column index, lists the columns where a group starts; any other
     * column returns null. When the header property STRINGS[12] is true the header's default
     * renderer draws the group cell with row -2, otherwise the group renderer with row -1.
     */
    protected Component getGroupComponent(int column) {
        if( getFilterMap() != null &&
            getFilterMap().containsKey(column) ) {

            Object value = header.getClientProperty(STRINGS[12]);
            if( value != null && value instanceof Boolean &&  ((Boolean)value).booleanValue() ) {
                return header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(),
                                                            getFilterMap().get(column), false, false,
                                                            -2, column );

            }

            return groupRenderer.getTableCellRendererComponent(header.getTable(),
                                                                getFilterMap().get(column), false, false,
                                                                -1, column );

        }
        return null;
    }

    /**
     * Returns the table's model only when it is a SortableTableModel; null for a missing header, a
     * missing table or any other model.
     */
    private SortableTableModel getGroupTableModel() {
        if(header != null &&
            header.getTable() != null &&
            header.getTable().getModel() instanceof SortableTableModel ) {
                return ((SortableTableModel)header.getTable().getModel());
        }
        return null;
    }

    /**
     * A column is resizable only when it exists, the header allows resizing and the column itself
     * is resizable.
     */
    private static boolean isColumnResizable(TableColumn resizingColumn, JTableHeader header ) {
        if( resizingColumn == null || !header.getResizingAllowed() || !resizingColumn.getResizable() ) {
            return false;
        }
        return true;
    }

    /**
     * Renderer for a filter widget's list, from the table's ColumnRendererSettings; null when no
     * settings are set.
     */
    private ListCellRenderer getColumnRenderer(int col) {
        ColumnRendererSettings colSet = (ColumnRendererSettings) header.getTable().getClientProperty(STRINGS[9]);
        if (colSet == null) {
            return null;
        }
        return colSet.getRenderer(col);

    }

    /**
     * Sets the new column width. In a right-to-left scroll pane the table size follows
     * the change and, with auto resize off, the view is scrolled by the difference,
     * which is then returned; otherwise 0 is returned.
     */
    private int resizeColumn(TableColumn resizingColumn, JTableHeader header, int oldWidth, int newWidth) {
        // Always sets the column width first; the scroll-pane handling below applies only when
        // both the scroll pane and the header are right-to-left and a table exists.
        resizingColumn.setWidth(newWidth);
        Container container;
        if( header.getParent() != null &&
            (container = header.getParent().getParent()) != null &&
            container instanceof JScrollPane ) {
            final JTable table;
            if( (table = header.getTable()) != null ) {
                // The table is resized by the same delta as the column so its width keeps matching
                // the column sum.
                if( !container.getComponentOrientation().isLeftToRight() && !header.getComponentOrientation().isLeftToRight() ) {
                    final JViewport viewport = ((JScrollPane)container).getViewport();
                    final int viewportWidth  = viewport.getWidth();
                    int delta = newWidth - oldWidth;
                    final int tableSize = table.getWidth() + delta;
                    Dimension tableSizeDimension = table.getSize();
                    tableSizeDimension.width += delta;
                    table.setSize( tableSizeDimension );
                    if( tableSize >= viewportWidth &&
                        table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF ) {
                        Point viewportPosition = viewport.getViewPosition();
                        // The view position moves by delta and is clamped to [0, tableSize -
                        // viewportWidth]: viewport 300, table 500 and delta 20 give tableSize 520,
                        // and view x 100 becomes min(220, 120) = 120.
                        viewportPosition.x = Math.max( 0, Math.min( tableSize - viewportWidth, viewportPosition.x + delta ));
                        viewport.setViewPosition(viewportPosition);
                        return delta;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Example: resizeColumn 5 with 3 columns becomes 2; with no columns the index is left as is
     * and the caller's getColumn call then fails.
     */
    private int getResizeColumn() {
        int columnCountInModel = header.getColumnModel().getColumnCount();
        // keep the index within the current column count
        if( resizeColumn >= columnCountInModel &&
            columnCountInModel > 0 ) {
            resizeColumn = columnCountInModel - 1;
        }
        return resizeColumn;
    }

    /**
     * Changes the width of the keyboard resize column by one step through resizeColumn, which also
     * handles right-to-left scrolling.
     */
    private void resizeColumnByKey(boolean increase, JTableHeader header, TableHeaderUI ui ) {
        int columnIndexToResize = ui.getResizeColumn();
        TableColumn resizingColumn = header.getColumnModel().getColumn(columnIndexToResize);
        header.setResizingColumn(resizingColumn);
        final int oldWidth = resizingColumn.getWidth();
        int newWidth = oldWidth;
        // Left-to-right: increase subtracts one pixel and decrease adds one; when defaultsDepth is
        // nonzero the second adjustment cancels the first and the width stays unchanged.
        // Right-to-left: increase adds one pixel.
        if( header.getComponentOrientation().isLeftToRight() ) {
            newWidth = newWidth + (increase? -1 : 1);
            if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                newWidth = newWidth + (increase? 1 : -1);
            }
        } else {
            newWidth = newWidth + (increase? 1 : -1);
        }
        ui.resizeColumn(resizingColumn,header, oldWidth, newWidth );
    }
    /**
     * Builds one filter widget per view column keyed by its model column, adds it to the header as
     * a child, gives it the column's list renderer and combines every widget's row filter into a
     * new composite set on the model.
     */
    private void installGroupModel(SortableTableModel dataModel) {
        headerGroup = new CompositeRowFilter();
        for (int i = 0; i < header.getTable().getColumnCount(); i++) {
            int modelIdx = header.getTable().convertColumnIndexToModel(i);

            // createFilterComponent receives the model index here, so each widget filters the
            // model column it is stored under.
            TableFilterComboBox ct = createFilterComponent(modelIdx);
            // Widgets are real child components of the header; paint positions them through
            // setBounds in the filter row.
            header.add ( ct );
            columnComponents.put(modelIdx, ct);
            final ListCellRenderer rend = getColumnRenderer(modelIdx);
            if (rend != null) {
                ct.setRenderer(rend);
            }
            headerGroup.addFilter( ct.createRowFilter() );
        }
        // Setting the composite on the model makes the table show only rows that pass all the
        // widgets' filters together.
        dataModel.setRowFilter( headerGroup );
        setClearFilterVisible(true);
    }

    /**
     * Forwards to the scroll-pane corner panel when there is one; without a header or a
     * FilterHeaderPanel corner nothing happens.
     */
    private void setClearFilterVisible(boolean visible) {
        if (header == null) {
            return;
        }

        FilterHeaderPanel panel = getFilterPanel();
        if (panel != null) {
            panel.setClearFilterButtonShown(visible);
        }
    }

    /**
     * Uses the nearest JScrollPane ancestor and returns its corner component only when that corner
     * is a FilterHeaderPanel.
     */
    private FilterHeaderPanel getFilterPanel() {
        final JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass( JScrollPane.class, header );
        if (scrollPane != null && scrollPane.getCorner(STRINGS[28]) instanceof FilterHeaderPanel) {
            return (FilterHeaderPanel) scrollPane.getCorner(STRINGS[29]);
        }
        return null;
    }

    /**
     * Returns at once when headerGroup is null, so a repeated uninstall does nothing; otherwise
     * removes every widget from the header, empties the registry and filter, and removes the
     * model's row filter.
     */
    private void uninstallGroupModel(SortableTableModel dataModel) {
        if (headerGroup == null) {
            return;
        }

        for( Component c : columnComponents.values() ) {
            header.remove( c );
        }
        columnComponents.clear();
        headerGroup.clearFilters();
        headerGroup = null;
        dataModel.setRowFilter(null);
        setClearFilterVisible(false);
    }

    /**
     * Order matters: the renderer is configured, the filter widget placed and separators drawn,
     * then the title is painted between the group row and the lower bands, and the group header
     * last so it spans over neighbouring titles. With height 70, group row 21, no values band and
     * filter 27, the title gets y + 21 and height 22.
     */
    private void paintColumn(Graphics g, final Rectangle bounds, int column) {
        final Component component = getHeaderRendererComponent(column);
        if (component instanceof JComponent) {
            configureRenderer(bounds, column, component);
        }
        // The filter widget and separators are prepared only when the filter row is on.
        if (filterHeight > 0) {
            prepareFilterComponent(g, column, component);
            paintColumnSeparators(g,bounds,column);
        }

        rendererPane.paintComponent(g, component, header, bounds.x, bounds.y + groupRowHeight, bounds.width, bounds.height - groupHeaderHeight - groupRowHeight - filterHeight, true);
        // The values band needs both an array and the enabled flag.
        if (columnValues != null && groupHeaderEnabled) {
            paintFilterComponent(g,bounds,column);
        }
        if( groupRowHeight > 0 ) {
            paintGroupHeader(g, bounds, column);
        }
    }

    /**
     * Passes layout and state facts to the renderer as client properties that it reads while
     * painting: first or last column, group row presence, table enablement, emptiness, focus,
     * header style and column position.
     */
    private void configureRenderer(final Rectangle bounds, int column, final Component component) {
        final JComponent jComponent = (JComponent) component; 
        jComponent.putClientProperty(STRINGS[39], true);

        // A cell counts as first when its x is under 4 pixels; with a group row the separate
        // property STRINGS[40] carries that flag instead of STRINGS[41].
        jComponent.putClientProperty(STRINGS[41], bounds.x < 4 && groupRowHeight <= 0);

        jComponent.putClientProperty(STRINGS[40], groupRowHeight > 0 && bounds.x < 4);

        final JTable table = header.getTable();
        if( table != null ) {

            jComponent.putClientProperty(STRINGS[42],table.getClientProperty(STRINGS[30]));
            jComponent.putClientProperty(STRINGS[45], table.isEnabled());

            // Marks the renderer when the table has no rows.
            jComponent.putClientProperty(STRINGS[36],table.getRowCount() == 0 );
            // Focus styling applies only when the table owns focus and has neither rows nor
            // columns selected.
            jComponent.putClientProperty(STRINGS[38],
                    table.isFocusOwner() &&
                    table.getSelectedRowCount() == 0 &&
                    table.getSelectedColumnCount() == 0);
            jComponent.putClientProperty(STRINGS[44], table.getClientProperty(STRINGS[47]));

            jComponent.putClientProperty(STRINGS[37],table.getClientProperty(STRINGS[46]));

            jComponent.putClientProperty(STRINGS[43],ComponentUtil.getColumnPosition(header, column));

            jComponent.putClientProperty(STRINGS[34], false);
        }

        // These properties are set only inside a JScrollPane; otherwise the renderer keeps
        // whatever values it already holds.
        if (header.getParent().getParent() instanceof JScrollPane) {
            final JScrollPane scrollPane = (JScrollPane) header.getParent().getParent();
            jComponent.putClientProperty(STRINGS[31], true);
            jComponent.putClientProperty(STRINGS[35], scrollPane.getClientProperty(STRINGS[32]));
        }

        // Last-column styling applies only to the last column, and only when no vertical scroll
        // bar is visible and no group row is shown.
        jComponent.putClientProperty(STRINGS[33] , column >= header.getColumnModel().getColumnCount() - 1 &&
                                                    !isVerticalScrollBarVisible() &&
                                                    groupRowHeight <= 0);
    }

    /**
     * Uses the header's grandparent, normally the scroll pane, and asks its vertical scroll bar
     * directly rather than checking the corner component as paint does.
     */
    private boolean isVerticalScrollBarVisible() {
        final Container parent = header.getParent().getParent();  // main container JScrollPane or alike
        if (parent instanceof JScrollPane &&
            ((JScrollPane)parent).getVerticalScrollBar().isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Paints the column-values band directly above the filter row, groupHeaderHeight tall across
     * the column width.
     */
    private void paintFilterComponent(Graphics g, final Rectangle bounds, int column) {
        final Component c = getColumnHeaderComponent(column);
        rendererPane.paintComponent( g, c, header,
                                     bounds.x, bounds.y + bounds.height - groupHeaderHeight - filterHeight,
                                     bounds.width, groupHeaderHeight, true );
    }

    /**
     * Group cells are painted only at columns that start a group; the width spans up to the next
     * group start, and the cell moves with the drag when its own column is being dragged.
     */
    private void paintGroupHeader(final Graphics g, final Rectangle bounds, int column) {
        final Component c = getGroupComponent(column);
        if( c != null ) {
            int groupWidth = getGroupSpanWidth(column);

            // Marks the cell as first when it starts under 4 pixels and as last when it reaches
            // within 4 pixels of the header's right edge with no vertical scroll bar shown.
            if( c instanceof JComponent  ) {
                ((JComponent)c).putClientProperty( STRINGS[62], bounds.x < 4 );
                ((JComponent)c).putClientProperty( STRINGS[63], !isVerticalScrollBarVisible() && ( bounds.x + groupWidth > header.getWidth() - 4) );
                ((JComponent)c).putClientProperty( STRINGS[61], true);
            }
            // A non-positive width from getGroupSpanWidth means nothing is painted.
            if( groupWidth > 0 ) {
                
                int draggedDistance = 0;
                if (header.getDraggedColumn() != null && 
                    header.getTable().convertColumnIndexToView(header.getDraggedColumn().getModelIndex()) == column) {
                    draggedDistance = header.getDraggedDistance();
                }
                // One extra pixel in width and height lets adjacent group cells overlap their
                // borders.
                rendererPane.paintComponent(g, c, header, 
                    bounds.x - draggedDistance, bounds.y,
                    groupWidth + 1, groupRowHeight + 1, true);
            }
        }
    }

    /**
     * Draws a vertical separator at the cell's left edge from the top of the filter row downward,
     * plus one at the right edge of the last column.
     */
    private void paintColumnSeparators(Graphics g, Rectangle bounds, int column) {
        g.setColor(LafUtil.getSeparatorColor(header.getTable() ));
        g.drawLine(bounds.x, bounds.y + bounds.height - filterHeight, bounds.x, bounds.y + bounds.height + filterHeight);
        if (column == header.getColumnModel().getColumnCount() - 1) {
            g.drawLine(bounds.x + bounds.width - 1, bounds.y + bounds.height - filterHeight, bounds.x + bounds.width - 1, bounds.y + bounds.height + filterHeight);
        }
    }

    /**
     * Positions the filter widget for this column inside the filter row, tells the renderer
     * whether that widget's filter is active, and draws the row's horizontal lines.
     */
    private void  prepareFilterComponent(Graphics g, int column, Component c) {
        final ColumnRendererSettings colSet = (ColumnRendererSettings) header.getTable().getClientProperty(STRINGS[6]);
        int modelColumn = header.getTable().convertColumnIndexToModel(column);
        if (c instanceof JComponent) {
            ((JComponent)c).putClientProperty(STRINGS[5], false);
        }

        // Looks up the widget by model column; when none is registered, a fresh one is built for
        // this paint and not added to the registry.
        TableFilterComboBox tc = columnComponents.get(modelColumn);
        if( tc == null ) {
            tc = createFilterComponent(column);
        }


        // With column settings present, alignment and the per-widget settings are reapplied on
        // each paint.
        if (colSet != null) {
            tc.setHorizontalAlignment();
            applyFilterState();
        }



        final Rectangle filterBound = getFilterBounds(column);
        // Bounds are set and the widget laid out only when they changed, avoiding a relayout on
        // every paint.
        if (!filterBound.equals(tc.getBounds())) {  //give it a chance to layout self 
            tc.setBounds( filterBound );
            tc.doLayout();
        }

        if (c instanceof JComponent) {
            ((JComponent)c).putClientProperty(STRINGS[7], tc.createRowFilter().isActive());
        }

        // The filter state above is written before the renderer is painted in paintColumn, so the
        // title can show the filtered mark.
        paintColumnGrid(g, filterBound);
    }

    /**
     * Example: header rect x 100, width 80, height 70 and filterHeight 27 give x 102, y 45, width
     * 78 (79 for the last column) and height 25, leaving two pixels above and left for grid lines.
     */
    private Rectangle getFilterBounds(int column) {
        final Rectangle r = header.getHeaderRect(column);
        r.y = r.height - filterHeight + 2;
        r.height = filterHeight - 2;
        r.width -= 2;
        r.x += 2;
        if( column == header.getColumnModel().getColumnCount()-1 ) {
            r.width +=1;
        }
        return r;
    }

    /**
     * A white line two pixels above the widget top and a grid-coloured line on the widget's bottom
     * pixel row frame the filter row.
     */
    private void paintColumnGrid(Graphics g, final Rectangle filterBound) {
        g.setColor(WidgetLookAndFeel.getWhite());
        int topLine = filterBound.y - 2;
        g.drawLine(filterBound.x, topLine, filterBound.x + filterBound.width, topLine );

        g.setColor(header.getTable().getGridColor());
        int bottomLine = filterBound.y + filterBound.height - 1;
        g.drawLine(filterBound.x, bottomLine, filterBound.x + filterBound.width, bottomLine );
    }

    /**
     * Subclasses can override this to supply their own filter widget; both callers pass a column
     * index and get a new widget for the header's table.
     */
    protected com.nokia.laf.table.TableFilterComboBox createFilterComponent(int column) {
        return new TableFilterComboBox(header.getTable(), column);
    }

    /**
     * Returns -1 without a filter map or when the column does not start a group. From the start it
     * sums cell widths until the next group start, returning the sum + 1 at that point; a group
     * running to the last column returns the sum. Example: group starts at 0 and 2 with widths 50
     * and 60 give -1 + 50 + 60 + 2 = 111.
     */
    private int getGroupSpanWidth(int column) {
        if( getFilterMap() != null ) {
            int groupWidth   = -1;
            if( getFilterMap().get(column) != null ) {
                for( int i = column; i < header.getColumnModel().getColumnCount(); i++ ) {
                    groupWidth += header.getTable().getCellRect(0,i, true).width;
                    if( getFilterMap().get(i + 1) != null ) {
                        return groupWidth + 2;
                    }
                }
                groupWidth += 1;
                return groupWidth;
            }
        }
        return -1;
    }

    /**
     * Identity search through the column model; -1 when the column is not in it.
     */
    private int getColumnIndex(TableColumn tableColumn) {
        TableColumnModel tableColumnModel = header.getColumnModel();
        for (int column = 0; column < tableColumnModel.getColumnCount(); column++) {
            if (tableColumnModel.getColumn(column) == tableColumn) {
                return column;
            }
        }
        return -1;
    }

    /**
     * Uses the column's own header renderer or else the header's default, and before rendering
     * stores on the header whether the filter widget stored under this index has an active row
     * filter.
     */
    private Component getHeaderRendererComponent(int column) {
        final TableColumn aColumn = header.getColumnModel().getColumn(column);
        TableCellRenderer renderer = aColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }

        TableFilterComboBox tc = columnComponents.get(column);
        boolean filtered = tc == null ? false: tc.createRowFilter().isActive();
        header.putClientProperty(STRINGS[27], filtered);
        
        return renderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(), false, false,
                                                      -1, column );
    }

    /**
     * Clears old bindings, then binds Alt plus the sort priority for each sorted column; columns
     * are visited from last to first, so when two columns share a priority the lower index wins.
     */
    private void initFilters(SortableTableModel dataModel) {
        clearKeyBindings();
        for (int i = header.getColumnModel().getColumnCount() - 1; i >=0; i--) {
            int priority = dataModel.getSortPriority( i );

            // Priority 0 or below means unsorted and gets no shortcut.
            if ( priority > 0 ) {
                addKeyBinding(i, priority);
            }
       }
    }

    private void addKeyBinding(int idx, int priority) {
        if (inputMap == null) {
            createInputMap();
        }
        // The priority is used as the key code and as the lookup key in keyColumnMap; all bindings
        // share one action key.
        inputMap.put(KeyStroke.getKeyStroke(priority, InputEvent.ALT_MASK ), STRINGS[10]);
        keyColumnMap.put(priority, idx);
    }

    /**
     * Chaining the new map to the existing focused-window UI map keeps earlier bindings working
     * while this map is searched first.
     */
    private void createInputMap() {
        inputMap = new ComponentInputMapUIResource(header);
        inputMap.setParent( SwingUtilities.getUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW ));
        SwingUtilities.replaceUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
    }

    /**
     * Empties both maps but leaves the input map installed, so addKeyBinding reuses it instead of
     * building another.
     */
    private void clearKeyBindings() {
        if (inputMap != null) {
            keyColumnMap.clear();
            inputMap.clear();
        }
    }

    /**
     * Clamps the long width to Integer.MAX_VALUE before narrowing to int.
     */
    private Dimension createPreferredSize(long width) {
        if( width > Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
        }
        return new Dimension( (int)width, computeHeaderHeight());
    }

    /**
     * Returns 0 without a header or table. Otherwise the total is the tallest title renderer plus
     * vertical insets plus the three band heights; for example title 24, insets 0 and 1, group row
     * 21, no values band and filter 27 give 73.
     */
    private int computeHeaderHeight() {
        int maxHeight = 0;
        if( header != null && header.getTable() != null ) {
            int noOfLines = 0;
            final TableColumnModel columnModel = header.getColumnModel();

            // All three band heights are reset first so a band that was switched off drops to 0.
            groupHeaderHeight = 0;
            filterHeight = 0;
            groupRowHeight = 0;
            if( getFilterMap() != null ) {
                for( int col = 0; col < columnModel.getColumnCount(); col++ ) {
                  Component rc = getGroupComponent(col);
                  if (rc != null) {
                      // The first group cell found sets the minimum ScaleUtil.scale(21); taller
                      // group renderers raise it.
                      if( groupRowHeight <= 0 ) {
                          groupRowHeight =  ScaleUtil.scale( 21 );
                      }
                      groupRowHeight = Math.max(groupRowHeight, rc.getPreferredSize().height );
                  }
                }
            }

            // The filter row height follows the table's row height, so it changes with the table's
            // rows.
            if( ComponentProps.getBooleanProperty(header.getTable(), STRINGS[49]) ) {
               filterHeight = ScaleUtil.scale( header.getTable().getRowHeight() + 3);
            }

           for( int col = 0; col < columnModel.getColumnCount(); col++ ) {
               // The values band takes the tallest column-value renderer across all columns.
               if( columnValues != null && groupHeaderEnabled ) {
                       groupHeaderHeight = Math.max(groupHeaderHeight, getColumnHeaderComponent(col).getPreferredSize().height);
               }

               final TableColumn aColumn = columnModel.getColumn(col);

                boolean autoHeaderSizeEnabled = header.getTable() != null &&
                            Boolean.TRUE.equals(header.getTable().getClientProperty(STRINGS[50]));

                // if the header renderer is set...
                if( aColumn.getHeaderRenderer() != null ||
                    autoHeaderSizeEnabled ||
                    noOfLines == 0 ) {

                    // Once one renderer is taller than its insets, noOfLines becomes 1 and later
                    // columns are measured only if they have their own header renderer or the
                    // table enables auto sizing via STRINGS[50].
                    final Component headerRendererComp = getHeaderRendererComponent(col);

                        int insetH = 0;
                        if (headerRendererComp instanceof JComponent ) {
                            Insets border;
                            if ((border = ((JComponent)headerRendererComp).getInsets()) != null ) {
                                insetH = border.top + border.bottom;
                            }
                        }

                    int height = headerRendererComp.getPreferredSize().height;
                    maxHeight = Math.max( maxHeight, height );
                    if( height > insetH )
                        noOfLines = 1;


                }
           }
            Insets insets = header.getInsets();
            // Insets and every band are added once on top of the tallest title.
            maxHeight += insets.top + insets.bottom + groupHeaderHeight + groupRowHeight + filterHeight;
        }
        return  maxHeight;
    }

    /**
     * Sorts by a model column while keeping the table selection: rows are saved in model
     * coordinates, the model sorts, and rows are mapped back to view coordinates and reselected.
     * Returns at once for a missing or disabled table, a negative column or a column the model
     * cannot sort.
     */
    private void handleRowSelection( JTableHeader h, SortableTableModel dataModel, int column,
                                            boolean multipleSelection ) {
        final JTable table = h.getTable();

        if( table == null ||
                !table.isEnabled() ||
                column < 0 ||
                !dataModel.isSortable(column) ) {
            return;
        }

        // handle processing of cell editor on mouse click
        if( table.isEditing() &&
                table.getCellEditor() != null ) {
            // An active edit is committed, or cancelled if commit fails, so the editor does not
            // stay bound to a row that the sort moves.
            if( !table.getCellEditor().stopCellEditing() ) {
                table.getCellEditor().cancelCellEditing();
            }
        }

        // remember the selection in model coordinates
        int[] rows = table.getSelectedRows();
        // Model coordinates stay valid across the reorder, while view indexes do not.
        for( int i = 0; i < rows.length; i++ ) {
            rows[i] = dataModel.getModelRow(rows[i]);
        }

        int leadRowIndex = table.getSelectionModel().getLeadSelectionIndex();
        if( leadRowIndex > -1 ) {
            leadRowIndex = dataModel.getModelRow(leadRowIndex);
        }

        // Columns are kept in view coordinates because sorting rows does not move columns.
        int[] columns = table.getSelectedColumns();
        final int leadColumnIndex = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

        h.repaint();

        // multipleSelection, true when Ctrl is held on a click, lets the model add this column to
        // the existing sort keys.
        dataModel.sortColumn( multipleSelection, column, null );

        h.getTable().clearSelection();

        // restore the selection in view coordinates
        for( int i = 0; i < rows.length; i++ ) {
            // A row the model no longer shows comes back below 0 and is rejected by the checks
            // below.
            rows[i] = dataModel.getViewRow(rows[i]);
        }

        if( leadRowIndex > -1 ) {
            leadRowIndex = dataModel.getViewRow(leadRowIndex);
        }

        // A contiguous block is restored as one interval; addRowSelectionInterval makes its second
        // argument the lead, so passing the last row first keeps rows[0] as lead when it led
        // before the sort.
        if( isContiguous(rows) &&
            isContiguous(columns)) {

            // Empty selections, negative indexes or rows past the end stop the restore, leaving
            // the table unselected.
            if( rows.length <= 0 ||
                rows[0] <= -1 ||
                rows[rows.length-1] <= -1 ||
                columns.length <= 0 ||
                columns[0] <= -1 ||
                columns[columns.length-1] <= -1 ||
                rows[rows.length-1] >= table.getRowCount() ||
                rows[0] >= table.getRowCount() ) {
                return;
            }

            if( rows[0] == leadRowIndex ) {
                table.addRowSelectionInterval( rows[rows.length-1], rows[0]);
                if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                    table.addRowSelectionInterval(rows[0], rows[rows.length-1]);
                }
            } else {
                table.addRowSelectionInterval(rows[0], rows[rows.length-1]);
            }

            // Columns get the same treatment; with defaultsDepth 0 the method stops once the
            // intervals are set.
            if( columns[0] == leadColumnIndex ) {
                table.addColumnSelectionInterval( columns[columns.length-1], columns[0]);
                if( WidgetLookAndFeel.defaultsDepth == 0 ) {
                    return;
                }
            }
            table.addColumnSelectionInterval(columns[0], columns[columns.length-1] );

            if( WidgetLookAndFeel.defaultsDepth == 0 ) {
                return;
            }
        }
        // Single-interval mode cannot hold scattered rows, so the selection stays cleared.
        if( table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION ) {
            return;
        }

        // Rows are added one at a time with the lead added last, which makes the saved lead row
        // the lead again.
        for( int row : rows ) {
            if( row > -1 &&
                row != leadRowIndex &&
                row < table.getRowCount() ) {
                table.addRowSelectionInterval( row, row );
            }
        }


        if(leadRowIndex  > -1 &&
           rows.length > 0 &&
           leadRowIndex < table.getRowCount() ) {
            table.addRowSelectionInterval(leadRowIndex, leadRowIndex);
        }

        // Columns follow the same rule: others first, the saved lead column last.
        for( int selectedColumn : columns ) {
            if( selectedColumn > -1 &&
                selectedColumn != leadColumnIndex ) {
                table.addColumnSelectionInterval( selectedColumn, selectedColumn );
            }
        }

        if(leadColumnIndex  > -1 &&
           columns.length > 0 ) {
            table.addColumnSelectionInterval( leadColumnIndex, leadColumnIndex );
        }
    }

    /**
     * True when each entry differs from the previous one by exactly 1, in either direction:
     * [3,4,5] and [5,4] pass, [3,5] fails; empty and single arrays pass.
     */
    private boolean isContiguous(int[] selectedRows) {
        for( int i = 0; i < selectedRows.length; i++ ) {
           int j = i-1;
           if( i > 0 &&
               Math.abs(selectedRows[j] - selectedRows[i]) != 1 ) {
              return false;
           }
        }
        return true;
    }

    /**
     * Reads the x of the point stored under STRINGS[11]; -1 when no point is stored.
     */
    protected int getRolloverColumn() {
       Point rolloverColumn = (Point)header.getClientProperty(STRINGS[11]);
       if( rolloverColumn != null ) {
          return (int)rolloverColumn.getX();
       }

       return -1;
    }
    
    /**
     * Moves the stored point in place so every holder of the same point sees the new column; does
     * nothing when the point is missing.
     */
    void setRolloverColumn(int col) {
       Point rolloverColumn = (Point)header.getClientProperty(STRINGS[65]);
       if( rolloverColumn != null ) {
          rolloverColumn.setLocation(col, 0);
       }
    }

    /**
     * Sort-listener callback after a sort or filter change; it reapplies the snapshot from
     * saveSelection in view coordinates and scrolls the lead cell into view. Nothing happens
     * without a snapshot or when the table's property STRINGS[0], true by default, is false.
     */
    @Override
    public void restoreSelection( TableSortEvent event ) {
        if( selectedRows == null || selectedColumns == null ) {
            return;
        }
        JTable table = header.getTable();
        if( !ComponentProps.getBooleanProperty(table, STRINGS[0], true) ) {
            return;
        }

        table.clearSelection();

        SortableTableModel dataModel = (SortableTableModel)header.getTable().getModel();
        // Maps saved model rows back to view rows; a row the current filter hides comes back
        // negative.
        for( int i = 0; i < selectedRows.length; i++ ) {
            selectedRows[i] = dataModel.getViewRow(selectedRows[i] );
        }

        // After a filter change the clear-all button in the corner panel reflects whether the row
        // filter is active, and hidden rows are dropped from the snapshot.
        if( event.getType() == TableSortEvent.FILTER_CHANGED ) {
            final FilterHeaderPanel scrollPaneCorner = getFilterPanel();
            if (scrollPaneCorner != null) {
                if ( getGroupTableModel() != null &&
                     getGroupTableModel().getRowFilter() != null ) {
                        scrollPaneCorner.setClearAllButtonActive( getGroupTableModel().getRowFilter().isActive() );
                        scrollPaneCorner.repaint();
                     }
            }
            List<Integer> convertedlist = new ArrayList<Integer>();
            for( int i : selectedRows ) {
                if( i >= 0 ) {
                    convertedlist.add( i );
                }
            }
            // When no saved row is still visible the table is only repainted and the selection
            // stays cleared.
            if( convertedlist.size() == 0 ) { // no row selected in table, lets return
                table.repaint();
                return;
            }
            selectedRows = new int[convertedlist.size()];
            int index = 0;
            for( int i : convertedlist ) {
                selectedRows[index++] = i;
            }
        }

        if( leadRow > -1 ) {
           leadRow = dataModel.getViewRow(leadRow);
        }

        // A contiguous snapshot is restored as intervals with the same lead ordering as
        // handleRowSelection; if any index in it is invalid, the method just scrolls to the lead
        // cell and repaints.
        if( isContiguous(selectedRows) &&
            isContiguous(selectedColumns)) {
            if( selectedRows.length > 0 &&
                selectedRows[0] > -1 &&
                selectedRows[selectedRows.length-1] > -1 &&
                selectedColumns.length > 0 &&
                selectedColumns[0] > -1 &&
                selectedColumns[selectedColumns.length-1] > -1) {

                if( selectedRows[0] == leadRow ) {
                    table.addRowSelectionInterval( selectedRows[selectedRows.length-1], selectedRows[0]);
                    if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                        table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
                    }
                } else {
                    table.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length-1]);
                }
               if( selectedColumns[0] == leadColumn ) {
                   table.addColumnSelectionInterval( selectedColumns[selectedColumns.length-1], selectedColumns[0]);

                    if( WidgetLookAndFeel.defaultsDepth == 0 ) {
                        table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
                        table.repaint();
                        return;
                    }
                }
               table.addColumnSelectionInterval( selectedColumns[0], selectedColumns[selectedColumns.length-1]);
               if( WidgetLookAndFeel.defaultsDepth == 0 ) {
                   table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
                   table.repaint();
                   return;
               }

            } else {
                table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
                table.repaint();
                return;
            }
        }
         // Single-interval mode cannot hold scattered rows, so nothing more is selected.
         if( table.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION ) {
            return;
        }
        // Scattered rows and columns are added one at a time with the lead added last so it
        // becomes the lead again.
        for( int i = 0; i < selectedRows.length; i++ ) {
            if( selectedRows[i] > -1 &&
                selectedRows[i] != leadRow ) {
                table.addRowSelectionInterval( selectedRows[i], selectedRows[i] );
            }
        }

        if(leadRow  > -1 &&
           selectedRows.length > 0 ) {
            table.addRowSelectionInterval(leadRow, leadRow);
        }

        for( int i = 0; i < selectedColumns.length; i++ ) {
            if( selectedColumns[i] > -1 &&
                selectedColumns[i] != leadColumn ) {
                table.addColumnSelectionInterval( selectedColumns[i], selectedColumns[i] );
            }
        }

        if(leadColumn  > -1 &&
           selectedColumns.length > 0 ) {
            table.addColumnSelectionInterval( leadColumn, leadColumn );
        }

        // getCellRect with a -1 lead row or column yields a rectangle with no valid position on
        // that axis, so the scroll may not move.
        table.scrollRectToVisible(table.getCellRect(leadRow, leadColumn, true));
        table.repaint();
    }

    /**
     * Sort-listener callback before sorting; it snapshots selected rows and the lead row in model
     * coordinates and columns in view coordinates, unless the table's property STRINGS[8], true by
     * default, is false.
     */
    @Override
    public void saveSelection(TableSortEvent event) {
        // Any exception, for example a ClassCastException when the model is not a
        // SortableTableModel, leaves selectedRows null so restoreSelection then does nothing.
        try {
            JTable table = header.getTable();
            if( !ComponentProps.getBooleanProperty(table, STRINGS[8], true) ) {
                return;
            }

            SortableTableModel dataModel = (SortableTableModel)header.getTable().getModel();
            selectedRows = table.getSelectedRows();
            for( int i = 0; i < selectedRows.length; i++ ) {
                selectedRows[i] = dataModel.getModelRow(selectedRows[i] );
            }

            leadRow = table.getSelectionModel().getLeadSelectionIndex();

            if( leadRow > -1 ) {
               leadRow = dataModel.getModelRow(leadRow);
            }

            selectedColumns = table.getSelectedColumns();
            leadColumn = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();

        } catch (Exception e) {
           selectedRows = null;
           leadRow = -1;
        }
    }

    /**
     * Filter map stored on the table under STRINGS[54], keyed by the column index where each group
     * starts with the group label as value; null when the table has none.
     */
    private Map<Integer, Object> getFilterMap() {
        return (Map<Integer, Object>) header.getTable().getClientProperty(STRINGS[54]);
    }

    /**
     * Handles the Alt shortcuts: the first character of the action command, upper-cased for ASCII
     * letters by subtracting 0x20 ('a' 97 becomes 'A' 65), is looked up in keyColumnMap and the
     * found column is sorted without multi-sort.
     */
    private class ColumnKeyAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (!(e.getSource() instanceof JTableHeader)) {
                return;
            }

            JTableHeader sourceHeader = (JTableHeader)e.getSource();
            if( !sourceHeader.isEnabled() ) {
                return;
            }

            TableModel model = sourceHeader.getTable().getModel();
            if( model instanceof SortableTableModel ) {
                SortableTableModel dataModel = (SortableTableModel)model;
                int columnIndex = -1;
                // An empty or missing command leaves the index at -1, which handleRowSelection
                // rejects.
                String actionCommand = e.getActionCommand();
                if (actionCommand != null && actionCommand.length() > 0) {
                    int c = actionCommand.charAt(0);
                    if (c >= 'a' && c <= 'z') {
                        c -= 0x20;
                    }

                    Integer i = (Integer) keyColumnMap.get(c);
                    if (i != null) {
                        columnIndex = i;
                    }
                }
                // An unknown key also leaves -1, so nothing is sorted.
                handleRowSelection( sourceHeader, dataModel, columnIndex, false );
            }
        }
    }

    /**
     * Any model change, for example new cell states, repaints the whole header.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        if( header != null ) {
            header.repaint();
        }
    }
    
    /**
     * Cursor swapped with the header's cursor by resetCursor; installUI seeds it with the resize
     * cursor.
     */
    private Cursor savedCursor;

    /**
     * Extends the base class handler so dragging, resizing and the base click handling still run
     * through the super calls, while it adds resize-cursor toggling, rollover tracking,
     * double-click fitting, click-to-sort and clickable header buttons.
     */
    public class MouseHandler extends MouseInputHandler {
        private static final String[] STRINGS;

        static {
            String[] encoded = { "&^5)r$P0/Q S8/k", "0A9\006x'W0\032k T98k V\017#c " };
            // "clickableHeader", "useLabelPreferredSize"
            String[] strings = new String[2];
            // Fills this handler's own key table once at class load, independent of the outer
            // table.
            for (int index = 0; index < 2; index++) {
                strings[index] = decode(encoded[index]);
            }
            STRINGS = strings;
        }

        // Strings are stored XOR-encoded with a repeating five-value key.
        private static String decode(String value) {
            // Same scheme as the outer decode with a different five-value key; it also needs
            // non-empty input.
            char[] chars = value.toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 50;
                        break;
                    case 2:
                        key = 92;
                        break;
                    case 3:
                        key = 74;
                        break;
                    default:
                        key = 25;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            return new String(chars).intern();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // With a group row the whole header is repainted and the rollover cleared on every
            // exit.
            if( groupRowHeight > 0 ) {
                header.repaint();
                setRolloverColumn(-1);
                return;
            }
            // Without a group row a repaint happens only when a valid rollover column was set.
            if( getRolloverColumn() != -1 &&
                getRolloverColumn() < header.getColumnModel().getColumnCount() ) {
                header.repaint();
                setRolloverColumn(-1);
            }
            // A resize cursor left on exit is swapped back so it does not stay on the header.
            if( header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR) ) {
                resetCursor();
            }
            super.mouseExited(e);
        }

        public void resetCursor() {
            Cursor tmp = header.getCursor();
            // Swaps the header cursor with savedCursor, so two calls in a row restore the first
            // cursor: header default with saved resize becomes header resize with saved default.
            header.setCursor(savedCursor);
            savedCursor = tmp;
        }

        private boolean isColumnResizable(TableColumn resizingColumn, JTableHeader header ) {
            if( resizingColumn == null || !header.getResizingAllowed() || !resizingColumn.getResizable() ) {
                return false;
            }
            return true;
        }

        private TableColumn findResizeColumn(Point p, int index) {
            if (index == -1) {
                return null;
            }

            // The point counts as on an edge only if it lies outside the header rect shrunk by 3
            // pixels on each side.
            Rectangle r = header.getHeaderRect(index);
            r.grow(-3, 0);
            if (r.contains(p)) {
                return null;
            }

            // Example: rect x 100, width 80 shrinks to x 103, width 74; midpoint 140, so a point
            // at x 101 picks the column to the left in left-to-right with defaultsDepth 0, and the
            // column itself with defaultsDepth nonzero.
            int midPoint = r.x+r.width/2;
            int columnIndex;
            if (header.getComponentOrientation().isLeftToRight()) {
                columnIndex = (p.x < midPoint) ? index - 1 : index;
                if (WidgetLookAndFeel.defaultsDepth != 0) {
                    columnIndex = (p.x < midPoint) ? index : index - 1;
                }
            } else {
                columnIndex = (p.x < midPoint) ? index : index - 1;
            }
            // No column sits left of column 0, so an edge there gives no resize column.
            if (columnIndex == -1) {
                return null;
            }
            return header.getColumnModel().getColumn(columnIndex);
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // A disabled header ignores moves entirely.
            if (header == null || !header.isEnabled()) {
                return;
            }

            // switch the resize cursor on or off
            boolean canResize = isColumnResizable( findResizeColumn( e.getPoint(), header.columnAtPoint(e.getPoint())), header );
            // The cursor is swapped only when resizability and the current cursor disagree, so
            // repeated moves do not flicker.
            if (canResize != (header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
                resetCursor();
            }

            JTable t = header.getTable();
            int column = t.columnAtPoint(e.getPoint());
            // The rectangle is the group cell covering this column, groupRowHeight tall; it is
            // empty when there is no group row or map.
            Rectangle r = getFilterBoundsFor(column);
            r.grow(-3, 0);
            // The base class sees the move only outside the group cell or while the resize cursor
            // is shown, so the base handler does not act over group cells.
            if( !r.contains(e.getPoint()) ||
                 header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)) {
                // only pass the event to super if its not on filter row
                super.mouseMoved(e);
            }
            
            if( groupRowHeight > 0 ){ // repaint if we are rendering group header
               header.repaint();
            }

            int hoverColumn = header.getTable().columnAtPoint(e.getPoint());
            // The pointer is classed by band: values band, group row or filter row; rollover is
            // tracked only over the title band.
            final boolean aboveGroupHeader = e.getY() > header.getSize().height - groupHeaderHeight;
            final boolean aboveFilter = e.getY() < groupRowHeight;
            final boolean belowFilter = e.getY() > header.getHeight() - filterHeight;

            if( !aboveGroupHeader && !aboveFilter && !belowFilter ) {
                // Leaving a rolled-over column repaints its old rectangle, two pixels wider to
                // cover its right border.
                if( hoverColumn != getRolloverColumn() &&
                    getRolloverColumn() != -1 ) {

                    if( getRolloverColumn() >= 0 &&
                        getRolloverColumn() < header.getColumnModel().getColumnCount() ) {
                       Rectangle r2 = header.getHeaderRect(getRolloverColumn());
                       header.repaint(r2.x, r2.y, r2.width + 2, r2.height);
                    }
                    if( hoverColumn == -1 ) {
                       setRolloverColumn(-1);
                    }
                }
                // A new valid column becomes the rollover and triggers a full repaint.
                if( hoverColumn >= 0 &&
                    hoverColumn < header.getColumnModel().getColumnCount() ) {
                    if( hoverColumn != getRolloverColumn() ) {
                       setRolloverColumn(hoverColumn);
                       header.repaint();
                    }
                }
            } else {
               // Over any other band the rollover is cleared.
               setRolloverColumn(-1);
               header.repaint();
            }
        }

        /**
         * Same renderer lookup as getHeaderRendererComponent but without updating the filtered
         * flag on the header.
         */
        private Component getHeaderComponent(int col) {
            final TableColumn aColumn = header.getColumnModel().getColumn(col);
            TableCellRenderer renderer = aColumn.getHeaderRenderer();
            if (renderer == null) {
                renderer = header.getDefaultRenderer();
            }
            return renderer.getTableCellRendererComponent(header.getTable(),
                                                          aColumn.getHeaderValue(), false, false,
                                                          -1, col );
        }

        /**
         * Fits to content: starts at 10, takes the widest prepared cell renderer over every row,
         * then the header renderer, adds intercell spacing, one more spacing plus 1 for the last
         * column, and a final 1. Widest 80 with spacing 1 gives 82, or 84 for the last column;
         * cost grows with the row count.
         */
        public int getPreferredColumnWidth(int col) {
            int width = 10;
            final JTable table = header.getTable();
            if( table != null &&
                table.getModel() != null ) {
                for (int row = 0; row < table.getRowCount(); row++) {
                   Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                   // Labels marked with STRINGS[1] are measured through their UI's preferred size,
                   // and also through the component's own size when defaultsDepth is nonzero.
                   if (c instanceof JLabel &&
                       ComponentProps.getBooleanProperty(  (JLabel)c, STRINGS[1] ) ) {
                       JLabel label = (JLabel)c;
                       if (label.getUI().getPreferredSize(label) != null ) {
                          width = Math.max(width, label.getUI().getPreferredSize(label).width);
                          if (WidgetLookAndFeel.defaultsDepth != 0) {
                              width = Math.max(width, c.getPreferredSize().width);
                          }
                       }
                   } else {
                          width = Math.max(width, c.getPreferredSize().width);
                   }
                }

                width = Math.max(width, getHeaderComponent(col).getPreferredSize().width) + table.getIntercellSpacing().width;
                if( col == header.getColumnModel().getColumnCount()-1 ){
                    width += table.getIntercellSpacing().width + 1;
                }
            }
            return width + 1;
        }

        /**
         * Room the columns after col can give or take: shrink sums width minus min width, growth
         * sums max width minus width and returns Integer.MAX_VALUE as soon as one is unbounded;
         * the last column has nothing after it and returns 0.
         */
        public int getExtraResizeWidth(int col, boolean shrink) {
            int width = 0;
            if (col == header.getColumnModel().getColumnCount() - 1) { 
                return 0;
            }

            for(int i = col + 1; i < header.getColumnModel().getColumnCount(); i++) {
                final TableColumn aColumn = header.getColumnModel().getColumn(i);
                if (shrink) {
                    width += aColumn.getWidth() - aColumn.getMinWidth();
                } else {
                    if( aColumn.getMaxWidth() == Integer.MAX_VALUE ) {
                        return Integer.MAX_VALUE;
                    }
                    width += aColumn.getMaxWidth() - aColumn.getWidth();
                }
            }
            return width;
        }

        /**
         * Returns the column whose right edge lies within 3 pixels of the point, choosing the
         * previous column on the left half of a cell; -1 inside a cell, left of column 0 or for a
         * non-resizable column. The choice follows left-to-right layout only.
         */
        private int getResizeColumnIndex(MouseEvent e) {
            final Point p = e.getPoint();

            int index = header.columnAtPoint(p);
            if (index < 0) {
                return -1;
            }

            Rectangle r = header.getHeaderRect(index);
            r.grow(-3, 0);
            if (r.contains(p)) {
                return -1;
            }

            if (p.getX() < r.getX() + r.getWidth() / 2.0) {
                if (index <= 0) {
                    return -1;
                }
                index--;
            }

            if( !TableHeaderUI.isColumnResizable( header.getColumnModel().getColumn(index), header ) ) {
                    return -1;
            }
            return index;
        }


        @Override
        public void mouseClicked(MouseEvent e) {
            // Off an edge the base click handling runs; on an edge the base handler is skipped.
            int columnIndex = getResizeColumnIndex(e);
            if (columnIndex < 0) {
                super.mouseClicked(e);
            } 

            // A left double-click fits the column on the edge; with -1 resizeColumnToFit returns
            // at once. With a filter row, a keyed step and a relayout follow the fit.
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                resizeColumnToFit(columnIndex);
                if( columnIndex >= 0 &&
                    filterHeight > 0 ) {
                    resizeColumnByKey( true, header, TableHeaderUI.this );
                    header.revalidate();
                    header.doLayout();
                    header.repaint();
                }
            } else {
                // Any other click repaints the clicked title area at once, excluding the group
                // row, so pressed styling updates before sorting.
                final TableModel model = header.getTable().getModel();
                final int column = header.columnAtPoint(e.getPoint());
                final boolean aboveFilter = e.getY() < groupRowHeight;
                if (!aboveFilter) {
                    Rectangle r2 = header.getHeaderRect(column);
                    r2.y += groupRowHeight;
                    r2.height -= groupRowHeight;
                    r2.x -= 2;
                    r2.width += 2;
                    header.paintImmediately(r2);
                }
                final boolean clickableHeader = ComponentProps.getBooleanProperty( header, STRINGS[0]);
                // Sorting applies only to sortable models and only off a resize edge; disabled
                // headers and right clicks stop here.
                if( model instanceof SortableTableModel &&
                    columnIndex < 0 ) {
                    SortableTableModel dataModel = (SortableTableModel)model;
                    JTableHeader sourceHeader = (JTableHeader)e.getSource();
                    if( !sourceHeader.isEnabled() ) {
                        return;
                    }
                    if( SwingUtilities.isRightMouseButton(e) ) {
                        return;
                    }

                    final JTable table = sourceHeader.getTable();
                    boolean aboveGroupHeader = e.getY() > sourceHeader.getSize().height - groupHeaderHeight;
                    // A sort happens only inside the title band and only when the header is not
                    // marked clickable; Ctrl adds the column to the existing sort. With
                    // defaultsDepth 0 the handler stops after sorting.
                    if( !aboveGroupHeader && !aboveFilter && !clickableHeader && e.getY() < sourceHeader.getSize().height - filterHeight ) {
                        handleRowSelection( sourceHeader, dataModel, table.convertColumnIndexToModel(column), e.isControlDown() );
                        if( WidgetLookAndFeel.defaultsDepth == 0 ) {
                            return;
                        }
                    }
                    if( clickableHeader ) {
                        clickHeaderButton(column);
                    }
                } else if( clickableHeader ) {
                    clickHeaderButton(column);
                }
            }
        }

        private void clickHeaderButton(int column) {
            // click the button the header renderer holds as its first child
            final Component headerComponent = getHeaderComponent(column);
            if( headerComponent instanceof Container ) {
                Container container = (Container)headerComponent;
                if( container.getComponentCount() > 0 &&
                    container.getComponent(0) instanceof AbstractButton ) {
                    ((AbstractButton)container.getComponent(0)).doClick();
                    // Only that column's rectangle is repainted after the click.
                    header.repaint(header.getHeaderRect(column));
                }
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            Point p = e.getPoint();
            int column = header.columnAtPoint(p);
            Rectangle r = getFilterBoundsFor(column);
            r.grow(-3, 0);
            // A press inside a group cell, inset 3 pixels, is consumed so the base class does not
            // start a drag or resize there.
            if (r.contains(p)) {
                return;
            }
            super.mousePressed(e);
        }

        /**
         * Returns -1 without a filter map and 0 when no group start is at or before the column.
         */
        private int findFilterColumn(int column) {
            Map m = getFilterMap();
            if( m == null ) {
                return -1;
            }
            int firstColumn = 0;
            for (Iterator iterator = m.keySet().iterator(); iterator.hasNext();) {
                Integer groupColumn = (Integer)iterator.next();
                // Breaking on the first larger key yields the greatest group start not above the
                // column only when the map iterates its keys in ascending order.
                if( groupColumn > column ) {
                    break;
                }
                firstColumn = groupColumn;
                // With defaultsDepth nonzero the first key not above the column is taken instead.
                if( WidgetLookAndFeel.defaultsDepth != 0 ) {
                    break;
                }
            }
            return firstColumn;
        }

        private Rectangle getFilterBoundsFor(int column) {
           final int filterColumn = findFilterColumn(column);
           Rectangle r = header.getHeaderRect(filterColumn);
           // With no group at the column the span width is -1, so contains() on this rectangle is
           // false and presses and moves pass through.
           r.width = getGroupSpanWidth(filterColumn);
           r.height = groupRowHeight;
           return r;
        }

        /**
         * Resizes the column to its content width; returns for a negative index or a zero change.
         */
        protected void resizeColumnToFit(int columnIndex) {
            if( columnIndex < 0 ) {
                return;
            }
            final TableColumn resizingColumn = header.getColumnModel().getColumn(columnIndex);
            final int preferred = getPreferredColumnWidth(columnIndex);

            final int delta = preferred - resizingColumn.getWidth();
            if( delta == 0 ) {
                return;
            }

            // With auto-resize off only this column changes, and the table grows or shrinks by the
            // same delta to keep its width equal to the column sum.
            if( header.getTable().getAutoResizeMode() == JTable.AUTO_RESIZE_OFF ) {
                header.setResizingColumn(resizingColumn);
                resizingColumn.setWidth(preferred);
                final Dimension tableSize = header.getTable().getSize();
                tableSize.width += delta;
                header.getTable().setSize(tableSize);
                header.setResizingColumn(null);
                header.revalidate();
                header.getTable().repaint();
                header.repaint();
                return;
            }

            // A growing column shrinks its neighbours; if they lack the room, the table
            // temporarily distributes the change over all columns, and the saved mode is restored
            // at the end.
            boolean shrink = delta > 0;
            int savedAutoResizeMode = -1;
            if( Math.abs( getExtraResizeWidth(columnIndex, shrink )) < Math.abs( delta )) {
                savedAutoResizeMode = header.getTable().getAutoResizeMode();
                header.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            }
            header.setResizingColumn(resizingColumn);
            // Width and preferred width are reapplied ten times, each followed by doLayout,
            // because the table's layout redistributes space on each pass.
            for( int i = 0; i < 10; i++ ) {
                resizingColumn.setWidth(preferred);
                resizingColumn.setPreferredWidth(preferred);
                header.getTable().doLayout();
            }
            header.revalidate();
            header.getTable().repaint();
            header.repaint();
            header.setResizingColumn(null);
            if (savedAutoResizeMode != -1) {
                header.getTable().setAutoResizeMode(savedAutoResizeMode);
            }
        }
    }

    /**
     * Tracks the pointer in the point stored on the header at install, updating it in place, marks
     * the header clickable or not, and repaints the affected column and the whole header.
     */
    public class MouseMotionHandler extends MouseInputAdapter {
        /**
         * This handler's own key table, filled once at class load.
         */
        private static final String[] STRINGS;

        static {
            String[] encoded = { "pq\024\007$r\177\021\001\007v|\031\001=", "~r\010\027*Cr\016\015;zr\023", "~r\010\027*Cr\016\015;zr\023" };
            // "clickableHeader", "mousePosition", "mousePosition"
            String[] strings = new String[3];
            // Three entries, decoded with this class's own five-value key.
            for (int index = 0; index < 3; index++) {
                strings[index] = decode(encoded[index]);
            }
            STRINGS = strings;
        }

        // Strings are stored XOR-encoded with a repeating five-value key.
        private static String decode(String value) {
            char[] chars = value.toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 19;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 79;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            return new String(chars).intern();
        }

        /**
         * Treats entering like a move so rollover and clickable state are right at once.
         */
        @Override
        public void mouseEntered(MouseEvent e) {
            mouseMoved(e);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // Needs the point stored by installUI; it is moved to (-1,-1) in place, and the column
            // under the last position is repainted to clear its hover state.
            Point mousePosition = (Point)header.getClientProperty(STRINGS[2]);
            Point lastPosition = (Point)mousePosition.clone();
            mousePosition.move(-1,-1);
            int column = header.columnAtPoint(lastPosition);
            header.repaint(header.getHeaderRect(column));
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            Point mousePosition = (Point)header.getClientProperty(STRINGS[1]);
            // The column is taken from the previous position before the point moves, so the
            // repaint below clears the old hover cell.
            final int column = header.columnAtPoint(mousePosition);
            final Point p = e.getPoint();
            boolean clickableHeader = ComponentProps.getBooleanProperty( header, STRINGS[0]);
            // Over the group row the header is marked not clickable; below it a sortable model
            // marks it clickable.
            if( groupRowHeight > 0 ) {
                if( e.getY() < groupRowHeight ) {
                    LafUtil.clearClickable((Component)header);
                } else if( header.getTable().getModel() instanceof SortableTableModel ) {
                    LafUtil.markClickable((Component)header);
                }
            }
            // A clickable header is marked clickable wherever the pointer is and then updates and
            // repaints the same way as below.
            if( clickableHeader ) {
                LafUtil.markClickable((Component)header);
                mousePosition.move((int)p.getX(), (int)p.getY());
                header.repaint(header.getHeaderRect(column));
                header.repaint();
                return;
            } else if( header.getTable() != null &&
                       !(header.getTable().getModel() instanceof SortableTableModel) ) {
               LafUtil.clearClickable((Component)header);
            }
            // The point is updated in place so renderers reading the shared point see the new
            // position on the following repaint.
            mousePosition.move((int)p.getX(), (int)p.getY());
            header.repaint(header.getHeaderRect(column));
            header.repaint();
        }
    }
}

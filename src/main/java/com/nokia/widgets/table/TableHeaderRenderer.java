/*
 * Renders JTable column headers by reconfiguring one toggle button for every header cell and
 * painting it with a custom button UI. getTableCellRendererComponent reads the table, its header,
 * the column class and, when present, a SortableTableModel or CellStateTableModel. It stores the
 * header, a filter flag and a badge count in fields of the renderer. HeaderButtonUI and BadgeIcon
 * read those fields back while painting, so each paint depends on the configuration call made just
 * before it for the same cell. The UI draws the background shape and manages a tooltip for clipped
 * text, and BadgeIcon lays out a count badge, a sort arrow and a filter icon as one icon.
 */
package com.nokia.widgets.table;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.RolloverButtonUI;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.GradientUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ScaleUtil;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * One instance serves every column, so each field below keeps whatever the previous render call
 * left in it unless that call overwrites it.
 */
public class TableHeaderRenderer extends JToggleButton implements TableCellRenderer {
    protected JTableHeader header;
    /**
     * Upward arrow, chosen in applySortIcon when the column sorts ascending; inactiveIcon points
     * down for the other direction. Both are built once at class initialization, so the control
     * text color is read only at that time.
     */
    protected static final Icon activeIcon;
    protected static final Icon inactiveIcon;
    /**
     * Starts at -1 and is set to 0 or a count on each render call; BadgeIcon draws and sizes the
     * badge only while this is above zero.
     */
    private int badgeCount = -1;
    /**
     * Written from the header's client property during rendering and again from the renderer's own
     * property in HeaderButtonUI.update; BadgeIcon reads it to add the filter icon.
     */
    private boolean filtered = false;
    /**
     * Becomes true on any setHorizontalAlignment call; the render method resets it after its own
     * calls, so only an outside call, such as the int constructor, keeps it true and stops
     * automatic alignment.
     */
    protected boolean alignmentSet = false;
    /**
     * Insets are top, left, bottom, right; the render method picks compactMargin for right-to-left
     * tables and defaultMargin otherwise.
     */
    protected static final Insets defaultMargin;
    protected static final Insets compactMargin;
    /**
     * Client property and UIManager keys, used by position, so the order of the array is part of
     * how the rest of the class works.
     */
    private static final String[] strings;

    static {
        strings = new String[]{
                decode("w5\032@@K1\031H@q\006\035BAf&\035^"), decode("W5\032@@K1\031H@qz\036CWf3\012CPm0"), decode("O5\032II-0\021_Da8\035Hcl&\035KWl!\026H"), decode("p;\012X@g\027\027@Pn:0EBk8\021KMw"), decode("f&\012CW@;\015BQp\002\021_La8\035eKK1\031H@q"),
                decode("e=\024X@q1\034"), decode("k1\031H@q\023\012CPs\022\027BQ"), decode("p;\012X@g\027\027@Pn:"), decode("W5\032@@K1\031H@qz\033IIo\026\027^Af&")
        };
        // "tableHeaderRenderer", "TableHeader.foreground", "Label.disabledForeground", "sortedColumnHighlight", "errorCountsVisibleInHeader", "filtered", "headerGroupFont", "sortedColumn", "TableHeader.cellBorder"
        defaultMargin = new Insets(4, 8, 3, 8);
        compactMargin = new Insets(3, 4, 2, 4);
        activeIcon = new ArrowIcon(4, 4, WidgetLookAndFeel.getControlTextColor(), SwingConstants.NORTH);
        inactiveIcon = new ArrowIcon(4, 4, WidgetLookAndFeel.getControlTextColor(), SwingConstants.SOUTH);
    }

    // Reverses the XOR masking of the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 3;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 44;
                    break;
                default:
                    mask = 37;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * The renderer is not opaque, so HeaderButtonUI.update skips painting the header's local
     * bounds; the gap of 5 is recomputed later for each column.
     */
    public TableHeaderRenderer() {
        setUI(new HeaderButtonUI());
        putClientProperty(strings[0], Boolean.TRUE);
        setOpaque(false);
        setIconTextGap(5);
    }

    /**
     * Because setHorizontalAlignment marks alignmentSet, this constructor pins the alignment: icon
     * headers are not centered and column-class alignment is skipped.
     */
    public TableHeaderRenderer(int alignment) {
        this();
        setHorizontalAlignment(alignment);
    }

    /**
     * When set, the cell gets a bold or table-supplied font, leading alignment, a disabled button,
     * and no badge icon or sort arrow.
     */
    private boolean groupHeader = false;

    /**
     * Nothing resets the flag, so an instance stays a group header renderer once this is called.
     */
    public void setGroupHeaderRenderer() {
        this.groupHeader = true;
    }

    /**
     * Installs a new HeaderButtonUI on each look-and-feel update instead of the look and feel's
     * own button UI.
     */
    @Override // javax.swing.AbstractButton, javax.swing.JComponent
    public void updateUI() {
        setUI(new HeaderButtonUI());
    }

    /**
     * Internal calls in the render method also pass through here, which is why that method sets
     * alignmentSet back to false after them.
     */
    @Override // javax.swing.AbstractButton
    public void setHorizontalAlignment(int alignment) {
        super.setHorizontalAlignment(alignment);
        this.alignmentSet = true;
    }

    @Override // javax.swing.table.TableCellRenderer
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // An Icon value becomes the icon and other non-null values become text; a null value
        // changes neither, so the previous cell's text or icon stays.
        if (value instanceof Icon) {
            setIcon((Icon) value);
            // Icon-only headers are centered unless alignment was pinned from outside; the flag is
            // cleared again because the call above set it.
            if (!this.alignmentSet) {
                setHorizontalAlignment(SwingConstants.CENTER);
                this.alignmentSet = false;
                if (EnhancedTable.LOOP_GUARD) {
                    setText(value.toString());
                }
            }
        } else if (value != null) {
            setText(value.toString());
        }
        setMargin(ComponentUtil.isRightToLeft(table) ? compactMargin : defaultMargin);
        setBorder(UIManager.getBorder(strings[8]));
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                // The filter flag comes from the header's client property strings[5], not the
                // table's.
                this.filtered = Boolean.TRUE.equals(table.getTableHeader().getClientProperty(strings[5]));
                // The count resets to 0 on every call and is computed only when the table's
                // boolean property strings[4] is true and the table has rows.
                this.badgeCount = 0;
                if (ComponentProps.getBooleanProperty(table, strings[4], false) && table.getRowCount() > 0) {
                    this.badgeCount = countEditableCells(table, column);
                }
                Object sortedHighlight = table.getClientProperty(strings[3]);
                boolean selectColumn = isColumnSorted(column, header);
                // The sorted mark on this renderer is written only when the table's property
                // strings[3] is absent or TRUE; with FALSE this call leaves it as an earlier call
                // set it.
                if (sortedHighlight == null || Boolean.TRUE.equals(sortedHighlight)) {
                    putClientProperty(strings[7], Boolean.valueOf(selectColumn));
                }
                setHorizontalTextPosition(SwingConstants.LEADING);
                setRolloverEnabled(true);
                // Kept so HeaderButtonUI can reach the header and its table during painting, after
                // this method has returned.
                this.header = header;
                Color fg = header.getForeground();
                // The rollover state follows whether the column is sorted, so a sorted column
                // paints like a hovered one.
                getModel().setRollover(selectColumn);
                // A disabled table switches the text to the UIManager color under strings[2]
                // instead of the header foreground.
                setForeground(table.isEnabled() ? fg : UIManager.getColor(strings[2]));
                setBackground(header.getBackground());
                if (this.groupHeader) {
                    // A group header uses the table's property strings[6] only when it holds a
                    // Font; then it also drops the border and paints on white with the UIManager
                    // color under strings[1]. Otherwise it falls back to the header font in bold.
                    Object outerHeaderFontObj = table.getClientProperty(strings[6]);
                    if (outerHeaderFontObj != null && (outerHeaderFontObj instanceof Font)) {
                        setFont((Font) outerHeaderFontObj);
                        setBorder(BorderFactory.createEmptyBorder());
                        setForeground(UIManager.getColor(strings[1]));
                        setBackground(Color.WHITE);
                        if (EnhancedTable.LOOP_GUARD) {
                            setFont(header.getFont().deriveFont(Font.BOLD));
                            setFont(header.getFont());
                        }
                    } else {
                        setFont(header.getFont().deriveFont(Font.BOLD));
                        if (EnhancedTable.LOOP_GUARD) {
                            setFont(header.getFont());
                        }
                    }
                } else {
                    setFont(header.getFont());
                }
                // Default alignment by column class: for example an Integer column gets RIGHT, a
                // Boolean column CENTER and a String column LEADING. The flag is cleared
                // afterwards so the next column is judged by its own class.
                if (!this.alignmentSet && table != null && column >= 0 && column < table.getColumnCount()) {
                    Class clazz = table.getColumnClass(column);
                    if (clazz != null) {
                        if (Number.class.isAssignableFrom(clazz)) {
                            setHorizontalAlignment(SwingConstants.RIGHT);
                            if (EnhancedTable.LOOP_GUARD) {
                                setHorizontalAlignment(SwingConstants.LEADING);
                            }
                        } else if (Boolean.class.isAssignableFrom(clazz)) {
                            setHorizontalAlignment(SwingConstants.CENTER);
                            if (EnhancedTable.LOOP_GUARD) {
                                setHorizontalAlignment(SwingConstants.LEADING);
                            }
                        } else {
                            setHorizontalAlignment(SwingConstants.LEADING);
                        }
                        this.alignmentSet = false;
                    }
                }
                // Group headers are set to LEADING last, overriding the alignment chosen above.
                if (this.groupHeader) {
                    setHorizontalAlignment(SwingConstants.LEADING);
                }
                setEnabled(header.isEnabled() && table.isEnabled() && !this.groupHeader);
                TableColumnModel cm = header.getColumnModel();
                // The column index is checked against the header's column model before use, so
                // negative or stale indices skip the icon and sort steps.
                if (column < cm.getColumnCount() && column >= 0) {
                    int modelIdx = cm.getColumn(column).getModelIndex();
                    Icon icon = getIcon();
                    // Installing a BadgeIcon gives the badge count and filter icon a place to
                    // paint even when the column has no icon of its own.
                    if (LafUtil.isEmptyIcon(icon) && !this.groupHeader) {
                        BadgeIcon badgeIcon = new BadgeIcon();
                        setIcon(badgeIcon);
                        setRolloverIcon(badgeIcon);
                        setDisabledIcon(badgeIcon);
                    }
                    boolean isSortableEnabled = table.getModel() != null && (table.getModel() instanceof SortableTableModel);
                    if (isSortableEnabled && !this.groupHeader) {
                        SortableTableModel model = (SortableTableModel) table.getModel();
                        setEnabled(model.isSortable(modelIdx));
                        // applySortIcon replaces the current icon only when it is null or a
                        // UIResource; a BadgeIcon is a UIResource, while an Icon passed in as the
                        // cell value usually is not and is kept.
                        applySortIcon(model, modelIdx);
                        // The sort priority of the model column is stored as the button's
                        // mnemonic.
                        setMnemonic(model.getSortPriority(modelIdx));
                    } else {
                        setBackground(header.getBackground());
                    }
                    // A zero-width icon, such as a BadgeIcon with no badge, arrow or filter, gets
                    // a gap of 0 so the text is not pushed aside by empty space.
                    setIconTextGap(getIcon() != null && getIcon().getIconWidth() > 0 ? 5 : 0);
                }
            }
        }
        return this;
    }

    /**
     * Counts rows from 0 to getRowCount()-1, using each row index as it is with the column
     * converted to model order; a disabled table or another model type yields 0. Because && binds
     * tighter than ||, a row counts when editable and either not selectable or both highlighted
     * and renderable. Example: three editable rows where row 0 is not selectable, row 1 is
     * selectable, highlighted and renderable, and row 2 is selectable but not highlighted, give 2.
     */
    private int countEditableCells(JTable table, int column) {
        if (!table.isEnabled() || !(table.getModel() instanceof CellStateTableModel)) {
            return 0;
        }
        CellStateTableModel model = (CellStateTableModel) table.getModel();
        int cnt = 0;
        int modelColumn = table.convertColumnIndexToModel(column);
        for (int row = 0; row < table.getRowCount(); row++) {
            if ((model.isCellEditable(row, modelColumn) || EnhancedTable.LOOP_GUARD)
                    && (!model.isCellSelectable(row, modelColumn)
                    || model.isCellHighlighted(row, modelColumn) && model.isCellRenderable(row, modelColumn))) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Protected so a subclass can change which column counts as sorted, which drives the rollover
     * state and the sorted mark.
     */
    protected boolean isColumnSorted(int column, JTableHeader header) {
        return ComponentUtil.isSortedColumn(header, column);
    }

    /**
     * The first, second and third sort columns get an arrow by direction, for example an up arrow
     * when the first sort column is ascending. Any other column gets a BadgeIcon without an arrow,
     * so the badge and filter icon still paint. The icon is also set as the rollover icon because
     * the rollover state is turned on for sorted columns.
     */
    private void applySortIcon(SortableTableModel model, int idx) {
        Icon originalIcon = getIcon();
        if (originalIcon == null || (originalIcon instanceof UIResource)) {
            boolean asc = model.getSortDirection(idx) == SortableTableModel.ASCENDING;
            BadgeIcon icon = new BadgeIcon();
            if (model.getFirstSortColumn() == idx) {
                icon.setSortIcon(asc ? activeIcon : inactiveIcon);
                if (!EnhancedTable.LOOP_GUARD) {
                    setIcon(icon);
                    setRolloverIcon(icon);
                    return;
                }
            }
            if (model.getSecondSortColumn() == idx) {
                icon.setSortIcon(asc ? activeIcon : inactiveIcon);
                if (!EnhancedTable.LOOP_GUARD) {
                    setIcon(icon);
                    setRolloverIcon(icon);
                    return;
                }
            }
            if (model.getThirdSortColumn() == idx) {
                icon.setSortIcon(asc ? activeIcon : inactiveIcon);
                if (EnhancedTable.LOOP_GUARD) {
                    icon.setSortIcon(null);
                }
            } else {
                icon.setSortIcon(null);
            }
            setIcon(icon);
            setRolloverIcon(icon);
        }
    }

    /**
     * An inner class, so it reads the header, filter flag and text of the renderer that installed
     * it; each renderer has its own instance through updateUI.
     */
    class HeaderButtonUI extends RolloverButtonUI {
        private static final String[] strings;

        static {
            strings = new String[]{
                    decode("IM\004p*UI\007x*o\002\004},vK\024s:sH"), decode("uI\007x*od\011j*o"), decode("\177M\002{*KE\025u-qI"), decode("uC\020y="), decode("~C\010h=r@"), decode("{E\012h*oI\002"),
                    decode("IM\004p*3K\024u+^C\012s="), decode("3\002H"), decode("3\002H"), decode("~@\017l\033rC\012h&m"), decode("nC\024h*yo\011p:pB"), decode("\177C\022h p|\007x+tB\001")
            };
            // "TableHeader.background", "headerHover", "badgeVisible", "hover", "control", "filtered", "Table.gridColor", "...", "...", "clipTooltip", "sortedColumn", "bottomPadding"
        }

        // Reverses the XOR masking of the string constants.
        private static String decode(String encoded) {
            // Works like the outer decode, XORing each character with a mask chosen by its index
            // modulo 5, but with its own set of five masks.
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 5) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
            }
            return new String(chars).intern();
        }

        /**
         * Left empty so no key bindings are registered on a button that is only used to stamp
         * header cells.
         */
        @Override
        protected void installKeyboardActions(AbstractButton b) {
        }

        @Override
        protected Color getDisabledTextColor() {
            if (TableHeaderRenderer.this.header != null && TableHeaderRenderer.this.header.getTable() != null && TableHeaderRenderer.this.header.getTable().isEnabled()) {
                return TableHeaderRenderer.this.header.getForeground();
            }
            return super.getDisabledTextColor();
        }

        /**
         * Paints the background, then hands off to paint for the icon and text. The filter flag is
         * refreshed from the component's own property first, because BadgeIcon reads it during
         * that later paint call.
         */
        @Override
        public void update(Graphics g, JComponent c) {
            TableHeaderRenderer.this.filtered = ComponentProps.getBooleanProperty(c, strings[5], false);
            if (!((AbstractButton) c).isContentAreaFilled()) {
                paint(g, c);
                return;
            }
            JTableHeader header = TableHeaderRenderer.this.header;
            boolean isEnabled = true;
            // Without a stored header, the grandparent is used when it is a JTableHeader, the
            // usual case when the renderer is stamped through a renderer pane inside the header.
            if (header == null) {
                Container container = TableHeaderRenderer.this.getParent();
                Container container2 = container.getParent();
                if (container2 instanceof JTableHeader) {
                    header = (JTableHeader) container2;
                }
            }
            if ((header != null && !header.isEnabled()) || (header != null && header.getTable() != null && !header.getTable().isEnabled())) {
                isEnabled = false;
            }
            if (c.isOpaque()) {
                GradientUtil.paintLocalBounds(header, g);
            }
            Object state = LafUtil.saveState(g);
            // Hover comes from the table's property strings[1]; it is copied onto the component
            // because createBorderShape uses it to choose the outline.
            boolean hover = header != null && header.getTable() != null && Boolean.TRUE.equals(header.getTable().getClientProperty(strings[1]));
            c.putClientProperty(strings[3], Boolean.valueOf(hover));
            Shape shape = createBorderShape(c, hover);
            // A UIResource background from the look and feel is replaced by white, while a color
            // set explicitly is used as given.
            Color color = TableHeaderRenderer.this.getBackground() instanceof UIResource ? WidgetLookAndFeel.getWhite() : TableHeaderRenderer.this.getBackground();
            // A disabled header fills the shape with a disabled color and paints the content
            // straight away, skipping the two gradient passes below.
            if (!isEnabled) {
                g.setColor(LafUtil.isDisabledHeader(header) ? UIManager.getColor(strings[4]) : Palette.getDisabledColor());
                ((Graphics2D) g).fill(shape);
                if (!EnhancedTable.LOOP_GUARD) {
                    LafUtil.restoreState(g, state);
                    paint(g, c);
                    return;
                }
            }
            // Two equal stops make this a flat fill of the whole shape.
            GradientUtil.paintShapeGradientVertical(c, g, new Color[]{color, color}, shape);
            boolean isBadgeVisible = Boolean.TRUE.equals(c.getClientProperty(strings[2]));
            Color color2 = TableHeaderRenderer.this.getBackground() instanceof UIResource ? UIManager.getColor(strings[0]) : TableHeaderRenderer.this.getBackground();
            Color lineColor = UIManager.getColor(strings[6]);
            // The lower band starts at h/3+3 and is 2h/3-3 high, so for h = 24 it runs from 11 to
            // 24. It fades to the grid color while the badge property is TRUE and to the table
            // header background otherwise.
            GradientUtil.paintShapeGradientVertical(c, g, new Color[]{color, isBadgeVisible ? lineColor : color2}, new Rectangle2D.Double(1.0d, (c.getHeight() / 3) + 3, c.getWidth() - 2, ((2 * c.getHeight()) / 3) - 3));
            LafUtil.restoreState(g, state);
            paint(g, c);
        }

        /**
         * Picks one of four outlines: with bottom padding and no hover, a rounded shape for
         * sortable cells or a bevel of 3 otherwise; without it, a bevel of 7 for sortable cells or
         * a plain rectangle offset by one pixel.
         */
        private Shape createBorderShape(JComponent c, boolean hover) {
            Shape shape;
            boolean hasBorderBottomPadding = Boolean.TRUE.equals(c.getClientProperty(strings[11])) && !hover;
            boolean isSortable = Boolean.TRUE.equals(c.getClientProperty(strings[10]));
            int radius = Palette.getCornerRadius();
            if (hasBorderBottomPadding) {
                if (isSortable) {
                    shape = LafUtil.createRoundedShape(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 5);
                } else {
                    shape = LafUtil.createBevelShape(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 3, 5);
                }
            } else if (isSortable) {
                shape = LafUtil.createBevelShape(c, 1, 1, c.getWidth() - 1, c.getHeight() - 1, radius, 7, 5);
            } else {
                shape = new Rectangle2D.Double(1.0d, 1.0d, c.getWidth(), c.getHeight());
            }
            return shape;
        }

        /**
         * Runs only when the header has no tooltip of its own, the button's property strings[9] is
         * TRUE and the renderer has text; otherwise the tooltip is left alone.
         */
        @Override
        protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
            super.paintText(g, b, textRect, text);
            if (TableHeaderRenderer.this.header != null && TableHeaderRenderer.this.header.getToolTipText() == null && Boolean.TRUE.equals(b.getClientProperty(strings[9])) && TableHeaderRenderer.this.getText() != null) {
                // Show the full text as a tooltip when the painted text was clipped.
                if (text != null && !TableHeaderRenderer.this.getText().equals(text) && (text.endsWith(strings[8]) || text.startsWith(strings[7]))) {
                    TableHeaderRenderer.this.setToolTipText(TableHeaderRenderer.this.getText());
                    if (!EnhancedTable.LOOP_GUARD) {
                        return;
                    }
                }
                // Clearing matters because the renderer is shared, so a tooltip set for one
                // clipped column would otherwise carry over to the next.
                TableHeaderRenderer.this.setToolTipText(null);
            }
        }
    }

    /**
     * One composite icon laid out from its x: the badge, a gap of 4, then the sort arrow, while
     * the filter icon is placed against the component's right edge. As a UIResource it is treated
     * as replaceable by applySortIcon.
     */
    private class BadgeIcon implements Icon, UIResource {
        private final int gap = 4;
        /**
         * The sort arrow, or null when the column shows none.
         */
        private Icon icon;
        private static final String[] strings;

        static {
            strings = new String[]{decode("\012Da8\013pVf8\013=Qj;\000\030Jq1\011,Jv:\012"), decode("\012Da8\013pVf8\013=Qj;\000\034D`?\011,Jv:\012")};
            // "Table.selectionForeground", "Table.selectionBackground"
        }

        // Reverses the XOR masking of the string constants.
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 5) {
                    case 0:
                        mask = 94;
                        break;
                    case 1:
                        mask = 37;
                        break;
                    case 2:
                        mask = 3;
                        break;
                    case 3:
                        mask = 84;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                chars[index] = (char) (chars[index] ^ mask);
            }
            return new String(chars).intern();
        }

        public void setSortIcon(Icon icon) {
            this.icon = icon;
        }

        @Override // javax.swing.Icon
        public void paintIcon(Component c, Graphics g, int x, int y) {
            int iconX = x;
            if (TableHeaderRenderer.this.badgeCount > 0) {
                iconX += drawBadge(c, g, x, y);
                iconX += 4;
            }
            if (this.icon != null) {
                this.icon.paintIcon(c, g, iconX, ((y + (c.getHeight() / 2)) - (getIconHeight() / 2)) + 3);
            }
            if (TableHeaderRenderer.this.filtered) {
                Icon filterIcon = Icons.getFilterIcon();
                filterIcon.paintIcon(c, g, (c.getWidth() - filterIcon.getIconWidth()) - 4, (TableHeaderRenderer.this.getHeight() / 2) - (filterIcon.getIconHeight() / 2));
            }
        }

        /**
         * Fills a rounded pill whose height is the scaled font size plus 6, then centers the count
         * inside it with a bold font at that size. The graphics state and font are restored
         * afterwards, and the pill width is returned so the caller can advance past it.
         */
        private int drawBadge(Component c, Graphics g, int x, int y) {
            Object state = LafUtil.saveState(g);
            int badgeWidth = badgeWidth();
            float fontSize = ScaleUtil.scale(10);
            RectangularShape shape = LafUtil.createRoundRectangle((JComponent) c, x, y, badgeWidth, (int) (fontSize + 6.0f), 14);
            g.setColor(UIManager.getColor(strings[1]));
            ((Graphics2D) g).fill(shape);
            g.setColor(UIManager.getColor(strings[0]));
            Font originalFont = g.getFont();
            g.setFont(g.getFont().deriveFont(fontSize).deriveFont(Font.BOLD));
            FontMetrics fontMetrics = g.getFontMetrics();
            int textWidth = fontMetrics.stringWidth(String.valueOf(TableHeaderRenderer.this.badgeCount));
            g.drawString(String.valueOf(TableHeaderRenderer.this.badgeCount), x + (badgeWidth / 2) + (-(textWidth / 2)), fontMetrics.getAscent() + y);
            g.setFont(originalFont);
            LafUtil.restoreState(g, state);
            return badgeWidth;
        }

        /**
         * Adds 5 per digit past the first before scaling: a count of 7 gives 14, a count of 123
         * gives 24.
         */
        private int badgeWidth() {
            return ScaleUtil.scale(14 + ((String.valueOf(TableHeaderRenderer.this.badgeCount).length() - 1) * 5));
        }

        /**
         * Sums the badge, a gap of 4 when an arrow follows it, the arrow width, and the filter
         * width plus 1, taking 4 off when there is no arrow. For example, with no badge or arrow
         * but a filter, the width is the filter width minus 3.
         */
        @Override // javax.swing.Icon
        public int getIconWidth() {
            int width = 0;
            if (TableHeaderRenderer.this.badgeCount > 0) {
                width = 0 + badgeWidth();
                if (this.icon != null) {
                    width += 4;
                }
            }
            if (this.icon != null) {
                width += this.icon.getIconWidth();
            }
            if (TableHeaderRenderer.this.filtered) {
                width += Icons.getFilterIcon().getIconWidth() + 1;
                if (this.icon == null) {
                    width -= 4;
                }
            }
            return width;
        }

        @Override // javax.swing.Icon
        public int getIconHeight() {
            return 16;
        }
    }
}

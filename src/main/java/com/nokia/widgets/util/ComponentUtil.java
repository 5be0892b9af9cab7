package com.nokia.widgets.util;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.util.Arrays;
import java.util.EventListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

/**
 * Answers questions about components that the look and feel and the widgets ask
 * while they paint and lay out: size variant, read-only and interactive state,
 * orientation, rollover cells, decorations. Most answers come from client
 * properties; their keys are:
 * <ul>
 * <li><code>"JComponent.sizeVariant"</code> &ndash; <code>"small"</code> or
 * <code>"mini"</code> make a component small;</li>
 * <li><code>"JComponent.readOnly"</code> &ndash; <code>Boolean.TRUE</code> marks it read-only;</li>
 * <li><code>"JComponent.flat"</code>, <code>"JComponent.borderless"</code>,
 * <code>"JComponent.bordered"</code>, <code>"JComponent.highlighted"</code>,
 * <code>"JComponent.focusExcluded"</code>, <code>"JComponent.extraMargin"</code>,
 * <code>"JTable.hideSideLines"</code>, <code>"JProgressBar.inverted"</code>,
 * <code>"JTextField.trailingButton"</code>, <code>"JTextField.infoIcon"</code>
 * &ndash; <code>Boolean.TRUE</code> turns the named trait on;
 * <code>"JTable.striped"</code> &ndash; <code>Boolean.FALSE</code> turns row stripes off;</li>
 * <li><code>"JTextField.decoration"</code> &ndash; any value gives a field its decoration;</li>
 * <li><code>"mousePosition"</code> &ndash; the {@link Point} of the mouse over a table;</li>
 * <li><code>"labelType"</code> &ndash; the {@link Integer} label type of
 * {@link com.nokia.widgets.LabelStyles}.</li>
 * </ul>
 */
public class ComponentUtil {

    private static final String SIZE_VARIANT = "JComponent.sizeVariant";
    private static final String READ_ONLY = "JComponent.readOnly";
    private static final String FLAT = "JComponent.flat";
    private static final String BORDERLESS = "JComponent.borderless";
    private static final String BORDERED = "JComponent.bordered";
    private static final String HIGHLIGHTED = "JComponent.highlighted";
    private static final String FOCUS_EXCLUDED = "JComponent.focusExcluded";
    private static final String EXTRA_MARGIN = "JComponent.extraMargin";
    private static final String HIDE_SIDE_LINES = "JTable.hideSideLines";
    private static final String STRIPED = "JTable.striped";
    private static final String INVERTED = "JProgressBar.inverted";
    private static final String TRAILING_BUTTON = "JTextField.trailingButton";
    private static final String INFO_ICON = "JTextField.infoIcon";
    private static final String DECORATION = "JTextField.decoration";
    private static final String MOUSE_POSITION = "mousePosition";
    private static final String LABEL_TYPE = "labelType";

    private static boolean isSet(Component c, String key) {
        return c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty(key));
    }

    /** Returns true when the component's size variant is "small" or "mini". */
    public static boolean isSmall(JComponent c) {
        if (c == null) {
            return false;
        }
        Object variant = c.getClientProperty(SIZE_VARIANT);
        return "small".equals(variant) || "mini".equals(variant);
    }

    /** Returns true when the component is a small JComponent. */
    public static boolean isSmall(Component c) {
        return c instanceof JComponent && isSmall((JComponent) c);
    }

    /** Returns true when the component is small or the display is compact. */
    public static boolean isCompact(JComponent c) {
        return isSmall(c) || DisplayProfile.isCompact();
    }

    /** Returns true when the component is marked read-only. */
    public static boolean isReadOnly(Component c) {
        return isSet(c, READ_ONLY);
    }

    /** Returns true when the component is enabled and not read-only. */
    public static boolean isInteractive(JComponent c) {
        return c.isEnabled() && !isReadOnly(c);
    }

    /** Returns true when the component is disabled or read-only. */
    public static boolean isNonInteractive(JComponent c) {
        return !isInteractive(c);
    }

    /** Returns true when the component is laid out right to left. */
    public static boolean isRightToLeft(Component c) {
        return !c.getComponentOrientation().isLeftToRight();
    }

    /** Returns true when the component is laid out left to right. */
    public static boolean isLeftToRight(Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }

    /** Returns true when the mouse is over the given cell of the table. */
    public static boolean isRolloverCell(JTable table, int row, int column) {
        Point p = (Point) table.getClientProperty(MOUSE_POSITION);
        return p != null && table.rowAtPoint(p) == row && table.columnAtPoint(p) == column;
    }

    /** Returns true when the mouse is over the given row of the table. */
    public static boolean isRolloverRow(JTable table, int row) {
        Point p = (Point) table.getClientProperty(MOUSE_POSITION);
        return p != null && table.contains(p) && table.rowAtPoint(p) == row;
    }

    /** Returns true when the table paints stripes behind the (unselected) row. */
    public static boolean shouldStripeRow(JTable table, int row) {
        return !Boolean.FALSE.equals(table.getClientProperty(STRIPED)) && !table.isRowSelected(row);
    }

    /** Returns true when the component is highlighted. */
    public static boolean isHighlighted(JComponent c) {
        return isSet(c, HIGHLIGHTED);
    }

    /** Returns true for components (menu items) of the flat style. */
    public static boolean isFlatStyle(JComponent c) {
        return isSet(c, FLAT);
    }

    /** Returns true for flat text fields: marked flat, or editing a table cell. */
    public static boolean isFlatField(JComponent c) {
        return isSet(c, FLAT) || SwingUtilities.getAncestorOfClass(JTable.class, c) != null;
    }

    /** Returns true when the component paints no border. */
    public static boolean isBorderless(JComponent c) {
        return isSet(c, BORDERLESS);
    }

    /** Returns true when the component inside a scroll pane keeps the pane's border room. */
    public static boolean isBordered(JComponent c) {
        return isSet(c, BORDERED);
    }

    /** Returns true for progress bars that fill from the other end. */
    public static boolean isInverted(JComponent c) {
        return isSet(c, INVERTED);
    }

    /** Returns true when the table shows its header. */
    public static boolean isTableWithHeader(JTable table) {
        return table.getTableHeader() != null && table.getTableHeader().isVisible();
    }

    /** Returns true when the field shows a trailing button. */
    public static boolean hasTrailingButton(JComponent c) {
        return isSet(c, TRAILING_BUTTON);
    }

    /** Returns true when the field has a decoration. */
    public static boolean hasDecoration(JComponent c) {
        return c.getClientProperty(DECORATION) != null;
    }

    /** Returns true when the field shows an information icon. */
    public static boolean hasInfoIcon(JComponent c) {
        return isSet(c, INFO_ICON);
    }

    /** Returns true when the table paints its vertical grid lines. */
    public static boolean hasGridBorder(JTable table) {
        return table != null && table.getShowVerticalLines();
    }

    /** Returns true when the table paints no lines along its sides. */
    public static boolean hidesSideLines(JTable table) {
        return isSet(table, HIDE_SIDE_LINES);
    }

    /** Returns true when the panel asks for the extra (compact) margin. */
    public static boolean needsExtraMargin(JComponent c) {
        return isSet(c, EXTRA_MARGIN);
    }

    /** Returns true for text editors. */
    public static boolean isTextEditor(JComponent c) {
        return c instanceof JTextComponent;
    }

    /** Returns true for buttons that paint a gradient: not-editable combo boxes. */
    public static boolean isGradientButton(JComboBox<?> comboBox) {
        return !comboBox.isEditable();
    }

    /** Returns true when the combo box's editor is bevelled: editable combo boxes. */
    public static boolean isEditBevelNeeded(JComboBox<?> comboBox) {
        return comboBox.isEditable();
    }

    /** Returns true for combo boxes and their parts. */
    public static boolean isComboComponent(Component c) {
        return c instanceof JComboBox || c.getParent() instanceof JComboBox;
    }

    /** Returns true while the spinner's editor holds the focus. */
    public static boolean isEditing(JSpinner spinner) {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null && SwingUtilities.isDescendingFrom(owner, spinner.getEditor());
    }

    /** Returns true when the component is skipped by focus traversal. */
    public static boolean isFocusExcluded(JComponent c) {
        return isSet(c, FOCUS_EXCLUDED);
    }

    /** Returns true when the header column can be used (the header is enabled). */
    public static boolean isHeaderColumnEnabled(JTableHeader header, int column) {
        return header.isEnabled() && column >= 0 && column < header.getColumnModel().getColumnCount();
    }

    /**
     * Returns the place of the view column in the header: "only", "first",
     * "last" or "middle".
     */
    public static Object getColumnPosition(JTableHeader header, int column) {
        int count = header.getColumnModel().getColumnCount();
        if (count == 1) {
            return "only";
        }
        if (column == 0) {
            return "first";
        }
        return column == count - 1 ? "last" : "middle";
    }

    /** Returns true when the table is sorted by the view column of the header. */
    public static boolean isSortedColumn(JTableHeader header, int column) {
        JTable table = header.getTable();
        if (table == null || table.getRowSorter() == null || column < 0 || column >= table.getColumnCount()) {
            return false;
        }
        int modelColumn = table.convertColumnIndexToModel(column);
        for (RowSorter.SortKey key : table.getRowSorter().getSortKeys()) {
            if (key.getColumn() == modelColumn && key.getSortOrder() != SortOrder.UNSORTED) {
                return true;
            }
        }
        return false;
    }

    /** Returns true when the listener of that type is registered on the component. */
    public static <T extends EventListener> boolean hasListener(Component c, Class<T> type, EventListener listener) {
        return Arrays.asList(c.getListeners(type)).contains(listener);
    }

    /** Sets the label type (a {@link com.nokia.widgets.LabelStyles} value) of the component. */
    public static void setLabelType(Integer labelType, JComponent c) {
        c.putClientProperty(LABEL_TYPE, labelType);
    }

    /** Returns the label type of the component, or null. */
    public static Integer getLabelType(JComponent c) {
        return (Integer) c.getClientProperty(LABEL_TYPE);
    }
}

/*
 * Paints one column of a table with a JTree: for each cell the table asks for, it records the row
 * and column, picks a selected, striped or default background, and paints the whole tree shifted
 * up so only that row shows in the cell. Rows are mapped between view and model through
 * SortableTableModel when the table uses one. The tree is sized to the full table height, so its
 * layout covers all rows while paint moves it to the current cell.
 */
package com.nokia.widgets.treetable;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.tree.RefreshableTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree used as the cell renderer of a tree table column.
 * <p/>
 * The renderer will take care of rendering the highlighted rows, and the odd or
 * even rows.
 */

public class TreeTableCellRenderer extends RefreshableTree implements TableCellRenderer {
    private JTable table;
    private boolean focused;
    private int row;
    private int column;
    /**
     * Copied through getRGB into plain, opaque Color objects.
     */
    private Color selectedBackground = new Color(Palette.getSelectionBackground().getRGB());
    private Color oddBackground = new Color(UIManager.getColor(STRINGS[2]).getRGB());
    private Color evenBackground = new Color(UIManager.getColor(STRINGS[0]).getRGB());

    // Encoded string constants, decoded when the class is loaded.
    private static final char[] STRING_MASK = {9, 31, 61, 79, 7};
    private static final String[] STRINGS = {
            decode("]~_#b'}\\,lnmR:im"),
            decode("}~_#bJzQ#UlqY*ulm"),
            decode("]~_#b'lI=nyz\177.dbxO rg{"),
            decode("bzX?TlsX,s`pS\000iZpO;"),
            decode("bzX?TlsX,s`pS\000iZpO;"),
            decode("bzX?TlsX,s`pS\000iZpO;"),
            decode("zzQ*d}zY\035h~l"),
            decode("{zS+b{zO\035h~")
    };
    // "Table.background", "tableCellRenderer", "Table.stripeBackground", "keepSelectionOnSort", "keepSelectionOnSort", "keepSelectionOnSort", "selectedRows", "rendererRow"

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= STRING_MASK[i % STRING_MASK.length];
        }
        return new String(chars).intern();
    }

    public TreeTableCellRenderer(TreeModel newModel, JTable table) {
        super(newModel);
        this.table = table;

        // Marks this tree with a client property named by STRINGS entry 1.
        putClientProperty(STRINGS[1], true);
    }

    @Override
    protected void setExpandedState(TreePath path, boolean state) {
        // The table client property at STRINGS entry 4 is saved, entry 5 is set to FALSE while the
        // tree expands or collapses, and the saved value is then written under entry 3.
        Object prop = table.getClientProperty(STRINGS[4]);
        table.putClientProperty(STRINGS[5], Boolean.FALSE);

        super.setExpandedState(path, state);

        table.putClientProperty(STRINGS[3], prop);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        // Clicks with Control or Shift held never reach the tree's mouse handling, so they can't
        // change its selection or expansion.
        if (e.isControlDown()) {
            return;
        }

        if (e.isShiftDown()) {
            return;
        }
        super.processMouseEvent(e);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, int row, int column) {
        // When TreeTable.flag is zero, a selected or striped cell returns before the background is
        // reset to null below.
        int run = TreeTable.flag;
        this.row = row;
        if (table.getModel() instanceof SortableTableModel) {
            // paint uses this model row as the tree row to shift to, while striping below still
            // uses the view row.
            this.row = ((SortableTableModel) table.getModel()).getModelRow(row);
        }
        this.focused = isFocused;
        this.column = column;
        this.putClientProperty(STRINGS[7], null);
        if (isSelected) {
            setBackground(selectedBackground);
            setForeground(table.getSelectionForeground());
            // Stores the view row in a one-element array as a client property.
            this.putClientProperty(STRINGS[6], new int[]{row});
            if (run == 0) {
                return this;
            }
        }

        if (com.nokia.widgets.util.ComponentUtil.shouldStripeRow(table, row)) {
            // Even view rows get the even colour: row 4 gives evenBackground, row 3 oddBackground.
            setBackground(row % 2 == 0 ? evenBackground : oddBackground);
            if (run == 0) {
                return this;
            }
        }
        setBackground(null);

        return this;
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // Keeping y at zero and the height at the table height lays the tree out over all rows;
        // paint then shifts it to the current cell.
        super.setBounds(x, 0, width, table.getHeight()); // y is always zero
    }

    @Override
    public boolean isRowSelected(int row) {
        // The row is mapped to a view row before the tree's own check.
        int r = row;
        if (table != null) {
            if (table.getModel() instanceof SortableTableModel)
                r = ((SortableTableModel) table.getModel()).getViewRow(r);
        }

        return super.isRowSelected(r);
    }

    @Override
    public void paint(Graphics g) {
        // Shifts up by the rows above plus one pixel: row 3 at row height 20 gives -61, so that
        // row's top lands at y -1 in the cell.
        g.translate(0, -(row * getRowHeight()) - 1);
        super.paint(g);

        // Draw the focus rectangle of the focused cell
        if (focused) {
            int selectedRow = table.getSelectedRow();

            // No focus rectangle is drawn when the table has no selected row.
            if (selectedRow < 0) return;

            // The rectangle spans the cell width minus one and the row height minus one, at the
            // row's y in tree coordinates.
            int width = table.getCellRect(selectedRow, column, false).width;
            Rectangle rect = getRowBounds(row);
            Rectangle rr = new Rectangle(0, rect.y, (width - 1), rect.height - 1);
            LafUtil.drawFocusRect((Graphics2D) g, rr);
        }
    }
}

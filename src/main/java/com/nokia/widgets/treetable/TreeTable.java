package com.nokia.widgets.treetable;

import com.nokia.laf.CustomTableUI;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.table.EnhancedTable;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.util.Palette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Implementation of a table capable of displaying a hierarchical data structure.
 * The tree is rendered in the column whose class is ExtendedTreeModel. The
 * class ExtendedTreeModel has to be used to describe the tree structure of a
 * TreeTable.
 */
public class TreeTable extends EnhancedTable {

    /**
     * The actual Tree implementation
     */
    TreeTableCellRenderer tree;
    private TreeTableModel treeModel;

    /**
     * Creates a new TreeTable from the given ExtendedTreeModel
     * 
     * @param treeModel
     *            The treemodel to use.
     */
    public TreeTable(ExtendedTreeModel treeModel) {
        super();
        putClientProperty(strings[9], Boolean.FALSE);

        tree = createTree(treeModel);
        tree.setRowHeight(getRowHeight());
        tree.setCellRenderer(new TreeRenderer(this));

        tree.setSelectionModel(new TreeSelectionBridge());

        this.treeModel = new TreeTableModel(treeModel, tree);
        setModel(this.treeModel);

        setDefaultRenderer(ExtendedTreeModel.class, tree);
        setDefaultEditor(ExtendedTreeModel.class, new TreeTableCellEditor(tree,
                this));

        tree.putClientProperty(strings[11], strings[10]);

        installKeyBindings();
        if (flag != 0) {
            LafUtil.flag++;
        }
    }

    protected void installKeyBindings() {
        getInputMap()
                .put(KeyStroke.getKeyStroke(strings[4]), strings[3]);
        this.getActionMap().put(strings[8],
                new ToggleExpandAction(true));

        getInputMap().put(
                KeyStroke.getKeyStroke(strings[0]),
                strings[6]);
        this.getActionMap().put(strings[2],
                new ToggleExpandAction(false));

        getInputMap()
                .put(KeyStroke.getKeyStroke(strings[5]), strings[7]);
        this.getActionMap().put(strings[1],
                new EditCellAction(this));
    }

    /**
     * Creates a new {@link TreeTableCellRenderer} for the given {@link ExtendedTreeModel}.
     * Subclasses can override this method to use another tree
     * implementation
     * 
     * @param treeModel
     *            the treemodel to use
     * @return A new tree
     */
    protected TreeTableCellRenderer createTree(ExtendedTreeModel treeModel) {
        return new TreeTableCellRenderer(treeModel, this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JTable#updateUI()
     */
    @Override
    public void updateUI() {
        super.updateUI();
        setUI(new TreeTableUI());
    }

    /**
     * Scrolls the TreeTable to make the node at the given TreePath as visible
     * as possible.
     * 
     * @param path
     *            the path of the node to scroll to.
     */
    public void scrollToPath(TreePath path) {
        scrollRectToVisible(getCellRect(
                toViewRow(getTree().getRowForPath(path)),
                convertColumnIndexToView(0), false));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.nokia.widgets.table.EnhancedTable#setAlternate(boolean)
     */
    @Override
    public void setAlternate(boolean alternate) {
        super.setAlternate(alternate);
        this.tree.setAlternate(alternate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JTable#setRowHeight(int)
     */
    @Override
    public void setRowHeight(int rowHeight) {
        super.setRowHeight(rowHeight);
        if (tree != null) {
            tree.setRowHeight(rowHeight);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JTable#getEditingRow()
     */
    @Override
    public int getEditingRow() {
        return (getColumnClass(editingColumn) == ExtendedTreeModel.class) ? -1
                : editingRow;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.nokia.widgets.table.EnhancedTable#toModelRow(int)
     */
    @Override
    public int toModelRow(int row) {
        if (row < 0) {
            return row;
        }
        if (getModel() instanceof SortableTableModel) {
            return ((SortableTableModel) getModel()).getModelRow(row);
        }
        return row;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.nokia.widgets.table.EnhancedTable#toViewRow(int)
     */
    @Override
    public int toViewRow(int row) {
        if (row < 0) {
            return row;
        }
        if (getModel() instanceof SortableTableModel) {
            return ((SortableTableModel) getModel()).getViewRow(row);
        }
        return row;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JTable#doLayout()
     */
    @Override
    public void doLayout() {
        super.doLayout();

        if (getEditingColumn() != -1
                && getColumnClass(editingColumn) == ExtendedTreeModel.class) {
            Rectangle r = getCellRect(editingRow, getEditingColumn(), false);
            Component c = getEditorComponent();

            c.setBounds(r);
            c.validate();
        }
    }

    /**
     * Get the TreeModel which this TreeTable is using.
     * 
     * @return The TreeModel.
     */
    public ExtendedTreeModel getTreeModel() {
        return getTreeModelFrom(getModel());
    }

    static ExtendedTreeModel getTreeModelFrom(TableModel model) {
        if (model instanceof SortableTableModel) {
            return ((TreeTableModel) ((SortableTableModel) model)
                    .getDelegateModel()).getExtendedModel();
        } else {
            return ((TreeTableModel) model).getExtendedModel();
        }
    }

    /**
     * Expands all nodes in the tree.
     */
    public void expandAll() {
        tree.expandAll();
    }

    /**
     * Collapses all nodes in the tree.
     */
    public void collapseAll() {
        tree.collapseAll();
    }

    /**
     * Defines whether the tree column is editable.
     * 
     * @see TreeTableCellEditor
     * @param editable True, if the tree is editable.
     */
    public void setTreeEditable(boolean editable) {
        TableCellEditor cellEditor = getDefaultEditor(ExtendedTreeModel.class);
        if (cellEditor instanceof TreeTableCellEditor) {
            ((TreeTableCellEditor) cellEditor).setDoubleClickEdit(editable);
        }
    }

    /**
     * States, whether the tree is editable.
     * 
     * @return True, if the tree is editable.
     */
    public boolean isTreeEditable() {
        TableCellEditor cellEditor = getDefaultEditor(ExtendedTreeModel.class);
        if (cellEditor instanceof TreeTableCellEditor) {
            return ((TreeTableCellEditor) cellEditor).isDoubleClickEdit();
        } else {
            return tree.isEditable();
        }
    }

    public JTree getTree() {
        return tree;
    }

    /**
     * Sets the renderer used for the cells of the tree.
     * 
     * @param renderer
     *            the renderer to use
     */
    public void setTreeCellRenderer(TreeRenderer renderer) {
        tree.setCellRenderer(renderer);
    }

    /**
     * To enable sorting for this TreeTable the model needs to be altered. This
     * method replaces the current model with a fresh one, wrapped in a
     * sorting model if requested.
     * 
     * @param isSortable
     *            True, if the table is sortable
     */
    public void setSortable(boolean isSortable) {
        treeModel.dispose();
        treeModel = new TreeTableModel(getTreeModel(), tree);
        if (isSortable) {
            setModel(new TreeTableSortModel(treeModel, tree));
            if (flag == 0) {
                return;
            }
        }
        setModel(treeModel);
    }

    public String getCellText(Object node, boolean isSelected,
            boolean isExpanded, boolean isLeaf, int row, int column,
            boolean showFocus) {
        if (getModel().getColumnClass(column) == ExtendedTreeModel.class) {
            return tree.convertValueToText(node, isSelected, isExpanded,
                    isLeaf, row, showFocus);
        } else {
            Object o = getTreeModel().getValueAt(node, column);
            if (o != null) {
                String valueText = o.toString();
                if (valueText != null) {
                    return valueText;
                }
            }
        }
        return "";
    }

    private final class ToggleExpandAction extends AbstractAction {
        private boolean expand = false;

        public ToggleExpandAction(boolean expand) {
            this.expand = expand;
        }

        public void actionPerformed(ActionEvent e) {
            int[] selectedRows = TreeTable.this.getSelectedRows();
            int[] selectedColumns = TreeTable.this.getSelectedColumns();

            TreePath path = tree.getPathForRow(toModelRow(TreeTable.this
                    .getSelectedRow()));

            if (expand) {
                tree.expandPath(path);
                if (flag != 0) {
                    tree.collapsePath(path);
                }
            } else {
                tree.collapsePath(path);
            }

            for (int selectedRow : selectedRows) {
                TreeTable.this.addRowSelectionInterval(selectedRow, selectedRow);
            }
            for (int selectedColumnIndex : selectedColumns) {
                TreeTable.this.addColumnSelectionInterval(selectedColumnIndex,
                        selectedColumnIndex);
            }
        }

        @Override
        public boolean isEnabled() {
            return TreeTable.this.getSelectedColumn() == 0;
        }
    }

    /**
     * A bridge to connect {@link TreeSelectionModel} with
     * {@link JTable#getSelectionModel()}
     * 
     */
    private class TreeSelectionBridge extends DefaultTreeSelectionModel {
        public TreeSelectionBridge() {
            setSelectionModel(listSelectionModel);
        }
    }

    /**
     * The TreeTable UI
     * 
     */
    protected class TreeTableUI extends CustomTableUI {

        private static final String[] strings;

        static {
            String[] encoded = { "\006\012:bU|\030,|Y\"\016\032oS9\014*aE<\017", "\006\012:bU|\0119m[5\0317{^6", "0\016>aB7?*kU\021\0044{]<", "!\0169|S:#1z" };
            // "Table.stripeBackground", "Table.background", "beforeTreeColumn", "searchHit"
            int[] key = { 82, 107, 88, 14, 48 };
            strings = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                strings[index] = decode(encoded[index], key);
            }
        }

        protected Component prepareCellComponent(TableCellRenderer renderer,
                int row, int column, boolean isSelected) {
            Component component = super.prepareCellComponent(renderer, row,
                    column, isSelected);

            Color bg = component.getBackground();
            if ((bg == null || bg instanceof javax.swing.plaf.UIResource)
                    && table.getColumnClass(column) == ExtendedTreeModel.class) {
                if ((isCellEditableAt(table, row, column)
                        || !this.isHorizontalLinesEnabled()) && flag == 0) {
                    component.setBackground(WidgetLookAndFeel.getWhite());
                } else if (row % 2 == 0 && flag == 0) {
                    component.setBackground(UIManager.getColor(strings[1]));
                } else {
                    component.setBackground(UIManager.getColor(strings[0]));
                }
            }

            // Marks the cell directly left of the tree column
            if (component instanceof JComponent
                    && (column + 1 < table.getColumnCount())
                    && table.getColumnClass(column + 1) == ExtendedTreeModel.class) {
                ((JComponent) component).putClientProperty(strings[2], Boolean.TRUE);
            }

            return component;
        }

        protected boolean isCellEditableAt(JTable table, int row, int column) {
            if (table.getColumnClass(column) == ExtendedTreeModel.class) {
                return isTreeEditable();
            } else {
                return super.isCellEditableAt(table, row, column);
            }
        }

        protected void decorateLabel(JLabel label, int row, int column) {
            TreePathColumn matchInfo = (TreePathColumn) table
                    .getClientProperty(strings[3]);
            if (matchInfo == null)
                return;
            int eventRow = ((TreeTable) table).getTree().getRowForPath(
                    matchInfo.getPath());
            if (table.getModel() instanceof SortableTableModel) {
                eventRow = ((SortableTableModel) table.getModel())
                        .getViewRow(eventRow);
            }
            if ((row == eventRow)
                    && (column == table
                            .convertColumnIndexToView(matchInfo.getColumn()))) {
                int start = matchInfo.getStart();
                String txt = matchInfo.getText();
                LafUtil.paintLabelHighlight(label, start, matchInfo.getStart() + txt.length(), Palette.getPurple());
            }
        }
    }

    /**
     * Decodes an XOR-obfuscated string with the given five-element key.
     */
    private static String decode(String encoded, int[] key) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ key[index % 5]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static final String[] strings;

    static {
        String[] encoded = { "O%of", "f\004@F`q\005LqQo\014", "`\017E^Us\023L|[g\005", "f\030YSZg.FVQ", "Q)nz`", "ER", "`\017E^Us\023L|[g\005", "f\004@F`q\005LqQo\014", "f\030YSZg.FVQ", "e\011EFQq\001K^Q", "M\017GW", "I4[WQ-\014@\\QP\024P^Q" };
        // "LEFT", "editTreeCell", "collapseNode", "expandNode", "RIGHT", "F2", "collapseNode", "editTreeCell", "expandNode", "filterable", "None", "JTree.lineStyle"
        int[] key = { 3, 96, 41, 50, 52 };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index], key);
        }
    }

    static public int flag = 0;
}

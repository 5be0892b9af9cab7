/*
 * Exercises TreeTable over FileModel, a two-column tree model shared with the other tree table
 * tests. setUp builds a fixed tree (root holding src with three files and docs with one) and wraps
 * it in a table through onEdt. Each test then reads the visible rows back through names() and
 * drives key bindings through key().
 */
package com.nokia.widgets.treetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.nokia.widgets.table.EnhancedTableTest.onEdt;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.table.SortableTableModel;

public class TreeTableTest {

    /** A two-column tree model: the tree column and a size column. */
    static class FileModel extends AbstractTreeModel {
        FileModel(DefaultMutableTreeNode root) {
            super(root);
        }

        public Object getChild(Object parent, int index) {
            return ((DefaultMutableTreeNode) parent).getChildAt(index);
        }

        public int getChildCount(Object parent) {
            return ((DefaultMutableTreeNode) parent).getChildCount();
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? "Name" : "Size";
        }

        public Class getColumnClass(int column) {
            return column == 0 ? ExtendedTreeModel.class : Integer.class;
        }

        public void setValueAt(Object value, Object node, int column) {
            ((DefaultMutableTreeNode) node).setUserObject(value);
        }

        /**
         * Column 0 is the node's user object and column 1 is the length of its string form, so
         * "main.c" gives 6 and "src" gives 3.
         */
        public Object getValueAt(Object node, int column) {
            Object name = ((DefaultMutableTreeNode) node).getUserObject();
            return column == 0 ? name : Integer.valueOf(String.valueOf(name).length());
        }
    }

    /**
     * Builds a node named name with the given children added in argument order, which is the
     * unsorted order the tests expect.
     */
    private static DefaultMutableTreeNode node(String name, DefaultMutableTreeNode... children) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
        for (DefaultMutableTreeNode child : children) {
            node.add(child);
        }
        return node;
    }

    TreeTable table;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        onEdt(() -> {
            DefaultMutableTreeNode root = node("root",
                node("src", node("main.c"), node("util.c"), node("a.h")),
                node("docs", node("readme")));
            table = new TreeTable(new FileModel(root));
            table.setSize(300, 300);
        });
    }

    /**
     * Lists the column 0 value of every row the table currently shows, so children of collapsed
     * nodes are left out.
     */
    List<String> names() {
        List<String> names = new ArrayList<String>();
        for (int row = 0; row < table.getRowCount(); row++) {
            names.add(String.valueOf(table.getValueAt(row, 0)));
        }
        return names;
    }

    /**
     * Runs the action bound to the keystroke in the table's focused input map directly, so no real
     * key event or focus is needed.
     */
    private void key(String stroke) {
        Object name = table.getInputMap().get(KeyStroke.getKeyStroke(stroke));
        table.getActionMap().get(name).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, stroke));
    }

    @Test
    public void showsTheTreeColumnAndItsVisibleNodes() throws Exception {
        onEdt(() -> {
            assertTrue(table.getCellRenderer(0, 0) instanceof TreeTableCellRenderer);
            assertEquals(List.of("root", "src", "docs"), names());
            table.expandAll();
            // Fully expanded, root, src, main.c, util.c, a.h, docs and readme make seven rows; row
            // 2 is main.c, whose size column is 6.
            assertEquals(7, table.getRowCount());
            assertEquals(Integer.valueOf(6), table.getValueAt(2, 1));
        });
    }

    @Test
    public void arrowKeysExpandAndCollapseTheSelectedNode() throws Exception {
        onEdt(() -> {
            int[] changes = {0};
            table.getModel().addTableModelListener(e -> changes[0]++);
            // Row 1 is src; RIGHT opens it without opening docs, and LEFT closes it again.
            table.changeSelection(1, 0, false, false);
            key("RIGHT");
            assertEquals(List.of("root", "src", "main.c", "util.c", "a.h", "docs"), names());
            assertTrue(changes[0] > 0);
            key("LEFT");
            assertEquals(List.of("root", "src", "docs"), names());
        });
    }

    @Test
    public void sortingOrdersSiblingsUnderTheirParent() throws Exception {
        onEdt(() -> {
            table.setSortable(true);
            table.expandAll();
            ((SortableTableModel) table.getModel()).sortColumn(false, 0, null);
            // By name, siblings come out ascending within their parent: docs before src, and a.h,
            // main.c, util.c under src.
            assertEquals(List.of("root", "docs", "readme", "src", "a.h", "main.c", "util.c"), names());
            ((SortableTableModel) table.getModel()).sortColumn(false, 1, null);
            // By size, src (3) comes before docs (4). Under src, a.h (3) leads, while main.c and
            // util.c tie at 6 and keep their previous order.
            assertEquals(List.of("root", "src", "a.h", "main.c", "util.c", "docs", "readme"), names());
        });
    }

    @Test
    public void f2EditsTheTreeCell() throws Exception {
        onEdt(() -> {
            table.getTree().setEditable(true);
            table.changeSelection(1, 0, false, false);
            // F2 on the selected src row must start editing in the tree column, with the node's
            // name in a text field.
            key("F2");
            assertTrue(table.isEditing());
            assertEquals(0, table.getEditingColumn());
            assertEquals("src", ((javax.swing.JTextField) table.getEditorComponent()).getText());
        });
    }
}

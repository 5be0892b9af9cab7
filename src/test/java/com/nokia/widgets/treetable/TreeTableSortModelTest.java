package com.nokia.widgets.treetable;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.tree.TreePathUtil;

public class TreeTableSortModelTest {

    private static DefaultMutableTreeNode node(String name, DefaultMutableTreeNode... children) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
        for (DefaultMutableTreeNode child : children) {
            node.add(child);
        }
        return node;
    }

    private static List<String> names(TreeTableSortModel model) {
        List<String> names = new ArrayList<String>();
        for (int row = 0; row < model.getRowCount(); row++) {
            names.add(String.valueOf(model.getValueAt(row, 0)));
        }
        return names;
    }

    @Test
    public void sortsSiblingsAndKeepsChildrenUnderTheirParent() {
        DefaultMutableTreeNode root = node("root",
            node("b", node("b2"), node("b10"), node("b1")),
            node("a", node("a1")));
        AbstractTreeModelTest.NodeModel extended = new AbstractTreeModelTest.NodeModel(root);
        JTree tree = new JTree(extended);
        TreeTableModel tableModel = new TreeTableModel(extended, tree);
        TreeTableSortModel sorted = new TreeTableSortModel(tableModel, tree);
        TreePathUtil.expandAll(tree);
        assertEquals(List.of("root", "b", "b2", "b10", "b1", "a", "a1"), names(sorted));

        sorted.sortColumn(false, 0, null);
        assertEquals(List.of("root", "a", "a1", "b", "b1", "b2", "b10"), names(sorted));

        assertEquals(SortableTableModel.DESCENDING, sorted.sortColumn(false, 0, null));
        assertEquals(List.of("root", "b", "b10", "b2", "b1", "a", "a1"), names(sorted));
    }

    @Test
    public void collapsingHidesTheChildRows() {
        DefaultMutableTreeNode root = node("root", node("a", node("a1")));
        AbstractTreeModelTest.NodeModel extended = new AbstractTreeModelTest.NodeModel(root);
        JTree tree = new JTree(extended);
        TreeTableSortModel sorted = new TreeTableSortModel(new TreeTableModel(extended, tree), tree);
        TreePathUtil.expandAll(tree);
        assertEquals(3, sorted.getRowCount());
        TreePathUtil.collapseAll(tree);
        assertEquals(1, sorted.getRowCount());
    }
}

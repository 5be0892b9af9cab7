package com.nokia.widgets.checkboxtree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

public class CheckBoxTreeTest {
    private DefaultMutableTreeNode root;
    private DefaultMutableTreeNode parent;
    private DefaultMutableTreeNode a;
    private DefaultMutableTreeNode b;
    private CheckBoxTree tree;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(this::createTree);
    }

    // the renderer fills its cells on the event thread only
    private void createTree() {
        root = new DefaultMutableTreeNode("root");
        parent = new DefaultMutableTreeNode("parent");
        a = new DefaultMutableTreeNode("a");
        b = new DefaultMutableTreeNode("b");
        parent.add(a);
        parent.add(b);
        root.add(parent);
        tree = new CheckBoxTree(new DefaultTreeModel(root));
        tree.expandRow(1);
        tree.setSize(300, 200);
        tree.doLayout();
    }

    private TreePath path(DefaultMutableTreeNode node) {
        return new TreePath(node.getPath());
    }

    private void clickBox(int row) {
        Rectangle r = tree.getRowBounds(row);
        int x = r.x + 3;
        int y = r.y + r.height / 2;
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private boolean pendingShownFor(DefaultMutableTreeNode node) {
        int row = tree.getRowForPath(path(node));
        CheckBoxTreeCellRenderer renderer = (CheckBoxTreeCellRenderer) tree.getCellRenderer();
        renderer.getTreeCellRendererComponent(tree, node, false, true, node.isLeaf(), row, false);
        return renderer.getTriStateCheckBox().isPending();
    }

    @Test
    public void clickingAParentBoxChecksItsChildren() throws Exception {
        SwingUtilities.invokeAndWait(this::checkParent);
    }

    private void checkParent() {
        clickBox(tree.getRowForPath(path(parent)));
        CheckBoxTreeModel model = tree.getCheckBoxTreeModel();
        assertTrue(model.isChecked(path(a), true));
        assertTrue(model.isChecked(path(b), true));
        clickBox(tree.getRowForPath(path(parent)));
        assertFalse(model.isChecked(path(a), true));
    }

    @Test
    public void aPartlyCheckedParentShowsPending() throws Exception {
        SwingUtilities.invokeAndWait(this::checkChildren);
    }

    private void checkChildren() {
        clickBox(tree.getRowForPath(path(a)));
        assertTrue(pendingShownFor(parent));
        assertFalse(tree.getCheckBoxTreeModel().isChecked(path(parent), true));
        clickBox(tree.getRowForPath(path(b)));
        assertTrue(tree.getCheckBoxTreeModel().isChecked(path(parent), true));
        assertFalse(pendingShownFor(parent));
    }

    @Test
    public void aClickBesideTheBoxChecksNothing() throws Exception {
        SwingUtilities.invokeAndWait(this::clickText);
    }

    private void clickText() {
        Rectangle r = tree.getRowBounds(tree.getRowForPath(path(a)));
        int x = r.x + r.width - 2;
        int y = r.y + r.height / 2;
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        assertFalse(tree.getCheckBoxTreeModel().isChecked(path(a), true));
    }
}

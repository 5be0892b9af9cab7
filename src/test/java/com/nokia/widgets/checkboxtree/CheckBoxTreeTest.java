/*
 * Checks the tri-state behaviour of a CheckBoxTree built over a root, one parent and two leaves. A
 * press on the parent's box checks or unchecks both children. A parent with one checked child is
 * drawn pending and reads as unchecked until every child is checked. A press beside the box checks
 * nothing. Clicks are synthetic press and release pairs placed from a node's path bounds. The
 * pending state is read by having the renderer render the node and then asking its tri-state box.
 */
package com.nokia.widgets.checkboxtree;

import static com.nokia.widgets.table.EnhancedTableTest.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

public class CheckBoxTreeTest {
    /**
     * JUnit creates a new test instance for each test, so these nodes are fresh each time setUp
     * links them into a new tree.
     */
    private final DefaultMutableTreeNode parent = new DefaultMutableTreeNode("parent");
    private final DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
    private final DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
    private CheckBoxTree tree;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        parent.add(a);
        parent.add(b);
        root.add(parent);
        // the renderer fills its cells on the event thread only
        onEdt(() -> {
            tree = new CheckBoxTree(new DefaultTreeModel(root));
            // The leaves must be shown for getPathBounds to give them bounds, and this expansion
            // is what shows them.
            tree.expandRow(1);
            tree.setSize(300, 200);
        });
    }

    private static TreePath path(DefaultMutableTreeNode node) {
        return new TreePath(node.getPath());
    }

    private boolean checked(DefaultMutableTreeNode node) {
        // Reads the check state from the tree's check model, not from what the renderer shows.
        return tree.getCheckBoxTreeModel().isChecked(path(node), true);
    }

    private void click(DefaultMutableTreeNode node, boolean onTheBox) {
        Rectangle r = tree.getPathBounds(path(node));
        // 3 px from the cell's left edge hits the box; 2 px short of its right edge hits the label
        // text.
        int x = onTheBox ? r.x + 3 : r.x + r.width - 2;
        int y = r.y + r.height / 2;
        // A press with the button-down mask, then a release with none, both at the same point.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private boolean pendingShownFor(DefaultMutableTreeNode node) {
        // Rendering the node with its current row makes the renderer set up its tri-state box for
        // that node, so isPending then describes that node.
        CheckBoxTreeCellRenderer renderer = (CheckBoxTreeCellRenderer) tree.getCellRenderer();
        renderer.getTreeCellRendererComponent(tree, node, false, true, false, tree.getRowForPath(path(node)), false);
        return renderer.getTriStateCheckBox().isPending();
    }

    @Test
    public void clickingAParentBoxChecksItsChildren() throws Exception {
        onEdt(() -> {
            click(parent, true);
            assertTrue(checked(a) && checked(b));
            click(parent, true);
            assertFalse(checked(a));
        });
    }

    @Test
    public void aPartlyCheckedParentShowsPending() throws Exception {
        onEdt(() -> {
            click(a, true);
            // One of two children checked: the parent is drawn pending, but does not count as
            // checked.
            assertTrue(pendingShownFor(parent));
            assertFalse(checked(parent));
            // With both children checked, the parent counts as checked and is no longer drawn
            // pending.
            click(b, true);
            assertTrue(checked(parent));
            assertFalse(pendingShownFor(parent));
        });
    }

    @Test
    public void aClickBesideTheBoxChecksNothing() throws Exception {
        onEdt(() -> {
            click(a, false);
            assertFalse(checked(a));
        });
    }
}

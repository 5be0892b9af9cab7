/*
 * Checks that the tree model's fire methods reach registered listeners as the matching event
 * kinds. It uses FileModel from TreeTableTest over a two-node tree and a Recorder that logs each
 * callback.
 */
package com.nokia.widgets.treetable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class AbstractTreeModelTest {

    /**
     * Logs the kind of every callback it receives, in arrival order, and keeps the latest event so
     * its path and indices can be checked.
     */
    static class Recorder implements TreeModelListener {
        final List<String> events = new ArrayList<String>();
        TreeModelEvent last;

        public void treeNodesChanged(TreeModelEvent e) {
            events.add("changed");
            last = e;
        }

        public void treeNodesInserted(TreeModelEvent e) {
            events.add("inserted");
            last = e;
        }

        public void treeNodesRemoved(TreeModelEvent e) {
            events.add("removed");
            last = e;
        }

        public void treeStructureChanged(TreeModelEvent e) {
            events.add("structure");
            last = e;
        }
    }

    @Test
    public void insertsAndRemovalsFireTheirOwnEvents() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode child = new DefaultMutableTreeNode("a");
        TreeTableTest.FileModel model = new TreeTableTest.FileModel(root);
        Recorder recorder = new Recorder();
        model.addTreeModelListener(recorder);

        root.add(child);
        model.fireNodeInserted(child, root, 0);
        model.fireNodesInserted(root, new int[] {0});
        // Only the child is passed, yet the last event must name root as its path and 0 as its
        // index. The child is still attached to root at this point, because it is never removed
        // from it.
        model.fireNodeRemoved(child);
        assertEquals(List.of("inserted", "inserted", "removed"), recorder.events);
        assertArrayEquals(new Object[] {root}, recorder.last.getPath());
        assertArrayEquals(new int[] {0}, recorder.last.getChildIndices());
    }
}

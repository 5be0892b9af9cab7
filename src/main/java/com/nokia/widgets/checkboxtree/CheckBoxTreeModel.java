package com.nokia.widgets.checkboxtree;

import java.util.HashSet;
import java.util.Set;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The check state of the nodes of a {@link CheckBoxTree}. With propagation (the default)
 * checking a node checks its whole subtree, and a node is checked exactly when all its
 * children are; a node with only some of its subtree checked is partly checked.
 */
public class CheckBoxTreeModel {
    private final TreeModel treeModel;
    private final Set<TreePath> checked = new HashSet<TreePath>();

    public CheckBoxTreeModel(TreeModel treeModel) {
        this.treeModel = treeModel;
    }

    /**
     * @return whether a check spreads to the subtree and up to the parents; true by default
     */
    public boolean isPropagationEnabled() {
        return true;
    }

    /**
     * @param propagate whether a checked ancestor checks the node too
     */
    public boolean isChecked(TreePath path, boolean propagate) {
        if (checked.contains(path)) {
            return true;
        }
        if (propagate) {
            for (TreePath p = path.getParentPath(); p != null; p = p.getParentPath()) {
                if (checked.contains(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return whether the node is not checked but some node of its subtree is
     */
    public boolean isPartiallyChecked(TreePath path) {
        if (isChecked(path, isPropagationEnabled())) {
            return false;
        }
        for (TreePath p : checked) {
            if (path.isDescendant(p)) {
                return true;
            }
        }
        return false;
    }

    public void setChecked(TreePath path, boolean check) {
        if (!isPropagationEnabled()) {
            if (check) {
                checked.add(path);
            } else {
                checked.remove(path);
            }
            return;
        }
        setSubtree(path, check);
        for (TreePath p = path.getParentPath(); p != null; p = p.getParentPath()) {
            Object node = p.getLastPathComponent();
            boolean all = treeModel.getChildCount(node) > 0;
            for (int i = 0; i < treeModel.getChildCount(node) && all; i++) {
                all = checked.contains(p.pathByAddingChild(treeModel.getChild(node, i)));
            }
            if (all) {
                checked.add(p);
            } else {
                checked.remove(p);
            }
        }
    }

    private void setSubtree(TreePath path, boolean check) {
        if (check) {
            checked.add(path);
        } else {
            checked.remove(path);
        }
        Object node = path.getLastPathComponent();
        for (int i = 0; i < treeModel.getChildCount(node); i++) {
            setSubtree(path.pathByAddingChild(treeModel.getChild(node, i)), check);
        }
    }
}

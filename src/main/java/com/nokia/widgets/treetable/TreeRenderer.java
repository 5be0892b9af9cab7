package com.nokia.widgets.treetable;

import java.awt.Component;

import javax.swing.JTree;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tree.HighlightTreeCellRenderer;
import com.nokia.widgets.util.Palette;

/**
 * Renders the nodes of a {@link TreeTable}'s tree column and marks the search hit
 * that {@link TreeTableSearch} puts on the tree.
 */
public class TreeRenderer extends HighlightTreeCellRenderer {
    private static final String HIT_KEY = "searchHit";

    public TreeRenderer(TreeTable treeTable) {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        LafUtil.resetTextStyle(this);
        Object hit = tree.getClientProperty(HIT_KEY);
        if (hit instanceof TreePathColumn) {
            TreePathColumn match = (TreePathColumn) hit;
            if (match.getPath() != null && match.getPath().equals(tree.getPathForRow(row)) && match.getText() != null) {
                LafUtil.paintLabelHighlight(this, match.getStart(), match.getStart() + match.getText().length(), Palette.getPurple());
            }
        }
        return this;
    }
}

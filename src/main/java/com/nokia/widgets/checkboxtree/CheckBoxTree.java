package com.nokia.widgets.checkboxtree;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree with a check box before each node. A click on the box checks or clears the
 * node (and, with propagation, its subtree); a partly checked node shows its box as pending.
 */
public class CheckBoxTree extends JTree {
    /** Obfuscation guard: always 0. */
    static int legacyFlag;

    private static final String ROLLOVER_KEY = "rolloverPoint";
    private static final String PRESSED_KEY = "pressedPoint";
    private static final String WIDTH_KEY = "checkBoxWidth";

    private CheckBoxTreeModel checkBoxTreeModel;

    public CheckBoxTree(TreeModel model) {
        super(model);
        setCellRenderer(new CheckBoxTreeCellRenderer(new DefaultTreeCellRenderer()));
        MouseInputAdapter handler = new CheckHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    @Override
    public void setModel(TreeModel newModel) {
        super.setModel(newModel);
        checkBoxTreeModel = newModel == null ? null : new CheckBoxTreeModel(newModel);
    }

    public CheckBoxTreeModel getCheckBoxTreeModel() {
        return checkBoxTreeModel;
    }

    /**
     * @return whether the user may change the checks; true by default
     */
    public boolean isCheckingEnabled() {
        return true;
    }

    /**
     * @return whether the user may check the node; every node by default
     */
    public boolean isCheckable(TreePath path) {
        return true;
    }

    /**
     * @return whether the node shows a check box; every node by default
     */
    public boolean isCheckBoxVisible(TreePath path) {
        return true;
    }

    private int checkBoxWidth() {
        Object width = getCellRenderer() instanceof JComponent ? ((JComponent) getCellRenderer()).getClientProperty(WIDTH_KEY) : null;
        return width instanceof Integer ? (Integer) width : 0;
    }

    /** @return the row whose check box is under the point, or -1 */
    private int checkBoxRowAt(Point p) {
        int row = getRowForLocation(p.x, p.y);
        if (row < 0) {
            return -1;
        }
        Rectangle bounds = getRowBounds(row);
        boolean ltr = getComponentOrientation().isLeftToRight();
        int offset = ltr ? p.x - bounds.x : bounds.x + bounds.width - p.x;
        return offset >= 0 && offset < checkBoxWidth() ? row : -1;
    }

    private class CheckHandler extends MouseInputAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            putClientProperty(ROLLOVER_KEY, new Point(checkBoxRowAt(e.getPoint()), 0));
            repaint();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            putClientProperty(ROLLOVER_KEY, new Point(-1, -1));
            repaint();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            putClientProperty(PRESSED_KEY, new Point(checkBoxRowAt(e.getPoint()), 0));
            repaint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            Point pressed = (Point) getClientProperty(PRESSED_KEY);
            putClientProperty(PRESSED_KEY, new Point(-1, -1));
            int row = checkBoxRowAt(e.getPoint());
            if (row >= 0 && pressed != null && pressed.x == row && isEnabled() && isCheckingEnabled() && checkBoxTreeModel != null) {
                TreePath path = getPathForRow(row);
                if (isCheckable(path) && isCheckBoxVisible(path)) {
                    boolean propagate = checkBoxTreeModel.isPropagationEnabled();
                    checkBoxTreeModel.setChecked(path, !checkBoxTreeModel.isChecked(path, propagate));
                }
            }
            repaint();
        }
    }
}

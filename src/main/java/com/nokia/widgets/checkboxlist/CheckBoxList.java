package com.nokia.widgets.checkboxlist;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.event.MouseInputAdapter;

import com.nokia.widgets.list.IndexMappedListModel;

/**
 * A list with a check box before each item. A click on the box checks or clears the
 * item in the check selection model, which holds model indexes.
 */
public class CheckBoxList extends JList {
    private static final String ROLLOVER_KEY = "rolloverPoint";
    private static final String WIDTH_KEY = "checkBoxWidth";

    private final DefaultListSelectionModel checkSelectionModel = new DefaultListSelectionModel();

    public CheckBoxList(Object[] items) {
        super(items);
        setCellRenderer(new CheckBoxListCellRenderer.UIRenderer());
        MouseInputAdapter handler = new CheckHandler();
        addMouseListener(handler);
        addMouseMotionListener(handler);
    }

    /**
     * @return the checked items, by model index
     */
    public DefaultListSelectionModel getCheckSelectionModel() {
        return checkSelectionModel;
    }

    /**
     * @return whether the user may change the checks; true by default
     */
    public boolean isCheckingEnabled() {
        return true;
    }

    /**
     * @return whether the user may check the item at the view index; every item by default
     */
    public boolean isCheckable(int index) {
        return true;
    }

    private int toModelIndex(int index) {
        return getModel() instanceof IndexMappedListModel ? ((IndexMappedListModel) getModel()).getModelIndex(index) : index;
    }

    private int checkBoxWidth() {
        Object width = getCellRenderer() instanceof JComponent ? ((JComponent) getCellRenderer()).getClientProperty(WIDTH_KEY) : null;
        return width instanceof Integer ? (Integer) width : 0;
    }

    private class CheckHandler extends MouseInputAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            putClientProperty(ROLLOVER_KEY, e.getPoint());
            repaint();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            putClientProperty(ROLLOVER_KEY, new Point(-1, -1));
            repaint();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            int index = locationToIndex(e.getPoint());
            if (index < 0 || !isEnabled() || !isCheckingEnabled() || !isCheckable(index)) {
                return;
            }
            Rectangle bounds = getCellBounds(index, index);
            if (bounds == null || !bounds.contains(e.getPoint())) {
                return;
            }
            boolean ltr = getComponentOrientation().isLeftToRight();
            int offset = ltr ? e.getX() - bounds.x : bounds.x + bounds.width - e.getX();
            if (offset < checkBoxWidth()) {
                int modelIndex = toModelIndex(index);
                if (checkSelectionModel.isSelectedIndex(modelIndex)) {
                    checkSelectionModel.removeSelectionInterval(modelIndex, modelIndex);
                } else {
                    checkSelectionModel.addSelectionInterval(modelIndex, modelIndex);
                }
                repaint(bounds);
            }
        }
    }
}

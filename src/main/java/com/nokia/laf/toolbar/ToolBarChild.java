package com.nokia.laf.toolbar;

import com.nokia.laf.IconFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The overflow button of a wrapped toolbar. Pressing it opens a popup that
 * holds the toolbar items that do not fit; the items go back to the toolbar
 * when the popup closes.
 */
public class ToolBarChild extends JButton implements ActionListener {

    // Flow switch of the toolbar layouts; it stays 0
    static int flag;

    private final JComponent content;
    private OverflowWindow popup;
    private PopupDismissListener dismissListener;
    private long pressedAt;
    private long closedAt;
    private final List<Component> movedItems = new ArrayList<Component>();
    private final List<Integer> movedIndices = new ArrayList<Integer>();
    private boolean moving;

    /**
     * Creates the overflow button of the given toolbar content.
     *
     * @param content the component whose hidden children the popup shows
     */
    public ToolBarChild(JComponent content) {
        super(IconFactory.getArrowIcon());
        this.content = content;
        setFocusable(false);
        setRolloverEnabled(true);
        setBorder(UIManager.getBorder("ToolBar.overflowButtonBorder"));
        setVisible(false);
        addActionListener(this);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressedAt = e.getWhen();
            }
        });
    }

    /**
     * Called when a component is removed from the toolbar: the popup is closed,
     * unless the popup itself is taking the items.
     */
    public void onComponentRemoved() {
        if (!moving) {
            hidePopup();
        }
    }

    /**
     * Called when the toolbar's width changes: the popup is closed so that
     * the toolbar is laid out with all its items.
     *
     * @param container the toolbar being laid out
     */
    public void onWidthChanged(Container container) {
        hidePopup();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (popup != null) {
            hidePopup();
            return;
        }
        // the press on this button has just closed the popup
        if (pressedAt != 0 && pressedAt == closedAt) {
            return;
        }
        showPopup();
    }

    /**
     * Moves the hidden items of the toolbar into a popup below this button.
     */
    private void showPopup() {
        Window owner = SwingUtilities.getWindowAncestor(this);
        if (owner == null) {
            return;
        }
        Insets insets = content.getInsets();
        int threshold = content.getWidth() - insets.right;
        Component[] children = content.getComponents();
        moving = true;
        try {
            for (int i = children.length - 1; i >= 0; i--) {
                Component child = children[i];
                if (child.isVisible() && (child.getX() < 0 || child.getX() + child.getWidth() > threshold)) {
                    content.remove(child);
                    movedItems.add(0, child);
                    movedIndices.add(0, i);
                }
            }
        } finally {
            moving = false;
        }
        if (movedItems.isEmpty()) {
            return;
        }
        // groups between separators stay together; without separators every item may wrap
        boolean grouped = false;
        for (Component item : movedItems) {
            grouped |= item instanceof JToolBar.Separator;
        }
        JPanel panel = new JPanel(grouped
                ? ToolbarLayout.createSeparatorBreakLayout()
                : ToolbarLayout.createAllBreakLayout());
        panel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
        panel.setBackground(content.getBackground());
        panel.putClientProperty(ToolbarLayout.widthPropertyKey, Math.max(content.getWidth(), 100));
        for (Component item : movedItems) {
            if (item instanceof AbstractButton) {
                // a click on a moved button closes the popup
                ((AbstractButton) item).putClientProperty(PopupDismissListener.propertyKey, Boolean.TRUE);
            }
            panel.add(item);
        }
        content.revalidate();
        content.repaint();

        popup = new OverflowWindow(owner);
        popup.setContentPane(panel);
        popup.pack();
        Dimension size = popup.getSize();
        Point location = new Point(getWidth() - size.width, getHeight());
        SwingUtilities.convertPointToScreen(location, this);
        location.x = Math.max(location.x, owner.getX());
        popup.setLocation(location);
        dismissListener = new PopupDismissListener(popup);
        dismissListener.attach(owner);
        popup.setVisible(true);
    }

    private void hidePopup() {
        if (popup != null) {
            popup.setVisible(false);
        }
    }

    /**
     * Puts the items of the closed popup back into the toolbar at their places,
     * once the event that closed it has been handled.
     */
    private void restoreItems(final OverflowWindow closed) {
        if (closed != popup) {
            return;
        }
        popup = null;
        closedAt = EventQueue.getMostRecentEventTime();
        dismissListener.detach();
        final List<Component> items = new ArrayList<Component>(movedItems);
        final List<Integer> indices = new ArrayList<Integer>(movedIndices);
        movedItems.clear();
        movedIndices.clear();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    Component item = items.get(i);
                    if (item instanceof JComponent) {
                        ((JComponent) item).putClientProperty(PopupDismissListener.propertyKey, null);
                    }
                    closed.getContentPane().remove(item);
                    content.add(item, Math.min(indices.get(i), content.getComponentCount()));
                }
                closed.dispose();
                content.revalidate();
                content.repaint();
            }
        });
    }

    /**
     * The popup window; hiding it puts the items back into the toolbar.
     */
    private class OverflowWindow extends JWindow {

        OverflowWindow(Window owner) {
            super(owner);
        }

        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (!visible) {
                restoreItems(this);
            }
        }
    }
}

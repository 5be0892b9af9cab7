package com.nokia.widgets.checkboxtree;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tristatecheckbox.TriStateCheckBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * CheckBoxTreeCellRenderer is the renderer for the CheckBoxTree component.
 * It shows a TriStateCheckBox next to the cell produced by a wrapped tree
 * cell renderer.
 */
public class CheckBoxTreeCellRenderer extends JPanel implements TreeCellRenderer, Serializable, Accessible {

    /**
     * The TriStateCheckBox for rendering the three states: Selected,
     * Unselected and Pending.
     */
    protected TriStateCheckBox triStateCheckBox = null;

    /**
     * Strut taking the check box's place when no check box is shown.
     */
    protected JComponent strut = null;

    /**
     * The default tree cell renderer.
     */
    protected TreeCellRenderer defaultTreeRenderer;

    /**
     * Creates the CheckBoxTreeCellRenderer without a default tree cell renderer.
     */
    public CheckBoxTreeCellRenderer() {
        this(null);
    }

    /**
     * Creates the CheckBoxTreeCellRenderer.
     *
     * @param theDefaultTreeRenderer
     *            The default tree cell renderer.
     */
    public CheckBoxTreeCellRenderer(final TreeCellRenderer theDefaultTreeRenderer) {
        super();
        setName(strings[1]);

        triStateCheckBox = new TriStateCheckBox();
        strut = (JComponent) Box.createHorizontalStrut(triStateCheckBox.getPreferredSize().width);
        triStateCheckBox.setSizeVariant(strings[0]);
        triStateCheckBox.setName(strings[2]);
        triStateCheckBox.setOpaque(false);
        strut.setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(2, 0, 1, 0));
        putClientProperty(strings[3], triStateCheckBox.getPreferredSize().width + 2);
        
        setLayout(new BorderLayout(2, 0));
        defaultTreeRenderer = theDefaultTreeRenderer;
        if (CheckBoxTree.legacyFlag != 0) {
            LafUtil.counter++;
        }
    }

    /**
     * @return Default tree cell renderer.
     */
    public TreeCellRenderer getDefaultTreeRenderer() {
        return defaultTreeRenderer;
    }

    /**
     * Sets the default tree cell renderer.
     *
     * @param theDefaultTreeRenderer
     *            Default tree cell renderer.
     */
    public void setDefaultTreeRenderer(final TreeCellRenderer theDefaultTreeRenderer) {
        this.defaultTreeRenderer = theDefaultTreeRenderer;
    }

    /**
     * @return The TriStateCheckBox for rendering the three states:
     *         Selected, Unselected and Pending.
     */
    public TriStateCheckBox getTriStateCheckBox() {
        return triStateCheckBox;
    }

    /**
     * Implements the TreeCellRenderer.getTreeCellRendererComponent interface
     * method which will get the default tree cell renderer and return a panel
     * embedding the default component with a TriStateCheckBox representing the
     * check state.
     *
     * @param tree
     *            The CheckBoxTree.
     * @param value
     *            The value of this cell.
     * @param selected
     *            True if the cell is selected.
     * @param expanded
     *            True if the tree node is expanded.
     * @param leaf
     *            True if the tree node is a leaf node.
     * @param row
     *            The row index forthe cell.
     * @param hasFocus
     *            True if the cell has focus.
     */
    @Override
    public Component getTreeCellRendererComponent(final JTree tree,
            final Object value,
            final boolean selected,
            final boolean expanded,
            final boolean leaf,
            final int row,
            final boolean hasFocus) {

        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    updateCell(tree, value, selected, expanded, leaf, row, hasFocus);
                }
            });
           if (CheckBoxTree.legacyFlag == 0) {
               return this;
           }
        }
        updateCell(tree, value, selected, expanded, leaf, row, hasFocus);
        return this;
    }

    private void updateCell(final JTree tree,
            final Object value,
            final boolean selected,
            final boolean expanded,
            final boolean leaf,
            final int row,
            final boolean hasFocus) {

        applyComponentOrientation(tree.getComponentOrientation());
        final TreePath treePath = tree.getPathForRow(row);
        if ((treePath != null) && (tree instanceof CheckBoxTree)) {
            final CheckBoxTreeModel model = ((CheckBoxTree) tree).getCheckBoxTreeModel();
            if (model != null) {
                triStateCheckBox.getModel().setArmed(false);
                triStateCheckBox.setEnabled(true);

                checkState: {
                    if (model.isChecked(treePath, model.isPropagationEnabled())) {
                        triStateCheckBox.setSelected(true);
                        
                        if (CheckBoxTree.legacyFlag == 0) {
                            break checkState;
                        }
                        
                    } 
                    
                    if (model.isPropagationEnabled() && model.isPartiallyChecked(treePath)) {
                        triStateCheckBox.setPending(true);
                        
                        if (CheckBoxTree.legacyFlag != 0) {
                            triStateCheckBox.setSelected(false);
                        }
                    } else {
                        triStateCheckBox.setSelected(false);
                    }
                }
                
                final boolean enabled = tree.isEnabled() && ((CheckBoxTree) tree).isCheckingEnabled()
                    && ((CheckBoxTree) tree).isCheckable(treePath);
                triStateCheckBox.setEnabled(enabled);
                
                final Point pointMouseRollover = (Point) tree.getClientProperty(strings[6]);
                if (pointMouseRollover != null) {
                    if (row == (int) pointMouseRollover.getX()) {
                        triStateCheckBox.getModel().setRollover(true);
                       
                        if (CheckBoxTree.legacyFlag != 0) {
                            triStateCheckBox.getModel().setRollover(false);
                        }
                        
                    } else {
                        triStateCheckBox.getModel().setRollover(false);
                    }
                }
                
                final Point pointMousePress = (Point) tree.getClientProperty(strings[8]);
                if (pointMousePress != null) {
                    if (row == (int) pointMousePress.getX()) {
                        triStateCheckBox.getModel().setPressed(true);
                        triStateCheckBox.getModel().setArmed(true);
                        
                        if (CheckBoxTree.legacyFlag != 0) {
                            triStateCheckBox.getModel().setPressed(false);
                        }
                    } else {
                        triStateCheckBox.getModel().setPressed(false);
                    }
                }
            }
        }

        if (defaultTreeRenderer != null) {
            final JComponent component = (JComponent) defaultTreeRenderer.
                    getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
           
            if ((treePath != null) && (tree instanceof CheckBoxTree)
                    && !((CheckBoxTree) tree).isCheckBoxVisible(treePath)) {
                remove(triStateCheckBox);
                add(strut, strings[7]);
            } else {
                remove(strut);
                add(triStateCheckBox, strings[5]);
                if (CheckBoxTree.legacyFlag != 0) {
                    remove(triStateCheckBox);
                    add(strut, strings[7]);                    
                }
            }
           
            add(component);
        }
        setBackground(selected ? UIManager.getColor(strings[4]) : Color.WHITE);
    }

    /**
     * Get the tootip text from default tree renderer.
     *
     * @param event
     *            The mouse event for the tooltip.
     * @return Tooltip text.
     */
    @Override
    public String getToolTipText(final MouseEvent event) {
        if (defaultTreeRenderer instanceof JComponent) {
            final Point p = event.getPoint();
            p.translate(-triStateCheckBox.getWidth(), 0);
            final MouseEvent mouseEvent = new MouseEvent((JComponent) defaultTreeRenderer,
                    event.getID(),
                    event.getWhen(),
                    event.getModifiers(),
                    p.x,
                    p.y,
                    event.getClickCount(),
                    event.isPopupTrigger());
            final String tooltip = ((JComponent) defaultTreeRenderer).getToolTipText(mouseEvent);
            if (tooltip != null) {
                return tooltip;
            }
        }
        return super.getToolTipText(event);
    }

    /**
     * Sets the open subtree icon for the default DefaultTreeCellRenderer.
     *
     * @param newIcon
     *            The open subtree icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public void setOpenIcon(final Icon newIcon) {
        ((DefaultTreeCellRenderer) defaultTreeRenderer).setOpenIcon(newIcon);
    }

    /**
     * Gets the open subtree icon from the default DefaultTreeCellRenderer.
     * 
     * @return The open subtree icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public Icon getOpenIcon2() {
        return ((DefaultTreeCellRenderer) defaultTreeRenderer).getOpenIcon();
    }

    /**
     * Sets the closed subtree icon for the default DefaultTreeCellRenderer.
     * 
     * @param newIcon
     *            The closed subtree icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public void setClosedIcon(final Icon newIcon) {
        ((DefaultTreeCellRenderer) defaultTreeRenderer).setClosedIcon(newIcon);
    }

    /**
     * Gets the closed subtree icon from the default DefaultTreeCellRenderer.
     * 
     * @return The closed subtree icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public Icon getClosedIcon2() {
        return ((DefaultTreeCellRenderer) defaultTreeRenderer).getClosedIcon();
    }

    /**
     * Sets the leaf node icon for the default DefaultTreeCellRenderer.
     * 
     * @param newIcon
     *            The leaf node icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public void setLeafIcon(final Icon newIcon) {
        ((DefaultTreeCellRenderer) defaultTreeRenderer).setLeafIcon(newIcon);
    }

    /**
     * Gets the leaf node icon from the default DefaultTreeCellRenderer.
     * 
     * @return The leaf node icon.
     * @see javax.swing.tree.DefaultTreeCellRenderer
     */
    public Icon getLeafIcon2() {
        return ((DefaultTreeCellRenderer) defaultTreeRenderer).getLeafIcon();
    }

    /**
     * Gets the accessibility context for the DefaultTreeCellRenderer.
     *
     * @return The accessibility context.
     */
    @Override
    public AccessibleContext getAccessibleContext() {
        if ((accessibleContext == null) && (defaultTreeRenderer instanceof JComponent)) {
            accessibleContext = ((JComponent) defaultTreeRenderer).getAccessibleContext();
        }
        return accessibleContext;
    }

    private static final String[] strings = new String[]{"small", "CheckBoxTreeCellRenderer", "CheckBoxTreeCellRenderer.checkBox", "checkBoxWidth", "Tree.selectionBackground", "Before", "rolloverPoint", "Before", "pressedPoint"};
}

/*
 * Renders each CheckBoxList row as one reusable panel, with a 20-pixel check box at the leading
 * edge and a small highlight label filling the rest. For every cell, getListCellRendererComponent
 * resets orientation, check state, label, border and colors on the same instance, so each update
 * must overwrite whatever the previous cell left behind. Check state is read from the list's check
 * selection model in model-index space, and rollover comes from a point the list stores as a
 * client property. When the static legacyLayout flag is set, the early returns are skipped and the
 * later default branch runs as well.
 */
package com.nokia.widgets.checkboxlist;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.list.IndexMappedListModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * CheckBoxListCellRenderer is the cell renderer for the CheckBoxList
 * component. It shows a check box next to a label for each list element.
 */
public class CheckBoxListCellRenderer extends JPanel implements ListCellRenderer, Serializable {

    /**
     * Variant of the renderer marked as a UIResource.
     */
    public static class UIRenderer extends CheckBoxListCellRenderer implements UIResource {
    }

    private static final long serialVersionUID = 1L;

    /**
     * The label for rendering the item text or icon.
     */
    protected HighlightLabel label;
    
    /**
     * The checkbox used for representing the selection state of a list item.
     */
    protected JCheckBox checkBox = null;

    /**
     * The border of the renderer.
     */
    protected static Border border;
    /**
     * Static, so the no-focus border is fetched from UIManager once, on the first construction,
     * and every later instance shares that value.
     */
    private static boolean bordersLoaded;
    
    // When set, the early returns of the update methods are skipped
    public static boolean legacyLayout = false;

    
    /**
     * Creates the CheckBoxListCellRenderer for rendering the list elements of the
     * CheckBoxList.
     */
    public CheckBoxListCellRenderer() {
        super();
        if (!bordersLoaded) {
            border = UIManager.getBorder(strings[3]);
            bordersLoaded = true;
        }

        checkBox = new JCheckBox();
        checkBox.setPreferredSize(new Dimension(20, 20));
        checkBox.putClientProperty(strings[1], strings[5]);
        checkBox.setOpaque(false);
        checkBox.setBackground(null);
        checkBox.setForeground(null);
        checkBox.setBorder(BorderFactory.createEmptyBorder());

        label = HighlightLabel.createEmptySmallLabel();
        label.setOpaque(false);
        label.setBackground(null);
        
        // Publishes the check box's preferred width, 20, as the panel's "checkBoxWidth" client
        // property.
        putClientProperty(strings[2], checkBox.getPreferredSize().width);
        setLayout(new BorderLayout(0, 0));
        // "Before" is the leading-edge BorderLayout constraint, so the check box moves to the
        // right side when the orientation applied per cell is right-to-left.
        add(checkBox, strings[0]);
        add(label, strings[4]);
        // Each instance built while legacyLayout is set increments the shared LafUtil counter
        // once.
        if (legacyLayout) {
            LafUtil.counter++;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getListCellRendererComponent(final JList list,
            final Object value,
            final int index,
            final boolean isSelected,
            final boolean cellHasFocus) {
        // The single instance serves every row, so orientation is copied from the list on each
        // call rather than once.
        applyComponentOrientation(list.getComponentOrientation());
        // updateCheckBox casts the list to CheckBoxList, so this renderer only works with that
        // list type.
        updateCheckBox(list, index);
        updateLabel(list, value, isSelected);
        updateBorder(isSelected, cellHasFocus);
        updateColors(list, isSelected);
        return this;
    }

    private void updateColors(final JList list, final boolean isSelected) {
        // A disabled list shows its normal colors even for selected rows. With legacyLayout set,
        // the selection colors are set and then replaced by the normal colors below.
        if (isSelected && list.isEnabled()) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
            if (!legacyLayout) {
                return;
            }
        }
        setBackground(list.getBackground());
        setForeground(list.getForeground());
    }

    private void updateBorder(final boolean isSelected, final boolean cellHasFocus) {
        Border theBorder = null;
        // A focused, selected cell tries the focus-selected border and falls back to the plain
        // focus border if that key has none. Unfocused cells use the cached static border.
        if (cellHasFocus) {
            if (isSelected) {
                theBorder = UIManager.getBorder(strings[7]);
            }
            if (theBorder == null) {
                theBorder = UIManager.getBorder(strings[8]);
            }
        } else {
            theBorder = border;
        }
        setBorder(theBorder);
    }

    private void updateLabel(final JList list, final Object value, final boolean isSelected) {
        label.setEnabled(list.isEnabled());
        label.setFont(list.getFont());
        if (value instanceof Icon) {
            label.setIcon((Icon) value);
            label.setText(""); //$NON-NLS-1$
            if (!legacyLayout) {
                return;
            }
        }
        label.setIcon(null);
        // A null or empty value is shown as a single space, so the label still holds one line of
        // text.
        label.setText((value == null) || "".equals(value) ? " " : value.toString());
        label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    }

    private void updateCheckBox(final JList list, final int index) {
        final DefaultListSelectionModel selections = ((CheckBoxList) list).getCheckSelectionModel();
        if (selections != null) {
            final boolean enabled = list.isEnabled() && ((CheckBoxList) list).isCheckingEnabled()
                    && ((CheckBoxList) list).isCheckable(index);
            checkBox.setEnabled(enabled);
            // Armed and rollover state persist in the shared button model, so both are cleared or
            // set for every cell.
            checkBox.getModel().setArmed(false);
            // With an IndexMappedListModel that maps view row 2 to model row 5, the check mark
            // comes from index 5 of the selection model.
            final int modelIndex = toModelIndex(list, index);
            checkBox.setSelected(selections.isSelectedIndex(modelIndex));
            if (isRollover(list, index)) {
                checkBox.getModel().setRollover(true);
                if (!legacyLayout) {
                    return;
                }
            }
            checkBox.getModel().setRollover(false);
        }
    }

    // Maps a view index to a model index when the list model remaps indices
    private int toModelIndex(final JList list, final int index) {
        if (list.getModel() instanceof IndexMappedListModel) {
            return ((IndexMappedListModel) list.getModel()).getModelIndex(index);
        } else {
            return index;
        }
    }

    private boolean isRollover(final JList list, final int index) {
        final Point p = (Point) list.getClientProperty(strings[6]);  
        // A point of (-1, -1) means no rollover point is recorded.
        if ((p != null) && (p.getX() != -1.0d) && (p.getY() != -1.0d)) {
            final int rolloverIndex = toModelIndex(list, list.locationToIndex(p));
            final Rectangle r = list.getCellBounds(index, index);
            if ((index == rolloverIndex) && r.contains(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys are used by index: 0 and 4 are BorderLayout constraints, 1 and 5 are the size-variant
     * property and its value, 2 is the width property, 6 is the rollover point, and 3, 7 and 8 are
     * UIManager border keys.
     */
    private static final String[] strings = new String[]{"Before", "JComponent.sizeVariant", "checkBoxWidth", "List.cellNoFocusBorder", "Center", "small", "rolloverPoint", "List.focusSelectedCellHighlightBorder", "List.focusCellHighlightBorder"};
}

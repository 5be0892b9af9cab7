package com.nokia.laf.combobox;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of the look and feel's combo boxes. It can show another component
 * (for example a "loading" label) in place of its list until
 * {@link #refresh()} brings the list back, and while it is open the arrow keys
 * only move the list's selection (ENTER takes it).
 */
public class ComboBoxPopup extends BasicComboPopup implements PropertyChangeListener {

    public static int flag;

    private Component component;

    public ComboBoxPopup(JComboBox combo) {
        super(combo);
    }

    public JComboBox getComboBox() {
        return comboBox;
    }

    /**
     * Tells whether the key selection moves only the list's selection.
     */
    public boolean handlesKeySelection() {
        return isVisible();
    }

    /**
     * Shows the given component in place of the list; null shows the list.
     */
    public void setComponent(Component c) {
        if (component != null) {
            remove(component);
        }
        component = c;
        if (c != null) {
            remove(scroller);
            add(c);
        } else if (scroller.getParent() != this) {
            add(scroller);
        }
        if (isVisible()) {
            pack();
        }
        revalidate();
        repaint();
    }

    /**
     * Shows the list again with the combo box's current items.
     */
    public void refresh() {
        setComponent(null);
        list.setSelectedIndex(comboBox.getSelectedIndex());
        if (isVisible()) {
            hide();
            show();
        }
    }

    /**
     * Registered on the combo box by its UI; Swing's own popup handler already
     * follows the combo box's properties.
     */
    public void propertyChange(PropertyChangeEvent e) {
    }
}

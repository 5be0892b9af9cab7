package com.nokia.laf.combobox;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Renders the items of a combo box and its list: the text of the item (an
 * empty text for null) in the combo box's font, with the list's selection
 * colours.
 */
public class ComboBoxListRenderer extends BasicComboBoxRenderer {

    private static final Border padding = BorderFactory.createEmptyBorder(2, 4, 2, 4);

    protected final JComboBox comboBox;

    public ComboBoxListRenderer(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Border border = UIManager.getBorder("ComboBox.rendererBorder");
        setBorder(border != null ? border : padding);
        setFont(comboBox.getFont());
        setEnabled(comboBox.isEnabled());
        return this;
    }
}

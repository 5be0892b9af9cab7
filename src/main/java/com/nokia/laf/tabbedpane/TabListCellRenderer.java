/*
 * Renders list entries whose values are Integer tab indexes. Each cell copies the title, icons,
 * mnemonic and tooltip of that tab from the JTabbedPane given at construction. It marks the pane's
 * selected tab with the palette selection colours and greys out disabled tabs.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.BaseListCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

public class TabListCellRenderer extends BaseListCellRenderer {

    /**
     * One empty border shared by every instance: 2 px top and bottom, 10 px left, 15 px right.
     */
    private static Border cellBorder;
    private JTabbedPane tabbedPane;
    private Font baseFont;

    static {
        cellBorder = BorderFactory.createEmptyBorder(2, 10, 2, 15);
    }

    public TabListCellRenderer(JTabbedPane pane) {
        this.tabbedPane = pane;
        // The font is captured once here, so every cell is reset to it whatever font the
        // superclass applies.
        this.baseFont = getFont();
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setBorder(cellBorder);
        // Values must be Integer tab indexes; any other type throws ClassCastException, and null
        // fails on unboxing.
        int tabIndex = (Integer) value;
        boolean isEnabled = tabbedPane.isEnabledAt(tabIndex);

        // This highlights the pane's selected tab whether or not the list row itself is selected.
        if (tabbedPane.getSelectedIndex() == tabIndex) {
            setBackground(Palette.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        setEnabled(isEnabled);
        setFont(baseFont);

        setText(tabbedPane.getTitleAt(tabIndex));
        setIcon(tabbedPane.getIconAt(tabIndex));
        setDisabledIcon(tabbedPane.getDisabledIconAt(tabIndex));
        setDisplayedMnemonic(tabbedPane.getMnemonicAt(tabIndex));
        setToolTipText(tabbedPane.getToolTipTextAt(tabIndex));
        setDisplayedMnemonicIndex(tabbedPane.getDisplayedMnemonicIndexAt(tabIndex));

        // This runs last, so a disabled tab shows the list background even when it is selected.
        if (!isEnabled) {
            setBackground(list.getBackground());
        }
        return this;
    }
}

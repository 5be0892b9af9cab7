/*
 * Gives a DatePicker its combo-box look: the picker passed in is shared with a DatePickerEditor
 * and with one cached DatePickerPopup, and the arrow button draws calendar icons loaded once per
 * class. uninstallUI drops the popup and the picker so that a later install starts fresh.
 */
package com.nokia.widgets.datepicker;

import com.nokia.laf.NokiaComboBoxUI;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

public class DatePickerUI extends NokiaComboBoxUI {

    private DatePicker combo;
    private DatePickerPopup popup;

    private static final Icon normalIcon;
    private static final Icon alternateIcon;

    static {
        normalIcon = LafUtil.loadIcon(decode("\013okb\015Moe`\033\014he~P\022bc"));
        alternateIcon = LafUtil.loadIcon(decode("\013okb\015Moe`\033\014he~!\020xh\"\016\014k"));
    }
    // "icons/calendar.png", "icons/calendar_rtl.png"

    /**
     * XOR-decodes a string with a repeating five-value key.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int pos = 0;
        // The key follows pos % 5, so position 7 uses 7 % 5 = 2 and key 4, and every fifth
        // character shares a key.
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }

    public DatePickerUI(DatePicker combo) {
        this.combo = combo;
    }

    public static ComponentUI createUI(JComponent c) {
        // Only a DatePicker can take this UI; any other component fails the cast with
        // ClassCastException.
        return new DatePickerUI((DatePicker) c);
    }

    public void uninstallUI(JComponent c) {
        // Dropping the cached popup makes the next createPopup build a new one.
        popup = null;
        combo = null;
        super.uninstallUI(c);
    }

    @Override
    public ComboBoxEditor createEditor() {
        // Uses the picker held here, which is null after uninstallUI.
        DatePickerEditor dateEditor = new DatePickerEditor();
        dateEditor.setDatePicker(combo);
        return dateEditor;
    }

    /**
     * Returns the popup of this date picker.
     *
     * @return The popup component, or <code>null</code> if none has been created
     */
    public DatePickerPopup getPopup() {
        return popup;
    }

    @Override
    protected ComboPopup createPopup() {
        // Repeated calls return the same popup until uninstallUI clears it.
        if (popup == null) {
            popup = new DatePickerPopup(combo);
        }
        return popup;
    }

    @Override
    protected Icon createArrowIcon(boolean left) {
        // The left flag is ignored; direction is read at paint time from the picker's orientation.
        return new ArrowIcon();
    }

    private class ArrowIcon implements Icon {

        public ArrowIcon() {
            super();
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // With the toggle off, an enabled picker shows one icon, 2 px right: the alternate one
            // in right-to-left and the normal one otherwise. A disabled picker shows the look and
            // feel's disabled form of the normal icon, 2 px left and 1 px down.
            boolean z22 = DatePickerPopup.toggle;
            if (c.isEnabled()) {
                if (LafUtil.isRightToLeft(combo)) {
                    alternateIcon.paintIcon(c, g, x + 2, y);
                    if (!z22) {
                        return;
                    }
                }
                normalIcon.paintIcon(c, g, x + 2, y);
                if (!z22) {
                    return;
                }
            }
            UIManager.getLookAndFeel().getDisabledIcon((JComponent) c, normalIcon).paintIcon(c, g, x - 2, y + 1);
        }

        public int getIconWidth() {
            // Size comes from the normal icon even when the alternate one is drawn, and the 2 px
            // paint offset is not added.
            return normalIcon.getIconWidth();
        }

        public int getIconHeight() {
            return normalIcon.getIconHeight();
        }
    }
}

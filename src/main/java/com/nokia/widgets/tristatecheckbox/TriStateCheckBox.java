package com.nokia.widgets.tristatecheckbox;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * A check box with a third, pending state (partly checked), painted as a dash in the box. Selecting or clearing the
 * box ends the pending state. A read-only box ignores the user's clicks and keys.
 */
public class TriStateCheckBox extends JCheckBox {

    /** Client property marking the component read-only. */
    public static final String READ_ONLY_KEY = "JComponent.readOnly";
    /** Client property holding the size variant. */
    public static final String SIZE_VARIANT_KEY = "JComponent.sizeVariant";

    private boolean pending;

    public TriStateCheckBox() {
        super();
        setIcon(new PendingIcon());
        addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                setPending(false);
            }
        });
    }

    /** Shows (or ends) the pending state; a pending box is not selected. */
    public void setPending(boolean pending) {
        if (pending)
            super.setSelected(false);
        if (this.pending != pending) {
            this.pending = pending;
            repaint();
        }
    }

    public boolean isPending() {
        return pending;
    }

    public void setSelected(boolean selected) {
        setPending(false);
        super.setSelected(selected);
    }

    public void setReadOnly(boolean readOnly) {
        putClientProperty(READ_ONLY_KEY, readOnly);
    }

    public boolean isReadOnly() {
        return Boolean.TRUE.equals(getClientProperty(READ_ONLY_KEY));
    }

    /** Sets the size variant (for example "small" or "mini"). */
    public void setSizeVariant(String variant) {
        putClientProperty(SIZE_VARIANT_KEY, variant);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (!isReadOnly() || e.getID() == MouseEvent.MOUSE_ENTERED || e.getID() == MouseEvent.MOUSE_EXITED)
            super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e) {
        if (!isReadOnly())
            super.processKeyEvent(e);
    }

    /** The look and feel's check box icon, with a dash over it while pending. */
    private class PendingIcon implements Icon {
        private Icon base() {
            return UIManager.getIcon("CheckBox.icon");
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Icon base = base();
            if (base != null)
                base.paintIcon(c, g, x, y);
            if (pending) {
                int w = getIconWidth();
                int h = getIconHeight();
                g.setColor(isEnabled() ? getForeground() : UIManager.getColor("CheckBox.disabledText"));
                g.fillRect(x + w / 4, y + h / 2 - 1, w - w / 2, 2);
            }
        }

        public int getIconWidth() {
            return base() != null ? base().getIconWidth() : 13;
        }

        public int getIconHeight() {
            return base() != null ? base().getIconHeight() : 13;
        }
    }
}

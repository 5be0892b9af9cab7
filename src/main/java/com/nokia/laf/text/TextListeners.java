/*
 * Keeps a text component's background in step with its editable and enabled state, and repaints
 * the component when its focus changes. One object serves as both the focus listener and the
 * property listener. The constructor registers it and sets the background at once, and detach
 * needs the same component to undo both registrations. The constructor and every editable or
 * enabled change run updateBackground.
 */
package com.nokia.laf.text;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Listeners of a text component under the look and feel: it repaints on focus
 * changes (the border shows the focus) and gives a read-only or disabled
 * component the inactive background of its UI prefix.
 */
public class TextListeners implements FocusListener, PropertyChangeListener {

    private final String prefix;

    /**
     * prefix names the UIManager keys: "TextField" reads TextField.inactiveBackground, then
     * TextField.background.
     */
    public TextListeners(String prefix, JTextComponent c) {
        this.prefix = prefix;
        c.addFocusListener(this);
        c.addPropertyChangeListener(this);
        updateBackground(c);
    }

    public void detach(JTextComponent c) {
        c.removeFocusListener(this);
        c.removePropertyChangeListener(this);
    }

    private void updateBackground(JTextComponent c) {
        // A background the application set (not a UIResource) is left alone; a null background is
        // replaced.
        if (c.getBackground() != null && !(c.getBackground() instanceof UIResource)) {
            return;
        }
        Color color = null;
        if (!c.isEditable() || !c.isEnabled()) {
            color = UIManager.getColor(prefix + ".inactiveBackground");
        }
        if (color == null) {
            color = UIManager.getColor(prefix + ".background");
        }
        if (color != null) {
            // Wrapping the colour in ColorUIResource keeps it replaceable, so the next editable or
            // enabled change passes the guard above.
            c.setBackground(color instanceof UIResource ? color : new ColorUIResource(color));
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if ("editable".equals(name) || "enabled".equals(name)) {
            updateBackground((JTextComponent) e.getSource());
        }
    }

    public void focusGained(FocusEvent e) {
        e.getComponent().repaint();
    }

    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }
}

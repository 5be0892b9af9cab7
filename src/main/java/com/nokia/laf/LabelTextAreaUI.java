/*
 * Gives label-style text areas a text-area delegate that also binds a ComponentBinder to the
 * component and sets a default background from UIManager. installDefaults creates the binder, and
 * installUI then binds it to the component, so installDefaults must run first. uninstallDefaults
 * drops the binder. propertyChange binds again whenever the property named by the first masked key
 * changes.
 */
package com.nokia.laf;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * The text area UI used for {@link com.nokia.widgets.labels.TransparentTextArea}.
 */
public class LabelTextAreaUI extends TextAreaUI {

    public static ComponentUI createUI(final JComponent comp) {
        return new LabelTextAreaUI();
    }

    private ComponentBinder binder;

    public void installDefaults() {
        super.installDefaults();
        this.binder = new ComponentBinder();

        // The UIManager colour is applied only when no background is set or the current one is a
        // UIResource, so a colour the application set itself is kept.
        if (this.getComponent().getBackground() == null || this.getComponent().getBackground() instanceof UIResource) {
            this.getComponent().setBackground(UIManager.getColor(strings[1]));
        }
    }

    public void installUI(final JComponent comp) {
        super.installUI(comp);
        // super.installUI runs installDefaults, so binder already exists when this line runs.
        this.binder.bind(comp);
    }

    protected void paintSafely(Graphics g) {
        WidgetLookAndFeel.applyRenderingHints(g);
        super.paintSafely(g);
    }
    
    public void uninstallDefaults() {
        super.uninstallDefaults();
        this.binder = null;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);

        if (evt.getPropertyName().equals(strings[0])) {
            this.binder.bind((JComponent)evt.getSource());
        }
    }
 
    private static final String[] strings = {
        decode("`j]K\001XrOK"), decode("@j]K\001\"i^M\006kyP[\003h")
    };
    // "labelType", "Label.background"

    /**
     * Unmasks a string constant.
     */
    private static String decode(String masked) {
        // Each character is XORed with a mask chosen by its position modulo 5, so positions 0, 5
        // and 10 share mask 12 and position 7 uses 63. Interning makes equal results share one
        // instance.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 46;
                    break;
                default:
                    mask = 109;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}

/*
 * Builds a text-area delegate that uses a LafCaret, applies shared defaults and keyboard bindings,
 * and wraps the keymap for flat fields. Install and uninstall steps come in pairs. installDefaults
 * creates a ValueChangeTracker that uninstallDefaults notifies, and installListeners creates the
 * TextListeners that uninstallListeners detaches, so uninstallListeners needs installListeners to
 * have run. Painting applies rendering hints, paints the text, then draws an overlay;
 * paintBackground chooses between a gradient, a Painter background and a plain fill.
 */
package com.nokia.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

import com.nokia.laf.painters.Painter;
import com.nokia.laf.text.TextListeners;
import com.nokia.laf.text.WrappedKeymap;
import com.nokia.laf.text.caret.LafCaret;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.labels.TransparentTextArea;
import com.nokia.widgets.text.status.ValueChangeTracker;
import com.nokia.widgets.util.ComponentUtil;

public class TextAreaUI extends BasicTextAreaUI {

    /** The text listeners. */
    protected TextListeners textListeners;

    private ValueChangeTracker statusHandler;

    /**
     * Creates a new UI for the text area component.<br>
     * If the text area is a {@link TransparentTextArea} an instance 
     * of {@link LabelTextAreaUI} is created.
     * 
     * @param comp the text area component.
     * @return a new text area UI delegate object.
     */
    public static ComponentUI createUI(final JComponent comp) {
        // Transparent text areas get the label delegate, which adds component binding and a label
        // background.
        if (comp instanceof TransparentTextArea) {
            return LabelTextAreaUI.createUI(comp);
        }
        return new TextAreaUI();
    }

    protected Caret createCaret() {
        return new LafCaret();
    }

    protected void installDefaults() {
        super.installDefaults();
        LafUtil.applyDefaults(this.getComponent());
        
        if (this.getComponent() != null) {
            // The tracker is created only for a non-null component, and uninstallDefaults checks
            // for null before using it.
            this.statusHandler = ValueChangeTracker.forTextComponent(this.getComponent());
        }
    }

    protected void uninstallDefaults() {
        super.uninstallDefaults();
        // Only a popup menu of type UIResource is removed, so a menu the application set itself
        // survives uninstall.
        if (getComponent().getComponentPopupMenu() instanceof UIResource) {
            getComponent().setComponentPopupMenu(null);
        }
        if (this.statusHandler != null) {
            this.statusHandler.componentReplaced((JComponent) this.getComponent());
        }
    }
    
    protected void installListeners() {
        super.installListeners();
        this.textListeners = new TextListeners(this.getPropertyPrefix(), this.getComponent());
        UiRefreshListener.getInstance().installListener(this.getComponent());
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        this.textListeners.detach(this.getComponent());
        UiRefreshListener.getInstance().uninstallListener(this.getComponent());
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        LafUtil.installKeyboardBindings(this.getComponent());
    }

    protected Keymap createKeymap() {
        Keymap result = super.createKeymap();
        // Flat fields get the default keymap wrapped in a WrappedKeymap; other components get it
        // unchanged.
        if (ComponentUtil.isFlatField(this.getComponent())) {
            result = new WrappedKeymap(result);
        }
        return result;
    }

    protected void paintSafely(Graphics g) {
        com.nokia.laf.WidgetLookAndFeel.applyRenderingHints(g);
        super.paintSafely(g);
        
        // The overlay is drawn after the superclass paints the text, so it appears on top.
        LafUtil.paintOverlay(g, this.getComponent());
    }

    /**
     * {@inheritDoc}
     */
    protected void paintBackground(Graphics graphics) {
        int defaultsLayout = WidgetLookAndFeel.defaultsLayout;
        JTextComponent component = this.getComponent();
        Boolean val = (Boolean)component.getClientProperty(clientPropertyKey);
        // A missing client property counts as not flat.
        boolean flat = val != null ? (boolean)val : false;
        
        // The gradient needs a UIResource background, a parent that is not a JViewport, and one of
        // three states: disabled, read-only without the flat property, or a flat field. Example: a
        // disabled area placed in a panel with the default background gets the gradient.
        if ((component.getBackground() instanceof UIResource) && 
            !(component.getParent() instanceof JViewport) && 
            (!component.isEnabled() || 
             (!component.isEditable() && !flat) || 
              ComponentUtil.isFlatField(component))) {
            GradientUtil.paintLocalBounds(component, graphics);
            // With defaultsLayout zero each branch ends painting. Otherwise later branches paint
            // over the earlier result.
            if (defaultsLayout == 0) {
                return;
            }
        }
        if (component.getBackground() instanceof Painter) {
            Painter painter = (Painter)component.getBackground();
            // The Painter is called twice, once with the component alone and once with explicit
            // width and height.
            painter.paint(graphics, component);
            painter.paint(graphics, component, component.getWidth(), component.getHeight());
            if (defaultsLayout == 0) {
                return;
            }
        }
        // The fallback fills the whole component with its background colour.
        graphics.setColor(component.getBackground());
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
    }

    private static final String clientPropertyKey = decode("9Je\0077\034go\0043]of\0133");
    // "JComponent.flat"

    /**
     * Unmasks a string constant.
     */
    private static String decode(String masked) {
        // Masks cycle by position modulo 5 through 115, 9, 10, 106 and 71; position 6 uses 9.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 106;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

}

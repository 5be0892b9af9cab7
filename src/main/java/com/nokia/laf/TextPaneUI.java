/*
 * Builds a text-pane delegate that mirrors TextAreaUI: a LafCaret, shared defaults and keyboard
 * bindings, a refresh listener and a wrapped keymap for flat fields. installDefaults also
 * registers an editor kit class for a content type before the base defaults run. It then sets a
 * boolean client property on the pane to true. Each install step has a matching uninstall step.
 */
package com.nokia.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.Caret;
import javax.swing.text.Keymap;

import com.nokia.laf.text.WrappedKeymap;
import com.nokia.laf.text.caret.LafCaret;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.util.ComponentUtil;

public class TextPaneUI extends BasicTextPaneUI {

    public static ComponentUI createUI(final JComponent c) {
        return new TextPaneUI();
    }

    protected Caret createCaret() {
        return new LafCaret();
    }

    protected void installDefaults() {
        // The registry behind registerEditorKitForContentType is static on JEditorPane rather than
        // per component, so the kit also applies to other editor panes. It is registered before
        // super.installDefaults runs.
        JTextPane.registerEditorKitForContentType(strings[0], strings[1]);
        super.installDefaults();
        LafUtil.applyDefaults(this.getComponent());
        // The property is set after the shared defaults are applied, so any value they set for it
        // is replaced with true.
        this.getComponent().putClientProperty(strings[2], true);
    }

    protected void uninstallDefaults() {
        super.uninstallDefaults();
        if (getComponent().getComponentPopupMenu() instanceof UIResource) {
            getComponent().setComponentPopupMenu(null);
        }
    }

    protected void paintSafely(Graphics g) {
        // The hints are applied after the superclass paints, so they affect only later drawing on
        // this Graphics, not the text just painted.
        super.paintSafely(g);
        WidgetLookAndFeel.applyRenderingHints(g);
    }

    protected Keymap createKeymap() {
        Keymap result = super.createKeymap();
        if (ComponentUtil.isFlatField(this.getComponent())) {
            result = new WrappedKeymap(result);
        }
        return result;
    }

    protected void installListeners() {
        super.installListeners();
        // uninstallListeners removes this component from the same shared refresh listener.
        UiRefreshListener.getInstance().installListener(this.getComponent());
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        UiRefreshListener.getInstance().uninstallListener(this.getComponent());
    }

    protected void installKeyboardActions() {
        super.installKeyboardActions();
        LafUtil.installKeyboardBindings(this.getComponent());
    }
    
    private static final String[] strings = {
        decode("Rv\023O@Ng\006W"), decode("E|\006\025\001Ix\002ZAJr\015\025\033Ck\037\025'_c\016I\003O}\000~\013Og\004I$Og"), decode("lV\017R\033Ia;Z\001C=\003T\001Ia/R\034V\177\012B?T|\033^\035Rz\016H")
    };
    // "text/html", "com.nokia.laf.text.HyperlinkEditorKit", "JEditorPane.honorDisplayProperties"

    /**
     * Unmasks a string constant.
     */
    private static String decode(String masked) {
        // Masks cycle by position modulo 5 through 38, 19, 107, 59 and 111; position 8 uses 59.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 59;
                    break;
                default:
                    mask = 111;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}

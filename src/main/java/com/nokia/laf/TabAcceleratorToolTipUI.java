/*
 * Paints tool tips with a rounded background and shows the owning component's accelerator
 * right-aligned on the first text line; for a tabbed pane it uses the Alt mnemonic of the selected
 * tab. A single shared UI instance, built in the static block at the end, serves all tips.
 * installUI reads the separator and the color from the decoded string table, getPreferredSize
 * widens the tip by the accelerator width, and paint draws the accelerator into that extra space.
 * A shared property listener refreshes certain windows, chosen by class name, and queues a repaint
 * of the tip.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.metal.MetalToolTipUI;
import javax.swing.table.JTableHeader;
import javax.swing.text.View;

import com.nokia.laf.util.LafUtil;

/**
 * Tool tip UI that also shows the accelerator of the component,
 * including the tab mnemonics of tabbed panes.
 */

public class TabAcceleratorToolTipUI extends MetalToolTipUI {
    /**
     * createUI returns this for every tool tip, so the separator and color fields below hold
     * whatever the most recent installUI read.
     */
    private static TabAcceleratorToolTipUI instance;//shared tooltip ui
    private String acceleratorSeparator;
    private Color acceleratorColor;

    /**
     * A single listener object, added to each tip in installListeners and removed in
     * uninstallListeners.
     */
    private PropertyChangeListener propertyListener = new TooltipRepaintListener();

    private static final String[] strings = new String[3];
    // decodes the string table
    static{
        String[] encoded = { "L\017N.", "i\036M7$P\036Nl\014G\030F.\010V\032W-\037`\036O+\000M\017F0", "i\036M7$P\036Nl\014G\030F.\010V\032W-\037b\024Q'\012V\024V,\011" };
        // "html", "MenuItem.acceleratorDelimiter", "MenuItem.acceleratorForeground"
        for (int i = 0; i < encoded.length; i++) {
            char[] c = encoded[i].toCharArray();
            for (int j = 0; j < c.length; j++) {
                // Each character is XORed with one of five key characters, picked by its index
                // modulo 5; the interned results are read by index elsewhere.
                c[j]=(char)(c[j]^((j%5)==0?'$':((j%5)==1?'{':((j%5)==2?'#':((j%5)==3?'B':'m')))));
            }
            strings[i] = new String(c).intern();
        }
    }

    public static ComponentUI createUI(JComponent c) {
        // Always the shared instance, which the static block at the end of the class assigns when
        // the class is initialized.
        return instance;
    }

    /**
    * Install the default ui to the tooltip
    */
    public void installUI(JComponent c) {
        super.installUI(c);
        acceleratorSeparator = UIManager.getString(strings[1]);
        acceleratorColor = UIManager.getColor(strings[2]);
        // Non-opaque so that paint skips its rectangle fill and the rounded background drawn by
        // update stays visible at the corners.
        c.setOpaque(false);
    }

    protected void installListeners(JComponent c) {
        super.installListeners(c);
        c.addPropertyChangeListener(propertyListener);
    }

    protected void uninstallListeners(JComponent c) {
        super.uninstallListeners(c);
        c.removePropertyChangeListener(propertyListener);
    }

    public void update(Graphics g, JComponent c) {
        g.setColor(c.getBackground());
        // Example: a 100 by 20 tip gets a rounded rectangle at (3,1) that is 93 wide and 15 high,
        // with corner arcs of 6.
        Insets insets = new Insets(1, 3, 4, 3);
        g.fillRoundRect(insets.left, insets.top,
                        c.getWidth() - (insets.right + insets.left)-1, c.getHeight() - (insets.top + insets.bottom),
                        6,6);
         super.update(g, c);
    }

    public void paint(Graphics g, JComponent c) {
        WidgetLookAndFeel.applyRenderingHints(g);
        Font f = c.getFont();
        Dimension size = c.getSize();
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, size.width, size.height);
        }
        g.setColor(c.getForeground());
        g.setFont(f);
        FontMetrics metrics = g.getFontMetrics();
        JToolTip ttip = (JToolTip)c;
        String tipText = ttip.getTipText();
        if (tipText == null) tipText = "";
        Insets insets = c.getInsets();
        Rectangle paintTextR = new Rectangle(insets.left, insets.top,
                                          size.width - (insets.left + insets.right), size.height - (insets.top + insets.bottom));
        // When a View is stored under the first table entry, it renders the text; otherwise the
        // raw tip text is drawn with its baseline one ascent below the top inset.
        View v = (View)c.getClientProperty(strings[0]);
        if (v != null) {
            v.paint(g, paintTextR);
            if (WidgetLookAndFeel.defaultsDepth != 0) {
                g.drawString(tipText, paintTextR.x, paintTextR.y + metrics.getAscent());
            }
        } else {
            g.drawString(tipText, paintTextR.x, paintTextR.y + metrics.getAscent());
        }
        // Now show accelerator
        String acc = getAcceleratorText(ttip);
        if (!"".equals(acc)) {
            g.setColor(acceleratorColor);
            // Right-aligned against the inner right edge on the first baseline, inside the extra
            // width that getPreferredSize added.
            g.drawString(acc,
                         paintTextR.x + paintTextR.width - metrics.stringWidth(acc),
                         paintTextR.y + metrics.getAscent());
        }
    }

    public Dimension getPreferredSize(JComponent c) {
        Dimension dim = super.getPreferredSize(c);
        String acc = getAcceleratorText((JToolTip)c);
        if (!"".equals(acc)) {
            // Example: an accelerator string 40 pixels wide adds 46, and the 6 keeps a gap between
            // the tip text and the accelerator.
            dim.width += getAcceleratorWidth(c.getFontMetrics(c.getFont()), acc);
        }
        return dim;
    }

    private int getAcceleratorWidth(FontMetrics f, String accText) {
        return (("".equals(accText)) ? 0 : 6 + f.stringWidth(accText));
    }

    public String getAcceleratorText(JToolTip ttip) {
        // Returns empty when accelerator display is hidden or the tip belongs to a table header,
        // so such tips neither grow nor show a key.
        if (ttip == null ||
            isAcceleratorHidden() ||
            ttip.getComponent() instanceof JTableHeader) {
            return "";
        }
        JComponent component = ttip.getComponent();
        if (component == null) {
            return "";
        }
        String componentTip = component.getToolTipText();
        String tipText = ttip.getTipText();
        // An accelerator is shown only when the tip text equals the component's own tool tip text,
        // or when both are null.
        if (componentTip == null && tipText != null) {
            // the tip text does not come from the component itself
            return "";
        }
        if (componentTip != null) {
            if (! componentTip.equals(tipText)) {
                // the tip text differs from the component's own tool tip
                return "";
            }
        }
        KeyStroke[] keyStrokes = getKeyStrokes(component);
        String acc = "";
        for (int i = 0; i < keyStrokes.length; i++) {
            int mod = keyStrokes[i].getModifiers();
            // Only strokes the component reports as bound with WHEN_IN_FOCUSED_WINDOW are
            // considered.
            if (component.getConditionForKeyStroke(keyStrokes[i]) == JComponent.WHEN_IN_FOCUSED_WINDOW) {

                //stop at an Alt-modified key stroke
                if ((mod & KeyEvent.ALT_MASK) != 0 && WidgetLookAndFeel.defaultsDepth == 0) {
                    // When defaultsDepth is zero, the first such Alt stroke ends the search and
                    // gives the modifier text, the separator and the key name.
                    acc = KeyEvent.getKeyModifiersText(mod) + acceleratorSeparator + KeyEvent.getKeyText(keyStrokes[i].getKeyCode());
                    break;
                }

                // Concatenate the modifier and special key text
                if (hasModifierKeys(mod)) {
                    // Example with defaultsDepth zero: the strokes F5 then Ctrl+S give "F5" on the
                    // first pass; the second gives the Ctrl modifier text, the separator and "S",
                    // and the loop stops.
                    acc = KeyEvent.getKeyModifiersText(mod)
                          + acceleratorSeparator
                          + KeyEvent.getKeyText(keyStrokes[i].getKeyCode());
                    if (WidgetLookAndFeel.defaultsDepth == 0) {
                        break;
                    }
                }
                acc = KeyEvent.getKeyText(keyStrokes[i].getKeyCode());
            }
        }
        return acc;
    }

    /**
     * A tabbed pane takes its strokes from its tab mnemonics; every other component uses its
     * registered key strokes.
     */
    private KeyStroke[] getKeyStrokes(JComponent comp) {
        KeyStroke[] keyStrokes;
        if (comp instanceof JTabbedPane) {
            keyStrokes = getTabKeyStrokes(comp);
        }
        else {
            keyStrokes = comp.getRegisteredKeyStrokes();
        }
        return keyStrokes;
    }

    /**
     * Alt is left out here because getAcceleratorText tests it separately before calling this.
     */
    private boolean hasModifierKeys(int modifier) {
        if (((modifier & KeyEvent.CTRL_MASK) != 0)
            || ((modifier & KeyEvent.SHIFT_MASK) != 0)
            || ((modifier & KeyEvent.META_MASK) != 0)) {
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Creates a key stroke used as an accelerator for a JTabbedPane.
     */
    private KeyStroke[] getTabKeyStrokes(JComponent comp) {
        KeyStroke[] keyStrokes;

        TabbedPaneUI ui = ((JTabbedPane)comp).getUI();
        if (ui instanceof MnemonicTabbedPaneUI) {
            // Reads the selected index from MnemonicTabbedPaneUI; with defaultsDepth zero, no
            // selection or no mnemonic at that tab yields no strokes.
            int tab = ((MnemonicTabbedPaneUI)ui).getSelectedIndex();
            if (tab == -1) {
                keyStrokes = new KeyStroke[0];
                if (WidgetLookAndFeel.defaultsDepth == 0) {
                    return keyStrokes;
                }
            }
            int mnemonic = ((JTabbedPane)comp).getMnemonicAt(tab);

            if (mnemonic == -1) {
                keyStrokes = new KeyStroke[0];
                if (WidgetLookAndFeel.defaultsDepth == 0) {
                    return keyStrokes;
                }
            }
            // The mnemonic becomes an Alt key stroke, so getAcceleratorText formats it in its Alt
            // branch, provided the pane reports it bound with WHEN_IN_FOCUSED_WINDOW.
            KeyStroke accelerator = KeyStroke.getKeyStroke(mnemonic, KeyEvent.ALT_MASK);
            keyStrokes = new KeyStroke[1];
            keyStrokes[0] = accelerator;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return keyStrokes;
            }
        }
        // Reached for tabbed panes whose UI is not MnemonicTabbedPaneUI, which gives the pane's
        // registered strokes.
        keyStrokes = comp.getRegisteredKeyStrokes();
        return keyStrokes;
    }

    static class TooltipRepaintListener implements PropertyChangeListener {
        private static final String[] strings = new String[2];
        // decodes the string table
        static {
            String[] encoded = { "\0144kGr\0315z", "%?iTx:?aEi\031\015aLe\002-" };
            // "ancestor", "HeavyWeightWindow"
            for (int i = 0; i < encoded.length; i++) {
                char[] c = encoded[i].toCharArray();
                for (int j = 0; j < c.length; j++) {
                    c[j]=(char)(c[j]^((j%5)==0?'m':((j%5)==1?'Z':((j%5)==2?'\b':((j%5)==3?'\"':'\001')))));
                }
                strings[i] = new String(c).intern();
            }
        }

        private TooltipRepaintListener() {
        }

        public void propertyChange(PropertyChangeEvent event) {
            // Reacts only to the property named by this class's first table entry, and only when
            // its new value is non-null.
            if (strings[0].equals(event.getPropertyName())) {
                if (event.getNewValue() != null) {
                    JToolTip tip = (JToolTip)event.getSource();
                    Window w = SwingUtilities.getWindowAncestor(tip);

                    // Acts only for a named window whose class name contains the second table
                    // entry.
                    if (w != null && w.getName() != null) {
                        String className = w.getClass().getName();
                        if (className.contains(strings[1])) {
                            // refresh the window and repaint the tip afterwards
                            LafUtil.refreshWindow(w);
                            // invokeLater defers the repaint until the current event has been
                            // handled, so it runs after the window refresh.
                            SwingUtilities.invokeLater(new TooltipRepaintTask(this, tip));
                        }
                    }
                }
            }
        }
    }

    static {
        instance = new TabAcceleratorToolTipUI();
    }
}

/*
 * Paints the arrow button of a JComboBox by extending the Metal combo button, and replaces its
 * painting with paintCombo. paintCombo lets the UI delegate update a scratch copy of the Graphics.
 * It then draws the arrow icon, a top highlight, the separator line and the decoration, and
 * finally the selected value through the combo's list cell renderer into the CellRendererPane.
 * Colors and client-property names come from the lookupKeys table, which the static initializer
 * fills through decode before any instance exists. Many branches also read the static
 * ComboBoxPopup.flag; when it is nonzero, several early returns are skipped and extra drawing
 * follows.
 */
package com.nokia.laf.combobox;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.table.JTableHeader;

public class ComboBoxButton extends MetalComboBoxButton implements PropertyChangeListener {
    /**
     * Width in pixels of the right-hand strip that paintButtonDecoration clips to before filling
     * the gradient; the clip starts at getWidth() - 52.
     */
    private static final int buttonWidth = 52;
    private static Icon arrowIcon;

    /**
     * True only around the setToolTipText call in paintCombo; propertyChange skips copying the new
     * value into the combo's client property while it is set.
     */
    private boolean syncingToolTip = false;
    /**
     * Twenty-five decoded strings addressed by fixed index throughout the class; assigned once in
     * the static initializer.
     */
    private static final String[] lookupKeys;

    public ComboBoxButton(final JComboBox comboBox, Icon icon, boolean iconOnly, CellRendererPane pane, JList list,
            boolean popupVisible) {
        super(comboBox, icon, iconOnly, pane, list);

        // Rollover affects colors painted across the whole combo (separator, label foreground), so
        // entering or leaving the button repaints the combo, not just this button.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                comboBox.repaint();
            }

            @Override
            public void mouseExited(MouseEvent e) {
                comboBox.repaint();
            }
        });
        // Sets the initial icon-only mode from the combo's current editable, enabled and read-only
        // state.
        updateIconOnly();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only enabling resets the background from UIManager; disabling leaves whatever background
        // was last set.
        if (enabled) {
            setBackground(UIManager.getColor(lookupKeys[0]));
        }
    }

    public void paintCombo(Graphics g) {
        boolean decodeNeeded = ComboBoxPopup.flag != 0;
        boolean leftToRight = ComponentUtil.isLeftToRight((Component) comboBox);

        if (ui != null) {
            // A copy keeps color, clip or transform changes made by the UI update from leaking
            // into the drawing below; it is disposed in finally even if update throws.
            Graphics scratchGraphics = (g == null) ? null : g.create();

            try {
                ui.update(scratchGraphics, this);
            } finally {
                if (scratchGraphics != null) {
                    scratchGraphics.dispose();
                }
            }
        }

        Insets insets = getInsets();

        int width = getWidth() - (insets.left + insets.right);
        int height = getHeight() - (insets.top + insets.bottom);

        // When insets leave no room, a negative width still draws the icon at x 0, vertically
        // centered; a zero width or non-positive height draws nothing more.
        if (height <= 0 || width <= 0) {
            if (width < 0) {
                comboIcon.paintIcon(this, g, 0, getHeight() / 2 - comboIcon.getIconHeight() / 2);
            }

            return;
        }

        int left = insets.left;
        int top = insets.top;
        // right and bottom are inclusive last pixels: left 2 and width 100 give right 101.
        int right = left + (width - 1);
        int bottom = top + (height - 1);
        int iconWidth = 0;
        // Default icon x, kept only when neither branch below reassigns it (right-to-left without
        // icon-only mode).
        int iconLeft = (leftToRight) ? right : left;
        boolean isCombo = ComponentUtil.isComboComponent((Component) comboBox);

        // Paint the icon
        if (comboIcon != null) {
            iconWidth = comboIcon.getIconWidth();

            int iconHeight = comboIcon.getIconHeight();
            int textIconGap = 0;
            int iconTop = top + (bottom - top) / 2 - iconHeight / 2;

            if (iconOnly && !decodeNeeded) {
                // Centers the icon on the whole button: a 40x20 button and an 8x4 icon give
                // iconLeft 20-4-2 = 14 and iconTop 10-2+1 = 9.
                iconLeft = getWidth() / 2 - iconWidth / 2 - 2 + textIconGap;
                iconTop = getHeight() / 2 - iconHeight / 2 + 1;
            } else if (leftToRight) {
                // Places the icon half a height in from the right inner edge: left 2, width 100
                // and height 24 give 2+99-12+1 = 90, or 92 for a combo component, which is never
                // below 2.
                iconLeft = left + (width - 1) - getHeight() / 2 + 1;

                if (isCombo) {
                    iconLeft += 2;
                    iconLeft = Math.max(2, iconLeft);
                    if (decodeNeeded) {
                        iconLeft = left;
                    }
                }
            }

            comboIcon.paintIcon(this, g, iconLeft, iconTop);
        }

        // The white highlight is drawn only in light mode, on an enabled, writable combo with its
        // popup closed.
        if (!LafUtil.isDarkMode(comboBox) && comboBox.isEnabled() && !ComponentUtil.isReadOnly(comboBox)
                && !comboBox.isPopupVisible()) {
            paintTopHighlight(g);
        }

        // The separator is painted before the decoration, so the decoration can cover it.
        paintSeparator(g, height);

        if (!comboBox.isEditable()) {
            paintButtonDecoration((Graphics2D) g, this, comboBox.getSelectedItem());
        }

        if (!iconOnly && comboBox != null) {
            // Paint the label text.
            ListCellRenderer renderer = comboBox.getRenderer();
            // Pressed or dark mode makes the renderer draw the value as selected; index -1 asks
            // for the displayed value rather than a list row, and cell focus is always false.
            boolean hasFocus = getModel().isPressed() || LafUtil.isDarkMode(comboBox);
            Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, hasFocus,
                    false);

            // The renderer is made transparent so the button's own background and decoration show
            // through; it is set opaque again after painting because the same component is reused.
            if (c instanceof JComponent) {
                ((JComponent) c).setOpaque(false);
            }

            c.setFont(rendererPane.getFont());

            boolean armedAndPressed = model.isArmed() && model.isPressed();

            if (armedAndPressed && isOpaque()) {
                c.setBackground(UIManager.getColor(lookupKeys[8]));
            }

            // Background choice: disabled uses the disabled colors; otherwise the combo's
            // background is used. Armed and pressed keeps the pressed background unless the flag
            // is nonzero.
            if (!armedAndPressed || (isOpaque() && decodeNeeded)) {
                if (!comboBox.isEnabled()) {
                    if (isOpaque()) {
                        c.setBackground(UIManager.getColor(lookupKeys[4]));
                    }

                    c.setForeground(UIManager.getColor(lookupKeys[10]));
                    if (decodeNeeded) {
                        c.setBackground(comboBox.getBackground());
                    }
                } else {
                    c.setBackground(comboBox.getBackground());
                }
            }

            // Rollover foreground is applied first, so the white focus foreground below wins when
            // both hold.
            if (getModel().isRollover()) {
                c.setForeground(LafUtil.isDarkMode(comboBox) ? WidgetLookAndFeel.getWhite()
                        : Palette.getRolloverForeground());
            }

            if (hasFocus) {
                c.setForeground(WidgetLookAndFeel.getWhite());
            }

            // The text area excludes the icon's width so the value never draws under the arrow.
            int cWidth = width - iconWidth;

            boolean isPanel = false;

            // The renderer's enabled state is saved, set to match the combo for painting, and
            // restored at the end.
            boolean enableState = c.isEnabled();

            if (c instanceof JPanel) {
                isPanel = true;
            }

            if (c instanceof JLabel) {
                ((JLabel) c).putClientProperty(lookupKeys[7], LafUtil.isDarkMode(comboBox));
                c.setEnabled(comboBox.isEnabled());

                if (comboBox.isEnabled()) {
                    ((JLabel) c).putClientProperty(lookupKeys[5],
                            LafUtil.isDarkMode(comboBox) ? Color.BLACK : Palette.getTextColor());
                }
            }

            if (leftToRight) {
                // Left-to-right text starts at the left inset; right-to-left text is shifted by
                // the icon width because the icon then sits on the left.
                rendererPane.paintComponent(g, c, this, left, top, cWidth, height, isPanel);

                if (decodeNeeded) {
                    rendererPane.paintComponent(g, c, this, left + iconWidth, top, cWidth, height, isPanel);
                }
            } else {
                rendererPane.paintComponent(g, c, this, left + iconWidth, top, cWidth, height, isPanel);
            }

            c.setEnabled(enableState);

            // Client properties set for this paint are cleared so the next use of the shared
            // renderer, for example in the popup list, starts from its defaults.
            if (c instanceof JComponent) {
                JComponent cc = (JComponent) c;

                cc.setOpaque(true);
                cc.putClientProperty(lookupKeys[11], false);
                ((JComponent) c).putClientProperty(lookupKeys[9], null);

                // The renderer's tool tip is copied onto the combo only when the combo has no
                // value under lookupKeys[3], which is the same stored key propertyChange writes
                // under lookupKeys[13].
                if (comboBox.getClientProperty(lookupKeys[3]) == null) {
                    syncingToolTip = true;
                    comboBox.setToolTipText(cc.getToolTipText());
                    syncingToolTip = false;
                }

                cc.putClientProperty(lookupKeys[2], null);
                cc.putClientProperty(lookupKeys[6], null);
            }
        }
    }

    /**
     * Draws a white line at y 1. For an arc width of 8 and a width of 100, an editable combo gets
     * x 0..93, which is the only line unless the flag is nonzero; otherwise the line spans x
     * 5..95.
     */
    private void paintTopHighlight(final Graphics g) {
        int arcWidth = Palette.getArcWidth(comboBox);

        g.setColor(WidgetLookAndFeel.getWhite());

        if (comboBox.isEditable()) {
            g.drawLine(0, 1, getWidth() - arcWidth / 2 - 3, 1);
            if (ComboBoxPopup.flag == 0) {
                return;
            }
        }

        g.drawLine(arcWidth / 2 + 1, 1, getWidth() - arcWidth / 2 - 1, 1);
    }

    @Override
    protected void paintBorder(final Graphics g) {
        super.paintBorder(g);

        // On an editable, enabled combo with rollover or a highlighted editor and a closed popup,
        // it recolors the two corner pixels of the left column, then restores the previous color.
        if (comboBox.isEditable() && comboBox.isEnabled() && (getModel().isRollover() || isEditorHighlighted())
                && !comboBox.getUI().isPopupVisible(comboBox)) {
            Color prevColor = g.getColor();

            g.setColor(Palette.getRolloverBorderColor());
            g.drawLine(0, 0, 0, 0);
            g.drawLine(0, getHeight() - 1, 0, getHeight() - 1);
            g.setColor(prevColor);
        }
    }

    public void paintButtonDecoration(final Graphics2D g2, final JComponent c, Object value) {
        boolean decodeNeeded = ComboBoxPopup.flag != 0;
        boolean gradientButton = ComponentProps.getBooleanProperty(c, lookupKeys[24], true);
        // Negative offset that moves the icon left as the button grows, capped at a height of 23:
        // height 20 gives -13, and height 30 gives -16.
        int margin = -(Math.min(23, getHeight()) - 7);

        if (ComponentUtil.isEditBevelNeeded(comboBox)) {
            // Inside a JTable no bevel or icon is drawn; elsewhere the bevel ends decoration
            // unless the flag is nonzero.
            if (comboBox.getParent() instanceof JTable) {
                return;
            }

            LafUtil.paintEditBevel(g2, c, margin, 1);
            if (!decodeNeeded) {
                return;
            }
        }

        if (ComponentUtil.isGradientButton(comboBox) && gradientButton) {
            RectangularShape arrowShape = LafUtil.createArcShape(c, 1, 0);
            Shape clip = g2.getClip();

            // Restricts the fill to the rightmost strip of buttonWidth pixels; the original clip
            // is restored right after.
            g2.clipRect(c.getWidth() - buttonWidth, 0, 152, c.getHeight());

            if (c.isEnabled()) {
                GradientUtil.paintShapeGradientVertical(c, g2, lookupKeys[23], arrowShape);
                if (decodeNeeded) {
                    g2.setColor(UIManager.getColor(lookupKeys[20]));
                    g2.fill(arrowShape);
                }
            } else {
                g2.setColor(UIManager.getColor(lookupKeys[20]));
                g2.fill(arrowShape);
            }

            g2.setClip(clip);

            paintIcon(g2, c, comboIcon, margin, 0);
            if (!decodeNeeded) {
                return;
            }
        }

        // An extra icon is drawn only when the client property is exactly Boolean.TRUE on a
        // non-editable combo; it is tinted by a decoded color string when focused outside compact
        // mode.
        if (Boolean.TRUE.equals(comboBox.getClientProperty(lookupKeys[22])) && !comboBox.isEditable()) {
            ImageIcon icon = Icons.loadIcon(c, Icons.defaultIconName());

            if (comboBox.isFocusOwner() && !DisplayProfile.isCompact()) {
                icon = ImageUtil.tintIcon(c, icon, Color.decode(lookupKeys[21]));
            }

            paintIcon(g2, c, icon, margin, 0);
        }
    }

    private static void paintIcon(Graphics2D g2, JComponent c, Icon icon, int margin, int yOffset) {
        // With width 100 and margin -13, x is 100-21-13+2 = 68; y centers the icon vertically.
        icon.paintIcon(c, g2, c.getWidth() - 21 + margin + 2,
                c.getHeight() / 2 - icon.getIconHeight() / 2 + yOffset);
    }

    private void paintSeparator(Graphics g, int h) {
        boolean decodeNeeded = ComboBoxPopup.flag != 0;
        // Color precedence: the separator color, then disabled or read-only, then rollover, then
        // focus. With the flag nonzero, colorChosen stays false, so later rules may still
        // override.
        Color c = UIManager.getColor(lookupKeys[18]);
        boolean colorChosen = false;

        if ((!comboBox.isEnabled()) || ComponentUtil.isReadOnly(comboBox)) {
            c = Palette.getDisabledBorderColor();
            colorChosen = !decodeNeeded;
        }

        if (!colorChosen && (getModel().isRollover() || isEditorHighlighted())
                && !comboBox.getUI().isPopupVisible(comboBox)
                && (!LafUtil.isCompact(comboBox) || comboBox.getParent() instanceof JTableHeader)) {
            c = Palette.getRolloverBorderColor();
            colorChosen = !decodeNeeded;
        }

        if (!colorChosen && comboBox.isFocusOwner()) {
            c = UIManager.getColor(lookupKeys[19]);
        }

        g.setColor(c);

        int x1 = getSeparatorX();

        // Vertical separator from y 0 to h at the x computed by getSeparatorX.
        g.drawLine(x1, 0, x1, h);

        boolean focused = comboBox.isFocusOwner();

        if (focused) {
            g.setColor(WidgetLookAndFeel.getCurrentTheme().getFocusColor());
        }

        // The second line, one pixel to the left, uses the focus color only when focused and the
        // flag is zero; otherwise it is white, and it is drawn only on an enabled, writable combo.
        if ((!focused || decodeNeeded) && comboBox.isEnabled()) {
            g.setColor(WidgetLookAndFeel.getWhite());
        }

        if (comboBox.isEnabled() && !ComponentUtil.isReadOnly(comboBox)) {
            g.drawLine(x1 - 1, 0, x1 - 1, h);
        }
    }

    private int getSeparatorX() {
        int x1;

        // Compact non-editable: 14 px from the right. Editable and writable: x 0. Otherwise
        // getWidth() - min(h, 23) + 1, so width 100 with height 20 gives 81, and with height 30
        // gives 78.
        if (LafUtil.isCompact(comboBox) && !comboBox.isEditable()) {
            x1 = getWidth() - 14;
        } else if (comboBox.isEditable() && comboBox.isEnabled() && !ComponentUtil.isReadOnly(comboBox)) {
            x1 = 0;
        } else {
            x1 = getWidth() - Math.min(getHeight(), 23) + 1;
        }

        return x1;
    }

    /**
     * Check for the case where the editable field is highlighted.
     */
    private boolean isEditorHighlighted() {
        Component componentEditor = comboBox.getEditor().getEditorComponent();
        boolean res = false;

        if (comboBox.isEditable() && (componentEditor instanceof JComponent)
                && ComponentUtil.isTextEditor((JComponent) componentEditor)) {
            // Returns true only when the editable combo's editor is a text editor whose boolean
            // property lookupKeys[12] is not set.
            if (!ComponentProps.getBooleanProperty((JComponent) componentEditor, lookupKeys[12])) {
                res = true;
            }
        }

        return res;
    }

    @Override
    public void paintComponent(Graphics g) {
        // Metal's own button painting is bypassed entirely; all drawing goes through paintCombo.
        paintCombo(g);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A change to any of the three watched property names recomputes icon-only mode; the tool
        // tip check below runs only when the flag is nonzero.
        if (lookupKeys[16].equals(evt.getPropertyName()) || lookupKeys[14].equals(evt.getPropertyName())
                || lookupKeys[17].equals(evt.getPropertyName())) {
            updateIconOnly();
            if (ComboBoxPopup.flag == 0) {
                return;
            }
        }

        if (evt.getPropertyName().equals(lookupKeys[15])) {
            if (!syncingToolTip) {
                // Records the new value under the combo's client property unless paintCombo itself
                // caused the change.
                comboBox.putClientProperty(lookupKeys[13], evt.getNewValue());
            }
        }
    }

    @Override
    public String getUIClassID() {
        // UIManager uses this id to choose the delegate that ui.update calls in paintCombo.
        return lookupKeys[1];
    }

    /**
     * Updates the icon-only mode from the combo box's enabled and editable state.
     */
    private void updateIconOnly() {
        boolean decodeNeeded = ComboBoxPopup.flag != 0;

        // An editable combo that is disabled or read-only shows its full button, not just the
        // icon; with the flag nonzero, the next block may override this.
        if ((!comboBox.isEnabled() || ComponentUtil.isReadOnly(comboBox)) && comboBox.isEditable()) {
            setIconOnly(false);
            if (!decodeNeeded) {
                comboBox.revalidate();
                return;
            }
        }

        if (comboBox.isEditable()) {
            // An editable combo is icon-only exactly when writable; a non-editable combo keeps its
            // current mode. Every path revalidates so the layout picks up the size change.
            setIconOnly(!ComponentUtil.isReadOnly(comboBox));
        }
        comboBox.revalidate();
    }

    // Lookup keys and the arrow icon name are stored XOR-encoded.
    static {
        // Entries 2 and 5, 3 and 13, 6 and 7, and 4 and 20 share identical encoded text, so they
        // decode to equal strings.
        String[] keys = new String[25];

        keys[0] = decode("Tl=0`Ul(|mbw$=aUb39hel%<k");
        keys[1] = decode("Uv$&`yV\031");
        keys[2] = decode("]O10j{-$7wc@?>`e");
        keys[3] = decode("Tl=0`Ul(|zdf\"\006`xo\004;\177");
        keys[4] = decode("Tl=0`Ul(|k~p10crg\0223l|d\"=zyg");
        keys[5] = decode("]O10j{-$7wc@?>`e");
        keys[6] = decode("]O10j{-43}|N?6j");
        keys[7] = decode("]O10j{-43}|N?6j");
        keys[8] = decode("Tl=0`Ul(||ro51{~l>\020nth7 `bm4");
        keys[9] = decode("]O10j{-8;h\177o95gc");
        keys[10] = decode("Tl=0`Ul(|k~p10crg\026=}rd\"=zyg");
        keys[11] = decode("]@??\177xm5<{9p5>jtw56");
        keys[12] = decode("]W5*{Qj5>k9m?\032fpk<;h\177w");
        keys[13] = decode("Tl=0`Ul(|zdf\"\006`xo\004;\177");
        keys[14] = decode("rm10crg");
        keys[15] = decode("Cl?>[~s\0047wc");
        keys[16] = decode("rg9&nuo5");
        keys[17] = decode("]@??\177xm5<{9q53kXm<+");
        keys[18] = decode("Tl=0`Ul(||rs1 ncl\"\021`{l\"");
        keys[19] = decode("Tl=0`Ul(|ix`%!Lxo? ");
        keys[20] = decode("Tl=0`Ul(|k~p10crg\0223l|d\"=zyg");
        keys[21] = decode("4f`en&3");
        keys[22] = decode("Tl=0`Ul(||\177l'\033lxm");
        keys[23] = decode("Tl=0`Ul(|mbw$=aQj<>");
        keys[24] = decode("Tl=0`Ul(|heb4;jyw\022'{cl>");
        // keys[0..24]: "ComboBox.buttonBackground", "ButtonUI", "JLabel.textColor", "ComboBox.userToolTip", "ComboBox.disabledBackground", "JLabel.textColor", "JLabel.darkMode", "JLabel.darkMode", "ComboBox.selectionBackground", "JLabel.highlight", "ComboBox.disabledForeground", "JComponent.selected", "JTextField.noHighlight", "ComboBox.userToolTip", "enabled", "ToolTipText", "editable", "JComponent.readOnly", "ComboBox.separatorColor", "ComboBox.focusColor", "ComboBox.disabledBackground", "#e07a10", "ComboBox.showIcon", "ComboBox.buttonFill", "ComboBox.gradientButton"; icon "icons/combo_arrow.png"
        lookupKeys = keys;

        // Loaded once through LafUtil from a decoded resource name.
        arrowIcon = LafUtil.loadIcon(decode("~`?<|8`??mx\\1 }xt~\"ap"));
    }

    /**
     * XORs each character with a key that cycles by position modulo 5, so index 7 uses key 80.
     * Applying the same function again restores the input, and intern() makes equal results share
     * one instance.
     */
    private static String decode(String encoded) {
        char[] temp = encoded.toCharArray();

        for (int index = 0; index < temp.length; index++) {
            int decryptionKey;

            switch (index % 5) {
            case 0:
                decryptionKey = 23;
                break;
            case 1:
                decryptionKey = 3;
                break;
            case 2:
                decryptionKey = 80;
                break;
            case 3:
                decryptionKey = 82;
                break;
            default:
                decryptionKey = 15;
                break;
            }

            temp[index] = (char) (temp[index] ^ decryptionKey);
        }

        return new String(temp).intern();
    }
}

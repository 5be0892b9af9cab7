package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.text.View;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.icons.IconScaler;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;

/**
 * Menu item UI based on the basic Swing implementation with a custom layout
 * and custom paint routines.
 */
public class CustomMenuItemUI extends BasicMenuItemUI implements PropertyChangeListener {
    // Keys for UIManager and client properties
    private static final String[] keys;

    private static final String clientKey;

    static {
        clientKey = decode("[]!G;b]\"\034\024zY;");
        // "MenuItem.flat"
        keys = new String[] {
                decode("~L\"^"), decode("pW!F"), decode("\177[ \\"), decode("[]!G;b]\"\034\023u[*^\027dY;]\000R]#[\037\177L*@"), decode("[]!G;b]\"\034\001sT*Q\006\177W!u\000w\\&W\034bl B"), decode("[]!G;b]\"\034\001sT*Q\006\177W!u\000w\\&W\034bz F\006yU"),
                decode("TM;F\035x\026<W\036s[;W\026PQ#^"), decode("[]!G;b]\"\034\001sT*Q\006\177W!p\035d\\*@1yT @"), decode("[]!G;b]\"\034\026\177K.P\036s\\\011]\000s_=]\007x\\"), decode("[]!G;b]\"\034\026\177K.P\036s\\\011]\000s_=]\007x\\"), decode("{Y7s\021uo&V\006~")
        };
        // "html", "font", "icon", "MenuItem.acceleratorDelimiter", "MenuItem.selectionGradientTop", "MenuItem.selectionGradientBottom", "Button.selectedFill", "MenuItem.selectionBorderColor", "MenuItem.disabledForeground", "MenuItem.disabledForeground", "maxAccWidth"
    }

    // Accelerator separator
    private String acceleratorSeparator;

    // Layout rectangles shared by all items
    private static Rectangle zeroBounds = new Rectangle(0, 0, 0, 0);
    private static Rectangle iconRect = new Rectangle();
    private static Rectangle textRect = new Rectangle();
    private static Rectangle acceleratorRect = new Rectangle();
    private static Rectangle checkRect = new Rectangle();
    private static Rectangle viewRect = new Rectangle(32767, 32767);

    // Mouse listener used for flat style items.
    protected MouseListener mouseListener = null;

    /**
     * Constructor
     */
    protected CustomMenuItemUI() {
    }

    /**
     * Decodes an encoded key string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Create component UI of this class.
     * @param c
     * @return CustomMenuItemUI
     */
    public static ComponentUI createUI(JComponent c) {
        return (ComponentUI) new CustomMenuItemUI();
    }

    /**
     * Install default UI properties.
     */
    @Override
    protected void installDefaults() {
        super.installDefaults();
        defaultTextIconGap = 5;
        LafUtil.refreshMenuItem(menuItem);
        adjustIconSize();
        acceleratorSeparator = UIManager.getString(keys[3]);
        if (acceleratorSeparator == null) {
            acceleratorSeparator = "+";
        }
    }

    /**
     * Install listener to use this UI.
     */
    @Override
    protected void installListeners() {
        super.installListeners();
        if (ComponentUtil.isFlatStyle(menuItem)) {
            menuItem.removeMouseListener(mouseInputListener);
            menuItem.removeMouseMotionListener(mouseInputListener);
            menuItem.removeMenuDragMouseListener(menuDragMouseListener);
            menuItem.removeMenuKeyListener(menuKeyListener);
            if (mouseListener == null) {
                mouseListener = new ClickClearListener();
            }
            menuItem.addMouseListener(mouseListener);
        }
        menuItem.addPropertyChangeListener(this);
        UiRefreshListener.getInstance().installListener(menuItem);
        LafUtil.refreshMenuItem(menuItem);
    }

    /**
     * Uninstall listeners of this UI.
     */
    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        menuItem.removePropertyChangeListener(this);
        if (mouseListener != null) {
            menuItem.removeMouseListener(mouseListener);
        }
        UiRefreshListener.getInstance().uninstallListener(menuItem);
    }

    /**
     * Reset measurements and rectangles.
     */
    private void resetRects() {
        iconRect.setBounds(zeroBounds);
        textRect.setBounds(zeroBounds);
        acceleratorRect.setBounds(zeroBounds);
        checkRect.setBounds(zeroBounds);
        viewRect.setBounds(0, 0, 32767, 32767);
    }

    /**
     * Paint method.
     *
     * @param g Graphics
     * @param c Component
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        WidgetLookAndFeel.applyRenderingHints(g);
        paintMenuItem(g, c, checkIcon, arrowIcon, selectionBackground, selectionForeground, defaultTextIconGap);
    }

    /**
     * Get preferred size of menu item.
     */
    @Override
    protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
        Dimension answer = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);
        answer.height--;
        if (!DisplayProfile.isLargeDisplay()) {
            // Make room for the check icon and insets on smaller displays.
            if (checkIcon != null) {
                int checkHeight = checkIcon.getIconHeight();
                Insets insets = menuItem.getInsets();
                if (insets != null) {
                    checkHeight += insets.top + insets.bottom;
                }
                answer.height = Math.max(answer.height, checkHeight);
            }
        }
        if (WidgetLookAndFeel.getFontSizeOffset() > 0 && WidgetLookAndFeel.getFontSizeOffset() < 6) {
            answer.height += WidgetLookAndFeel.getFontSizeOffset();
        }
        return answer;
    }

    /**
     * Overall paint method for menu item. It paints the background, lays out
     * the text, then paints the check icon, item icon, text, accelerator text
     * and the armed frame.
     *
     * @param g Graphics
     * @param c JComponent
     * @param checkIcon Check icon of the item.
     * @param arrowIcon Arrow icon after text.
     */
    @Override
    protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon, Color selectionBackground,
            Color selectionForeground, int defaultTextIconGap) {
        JMenuItem item = (JMenuItem) c;
        ButtonModel model = item.getModel();
        int componentWidth = item.getWidth();
        int componentHeight = item.getHeight();
        Insets insets = c.getInsets();
        // Update measurements
        resetRects();
        viewRect.setBounds(0, 0, componentWidth, componentHeight);

        viewRect.x += insets.left;
        viewRect.y += insets.top;
        viewRect.width -= (insets.right + viewRect.x);
        viewRect.height -= (insets.bottom + viewRect.y);

        FontMetrics fm = g.getFontMetrics(c.getFont());
        FontMetrics fmAccel = g.getFontMetrics(acceleratorFont);
        String acceleratorText = buildAcceleratorText(item);
        // Layout the text. This will update the measurements for all parts.
        String text = layoutItemText(fm, item.getText(), fmAccel, acceleratorText, item.getIcon(), checkIcon,
                item.getVerticalAlignment(), item.getHorizontalAlignment(), item.getVerticalTextPosition(),
                item.getHorizontalTextPosition(), viewRect, iconRect, textRect, acceleratorRect, checkRect,
                defaultTextIconGap);
        // Draw background and highlight
        paintBackground(g, item, selectionBackground);
        boolean checkable = usesCheckIcon() && model.isSelected();
        if (checkable) {
            GradientUtil.paintShapeGradientVertical(menuItem, g, keys[6],
                    LafUtil.createRoundedShape(c, iconRect.x - 2, iconRect.y - 1, iconRect.width + 4,
                            iconRect.height + 3, 7));
        }
        // Draw check
        paintCheckIcon(g, checkIcon, item);
        // Draw icon
        paintIcon(g, item);

        // Draw the text.
        paintItemText(g, item, text);
        // Draw accelerator
        paintAccelerator(g, item, fmAccel, acceleratorText);
        // Draw armed frame.
        if (menuItem.getModel().isArmed()) {
            int x = (checkable) ? 3 : 1;
            LafUtil.paintArmedFrame(g, menuItem, x, 1, menuItem.getWidth() - 3 - x, menuItem.getHeight() - 3, textRect);
        }
        if (checkable) {
            Color oldColor = g.getColor();
            g.setColor(UIManager.getColor(keys[5]));
            g.drawLine(iconRect.x + 1, iconRect.y - 1, (iconRect.x + iconRect.width - 2), iconRect.y - 1);
            g.setColor(UIManager.getColor(keys[4]));
            g.drawLine(iconRect.x, iconRect.y, (iconRect.x + iconRect.width), iconRect.y);
            g.setColor(oldColor);
            LafUtil.drawRoundedBorder(g, UIManager.getColor(keys[7]), iconRect.x - 2, iconRect.y - 2,
                    iconRect.width + 3, iconRect.height + 3, 7);
        }
    }

    /**
     * Lays out the menu item: positions the icon, text, accelerator and check
     * icon inside the view rectangle.
     *
     * @param fm Font metrics for item font.
     * @param text Item text.
     * @param fmAccel Font metrics for accelerator.
     * @param accelText Text for accelerator.
     * @param icon Item icon.
     * @param checkIcon Check box or radio button icon.
     * @param verticalAlignment Vertical alignment of text.
     * @param horizontalAlignment Horizontal alignment of text.
     * @param verticalTextPosition Vertical text position.
     * @param horizontalTextPosition Horizontal text position.
     * @param viewRect View Rectangle.
     * @param iconRect Icon rectangle.
     * @param textRect Text rectangle to be set.
     * @param acceleratorRect Accelerator Rectangle to be set.
     * @param checkRect Checkbox or radiobutton icon rect to be set.
     * @param defaultTextIconGap Gap between item text and item icon.
     * @return the item text.
     */
    private String layoutItemText(FontMetrics fm, String text, FontMetrics fmAccel, String accelText, Icon icon,
            Icon checkIcon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition,
            int horizontalTextPosition, Rectangle viewRect, Rectangle iconRect, Rectangle textRect,
            Rectangle acceleratorRect, Rectangle checkRect, int defaultTextIconGap) {
        int depth = WidgetLookAndFeel.colorDepth;
        String accelLabel = accelText;
        // layout the text and icon
        SwingUtilities.layoutCompoundLabel(menuItem, fm, text, icon, verticalAlignment, horizontalAlignment,
                verticalTextPosition, horizontalTextPosition, viewRect, iconRect, textRect, 0);
        if (accelLabel == null || "".equals(accelLabel)) {
            acceleratorRect.height = 0;
            acceleratorRect.width = 0;
            accelLabel = "";
            if (depth != 0) {
                acceleratorRect.width = SwingUtilities.computeStringWidth(fmAccel, accelLabel);
                acceleratorRect.height = fmAccel.getHeight();
            }
        } else {
            acceleratorRect.width = SwingUtilities.computeStringWidth(fmAccel, accelLabel);
            acceleratorRect.height = fmAccel.getHeight();
        }
        checkLayout: {
            if (icon == null && checkIcon != null) {
                checkRect.width = checkIcon.getIconWidth();
                checkRect.height = checkIcon.getIconHeight();
                if (depth == 0) {
                    break checkLayout;
                }
            }
            if (checkIcon != null) {
                checkRect.width = 0;
                checkRect.height = checkIcon.getIconHeight();
            }
        }
        Rectangle union = iconRect.union(textRect);
        horizontalLayout: {
            if (ComponentUtil.isLeftToRight((Component) menuItem)) {
                acceleratorRect.x = viewRect.x + viewRect.width - defaultTextIconGap - acceleratorRect.width - (5 / 2);
                checkRect.x = viewRect.x;
                textRect.x += defaultTextIconGap;
                if (!usesCheckIcon()) {
                    textRect.x += checkRect.width;
                }
                if (checkRect.width > 0) {
                    iconRect.x += defaultTextIconGap + checkRect.width;
                }
                if (horizontalTextPosition != SwingConstants.LEFT
                        && horizontalTextPosition != SwingConstants.LEADING) {
                    break horizontalLayout;
                }
                // Text left of the icon, account for the check icon.
                iconRect.x += (defaultTextIconGap) * 2;
                if (checkIcon == null) {
                    break horizontalLayout;
                }
                iconRect.x += checkIcon.getIconWidth();
                textRect.x += checkIcon.getIconWidth();
                if (depth == 0) {
                    break horizontalLayout;
                }
            }
            textRect.x -= defaultTextIconGap;
            acceleratorRect.x = viewRect.x + defaultTextIconGap;
            checkRect.x = viewRect.x + viewRect.width - checkRect.width;
            textRect.x -= defaultTextIconGap;
            if (!usesCheckIcon()) {
                textRect.x -= checkRect.width;
            }
            if (checkRect.width > 0) {
                iconRect.x -= defaultTextIconGap + checkRect.width;
            }
        }
        // Align accelerator and check icon centrally, independent of vertical alignment.
        acceleratorRect.y = union.y + (union.height - acceleratorRect.height) / 2;
        checkRect.y = union.y + (union.height - checkRect.height) / 2;
        if (usesCheckIcon()) {
            checkRect.y = union.y + (union.height - iconRect.height) / 2;
        }
        return text;
    }

    /**
     * Does this menu item use a check or radiobutton icon?
     *
     * @return if this item is JCheckBoxMenuItem or JRadioButtonMenuItem with an icon.
     */
    protected boolean usesCheckIcon() {
        if ((menuItem.getIcon() == null && menuItem.getSelectedIcon() == null)
                || !(menuItem instanceof JRadioButtonMenuItem || menuItem instanceof JCheckBoxMenuItem)) {
            return false;
        }
        return true;
    }

    /**
     * Build accelerator text from KeyStroke of menu item. Character parts
     * modifiers and key code are added when exists.
     *
     * @param mi JMenuItem for key accelerator.
     * @return String key accelerator text.
     */
    private String buildAcceleratorText(JMenuItem mi) {
        KeyStroke accelerator = mi.getAccelerator();
        String acceleratorText = "";
        if (accelerator != null) {
            int modifiers = accelerator.getModifiers();
            if (modifiers > 0) {
                acceleratorText = KeyEvent.getKeyModifiersText(modifiers) + acceleratorSeparator;
            }
            int keyCode = accelerator.getKeyCode();
            if (keyCode != 0) {
                acceleratorText += KeyEvent.getKeyText(keyCode);
                if (WidgetLookAndFeel.colorDepth == 0) {
                    return acceleratorText;
                }
            }
            acceleratorText += accelerator.getKeyChar();
        }
        return acceleratorText;
    }

    /**
     * This paints select or deselect icons if item is either JCheckBox or JRadioButton.
     * If model changes to "armed", then this will use item's rollover icon to paint.
     *
     * @param g Graphics
     * @param completeIcon Icon(general setting for item).
     * @param item JMenuItem to be painted.
     */
    private void paintCheckIcon(Graphics g, Icon completeIcon, JMenuItem item) {
        if (completeIcon != null) {
            if (usesCheckIcon()) {
                Icon checkIcon = null;
                if (menuItem.isSelected()) {
                    if (menuItem.isEnabled()) {
                        checkIcon = item.getSelectedIcon();
                    } else {
                        checkIcon = item.getDisabledSelectedIcon();
                    }
                } else {
                    if (!menuItem.isEnabled()) {
                        checkIcon = item.getDisabledIcon();
                    }
                }
                if (checkIcon == null) {
                    checkIcon = item.getIcon();
                }
                // Hover for check icon
                if (menuItem.getModel().isArmed()) {
                    Icon rolloverIcon = item.getRolloverIcon();
                    if (rolloverIcon != null) {
                        checkIcon = rolloverIcon;
                    }
                }

                if (checkIcon == null) {
                    return;
                }
                checkIcon.paintIcon(item, g, this.checkRect.x, this.checkRect.y);
                if (WidgetLookAndFeel.colorDepth == 0) {
                    return;
                }
            }
            completeIcon.paintIcon(item, g, this.checkRect.x, this.checkRect.y);
        }
    }

    /**
     * Paints item text (JMenuItem extends AbstractButton)
     *
     * @param g Graphics
     * @param item JMenuItem for getting view property or meassuring.
     * @param clippedText The item text.
     */
    protected void paintItemText(Graphics g, JMenuItem item, String clippedText) {
        if (clippedText != null) {
            View view = (View) item.getClientProperty(keys[0]);
            if (view != null) {
                view.paint(g, this.textRect);
                if (WidgetLookAndFeel.colorDepth == 0) {
                    return;
                }
            }
            paintText(g, item, this.textRect, clippedText);
        }
    }

    /**
     * Paints item icon. Does nothing if item icon does not exist or item
     * uses a check icon.
     *
     * @param g Graphics
     * @param item JMenuItem for icon
     */
    protected void paintIcon(Graphics g, JMenuItem item) {
        int depth = WidgetLookAndFeel.colorDepth;
        ButtonModel model = item.getModel();
        if (item.getIcon() != null && !usesCheckIcon()) {
            Icon icon;
            iconSelection: {
                if (!model.isEnabled()) {
                    icon = item.getDisabledIcon();
                    if (depth == 0) {
                        break iconSelection;
                    }
                }
                if (model.isPressed() && model.isArmed()) {
                    icon = item.getPressedIcon();
                    if (icon == null) {
                        icon = item.getIcon();
                        if (depth != 0) {
                            icon = item.getIcon();
                        }
                    }
                } else {
                    icon = item.getIcon();
                }
            }
            // Use the rollover icon when the item is armed
            if (model.isArmed()) {
                Icon rolloverIcon = item.getRolloverIcon();
                if (rolloverIcon != null) {
                    icon = rolloverIcon;
                }
            }
            if (icon != null) {
                icon.paintIcon(item, g, this.iconRect.x, this.iconRect.y);
            }
        }
    }

    /**
     * Paints the accelerator text of the JMenuItem using the disabled, armed
     * or normal accelerator colors.
     *
     * @param g Graphics
     * @param item JMenuItem
     * @param fmAccel Font metrics for accelerator
     * @param clippedText Accelerator text to be painted.
     */
    protected void paintAccelerator(Graphics g, JMenuItem item, FontMetrics fmAccel, String clippedText) {
        int depth = WidgetLookAndFeel.colorDepth;
        if (clippedText != null && !"".equals(clippedText)) {
            Object savedAntialiasHint = LafUtil.saveState(g);
            WidgetLookAndFeel.applyRenderingHints(g);
            ButtonModel model = item.getModel();
            int accelRightOffset = 0;
            Container parent = menuItem.getParent();
            if (parent != null && parent instanceof JComponent) {
                Integer offset = (Integer) ((JComponent) parent).getClientProperty(keys[10]);
                accelRightOffset = ((offset != null) ? offset.intValue() : acceleratorRect.width)
                        - acceleratorRect.width;
            }
            g.setFont(acceleratorFont);
            drawing: {
                if (!model.isEnabled()) {
                    if (disabledForeground != null) {
                        g.setColor(disabledForeground);
                        BasicGraphicsUtils.drawString(g, clippedText, 0, acceleratorRect.x - accelRightOffset,
                                acceleratorRect.y + fmAccel.getAscent());
                        if (depth == 0) {
                            break drawing;
                        }
                    }
                    g.setColor(item.getBackground().brighter());
                    BasicGraphicsUtils.drawString(g, clippedText, 0, acceleratorRect.x - accelRightOffset,
                            acceleratorRect.y + fmAccel.getAscent());
                    g.setColor(item.getBackground().darker());
                    BasicGraphicsUtils.drawString(g, clippedText, 0, acceleratorRect.x - accelRightOffset - 1,
                            acceleratorRect.y + fmAccel.getAscent() - 1);
                    if (depth == 0) {
                        break drawing;
                    }
                }
                if (model.isArmed()) {
                    g.setColor(acceleratorSelectionForeground);
                    if (depth != 0) {
                        g.setColor(acceleratorForeground);
                    }
                } else {
                    g.setColor(acceleratorForeground);
                }
                BasicGraphicsUtils.drawString(g, clippedText, 0, acceleratorRect.x - accelRightOffset,
                        acceleratorRect.y + fmAccel.getAscent());
            }
            LafUtil.restoreState(g, savedAntialiasHint);
        }
    }

    /**
     * Paints the item text with its mnemonic, using the disabled or armed
     * colors when needed.
     */
    @Override
    protected void paintText(Graphics g, JMenuItem item, Rectangle textRect, String clippedText) {
        int depth = WidgetLookAndFeel.colorDepth;
        ButtonModel model = item.getModel();
        FontMetrics fm = g.getFontMetrics();
        int mnemIndex = item.isEnabled() ? item.getDisplayedMnemonicIndex() : -1;
        g.setColor(item.getForeground());
        if (!model.isEnabled() || ComponentUtil.isFlatStyle(item)) {
            if (UIManager.get(keys[9]) instanceof Color) {
                g.setColor(UIManager.getColor(keys[8]));
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, clippedText, mnemIndex, textRect.x,
                        textRect.y + fm.getAscent());
                if (depth == 0) {
                    return;
                }
            }
            g.setColor(item.getBackground().brighter());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, clippedText, mnemIndex, textRect.x,
                    textRect.y + fm.getAscent());
            g.setColor(item.getBackground().darker());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, clippedText, mnemIndex, textRect.x - 1,
                    textRect.y + fm.getAscent() - 1);
            if (depth == 0) {
                return;
            }
        }
        ColorUIResource mnemonicBackground = Palette.getDefaultColor();
        if (model.isArmed()) {
            g.setColor(selectionForeground);
            mnemonicBackground = null;
        }
        LafUtil.drawMnemonicText(g, clippedText, mnemIndex, textRect.x, textRect.y + fm.getAscent(), g.getColor(),
                mnemonicBackground, 1);
    }

    /**
     * Re-adjusts the icon size or refreshes the item when the matching
     * property changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent prop) {
        if (keys[2].equals(prop.getPropertyName())) {
            menuItem.removePropertyChangeListener(this);
            adjustIconSize();
            menuItem.addPropertyChangeListener(this);
            if (WidgetLookAndFeel.colorDepth == 0) {
                return;
            }
        }
        if (keys[1].equals(prop.getPropertyName())) {
            LafUtil.refreshMenuItem(menuItem);
        }
    }

    /**
     * Adjust item's icon size to the 16x16 standard. Bigger icons are scaled,
     * smaller icons are centered in a 16x16 image.
     */
    private void adjustIconSize() {
        Icon icon = menuItem.getIcon();
        if (icon != null) {
            // This will either scale the icon or just centralize it
            if (icon.getIconWidth() > 16) {
                menuItem.setIcon(IconScaler.scale(icon));
                if (WidgetLookAndFeel.colorDepth == 0) {
                    return;
                }
            }
            if (icon.getIconWidth() < 16) {
                BufferedImage buf = ImageUtil.createImage(16, 16);
                int defaultX = (16 - icon.getIconWidth()) / 2;
                int defaultY = (16 - icon.getIconHeight()) / 2;
                icon.paintIcon(menuItem, buf.getGraphics(), defaultX, defaultY);
                menuItem.setIcon(new ImageIcon(buf));
            }
        }
    }

    /**
     * Inner class for clearing selection.
     */
    private class ClickClearListener extends MouseAdapter {
        /**
         * Clears menu item selection.
         *
         * @param e MouseEvent
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            if (ComponentUtil.isFlatStyle(menuItem)) {
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        }
    }
}

package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

import com.nokia.widgets.util.ComponentUtil;

/**
 * The theme of the look and feel: its colours (greys around an orange accent),
 * fonts and corner radii. All values are constants, so they can be read before
 * (and without) the look and feel being installed.
 */
public class Palette {

    /** The accent colour. */
    public static final ColorUIResource ACCENT = new ColorUIResource(0xff9900);
    /** Background of windows. */
    public static final ColorUIResource WINDOW_BACKGROUND = new ColorUIResource(0xf2f2f2);
    /** Shadow of controls. */
    public static final ColorUIResource CONTROL_SHADOW = new ColorUIResource(0xa0a0a0);
    /** Highlight of controls. */
    public static final ColorUIResource CONTROL_HIGHLIGHT = new ColorUIResource(0xffffff);
    /** Background of text. */
    public static final ColorUIResource TEXT_BACKGROUND = new ColorUIResource(0xffffff);
    /** Colour of the desktop. */
    public static final ColorUIResource DESKTOP = new ColorUIResource(0xd8d8d8);
    /** Background of tooltips. */
    public static final ColorUIResource INFO_BACKGROUND = new ColorUIResource(0xffffe1);
    /** Background of menus. */
    public static final ColorUIResource MENU_BACKGROUND = new ColorUIResource(0xfafafa);

    public static final ColorUIResource accentColor = ACCENT;
    public static final ColorUIResource borderDark = new ColorUIResource(0x8c8c8c);
    public static final ColorUIResource borderLight = new ColorUIResource(0xd0d0d0);
    public static final ColorUIResource contrastTextColor = new ColorUIResource(0xffffff);
    public static final ColorUIResource darkShadow = new ColorUIResource(0x505050);
    public static final ColorUIResource dividerColor = new ColorUIResource(0xc8c8c8);
    public static final ColorUIResource emphasisColor = new ColorUIResource(0xe67e00);
    public static final ColorUIResource gradientTop = new ColorUIResource(0xfdfdfd);
    public static final ColorUIResource gradientBottom = new ColorUIResource(0xe4e4e4);
    public static final ColorUIResource highlight = new ColorUIResource(0xffffff);
    public static final ColorUIResource lightShadow = new ColorUIResource(0xe0e0e0);
    public static final ColorUIResource midShadow = new ColorUIResource(0xb4b4b4);
    public static final ColorUIResource mutedColor = new ColorUIResource(0x8a8a8a);
    public static final ColorUIResource outlineColor = new ColorUIResource(0x9a9a9a);
    public static final ColorUIResource pressedColor = new ColorUIResource(0xd4d4d4);
    public static final ColorUIResource secondaryColor = new ColorUIResource(0x666666);
    public static final ColorUIResource selectionColor = new ColorUIResource(0xffd599);
    public static final ColorUIResource shadow = new ColorUIResource(0x808080);

    /** The font the others derive from. */
    public static final Font baseFont = new Font(Font.DIALOG, Font.PLAIN, 12);
    /** A second face, for numbers and headings. */
    public static final Font alternateFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    public static final FontUIResource defaultFont = new FontUIResource(baseFont);
    public static final FontUIResource boldFont = new FontUIResource(baseFont.deriveFont(Font.BOLD));
    public static final FontUIResource headerFont = new FontUIResource(baseFont.deriveFont(Font.BOLD, 14f));
    public static final FontUIResource labelFont = new FontUIResource(baseFont.deriveFont(11f));
    public static final FontUIResource smallFont = new FontUIResource(baseFont.deriveFont(10f));

    private static final ColorUIResource textColor = new ColorUIResource(0x333333);
    private static final ColorUIResource disabledColor = new ColorUIResource(0xa8a8a8);
    private static final ColorUIResource borderColor = new ColorUIResource(0xa0a0a0);

    public static Color getAccentColor() { return ACCENT; }
    public static Color getBaseColor() { return new ColorUIResource(0xececec); }
    public static Color getControlColor() { return new ColorUIResource(0xe6e6e6); }
    public static Color getShadowColor() { return shadow; }
    public static Color getHighlightColor() { return new ColorUIResource(0xffcc66); }
    public static Color getFieldBackground() { return TEXT_BACKGROUND; }
    public static Color getTextColor() { return textColor; }
    public static Color getTextShadowColor() { return highlight; }
    public static Color getDisabledColor() { return disabledColor; }
    public static Color getDisabledBackground() { return new ColorUIResource(0xf0f0f0); }
    public static Color getDisabledBorderColor() { return new ColorUIResource(0xcccccc); }
    public static Color getBorderColor() { return borderColor; }
    public static Color getEdgeColor() { return new ColorUIResource(0x7a7a7a); }
    public static Color getEmbossColor() { return highlight; }
    public static Color getFocusBorderColor() { return ACCENT; }
    public static Color getHighlightBorderColor() { return ACCENT; }
    public static Color getInactiveColor() { return new ColorUIResource(0xbdbdbd); }
    public static Color getLineColor() { return new ColorUIResource(0xdcdcdc); }
    public static Color getMenuBackground() { return MENU_BACKGROUND; }
    public static Color getOutlineColor() { return outlineColor; }
    public static Color getRolloverColor() { return ACCENT; }
    public static Color getRolloverBorderColor() { return ACCENT; }
    public static Color getRolloverForeground() { return emphasisColor; }
    public static Color getSelectionBackground() { return selectionColor; }
    public static Color getSeparatorColor() { return dividerColor; }
    /** The colour of focus rings. */
    public static Color getFocusRingColor() { return ACCENT; }
    /** The neutral colour that images and mnemonic marks are tinted with. */
    public static ColorUIResource getDefaultColor() { return secondaryColor; }
    /** The colour that underlines highlighted text. */
    public static ColorUIResource getTextHighlight() { return ACCENT; }
    public static Color linkColor() { return new ColorUIResource(0x0066cc); }
    public static Color disabledLinkColor() { return disabledColor; }
    public static Color borderColor() { return borderColor; }
    public static Color disabledColor() { return disabledColor; }

    /** The arc of rounded scroll pane corners. */
    public static int getArc() { return 6; }
    /** The arc of rounded borders. */
    public static int getArcSize() { return 6; }
    /** The size of tab corners. */
    public static int getCornerSize() { return 4; }
    /** The corner radius of decorated frames. */
    public static int getFrameRadius() { return 8; }
    /** The corner radius of compact components. */
    public static int getCompactRadius() { return 3; }
    /** The corner radius of regular components. */
    public static int getStandardRadius() { return 5; }
    /** The corner radius of regular components. */
    public static int getCornerRadius() { return getStandardRadius(); }

    /** The corner radius of the component: smaller for compact ones. */
    public static int getCornerRadius(Component c) {
        return isCompact(c) ? getCompactRadius() : getStandardRadius();
    }

    /** The arc of the component's rounded border. */
    public static int getArcScheme(Component c) {
        return isCompact(c) ? getCompactRadius() : getArcSize();
    }

    /** The arc of a combo box's button. */
    public static int getArcWidth(Component comboBox) {
        return getArcScheme(comboBox);
    }

    /** The arc of the corner above a scroll pane's column header. */
    public static int getHeaderSize(Component scrollPane) {
        return getArc();
    }

    /** The corner radius of a text field. */
    public static int getTextFieldRadius(Component c) {
        return getCornerRadius(c);
    }

    /** The width of the mark beside a selected menu item. */
    public static int getIndicatorWidth(Component menuItem) {
        return 3;
    }

    /** The default size variant, "regular". */
    public static Object getDefault() {
        return "regular";
    }

    private static boolean isCompact(Component c) {
        return c instanceof JComponent && ComponentUtil.isCompact((JComponent) c);
    }
}

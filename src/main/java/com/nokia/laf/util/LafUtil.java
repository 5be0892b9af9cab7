/*
 * Static helpers that the look and feel's UI classes share for colour lookup, shape building,
 * image loading, painting and component queries. Most methods are thin aliases over a few cores.
 * createRoundedShape builds every partly square outline, paintGradientBorder draws every ring
 * border, drawShadowedString draws every shadowed label and addHighlight keeps every label
 * highlight. Painting helpers bracket antialiased drawing with saveState and restoreState, which
 * restore rendering hints only, so a colour or font they set stays on the Graphics. Installers
 * replace a value only while it is null or a UIResource, so values the application set survive.
 */
package com.nokia.laf.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

/**
 * Static helpers of the look and feel: colours, saving and restoring the
 * state of a Graphics, shape builders, image loading and small paint helpers.
 * <p>
 * Shape builders take the sides that stay square as {@link SwingConstants}
 * directions (NORTH, EAST, SOUTH, WEST); every other corner is rounded.
 */
public class LafUtil {

    // Obfuscation counters and flags read as guards; they stay at 0.
    public static int counter, flowCounter, flowFlag, flowMode, flowState, guardCounter, initCount,
            instanceCount, mode, state, stateCounter, traceLevel, debugLevel, countUpdates, calls, flag;
    public static int NORMAL_MODE;

    /** Client property under which a label's highlighter is kept. */
    public static final String HIGHLIGHTS_KEY = "LafUtil.highlights";
    /**
     * Client property set by markClickable and removed by clearClickable.
     */
    private static final String CLICKABLE_KEY = "LafUtil.clickable";
    /**
     * Client property set by setEditableHint and removed by clearEditableHint.
     */
    private static final String EDITABLE_HINT_KEY = "LafUtil.editableHint";

    private LafUtil() {
    }

    // ------------------------------------------------------------ colours

    /**
     * Parses "#rrggbb", "#aarrggbb" (also with "0x" or without a prefix) into a colour.
     */
    public static Color parseColor(String s) {
        // A null s throws NullPointerException here. After the "#" or "0x" prefix is stripped, the
        // rest must be hex, or Long.parseLong throws NumberFormatException.
        String t = s.trim();
        if (t.startsWith("#")) {
            t = t.substring(1);
        } else if (t.startsWith("0x") || t.startsWith("0X")) {
            t = t.substring(2);
        }
        // The text is parsed as a long because eight digits such as 80FF0000 exceed
        // Integer.MAX_VALUE; the cast back to int keeps the bit pattern.
        long v = Long.parseLong(t, 16);
        // More than six digits keep the top byte as alpha, so "#80FF0000" gives red with alpha
        // 128. Six or fewer digits build an opaque colour, so "FF0000" is opaque red.
        return t.length() > 6 ? new Color((int) v, true) : new Color((int) v);
    }

    public static Color decodeColor(String s) {
        return parseColor(s);
    }

    /**
     * The source colour's own alpha is dropped. An alpha outside 0-255 makes the Color constructor
     * throw IllegalArgumentException.
     */
    public static Color withAlpha(Color c, int alpha) {
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    /** Black with the given alpha: one step of a shadow. */
    public static Color shade(int alpha) {
        return new Color(0, 0, 0, alpha);
    }

    /** The colour with the given alpha (0-255 scale given in steps of 255/10). */
    public static Color deriveColor(Color c, int tenths) {
        // Integer steps: tenths 5 gives 5*255/10 = 127, tenths 10 gives 255, and 12 is capped at
        // 255. A negative value still reaches the Color constructor and throws.
        return withAlpha(c, Math.min(255, tenths * 255 / 10));
    }

    public static Color getColor(String key) {
        // A missing key falls back to gray, never null, so callers can hand the result to a
        // Graphics without a check.
        Color c = UIManager.getColor(key);
        return c != null ? c : Color.GRAY;
    }

    public static Color getColor(String key, int alpha) {
        return withAlpha(getColor(key), alpha);
    }

    /**
     * Every component gets the same colour; c does not change it.
     */
    public static Color getBorderColor(JComponent c) {
        return getColor("controlShadow");
    }

    public static Color getScrollPaneColor(JScrollPane sp) {
        // The view's colour wins, so an empty part of a scroll pane matches the table or list
        // inside it. An empty viewport falls back to the scroll pane's own background.
        Component view = sp.getViewport().getView();
        return view != null ? view.getBackground() : sp.getBackground();
    }

    public static Color getTableColor(JScrollPane sp) {
        return getScrollPaneColor(sp);
    }

    public static Color getSeparatorColor(JTable table) {
        // A null table and a table without a grid colour both fall back to controlShadow.
        Color c = table != null ? table.getGridColor() : null;
        return c != null ? c : getColor("controlShadow");
    }

    /** True for a colour that is not the look and feel's (not a UIResource). */
    public static boolean isCustomBackground(Color c) {
        return c != null && !(c instanceof UIResource);
    }

    /** True when the component's background is dark. */
    public static boolean isDarkMode(Component c) {
        Color bg = c != null ? c.getBackground() : null;
        if (bg == null) {
            return false;
        }
        // Perceived brightness on 0-255 channels with weights 299/587/114, dark below 100.
        // (60,63,65) gives (17940+36981+7410)/1000 = 62, which is dark; mid gray 128 gives 128,
        // which is light. A null component or background counts as light.
        return (bg.getRed() * 299 + bg.getGreen() * 587 + bg.getBlue() * 114) / 1000 < 100;
    }

    // ------------------------------------------------- Graphics state

    /**
     * Saves the rendering hints of g and turns antialiasing on.
     * @return the state to give back to {@link #restoreState(Graphics, Object)}
     */
    public static Object saveState(Graphics g) {
        if (!(g instanceof Graphics2D)) {
            return null;
        }
        Graphics2D g2 = (Graphics2D) g;
        // The clone keeps the saved copy from changing with later hints set on g. A non-Graphics2D
        // gets null, which restoreState ignores.
        Object old = g2.getRenderingHints().clone();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return old;
    }

    /** Puts back the rendering hints saved by {@link #saveState(Graphics)}. */
    public static void restoreState(Graphics g, Object saved) {
        // setRenderingHints replaces the whole hint set with the saved map, so hints the caller
        // set in between are discarded too. Colour, font, paint and clip are not part of the saved
        // state.
        if (g instanceof Graphics2D && saved instanceof Map) {
            ((Graphics2D) g).setRenderingHints((Map<?, ?>) saved);
        }
    }

    /** Turns antialiasing off again. */
    public static void clearHints(Graphics g) {
        // Only general antialiasing is turned off; the text antialiasing that saveState turned on
        // stays on.
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    public static void clipTo(Graphics g, Rectangle r) {
        // The clip is r's size placed at g's origin, whatever r.x and r.y are. It intersects the
        // current clip rather than replacing it.
        g.clipRect(0, 0, r.width, r.height);
    }

    // ------------------------------------------------------- shapes

    /**
     * A rectangle with rounded corners; the corners of the given sides stay square.
     */
    public static Shape createRoundedShape(JComponent c, int x, int y, int w, int h, int r, int... squareSides) {
        boolean n = false, e = false, s = false, wst = false;
        // Each listed direction makes the corners of that side square. Values other than the four
        // directions are ignored.
        for (int side : squareSides) {
            n |= side == SwingConstants.NORTH;
            e |= side == SwingConstants.EAST;
            s |= side == SwingConstants.SOUTH;
            wst |= side == SwingConstants.WEST;
        }
        if (!n && !e && !s && !wst) {
            // With no square side, r is the arc diameter of RoundRectangle2D, so each corner has
            // radius r/2.
            return new RoundRectangle2D.Float(x, y, w, h, r, r);
        }
        // The corner radius is r/2, capped at half the shorter side so opposite corners never
        // overlap: r=8, w=100, h=30 gives 4, and r=40, h=30 gives 15.
        float a = Math.min(r, Math.min(w, h)) / 2f;
        // A corner is square when either of its two sides is listed: SOUTH zeroes aSE and aSW and
        // leaves the top two corners round.
        float aNW = n || wst ? 0 : a, aNE = n || e ? 0 : a, aSE = s || e ? 0 : a, aSW = s || wst ? 0 : a;
        GeneralPath p = new GeneralPath();
        // The path runs clockwise from the top-left. Quadratic curves with the corner as control
        // point approximate the quarter circles, and a zero radius makes a plain square corner.
        p.moveTo(x + aNW, y);
        p.lineTo(x + w - aNE, y);
        p.quadTo(x + w, y, x + w, y + aNE);
        p.lineTo(x + w, y + h - aSE);
        p.quadTo(x + w, y + h, x + w - aSE, y + h);
        p.lineTo(x + aSW, y + h);
        p.quadTo(x, y + h, x, y + h - aSW);
        p.lineTo(x, y + aNW);
        p.quadTo(x, y, x + aNW, y);
        p.closePath();
        return p;
    }

    /**
     * Same outline as the varargs builder with one square side, whatever closed is.
     */
    public static Shape createRoundedShape(JComponent c, int x, int y, int w, int h, int r, int squareSide, boolean closed) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    /**
     * All four corners are round; r is the arc diameter, as in RoundRectangle2D.
     */
    public static RectangularShape createRoundShape(JComponent c, int x, int y, int w, int h, int r) {
        return new RoundRectangle2D.Float(x, y, w, h, r, r);
    }

    public static Shape createRoundShape(JComponent c, int x, int y, int w, int h, int r, int squareSide) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static Shape createRoundShape(JComponent c, int x, int y, int w, int h, int r, int squareSide, boolean closed) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static RectangularShape createRoundRectangle(JComponent c, int x, int y, int w, int h, int r) {
        return new RoundRectangle2D.Float(x, y, w, h, r, r);
    }

    public static Shape createRoundRectangle(JComponent c, int x, int y, int w, int h, int r, int squareSide) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    /**
     * Both sides are square: NORTH with WEST squares three corners and leaves only the south-east
     * one round.
     */
    public static Shape createPartialRoundRectangle(JComponent c, int x, int y, int w, int h, int r, int side1, int side2) {
        return createRoundedShape(c, x, y, w, h, r, side1, side2);
    }

    public static Shape createRoundedRect(JComponent c, int x, int y, int w, int h, int r) {
        return createRoundShape(c, x, y, w, h, r);
    }

    public static Shape createBorderShape(JComponent c, int x, int y, int w, int h, int r, int squareSide, boolean closed) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static Shape createRectangle(JComponent c, int x, int y, int w, int h) {
        return new Rectangle(x, y, w, h);
    }

    public static Shape createCornerShape(JComponent c, int x, int y, int w, int h, int r, int squareSide) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static Shape createCornerShape(JComponent c, int x, int y, int w, int h, int r, int squareSide, boolean closed) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static Shape createShadowShape(JComponent c, int x, int y, int w, int h, int r, int squareSide) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    public static Shape createTabShape(JMenuItem c, int x, int y, int w, int h, int r, int squareSide) {
        return createRoundedShape(c, x, y, w, h, r, squareSide);
    }

    /** A shape whose corners are rounded and whose two sides at squareSide are square. */
    public static Shape createBevelShape(JComponent c, int x, int y, int w, int h, int r, int squareSide1, int squareSide2) {
        return createRoundedShape(c, x, y, w, h, r, squareSide1, squareSide2);
    }

    public static Shape createArea(Component c, int x, int y, int w, int h) {
        // An arc equal to h makes both ends semicircles when w >= h: h=20 rounds each end with
        // radius 10.
        return new Area(new RoundRectangle2D.Float(x, y, w, h, h, h));
    }

    public static RectangularShape createArcShape(JComponent c, int inset, int offset) {
        // The arc h-1 is taller than the inset rectangle. RoundRectangle2D limits an arc to the
        // rectangle's size, so the ends come out fully round.
        int r = c.getHeight() - 1;
        // The extra -1 on width and height keeps a one-pixel stroke inside the component: a 100x24
        // component with inset 2 gives a 95x19 rectangle at (2 + offset, 2).
        return new RoundRectangle2D.Float(inset + offset, inset, c.getWidth() - 2 * inset - 1, c.getHeight() - 2 * inset - 1, r, r);
    }

    /** The outline of a text field: a round rectangle over the field's bounds. */
    public static RectangularShape createFieldShape(JComponent c, int widthCorrection, int offset) {
        // The arc is half the height, so the corner radius is a quarter of it: a 24-pixel field
        // gets arc 12 and radius 6.
        int r = c.getHeight() / 2;
        // offset shifts the outline right. The width is the component width less one, plus
        // widthCorrection: a 120-wide field with correction -20 gives 99.
        return new RoundRectangle2D.Float(offset, 0, c.getWidth() - 1 + widthCorrection, c.getHeight() - 1, r, r);
    }

    public static RectangularShape getBorderShape(JComponent c) {
        // One pixel smaller than the component so a drawn outline fits inside it; the arc is 8.
        return createRoundShape(c, 0, 0, c.getWidth() - 1, c.getHeight() - 1, 8);
    }

    public static RectangularShape getShape(Component c) {
        // Full size, for filling; getOutline is the same shape one pixel smaller, for drawing.
        return new RoundRectangle2D.Float(0, 0, c.getWidth(), c.getHeight(), 8, 8);
    }

    public static Shape getOutline(Component c) {
        return new RoundRectangle2D.Float(0, 0, c.getWidth() - 1, c.getHeight() - 1, 8, 8);
    }

    public static Shape getDefaultShape(JComponent c) {
        // With no square sides this comes out as a RoundRectangle2D with arc 8.
        return createRoundedShape(c, 0, 0, c.getWidth() - 1, c.getHeight() - 1, 8);
    }

    public static Shape getComponentArea(JComponent c) {
        // An arc equal to the height gives semicircular ends. As an Area, the shape can be added
        // to, subtracted from or intersected with other areas.
        return new Area(new RoundRectangle2D.Float(0, 0, c.getWidth(), c.getHeight(), c.getHeight(), c.getHeight()));
    }

    /** A curve from the left edge down to (width, height), closed along the top of c. */
    public static GeneralPath createCurve(Graphics g, JComponent c, int width, int height) {
        GeneralPath p = new GeneralPath();
        // The path runs clockwise along the top and right edges down to height, left to width+20,
        // then up an S-curve to (width-20, 0); the closing edge lies along the top. With width=100
        // and height=30 the curve goes from (120,30) to (80,0), and the area right of it is
        // filled.
        p.moveTo(0, 0);
        p.lineTo(c.getWidth(), 0);
        p.lineTo(c.getWidth(), height);
        p.lineTo(width + 20, height);
        p.curveTo(width, height, width, 0, width - 20, 0);
        p.closePath();
        return p;
    }

    /** The area of c left of x and below top, with a rounded corner at (x, top). */
    public static GeneralPath createCornerPath(Graphics g, JComponent c, int x, int top) {
        GeneralPath p = new GeneralPath();
        // The path starts at the left edge at top, runs right to x-20, bends down an S-curve to
        // (x+20, bottom) and returns along the bottom. x=50 curves from (30, top) to (70, height)
        // and fills everything left of the curve.
        p.moveTo(0, top);
        p.lineTo(x - 20, top);
        p.curveTo(x, top, x, c.getHeight(), x + 20, c.getHeight());
        p.lineTo(0, c.getHeight());
        p.closePath();
        return p;
    }

    public static void resetRectangle(Rectangle r) {
        r.setBounds(0, 0, 0, 0);
    }

    /** A w x h rectangle centred in bounds' own coordinates. */
    public static Rectangle layoutRect(Rectangle bounds, int w, int h, Rectangle result) {
        // A given result is filled in and returned, which saves an allocation; bounds.x and
        // bounds.y are not added. Bounds of 100x40 with a 16x16 item give (42, 12), and an item
        // larger than bounds gets negative coordinates.
        Rectangle r = result != null ? result : new Rectangle();
        r.setBounds((bounds.width - w) / 2, (bounds.height - h) / 2, w, h);
        return r;
    }

    public static String layoutCompoundLabel(JComponent c, FontMetrics fm, String text, Icon icon, int va, int ha,
            int vtp, int htp, Rectangle view, Rectangle iconR, Rectangle textR, int gap, int lineHeight, boolean wrap) {
        // Swing lays the label out with the same gap; lineHeight and wrap do not change the
        // result. iconR and textR are written in place, and the returned string is the text as
        // clipped to view.
        return SwingUtilities.layoutCompoundLabel(c, fm, text, icon, va, ha, vtp, htp, view, iconR, textR, gap);
    }

    public static Insets computeInsets(JComponent c) {
        Border b = c.getBorder();
        // Only the border's insets count here; no border gives a new zero Insets.
        return b != null ? b.getBorderInsets(c) : new Insets(0, 0, 0, 0);
    }

    public static Dimension computePreferredSize(AbstractButton b, int gap, boolean wrap) {
        // wrap does not change the size; getPreferredButtonSize does the work.
        return getPreferredButtonSize(b, gap);
    }

    public static Dimension getPreferredButtonSize(AbstractButton b, int gap) {
        Icon icon = b.getIcon();
        String text = b.getText();
        FontMetrics fm = b.getFontMetrics(b.getFont());
        Rectangle iconR = new Rectangle(), textR = new Rectangle();
        // A view of Short.MAX_VALUE each way keeps Swing from clipping the text, so textR gets its
        // full width.
        Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);
        // The gap counts only when both text and icon exist: a 16x16 icon beside 40-wide text with
        // gap 4 spans 60 pixels before insets.
        SwingUtilities.layoutCompoundLabel(b, fm, text, icon, b.getVerticalAlignment(), b.getHorizontalAlignment(),
                b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewR, iconR, textR,
                text == null || icon == null ? 0 : gap);
        // The union covers icon and text wherever they sit relative to each other. The component's
        // insets, which include its border, are then added on each side.
        Rectangle r = iconR.union(textR);
        Insets i = b.getInsets();
        return new Dimension(r.width + i.left + i.right, r.height + i.top + i.bottom);
    }

    public static String fitText(String text, FontMetrics fm, int width) {
        // Null text comes back unchanged, as does text that already fits.
        if (text == null || fm.stringWidth(text) <= width) {
            return text;
        }
        String dots = "...";
        int n = text.length();
        // Characters are dropped from the end one at a time until the prefix plus "..." fits. If
        // no prefix fits, only "..." is returned, even when it is wider than width.
        while (n > 0 && fm.stringWidth(text.substring(0, n) + dots) > width) {
            n--;
        }
        return text.substring(0, n) + dots;
    }

    // ------------------------------------------------------ images

    /**
     * Loads an image of the look and feel by name; a missing image gives a blank
     * transparent 16x16 placeholder.
     */
    public static Image loadImage(String name) {
        // Names starting with "/" are absolute class-path resources; other names are prefixed with
        // the look and feel's package folder. A null or empty name skips the lookup.
        URL url = name == null || name.isEmpty() ? null
                : LafUtil.class.getResource(name.startsWith("/") ? name : "/com/nokia/laf/" + name);
        if (url != null) {
            // ImageIcon finishes loading before it returns, so the Image is complete here.
            return new ImageIcon(url).getImage();
        }
        // Each miss returns a new, fully transparent ARGB image, so callers never receive null.
        return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    }

    public static ImageIcon loadIcon(String name) {
        // For a missing name, loadImage's placeholder makes this a 16x16 icon.
        return new ImageIcon(loadImage(name));
    }

    public static Icon createIcon(String name) {
        // IconUIResource marks the icon as the look and feel's own, so code that replaces only
        // UIResource values may swap it later.
        return new IconUIResource(loadIcon(name));
    }

    public static boolean isEmptyIcon(Icon icon) {
        // Null icons and icons with zero or negative width or height all count as empty.
        return icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0;
    }

    // -------------------------------------------------- paint helpers

    /** Draws text at (x, y) in fg, first drawn in shadow one pixel off in direction dir. */
    public static void drawShadowedString(Graphics g, String text, int mnemonicIndex, int x, int y,
            Color fg, Color shadow, int dir) {
        if (text == null) {
            return;
        }
        if (shadow != null) {
            g.setColor(shadow);
            // dir is the shadow's vertical offset in pixels: 1 puts the shadow one row below, -1
            // one row above. The foreground drawn next covers all of the shadow but that offset. A
            // mnemonicIndex of -1 underlines nothing.
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y + dir);
        }
        // g keeps fg as its colour afterwards.
        g.setColor(fg);
        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, x, y);
    }

    public static void drawText(Graphics g, String text, int mnemonicIndex, int x, int y, Color fg, Color shadow, int dir) {
        drawShadowedString(g, text, mnemonicIndex, x, y, fg, shadow, dir);
    }

    public static void drawMnemonicText(Graphics g, String text, int mnemonicIndex, int x, int y, Color fg, Color shadow, int dir) {
        drawShadowedString(g, text, mnemonicIndex, x, y, fg, shadow, dir);
    }

    /** Draws a field's own text in its foreground colour. */
    public static void drawText(JTextField field, Graphics g, String text, int x, int y, int mnemonicIndex, int dir) {
        // Antialiasing is on for this draw only; the field's colour and font stay set on g after
        // the restore.
        Object s = saveState(g);
        g.setColor(field.getForeground());
        g.setFont(field.getFont());
        g.drawString(text, x, y);
        restoreState(g, s);
    }

    public static void drawBorder(Graphics g, Color color, int x, int y, int w, int h, int r) {
        drawRoundedBorder(g, color, x, y, w, h, r);
    }

    public static void drawRoundedBorder(Graphics g, Color color, int x, int y, int w, int h, int r) {
        // The outline is antialiased and covers (w+1)x(h+1) pixels, because drawRoundRect includes
        // its right and bottom edges. The colour stays set on g.
        Object s = saveState(g);
        g.setColor(color);
        g.drawRoundRect(x, y, w, h, r, r);
        restoreState(g, s);
    }

    public static void drawFocusRect(Graphics2D g, Rectangle r) {
        // A missing Focus.color falls back to gray.
        Color c = UIManager.getColor("Focus.color");
        g.setColor(c != null ? c : Color.GRAY);
        BasicGraphicsUtils.drawDashedRect(g, r.x, r.y, r.width, r.height);
    }

    public static void paintFocusRect(Graphics g, JMenuItem item, int x, int y, int w, int h, Rectangle textRect) {
        // Draws the same outline as paintArmedFrame; item and textRect do not change it.
        drawRoundedBorder(g, getColor("MenuItem.selectionBackground"), x, y, w, h, 6);
    }

    public static void paintArmedFrame(Graphics g, JMenuItem item, int x, int y, int w, int h, Rectangle textRect) {
        Object s = saveState(g);
        g.setColor(getColor("MenuItem.selectionBackground"));
        g.drawRoundRect(x, y, w, h, 6, 6);
        restoreState(g, s);
    }

    public static void paintUnderline(Graphics g, int x, int y, int w, int offset) {
        // The line lies offset rows above the row just over baseline y and covers exactly w
        // pixels: x=10, w=30, y=20 and offset 0 draw columns 10 to 39 on row 19.
        g.drawLine(x, y - 1 - offset, x + w - 1, y - 1 - offset);
    }

    public static void paintBottomLine(Graphics2D g, int x, int y, int w) {
        // Leaves g's colour set to controlShadow.
        g.setColor(getColor("controlShadow"));
        g.drawLine(x, y, x + w - 1, y);
    }

    /** Fills shape in the component's background colour. */
    public static void fillShape(JComponent c, Graphics2D g, Shape shape) {
        g.setColor(c.getBackground());
        g.fill(shape);
    }

    /**
     * Paints a vertical gradient from colors[0] to colors[1] in the rounded area
     * (x, y, w, h) reduced by insets.
     */
    public static void paintGradient(Graphics2D g, Color[] colors, Insets in, int x, int y, int w, int h, int r) {
        // Null or empty colours paint nothing. A single colour is both ends of the gradient and
        // gives a flat fill.
        if (colors == null || colors.length == 0) {
            return;
        }
        Shape s = new RoundRectangle2D.Float(x + in.left, y + in.top, w - in.left - in.right,
                h - in.top - in.bottom, r, r);
        // Only the first and last entries are used; any middle colours are skipped.
        Color bottom = colors[colors.length - 1];
        java.awt.Paint old = g.getPaint();
        // The gradient runs top to bottom of the inset area. With y=0, h=20 and zero insets,
        // colors[0] at row 0 blends into the last colour at row 20; outside that span the end
        // colours hold.
        g.setPaint(new java.awt.GradientPaint(0, y + in.top, colors[0], 0, y + h - in.bottom, bottom));
        g.fill(s);
        // Only the previous paint is put back; no other state of g is touched.
        g.setPaint(old);
    }

    /** Paints the gradient colors, then the outline gradient borderColors, of a rounded field. */
    public static void paintGradient(Graphics2D g, Color[] colors, Color[] borderColors, int x, int y, int w, int h, int r) {
        // Zero insets fill the whole rectangle.
        paintGradient(g, colors, new Insets(0, 0, 0, 0), x, y, w, h, r);
        if (borderColors != null && borderColors.length > 0) {
            // Only the first border colour is drawn, as a single outline the size of w x h.
            g.setColor(borderColors[0]);
            g.drawRoundRect(x, y, w, h, r, r);
        }
    }

    /** Draws nested rounded outlines, one colour a ring, from outside inwards. */
    public static void paintGradientBorder(Graphics2D g, Color[] colors, Insets in, int x, int y, int w, int h, int r) {
        if (colors == null) {
            return;
        }
        Object s = saveState(g);
        for (int i = 0; i < colors.length; i++) {
            g.setColor(colors[i]);
            // Ring i is inset i pixels on each side, with its arc reduced by i but never below 0.
            // With r=6, three colours and a 40x20 box, the outlines are (0,0,39,19,6),
            // (1,1,37,17,5) and (2,2,35,15,4).
            g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, Math.max(0, r - i), Math.max(0, r - i));
        }
        restoreState(g, s);
    }

    public static void paintGradientBorder(Graphics2D g, String key, Insets in, int x, int y, int w, int h, int r) {
        // The UIManager value must be a Color[] or null. Null paints nothing; any other type makes
        // the cast throw ClassCastException.
        paintGradientBorder(g, (Color[]) UIManager.get(key), in, x, y, w, h, r);
    }

    public static void paintEdgeGradient(Graphics2D g, Color[] colors, Insets in, int x, int y, int w, int h, int r) {
        paintGradientBorder(g, colors, in, x, y, w, h, r);
    }

    public static void paintFrame(Graphics2D g, Color[] colors, Insets in, int x, int y, int w, int h, int r) {
        paintGradientBorder(g, colors, in, x, y, w, h, r);
    }

    public static void paintRoundedBorder(Graphics2D g, Color[] colors, Insets in, int x, int y, int w, int h, int r) {
        paintGradientBorder(g, colors, in, x, y, w, h, r);
    }

    public static void paintRoundedBorder(Component c, Graphics g, int x, int y, int w, int h, Insets in, int r) {
        // The outline sits one pixel outside the area within the insets. Insets of 2 on a 40x20
        // box draw at (x+1, y+1) with size 37x17, so the stroke covers columns x+1 to x+38.
        drawRoundedBorder(g, getColor("controlShadow"), x + in.left - 1, y + in.top - 1,
                w - in.left - in.right + 1, h - in.top - in.bottom + 1, r);
    }

    public static void paintBorderImage(Graphics2D g, String key, Insets in, int x, int y, int w, int h, int r) {
        // An array draws rings, and a single colour draws one outline sized to stay inside w x h.
        // Any other value, or a missing key, draws nothing.
        Object v = UIManager.get(key);
        if (v instanceof Color[]) {
            paintGradientBorder(g, (Color[]) v, in, x, y, w, h, r);
        } else if (v instanceof Color) {
            drawRoundedBorder(g, (Color) v, x, y, w - 1, h - 1, r);
        }
    }

    public static void paintTopEdge(Graphics2D g, JRootPane rp, int x, int y, int w, int r) {
        g.setColor(withAlpha(Color.WHITE, 90));
        // The line is inset r/2 at each end so the translucent white stays clear of the rounded
        // corners: x=0, w=100, r=8 spans 4 to 96.
        g.drawLine(x + r / 2, y, x + w - r / 2, y);
    }

    public static void paintBackground(Graphics g, AbstractButton b, int x, int y, int w, int h) {
        Object s = saveState(g);
        g.setColor(b.getBackground());
        // An antialiased fill with arc 8 in the button's background; the colour stays set on g.
        g.fillRoundRect(x, y, w, h, 8, 8);
        restoreState(g, s);
    }

    public static void paintButton(Graphics g, AbstractButton b, Color color) {
        Object s = saveState(g);
        // The outline is getOutline's, one pixel smaller than the button so the stroke stays
        // inside it. g must be a Graphics2D, or the cast below throws.
        g.setColor(color);
        ((Graphics2D) g).draw(getOutline(b));
        restoreState(g, s);
    }

    public static void paintHighlight(Graphics g, JComponent c, int x, int y, int w, int h, Color color) {
        Object s = saveState(g);
        // A null colour falls back to the list selection background.
        g.setColor(color != null ? color : getColor("List.selectionBackground"));
        g.fillRoundRect(x, y, w, h, 6, 6);
        restoreState(g, s);
    }

    public static void paintThemeBackground(Graphics g, JComponent c) {
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    public static void paintOverlay(Graphics g, JTextComponent c) {
        // Only a disabled component is washed out: its background at alpha 100 of 255, about 39
        // percent, is laid over what was already painted.
        if (!c.isEnabled()) {
            g.setColor(withAlpha(c.getBackground(), 100));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    public static void paintDecoration(Graphics2D g, JComponent c, int x, int y) {
        g.setColor(getColor("controlShadow"));
        // A horizontal line y rows above the second-to-last row, indented x at both ends: height
        // 24 and y=0 draw on row 22.
        g.drawLine(x, c.getHeight() - 2 - y, c.getWidth() - 1 - x, c.getHeight() - 2 - y);
    }

    public static void paintEditBevel(Graphics2D g, JComponent c, int margin, int y) {
        g.setColor(getColor("controlShadow"));
        // The line marks off a square of the component's height at the right, plus margin. Width
        // 120, height 24 and margin 2 put it at column 94, running from y+2 to row 21.
        int x = c.getWidth() - c.getHeight() - margin;
        g.drawLine(x, y + 2, x, c.getHeight() - 3);
    }

    /** A small triangle at (x, y) marking an editable cell. */
    public static void paintEditMarker(Graphics g, JComponent c, int x, int y, int size) {
        g.setColor(c.getForeground());
        // A downward triangle. Size 8 at (x, y) has its top edge from x-4 to x+4 at y-2 and its
        // tip at (x, y+2); integer division rounds odd sizes down.
        g.fillPolygon(new int[] {x - size / 2, x + size / 2, x}, new int[] {y - size / 4, y - size / 4, y + size / 4}, 3);
    }

    public static void paintFiller(Graphics g, JTable table, Rectangle r) {
        g.setColor(table.getBackground());
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    public static void paintTableBackground(Graphics g, JTable table, Rectangle r) {
        paintFiller(g, table, r);
    }

    public static void paintTableArea(Graphics2D g, JTable table, Shape area) {
        g.setColor(table.getBackground());
        g.fill(area);
    }

    public static void paintSpinnerArrows(Graphics2D g, JSpinner spinner, int x, int y, int w, int h, int r) {
        g.setColor(getColor("controlShadow"));
        // The same divider as paintEditBevel without a margin: column x+w-h marks off an h-wide
        // square at the right.
        int ax = x + w - h;
        g.drawLine(ax, y + 2, ax, y + h - 3);
    }

    // ---------------------------------------------------- highlights

    /** Adds the range [index0, index1) with its colour to the label's highlighter. */
    public static void addHighlight(JComponent label, int index0, int index1, Color color) {
        // The highlighter lives in the label's client property and is created on first use, so
        // repeated calls add ranges to one object. Any other kind of value under HIGHLIGHTS_KEY
        // makes the cast throw.
        com.nokia.widgets.labels.highlight.Highlighter ranges =
                (com.nokia.widgets.labels.highlight.Highlighter) label.getClientProperty(HIGHLIGHTS_KEY);
        if (ranges == null) {
            ranges = new com.nokia.widgets.labels.highlight.Highlighter();
            label.putClientProperty(HIGHLIGHTS_KEY, ranges);
        }
        ranges.addHighlight(index0, index1, color);
    }

    public static void highlightText(JLabel label, int index0, int index1, Color color) {
        addHighlight(label, index0, index1, color);
    }

    public static void paintLabelHighlight(JLabel label, int index0, int index1, Color color) {
        addHighlight(label, index0, index1, color);
    }

    public static void applyTextStyle(JLabel label, String style) {
        label.putClientProperty("LafUtil.textStyle", style);
    }

    public static void resetTextStyle(JLabel label) {
        // With both properties removed, the next addHighlight starts a new, empty highlighter.
        label.putClientProperty("LafUtil.textStyle", null);
        label.putClientProperty(HIGHLIGHTS_KEY, null);
    }

    // ------------------------------------------------------ queries

    public static boolean isVisible(Component c) {
        // A null component counts as not visible.
        return c != null && c.isVisible();
    }

    public static boolean isScrollBarVisible(Component c) {
        return isVisible(c);
    }

    public static boolean isDisplayed(JTableHeader header) {
        // Unlike isVisible, isShowing also requires every ancestor to be visible and the component
        // to be on screen.
        return header != null && header.isShowing();
    }

    public static boolean isDisabledHeader(JTableHeader header) {
        return header != null && !header.isEnabled();
    }

    public static boolean isInTable(Component c) {
        return c != null && SwingUtilities.getAncestorOfClass(JTable.class, c) != null;
    }

    public static boolean isUndecorated(JComponent c) {
        return c.getBorder() == null;
    }

    public static boolean isBordered(JComponent c) {
        // A button answers by isBorderPainted, so a button with a border but painting turned off
        // counts as unbordered. Other components need a non-null border.
        return c instanceof AbstractButton ? ((AbstractButton) c).isBorderPainted() : c.getBorder() != null;
    }

    public static boolean isActive(AbstractButton b) {
        ButtonModel m = b.getModel();
        // Any one of rollover, pressed or selected makes the button active.
        return m.isRollover() || m.isPressed() || m.isSelected();
    }

    public static boolean isSelectedButton(AbstractButton b) {
        return b.getModel().isSelected();
    }

    public static boolean isMarkedSelected(AbstractButton b) {
        return b.isSelected() && !b.getModel().isPressed();
    }

    public static boolean isHighlighted(JTable table) {
        return table.isFocusOwner();
    }

    public static boolean hasFocus(Component c) {
        // An editable combo box also counts as focused when its editor component owns the focus.
        return c != null && (c.isFocusOwner()
                || (c instanceof JComboBox && ((JComboBox<?>) c).getEditor().getEditorComponent().isFocusOwner()));
    }

    public static boolean isCompact(JComponent c) {
        // A height of 0, as before layout, is not compact; heights from 1 to 19 pixels are.
        return c.getHeight() > 0 && c.getHeight() < 20;
    }

    public static boolean isReversed(JComponent c) {
        return !c.getComponentOrientation().isLeftToRight();
    }

    public static boolean isRightToLeft(Component c) {
        return !c.getComponentOrientation().isLeftToRight();
    }

    public static boolean isNativeDecorated(JRootPane rp) {
        // NONE means the root pane paints no window decoration of its own.
        return rp.getWindowDecorationStyle() == JRootPane.NONE;
    }

    public static boolean isReplaceableBorder(Border b) {
        // A null border or a UIResource one may be replaced by the look and feel; a border the
        // application set is kept.
        return b == null || b instanceof UIResource;
    }

    public static boolean paintsDisabledBackground(JTable table) {
        return table.isOpaque();
    }

    public static boolean isTipSuppressed(Component c) {
        return !c.isEnabled() || !c.isShowing();
    }

    /** True when a mouse handler of c should leave the event alone: c is disabled, the button is not the left one, or the event is consumed. */
    public static boolean isEventOn(MouseEvent e, Component c) {
        // A null component also returns true, so callers can return early without their own null
        // check.
        return c == null || !c.isEnabled() || !SwingUtilities.isLeftMouseButton(e) || e.isConsumed();
    }

    /** True when the menu shortcut key (Ctrl, or Command on a Mac) is held: the click toggles the selection. */
    public static boolean isToggleEvent(MouseEvent e) {
        // The extended modifier masks are tested, and either key alone is enough.
        return (e.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK)) != 0;
    }

    public static boolean needsCaretShift(JTextField field) {
        // Any other alignment, such as CENTER, RIGHT or TRAILING, returns true.
        return field.getHorizontalAlignment() != JTextField.LEADING && field.getHorizontalAlignment() != JTextField.LEFT;
    }

    // ------------------------------------------------- installation

    public static void installButtonDefaults(AbstractButton b) {
        b.setRolloverEnabled(true);
        b.setOpaque(false);
    }

    public static void installButtonProperties(AbstractButton b, String prefix) {
        installButtonDefaults(b);
        // The key is prefix followed directly by "margin", so the prefix "Button." reads
        // Button.margin.
        Object margin = UIManager.get(prefix + "margin");
        // The margin is replaced only when it is unset or a UIResource, so an application margin
        // survives; a value that is not an Insets is ignored.
        if (margin instanceof Insets && (b.getMargin() == null || b.getMargin() instanceof UIResource)) {
            b.setMargin((Insets) margin);
        }
    }

    public static void prepareButton(AbstractButton b) {
        installButtonDefaults(b);
    }

    public static void styleButton(JButton b) {
        // Makes a flat button: no painted border, no filled content area, and it never takes
        // focus.
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        b.setFocusable(false);
    }

    public static void applyButtonProperty(AbstractButton b, String key) {
        b.putClientProperty(key, Boolean.TRUE);
    }

    public static void applyMenuStyle(JMenuItem item) {
        item.setRolloverEnabled(true);
    }

    public static void refreshMenuItem(JMenuItem item) {
        item.revalidate();
        item.repaint();
    }

    public static void refreshWindow(Window w) {
        // invalidate comes first because validate on a container that is already valid returns at
        // once and would skip the new layout.
        w.invalidate();
        w.validate();
        w.repaint();
    }

    public static void applyDefaults(JTextComponent c) {
        if (c.getMargin() == null || c.getMargin() instanceof UIResource) {
            // As an InsetsUIResource, the margin stays replaceable under the same guard next time,
            // while an application margin is left alone.
            c.setMargin(new javax.swing.plaf.InsetsUIResource(2, 4, 2, 4));
        }
    }

    public static void installKeyboardBindings(JTextComponent c) {
        // getInputMap() returns the component's own WHEN_FOCUSED map, so the ctrl A binding
        // affects only c.
        javax.swing.InputMap map = c.getInputMap();
        map.put(javax.swing.KeyStroke.getKeyStroke("ctrl A"), javax.swing.text.DefaultEditorKit.selectAllAction);
    }

    public static void markClickable(Component c) {
        if (c instanceof JComponent) {
            ((JComponent) c).putClientProperty(CLICKABLE_KEY, Boolean.TRUE);
        }
        // Sets the hand cursor; clearClickable's setCursor(null) makes c inherit its parent's
        // cursor again.
        c.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    public static void clearClickable(Component c) {
        if (c instanceof JComponent) {
            ((JComponent) c).putClientProperty(CLICKABLE_KEY, null);
        }
        c.setCursor(null);
    }

    public static void setEditableHint(JTable table) {
        // Only puts the marker property on the table; nothing here reads it.
        table.putClientProperty(EDITABLE_HINT_KEY, Boolean.TRUE);
    }

    public static void clearEditableHint(JTable table) {
        table.putClientProperty(EDITABLE_HINT_KEY, null);
    }
}

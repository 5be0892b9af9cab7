/*
 * Paints the frame of an InfoTip, which is a skinned image drawn by LafUtil.paintBorderImage, plus
 * a filled triangular arrow pointing toward the invoking component. Both the reported insets and
 * the painting depend on where the tip's pointer point lies relative to its anchor point. A
 * pointer above the tip enlarges the top inset and shifts the frame down to make room for an up
 * arrow. A pointer below the tip shortens the frame for a down arrow. Components that are not
 * InfoTips get a frame from a different image key and no arrow. The image and color keys are built
 * once at class load by XOR-decoding into a static array.
 */
package com.nokia.widgets.infotip;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.GeneralPath;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.nokia.laf.util.LafUtil;

public class InfoTipBorder extends AbstractBorder {

    public static final int TOP = 0;

    public static final int BOTTOM = 1;

    /**
     * Fixed slice sizes handed to paintBorderImage and used for the frame shifts in paintBorder.
     * Its top stays 4 even when getBorderInsets reports 8.
     */
    private Insets insets = new Insets(4, 7, 7, 7);

    /**
     * Index 0 is a UIManager key for an arrow Color[], index 1 is the frame image key for other
     * components, and index 2 is the frame image key for InfoTips.
     */
    private static final String[] strings;

    /**
     * Full base width of the arrow in pixels. Each triangle spans position - 9 to position + 9.
     */
    private static final int ARROW_WIDTH = 18;

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // All four fields are overwritten, so an Insets object reused by the caller carries no old
        // values over.
        insets.bottom = 7;
        insets.right = 7;
        insets.left = 7;
        insets.top = 4;

        if (c instanceof InfoTip) {
            InfoTip tip = (InfoTip) c;
            boolean aboveInvoker = isPointerAbove(tip);
            if (aboveInvoker) {
                // Doubling the top from 4 to 8 reserves the strip in which paintArrow draws the
                // TOP triangle.
                insets.top = 8;
            }
        }
        return insets;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g;
        int shapeX = x;
        int shapeY = y;
        int shapeWidth = width;
        int shapeHeight = height;

        if (!(c instanceof InfoTip)) {
            // The last argument, 14, is the same one passed on every paint path.
            LafUtil.paintBorderImage(g2, strings[1], insets, shapeX, shapeY, shapeWidth, shapeHeight, 14);
            return;
        } else {
            InfoTip tip = (InfoTip) c;
            boolean aboveInvoker = isPointerAbove(tip);
            boolean belowInvoker = isPointerBelow(tip);
            // With a pointer below, the frame loses 7 pixels at the bottom for the down arrow.
            // When InfoTip.flag is true, control falls through to the shared paint below, which
            // can also apply the above-pointer shift.
            if (belowInvoker) {
                shapeHeight = shapeHeight - insets.bottom;
                if (InfoTip.flag) {
                } else {
                    LafUtil.paintBorderImage(g2, strings[2], insets, shapeX, shapeY, shapeWidth, shapeHeight,
                            14);
                    paintArrows(g2, tip, aboveInvoker, belowInvoker);
                    return;
                }
            }
            if (aboveInvoker) {
                // Example: y = 0 and height = 100 give a frame from y = 4 with height 96, leaving
                // the top strip to the arrow.
                shapeY = shapeY + insets.top;
                shapeHeight = shapeHeight - insets.top;
            }
            LafUtil.paintBorderImage(g2, strings[2], insets, shapeX, shapeY, shapeWidth, shapeHeight, 14);
            paintArrows(g2, tip, aboveInvoker, belowInvoker);
        }
    }

    /**
     * The pointer must lie past the tip's bottom edge (anchor y plus tip height) and strictly
     * inside its horizontal span. Example: anchor (10, 20), tip 100x50, pointer (50, 80): 80 > 70
     * and 10 < 50 < 110, so the result is true.
     */
    private boolean isPointerBelow(InfoTip tip) {
        Point pointerPoint = tip.getPointerPoint();
        Point anchorPoint = tip.getAnchorPoint();
        if (pointerPoint.y > anchorPoint.y + tip.getHeight()
                && pointerPoint.x > anchorPoint.x
                && pointerPoint.x < anchorPoint.x + tip.getWidth()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same strict x test as isPointerBelow, but needs the pointer y strictly above the
     * anchor y. For a tip of non-negative height, this and isPointerBelow cannot both be true.
     */
    private boolean isPointerAbove(InfoTip tip) {
        Point pointerPoint = tip.getPointerPoint();
        Point anchorPoint = tip.getAnchorPoint();
        if (pointerPoint.y < anchorPoint.y && pointerPoint.x > anchorPoint.x
                && pointerPoint.x < anchorPoint.x + tip.getWidth()) {
            return true;
        } else {
            return false;
        }
    }

    // arrows pointing to the invoker
    protected void paintArrows(Graphics2D g2, InfoTip tip, boolean aboveInvoker,
                               boolean belowInvoker) {
        boolean flag = InfoTip.flag;
        // Computed once and shared by both arrows, so the up and down triangles line up on the
        // same x.
        int position = arrowX(tip);

        // The TOP arrow alone ends the method unless InfoTip.flag is set.
        if (aboveInvoker) {
            paintArrow(g2, tip, tip.getInsets(), position, TOP);
            if (!flag) {
                return;
            }
        }
        if (belowInvoker) {
            // A BOTTOM arrow also needs the invoker to be narrower than the tip and to sit below
            // the tip's bottom on screen. getLocationOnScreen throws
            // IllegalComponentStateException if a component is not showing.
            if (tip.getInvoker().getWidth() < tip.getWidth()
                    && tip.getInvoker().getLocationOnScreen().getY() > (tip.getLocationOnScreen().getY() + tip
                            .getHeight())) {
                paintArrow(g2, tip, tip.getInsets(), position, BOTTOM);
            }
        }
    }

    /**
     * Returns an x in tip coordinates by one of three rules: an explicit offset in invoker
     * coordinates is converted; for an invoker wider than the tip, the pointer x is converted as
     * an invoker coordinate; otherwise the arrow is centered on the invoker. Example for the last
     * rule: anchor x = -20 and invoker width 60 give 20 + 30 = 50.
     */
    private int arrowX(InfoTip tip) {
        Integer arrowOffset = tip.getArrowOffset();
        Component invoker = tip.getInvoker();
        Point arrowPosition;
        if (arrowOffset != null) {
            arrowPosition = new Point(arrowOffset.intValue(), 0);
            arrowPosition = SwingUtilities.convertPoint(invoker, arrowPosition, tip);
            return arrowPosition.x;
        }
        // Invoker is wider than the tip, so place the arrow at the pointer
        if (invoker.getWidth() > tip.getWidth()) {
            double rawPointerX = tip.getPointerPoint().getX();
            arrowPosition = new Point((int) rawPointerX, 0);
            arrowPosition = SwingUtilities.convertPoint(invoker, arrowPosition, tip);
            return arrowPosition.x;
        } else
        // Center the arrow on the invoker
        {
            return -tip.getAnchorPoint().x + invoker.getWidth() / 2;
        }
    }

    private void paintArrow(Graphics2D g2, InfoTip tip, Insets insets, int position, int orientation) {
        boolean flag = InfoTip.flag;
        int arrowX = position;
        // Graphics state is saved here and restored at the end. The color is also restored on its
        // own before that.
        Object saved = LafUtil.saveState(g2);
        GeneralPath path = new GeneralPath();
        int arrowWidth = ARROW_WIDTH;
        // The do/while(false) is a breakable block. For TOP without the flag, break skips the
        // bottom triangle; for TOP with the flag, both triangles go into one path.
        do {
            if (orientation == TOP) {
                // The up arrow's apex is one pixel above the border, and its base is at insets.top
                // + 1, so it overlaps the frame edge.
                path.moveTo(arrowX, -1);
                path.lineTo(arrowX - arrowWidth / 2, insets.top + 1);
                path.lineTo(arrowX + arrowWidth / 2, insets.top + 1);
                if (!flag) {
                    break;
                }
            }
            // Example: tip height 60 and bottom inset 7 put the apex at y 60 and the base at y 53.
            int triangleY = tip.getHeight() - insets.bottom + 7;
            path.moveTo(arrowX, triangleY);
            path.lineTo(arrowX - arrowWidth / 2, triangleY - 7);
            path.lineTo(arrowX + arrowWidth / 2, triangleY - 7);
        } while (false);
        Color color = g2.getColor();

        // For a custom background, the fill comes from the UIManager array, with index 0 for TOP
        // and 1 for BOTTOM, so the array needs at least two entries. When InfoTip.flag is set, the
        // tip background replaces that color.
        if (LafUtil.isCustomBackground(tip.getBackground())) {
            Color[] colors = (Color[]) UIManager.get(strings[0]);
            g2.setColor(colors[orientation == TOP ? TOP : BOTTOM]);

            if (flag) {
                g2.setColor(tip.getBackground());
            }
        } else {
            g2.setColor(tip.getBackground());
        }
        g2.fill(path);
        g2.setColor(color);

        LafUtil.restoreState(g2, saved);
    }

    /** XORs each character with a rotating five-value key. */
    private static String decode(String s) {
        // The key cycles 17, 29, 14, 65, 126 by index mod 5. XOR is its own inverse, so the same
        // routine also encodes. The result is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs once at class load, before any paint call reads strings.
        String[] rawData = new String[3];
        rawData[0] = decode("_rz(\030x~o5\027~s #\037rvi3\021dsj\002\021}r|2");
        rawData[1] = decode("_rz(\030x~o5\027~s 2\026pya6=~qa3\015");
        rawData[2] = decode("S|b-\021~s #\021cyk3=~qa3\015");
        strings = rawData;
    }
    // "Notification.backgroundColors", "Notification.shadowColors", "Balloon.borderColors"

}

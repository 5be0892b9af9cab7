/*
 * Draws the rounded top of a tab and its side edges for a custom tabbed-pane look. tabShape builds
 * an open, three-sided outline with curved corners for the given tab placement, translated to the
 * tab's position. paintTab clips to an 8-pixel strip and fills and outlines that shape through
 * GradientUtil. It then adds a highlight line, semi-transparent corner pixels and the vertical
 * side lines below the strip, with colors from UIManager keys held in lookupStrings.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class TabPainter {

    public static Shape tabShape(int tabPlacement, int x, int y, int width, int height) {
        GeneralPath path = new GeneralPath();
        // Corners use half of this size; e.g. a palette corner size of 4 gives 6, so the curves
        // span 3 pixels and the top edge of a TOP tab runs from x 4 to width - 5.
        int cornerSize = Palette.getCornerSize() + 2;
        switch (tabPlacement) {
            case JTabbedPane.TOP:
                // The path leaves the side toward the content open, so it outlines only three
                // sides.
                path.moveTo(0, height - 1);
                path.lineTo(0, (cornerSize / 2) + 1);
                path.quadTo(0, 0, (cornerSize / 2) + 1, 0);
                path.lineTo(width - (cornerSize / 2) - 2, 0);
                path.quadTo(width - 1, 0, width - 1, (cornerSize / 2) + 1);
                path.lineTo(width - 1, height - 1);
                path.transform(AffineTransform.getTranslateInstance(x, y));
                break;
            case JTabbedPane.BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(0, height - (cornerSize / 2) - 1);
                path.quadTo(0, height - 1, (cornerSize / 2) + 1, height - 1);
                path.lineTo(width - (cornerSize / 2) - 2, height - 1);
                path.quadTo(width - 1, height - 1, width - 1, height - (cornerSize / 2) - 1);
                path.lineTo(width - 1, 0);
                path.transform(AffineTransform.getTranslateInstance(x, y));
                break;
            case JTabbedPane.LEFT:
                path.moveTo(width - 1, 0);
                path.lineTo((cornerSize / 2), 0);
                path.quadTo(0, 0, 0, (cornerSize / 2));
                path.lineTo(0, height - (cornerSize / 2));
                path.quadTo(0, height - 1, (cornerSize / 2), height - 1);
                path.lineTo(width - 1, height - 1);
                path.transform(AffineTransform.getTranslateInstance(x, y));
                break;
            case JTabbedPane.RIGHT:
                path.moveTo(0, 0);
                path.lineTo(width - (cornerSize / 2), 0);
                path.quadTo(width - 1, 0, width - 1, (cornerSize / 2));
                path.lineTo(width - 1, height - (cornerSize / 2));
                path.quadTo(width - 1, height - 1, width - 1 - (cornerSize / 2), height - 1);
                path.lineTo(0, height - 1);
                path.transform(AffineTransform.getTranslateInstance(x, y));
                break;
            // Any other placement gives an empty path.
            default:
                path.transform(AffineTransform.getTranslateInstance(x, y));
                break;
        }
        return path;
    }

    public static void paintTab(JComponent c, int tabPlacement, Graphics2D g2d, int x, int y,
            int width, int height, boolean isSelected, Color tabBackground) {
        Color borderColor = UIManager.getColor(lookupStrings[5]);
        Shape clipShape = g2d.getClip();
        // The shape is one pixel taller than the clip strip, so its open end falls outside the
        // clip and only the rounded top is painted.
        int scale = 8;
        g2d.clipRect(x, y, width, scale);
        Shape shape = TabPainter.tabShape(tabPlacement, x, y, width, scale + 1);
        GradientUtil.paintRoundedShape(c, g2d,
                new Color[] {borderColor, isSelected ? tabBackground : UIManager.getColor(lookupStrings[4])},
                shape);
        // Restores the caller's clip before drawing the remaining lines.
        g2d.setClip(clipShape);
        g2d.setColor(UIManager.getColor(lookupStrings[0]));
        // A highlight line one pixel below the top edge, inset 4 pixels from each side.
        g2d.drawLine(x + 4, y + 1, x + width - 5, y + 1);
        int alpha = 110;
        // Entries 2, 3 and 5 decode from identical literals, so these corner pixels use the
        // shape's border color, first at alpha 110 and then at alpha 200.
        g2d.setColor(LafUtil.getColor(lookupStrings[3], alpha));
        g2d.drawLine(x + 3, y + 2, x + 3, y + 2);
        g2d.drawLine(x + width - 4, y + 2, x + width - 4, y + 2);
        alpha = 200;
        g2d.setColor(LafUtil.getColor(lookupStrings[2], alpha));
        g2d.drawLine(x + 4, y + 1, x + 4, y + 1);
        g2d.drawLine(x + width - 5, y + 1, x + width - 5, y + 1);
        // Below the strip, the side lines continue in the tab background when the tab is selected,
        // otherwise in the color for entry 1.
        g2d.setColor(isSelected ? tabBackground :
            UIManager.getColor(lookupStrings[1]));
        g2d.drawLine(x, y + scale, x, y + height - 1);
        g2d.drawLine(x + width - 1, y + scale, x + width - 1, y + height - 1);
    }

    private final static String[] lookupStrings = new String[] {
            decodeKey("h\023\031\037iX\"\032\023i\022\032\022\032dP\033\034\025x"),
            decodeKey("h\023\031\037iX\"\032\023i\022\001\023\034hS\005"),
            decodeKey("h\023\031SnS\000\037\030~\177\035\027\022~"),
            decodeKey("h\023\031SnS\000\037\030~\177\035\027\022~"),
            decodeKey("h\023\031\037iX\"\032\023i\022\007\025\016iP\027\030\011iX0\032\036g[\000\024\010bX"),
            decodeKey("h\023\031SnS\000\037\030~\177\035\027\022~")
    };
    // "TabbedPane.highlight", "TabbedPane.shadow", "Tab.borderColor", "Tab.borderColor", "TabbedPane.unselectedBackground", "Tab.borderColor"

    // Keys are stored XOR-masked with a repeating five-value mask
    private static String decodeKey(String encoded) {
        // Each char is XORed with a mask chosen by its index modulo 5 (index 6 uses mask 114); the
        // keys are decoded once when the class loads and interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 123;
                    break;
                case 3:
                    mask = 125;
                    break;
                default:
                    mask = 12;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}

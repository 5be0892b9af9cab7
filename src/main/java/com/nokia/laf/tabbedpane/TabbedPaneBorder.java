/*
 * Paints the rounded frame around a tabbed pane's content area, with insets of 0 on top and 4 on
 * the other sides. It first fills two rounded strips near the top and bottom edges with the
 * component's background. It then draws the rounded outline in colours taken from UIManager,
 * bracketing all drawing with a save and restore of the graphics state.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.borders.AbstractInsetsBorder;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The border painted around the content of a tabbed pane.
 */
public class TabbedPaneBorder extends AbstractInsetsBorder{

    /**
     * The key is computed once at class load; the UIManager value under it is cast to Color[] on
     * every paint.
     */
    private static final String colorsKey = decode("s#xXOC\022{TO\0111r[NH5YUFH0i");
    // "TabbedPane.shadowColors"

    public TabbedPaneBorder() {
        super(new Insets(0, 4, 4, 4));
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        javax.swing.JComponent comp = null;
        // The state saved here is restored after the outline is drawn, so the rounded shapes leave
        // no lasting change to g.
        java.lang.Object savedState = LafUtil.saveState(g);
        // c must be a JComponent, or the cast throws ClassCastException.
        int arcScheme = Palette.getArcScheme((comp = (javax.swing.JComponent) c));
        comp = (javax.swing.JComponent) c;
        java.awt.Graphics2D g2d = (java.awt.Graphics2D) g;
        java.awt.Color color = g2d.getColor();
        g2d.setColor(c.getBackground());
        // Top strip: starts 4 px in and 1 px down, is 9 px tall, and is rounded toward SOUTH; with
        // width 200 it spans x+4 to x+197.
        g2d.fill(LafUtil.createRoundedShape(comp, x + 4, y + 1, width - 7, 9, arcScheme, SwingConstants.SOUTH));
        // Bottom strip: 12 px tall and ending 3 px above the bottom edge; with height 100 it
        // covers y+85 to y+97.
        g2d.fill(LafUtil.createRoundedShape(comp, x + 4, (y + height) - 12 - 3, width - 7, 12, arcScheme, SwingConstants.NORTH));
        LafUtil.paintRoundedBorder(g2d, (java.awt.Color[]) UIManager.get(colorsKey), new Insets(1, 4, 4, 4), x, y, width, height, arcScheme);
        LafUtil.restoreState(g, savedState);
        // The colour read before painting is set back explicitly after the saved state is
        // restored.
        g2d.setColor(color);
    }

    // Decodes an obfuscated key string.
    private static String decode(String encoded) {
        // Each character is XORed with one of five fixed keys chosen by its position mod 5;
        // applying the same method again gives back the input, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

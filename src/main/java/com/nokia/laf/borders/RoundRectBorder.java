package com.nokia.laf.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import com.nokia.laf.util.LafUtil;

import javax.swing.UIManager;

/**
 * Implements the paintBorder method to draw a round rectangle around
 * a component.
 */
public class RoundRectBorder extends AbstractInsetsBorder {

    private static final String[] uiKeys;
    
    /**
     * Constructs the border.
     */
    public RoundRectBorder() {
        super(2, 3, 5, 4);
    }
    
    /**
     * Paints the round rectangle border.
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        
        Color savedColor = g.getColor();
        Object renderingSettings = LafUtil.saveState(g);
        
        // Draw outer round rect:
        g.setColor(UIManager.getColor(uiKeys[0]));
        ((Graphics2D)g).drawRoundRect(x + 2, y + 1, w - 6, h - 6, 6, 6);
        
        // Draw inner round rect:
        Color[] colors = (Color[])UIManager.get(uiKeys[1]);
        Insets insets = new Insets(1, 2, 4, 3); // Do not use getBorderInsets, since these insets are different
        LafUtil.paintGradientBorder((Graphics2D)g, colors, insets, x, y, w, h, 6);
        
        LafUtil.restoreState(g, renderingSettings);
        g.setColor(savedColor);
    }

    /**
     * Decodes an encoded UI key.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 38;
                break;

            case 1:
                mask = 117;
                break;

            case 2:
                mask = 80;
                break;

            case 3:
                mask = 112;
                break;

            default:
                mask = 54;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    static {
        String[] keys = new String[2];
        keys[0] = decode("r\032?\034bO\005~\022YT\0215\002uI\031?\002");
        keys[1] = decode("d\024<\034YI\033~\022WE\0367\002YS\03343YJ\032\"\003");
        uiKeys = keys;
    }
    // "ToolTip.borderColor", "Balloon.backgroundColors"
}

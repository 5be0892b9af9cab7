/*
 * Picks a border for scroll panes and other components by their context. A component whose parent
 * is a JSplitPane is handed, for both insets and painting, to the nested BottomEdgeBorder. A
 * scroll pane viewing a JTable without a header gets a 1-pixel top inset and only a single divider
 * line. A scroll pane viewing a disabled table gets no painting at all, and everything else uses
 * the superclass insets and LafUtil's rounded border. getBorderInsets and paintBorder test these
 * cases in a different order: the split-pane parent wins in painting, while the headerless-table
 * rule wins in insets. The key, the shared nested border and the arc size are static and set once
 * at class load.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class ScrollPaneBorder2 extends AbstractInsetsBorder {

    /**
     * Decoded UIManager key for the color of the single line drawn over a headerless table.
     */
    private final static String lineKey;
    /**
     * One shared BottomEdgeBorder used for every component inside a split pane; assigned once in
     * the static block.
     */
    private static Border splitPaneBorder;
    /**
     * Corner arc read from Palette once at class load and fixed from then on.
     */
    private static final int arcSize;
    
    public ScrollPaneBorder2() {
        // Insets of 2 on each side, used when no special case in getBorderInsets applies.
        super(2, 2, 2, 2);
    }
    
    /**
     * Returns the insets of the border.
     * 
     * @param c
     *            the component for which this border insets value applies
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * Reinitializes the <code>insets</code> parameter with this
     * Border's current Insets.
     * @param c
     *            the component for which this border insets value applies
     */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // A headerless table in a scroll pane needs room only for the one divider line at the top,
        // so every other side is 0.
        if(c instanceof JScrollPane) {
            JScrollPane sp = (JScrollPane)c;
            Component view = sp.getViewport().getView(); 
            if(view instanceof JTable) {
                JTable table = (JTable) view;
                if (!ComponentUtil.isTableWithHeader(table)) {
                    insets.top = 1;
                    insets.left = insets.right = insets.bottom = 0;
                    return insets;
                }
            }
        }
        // Inside a split pane the nested border's insets are copied field by field into the
        // caller's object, keeping the rule that the passed Insets is the one filled and returned.
        if (c.getParent() instanceof JSplitPane) {
            Insets borderInsets = splitPaneBorder.getBorderInsets(c);
            insets.top = borderInsets.top;
            insets.left = borderInsets.left;
            insets.right = borderInsets.right;
            insets.bottom = borderInsets.bottom;
            return insets;
        }

        // Otherwise the superclass fills the insets from the constructor values.
        return super.getBorderInsets(c, insets);
    }

    /**
     * Paints the round rectangle border.
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // Checked before the table cases, so a table scroll pane inside a split pane still gets
        // the bottom-edge border.
        if (c.getParent() instanceof JSplitPane) {
            splitPaneBorder.paintBorder(c, g, x, y, w, h);
            return;
        }
        if(c instanceof JScrollPane) {
            JScrollPane sp = (JScrollPane)c;
            Component view = sp.getViewport().getView(); 
            if(view instanceof JTable) {
                JTable table = (JTable) view;
                
                // A scroll pane around a disabled table paints nothing, though its insets are left
                // unchanged.
                if(!table.isEnabled()) {
                    return;
                }

                // Use special border for tables without header
                if (!ComponentUtil.isTableWithHeader(table)) {
                    // Draws only a horizontal line across the top, 5 pixels in from the left and 7
                    // from the right; e.g. with x=0 and w=200 it runs from 5 to 193.
                    g.setColor(UIManager.getColor(lineKey));
                    g.drawLine(x+5, y, x+w-7, y);

                    return;
                }
            }
        }
        
        // The insets are recomputed for this component, so the rounded border matches the space
        // that layout reserved.
        LafUtil.paintRoundedBorder(c, g, x, y, w, h, getBorderInsets(c), arcSize);
    }

    /**
     * Decodes an encoded UI key.
     */
    private static String decode(String s) {
        // Same position-cycled XOR scheme as the other borders, with this class's own five masks;
        // the output is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 116;
                break;

            case 1:
                mask = 122;
                break;

            case 2:
                mask = 98;
                break;

            case 3:
                mask = 107;
                break;

            default:
                mask = 8;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    static {
        // arcSize is assigned after the nested border is constructed, which works because that
        // border reads arcSize only when painting.
        lineKey = decode(" \033\000\007m<\037\003\017m\006T\006\002~\035\036\007\031K\033\026\015\031");
        // "TableHeader.dividerColor"
        splitPaneBorder = new BottomEdgeBorder();
        arcSize = Palette.getArcSize();
    }
    
    
    /**
     * Border for components in a split pane: no top inset, 2 at the sides and 5 at the bottom. It
     * paints a white rounded band over the bottom 8 pixels, then the gradient outline on top of
     * it.
     */
    private static class BottomEdgeBorder extends AbstractBorder {
        
        private final static String colorKey;
        
        public BottomEdgeBorder() {
        }

        @Override
        public Insets getBorderInsets(Component c, Insets insets) {
            insets.top = 0;
            insets.left = insets.right = 2;
            insets.bottom = 5;
            return insets;
        }
        
        @Override
        public Insets getBorderInsets(Component c) {
            return getBorderInsets(c, new Insets(0, 0, 0, 0));
        }
        
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int w,
                int h) {
            // Both gradient stops are the same white, so paintRoundedShape yields a solid white
            // fill.
            ColorUIResource ghostColor = WidgetLookAndFeel.getWhite();
            Color[] ghostColors = {ghostColor, ghostColor};
            Shape originalClip = g.getClip();
            // Clipping to the last 8 rows keeps the white fill from covering anything above the
            // bottom edge; the clip is restored before the outline is drawn.
            g.clipRect(x, y + h - 8, w, 8);
            // The shape starts 10 pixels above the bottom, is 7 high and is inset 3 on each side;
            // e.g. with x=0, y=0, w=50 and h=100 it spans x 3 to 47 and y 90 to 97.
            Shape shape = LafUtil.createRoundedShape((JComponent)c, x + 3, y + h - 1 - 8 - 1, w-6, 8-1, arcSize, SwingConstants.NORTH, false);
            
            GradientUtil.paintRoundedShape((JComponent)c, g, ghostColors, shape);
            
            g.setClip(originalClip);
            
            // Outline colors come from the key decoded in the static block; the 1/2/3/2 insets are
            // the same ones PanelBorder uses for its outline.
            Color[] colors = (Color[])UIManager.get(colorKey);
            LafUtil.paintGradientBorder((Graphics2D)g, colors, new Insets(1, 2, 3, 2), x, y, w, h, arcSize);
        }

        /**
         * Decodes an encoded UI key.
         */
        private static String decode(String s) {
            // Same XOR scheme as the outer class but with its own masks, so the two decoders are
            // not interchangeable.
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                case 0:
                    mask = 95;
                    break;

                case 1:
                    mask = 24;
                    break;

                case 2:
                    mask = 33;
                    break;

                case 3:
                    mask = 37;
                    break;

                default:
                    mask = 61;
                    break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            return new String(chars).intern();
        }
        
        static {
            // Decoded once, when BottomEdgeBorder is first loaded during the outer class's static
            // block.
            colorKey = decode("\017yO@QqkIDY0obJQ0jR");
            // "Panel.shadowColors"
        }
        
    }

}

/*
 * Paints a rounded border for panels and scroll panes. It first draws a gradient outline through
 * LafUtil, using the colors under uiKeys[2]. Only for a JPanel, or a scroll pane whose view is a
 * JPanel, it then adds two white highlight rows along the top. When the component is a panel, or a
 * scroll pane viewing a panel, button or tree, it also fills a rounded shape with the gradient
 * under uiKeys[1]. For panels and scroll panes viewing a panel or button it adds a one-pixel line
 * near the bottom in the uiKeys[0] color. The keys are decoded once in the static initializer and
 * shared by every instance.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Rounded gradient border for panels and scroll panes.
 */
public class PanelBorder extends AbstractBorder {
    
    /**
     * Decoded UIManager keys, filled by the static block at class load: by their use, index 0 is
     * the inner line color, 1 the fill gradient and 2 the outline colors.
     */
    private static final String[] uiKeys;
    /**
     * Insets handed to the gradient outline painter; they are smaller than the 3/4/5/4 insets this
     * border reports for layout.
     */
    private static final Insets panelInsets = new Insets(1, 2, 3, 2);
    
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fixed insets for every component: 3 at the top, 4 at each side and 5 at the bottom; the
        // caller's Insets object is overwritten and returned.
        insets.top = 3;
        insets.left = insets.right = 4;
        insets.bottom = 5;
        return insets;
    }
    
    @Override
    public Insets getBorderInsets(Component c) {
        // Allocates a fresh Insets so each caller gets its own object to keep.
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }
    
    /**
     * Paints the round rectangle border.
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        
        // One arc size drives both shapes: the outline uses one more and the fill one less, so the
        // fill's corners sit inside the outline's curve.
        final int arcSize = Palette.getArcSize();
        
        // Draw the gradient border
        LafUtil.paintGradientBorder((Graphics2D)g, uiKeys[2], panelInsets, x, y, w, h, arcSize + 1);
        
        paintTopEdge(c, g, w);
        
        if(hasTreeContent(c)) {
            // Rendering state is saved because the fill and the inner line change the Graphics; it
            // is restored whether or not the inner line is drawn.
            Object savedRenderingSettings = LafUtil.saveState(g);
            
            // The fill is built from the component's own size at offset (2,1), 5 pixels smaller on
            // each axis; e.g. a 100x60 panel gets a 95x55 shape.
            RoundRectangle2D.Double panelShape = new RoundRectangle2D.Double(2, 1, c.getWidth() - 5, c.getHeight() - 5, arcSize - 1, arcSize - 1);
            GradientUtil.paintRoundedShape((JComponent)c, g, uiKeys[1], panelShape);

            if(hasPanelContent(c)) {
                // Add simple inner border
                g.setColor(UIManager.getColor(uiKeys[0]));
                ((Graphics2D)g).drawLine(x + 7, h - 5, w - 9, h - 5);
            }
            LafUtil.restoreState(g, savedRenderingSettings);
        }
    }    

    /**
     * True for a JPanel, or for a JScrollPane whose viewport view is a JPanel or an
     * AbstractButton; a null view gives false.
     */
    private boolean hasPanelContent(Component c) {
        if(c instanceof JPanel) {
            return true;
        }   
        
        if(c instanceof JScrollPane) {
            Component view = ((JScrollPane)c).getViewport().getView();
            if(view instanceof JPanel || view instanceof AbstractButton ) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Same test as hasPanelContent but also accepts a JTree view, so trees get the gradient fill
     * without the inner bottom line.
     */
    private boolean hasTreeContent(Component c) {
        if(c instanceof JPanel) {
            return true;
        }   
        
        if(c instanceof JScrollPane) {
            Component view = ((JScrollPane)c).getViewport().getView();
            if(view instanceof JPanel || view instanceof AbstractButton || view instanceof JTree) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Draws white rows at y=1 (x 9 to w-10) and y=2 (x 8 to w-8), the lower one wider so both
     * follow the rounded top corners.
     */
    private void paintTopEdge(Component c, Graphics g, int w) {
		if (c instanceof JPanel || (c instanceof JScrollPane && (((JScrollPane)c).getViewport().getView() instanceof JPanel))) {
			g.setColor(WidgetLookAndFeel.getWhite());
			g.drawLine(9, 1, w - 10, 1);
			g.drawLine(8, 2, w - 8, 2);
		}
	}

    /**
     * Decodes an encoded UI key.
     */
    private static String decode(String s) {
        // Each character is XORed with one of five masks picked by its position modulo 5, and the
        // result is interned; running it again with the same masks gives back the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
            case 0:
                mask = 96;
                break;

            case 1:
                mask = 7;
                break;

            case 2:
                mask = 34;
                break;

            case 3:
                mask = 123;
                break;

            default:
                mask = 74;
                break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    
    static {
        // Runs once at class load, before any instance paints, so uiKeys is fully populated
        // whenever paintBorder reads it.
        String[] keys = new String[3];
        keys[0] = decode("0fL\036&NtG\013+\022fV\0248#hN\0248");
        keys[1] = decode("0fL\036&N`P\032.\011bL\017");
        keys[2] = decode("0fL\036&NtJ\032.\017pa\024&\017uQ");
        uiKeys = keys;
    }
    // "Panel.separatorColor", "Panel.gradient", "Panel.shadowColors"

}

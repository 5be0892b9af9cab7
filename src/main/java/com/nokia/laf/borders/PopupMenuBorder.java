/*
 * Paints the frame of a popup menu, or of any component that stores an invoker in a client
 * property, in three layers: an edge gradient, a shaded strip along the top and a highlight near
 * the bottom. paintBorder works out the invoker and whether the popup hangs from a top-level menu,
 * then passes both to the painters. When the popup is attached to its invoker, the edge gradient
 * is split so the strip under the invoker has no top edge. Graphics state is saved before painting
 * and restored afterward, so the painters may change clip and paint freely.
 */
package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Border used to draw JPopupMenu.
 *
 */
public class PopupMenuBorder extends AbstractInsetsBorder {


    public PopupMenuBorder() {
        // The bottom inset of 10 overlaps the highlight, which paintHighlight places between h-16
        // and h-4.
        super( new Insets( 5, 4, 10, 4 ) );
    }

    @Override
    public void paintBorder( Component c, Graphics g, int x, int y, int w, int h ) {
    	// Saved before any painting so the clip and paint changes made by the three painters are
    	// undone by restoreState at the end.
    	Object oldState = LafUtil.saveState( g );

        // The cast makes this border valid only on JComponents; any other Component throws
        // ClassCastException.
        JComponent jc = (JComponent)c;

        int cornerRadius = Palette.getCornerRadius( jc );
        Component invoker = getPopupInvoker( jc );
    	boolean main = isTopLevelMenuPopup( jc, invoker );
    	Insets dropInsets = new Insets( 1, 4, 5, 4 ); // insets passed to the edge gradient

    	Graphics2D g2 = (Graphics2D)g;
    	// Order matters: the edge gradient goes down first, and the shadow strip and highlight are
    	// filled on top of it.
    	paintAttachedEdge( g2, jc, invoker, x, y, w, h, cornerRadius, dropInsets, main );
        paintShadowShape( g2, jc, x, y, w, cornerRadius, main );
        paintHighlight( g2, jc, x, y, w, h, cornerRadius );
        LafUtil.restoreState( g, oldState );
    }

    /**
     * True only for a JPopupMenu whose invoker is a JMenu reporting isTopLevelMenu, i.e. a menu
     * sitting directly in a JMenuBar; submenus and non-popup components give false.
     */
    protected boolean isTopLevelMenuPopup( JComponent jc, Component invoker ) {
    	boolean main = false;
    	if ( jc instanceof JPopupMenu ) {
    		if ( ( invoker instanceof JMenu ) && ((JMenu)invoker).isTopLevelMenu() ) {
        		main = true;
        	}
    	}
    	return main;
    }

    /**
     * Non-popup components must store their invoker under the client property key strings[1]; with
     * no property this returns null, which paintAttachedEdge treats as unattached.
     */
    protected Component getPopupInvoker( JComponent jc ) {
    	if ( jc instanceof JPopupMenu ) {
        	return ((JPopupMenu)jc).getInvoker();
        }
        return (Component)jc.getClientProperty( strings[1] );
    }

    private void paintShadowShape( Graphics2D g2, JComponent jc, int x, int y,
            int w, int cornerRadius, boolean main ) {
        LafUtil.fillShape( jc, g2,
            createMenuShape( jc, x, y, w, cornerRadius, main ) );
    }

    private void paintHighlight( Graphics2D g2, JComponent jc, int x, int y, int w, int h, int cornerRadius ) {
        // The highlight is 12 px tall and starts 16 px above the bottom: for h = 100 it covers
        // y+84 to y+96, inset 4 px on the left and about 3 px on the right.
        Shape shape = LafUtil.createShadowShape( jc, x + 4, y + h - 16, w - 7, 12, cornerRadius, SwingConstants.NORTH );
        LafUtil.fillShape( jc, g2, shape);
    }

    private Shape createMenuShape( JComponent jc, int x, int y, int w, int cornerRadius, boolean main ) {
        int border = 4;
		int top = 1;
        int squareSide = SwingConstants.SOUTH;
        int yOff = 9;

        x += border;
        y += top;
        // Evaluates as w -= 7: for x = 0 and w = 120 the shape starts at x = 4 and is 113 wide,
        // leaving 4 px on the left and 3 on the right, 9 px tall from y+1.
        w -= border * 2 - 1;

        // Top-level menu popups and non-popup components get a rounded shape with the west side
        // kept square as well as the south; other popups use the shadow shape with only the south
        // side square.
        if ( main || !( jc instanceof JPopupMenu ) ) {
            return LafUtil.createRoundedShape( jc, x, y, w, yOff, cornerRadius - 1, squareSide, SwingConstants.WEST );
        } else {
            return LafUtil.createShadowShape( jc, x, y, w, yOff, cornerRadius - 1, squareSide );
        }
    }

    private void paintAttachedEdge( Graphics2D g2, JComponent jc, Component invoker,
			int x, int y, int w, int h, int cornerRadius, Insets dropInsets, boolean main ) {
    	Color[] colors = (Color[])UIManager.get( strings[0] );
        // Attached means a non-popup component with a known invoker, or a popup under a top-level
        // menu; in both cases invoker is non-null, so invoker.getWidth() below is defined.
        if ( ( !( jc instanceof JPopupMenu ) && ( invoker != null ) ) || main ) {
        	Shape clipShape = g2.getClip();
			// clipRect intersects with the current clip, limiting this pass to the columns under
			// the invoker, starting one row down.
			g2.clipRect( 0, 1, invoker.getWidth(), h );
			// The rectangle is stretched 1000 px upward so its top edge and corners fall far
			// outside the clip; under the invoker only the sides and bottom of the gradient show,
			// leaving the top open.
			LafUtil.paintEdgeGradient( g2, colors, dropInsets, x, y - 1000, w, h + 1000, cornerRadius );
			g2.setClip( clipShape );
			
	        // The clip was reset first, so this intersection covers only the part to the right of
	        // the invoker, painted with a radius one smaller.
	        g2.clipRect( invoker.getWidth(), 0, w, h );
			LafUtil.paintEdgeGradient( g2, colors, dropInsets, x, y, w, h, cornerRadius - 1 );
			g2.setClip( clipShape );
		} else {
			LafUtil.paintEdgeGradient( g2, colors, dropInsets, x, y, w, h, cornerRadius );
		}

    }

    /**
     * Filled once during class initialization: index 0 is the UIManager key for the gradient
     * colors and index 1 the client property key for a non-popup invoker.
     */
    private static final String[]  strings;
    static {
        String[] encoded = { "\031N{k\005\004Dek[:Ijz\032>bdr\032;R", "\031N{k\005\004Dek7&So{\007gHeh\032\"Dy" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }
    // "PopupMenu.shadowColors", "PopupMenuBorder.invoker"

    /**
     * XOR-decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // Each character is XORed with one of five fixed keys chosen by index % 5, so indexes
            // 0, 5 and 10 share a key; running the same cycle twice gives back the input.
            switch (index % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning makes equal keys resolved anywhere in the program share a single String
        // instance.
        return new String(chars).intern();
    }
}

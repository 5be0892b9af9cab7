/*
 * Paints the frame and title-bar trim of a decorated JRootPane. paintBorder first draws the nested
 * window frame, then a top line whose color follows the decoration style (warning, error or any
 * other), a raised bevel from UIManager colors chosen by the same style, a small block at the left
 * and the title accents. A shaded top-left corner is added for plain-style active windows without
 * native decoration. The frame looks different for active and inactive windows, and a null window
 * ancestor is treated as inactive.
 */
package com.nokia.laf.borders;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Border used to draw the root pane
 * 
 */
public class WindowDecorationBorder extends AbstractInsetsBorder {

	/**
	 * Create border
	 */
	public WindowDecorationBorder() {
		super(4, 4, 5, 4);
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w,
			int h) {
		Window window = SwingUtilities.getWindowAncestor(c);
		// The cast makes this border valid only on a JRootPane.
		JRootPane rootPane = (JRootPane) c;

		paintWindowFrame(c, g, x, y, w, h, window);
		// Indexes 0 and 1 are read below, so each entry keyed by getBorderColorKey must hold at
		// least two colors.
		Color colors[] = (Color[]) UIManager.get( getBorderColorKey( rootPane ) );

        // top line color depends on the decoration style; other styles get a white line
		boolean plainStyle = false;
		if (rootPane.getWindowDecorationStyle() == JRootPane.WARNING_DIALOG) {
			g.setColor(LafUtil.getColor(strings[3]));
		} else if (rootPane.getWindowDecorationStyle() == JRootPane.ERROR_DIALOG) {
			g.setColor(colors[1]);
		} else {
		    plainStyle = true;
			// Plain style fills row y+2 white here; the line drawn next on row y+1 then also uses
			// white.
			g.setColor(WidgetLookAndFeel.getWhite());
			g.fillRect(x + 1, y + 2, w - 2, 1);
		}
		// Drawn after the style branch so it takes whichever color that branch chose.
		g.drawLine(x + 1, y + 1, w - 2, y + 1);
		int top = 0;
		Insets insets = getBorderInsets(c);
		// Natively decorated root panes start the bevel 2 px down instead of at the top inset; the
		// bevel always ends at y + 32, so with top 2 it is 30 px tall.
		if (LafUtil.isNativeDecorated(rootPane)) {
			top = 2;
		} else {
			top = insets.top;
		}
		GradientUtil.paintBevelRaised((JComponent)c,
				g, colors, x + 5, y + top, w - 6, 32 - top);
		g.setColor(colors[0]);
		// A 4 by 9 block at the left edge, covering rows y+2 to y+10, in the first gradient color.
		g.fillRect(x + 1, y + 2, 4, 9);

		if (plainStyle) {
			// Rows 2 and 3 are drawn white across the width so they stay white after the bevel and
			// block have been painted.
			g.setColor(WidgetLookAndFeel.getWhite());
			g.drawLine(x + 1, 2, x + w - 2, 2);
			g.drawLine(x + 1, 3, x + w - 2, 3);
		}

		paintTitleAccents(g, x, y, w, rootPane);		
		// The corner accent needs an active window, so a root pane with no window ancestor never
		// gets it.
		if (plainStyle && window != null && window.isActive() && !LafUtil.isNativeDecorated(rootPane)) {
			paintTopLeftCorner(g, rootPane);
		}
	}

	/**
	 * Draw title bar lighter accents.
	 */
	private void paintTitleAccents(Graphics g, int x, int y, int w,
			JRootPane rootPane) {
		// The entry must hold at least two colors; index 0 marks the left end of row y+10 and
		// index 1 the right end of row y+31.
		Color titleColors[] = (Color[]) UIManager.get(getFrameColorKey(rootPane));
		g.setColor(titleColors[0]);
		g.drawLine(x + 1, y + 10, x + 4, y + 10);
		g.setColor(titleColors[1]);
		// Row y+31 is the last row of the bevel, and the single white pixel below it sits at y+32.
		g.drawLine(x + w - 5, y + 31, x + w - 2, y + 31);
		g.setColor(WidgetLookAndFeel.getWhite());
		g.drawLine(x + w - 4, y + 32, x + w - 4, y + 32);
	}

	/**
	 * Window frame.
	 */
	private void paintWindowFrame(Component c, Graphics g, int x, int y,
			int w, int h, Window window) {
		// A window counts as active only when it exists and isActive returns true; otherwise the
		// muted inactive frame is used.
		if (window != null && window.isActive()) {
			// bottom line
			g.setColor(UIManager.getColor(strings[8]));
			g.drawLine(0, h - 1, w - 1, h - 1);

			// h shrinks by one so the nested line borders end above the bottom line just drawn
			// instead of covering it.
			h -= 1;
			// outer border (light gray -> white -> focus)
			BorderFactory.createLineBorder(
					new Color(250, 250, 250), 4).paintBorder(c, g, x, y, w, h);
			BorderFactory.createLineBorder(
					new Color(255, 255, 255), 3).paintBorder(c, g, x, y, w, h);
			BorderFactory.createLineBorder(
					WidgetLookAndFeel.getFocusColor(), 1).paintBorder(c, g, x, y, w, h);
		} else {
			// Same layering for inactive windows: the outermost pixel is 180 gray, the next two
			// are 235, and the fourth is white.
			BorderFactory.createLineBorder(
					new Color(255, 255, 255), 4).paintBorder(c, g, x, y, w, h);
			BorderFactory.createLineBorder(
					new Color(235, 235, 235), 3).paintBorder(c, g, x, y, w, h);
			BorderFactory.createLineBorder(
					new Color(180, 180, 180), 1).paintBorder(c, g, x, y, w, h);
		}
	}

	/**
	 * Paint top left corner.
	 */
	private void paintTopLeftCorner(Graphics g, JRootPane rootPane) {
		g.setColor(WidgetLookAndFeel.getWhite());
		// The white 3 by 3 square at (1, 8) is tinted row by row with the first corner color: row
		// 10 fully opaque, row 9 at alpha 130 (90 in dark mode) and row 8 at 14 (9), so the tint
		// fades upward.
		g.fillRect(1, 8, 3, 3);
		Color[] c = (Color[]) UIManager.get(strings[4]);
		g.setColor( LafUtil.withAlpha(c[0], 255) );
		g.drawLine(1, 10, 3, 10);
		g.setColor( LafUtil.withAlpha(c[0], LafUtil.isDarkMode(rootPane) ? 90 : 130 ) );
		g.drawLine(1, 9, 3, 9);
		g.setColor( LafUtil.withAlpha(c[0], LafUtil.isDarkMode(rootPane) ? 9 : 14 ) );
		g.drawLine(1, 8, 3, 8);
	}

	/**
	 * Chooses among the same three cases as getBorderColorKey (warning, error, any other style)
	 * but from a separate set of keys.
	 */
	private String getFrameColorKey( JRootPane rootPane ) {
		if ( rootPane.getWindowDecorationStyle() == JRootPane.WARNING_DIALOG ) {
			return strings[5];
		} else if ( rootPane.getWindowDecorationStyle() == JRootPane.ERROR_DIALOG ) {
			return strings[6];
		} else {
			return strings[7];
		}
	}

	private String getBorderColorKey( JRootPane rootPane ) {
		if ( rootPane.getWindowDecorationStyle() == JRootPane.WARNING_DIALOG ) {
			return strings[2];
		} else if ( rootPane.getWindowDecorationStyle() == JRootPane.ERROR_DIALOG ) {
			return strings[1];
		} else {
			return strings[0];
		}
	}

    /**
     * Filled once during class initialization; the indexes are UIManager keys for the gradients,
     * colors and frame colors read throughout this class.
     */
    private static final String[]  strings;
    static {
        String[] encoded = { ")j#W;\032k)\015\012\030q%U\016/l8O\016<w-G\002\036k8", ")j#W;\032k)\015\016\011w#Q?\022q F,\011d(J\016\025q", ")j#W;\032k)\015\034\032w\"J\005\034Q%W\007\036B>B\017\022`\"W", ")j#W;\032k)\015\034\032w\"J\005\034I%M\0168j L\031", ")j#W;\032k)\015\010\024w\"F\0318j L\031\010", ")j#W;\032k)\015\015\011d!F(\024i#Q\030", ")j#W;\032k)\015\016\011w#Q-\011d!F(\024i#Q\030", ")j#W;\032k)\015\015\011d!F(\024i#Q\030", "2k8F\031\025d e\031\032h)\015\011\024w(F\031(m-G\004\014" };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }
    // "RootPane.activeTitleGradient", "RootPane.errorTitleGradient", "RootPane.warningTitleGradient", "RootPane.warningLineColor", "RootPane.cornerColors", "RootPane.frameColors", "RootPane.errorFrameColors", "RootPane.frameColors", "InternalFrame.borderShadow"

    /**
     * XOR-decodes an obfuscated string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key for each character is picked by index % 5 from five fixed values, so a
            // string of length 7 reuses the first two keys for its last two characters.
            switch (index % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}

/*
 * Static helpers that paint gradient fills, bevels, outlines and clipped backgrounds for Swing
 * components, mostly by looking up a Color array in UIManager under a key and passing it to a
 * shared painter instance. Most methods come in pairs: a key overload that fetches the array, and
 * a Color[] overload that checks for a null array, a Graphics2D context and, for rectangles,
 * positive width and height, doing nothing when a check fails. A static initializer fills
 * decodedStrings with the two UIManager keys used by paintBevelFromKey and the keyless
 * paintSplitGradient. The public flag field is read by AutoCompletePopup's key handler, not by any
 * painting code here.
 */
package com.nokia.laf.util;

import com.nokia.laf.painters.ClipPainters;
import com.nokia.laf.painters.FillShapePainter;
import com.nokia.laf.painters.GradientEdgePainter;
import com.nokia.laf.painters.GradientPainter;
import com.nokia.laf.painters.OutlinePainter;
import com.nokia.laf.painters.SplitGradientPainter;

import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GradientUtil {
	
	/**
	 * Filled once in the static initializer; index 0 is read by paintBevelFromKey and index 1 by
	 * the keyless paintSplitGradient.
	 */
	private static final String[] decodedStrings;
	
	/**
	 * In AutoCompletePopup.KeyHandler, a value of 0 makes each key case return after its own
	 * action, while any other value lets the switch cases fall through into the next ones.
	 */
	public static int flag;
	
	public static void paintGradient(JComponent c,
			Graphics g, String keyName, int x, int y, int width, int height) {
		Color colors[] = (Color[])UIManager.get(keyName);
		// The array overload takes width and height before x and y, so the arguments are reordered
		// here; the cast throws ClassCastException if the key holds something other than a Color
		// array.
		paintGradient(c, g, colors, width, height, x, y);
	}
	
	public static void paintComponentGradient(JComponent c, Graphics g, String keyName) {
		final int width = c.getWidth();
		final int height = c.getHeight();
		paintGradient(c, g, (Color[]) UIManager.get(keyName), width, height, 0, 0);
	}
	
	public static void paintGradient(JComponent c,
			Graphics g, Color[] colors, int width, int height, int x, int y){
		// Painters
		if (colors != null && g instanceof Graphics2D) {
			if (width > 0 && height > 0) {
				SplitGradientPainter.INSTANCE.paint(c, (Graphics2D)g, colors, x,y,width, height, true);
			}
		}
	}
	
	public static void paintReversedGradient(JComponent c,
			Graphics g, String keyName, int x, int y, int width, int height) {
		Color colors[] = (Color[])UIManager.get(keyName);
		// Painters
		if (colors != null && g instanceof Graphics2D) {
			if (width > 0 && height > 0) {
				// Same as paintGradient except the painter's final argument is false.
				SplitGradientPainter.INSTANCE.paint(c, (Graphics2D)g, colors, x, y, width, height, false);
			}
		}
	}

	public static void paintBevel(JComponent c, Graphics g, Color[] colors, int x, int y, int width, int height) {
		// Painters
		if (colors != null && g instanceof Graphics2D) {
			if (width > 0 && height > 0) {
				// A false last argument gives the plain bevel; paintBevelRaised passes true to the
				// same painter.
				GradientPainter.INSTANCE.paint(c, (Graphics2D)g, colors, x, y, width, height, false);
			}
		}
		
	}

	public static void paintBevel(JComponent c, Graphics g,
			String keyName, int x, int y, int width, int height) {
		paintBevel(c, g, (Color[])UIManager.get(keyName), x, y, width, height);
	}
	
	public static void paintShapeGradient(JComponent c, Graphics g, String keyName, Shape sh) {
		paintShapeGradient(c, g, (Color[])UIManager.get(keyName), sh);
	}
	
	public static void paintShapeGradient(JComponent c, Graphics g, Color[] colors, Shape sh) {

		if (colors == null || !(g instanceof Graphics2D) ) {
		    return;
		}
		
		Graphics2D g2d = (Graphics2D) g;
		
        // Shapes wider or taller than 10000 pixels skip the painter and are filled with a
        // two-color GradientPaint from the left edge to the right edge, so this branch needs at
        // least two colors; the previous paint and LafUtil's saved state are restored afterwards.
        final Rectangle b = sh.getBounds();
        // Very large shapes are filled with a plain horizontal GradientPaint instead of the painter
        if (b.width > 10000 || b.height > 10000) {
            Object oldGraphicsState = LafUtil.saveState(g);
            Paint oldPaint = g2d.getPaint();
            g2d.setPaint( new GradientPaint(b.x ,b.y , colors[0], b.x + b.width, b.y, colors[1]));
            g2d.fill(sh);
            g2d.setPaint(oldPaint);
            LafUtil.restoreState(g, oldGraphicsState);
        }
        else {
        	FillShapePainter.INSTANCE.paint(c, g2d, colors, sh, false);
        }

	}
	
	public static void paintShapeGradientVertical(JComponent c, Graphics g, Color[] colors, Shape sh) {

		if (colors == null || !(g instanceof Graphics2D) ) {
		    return;
		}
		
		Graphics2D g2d = (Graphics2D) g;
		
        final Rectangle b = sh.getBounds();
        // Very large shapes are filled with a plain vertical GradientPaint instead of the painter
        if (b.width > 10000 || b.height > 10000) {
            Object oldGraphicsState = LafUtil.saveState(g);
            Paint oldPaint = g2d.getPaint();
            // Same as the horizontal version, except the gradient runs from the top edge to the
            // bottom edge.
            g2d.setPaint( new GradientPaint(b.x ,b.y , colors[0], b.x, b.y+b.height, colors[1]));
            g2d.fill(sh);
            g2d.setPaint(oldPaint);
            LafUtil.restoreState(g, oldGraphicsState);
        }
        else {
        	FillShapePainter.INSTANCE.paint(c, g2d, colors, sh, true);
        }

	}

	/**
	 * This rectangle form paints a raised bevel and uses no shape; the Shape overload of the same
	 * name uses OutlinePainter instead.
	 */
	public static void paintRoundedShapeReversed(JComponent c, Graphics g, String keyName, int x, int y, int width, int height) {
		paintBevelRaised(c, g, (Color[])UIManager.get(keyName), x, y, width, height);
	}
	
	public static void paintShapeGradientVertical(JComponent c, Graphics g, String keyName, Shape sh) {
		paintShapeGradientVertical(c, g, (Color[])UIManager.get(keyName), sh);
	}

    public static void paintLocalBounds(Container c, Graphics g) {
        // Only this overload returns early on a null container; the clipType overload passes the
        // container straight to SwingUtilities.getLocalBounds.
        if (c == null) {
            return;
        }
        paintClipped(c, g, SwingUtilities.getLocalBounds(c));
    }

    public static void paintClipped(Container c, Graphics g, Shape sh) {
		// Clip type 0 is the default used by this overload and by the one-argument
		// paintLocalBounds.
		paintClipped(c, g, sh, 0);
	}

	public static void paintLocalBounds(Container c, Graphics g, int clipType) {
		paintClipped(c, g, SwingUtilities.getLocalBounds(c), clipType);
	}
	
	public static void paintClipped(Container c, Graphics g, Shape sh, int clipType) {
		if (!(g instanceof Graphics2D)) {
			return;
		}
		ClipPainters.paintClipped(c, (Graphics2D)g, sh, clipType);
	}

	public static void paintBevelRaised(JComponent c, Graphics g, Color[] colors, int x, int y, int width, int height) {
		// Painters
		if (colors != null && g instanceof Graphics2D) {
			if (width > 0 && height > 0) {
				GradientPainter.INSTANCE.paint(c, (Graphics2D)g, colors, x, y, width, height, true);
			}
		}
	}

	public static void paintRoundedShape(JComponent c, Graphics g,
			String keyName, Shape sh) {
		paintRoundedShape(c, g, (Color[]) UIManager.get(keyName), sh);
	}

	public static void paintRoundedShape(JComponent c, Graphics g,
			Color[] colors, Shape sh) {
        if (colors == null || !(g instanceof Graphics2D)) {
            return;
        }
        OutlinePainter.INSTANCE.paint(c, (Graphics2D) g, colors, sh, true);
    }

	public static void paintRoundedShapeReversed(JComponent c, Graphics g,
			String keyName, Shape sh) {
		paintRoundedShapeReversed(c, g, (Color[]) UIManager.get(keyName), sh);
	}

	public static void paintRoundedShapeReversed(JComponent c, Graphics g, Color[] colors, Shape sh) {
        if (colors == null || !(g instanceof Graphics2D)) {
            return;
        }
        OutlinePainter.INSTANCE.paint(c, (Graphics2D) g, colors, sh, false);
	}

	public static void paintBevelFromKey(JComponent c, Graphics g,
			int x, int y, int width, int height) {
		// Takes its colors from the first key filled by the static initializer.
		paintBevelRaised(c, g, (Color[])UIManager.get(decodedStrings[0]), x, y, width, height);
	}
	
	static {
		// The array is sized to match the two encoded strings, because decodeStrings writes one
		// entry per input.
		String[] temp = new String[2];
		temp = decodeStrings(temp, 0, new int[] {97, 62, 47, 23, 114}, new String[] {"1_Ar\036O\\Ja\027\015y]v\026\010[Ac", "1_Ar\036OM_{\033\025y]v\026\010[Ac"});
		// "Panel.bevelGradient", "Panel.splitGradient"
		decodedStrings = temp;
	}

	public static void paintConfigured(JComponent c, Graphics g,
			String colorKey, boolean rotated, boolean mirrored, boolean monochrome, int x, int y, int width, int height) {
	    Color colors[] = (Color[])UIManager.get(colorKey);
		// Painters
		if (colors != null && g instanceof Graphics2D) {
			if (width > 0 && height > 0) {
				// The painter receives colors and the three booleans, autoboxed and in this order,
				// as one Object array.
				Object[] config = new Object[] {colors, rotated, mirrored, monochrome};
				GradientEdgePainter.DEFAULT.paint(c, (Graphics2D)g, x,y,width, height, config);
			}
		}
	}

	public static void paintSplitGradient(Graphics g, JComponent c, Shape shape, Color[] colors) {
		// first fill it will first part of gradient
		paintShapeGradientVertical(c, g, new Color[] {colors[0],colors[0]}, shape);
		
		// second fill will be for remainders
		Area a = new Area(shape);
		// The top third is measured from the component's origin, not from the shape's top; for a
		// shape 90 pixels high, divider is 30, so rows 0 to 29 keep the flat colors[0] fill from
		// the first pass and the rest gets a colors[0] to colors[1] gradient.
		int uiHeight = (int)shape.getBounds().getHeight();
		int divider = uiHeight / 3;
		a.subtract(new Area(new Rectangle(0,0,c.getWidth(),divider)));
		paintShapeGradientVertical(c, g, new Color[] {colors[0],colors[1]}, a);
	}
	
	public static void paintSplitGradient(Graphics g, JComponent c, Shape shape, String keyName) {
		paintSplitGradient(g, c, shape, (Color[])UIManager.get(keyName));
	}
	
	public static void paintSplitGradient(Graphics g, JComponent c, Shape shape) {
		// Uses the second key filled by the static initializer; like the Color[] overload, this
		// throws NullPointerException when no array is stored under that key.
		paintSplitGradient(g, c, shape, (Color[])UIManager.get(decodedStrings[1]));
	}

	/**
	 * Each character is XORed with a key chosen by its position modulo the key count; with 5 keys,
	 * character 5 uses xorKeys[0] again. Each result is interned and written to array starting at
	 * index.
	 */
	private static String[] decodeStrings(String[] array, int index, int[] xorKeys, String[] base64Strings) {
		for (int i = 0; i < base64Strings.length; i++) {
			// Once index reaches the number of inputs, the array is returned; the recursive call
			// then stops on its first pass through the loop.
			if(index == base64Strings.length)
				return array;
			
			String data = base64Strings[i];
			char[] chars = data.toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] ^= xorKeys[j % xorKeys.length];
			}
			array[index++] = new String(chars).intern();
		}
		return decodeStrings(array, index, xorKeys, base64Strings);
	}
}

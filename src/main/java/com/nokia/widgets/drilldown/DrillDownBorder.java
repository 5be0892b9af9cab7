package com.nokia.widgets.drilldown;

import com.nokia.laf.Palette;
import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.borders.NokiaBorder;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Stroke;

import javax.swing.JComponent;

/**
 * The border that we paint around a drill-down pane
 */

class DrillDownBorder extends NokiaBorder {

	// Colour strings, decoded in the static initializer
	private static final String[] resourceKeys;

	static {
		resourceKeys = new String[]{
				decode(":[}X^}\007"),
				decode(":Z&Y\005|\\"),
				decode(":YwZT\177\015"),
				decode(":Y$Z\007\177^"),
				decode(":ZwYT|\015")
		};
		// "#d8d8d8", "#ececec", "#f2f2f2", "#fafafa", "#e2e2e2"
	}// static init

	/**
	 * XOR-decodes a string with a repeating five-value key.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		int pos = 0;
		do {
			int key;
			switch (pos % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 69;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 102;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Creates the border with an empty string and both flags off.
	 */
	public DrillDownBorder() {
		super("", false , false);
	}

	@Override
	public void paintBackground(java.awt.Graphics g, JComponent c) {
		Graphics2D g2 = (Graphics2D) g;

		int x = 1;
		int w = c.getWidth() - (x * 2);
		int y = 1;
		int h = c.getHeight() - bottomMargin;

		Shape gradientShape = LafUtil.createRoundShape(c, x, y, w, h / 4, Palette.getCornerRadius(c), 5);

		// top gradient
		Color gradientTop = LafUtil.decodeColor(resourceKeys[3]);
		Color gradientBottom = LafUtil.decodeColor(resourceKeys[2]);
		GradientUtil.paintShapeGradientVertical(c, g, new Color[]{gradientTop, gradientBottom}, gradientShape);

		// add bevel effect
		Color[] bevelColors = new Color[]{
				LafUtil.decodeColor(resourceKeys[1]),
				LafUtil.decodeColor(resourceKeys[4])
		};

		GradientUtil.paintBevelRaised(c, g, bevelColors, x, h / 4, w,
				h - (h / 4) - (h / 3));

		Shape bottomShape = LafUtil.createRoundShape(c, x, h * 2 / 3, w, (h / 3) + 2, Palette.getCornerRadius(c), 1);

		g.setColor(LafUtil.decodeColor(resourceKeys[0]));
		g2.fill(bottomShape);

	}

	/**
	 * Paint the component border
	 *
	 * @param c The component whose border is to be painted
	 * @param g The passed graphics object
	 * @param x coordinate of the bounding rectangle's top-left corner
	 * @param y coordinate of the bounding rectangle's top-left corner
	 * @param w width as adjusted for <code>getBorderInsets</code>
	 * @param h height as adjusted for <code>getBorderInsets</code>
	 */
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		super.paintBorder(c, g, x, y, w, h);

		DrillDownPane view = (DrillDownPane) c;
		ModelProvider provider = (ModelProvider) view.getParent();

		Insets insets = view.getInsets();

		Graphics2D g2 = (Graphics2D) g;
		Object oldHints = LafUtil.saveState(g);

		// Display the view focus
		if (provider.isFocusOwner() && provider.getPaneList().size() == 0 && provider.indexOf(view) == provider.getLeadIndex()) {
			paintFocusRing(g, view, insets);
		}

		// Display the selected view
		if (provider.isPaneSelected(view)) {
			g.setColor(Palette.getFocusRingColor());
			Stroke oldStroke = g2.getStroke();
			g2.setStroke(new BasicStroke(2.0f));
			g.drawRoundRect(insets.left, 1, view.getWidth() - (insets.left + insets.right) - 1, view.getHeight() - 12, 9, 9);
			g2.setStroke(oldStroke);
			paintFocusHighlight(g, view, provider, insets);
		}
		LafUtil.restoreState(g, oldHints);
	}

	protected void paintFocusHighlight(final Graphics g, final DrillDownPane view, final ModelProvider provider, final Insets insets) {
		if (provider.isFocusOwner() && provider.getFocusIndex() == provider.indexOf(view)) {
			paintFocusRing(g, view, insets);
		}
	}

	private void paintFocusRing(final Graphics g, final DrillDownPane view, final Insets insets) {
		g.setColor(WidgetLookAndFeel.getFocusColor());
		g.drawRoundRect(insets.left, 1, view.getWidth() - (insets.left + insets.right) - 1, view.getHeight() - 12, 9, 9);
	}
}// class

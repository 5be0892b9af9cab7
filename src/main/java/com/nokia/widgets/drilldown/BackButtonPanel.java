/*
 * Shows a single back button on the west edge over a vertical gradient, and acts as that button's
 * Action so that actionPerformed collapses the parent SlidingPanel. The UIManager keys and the
 * layout constraint come from the decoded xmlKeys array.
 */
package com.nokia.widgets.drilldown;

import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.buttons.IconButton;
import com.nokia.widgets.slidingpanel.SlidingPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * The back button panel
 */

public class BackButtonPanel extends BaseComponent implements Action {

	// UI keys and layout constraint, decoded in the static initializer
	private static final String[] xmlKeys;

	static {
		// Index 0 is read as a Color[] for the background, index 1 as the button icon colour, and
		// index 2 as the BorderLayout constraint.
		xmlKeys = new String[]{
				decode("1T\"4<\026X7)3\020Ux:(\036_?84\013x915\015H"),
				decode("1Z 4=\036O?24/Z886Q_7/1,S795\010"),
				decode("(^%)")
		};
		// "Notification.gradientColors", "NavigationPanel.darkShadow", "West"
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
					key = 127;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 90;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	public BackButtonPanel() {
		setLayout(new BorderLayout());

		IconButton backButton = new IconButton(16, this);
		backButton.getIcon().setColor(UIManager.getColor(xmlKeys[1]));
		add(backButton, xmlKeys[2]);

		setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
	}

	public void actionPerformed(ActionEvent e) {
		// The panel must sit directly in a SlidingPanel when this runs, or the cast throws
		// ClassCastException.
		SlidingPanel sp = (SlidingPanel) this.getParent();
		sp.collapse();
	}

	@Override
	public Object getValue(String key) {
		// The action exposes no properties: every key reads as null and writes are discarded.
		return null;
	}

	@Override
	public void putValue(String key, Object value) {}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Color[] gradientColors = (Color[]) UIManager.get(xmlKeys[0]);

		Point2D.Float start = new Point2D.Float(0, 0);
		Point2D.Float end = new Point2D.Float(0, getHeight() - 1);

		// Three stops need exactly three colours in the UIManager entry. For a 50 px tall panel
		// the end point is y = 49, and the middle colour sits near y = 6.9.
		float[] dist = {0.0f, 0.14f, 1.0f};

		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(new LinearGradientPaint(start, end, dist, gradientColors));
		// The fill covers the whole component, the 6 px empty border included.
		g2.fill(new Rectangle(0, 0, getWidth(), getHeight()));

	}// paintComponent

}

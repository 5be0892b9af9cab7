/*
 * Builds a white header row holding a title label, an icon label and a close button laid out with
 * a GridBagLayout. paintComponent first lets the superclass paint, then draws a raised gradient
 * strip along the top and fills a curve below it in a UI color. The static initializer fills the
 * strings table before any constructor reads it for the icon key, client property and color key.
 * Callers handle closing through getCloseButton.
 */
package com.nokia.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.BlankIcon;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.GridConstraints;
import com.nokia.widgets.util.ResourceUtil;

/**
 * A header panel for embedding a specific title and logo + a close button.
 */
public class TitledHeaderPanel extends BaseComponent {

	private JLabel titleLabel;
	private JLabel iconLabel;
	private JButton closeButton;

	/**
	 * The three components share one grid row; title and icon keep weightx 1.0 and split the extra
	 * width, while the close button gets weightx 0 and stays at its 22x22 preferred size.
	 */
	public TitledHeaderPanel(String title) {
		setLayout(new GridBagLayout());

		setBackground(Color.WHITE);

		setBorder(BorderFactory.createEmptyBorder(6,0,0,6));

		titleLabel = HighlightLabel.createWideLabel(title);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(22,0,4,12));

		iconLabel = new JLabel(ResourceUtil.getIcon(strings[2]));
		iconLabel.setBorder(BorderFactory.createEmptyBorder(6,64,2,12));

		BlankIcon closeIcon = new BlankIcon();
		closeIcon.setStyle(2);
		closeButton = new JButton(closeIcon);
		closeButton.setFocusable(false);

		closeButton.putClientProperty(strings[1], true);

		closeButton.setPreferredSize(new Dimension(22, 22));
		
		GridConstraints c = new GridConstraints();
		c.weightx = 1.0;
		c.weighty = 0;
		c.setAnchor(GridBagConstraints.EAST);
		c.startRow();
		c.weighty = 1.0;
		c.setAnchor(GridBagConstraints.WEST);
		add(titleLabel,c);
		c.nextColumn();
		c.setAnchor(GridBagConstraints.EAST);
		add(iconLabel,c);
		c.nextColumn();
		// NORTH pins the close button to the top of its cell instead of centering it vertically.
		c.anchor = GridBagConstraints.NORTH;
		c.weightx=0;
		add(closeButton,c);
	}

	/**
	 * Return a {@link JButton} which has been added to the panel as the
	 * panel's close button.
	 * <p>
	 * This method is useful in order to handle the close button's click.
	 * 
	 * @return the close {@link JButton}
	 */
	public JButton getCloseButton() {
	    // The panel registers no listener on this button, so a click has no effect until a caller
	    // adds one.
	    return closeButton;
	}
	
	/*
	 * GRADIENT PAINTING
	 */
	@Override
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		
		// The gradient covers only a 24-pixel strip at the top, running from light grey to white.
		GradientUtil.paintBevelRaised(this,g,new Color[]{new Color(230,230,230), new Color(255,255,255)},0,0,getWidth(),24);
		
		// The state saved here is handed back to LafUtil.restoreState after the fill below.
		Object state = LafUtil.saveState(g);
		// The curve is at least as wide as the title and otherwise half the panel minus 10. For
		// example, a 400-wide panel with a 150-wide title gives max(150, 190) = 190. Its height is
		// the panel height minus the 24-pixel strip, so 80 gives 56.
		GeneralPath curve = LafUtil.createCurve(g,this,Math.max(titleLabel.getWidth(),getWidth()/2-10),getHeight()-24);
		
		g.setColor(UIManager.getColor(strings[0]));
		((Graphics2D)g).fill(curve);
		
		LafUtil.restoreState(g,state);
	}

	private static final String[] strings;
	// "control", "closeButton", "TitledHeaderPanel.icon"

	// Decodes the string table.
	static {
		String[] result = new String[3];
		String[] target = result;
		int slot = 0;
		String encoded = "\026h\\,G\032k";
		int stage = -1;
		// Each pass converts one literal into the current slot. The switch on stage then picks the
		// next slot and literal: stage -1 fills slot 0, stage 0 fills slot 1, stage 1 fills slot 2
		// and publishes the array.
		decode: while (true) {
			int current = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length <= 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						switch (pos % 5) {
						case 0:
							key = 117;
							break;
						case 1:
							key = 7;
							break;
						case 2:
							key = 50;
							break;
						case 3:
							key = 88;
							break;
						default:
							key = 53;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					state = 1;
					continue;
				}
				// Reaching limit means every character of the buffer has been converted.
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = result;
						slot = 2;
						encoded = "!nF4P\021OW9Q\020ub9[\020k\0341V\032i";
						stage = 1;
						continue decode;
					case 1:
						target[slot] = value;
						strings = result;
						break decode;
					default:
						target[slot] = value;
						target = result;
						slot = 1;
						encoded = "\026k]+P7rF,Z\033";
						stage = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
}

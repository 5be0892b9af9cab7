package com.nokia.widgets.about;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.nokia.widgets.labels.HighlightLabel;

/**
 * Header of the about screen: the product's logo and its name.
 */
public class AboutHeader extends JPanel {
	/**
	 * Creates the header.
	 * @param logo the logo, or null
	 * @param title the product name
	 */
	public AboutHeader(Icon logo, String title) {
		super(new BorderLayout(12, 0));
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(0, 0, 12, 0));
		if (logo != null) {
			add(new JLabel(logo), BorderLayout.WEST);
		}
		JLabel titleLabel = HighlightLabel.createTitleLabel(title);
		add(titleLabel, BorderLayout.CENTER);
	}
}

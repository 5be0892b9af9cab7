package com.nokia.widgets.about;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.nokia.widgets.util.ResourceUtil;

/**
 * Content of an {@link AboutScreen}: an {@link AboutHeader} with the logo and product name over the version and
 * copyright texts, all taken from the screen's {@link AboutController}.
 */
public class AboutContent extends JPanel {
	private final AboutController controller;
	private final AboutScreen view;

	/**
	 * Creates the content; {@link #initialize()} builds it.
	 * @param controller the controller supplying the texts
	 * @param view the screen showing this content
	 */
	public AboutContent(AboutController controller, AboutScreen view) {
		super(new BorderLayout());
		this.controller = controller;
		this.view = view;
	}

	/**
	 * Builds the header and the body from the controller, and hands the controller to the screen.
	 */
	public void initialize() {
		view.setController(controller);
		setBorder(BorderFactory.createEmptyBorder(20, 26, 20, 26));
		AboutHeader header = new AboutHeader(controller.getLogo(), controller.getProductName());
		add(header, BorderLayout.NORTH);
		JPanel body = new JPanel(new GridLayout(0, 1, 0, 4));
		body.setOpaque(false);
		body.add(new JLabel(MessageFormat.format(ResourceUtil.getString("AboutContent.version"),
				controller.getVersion())));
		body.add(new JLabel(controller.getCopyright()));
		add(body, BorderLayout.CENTER);
	}
}

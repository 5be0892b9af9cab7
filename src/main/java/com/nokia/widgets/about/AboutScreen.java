package com.nokia.widgets.about;

import java.awt.Font;

import com.nokia.widgets.splashscreen.SplashWindow;

/**
 * Full width screen showing about information.
 */
public class AboutScreen extends SplashWindow implements ControllerAware {
	protected AboutHeader header;
	protected AboutController controller;
	protected Font titleFont;
	protected Font bodyFont;
	protected Font buttonFont;
	private AboutContent content;

	/**
	 * Constructs the about screen.
	 * @param controller the controller to use.
	 */
	public AboutScreen(AboutController controller) {
		setTimer(2000);
		content = new AboutContent(controller, this);
		content.initialize();
		addContent();
	}

    /**
     * Get the controller assigned to this view.
     * @return the AboutController.
     */
    public AboutController getController() {
        return controller;
    }

	/**
	 * Add the content to the user interface.
	 */
	private void addContent() {
		add(content);
	}

	/**
	 * @return the content
	 */
	public AboutContent getContent() {
		return content;
	}

	/**
	 * set the AboutController.
	 * @param controller a subclass of AboutController.
	 */
	@Override
	public void setController(AboutController controller) {
		this.controller = controller;
	}

}

package com.nokia.widgets.about;

/**
 * A view that is handed the {@link AboutController} it shows.
 */
public interface ControllerAware {

	/**
	 * Sets the controller of this view.
	 * @param controller the controller
	 */
	void setController(AboutController controller);
}

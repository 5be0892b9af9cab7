package com.nokia.widgets.balloon;

/**
 * Callback interface for the Balloon system.
 */
public interface BalloonCallback {
	/**
	 * Called on balloon events.
	 */
	public void onEvent();

}

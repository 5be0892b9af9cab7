package com.nokia.widgets.progress;

/**
 * <p>Listener that allows every stop and cancel and ignores all events.</p>
 * 
 */
public class NullProgressListener implements ProgressListener {

	public boolean canCancel() {
		return true;
	}

	public boolean canStop() {
		return true;
	}

	public void cancel() {
	}

	public void pause() {
	}

	public void stop() {
	}

}

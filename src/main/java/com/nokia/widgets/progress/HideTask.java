/*
 * Hides the presenter's dialog; ProgressPresenter.hide queues it on the AWT event thread.
 */
package com.nokia.widgets.progress;

class HideTask implements Runnable {
	final ProgressPresenter presenter;
	
	HideTask(ProgressPresenter presenter) {
		this.presenter = presenter;
	}

	public void run() {
		presenter.view.setVisible(false);
	}
}

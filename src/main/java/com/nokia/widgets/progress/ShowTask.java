/*
 * Shows the presenter's dialog; ProgressPresenter.display queues it on the AWT event thread when
 * the data model's shouldShow() returns false.
 */
package com.nokia.widgets.progress;

class ShowTask implements Runnable {
	
	final ProgressPresenter presenter;
	
	ShowTask(ProgressPresenter presenter) {
		this.presenter = presenter;
	}

	public void run() {
		presenter.view.setVisible(true);
	}
}

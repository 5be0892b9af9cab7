/*
 * Queued by ProgressView.refresh to rebuild the rows on the event thread, then clear
 * refreshPending and revalidate.
 */
package com.nokia.widgets.progress.views;

class RefreshTask implements Runnable {

    final ProgressView view;

    RefreshTask(ProgressView view) {

        this.view = view;
    }

    public void run() {

        // A complete model starts at its current index.
        if (view.model.isComplete()) {
            view.refreshItems(view.model.getCurrentIndex());
            if (BaseProgressView.enabled) {
                view.refreshItems(0);
            }
        } else {
            view.refreshItems(0);
        }

        view.refreshPending = false;
        view.revalidate();
    }
}

package com.nokia.widgets.navigation;

/**
 * Our visibility task.
 * 
 */
class VisibilityTask implements Runnable {
    /** The panel. */
    final NavigationPanel2 panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            the panel
     */
    VisibilityTask(final NavigationPanel2 panel) {
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
        panel.updateScrollButtons();
    }
}

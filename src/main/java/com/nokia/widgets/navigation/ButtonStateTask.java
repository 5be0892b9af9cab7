package com.nokia.widgets.navigation;

/**
 * Our button state task.
 * 
 */
class ButtonStateTask implements Runnable {
    /** The panel. */
    final NavigationPanel2 panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            the panel
     */
    ButtonStateTask(final NavigationPanel2 panel) {
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     */
    public void run() {
        panel.updateButtonStates();
    }
}

package com.nokia.widgets.navigation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Scroll up listener.
 * 
 */
class ScrollUpListener implements ActionListener {
    /** The panel. */
    final NavigationPanel2 panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            the panel
     */
    ScrollUpListener(final NavigationPanel2 panel) {
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(final ActionEvent e) {
        panel.scrollUp();
    }
}

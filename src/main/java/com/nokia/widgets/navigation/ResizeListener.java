package com.nokia.widgets.navigation;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Our Resizelistener.
 * 
 */
class ResizeListener extends ComponentAdapter {
    /** The panel. */
    final NavigationPanel2 panel;

    /**
     * Constructor.
     * 
     * @param panel
     *            the panel
     */
    ResizeListener(final NavigationPanel2 panel) {
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     */
    public void componentResized(final ComponentEvent e) {
        panel.updateScrollButtons();
    } // end of componentResized()
}

package com.nokia.widgets.slidingpanel;

import java.util.EventObject;

/**
 * Tells a {@link SlidingPanelListener} the new state of a {@link SlidingPanel}.
 */
public class SlidingPanelEvent extends EventObject {

    private final int state;

    public SlidingPanelEvent(SlidingPanel source, int state) {
        super(source);
        this.state = state;
    }

    /**
     * @return the new state, one of the SlidingPanel.STATE_* constants.
     */
    public int getState() {
        return state;
    }
}

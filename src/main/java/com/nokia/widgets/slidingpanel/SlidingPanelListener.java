package com.nokia.widgets.slidingpanel;

import java.util.EventListener;

/**
 * @see SlidingPanelEvent
 */
public interface SlidingPanelListener extends EventListener {

    /**
     * this method is called when sliding panel changes it's state
     *
     * @param event a SlidingPanelEvent object
     * @see SlidingPanelEvent
     */
    public void stateChanged(SlidingPanelEvent event);

}

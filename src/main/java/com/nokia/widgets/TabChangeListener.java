package com.nokia.widgets;

/**
 * TabChangeListener can be used to receive events 
 * that inform about tab changes in JTabbedPane.
 */
public interface TabChangeListener {
    /**
     * Decides whether the tab of the event may be selected.
     * @param event
     * @return whether selection is allowed
     */
    boolean shouldSelect(TabEvent event);
    /**
     * Gets called when the tab has changed
     * @param event
     */
    void onTabChanged(TabEvent event);
}

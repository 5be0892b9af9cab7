package com.nokia.widgets;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tab changes and removals can be watched and vetoed by
 * {@link TabChangeListener}s. The listeners are kept in the client property
 * that the look and feel's tab remover reads.
 */
public class TabPane extends JTabbedPane {

    /**
     * Creates an empty tabbed pane.
     */
    public TabPane() {
        super();
    }

    /**
     * Registers a listener of tab changes.
     *
     * @param listener the listener to add
     */
    @SuppressWarnings("unchecked")
    public void addTabChangeListener(TabChangeListener listener) {
        Set<TabChangeListener> listeners = (Set<TabChangeListener>) getClientProperty("tabChangeListeners");
        if (listeners == null) {
            listeners = new LinkedHashSet<TabChangeListener>();
            putClientProperty("tabChangeListeners", listeners);
        }
        listeners.add(listener);
    }

    /**
     * Removes a listener of tab changes.
     *
     * @param listener the listener to remove
     */
    @SuppressWarnings("unchecked")
    public void removeTabChangeListener(TabChangeListener listener) {
        Set<TabChangeListener> listeners = (Set<TabChangeListener>) getClientProperty("tabChangeListeners");
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}

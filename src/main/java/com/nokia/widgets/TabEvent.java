package com.nokia.widgets;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTabbedPane;

/**
 * Tab event to inform about selected/deselected tab 
 */
public class TabEvent extends EventObject {
    /**
     * Tab index
     */
    private int index;
    /**
     * Constructor 
     * @param source source object
     * @param index tab index
     */
    public TabEvent(Component source,int index) {
        super(source);
        this.index=index;
    }
    /**
     * returns event object as JTabbedPane if it is one
     * @return JTabbedPane
     */
    public JTabbedPane getTabbedPane() {
        return getSource() instanceof JTabbedPane ? (JTabbedPane)getSource() : null;
    }
    /**
     * returns index tab for event
     * @return tab index
     */
    public int getIndex() {
        return index;
    }
}

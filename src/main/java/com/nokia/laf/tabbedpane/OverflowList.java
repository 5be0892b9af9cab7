/*
 * A list that clears the Control modifier from mouse events before normal handling, so the list's
 * own mouse handling sees Ctrl-clicks and Ctrl-drags as plain ones.
 */
package com.nokia.laf.tabbedpane;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Special list to override mouse click handling.
 */
class OverflowList extends JList {

    final TabbedPaneOverflowMenu owner;

    OverflowList(TabbedPaneOverflowMenu owner, ListModel dataModel) {
        super(dataModel);
        this.owner = owner;
    }

    /**
     * XOR is applied only when Control is down, so it always clears the flag. The rebuilt event
     * keeps the source, id, time, position, click count and popup-trigger state.
     */
    public void processMouseEvent(MouseEvent e) {
        MouseEvent me = e;
    	if (me.isControlDown()) {
            me = new MouseEvent(
            (Component) me.getSource(),
            me.getID(),
            me.getWhen(),
            me.getModifiers() ^ MouseEvent.CTRL_MASK,
            me.getX(),
            me.getY(),
            me.getClickCount(),
            me.isPopupTrigger());
        }
        super.processMouseEvent(me);
    }
}

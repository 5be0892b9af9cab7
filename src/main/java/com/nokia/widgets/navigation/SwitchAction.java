/*
 * Action that replaces the owning panel's content with its provider's component, marks that
 * component as shown and reports the selection change.
 */
package com.nokia.widgets.navigation;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;

class SwitchAction extends AbstractAction {
	
    public void actionPerformed(ActionEvent e) {
        Component component = provider.getComponent();
        panel.contentPanel.removeAll();
        panel.contentPanel.add(component, keys[3]);
        panel.visibilityMap.put(component, Boolean.TRUE);
        // Fired before selectedName is assigned, so the event carries the previous name as its old
        // value and listeners reading getSelectedName still see the old one.
        panel.changeSupport.firePropertyChange(new PropertyChangeEvent(this, keys[2], panel.selectedName, getValue(keys[0])));
        panel.selectedName = (String)getValue(keys[1]);
        // Revalidate and repaint are needed because removeAll and add alone do not lay out or
        // redraw the panel.
        panel.contentPanel.revalidate();
        panel.contentPanel.repaint();
    }
    final NavigationPanel panel;

    SwitchAction(NavigationPanel panel, String name, ComponentProvider provider) {
        super(name);
        this.panel = panel;
        this.provider = provider;
    }

    private final ComponentProvider provider;
    private static final String keys[] = {
        "", "", "", ""
    };

    static {
        keys[0] = (new String("Name")).intern();
        keys[1] = (new String("Name")).intern();
        keys[2] = (new String("selectedName")).intern();
        keys[3] = (new String("Center")).intern();
    }
}

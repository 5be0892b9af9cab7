/*
 * Switches a single BorderLayout content panel between components through the actions it creates.
 * Each action wraps a component or provider, and when performed it shows that component and
 * updates the selected name. A weak map tracks which components have been shown, and a theme
 * listener clears those flags when the font size offset changes. Listeners registered here receive
 * the selection changes that those actions fire.
 */
package com.nokia.widgets.navigation;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.BaseComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NavigationPanel {

    protected BaseComponent contentPanel = new BaseComponent(new BorderLayout());
    /**
     * Keyed weakly by component, so an entry vanishes once its component is otherwise unreachable.
     * TRUE means the component has been shown since the last font size change.
     */
    protected Map visibilityMap;
    protected String selectedName;
    protected PropertyChangeSupport changeSupport;

    public static final String DEFAULT_TITLE = "";

    public NavigationPanel() {
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        visibilityMap = new WeakHashMap();
        changeSupport = new PropertyChangeSupport(this);
        WidgetLookAndFeel.addThemeListener(new PropertyChangeListener() {
            private static final String propertyName = "fontSizeOffset";

            public void propertyChange(PropertyChangeEvent evt) {
                if (propertyName.equals(evt.getPropertyName())) {
                    for (Iterator iterator = visibilityMap.keySet().iterator(); iterator.hasNext();)
                        visibilityMap.put(iterator.next(), Boolean.FALSE);

                }
            }

        });
    }

    public void addChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public String getSelectedName() {
        return selectedName;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * Wraps the component in a ComponentHolder, so the action returns that same component each
     * time it runs.
     */
    public Action createAction(Component component, String name) {
        return createAction(new ComponentHolder(this, component), name);
    }

    public Action createAction(ComponentProvider provider, String name) {
        return new SwitchAction(this, name, provider);
    }

}

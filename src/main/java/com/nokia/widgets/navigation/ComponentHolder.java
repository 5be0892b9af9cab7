package com.nokia.widgets.navigation;

import java.awt.Component;

class ComponentHolder implements ComponentProvider {

    public Component getComponent() {
        return component;
    }

    final NavigationPanel panel;

    ComponentHolder(NavigationPanel navigationpanel, Component component1) {
        panel = navigationpanel;
        component = component1;
    }

    private final Component component;
}

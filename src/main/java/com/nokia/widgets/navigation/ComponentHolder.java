/*
 * Wraps a fixed component so a navigation panel can switch to it; getComponent returns the
 * component given at construction.
 */
package com.nokia.widgets.navigation;

import java.awt.Component;

class ComponentHolder implements ComponentProvider {

    public Component getComponent() {
        return component;
    }

    final NavigationPanel panel;

    ComponentHolder(NavigationPanel panel, Component component) {
        this.panel = panel;
        this.component = component;
    }

    private final Component component;
}

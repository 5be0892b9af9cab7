/*
 * Supplies the component that a switch action places in the content panel.
 */
package com.nokia.widgets.navigation;

import java.awt.Component;

public interface ComponentProvider {
    Component getComponent();
}

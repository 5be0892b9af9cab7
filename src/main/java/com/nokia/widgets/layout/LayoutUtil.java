package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

/**
 * Measures containers for layouts.
 */
public class LayoutUtil {

    /**
     * Returns the width the container needs to show its visible children side by
     * side: the sum of their preferred widths plus the container's insets.
     *
     * @param parent the container
     * @return the preferred width
     */
    public static int getPreferredWidth(Container parent) {
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                width += c.getPreferredSize().width;
            }
        }
        return width;
    }
}

package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * A layout that hands every call to the layout it wraps; subclasses override
 * the calls they want to watch or change.
 */
public class BasicLayoutWrapper implements LayoutManager {

    /** The wrapped layout. */
    protected final LayoutManager layout;

    /**
     * @param layout the layout to wrap
     */
    public BasicLayoutWrapper(LayoutManager layout) {
        this.layout = layout;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        layout.addLayoutComponent(name, comp);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        layout.removeLayoutComponent(comp);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return layout.preferredLayoutSize(parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return layout.minimumLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        layout.layoutContainer(parent);
    }
}

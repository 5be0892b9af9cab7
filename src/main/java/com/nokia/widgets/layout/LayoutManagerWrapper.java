package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/**
 * A {@link LayoutManager2} that hands every call to the layout it wraps;
 * subclasses override the calls they want to watch or change.
 */
public class LayoutManagerWrapper extends BasicLayoutWrapper implements LayoutManager2 {

    /**
     * @param layout the layout to wrap
     */
    public LayoutManagerWrapper(LayoutManager2 layout) {
        super(layout);
    }

    private LayoutManager2 layout2() {
        return (LayoutManager2) layout;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        layout2().addLayoutComponent(comp, constraints);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return layout2().maximumLayoutSize(target);
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return layout2().getLayoutAlignmentX(target);
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return layout2().getLayoutAlignmentY(target);
    }

    @Override
    public void invalidateLayout(Container target) {
        layout2().invalidateLayout(target);
    }
}

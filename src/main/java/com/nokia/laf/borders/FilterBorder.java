package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * The border of a filter cell below a table header: a divider line on the
 * right, in the colour of "TableHeader.dividerColor", unless it is turned off.
 */
public class FilterBorder extends AbstractInsetsBorder {

    private final boolean divider;

    public FilterBorder() {
        this(true);
    }

    /**
     * @param divider whether the divider line on the right is painted
     */
    public FilterBorder(boolean divider) {
        super(1, 2, 1, 2);
        this.divider = divider;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        if (divider) {
            g.setColor(UIManager.getColor("TableHeader.dividerColor"));
            g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
        }
    }
}

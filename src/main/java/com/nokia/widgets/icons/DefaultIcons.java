package com.nokia.widgets.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * An empty icon of a fixed size, used where the look and feel needs room for an
 * icon without painting one.
 */
public class DefaultIcons implements Icon, UIResource {

    /** The icon that an {@link com.nokia.widgets.IconBorder} paints by default. */
    public static final Icon borderIcon = new DefaultIcons(16, 16);

    private final int width;
    private final int height;

    /**
     * Creates an empty icon of the given size.
     *
     * @param width the width
     * @param height the height
     */
    public DefaultIcons(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}

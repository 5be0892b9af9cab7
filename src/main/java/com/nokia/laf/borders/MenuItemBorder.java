package com.nokia.laf.borders;

/**
 * The border of menu items. The item's selection is painted by its delegate,
 * so the border only keeps space around the item.
 */
public class MenuItemBorder extends AbstractInsetsBorder {

    public MenuItemBorder() {
        super(2, 2, 2, 2);
    }
}

package com.nokia.widgets.util;

/**
 * Tells whether a menu bar paints the shadow hinting at menus that do not fit.
 */
public class OverflowHint {

    /**
     * Returns true when the overflow shadow is painted; off by default.
     */
    public static boolean isOn() {
        return false;
    }
}

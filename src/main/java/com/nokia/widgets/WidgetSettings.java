package com.nokia.widgets;

/**
 * Settings shared by the widgets.
 */
public class WidgetSettings {

    /** Layout flag of the widgets; stays false. */
    public static boolean legacyLayout;
}

package com.nokia.widgets.layout;

/**
 * The layout of a dialog's button row: the buttons, all of one size, side by
 * side at the right (a {@link TriZoneLayout} whose children go to its right
 * zone unless another is named).
 */
public class ButtonPanelLayout extends TriZoneLayout {

    /**
     * Creates the layout with the default gap and margins.
     */
    public ButtonPanelLayout() {
        super();
    }
}

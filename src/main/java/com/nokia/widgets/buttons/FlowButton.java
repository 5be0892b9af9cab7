package com.nokia.widgets.buttons;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A two-state button that lays out child components (labels) in a flow.
 */
public class FlowButton extends JToggleButton {

    /**
     * Creates a button with a text, an icon and a selection state.
     *
     * @param text the text of the button
     * @param icon the icon of the button
     * @param selected whether the button is selected
     */
    public FlowButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        setLayout(new FlowLayout());
    }
}

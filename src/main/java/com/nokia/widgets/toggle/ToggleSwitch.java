package com.nokia.widgets.toggle;

import javax.swing.JToggleButton;

/**
 * A switch that is on or off; its thumb slides over when it is clicked or
 * when SPACE is released on it.
 */
public class ToggleSwitch extends JToggleButton {

    /**
     * Creates a switch that is off.
     */
    public ToggleSwitch() {
        super();
    }

    /**
     * Tells whether the switch is on.
     *
     * @return whether the switch is on
     */
    public boolean isActive() {
        return isSelected();
    }

    /** Installs the {@link ToggleSwitchUI}. */
    @Override
    public void updateUI() {
        setUI(ToggleSwitchUI.createUI(this));
    }
}

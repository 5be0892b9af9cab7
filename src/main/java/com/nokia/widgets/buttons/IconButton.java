package com.nokia.widgets.buttons;

import com.nokia.widgets.icons.ArrowIcon;

import javax.swing.Action;
import javax.swing.SwingConstants;

/**
 * A borderless button that shows a back arrow and runs an action.
 */
public class IconButton extends BaseButton {

    /**
     * Creates a button with an arrow of the given size that runs the action.
     *
     * @param size width and height of the arrow
     * @param action the action to run
     */
    public IconButton(int size, Action action) {
        super();
        setAction(action);
        setIcon(new ArrowIcon(size, size, getForeground(), SwingConstants.WEST));
        setBorderPainted(false);
        setContentAreaFilled(false);
    }

    /**
     * Returns the arrow of the button.
     *
     * @return the arrow icon
     */
    @Override
    public ArrowIcon getIcon() {
        return (ArrowIcon) super.getIcon();
    }
}

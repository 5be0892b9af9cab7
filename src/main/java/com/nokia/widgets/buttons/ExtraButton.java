package com.nokia.widgets.buttons;

import com.nokia.widgets.util.ResourceUtil;

/**
 * The extra button of a dialog's button row: the help button.
 */
public class ExtraButton extends BaseButton {

    /**
     * Creates a help button.
     */
    public ExtraButton() {
        super(ResourceUtil.getString("ExtraButton.text"));
    }
}

package com.nokia.laf;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Button listener of the look and feel's buttons: Swing's rollover, press and
 * focus handling. The prefix is the UI's property prefix; a size variant change
 * is handled by the {@link com.nokia.laf.util.UiRefreshListener} of the button.
 */
public class ButtonHandler extends BasicButtonListener {

    public ButtonHandler(AbstractButton b, String prefix) {
        // Swing's listener supplies the rollover, press and focus handling for this button.
        super(b);
    }
}

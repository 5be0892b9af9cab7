package com.nokia.widgets.buttons;

import javax.swing.JRootPane;

/**
 * A button of a dialog, which can be the default button of its root pane.
 */
public class DialogButton extends BaseButton {

    private boolean defaultButton;

    /**
     * Creates a dialog button with no text.
     */
    public DialogButton() {
        super();
    }

    /**
     * Creates a dialog button with a text.
     *
     * @param text the text of the button
     */
    public DialogButton(String text) {
        super(text);
    }

    /**
     * Makes the button the default button of its root pane, now or as soon
     * as it is added to one.
     *
     * @param defaultButton whether the button is the default button
     */
    public void setDefaultButton(boolean defaultButton) {
        this.defaultButton = defaultButton;
        updateRootPane();
    }

    /** @inheritDoc */
    @Override
    public void addNotify() {
        super.addNotify();
        updateRootPane();
    }

    private void updateRootPane() {
        JRootPane rootPane = getRootPane();
        if (rootPane == null) {
            return;
        }
        if (defaultButton) {
            rootPane.setDefaultButton(this);
        } else if (rootPane.getDefaultButton() == this) {
            rootPane.setDefaultButton(null);
        }
    }
}

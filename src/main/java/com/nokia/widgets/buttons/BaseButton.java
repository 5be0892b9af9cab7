package com.nokia.widgets.buttons;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The push button that the widgets' buttons extend: it has a size variant and
 * can be a tool button, which shows its decoration only while hovered.
 */
public class BaseButton extends JButton {

    private boolean toolButton;

    /**
     * Creates a button with no text or icon.
     */
    public BaseButton() {
        super();
    }

    /**
     * Creates a button with a text.
     *
     * @param text the text of the button
     */
    public BaseButton(String text) {
        super(text);
    }

    /**
     * Creates a button with a text and an icon.
     *
     * @param text the text of the button
     * @param icon the icon of the button
     */
    public BaseButton(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Creates a button with an icon.
     *
     * @param icon the icon of the button
     */
    public BaseButton(Icon icon) {
        super(icon);
    }

    /**
     * Sets the size variant of the button.
     *
     * @param variant the size variant
     */
    public void setSizeVariant(String variant) {
        putClientProperty("JComponent.sizeVariant", variant);
    }

    /**
     * Makes the button a tool button or a normal one.
     *
     * @param toolButton whether the button is a tool button
     */
    public void setToolButton(boolean toolButton) {
        this.toolButton = toolButton;
        putClientProperty("toolButton", Boolean.valueOf(toolButton));
        setRolloverEnabled(true);
    }

    /**
     * Tells whether the button shows its decoration only while hovered: so does
     * a tool button and a button in a tool bar.
     *
     * @return whether hover tracking is on
     */
    public boolean isHoverTrackingEnabled() {
        return toolButton || getParent() instanceof JToolBar;
    }
}

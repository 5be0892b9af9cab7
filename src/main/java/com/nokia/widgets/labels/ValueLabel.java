package com.nokia.widgets.labels;

import javax.swing.JLabel;

/**
 * A label that shows a value.
 */
public class ValueLabel extends JLabel {

    /**
     * Creates a label showing the given value.
     *
     * @param value the value text, may be null
     */
    public ValueLabel(String value) {
        super(value);
    }

    /**
     * Returns the text of the value.
     *
     * @return the value text, empty when there is none
     */
    public String getValueText() {
        String text = getText();
        return text == null ? "" : text;
    }
}

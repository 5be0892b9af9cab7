package com.nokia.widgets.text;

import javax.swing.event.DocumentListener;

/**
 * A listener notified once the value of the text component changes.
 */
public interface ValueChangeListener extends DocumentListener {
    
    /**
     * Invoked once the selected value changes.
     */
    public void onValueChanged();
}

package com.nokia.widgets.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the page range entry field when the custom page range
 * radio button is selected
 */
class EnableWhenSelectedListener implements ItemListener {

    final PrintDialog dialog;

    EnableWhenSelectedListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        dialog.pageRangeField.setEnabled(dialog.customRangeRadio.isSelected());
    }
}

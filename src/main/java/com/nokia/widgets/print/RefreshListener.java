/*
 * Any item event, selection or deselection alike, makes the dialog re-run convertScaleUnits, since
 * the event itself is not inspected.
 */
package com.nokia.widgets.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to the dialog
 */
class RefreshListener implements ItemListener {

    final PrintDialog dialog;

    RefreshListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        dialog.convertScaleUnits();
    }
}

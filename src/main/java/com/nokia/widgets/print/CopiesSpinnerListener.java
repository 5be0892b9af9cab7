package com.nokia.widgets.print;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Enables the collate option if more than one copy of the document is to be printed
 */
class CopiesSpinnerListener implements ChangeListener {

    final PrintDialog dialog;

    CopiesSpinnerListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent changeEvent) {
        dialog.collateCheck.setEnabled((Integer) dialog.copiesSpinner.getValue() > 1);
    }
}

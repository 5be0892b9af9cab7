package com.nokia.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes of the print dialog when the Close button is clicked
 */
class CloseActionListener implements ActionListener {

    final PrintDialog dialog;

    CloseActionListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.dispose();
    }
}

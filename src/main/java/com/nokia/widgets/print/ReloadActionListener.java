package com.nokia.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the dialog when the Refresh button is clicked
 */
class ReloadActionListener implements ActionListener {

    final PrintDialog dialog;

    ReloadActionListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.refreshAll();
    }
}

package com.nokia.widgets.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Print the document when the Print button is clicked
 */
class PrintActionListener implements ActionListener {

    final PrintDialog dialog;

    PrintActionListener(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.print();
    }
}

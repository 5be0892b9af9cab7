/*
 * Gathers four printer detail strings for the dialog's selected service: job acceptance status,
 * make and model, location, and operator message, in that order. onDone hands the list to
 * setValueLabels. If retrieving the result throws, it resets the labels instead. Each entry asks
 * the dialog for the selected service again.
 */
package com.nokia.widgets.print;

import com.nokia.widgets.util.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous loader for printer details
 */
class PrinterInfoLoader extends AsyncTask<List<String>> {

    final PrintDialog dialog;

    PrinterInfoLoader(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected List<String> compute() {
        List<String> printerInfoStrings = new ArrayList<String>();
        printerInfoStrings.add(dialog.printJob.getAcceptingJobsStatus(dialog.selectedPrintService()));
        printerInfoStrings.add(dialog.printJob.getMakeAndModel(dialog.selectedPrintService()));
        printerInfoStrings.add(dialog.printJob.getLocation(dialog.selectedPrintService()));
        printerInfoStrings.add(dialog.printJob.getOperatorMessage(dialog.selectedPrintService()));
        return printerInfoStrings;
    }

    @Override
    protected void onDone() {
        try {
            dialog.setValueLabels(get());
        } catch (Exception exc) {
            dialog.resetValueLabels();
        }
    }
}

/*
 * Fetches the media trays supported by the dialog's selected service and passes them to
 * populateTrays. If retrieving the result throws, an empty list is passed so the tray list is
 * still filled.
 */
package com.nokia.widgets.print;

import com.nokia.widgets.util.AsyncTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.print.attribute.standard.Media;

/**
 * Asynchronous media tray list loader
 */
class TrayMediaLoader extends AsyncTask<List<Media>> {

    final PrintDialog dialog;

    TrayMediaLoader(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected List<Media> compute() {
        // A null selected service gives an empty array, and so an empty list.
        return Arrays.asList(dialog.printJob.getMediaTrays(dialog.selectedPrintService()));
    }

    @Override
    protected void onDone() {
        try {
            dialog.populateTrays(get());
        } catch (Exception exc) {
            dialog.populateTrays(Collections.<Media>emptyList());
        }
    }
}

/*
 * Fetches the media sizes supported by the dialog's selected service and passes them to
 * populateSizes. If retrieving the result throws, an empty list is passed so the size list still
 * gets populated.
 */
package com.nokia.widgets.print;

import com.nokia.widgets.util.AsyncTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.print.attribute.standard.Media;

/**
 * Asynchronous media sizes list loader
 */
class SizeMediaLoader extends AsyncTask<List<Media>> {

    final PrintDialog dialog;

    SizeMediaLoader(PrintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected List<Media> compute() {
        // A null selected service gives an empty array, so the list is empty rather than null.
        return Arrays.asList(dialog.printJob.getMediaSizes(dialog.selectedPrintService()));
    }

    @Override
    protected void onDone() {
        try {
            dialog.populateSizes(get());
        } catch (Exception exc) {
            dialog.populateSizes(Collections.<Media>emptyList());
        }
    }
}

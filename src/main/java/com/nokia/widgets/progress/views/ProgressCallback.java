package com.nokia.widgets.progress.views;

/**
 * <p>Called by a presenter instead of closing its progress window.</p>
 */
public interface ProgressCallback {

    void pause();
}

package com.nokia.widgets.search;

import java.util.EventListener;

/**
 * Listener notified when a search starts and when it has finished.
 */
public interface SearchListener extends EventListener {

    /** A new search starts; earlier results are no longer valid. */
    void searchStarted(SearchEvent event);

    /** The search has finished; its results can be read. */
    void searchFinished(SearchEvent event);
}

package com.nokia.widgets.search;

import java.util.EventObject;

/**
 * An event that tells search listeners that a search started or finished. Its source is the component the search
 * runs in (or is shown relative to).
 */
public class SearchEvent extends EventObject {

    public SearchEvent(Object source) {
        super(source);
    }
}

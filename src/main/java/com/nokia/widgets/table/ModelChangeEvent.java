package com.nokia.widgets.table;

import java.util.EventObject;

/**
 * Describes a change of a table model's rows.
 */
public class ModelChangeEvent extends EventObject {
    public ModelChangeEvent(Object source) {
        super(source);
    }
}

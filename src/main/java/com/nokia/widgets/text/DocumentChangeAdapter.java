package com.nokia.widgets.text;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implements all methods of the fairly non-comfortable DocumentListener
 * interface into a single method, in which events are forwarded to.
 */
public abstract class DocumentChangeAdapter implements DocumentListener {

    public final void insertUpdate(DocumentEvent e) {
        onDocumentChanged(e);
    }

    public final void removeUpdate(DocumentEvent e) {
        onDocumentChanged(e);
    }

    public final void changedUpdate(DocumentEvent e) {
        onDocumentChanged(e);
    }

    protected abstract void onDocumentChanged(DocumentEvent e);
}

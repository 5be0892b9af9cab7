package com.nokia.widgets.text;

import java.util.EventObject;

import javax.swing.text.Document;

/**
 * An event that refers to a change of the attached document.
 */
public class DocumentChangeEvent extends EventObject {
    private Document document;

    public DocumentChangeEvent(Object object, Document doc) {
        super(object);
        document = doc;
    }
    
    /**
     * @return the document that was changed.
     */
    public Document getDocument() {
        return document;
    }
}

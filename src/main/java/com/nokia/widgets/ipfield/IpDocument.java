/*
 * Builds plain-text documents whose edits pass through an address filter tied to a
 * MandatoryEntryComponent. The mode constructor installs an IpOctetFilter for MODE_DEFAULT and an
 * Ipv4DocumentFilter for other modes, while the other two constructors always install an
 * IpOctetFilter, one of them over caller-supplied content.
 */
package com.nokia.widgets.ipfield;

import com.nokia.widgets.text.MandatoryEntryComponent;

import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;

/**
 * Customize a PlainDocument with a DocumentFilter.
 */
public class IpDocument extends PlainDocument {
    public IpDocument(MandatoryEntryComponent component) {
        setDocumentFilter(new IpOctetFilter(component));
    }

    public IpDocument(MandatoryEntryComponent component, int mode) {
        if (mode == IpAddressField.MODE_DEFAULT) {
            setDocumentFilter(new IpOctetFilter(component));
            // When AddressFilter.sharedFlag is set, the default mode falls through, and the
            // Ipv4DocumentFilter replaces the octet filter that was just set.
            if (!AddressFilter.sharedFlag) {
                return;
            }
        }
        setDocumentFilter(new Ipv4DocumentFilter(component, mode));
    }

    public IpDocument(AbstractDocument.Content content, MandatoryEntryComponent component) {
        super(content);
        setDocumentFilter(new IpOctetFilter(component));
    }
}

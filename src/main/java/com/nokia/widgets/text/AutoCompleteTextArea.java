/*
 * A multi-line text area that keeps Swing client properties in step with its content and settings.
 * Every constructor ends in init, which attaches one internal DocumentHandler to the current
 * document and registers this area for changes of the strings[8] and strings[6] properties. Each
 * edit then recomputes a flag under strings[13] from isMandatory and isEmpty, and a change named
 * strings[4] moves the handler to the new document. All property keys come from the strings table,
 * which decode builds once when the class loads. refreshCompletion starts a ColorFlashTimer flash
 * only while the strings[1] property holds TRUE.
 */
package com.nokia.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.search.SearchSupport;
import com.nokia.widgets.util.ComponentProps;

public class AutoCompleteTextArea extends JTextArea implements PropertyChangeListener {
    private SearchSupport searchSupport;
    /**
     * Built in init with this area as its target and used only by refreshCompletion; it is
     * non-null once any constructor has finished.
     */
    private ColorFlashTimer completionHelper;
    /**
     * Field initializers run after the JTextArea super constructor returns, so this handler exists
     * by the time each constructor calls init, but not while the super constructor is still
     * running.
     */
    protected DocumentListener documentListener = new DocumentHandler();

    /* Encoded property names used by this component. */
    private static final String[] strings = { decode("L*\177\010\017U$c\025+O?c\025"), decode("@>e\003-N&a\000\013U."), decode("D&a\030\027l*\177\010\017U$c\025+O?c\025"), decode("L*\177\010\017U$c\025+O?c\025"), decode("E$r\031\003D%e"), decode("k\010~\001\036N%t\002\032\017#x\013\006M\"v\004\032D/"), decode("E$r\031\003D%e"), decode("E$r\031\003D%e \007R?t\002\013S"), decode("L*\177\010\017U$c\025+O?c\025"), decode("T%|\003\012H-x\011\012w*}\031\013"), decode("L*\177\010\017U$c\025+O?c\025"), decode("H%g\015\002H/T\002\032S2"), decode("Q9~\001\036U"), decode("D&a\030\027l*\177\010\017U$c\025+O?c\025"), decode("T%|\003\012H-x\011\012"), decode("T%|\003\012H-x\011\012w*}\031\013"), decode("k\010~\001\036N%t\002\032\0179t\015\012n%}\025") };
    // mandatoryEntry, autoComplete, emptyMandatoryEntry, mandatoryEntry, document, JComponent.highlighted, document, documentListener, mandatoryEntry, unmodifiedValue, mandatoryEntry, invalidEntry, prompt, emptyMandatoryEntry, unmodified, unmodifiedValue, JComponent.readOnly

    public AutoCompleteTextArea() {
        super();
        // Each constructor first lets the matching JTextArea constructor create the document, then
        // calls init, which needs that document and the handler field.
        init();
    }

    public AutoCompleteTextArea(String text) {
        super(text);
        init();
    }

    public AutoCompleteTextArea(int rows, int columns) {
        super(rows, columns);
        init();
    }

    public AutoCompleteTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        init();
    }

    public AutoCompleteTextArea(Document document) {
        super(document);
        init();
    }

    public AutoCompleteTextArea(Document document, String text, int rows, int columns) {
        super(document, text, rows, columns);
        init();
    }

    /**
     * Calling init more than once would attach the handler and the property listeners a second
     * time, so each of them would then fire twice per event.
     */
    protected void init() {
        completionHelper = new ColorFlashTimer(this);
        getDocument().addDocumentListener(documentListener);
        // Publishing the handler under strings[7] lets code that holds only the component reach
        // this same listener instance.
        putClientProperty(strings[7], documentListener);
        addPropertyChangeListener(strings[8], this);
        addPropertyChangeListener(strings[6], this);
    }

    /**
     * Adds listener and then removes and re-adds the internal handler, so the handler ends up
     * registered after listener; no other listener is removed.
     */
    public void replaceDocumentListener(DocumentListener listener) {
        getDocument().removeDocumentListener(documentListener);
        getDocument().addDocumentListener(listener);
        getDocument().addDocumentListener(documentListener);
    }

    /**
     * Detaches only the given listener from the current document; the internal handler stays
     * attached.
     */
    public void removeDocumentListener2(DocumentListener listener) {
        getDocument().removeDocumentListener(listener);
    }
    
    /**
     * True exactly when the document length is zero, so text made only of spaces counts as
     * content.
     */
    protected boolean isEmpty() {
        boolean empty;
        if (getDocument().getLength() == 0)
            empty=true;
        else
            empty=false;
        return empty;
    }

    /**
     * Two property names are handled and any other is ignored; for the second, the strings[2] flag
     * becomes TRUE only when the new value is Boolean.TRUE and the document is empty, so a TRUE
     * value while the area holds "abc" stores FALSE.
     */
    public void propertyChange(PropertyChangeEvent event) {
        /* Event fields. */
        String name = event.getPropertyName();

        if (strings[4].equals(name)) {
            /* Move the internal listener to the new document. */
            Document doc = (Document)event.getOldValue();
            Document newDoc = (Document)event.getNewValue();
            // Detaching from the old document first stops edits of a document the area no longer
            // shows from reaching the handler; the flag is then recomputed for the new content.
            doc.removeDocumentListener(documentListener);
            newDoc.addDocumentListener(documentListener);
            updateMandatoryState();
        } else if (strings[3].equals(name)) {
            /* Extract event properties. */
            Object val = event.getNewValue();

            /* Handle client properties. */
            if (Boolean.TRUE.equals(val) && isEmpty())
                putClientProperty(strings[2], Boolean.TRUE);
            else
                putClientProperty(strings[2], Boolean.FALSE);
        }
    }

    /** Enables or disables search support. */
    public void setSearchEnabled(boolean enabled) {
        // Created on the first call only; later calls reuse the same SearchSupport and just switch
        // it on or off.
        if (searchSupport == null)
            searchSupport = new SearchSupport(this);
        searchSupport.setEnabled(enabled);
    }

    /** Controls the prompt. */
    public void setPrompt(Object prompt) {
        // Stores any object under strings[12]; this class never reads the value back.
        putClientProperty(strings[12], prompt);
    }
    
    /** Controls whether input is mandatory. */
    public void setMandatoryEntry(boolean state) {
        /* Handle mandatory state. */
        putClientProperty(strings[0], state);
    }

    /** Determines whether this control is mandatory. */
    public boolean isMandatory() {
        // Only an exact Boolean.TRUE counts, so a missing property or any other value gives false.
        return Boolean.TRUE.equals(getClientProperty(strings[10]));
    }

    /** Determines whether this control is highlighted. */
    public boolean isHighlighted() {
        return Boolean.TRUE.equals(getClientProperty(strings[5]));
    }

    /** Marks the control when it is mandatory and still empty. */
    public void updateMandatoryState() {
        /* Handle mandatory state. */
        putClientProperty(strings[13], isMandatory() && isEmpty());
    }

    /** Determines whether this control is invalid. */
    public boolean isInvalid() {
        // Delegates the lookup of strings[11] to ComponentProps.getBooleanProperty.
        return ComponentProps.getBooleanProperty(this, strings[11]);
    }

    /** Controls whether input is readOnly. */
    public void setReadOnly(boolean state) {
        /* Handle read-only state. */
        putClientProperty(strings[16], state);
    }

    public void setUnmodifiedValue(Object value) {
        putClientProperty(strings[9], value);
    }

    public Object getUnmodifiedValue() {
        return getClientProperty(strings[15]);
    }

    public boolean isUnmodified() {
        return Boolean.TRUE.equals(getClientProperty(strings[14]));
    }
    
    public void setValueComparator(Comparator<?> cmp) {
        // Uses the shared LabelStyles.VALUE_COMPARATOR key rather than an entry of the strings
        // table.
        putClientProperty(LabelStyles.VALUE_COMPARATOR, cmp);
    }

    public boolean isAutoCompleteEnabled() {
        return Boolean.TRUE.equals(getClientProperty(strings[1]));
    }

    public void refreshCompletion() {
        // Called from DocumentHandler.onValueChanged; when strings[1] is not TRUE, no flash
        // starts.
        if (isAutoCompleteEnabled())
            completionHelper.flash();
    }

    /** Decodes an encoded string constant. */
    private static String decode(String value) {
        // XORs each char with a key picked by its index modulo 5, so positions 0, 5 and 10 share
        // one key and index 7 uses the key for remainder 2, which is 17; applying the same XOR
        // twice gives back the input, and intern makes equal results the same String instance.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * All three document callbacks funnel into updateMandatoryState, so inserts, removals and
     * attribute changes each recompute the flag, while onValueChanged triggers refreshCompletion.
     */
    private class DocumentHandler implements ValueChangeListener {
        public void changedUpdate(DocumentEvent en) {
            updateMandatoryState();
        }

        public void insertUpdate(DocumentEvent en) {
            changedUpdate(en);
        }

        public void removeUpdate(DocumentEvent en) {
            changedUpdate(en);
        }

        public void onValueChanged() {
            refreshCompletion();
        }
    }
}

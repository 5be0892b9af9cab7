/*
 * A text field that lists earlier entries starting with the typed text in a pop-up under the
 * field. Every document edit reaches onTextChanged, which stores the text in userText and calls
 * updateMatches to rebuild the list model and show, resize or hide the pop-up. HistoryCompleter,
 * an AutoCompletePopup subclass, handles keys and selection: a picked item is written through
 * setTextSilently, whose settingText flag keeps that write from replacing userText and filtering
 * again. setHistory and addHistoryItem re-sort the history whenever sorted is true.
 */
package com.nokia.widgets.text;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.nokia.laf.util.AutoCompletePopup;

/**
 * A text field that supports a history pop-up which appears when a user types
 * in the text field. The history can be kept sorted or in insertion order;
 * the pop-up lists the entries that start with the typed text. Utilizes
 * <code>com.nokia.laf.util.AutoCompletePopup</code>
 * 
 * @see com.nokia.laf.util.AutoCompletePopup
 */
public class HistoryTextField extends PTextField {
    /**
     * Upper bound on the rows the pop-up shows; fewer matches shrink the list below it.
     */
    protected int visibleRowCount = 8;
    /**
     * Raw list that updateMatches casts to String entry by entry, so a non-String entry raises
     * ClassCastException there, and sorting needs mutually comparable entries.
     */
    protected final List history = new ArrayList();
    protected final JPopupMenu popupMenu = new JPopupMenu() {
        // The pop-up takes the field's current width so it lines up with the field; only the
        // height comes from its content.
        public Dimension getPreferredSize() {
            Dimension pref = super.getPreferredSize();
            pref.width = HistoryTextField.this.getWidth();
            return pref;
        }
    };
    protected final JList historyList = new JList(new DefaultListModel());
    /**
     * Prefix used for filtering; silent writes from selection leave it unchanged.
     */
    protected String userText;
    protected transient DocumentListener documentListener;
    private HistoryCompleter completer;
    /**
     * True only inside setTextSilently, which resets it in a finally block.
     */
    protected boolean settingText;
    protected boolean sorted = true;

    /**
     * Constructs a HistoryTextField with the given history.
     */
    public HistoryTextField(List history) {
        // this() builds the pop-up and listeners first, then the given entries are copied in.
        this();
        setHistory(history);
    }

    /**
     * Constructs a HistoryTextField with no history.
     */
    public HistoryTextField() {
        super();

        JScrollPane scroller = new JScrollPane(historyList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroller.setBorder(null);
        // Neither the list nor the pop-up can take focus, so typing continues in the field while
        // the pop-up is open.
        historyList.setFocusable(false);

        popupMenu.add(scroller);
        popupMenu.setFocusable(false);
        popupMenu.setBorder(BorderFactory.createEmptyBorder());

        documentListener = new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                onTextChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                onTextChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                onTextChanged();
            }
        };
        getDocument().addDocumentListener(documentListener);
        completer = new HistoryCompleter(this, historyList, popupMenu);
        // install hooks the completer's key handling onto this field.
        completer.install();
    }

    protected void setTextSilently(String text) {
        settingText = true;
        try {
            setText(text);
        } finally {
            settingText = false;
        }
    }

    /**
     * Moves the document listener from the old document to the new one so edits keep reaching
     * onTextChanged.
     */
    public void setDocument(Document document) {
        if (getDocument() != null) {
            getDocument().removeDocumentListener(documentListener);
        }
        super.setDocument(document);
        document.addDocumentListener(documentListener);
    }

    protected void onTextChanged() {
        if (!settingText) {
            userText = getText();
            updateMatches();
        }
    }

    protected void updateMatches() {
        // Selection is cleared before the model is rebuilt, so no stale row stays selected.
        historyList.getSelectionModel().clearSelection();
        DefaultListModel model = ((DefaultListModel) historyList.getModel());
        model.clear();
        // Case-sensitive prefix test: with history "apple", "apricot", "banana" and typed "ap",
        // two rows remain, and an empty text matches every entry.
        for (int i = 0, size = history.size(); i < size; i++) {
            String candidate = (String) history.get(i);
            if (candidate.startsWith(userText)) {
                model.addElement(candidate);
            }
        }
        int size = model.size();
        if (size == 0) {
            popupMenu.setVisible(false);
            return;
        }
        // Shows the smaller of the match count and visibleRowCount: 3 matches with a limit of 8
        // give 3 rows, 20 matches give 8 rows and a vertical scrollbar.
        historyList.setVisibleRowCount(size < visibleRowCount ? size
                : visibleRowCount);
        popupMenu.pack();
        // pack has already resized the pop-up, so show runs only when it is not yet on screen.
        if (!popupMenu.isShowing()) {
            popupMenu.show(HistoryTextField.this, 0, getHeight());
        }
    }

    public String getUserText() {
        return userText;
    }

    public void setHistoryUserText(String text) {
        this.userText = text;
    }

    public void setVisibleRowCount(int visibleRowCount) {
        this.visibleRowCount = visibleRowCount;
    }

    public void setHistorySorted(boolean sorted) {
        this.sorted = sorted;
    }

    public boolean isSorted() {
        return sorted;
    }

    public List getHistory() {
        // A read-only view backed by the live list, so later changes to the history show through
        // it.
        return Collections.unmodifiableList(history);
    }

    public void setHistory(List history) {
        this.history.clear();
        this.history.addAll(history);
        if (sorted) {
            Collections.sort(this.history);
        }
    }

    public void addHistoryItem(String item) {
        // Every addition re-sorts the whole list while sorted is true.
        history.add(item);
        if (sorted) {
            Collections.sort(history);
        }
    }

    private class HistoryCompleter extends AutoCompletePopup {
        private HistoryTextField owner;

        public HistoryCompleter(PTextField textField, JList list,
                JPopupMenu menu) {
            super(textField, list, menu);
            owner = (HistoryTextField) textField;
        }

        protected KeyAdapter createKeyHandler() {
            // Also stores the handler in the inherited keyHandler field.
            keyHandler = new HistoryNavigator();
            return keyHandler;
        }

        protected void onItemSelected(String item) {
            // Shows the picked item without touching userText, so the match list stays filtered by
            // what was typed.
            owner.setTextSilently(item);
        }

        protected class HistoryNavigator extends KeyHandler {
            protected void hidePopup() {
                // Instead of simply hiding, the matches are recomputed, so the pop-up closes only
                // when nothing matches userText.
                owner.updateMatches();
            }

            protected void onItemChosen(String item) {
                // A chosen item becomes the new prefix for later filtering.
                owner.setHistoryUserText(item);
            }

            protected String getCompletionText() {
                // Completion works from the typed text, not from the text currently shown in the
                // field.
                return owner.getUserText();
            }
        }
    }
}

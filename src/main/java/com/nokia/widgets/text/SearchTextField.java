/*
 * An abstract search field that turns typing into search runs after a pause. Each document change
 * either runs the action from the subclass's createActionListener at once, when the text is empty
 * or autoDelay is 0, or restarts a one-shot Swing Timer that runs it autoDelay milliseconds after
 * the last change. Enter runs the action only when the text differs from searchedText, the text
 * that beginSearch recorded. beginSearch and endSearch notify every registered SearchListener with
 * one shared SearchEvent built from the component given to the constructor.
 */
package com.nokia.widgets.text;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.util.ResourceUtil;

public abstract class SearchTextField extends ListPopupTextField {

    /* Protected values. */
    protected int maxSearchCount = 200;

    /* Private values. */
    private Set<SearchListener> searchListeners = new HashSet<SearchListener>();
    /**
     * One event object, built once in the constructor and passed to every listener notification.
     */
    private SearchEvent searchContext;
    /**
     * Null while the delay is negative; otherwise a timer that fires once per pause.
     */
    private Timer delayTimer = null;
    /**
     * A negative value turns automatic searching off, and 0 makes each edit search at once.
     */
    private int autoDelay = 400;
    /**
     * Set only by beginSearch and compared against the field text when Enter is pressed.
     */
    private String searchedText;
    /* Encoded resource keys. */
    private static final String[] strings = { decode("z\035;#hA,?)\177o\021?=o\007\03364j[,3!"), decode("z\035;#hA,?)\177o\021?=o\007\010(>fY\014") };
    // SearchTextField.clearTip, SearchTextField.prompt

    public SearchTextField(Component relativeTo) {
        /* Configure component. */
        super(10);
        searchContext = new SearchEvent(relativeTo);
        setSearchField(true);
        setClearable(true);
        // Creates the delay timer with a default pause of 400 milliseconds.
        setAutoDelay(400);
        setPrompt(ResourceUtil.getString(strings[1]));
        /* Create listeners. */
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                /* Enter searches a changed text only: the matches of the text searched stay, to be stepped through. */
                if (!getText().equals(searchedText))
                    createActionListener().actionPerformed(event);
            }
        });
        // Every document change is routed through SearchDocumentListener, which decides whether to
        // search now or later.
        addDocumentListener(new SearchDocumentListener());
    }

    public void addSearchListener(SearchListener listener) {
        // A null listener is ignored; the HashSet keeps one copy of each listener, and the
        // notification order is not defined.
        if (listener != null)
            searchListeners.add(listener);
    }

    public void removeSearchListener(SearchListener listener) {
        searchListeners.remove(listener);
    }

    protected int getMaxSearchCount() {
        return maxSearchCount;
    }

    public void setAutoDelay(int delay) {
        this.autoDelay = delay;
        /* Check for disabled case. */
        if ((delay < 0)) {
            if (delayTimer != null) {
                delayTimer.stop();
            }
            delayTimer = null;
            return;
        }

        /* Configure delay timer. */
        if (delayTimer == null) {
            // The timer is created once, with the listener returned by that call;
            // setRepeats(false) makes it fire once per restart.
            delayTimer = new Timer(delay, createActionListener());
            delayTimer.setRepeats(false);
        }
        // Later calls only change the pause of the existing timer, e.g. from 400 to 250
        // milliseconds.
        delayTimer.setDelay(delay);
    }

    /** Fires search events. */
    protected void beginSearch() {
        // The text is recorded before listeners are told, so a later Enter on unchanged text runs
        // no new search.
        searchedText = getText();
        for (Iterator iterator = searchListeners.iterator(); iterator.hasNext();) {
            /* Notify listener. */
            SearchListener listener = (SearchListener) iterator
                    .next();
            listener.searchStarted(searchContext);
        }
    }

    protected void endSearch() {
        for (Iterator iterator = searchListeners.iterator(); iterator.hasNext();) {
            /* Notify listener. */
            SearchListener listener = (SearchListener) iterator
                    .next();
            listener.searchFinished(searchContext);
        }
    }

    protected abstract ActionListener createActionListener();

    public String getToolTipText(MouseEvent event) {
        String tip = null;
        // Over the clear button the tip comes from resource key strings[0]; elsewhere the
        // inherited tip is used.
        if (isOverButton(event.getPoint()))
            tip = ResourceUtil.getString(strings[0]);
        else
            tip = super.getToolTipText(event);
        return tip;
    }

    public void setMaxSearchCount(int count) {
        this.maxSearchCount = count;
    }

    /** Decodes an encoded string constant. */
    private static String decode(String value) {
        // Same XOR scheme as in the other fields, with its own five keys cycling by index modulo
        // 5; the result is interned.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Inserts and attribute changes are routed to removeUpdate, so every kind of edit follows the
     * same rule.
     */
    private final class SearchDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent event) {
            removeUpdate(event);
        }

        public void insertUpdate(DocumentEvent event) {
            removeUpdate(event);
        }

        public void removeUpdate(DocumentEvent event) {
            /* Fire search immediately for empty text or no delay. */
            if (getText() == null || getText().length() == 0
                    || autoDelay == 0) {
                // The action runs with a synthetic ActionEvent whose source is this listener
                // rather than the field.
                createActionListener().actionPerformed(
                        new ActionEvent(this, 1, ""));
                return;
            }
            if (delayTimer != null) {
                // Restarting resets the countdown: typing three letters 100 milliseconds apart
                // with a 400 millisecond delay gives one search, 400 milliseconds after the last
                // letter.
                delayTimer.restart();
            }
        }

    }
}

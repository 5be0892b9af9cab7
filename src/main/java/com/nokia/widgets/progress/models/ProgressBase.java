package com.nokia.widgets.progress.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * <p>The observable state of a progress, watched by its views and presenters.</p>
 *
 * <p>The status follows the controller (0 idle, 1 suspended, 3 resumed); the
 * state follows the work itself (0 running, 1 finished, 2 disabled).
 * A change of a flag that alters the layout is notified with the flag's
 * key; any other change with no argument.</p>
 */
public class ProgressBase extends Observable {

    /** Key of the flag set by {@link com.nokia.widgets.progress.ProgressFactory}'s flagged controllers. */
    public static final String ENABLED_KEY = "enabled";

    /** Key of the flag that shows the primary detail. */
    public static final String PRIMARY_DETAIL_KEY = "primaryDetail";

    /** Key of the flag that shows the secondary detail. */
    public static final String SECONDARY_DETAIL_KEY = "secondaryDetail";

    /** Key of the flag that shows the status line. */
    public static final String STATUS_LINE_KEY = "statusLine";

    protected Map<String, Boolean> values;

    private int status;

    private int state;

    private String currentKey;

    private boolean running;

    private boolean finished;

    private String primaryCaption;

    private String primaryValue;

    private String secondaryCaption;

    private String secondaryValue;

    private String statusText;

    public ProgressBase() {
        values = new HashMap<String, Boolean>();
        reset();
    }

    /** Notifies the observers of a change. */
    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    public int getStatus() {
        return status;
    }

    public void setState(int status) {
        this.status = status;
    }

    /**
     * Sets the state of the work: 0 running, 1 finished, 2 disabled.
     */
    public void applyState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** Posts a message key for the presenters, and notifies them. */
    public void postMessage(String key) {
        currentKey = key;
        notifyChanged();
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public void clearActive() {
        currentKey = null;
    }

    /** @return the number of steps not yet started. */
    public int pendingCount() {
        return 0;
    }

    public boolean isReady() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** Ends the work: the model no longer accepts progress. */
    public void complete() {
        running = false;
        finished = true;
        notifyChanged();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isLocked() {
        return finished;
    }

    public boolean isEnabled() {
        return getBooleanValue(ENABLED_KEY);
    }

    /** Brings the model back to its first state. */
    public void reset() {
        status = 0;
        state = 0;
        currentKey = null;
        running = false;
        finished = false;
    }

    /** Ends every step. */
    public void finishAll() {
        running = false;
    }

    public boolean getBooleanValue(String key) {
        Boolean value = values.get(key);
        return value != null && value.booleanValue();
    }

    /**
     * Sets a flag; when it changes, notifies the observers with its key.
     */
    public void setBooleanValue(String key, boolean value) {
        if (getBooleanValue(key) == value) {
            return;
        }
        values.put(key, Boolean.valueOf(value));
        setChanged();
        notifyObservers(key);
    }

    public boolean hasPrimaryDetail() {
        return getBooleanValue(PRIMARY_DETAIL_KEY);
    }

    public boolean hasSecondaryDetail() {
        return getBooleanValue(SECONDARY_DETAIL_KEY);
    }

    public boolean hasStatusLine() {
        return getBooleanValue(STATUS_LINE_KEY);
    }

    /** Shows a caption and its value as the primary detail, or hides it when the caption is null. */
    public void setPrimaryDetail(String caption, String value) {
        primaryCaption = caption;
        primaryValue = value;
        setBooleanValue(PRIMARY_DETAIL_KEY, caption != null);
        notifyChanged();
    }

    /** Shows a caption and its value as the secondary detail, or hides it when the caption is null. */
    public void setSecondaryDetail(String caption, String value) {
        secondaryCaption = caption;
        secondaryValue = value;
        setBooleanValue(SECONDARY_DETAIL_KEY, caption != null);
        notifyChanged();
    }

    /** Shows a status line, or hides it when the text is null. */
    public void setStatusText(String text) {
        statusText = text;
        setBooleanValue(STATUS_LINE_KEY, text != null);
        notifyChanged();
    }

    public String getPrimaryCaption() {
        return primaryCaption;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getSecondaryCaption() {
        return secondaryCaption;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getStatusText() {
        return statusText;
    }
}

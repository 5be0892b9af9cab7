package com.nokia.widgets.progress.models;

/**
 * <p>Model of a progress bar: its range and value, its text, and how the
 * {@link com.nokia.widgets.progress.views.ProgressPanel} lays it out.</p>
 */
public class ProgressModel extends ProgressBase {

    /** Key of the flag that selects the compact layout. */
    public static final String COMPACT_KEY = "compact";

    /** Key of the flag that shows the action (cancel) button. */
    public static final String ACTION_KEY = "action";

    private String text;

    private boolean primaryDetailWhenCompact;

    private boolean indeterminate;

    private boolean stringPainted;

    private Object barProperty;

    private int minimum;

    private int maximum = 100;

    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyChanged();
    }

    public boolean isCompact() {
        return getBooleanValue(COMPACT_KEY);
    }

    public void setCompact(boolean compact) {
        setBooleanValue(COMPACT_KEY, compact);
    }

    public boolean hasAction() {
        return getBooleanValue(ACTION_KEY);
    }

    public void setAction(boolean action) {
        setBooleanValue(ACTION_KEY, action);
    }

    public boolean showsPrimaryDetailWhenCompact() {
        return primaryDetailWhenCompact;
    }

    public void setPrimaryDetailWhenCompact(boolean shows) {
        primaryDetailWhenCompact = shows;
        notifyChanged();
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        notifyChanged();
    }

    public boolean isStringPainted() {
        return stringPainted;
    }

    public void setStringPainted(boolean stringPainted) {
        this.stringPainted = stringPainted;
        notifyChanged();
    }

    /**
     * @return the size variant the bar is given, or <code>null</code>.
     */
    public Object getBarProperty() {
        return barProperty;
    }

    public void setBarProperty(Object barProperty) {
        this.barProperty = barProperty;
        notifyChanged();
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getValue() {
        return value;
    }

    /** Sets the range and the value together. */
    public void setRange(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        notifyChanged();
    }

    public void setValue(int value) {
        this.value = value;
        notifyChanged();
    }
}

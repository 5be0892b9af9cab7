package com.nokia.widgets.progress.models;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>One step of a {@link ProgressSequence}, possibly nested under another.</p>
 *
 * <p>States: 0 pending, 1 running, 2 done with its group still open,
 * 3 done, 4 failed, 6 finished.</p>
 */
public class ProgressItem {

    private final String key;

    private final String label;

    private String value;

    private ProgressItem parent;

    private final List<ProgressItem> children = new ArrayList<ProgressItem>();

    private int state;

    private boolean expandable;

    private boolean enabled = true;

    private boolean result;

    public ProgressItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ProgressItem getParent() {
        return parent;
    }

    /** Nests this item under a parent, which then has children. */
    public void setParent(ProgressItem parent) {
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** @return <code>true</code> if the item stays running after a result, until its group is complete. */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /** Shows (<code>true</code>) or hides the item. */
    public void setFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Marks the item as left out by {@link ProgressSequence#disableItem(String)}. */
    public void setResult(boolean result) {
        this.result = result;
    }
}

/*
 * Tracks progress through an ordered list of ProgressItem steps in which child items are stored
 * flat, directly after their parent, and a cursor moves through that list one position at a time.
 * The state-changing calls (setCurrentState, setCurrentResult, selectItem and the per-key setters)
 * update item states and then call notifyChanged. The cursor-driven calls also run advance, which
 * moves the cursor and, through applyState, sets the sequence's overall state. Items and the
 * cursor are shared by all methods, and the cursor-driven calls do nothing while isLocked() is
 * true.
 */
package com.nokia.widgets.progress.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Sequence of steps with hierarchical child support and advancement
 * using setCurrentState.
 */
public class ProgressSequence extends ProgressBase {

    // ===== Default keys =====

    public static final String DEFAULT_KEY;

    /**
     * Holds every item in display order: a child comes after its parent and after that parent's
     * earlier children, and this order is the order advance walks.
     */
    protected List<ProgressItem> items = new ArrayList<ProgressItem>();
    /**
     * Cursor into items; reset and clearStates set it to -1 so the next advance(true) lands on
     * index 0, and any value outside 0..size-1 makes getCurrentItem return null.
     */
    protected int currentIndex;
    // ===== Fields =====

    private static final String[] LOOKUP_KEYS;


    static {
        // Both lookup keys and DEFAULT_KEY are decoded once, when the class loads.
        String[] keys = new String[2];
        DEFAULT_KEY = decode(")\017\015?_!\036");
        keys[0] = decode("=\013\014;N");
        keys[1] = decode("=\013\014;N");
        LOOKUP_KEYS = keys;
    }
    // "default", "paged", "paged"

    // XOR-decodes an embedded string with a repeating five-value mask
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask depends on the character's position modulo 5; for example, position 7 gives
            // 7 % 5 = 2 and so uses mask 107.
            switch (index % 5) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 94;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        // Interning lets decoded keys that have the same text share one String instance.
        return new String(chars).intern();
    }


    // ProgressBase overrides
    //
    // ------------------------------------------------------------------

    @Override

    public void reset() {
        // After the base reset, the list is emptied and the cursor is set to -1, so a following
        // addItem/advance sequence starts from the first item.
        super.reset();

        if (this.items != null) {
            this.items.clear();
        }

        this.setActive(false);
        this.currentIndex = -1;
        this.notifyChanged();
    }

    @Override
    public void finishAll() {
        super.finishAll();
        // Every item is forced to state 6 before the sequence-level state is set to 1.
        for (ProgressItem item : this.items) {
            item.setState(6);
        }
        this.applyState(1);
        this.notifyChanged();
    }


    public boolean isComplete() {
        // Reads the boolean stored under LOOKUP_KEYS[1] rather than inspecting item states.
        return this.getBooleanValue(LOOKUP_KEYS[1]);
    }

    // Active state
    //
    // ------------------------------------------------------------------

    public void setActive(boolean active) {
        this.setBooleanValue(LOOKUP_KEYS[0], active);
    }

    // Item management
    //
    // ------------------------------------------------------------------


    public void addItem(ProgressItem item) {
        // Top-level items are simply appended to the end of the list.
        if (item.getParent() == null) {
            this.items.add(item);
            this.notifyChanged();
            return;
        }

        // A child goes after its parent and after each later item with the same parent object;
        // e.g. for [A, A1, A2, B], adding A3 under A gives 0+1=1, plus 2 siblings = 3, so the list
        // becomes [A, A1, A2, A3, B].
        int insertIndex = this.items.indexOf(item.getParent()) + 1;
        for (int i = insertIndex; i < this.items.size(); ++i) {
            if (this.items.get(i).getParent() == item.getParent()) {
                ++insertIndex;
            }
        }
        this.items.add(insertIndex, item);

        this.notifyChanged();
    }

    public void addChild(ProgressItem child, ProgressItem parent) {
        // The parent must be set before addItem, because addItem reads getParent to choose the
        // insertion point.
        child.setParent(parent);
        this.addItem(child);
    }

    public void addChildByKey(ProgressItem child, String parentKey) {
        // An unknown parent key makes this a silent no-op, and no change notification is sent.
        ProgressItem parent = this.findItem(parentKey);
        if (parent != null) {
            this.addChild(child, parent);
        }

    }

    public List<ProgressItem> getItems() {
        // Callers get a new list, so adding or removing entries does not affect the sequence, but
        // the ProgressItem objects are shared.
        return new ArrayList<ProgressItem>(this.items);
    }

    public List<ProgressItem> getVisibleItems() {
        List<ProgressItem> visible = new ArrayList<ProgressItem>();
        for (ProgressItem item : this.items) {
            if (item.isEnabled()) {
                visible.add(item);
            }
        }

        return visible;
    }


    public boolean hasChildren(String key) {
        for (int i = 0; i < this.items.size(); ++i) {
            // Matches parents by identity against the findItem result, which is looked up again on
            // each iteration; getChildren matches by key instead.
            if (this.items.get(i).getParent() == this.findItem(key)) {
                return true;
            }
        }

        return false;
    }

    public boolean isGroupComplete(String key) {
        // Recursive: a group is complete when no direct child is in state 0 or 1 and every child
        // that has children is itself complete; a key with no children counts as complete.
        for (int i = 0; i < this.getChildren(key).size(); ++i) {
            ProgressItem child = this.getChildren(key).get(i);
            if (child.getState() == 0 || child.getState() == 1) {
                return false;
            }
            if (this.hasChildren(child.getKey()) && !this.isGroupComplete(child.getKey())) {
                return false;
            }
        }

        return true;
    }

    public void clearStates() {
        // getItems returns a new list on each call, but the items in it are the real ones, so
        // setState changes them in place.
        for (int i = 0; i < this.getItems().size(); ++i) {
            this.getItems().get(i).setState(0);
        }

        this.currentIndex = -1;
        this.notifyChanged();
    }


    public List<ProgressItem> getChildren(String key) {
        List<ProgressItem> children = new ArrayList<ProgressItem>();
        for (int i = 0; i < this.items.size(); ++i) {
            ProgressItem item = this.items.get(i);
            // Only direct children are collected, matched by parent key equality, and top-level
            // items are skipped.
            if (item.getParent() != null && item.getParent().getKey().equals(key)) {
                children.add(item);
            }
        }

        return children;
    }

    public int resolveState(ProgressItem item) {

        // An item in state 3 is reported as 5 when any direct child is in state 4; in every other
        // case the stored state is returned.
        if (item.getState() == 3) {
            for (int i = 0; i < this.items.size(); ++i) {
                ProgressItem child = this.items.get(i);
                if (child.getParent() != null && child.getParent().getKey().equals(item.getKey()) && child.getState() == 4) {
                    return 5;
                }
            }
        }

        return item.getState();
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public ProgressItem getCurrentItem() {
        return this.currentIndex >= 0 && this.currentIndex < this.items.size() ? this.items.get(this.currentIndex) : null;
    }

    public void setCurrentState(int state, boolean moveNext) {

        // While locked, no state changes, the cursor does not move and no notification is sent.
        if (this.isLocked()) {
            return;
        }

        if (this.currentIndex >= 0 && this.currentIndex < this.items.size()) {
            ProgressItem current = this.items.get(this.currentIndex);
            // For an item that has children or is itself a child, the same state is copied onto
            // its direct children; grandchildren are not touched.
            if (this.hasChildren(current.getKey()) || current.getParent() != null) {
                for (int i = 0; i < this.getChildren(current.getKey()).size(); ++i) {
                    this.getChildren(current.getKey()).get(i).setState(state);
                }
            }

            current.setState(state);
        }

        // The state is written before advancing, so it applies to the item the cursor was on when
        // the call began.
        this.advance(moveNext);
        this.notifyChanged();
    }


    public void finishCurrent(boolean moveNext) {
        this.setCurrentState(6, moveNext);
    }

    public void setCurrentResult(boolean success, boolean moveNext) {

        if (this.isLocked()) {
            return;
        }

        ProgressItem current = this.getCurrentItem();
        if (current != null) {
            // Items that are part of a group take state 1 if expandable, otherwise 2 or 4, and
            // updateStates may then promote them to 3; standalone items go straight to 3 or 4.
            if (this.hasChildren(current.getKey()) || current.getParent() != null) {
                if (current.isExpandable()) {
                    current.setState(1);
                } else {
                    current.setState(success ? 2 : 4);
                }

                this.updateStates();
            } else {
                current.setState(success ? 3 : 4);
            }
        }

        this.advance(moveNext);
        this.notifyChanged();
    }

    public void completeCurrent(boolean success) {
        this.setCurrentResult(success, true);
    }

    public void selectItem(String key) {
        // An unknown key leaves the states unchanged but still moves the cursor to -1.
        if (this.findItem(key) != null) {
            this.findItem(key).setState(1);
        }

        this.currentIndex = this.indexOfItem(key);
        this.notifyChanged();
    }

    public void setItemResult(String key, boolean success) {
        if (this.findItem(key) != null) {
            if (success) {
                // Success first sets state 2, and updateStates then promotes the item to 3 once
                // its group is complete.
                this.findItem(key).setState(2);
                this.updateStates();
            } else {
                this.findItem(key).setState(4);
            }
        }

        this.notifyChanged();
    }

    public void finishItem(String key) {
        if (this.findItem(key) != null) {
            this.findItem(key).setState(6);
        }

        this.notifyChanged();
    }

    public void resetItem(String key) {
        if (this.findItem(key) != null) {
            this.findItem(key).setState(0);
        }

        this.notifyChanged();
    }


    public void updateStates() {
        for (int i = 0; i < this.items.size(); ++i) {
            ProgressItem item = this.items.get(i);
            // Example: parent P in state 2 with child C1 in state 2 and child C2 in state 3 forms
            // a complete group, so C1 and then P become 3; this is one pass in list order.
            if ((item.getState() == 2 || item.isExpandable() && item.getState() == 1) && this.isGroupComplete(item.getKey())) {
                for (int j = 0; j < this.getChildren(item.getKey()).size(); ++j) {
                    ProgressItem child = this.getChildren(item.getKey()).get(j);
                    if (child.getState() == 2) {
                        child.setState(3);
                    }
                }

                item.setState(3);
            }
        }
    }

    public ProgressItem findItem(String key) {
        for (int i = 0; i < this.items.size(); ++i) {
            ProgressItem item = this.items.get(i);
            // With duplicate keys, the first match in list order wins.
            if (item.getKey().equals(key)) {
                return item;
            }
        }

        return null;
    }

    public int indexOfItem(String key) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (this.items.get(i).getKey().equals(key)) {
                return i;
            }
        }

        return -1;
    }

    public void setItemValue(String key, String value) {
        ProgressItem item = this.findItem(key);
        if (item != null) {
            item.setValue(value);
        }

        this.notifyChanged();
    }

    public void enableItem(String key) {
        ProgressItem item = this.findItem(key);
        if (item != null) {
            // Enabling sets the subtree flags to true; disabling sets them to false and then sets
            // the item's own flag back to true.
            item.setResult(false);
            this.setSubtreeFlag(key, true);
        }

    }

    public void disableItem(String key) {
        ProgressItem item = this.findItem(key);
        if (item != null) {
            item.setResult(true);
            this.setSubtreeFlag(key, false);
            item.setFlag(true);
        }

    }

    protected void setSubtreeFlag(String key, boolean flag) {
        ProgressItem item = this.findItem(key);
        if (item != null) {
            item.setFlag(flag);
            // Recurses by key into each child, which reaches every descendant.
            for (int i = 0; i < this.getChildren(key).size(); ++i) {
                this.setSubtreeFlag(this.getChildren(key).get(i).getKey(), flag);
            }
        }

    }

    @Override
    public int pendingCount() {
        int count = 0;
        for (ProgressItem item : this.items) {
            // Only items in state 0 are counted as pending.
            if (item.getState() == 0) {
                ++count;
            }
        }
        return count;
    }

    protected void advance(boolean moveNext) {
        // The cursor moves only when moveNext is true and may end at size. For example, with 3
        // items and the cursor at 2, it becomes 3 and control falls through to the check below,
        // which sets state 1 once nothing is pending.
        if (moveNext && ++this.currentIndex < this.items.size()) {
            ProgressItem next = this.items.get(this.currentIndex);
            // A newly reached item is set to 1 only if it is still in state 0, so items that
            // already have a state keep it.
            if (next.getState() == 0) {
                next.setState(1);
            }

            if (this.pendingCount() == 0) {
                return;
            }

            this.applyState(0);
            return;
        }

        if (this.pendingCount() == 0) {
            this.applyState(1);
        }

    }
}

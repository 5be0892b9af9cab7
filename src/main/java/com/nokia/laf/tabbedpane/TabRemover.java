/*
 * Removes a tab from a JTabbedPane only if every TabChangeListener stored in a client property of
 * the pane approves, then tells each of them about the removal. Both steps read the listener set
 * afresh and build a TabEvent carrying the tab's index.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.widgets.TabChangeListener;
import com.nokia.widgets.TabEvent;

import java.util.Set;

import javax.swing.JTabbedPane;

public class TabRemover {

    private JTabbedPane tabbedPane;

    public TabRemover(JTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;
    }

    public void removeTab(int index) {
        if (canRemoveTab(index)) {
            tabbedPane.remove(index);
            // Notification follows removal, so listeners see the pane already without the tab
            // while the event still carries the old index.
            notifyTabRemoved(index);
        }
    }

    private boolean canRemoveTab(int tab) {
        Set<TabChangeListener> listeners = getTabListeners();
        // With no listener set stored, removal is allowed; an empty set also allows it, since no
        // listener can refuse.
        if (listeners == null) {
            return true;
        }
        TabEvent event = new TabEvent(tabbedPane, tab);
        for (TabChangeListener l : listeners) {
            // The first refusing listener ends the check; later listeners are not asked.
            if (!l.shouldSelect(event)) {
                return false;
            }
        }
        return true;
    }

    private void notifyTabRemoved(int tab) {
        Set<TabChangeListener> listeners = getTabListeners();
        // With no set stored there is nobody to notify.
        if (listeners == null) {
            return;
        }
        TabEvent event = new TabEvent(tabbedPane, tab);
        for (TabChangeListener l : listeners) {
            l.onTabChanged(event);
        }
    }

    private Set<TabChangeListener> getTabListeners() {
        // Returns the set stored on the pane under the decoded key, or null when none was stored.
        return (Set<TabChangeListener>) (tabbedPane.getClientProperty(lookupStrings));
    }

    /**
     * Decoded once at class load using the mask cycle in decodeKey.
     */
    private final static String lookupStrings = decodeKey("1\017\000u\012$\000\005S.,\035\026S\014 \034\021");
    // "tabChangeListeners"

    // Key is stored XOR-masked with a repeating five-value mask
    private static String decodeKey(String encoded) {
        // E.g. index 8 uses 8 % 5 = 3, mask 54; the decoded key is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 110;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 54;
                    break;
                default:
                    mask = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}

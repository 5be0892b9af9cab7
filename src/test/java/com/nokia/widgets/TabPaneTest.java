/*
 * Tests that removing a tab through a TabRemover consults the listeners registered on the TabPane.
 * A listener that refuses index 0 blocks removal of the first tab but lets the second go, and it
 * records only the index it was told about. Once that listener is unregistered, it no longer
 * blocks anything.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

import com.nokia.laf.tabbedpane.TabRemover;

public class TabPaneTest {

    /** Vetoes the removal of the first tab and records the removed ones. */
    private static class FirstTabKeeper implements TabChangeListener {
        final List<Integer> removed = new ArrayList<Integer>();

        /**
         * Returning false for index 0 is what blocks that removal; every other index is allowed.
         */
        public boolean shouldSelect(TabEvent event) {
            return event.getIndex() != 0;
        }

        /**
         * Called only for a removal that went ahead, so the list holds the indexes actually
         * removed.
         */
        public void onTabChanged(TabEvent event) {
            removed.add(event.getIndex());
        }
    }

    @Test
    public void aTabRemovalIsVetoedByARegisteredListener() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        TabPane pane = new TabPane();
        pane.add("One", new JLabel("1"));
        pane.add("Two", new JLabel("2"));
        FirstTabKeeper keeper = new FirstTabKeeper();
        pane.addTabChangeListener(keeper);

        TabRemover remover = new TabRemover(pane);
        remover.removeTab(0);
        // The vetoed removal leaves both tabs in place.
        assertEquals(2, pane.getTabCount());

        remover.removeTab(1);
        assertEquals(1, pane.getTabCount());
        // Removing index 1 leaves "One" as the sole tab.
        assertEquals("One", pane.getTitleAt(0));
        // Only index 1 is recorded, so the vetoed removal of index 0 produced no change notice.
        assertEquals("[1]", keeper.removed.toString());
    }

    @Test
    public void aRemovedListenerNoLongerVetoes() {
        TabPane pane = new TabPane();
        pane.add("One", new JLabel("1"));
        FirstTabKeeper keeper = new FirstTabKeeper();
        pane.addTabChangeListener(keeper);
        pane.removeTabChangeListener(keeper);

        new TabRemover(pane).removeTab(0);
        // With the listener removed, index 0 is removed and no tabs remain.
        assertEquals(0, pane.getTabCount());
    }
}

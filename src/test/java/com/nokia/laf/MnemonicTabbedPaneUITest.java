/*
 * Tests the tabbed pane delegate that WidgetLookAndFeel installs: the overflow menu listing tabs
 * that don't fit, Ctrl+PageDown/PageUp, Down and Escape on that menu, Ctrl+F4 closing a tab unless
 * a listener vetoes, and the absence of its actions under another delegate. show builds a visible
 * frame on the event dispatch thread. press runs the action bound to a key directly, and openMenu
 * finds an open overflow menu through the global MenuSelectionManager. The @After method clears
 * that manager's path and disposes the frame, so menus and windows do not carry over into the next
 * test.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.tabbedpane.TabbedPaneOverflowMenu;
import com.nokia.widgets.TabChangeListener;
import com.nokia.widgets.TabEvent;
import com.nokia.widgets.TabPane;

public class MnemonicTabbedPaneUITest {

    /**
     * Frame of the current test, set by show and disposed in closeFrame.
     */
    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The selected path is cleared before dispose, so an overflow menu left open does
                // not stay in the shared MenuSelectionManager for the next test.
                MenuSelectionManager.defaultManager().clearSelectedPath();
                if (frame != null) {
                    frame.dispose();
                }
            }
        });
    }

    /**
     * Adds tabs titled "Tab number i" and shows the pane in a frame 200 pixels high and of the
     * given width, all on the event dispatch thread. The tests expect 15 tabs at 320 pixels to
     * overflow, while 2 or 3 tabs at 500 or 600 pixels fit.
     */
    private JTabbedPane show(final JTabbedPane pane, final int tabs, final int width) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i < tabs; i++) {
                    pane.addTab("Tab number " + i, new JLabel("Content " + i));
                }
                frame = new JFrame();
                frame.add(pane);
                frame.setSize(width, 200);
                frame.setVisible(true);
                frame.validate();
            }
        });
        return pane;
    }

    /** Runs the action that the given key is bound to in the pane's focused or ancestor input map. */
    private static void press(JComponent c, String key) {
        KeyStroke stroke = KeyStroke.getKeyStroke(key);
        // The focused map is tried before the ancestor map. A missing binding or action fails the
        // test, while a disabled action is skipped without effect, so pressing a key that has
        // nothing to do leaves the pane unchanged.
        Object name = c.getInputMap(JComponent.WHEN_FOCUSED).get(stroke);
        if (name == null) {
            name = c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(stroke);
        }
        assertNotNull("no binding for " + key, name);
        Action action = c.getActionMap().get(name);
        assertNotNull("no action " + name, action);
        if (action.isEnabled()) {
            action.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, null));
        }
    }

    /**
     * Returns the first visible overflow menu on the selected path, or null when none is open.
     */
    private static TabbedPaneOverflowMenu openMenu() {
        for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (e instanceof TabbedPaneOverflowMenu && ((TabbedPaneOverflowMenu) e).isVisible()) {
                return (TabbedPaneOverflowMenu) e;
            }
        }
        return null;
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void theOverflowButtonsMenuSelectsAHiddenTab() throws Exception {
        final JTabbedPane pane = show(new JTabbedPane(), 15, 320);
        onEdt(new Runnable() {
            public void run() {
                assertTrue(pane.getUI() instanceof MnemonicTabbedPaneUI);
                // A hidden tab reports bounds of zero width.
                assertEquals("the last tab is hidden", 0, pane.getBoundsAt(14).width);

                Rectangle first = pane.getBoundsAt(0);
                // The overflow button is expected at the right end of the tab row: 20 pixels in
                // from the right inset, at the vertical centre of the first tab.
                Point button = new Point(pane.getWidth() - pane.getInsets().right - 20, first.y + first.height / 2);
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, button.x, button.y, 1, false, MouseEvent.BUTTON1));
                TabbedPaneOverflowMenu menu = openMenu();
                assertNotNull("the overflow menu opens", menu);
                // The menu lists all 15 tabs, not only the hidden ones.
                assertEquals(15, menu.getItemCount());

                // Selecting item 14 and pressing Enter must select tab 14. After layout, tab 14 is
                // shown and tab 0 has been pushed out of view.
                menu.setSelectedItem(14);
                press(pane, "ENTER");
                assertEquals(14, pane.getSelectedIndex());
                pane.doLayout();
                assertTrue("the selected tab is shown", pane.getBoundsAt(14).width > 0);
                assertEquals("the first tab is hidden now", 0, pane.getBoundsAt(0).width);
            }
        });
    }

    @Test
    public void aRightClickOnTheOverflowMenuBeforeAnyItemIsSelectedLeavesTheMenuOpen() throws Exception {
        final JTabbedPane pane = show(new JTabbedPane(), 15, 320);
        onEdt(new Runnable() {
            public void run() {
                Rectangle first = pane.getBoundsAt(0);
                Point button = new Point(pane.getWidth() - pane.getInsets().right - 20, first.y + first.height / 2);
                pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, button.x, button.y, 1, false, MouseEvent.BUTTON1));
                TabbedPaneOverflowMenu menu = openMenu();
                // Opened by mouse, the menu starts with no selected item (-1).
                assertEquals(-1, menu.getSelectedIndex());
                // The menu's first child is a scroll pane whose view is the JList of tab entries.
                JList list = (JList) ((JScrollPane) menu.getComponent(0)).getViewport().getView();
                // A right-button press and release on the list, made while no item is selected,
                // must neither close the menu nor change the selected tab.
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                    list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(),
                            InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON3));
                }
                assertTrue(menu.isVisible());
                assertEquals(0, pane.getSelectedIndex());
            }
        });
    }

    @Test
    public void ctrlPageDownAndUpMoveBetweenTabs() throws Exception {
        final JTabbedPane pane = show(new JTabbedPane(), 3, 500);
        onEdt(new Runnable() {
            public void run() {
                // Starting from tab 0, Ctrl+PageDown goes to 1; a second one goes to 2, and
                // Ctrl+PageUp returns to 1.
                press(pane, "ctrl PAGE_DOWN");
                assertEquals(1, pane.getSelectedIndex());
                press(pane, "ctrl PAGE_DOWN");
                press(pane, "ctrl PAGE_UP");
                assertEquals(1, pane.getSelectedIndex());
            }
        });
    }

    @Test
    public void downOpensTheOverflowMenuOnlyWhenTabsAreHiddenAndEscapeClosesIt() throws Exception {
        final JTabbedPane pane = show(new JTabbedPane(), 15, 320);
        onEdt(new Runnable() {
            public void run() {
                // When tabs are hidden, Down opens the menu with item 0 selected and a second Down
                // moves to item 1. Escape closes the menu without changing the pane's selection.
                press(pane, "DOWN");
                TabbedPaneOverflowMenu menu = openMenu();
                assertNotNull(menu);
                assertEquals(0, menu.getSelectedIndex());
                press(pane, "DOWN");
                assertEquals(1, menu.getSelectedIndex());
                press(pane, "ESCAPE");
                assertFalse(menu.isVisible());
                assertEquals("the selection stays", 0, pane.getSelectedIndex());
            }
        });
        // The first frame is disposed here because the next show overwrites the frame field, and
        // the @After method would then dispose only the second frame.
        closeFrame();
        final JTabbedPane wide = show(new JTabbedPane(), 2, 600);
        onEdt(new Runnable() {
            public void run() {
                // With 2 tabs at 600 pixels nothing is hidden, so Down opens no menu.
                press(wide, "DOWN");
                assertEquals(null, openMenu());
            }
        });
    }

    @Test
    public void anotherDelegateFindsNoneOfTheOverflowActions() throws Exception {
        final JTabbedPane pane = show(new JTabbedPane(), 2, 300);
        onEdt(new Runnable() {
            public void run() {
                // After BasicTabbedPaneUI replaces the delegate, none of these three action names
                // may remain in the pane's action map.
                pane.setUI(new BasicTabbedPaneUI());
                for (String key : new String[] {"closeOverflowMenu", "selectOverflowTab", "closeTab"}) {
                    assertNull(key, pane.getActionMap().get(key));
                }
            }
        });
    }

    @Test
    public void ctrlF4RemovesTheSelectedTabUnlessAListenerVetoes() throws Exception {
        final TabPane pane = new TabPane();
        // A one-element array lets the anonymous listener read a flag that the test changes later.
        final boolean[] allow = {false};
        pane.addTabChangeListener(new TabChangeListener() {
            public boolean shouldSelect(TabEvent event) {
                return allow[0];
            }

            public void onTabChanged(TabEvent event) {
            }
        });
        show(pane, 3, 500);
        onEdt(new Runnable() {
            public void run() {
                // While allow is false, shouldSelect vetoes and Ctrl+F4 removes nothing. Once it
                // is true, the selected first tab is removed, so "Tab number 1" moves to index 0.
                press(pane, "ctrl F4");
                assertEquals(3, pane.getTabCount());
                allow[0] = true;
                press(pane, "ctrl F4");
                assertEquals(2, pane.getTabCount());
                assertEquals("Tab number 1", pane.getTitleAt(0));
            }
        });
    }
}

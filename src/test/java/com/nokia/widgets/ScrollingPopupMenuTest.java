/*
 * Tests ScrollingPopupMenu: with 80 items it is cut to the screen and scrolls through a JViewport
 * among its children, END and HOME select the last and first item and scroll to them, and a size
 * set before showing survives the show. A key press is simulated by calling the action bound in
 * the menu's WHEN_IN_FOCUSED_WINDOW input map directly, and the selection is read from the
 * MenuSelectionManager.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ScrollingPopupMenuTest {

    /**
     * Returns the first direct child of the menu that is a JViewport, and fails the test when
     * there is none.
     */
    private static JViewport viewport(ScrollingPopupMenu menu) {
        for (java.awt.Component c : menu.getComponents()) {
            if (c instanceof JViewport) {
                return (JViewport) c;
            }
        }
        throw new AssertionError("no viewport");
    }

    /**
     * Turns a key name such as "END" into a KeyStroke, looks up the action name bound to it and
     * then the action, and calls it with the menu as source; no real key event is involved.
     */
    private static void press(ScrollingPopupMenu menu, String key) {
        Object name = menu.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key));
        Action action = menu.getActionMap().get(name);
        action.actionPerformed(new ActionEvent(menu, ActionEvent.ACTION_PERFORMED, key));
    }

    /**
     * The last element of the selected path is the innermost selection, which is the highlighted
     * item.
     */
    private static MenuElement selected() {
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        return path[path.length - 1];
    }

    @Test
    public void scrollsALongMenuAndHomeEndJumpToItsEnds() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        final JButton invoker = new JButton("Open");
        final ScrollingPopupMenu menu = new ScrollingPopupMenu();
        // Eighty items are taller than the screen, so the menu has to clip and scroll.
        final JMenuItem[] items = new JMenuItem[80];
        for (int i = 0; i < items.length; i++) {
            items[i] = new JMenuItem("Item " + i);
            menu.add(items[i]);
        }
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.add(invoker);
                    frame.setSize(200, 100);
                    frame.setVisible(true);
                    menu.show(invoker, 0, invoker.getHeight());
                }
            });
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    JViewport viewport = viewport(menu);
                    // A visible extent shorter than the full view height shows that the menu was
                    // clipped.
                    assertTrue("the menu is cut to the screen", viewport.getExtentSize().height < viewport.getViewSize().height);

                    press(menu, "END");
                    assertSame(items[items.length - 1], selected());
                    // After END the view has scrolled down, so its y position is above 0.
                    assertTrue("scrolled to the end", viewport.getViewPosition().y > 0);

                    // The menu is hidden and shown again before HOME, which must then select item
                    // 0 and bring the view back to y 0.
                    menu.setVisible(false);
                    menu.show(invoker, 0, invoker.getHeight());
                    press(menu, "HOME");
                    assertSame(items[0], selected());
                    assertEquals(0, viewport.getViewPosition().y);
                }
            });
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    menu.setVisible(false);
                    frame.dispose();
                }
            });
        }
    }

    @Test
    public void aPopupSizeSetBeforeTheMenuIsShownIsKeptWhenItOpens() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        final JButton invoker = new JButton("Open");
        final ScrollingPopupMenu menu = new ScrollingPopupMenu();
        menu.add(new JMenuItem("Item"));
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Set before the menu is shown; after show the width must still be 180 rather than
                // one computed from the single item.
                menu.setPopupSize(180, 60);
                frame.add(invoker);
                frame.setSize(200, 100);
                frame.setVisible(true);
                menu.show(invoker, 0, invoker.getHeight());
                assertEquals(180, menu.getWidth());
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                menu.setVisible(false);
                frame.dispose();
            });
        }
    }
}

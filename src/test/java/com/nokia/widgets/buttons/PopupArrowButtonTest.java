/*
 * Drives a PopupArrowButton holding two menu items inside a visible frame, opening and closing its
 * menu by synthetic mouse clicks and by running the actions bound to keys. Setup and teardown both
 * run on the event dispatch thread and share the frame and button fields. Each test therefore
 * starts with a fresh, shown button and ends with its menu hidden and the frame disposed. Split
 * mode is tested separately: a click on the main part fires the button's own action listeners,
 * while a click near the right edge opens the menu.
 */
package com.nokia.widgets.buttons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PopupArrowButtonTest {

    private JFrame frame;
    private PopupArrowButton button;

    @Before
    public void showButton() throws Exception {
        // The look and feel is set before any component is created, so the button takes its UI
        // from it.
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                button = new PopupArrowButton("Tools");
                button.addMenuItem(new JMenuItem("One"));
                button.addMenuItem(new JMenuItem("Two"));
                frame.add(button);
                frame.setSize(300, 200);
                frame.setVisible(true);
            }
        });
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The popup is hidden before the frame goes, so no menu outlives the test.
                button.hidePopupMenu();
                frame.dispose();
            }
        });
    }

    /**
     * Sends press, release and click at column x and half the button's height, all with one time
     * stamp and the left button.
     */
    private void click(final int x) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                int y = button.getHeight() / 2;
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
                button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, now, 0, x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** Runs the action that the component binds to the key in the given input map. */
    private void key(final JComponent c, final int condition, final String stroke) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                KeyStroke ks = KeyStroke.getKeyStroke(stroke);
                // The input map gives the action key for the stroke and the action map gives the
                // action, so the bound action runs without real keyboard focus.
                Action action = c.getActionMap().get(c.getInputMap(condition).get(ks));
                KeyEvent event = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, ks.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
                SwingUtilities.notifyAction(action, ks, event, c, 0);
            }
        });
    }

    @Test
    public void opensItsMenuByClickOrKeyAndEscapeClosesIt() throws Exception {
        // A click at x = 5 lands on the main part; on a plain button, two clicks toggle the menu
        // open and then shut.
        click(5);
        assertTrue(button.isPopupMenuVisible());
        click(5);
        assertFalse(button.isPopupMenuVisible());

        key(button, JComponent.WHEN_FOCUSED, "DOWN");
        assertTrue(button.isPopupMenuVisible());
        // This Escape is looked up in the frame root pane's in-focused-window map, while the later
        // one uses the map of the popup's own root pane.
        key(frame.getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, "ESCAPE");
        assertFalse(button.isPopupMenuVisible());

        key(button, JComponent.WHEN_FOCUSED, "alt DOWN");
        assertTrue(button.isPopupMenuVisible());
        key(button.getPopupMenu().getRootPane(), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, "ESCAPE");
        assertFalse("ESC in the popup's own window", button.isPopupMenuVisible());
    }

    @Test
    public void aSplitButtonRunsItsOwnActionFromItsMainPart() throws Exception {
        // A one-element array lets the anonymous listener count runs, since it can only capture
        // final locals.
        final int[] runs = new int[1];
        button.setSplitButton(true);
        assertEquals("the split button keeps the full-size margins", 42, button.getMargin().right);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                runs[0]++;
            }
        });
        click(5);
        assertEquals(1, runs[0]);
        assertFalse(button.isPopupMenuVisible());

        // Five pixels in from the right edge lands on the arrow part, which opens the menu instead
        // of firing the action.
        click(button.getWidth() - 5);
        assertTrue(button.isPopupMenuVisible());
    }
}

/*
 * Checks that a PopupDismissListener, registered as a toolkit-wide mouse listener for its popup,
 * leaves the popup showing when a click lands on a JList that sits in a JScrollPane inside that
 * popup.
 */
package com.nokia.laf.util;

import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class PopupDismissListenerTest {

    @Test
    public void aClickOnAListInAScrollPaneInsideThePopupKeepsItOpen() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        JFrame frame = new JFrame();
        frame.setSize(300, 300);
        frame.setVisible(true);
        JList<String> list = new JList<>(new String[] {"one", "two"});
        JPopupMenu popup = new JPopupMenu();
        popup.add(new JScrollPane(list));
        PopupDismissListener listener = new PopupDismissListener(popup);
        // The listener receives mouse events from the whole application, so the finally block
        // removes it; otherwise it would stay attached to the toolkit for later tests.
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.MOUSE_EVENT_MASK);
        try {
            popup.show(frame.getContentPane(), 10, 10);
            // Component.dispatchEvent passes the click through the toolkit's AWT event listeners,
            // so the listener sees it; 5,5 is in the list's own coordinates.
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            assertTrue(popup.isVisible());
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
            popup.setVisible(false);
            frame.dispose();
        }
    }
}

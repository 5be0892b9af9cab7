/*
 * Checks SplashWindow: one built with content and 300 is showing, is the content's window
 * ancestor, and hides by itself within three seconds; one that was never shown stays hidden when
 * hidden. Windows are created and disposed on the event thread, and disposal sits in finally, so a
 * failed assertion leaves no window open.
 */
package com.nokia.widgets.splashscreen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class SplashWindowTest {

    /**
     * Polls visibility every 20 ms until the window hides or the time runs out; a timeout returns
     * without failing, so callers assert afterwards.
     */
    private static void waitHidden(SplashWindow window, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (window.isVisible() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void showsItsContentAndHidesAfterItsTime() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        JPanel content = new JPanel();
        content.add(new JLabel("Starting"));
        SplashWindow[] window = new SplashWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new SplashWindow(content, 300);
            window[0].setVisible(true);
        });
        try {
            // Checked right after invokeAndWait returns, so setVisible has already run.
            assertTrue(window[0].isShowing());
            assertSame(window[0], SwingUtilities.getWindowAncestor(content));
            waitHidden(window[0], 3000);
            // If waitHidden timed out, the window is still visible and this assertion fails.
            assertFalse(window[0].isVisible());
        } finally {
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }

    @Test
    public void hidingASplashThatWasNeverShownLeavesItHidden() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SplashWindow[] window = new SplashWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            // The constructor that takes only the content.
            window[0] = new SplashWindow(new JLabel("Starting"));
            window[0].setVisible(false);
        });
        try {
            assertFalse(window[0].isVisible());
        } finally {
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }
}

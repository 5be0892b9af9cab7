/*
 * Checks that a Hyperlink, built on the event thread under the widget look and feel, runs its
 * Action exactly once for a synthetic press and release inside its bounds.
 */
package com.nokia.widgets.hyperlink;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class HyperlinkTest {

    @Test
    public void runsItsActionWhenClicked() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // A one-element array lets the anonymous action count runs from inside its body.
        final int[] runs = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            Hyperlink link = new Hyperlink(new AbstractAction("Details") {
                public void actionPerformed(ActionEvent e) {
                    runs[0]++;
                }
            });
            // Sized to its preferred size so that the point (2, 2) lies inside the link.
            link.setSize(link.getPreferredSize());
            link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(1, runs[0]);
    }
}

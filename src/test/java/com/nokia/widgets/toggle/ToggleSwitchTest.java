/*
 * Toggles a ToggleSwitch with a synthetic mouse click and with its SPACE key bindings, then checks
 * the active state after each. A second test shows that a disabled switch ignores both the click
 * and the keys.
 */
package com.nokia.widgets.toggle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ToggleSwitchTest {

    /**
     * Sends a button-1 press and then a release at (10, 10) with the same timestamp; only the
     * press carries BUTTON1_DOWN_MASK.
     */
    private static void click(ToggleSwitch toggle) {
        long now = System.currentTimeMillis();
        toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
        toggle.dispatchEvent(new MouseEvent(toggle, MouseEvent.MOUSE_RELEASED, now, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
    }

    /** Runs the actions that the switch binds to pressing and releasing SPACE. */
    private static void space(ToggleSwitch toggle) {
        // Both key events share one timestamp, as a quick key tap would.
        long now = System.currentTimeMillis();
        for (String stroke : new String[] { "pressed SPACE", "released SPACE" }) {
            KeyStroke ks = KeyStroke.getKeyStroke(stroke);
            // The action is found through the input map, as the key binding would find it, and
            // notifyAction then runs it with the key event.
            Action action = toggle.getActionMap().get(toggle.getInputMap().get(ks));
            KeyEvent event = new KeyEvent(toggle, ks.getKeyEventType(), now, 0, KeyEvent.VK_SPACE, ' ');
            SwingUtilities.notifyAction(action, ks, event, toggle, 0);
        }
    }

    @Test
    public void togglesByClickAndSpace() throws Exception {
        // The switch is built under WidgetLookAndFeel, which gives it its UI delegate.
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        ToggleSwitch toggle = new ToggleSwitch();
        // The switch sits in no container, so it gets a size by hand for the events to land inside
        // it.
        toggle.setSize(60, 24);
        assertFalse(toggle.isActive());
        click(toggle);
        assertTrue(toggle.isActive());
        space(toggle);
        // SPACE turns the switch, made active by the click, back off.
        assertFalse(toggle.isActive());
        BufferedImage image = new BufferedImage(60, 24, BufferedImage.TYPE_INT_ARGB);
        // Painting after the toggles only has to finish without throwing; the pixels are not
        // checked.
        toggle.update(image.getGraphics());
    }

    @Test
    public void aDisabledSwitchStaysPut() throws Exception {
        ToggleSwitch toggle = new ToggleSwitch();
        toggle.setSize(60, 24);
        toggle.setEnabled(false);
        click(toggle);
        space(toggle);
        // Neither the click nor SPACE changes a disabled switch.
        assertFalse(toggle.isActive());
    }
}

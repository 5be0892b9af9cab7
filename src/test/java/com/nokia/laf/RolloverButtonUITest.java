/*
 * Checks the button delegate that WidgetLookAndFeel installs. Painted pixel colours must change
 * for the rollover and pressed states, and the "Widget.defaultButton" client property must set or
 * clear the root pane's default button. The tests also check that the switch property selects
 * ToggleSwitchUI and that the compact-margin property changes a margin. The look and feel is
 * installed before each test, and a frame is disposed afterwards only if that test created one.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.toggle.ToggleSwitch;
import com.nokia.widgets.toggle.ToggleSwitchUI;

public class RolloverButtonUITest {

    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    /**
     * Paints the button into an ARGB image and samples one pixel at half its width, 4 pixels from
     * the top. For the 80×30 button this is (40, 4).
     */
    private static int centerPixel(JButton b) {
        BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
        b.paint(img.getGraphics());
        return img.getRGB(b.getWidth() / 2, 4);
    }

    @Test
    public void buttonShowsRolloverAndPressedStates() throws Exception {
        final JButton b = new JButton("OK");
        assertTrue(b.getUI() instanceof RolloverButtonUI);
        b.setSize(80, 30);
        int normal = centerPixel(b);

        // MOUSE_ENTERED at (10, 10) must set rollover on the model, and the sampled colour must
        // then differ from the normal one.
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_ENTERED, 0, 0, 10, 10, 0, false));
        assertTrue(b.getModel().isRollover());
        int rollover = centerPixel(b);
        assertNotEquals(normal, rollover);

        // A button-1 press must leave the model both pressed and armed, with a colour different
        // from both earlier samples.
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false,
                MouseEvent.BUTTON1));
        assertTrue(b.getModel().isPressed() && b.getModel().isArmed());
        int pressed = centerPixel(b);
        assertNotEquals(rollover, pressed);
        assertNotEquals(normal, pressed);
    }

    @Test
    public void buttonBecomesRootPaneDefaultWhenItsPropertySaysSo() throws Exception {
        // An array holds the buttons so that the second runnable can reach those the first one
        // created, since a lambda can only capture effectively final locals.
        final JButton[] buttons = new JButton[2];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            buttons[0] = new JButton("One");
            buttons[1] = new JButton("Two");
            frame.getContentPane().setLayout(new java.awt.FlowLayout());
            frame.getContentPane().add(buttons[0]);
            frame.getContentPane().add(buttons[1]);
            frame.pack();
        });
        SwingUtilities.invokeAndWait(() -> {
            // Setting the property to true makes a button the root pane's default, a later true
            // moves the default to buttons[1], and setting that one to false leaves no default.
            buttons[0].putClientProperty("Widget.defaultButton", Boolean.TRUE);
            assertSame(buttons[0], frame.getRootPane().getDefaultButton());
            buttons[1].putClientProperty("Widget.defaultButton", Boolean.TRUE);
            assertSame(buttons[1], frame.getRootPane().getDefaultButton());
            buttons[1].putClientProperty("Widget.defaultButton", Boolean.FALSE);
            assertNull(frame.getRootPane().getDefaultButton());
        });
    }

    @Test
    public void flaggedButtonBecomesDefaultOnceAdded() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            JButton b = new JButton("Later");
            // The flag is set before the button has a root pane, so the default has to be applied
            // when the button is added to the frame.
            b.putClientProperty("Widget.defaultButton", Boolean.TRUE);
            frame.getContentPane().add(b);
            assertSame(b, frame.getRootPane().getDefaultButton());
        });
    }

    @Test
    public void switchPropertyGivesTheToggleSwitchUI() {
        ToggleSwitch s = new ToggleSwitch();
        s.putClientProperty("ToggleButton.switch", Boolean.TRUE);
        // A ToggleSwitch with the switch property must get ToggleSwitchUI, while a plain
        // JToggleButton still gets RolloverButtonUI.
        assertTrue(RolloverButtonUI.createUI(s) instanceof ToggleSwitchUI);
        assertTrue(new JToggleButton().getUI() instanceof RolloverButtonUI);
    }

    @Test
    public void compactMarginDropsTopMargin() {
        JButton b = new JButton("x");
        b.putClientProperty("Button.compactMargin", Boolean.TRUE);
        b.setMargin(new java.awt.Insets(5, 6, 5, 6));
        // With compactMargin set, the margin (5,6,5,6) comes back as (0,6,1,6): the top drops to
        // 0, the bottom goes from 5 to 1, and left and right stay the same.
        assertEquals(new java.awt.Insets(0, 6, 1, 6), b.getMargin());
    }
}

/*
 * Tests ColorSwatchButton: its icon paints the colour it was given, clicking it opens a colour
 * dialog whose choice becomes the button's colour, and that dialog opens on the button's current
 * colour. doClick does not return while the dialog is up, so each dialog test first starts a Swing
 * Timer. The timer runs on the event dispatch thread, finds the showing JDialog, and either
 * answers it or closes it.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class ColorSwatchButtonTest {

    /**
     * Searches the nested containers depth first, in component order, and returns the first
     * JButton whose text equals text, or null when none matches.
     */
    private static JButton findButton(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText())) {
                return (JButton) child;
            }
            if (child instanceof Container) {
                JButton b = findButton((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void showsItsColour() {
        ColorSwatchButton button = new ColorSwatchButton(Color.BLUE);
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        // Paints at 0,0 into a 20x20 ARGB image; pixel 6,6 is expected to lie inside the swatch,
        // so it must be exactly blue.
        button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
        assertEquals(Color.BLUE.getRGB(), image.getRGB(6, 6));
    }

    @Test
    public void takesTheColourChosenThroughIt() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final ColorSwatchButton button = new ColorSwatchButton(Color.WHITE, "Fill");
        // The OK label comes from the look and feel's ColorChooser.okText, so the search matches
        // whatever text the chooser dialog shows.
        final String okText = UIManager.getString("ColorChooser.okText");
        // A one-element array lets the anonymous listener set a flag that the test method then
        // reads.
        final boolean[] chosen = new boolean[1];
        // Every 100 ms, while doClick is blocked in the dialog, this checks for a showing JDialog;
        // once one is found it sets orange on the button's chooser, presses OK and stops itself.
        Timer chooser = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        button.getChooser().setColor(Color.ORANGE);
                        findButton(((JDialog) w).getContentPane(), okText).doClick();
                        chosen[0] = true;
                        ((Timer) e.getSource()).stop();
                    }
                }
            }
        });
        chooser.start();
        button.doClick();
        // Stopped here as well, so the timer cannot keep running if it never found a dialog.
        chooser.stop();
        assertTrue(chosen[0]);
        assertEquals(Color.ORANGE, button.getColor());
    }

    @Test
    public void opensTheChooserOnItsOwnColour() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final List<Color> shown = new ArrayList<Color>();
        Timer closer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // Reads the static chooser while its dialog is showing, which records the
                    // colour the dialog opened with; disposing the dialog lets doClick return.
                    shown.add(ColorSwatchButton.chooser.getColor());
                    w.dispose();
                }
            }
        });
        closer.start();
        // Both buttons go through the one static chooser, so the second click must set it to green
        // rather than leave red from the first.
        new ColorSwatchButton(Color.RED).doClick();
        new ColorSwatchButton(Color.GREEN).doClick();
        closer.stop();
        assertEquals(Arrays.asList(Color.RED, Color.GREEN), shown);
    }
}

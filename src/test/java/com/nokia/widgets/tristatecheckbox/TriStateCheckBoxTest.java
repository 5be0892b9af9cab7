/*
 * Checks TriStateCheckBox by comparing rendered pixels for its cleared, pending and selected
 * looks. It also feeds the box synthetic mouse presses to see whether it toggles while read-only.
 */
package com.nokia.widgets.tristatecheckbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class TriStateCheckBoxTest {

    /**
     * Paints the box into a fresh transparent image of its current size and returns every pixel
     * row by row, so two looks can be compared with Arrays.equals. The box must already have a
     * non-zero size for the image to be created.
     */
    private static int[] paint(TriStateCheckBox box) {
        BufferedImage image = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_ARGB);
        box.paint(image.getGraphics());
        return image.getRGB(0, 0, box.getWidth(), box.getHeight(), null, 0, box.getWidth());
    }

    @Test
    public void showsItsPendingStateUntilItIsSelectedOrCleared() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            TriStateCheckBox box = new TriStateCheckBox();
            box.setSize(box.getPreferredSize());
            int[] cleared = paint(box);
            box.setPending(true);
            int[] pending = paint(box);
            assertFalse(java.util.Arrays.equals(cleared, pending));
            // Selecting, even to false, drops the pending look, so the box repaints exactly like
            // the cleared box.
            box.setSelected(false);
            assertTrue(java.util.Arrays.equals(cleared, paint(box)));
            // Pending after selecting true paints the same pixels as pending from cleared, so the
            // pending look hides the selection state.
            box.setSelected(true);
            box.setPending(true);
            assertTrue(java.util.Arrays.equals(pending, paint(box)));
        });
    }

    @Test
    public void readOnlyBoxIgnoresClicks() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TriStateCheckBox box = new TriStateCheckBox();
            box.setSize(box.getPreferredSize());
            box.setReadOnly(true);
            // A press and release with button 1 at (3, 3), inside the box, together act as one
            // click; while the box is read-only the pair must leave it unselected.
            box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
            box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
            assertFalse(box.isSelected());
            box.setReadOnly(false);
            box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
            box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
            assertTrue(box.isSelected());
        });
    }
}

/*
 * Checks the combo box delegate that WidgetLookAndFeel installs, using a real frame that is on
 * screen. The tests cover opening the popup and choosing with keys, how items render, swapping the
 * popup's content, and where the arrow is painted. Setup installs the look and feel before any
 * component is built, so the new JComboBox picks up its UI. Each test body runs on the event
 * thread through invokeAndWait, and an assertion error thrown inside fails the test. The helpers
 * perform, count and paint drive the combo through its action map and read back rendered pixels.
 */
package com.nokia.laf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.combobox.ComboBoxButton;
import com.nokia.laf.combobox.ComboBoxListRenderer;
import com.nokia.laf.combobox.ComboBoxPopup;

public class NokiaComboBoxUITest {

    private JFrame frame;
    private JComboBox<String> combo;

    @Before
    public void showCombo() throws Exception {
        // This must come before the combo is constructed, because a component takes its UI
        // delegate from the current look and feel when it is created.
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // The frame is packed and shown so the combo has a real size and is on screen, which the
        // popup and pixel tests rely on.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            combo = new JComboBox<>(new String[] {"alpha", "beta", "gamma"});
            frame.getContentPane().add(combo);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @After
    public void dispose() throws Exception {
        // Disposing after each test frees the native window, so frames do not pile up from test to
        // test.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Runs a named action from the combo's action map as a key binding would, with no key events
     * sent. If the name is absent, ActionMap.get returns null and the call throws, which fails the
     * test.
     */
    private void perform(String action) {
        combo.getActionMap().get(action).actionPerformed(new ActionEvent(combo, ActionEvent.ACTION_PERFORMED, action));
    }

    @Test
    public void comboOpensItsPopupAndSelectsWithTheKeys() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NokiaComboBoxUI ui = (NokiaComboBoxUI) combo.getUI();
            // The arrow button must be the custom ComboBoxButton, not the default one.
            assertTrue(ui.getArrowButton() instanceof ComboBoxButton);
            perform("openPopup");
            assertTrue(combo.isPopupVisible());
            // The custom popup exposes its list and reports whether it handles key selection
            // itself, which the steps below depend on.
            ComboBoxPopup popup = ui.getCustomPopup();
            assertSame(combo, popup.getComboBox());
            assertTrue(popup.handlesKeySelection());

            // while open, the arrow keys move the list's selection only; ENTER takes it
            perform("selectNext");
            perform("selectNext");
            // Two selectNext calls move the list from index 0 to 0+1+1 = 2 ("gamma"), while the
            // combo's own selection stays at "alpha".
            assertEquals("alpha", combo.getSelectedItem());
            assertEquals(2, popup.getList().getSelectedIndex());
            // enterPressed commits the list's index 2 to the combo and closes the popup.
            perform("enterPressed");
            assertEquals("gamma", combo.getSelectedItem());
            assertFalse(combo.isPopupVisible());
        });
    }

    @Test
    public void comboRendersItsItems() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(combo.getRenderer() instanceof ComboBoxListRenderer);
            JList<Object> list = ((NokiaComboBoxUI) combo.getUI()).getCustomPopup().getList();
            // Renders "beta" at index 1 as selected and not focused. The JLabel must show the
            // text, the list's selection background and the combo's font, not the list's.
            Component c = ((javax.swing.ListCellRenderer) combo.getRenderer()).getListCellRendererComponent(list, "beta", 1, true, false);
            assertEquals("beta", ((JLabel) c).getText());
            assertEquals(list.getSelectionBackground(), c.getBackground());
            assertEquals(combo.getFont(), c.getFont());
            // A null value at index -1, as drawn for a combo with nothing selected, must give
            // empty text rather than "null".
            Component empty = ((javax.swing.ListCellRenderer) combo.getRenderer()).getListCellRendererComponent(list, null, -1, false, false);
            assertEquals("", ((JLabel) empty).getText());
        });
    }

    @Test
    public void popupShowsAnotherComponentUntilRefreshed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ComboBoxPopup popup = ((NokiaComboBoxUI) combo.getUI()).getCustomPopup();
            JLabel loading = new JLabel("Loading");
            // setComponent puts the loading label in the popup in place of the list, so the list
            // is no longer inside the popup.
            popup.setComponent(loading);
            assertSame(popup, loading.getParent());
            assertFalse(SwingUtilities.isDescendingFrom(popup.getList(), popup));
            // The selection changes before refresh, so the check below shows that refresh restores
            // the list and also syncs its selection to the combo's index 1.
            combo.setSelectedIndex(1);
            popup.refresh();
            assertFalse(loading.getParent() == popup);
            assertTrue(SwingUtilities.isDescendingFrom(popup.getList(), popup));
            assertEquals(1, popup.getList().getSelectedIndex());
        });
    }

    /**
     * Counts pixels exactly equal to rgb in columns x0 (inclusive) to x1 (exclusive) over the full
     * height. For example, width 300 with x0=225 and x1=300 scans 75 columns.
     */
    private static int count(BufferedImage img, int rgb, int x0, int x1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                n += img.getRGB(x, y) == rgb ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Paints c at its current size into an opaque RGB image. A zero width or height makes the
     * BufferedImage constructor throw, so c must already be laid out.
     */
    private static BufferedImage paint(JComponent c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        return img;
    }

    @Test
    public void arrowStandsAtTheRightAndAnEditableComboShowsOnlyTheArrow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The match is on the exact RGB, so only pixels in the arrow colour count, not blended
            // edge shades.
            int arrow = LafConstants.getArrowColor().getRGB();
            // Widening the frame and validating it lays the combo out again wider, which gives the
            // half and quarter regions below room to differ.
            frame.setSize(300, frame.getHeight());
            frame.validate();
            BufferedImage img = paint(combo);
            // For image width w, columns 0 to w/2-1 must hold no arrow pixels, and columns from
            // 3w/4 on must hold some, so the arrow sits at the right.
            assertEquals(0, count(img, arrow, 0, img.getWidth() / 2));
            assertTrue(count(img, arrow, img.getWidth() * 3 / 4, img.getWidth()) > 0);

            // Once the combo is editable, the button is painted for two different selections.
            // Identical pixel arrays show that it draws only the arrow and no item text.
            combo.setEditable(true);
            frame.validate();
            JComponent button = ((NokiaComboBoxUI) combo.getUI()).getArrowButton();
            // With scansize equal to the width, getRGB returns the pixels row by row in one array.
            int[] alpha = paint(button).getRGB(0, 0, button.getWidth(), button.getHeight(), null, 0, button.getWidth());
            combo.setSelectedItem("gamma");
            int[] gamma = paint(button).getRGB(0, 0, button.getWidth(), button.getHeight(), null, 0, button.getWidth());
            assertArrayEquals(alpha, gamma);
        });
    }
}

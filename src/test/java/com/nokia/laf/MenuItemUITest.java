/*
 * Tests for the menu item delegates, covering arming on hover, painting of accelerators and of
 * armed items, and the defaults used by check items. Items are either shown in a popup on a real
 * frame or painted off screen into an ARGB image whose pixels are counted. After each test the
 * menu selection path is cleared and any frame is disposed, so an open popup can't reach into the
 * next test.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MenuItemUITest {

    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Clearing the selection path closes any popup left open by the hover test.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    @Test
    public void menuItemArmsOnHover() throws Exception {
        final JMenuItem[] items = new JMenuItem[2];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setSize(300, 300);
            frame.setVisible(true);
            JPopupMenu popup = new JPopupMenu();
            items[0] = popup.add(new JMenuItem("Open"));
            items[1] = popup.add(new JMenuItem("Close"));
            // Items added to a popup under this look and feel get the expected delegate type.
            assertTrue(items[0].getUI() instanceof NokiaMenuItemUI2);
            popup.show(frame.getContentPane(), 10, 10);
        });
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(items[1].isArmed());
            // A MOUSE_ENTERED alone, with no press, must arm the item it reaches while leaving the
            // other item unarmed.
            items[1].dispatchEvent(new MouseEvent(items[1], MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            assertTrue(items[1].isArmed());
            assertFalse(items[0].isArmed());
        });
    }

    /**
     * Paints the item at 220 pixels wide and counts the pixels that differ from the background in
     * the columns from x0 up to four pixels short of the right edge.
     */
    private static int inkRightOf(JMenuItem item, int x0) {
        item.setSize(220, item.getPreferredSize().height);
        BufferedImage img = new BufferedImage(item.getWidth(), item.getHeight(), BufferedImage.TYPE_INT_ARGB);
        item.paint(img.getGraphics());
        int ink = 0;
        // The background is sampled two pixels inside the right edge at mid-height, a spot assumed
        // to be free of text.
        int bg = img.getRGB(item.getWidth() - 2, item.getHeight() / 2);
        for (int x = x0; x < item.getWidth() - 4; x++) {
            for (int y = 0; y < item.getHeight(); y++) {
                if (img.getRGB(x, y) != bg) {
                    ink++;
                }
            }
        }
        return ink;
    }

    @Test
    public void menuItemShowsItsAccelerator() {
        JMenuItem plain = new JMenuItem("Open");
        JMenuItem withKey = new JMenuItem("Open");
        withKey.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK));
        // Starting at x = 120 leaves the "Open" text to the left, so only an accelerator drawn on
        // the right side counts.
        assertEquals(0, inkRightOf(plain, 120));
        assertTrue(inkRightOf(withKey, 120) > 0);
    }

    @Test
    public void checkItemsUseTheirOwnDefaults() {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem("Check");
        assertTrue(item.getUI() instanceof NokiaPopupMenuItemUI);
        // The check item must carry the border from its own defaults key, not the plain menu
        // item's.
        assertEquals(UIManager.getBorder("CheckBoxMenuItem.border"), item.getBorder());
    }

    @Test
    public void armedMenuItemShowsItsTextInsideItsFrame() {
        JMenuItem item = new JMenuItem("Open");
        item.setArmed(true);
        item.setSize(120, item.getPreferredSize().height);
        BufferedImage img = new BufferedImage(item.getWidth(), item.getHeight(), BufferedImage.TYPE_INT_ARGB);
        item.paint(img.getGraphics());
        int selection = UIManager.getColor("MenuItem.selectionBackground").getRGB();
        int ink = 0;
        // A margin of 4 pixels at the sides and 3 at top and bottom skips the frame drawn around
        // an armed item; any pixel inside that is not the selection colour is taken as text.
        for (int x = 4; x < item.getWidth() - 4; x++) {
            for (int y = 3; y < item.getHeight() - 3; y++) {
                ink += img.getRGB(x, y) != selection ? 1 : 0;
            }
        }
        assertTrue(ink > 0);
    }
}

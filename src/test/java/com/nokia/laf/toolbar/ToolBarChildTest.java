/*
 * Tests the tool bar overflow. When ToolBarWrapper holds a tool bar too narrow for its ten
 * buttons, a ToolBarChild overflow button appears. Clicking it opens a JWindow owned by the frame,
 * into which the hidden buttons are moved; closing that window, by a press outside it or a click
 * on a moved button, returns them to the bar in their old order. show builds this on the event
 * dispatch thread, popup finds the open window, and flush waits for queued work. laidOut and the
 * last two tests check the ToolbarLayout wrapping modes directly on a panel.
 */
package com.nokia.laf.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.ToolBarWrapper;

public class ToolBarChildTest {

    private JFrame frame;
    private JToolBar toolBar;
    /**
     * The wrapper's overflow button, found among the wrapper's direct children after layout; if
     * several were found, the last would be kept.
     */
    private ToolBarChild overflow;

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (frame != null) {
                    frame.dispose();
                }
            }
        });
    }

    private void show(final int width) throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                toolBar = new JToolBar();
                for (int i = 0; i < 10; i++) {
                    toolBar.add(new JButton("Button " + i));
                }
                ToolBarWrapper wrapper = new ToolBarWrapper(toolBar);
                frame = new JFrame();
                frame.add(wrapper, java.awt.BorderLayout.NORTH);
                frame.setSize(width, 150);
                frame.setVisible(true);
                frame.validate();
                // Only direct children of the wrapper are scanned, and only after validate, so the
                // overflow button must exist by then for a width of 300.
                for (Component c : wrapper.getComponents()) {
                    if (c instanceof ToolBarChild) {
                        overflow = (ToolBarChild) c;
                    }
                }
            }
        });
    }

    private JWindow popup() {
        for (Window w : frame.getOwnedWindows()) {
            if (w instanceof JWindow && w.isVisible()) {
                return (JWindow) w;
            }
        }
        return null;
    }

    /**
     * An empty invokeAndWait returns only after every event queued before it has run, so work
     * posted while the popup closes is finished before the next assertions.
     */
    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void theOverflowPopupHoldsTheHiddenItemsUntilAClickOutside() throws Exception {
        show(300);
        // Button 9 is captured before the popup opens, so the same reference can be followed into
        // the popup and back into the bar.
        final JButton last = (JButton) toolBar.getComponent(9);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                assertTrue(overflow.isVisible());
                overflow.doClick();
                JWindow popup = popup();
                assertNotNull("the overflow popup opens", popup);
                assertSame(popup.getContentPane(), last.getParent());
                assertTrue(toolBar.getComponentCount() < 10);
                // Each button is in exactly one place, either the popup's content pane or the tool
                // bar, and the two counts add up to 10.
                assertTrue(popup.getContentPane().getComponentCount() + toolBar.getComponentCount() == 10);

                // A press at (5, 100) in the frame's content pane lies outside the popup and must
                // hide it at once. The buttons come back only after flush, when all 10 are in the
                // bar again with button 9 last.
                frame.getContentPane().dispatchEvent(new MouseEvent(frame.getContentPane(),
                        MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        5, 100, 1, false, MouseEvent.BUTTON1));
                assertFalse("a press outside closes the popup", popup.isVisible());
            }
        });
        flush();
        assertEquals(10, toolBar.getComponentCount());
        assertSame(last, toolBar.getComponent(9));
    }

    @Test
    public void aClickOnAMovedButtonRunsItAndClosesThePopup() throws Exception {
        show(300);
        final JButton last = (JButton) toolBar.getComponent(9);
        final int[] clicks = {0};
        last.addActionListener(e -> clicks[0]++);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                overflow.doClick();
                JWindow popup = popup();
                // A full press and release on the moved button must hide the popup. After flush,
                // its action has fired exactly once and the button is back in the tool bar.
                last.dispatchEvent(new MouseEvent(last, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
                last.dispatchEvent(new MouseEvent(last, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                        0, 5, 5, 1, false, MouseEvent.BUTTON1));
                assertFalse(popup.isVisible());
            }
        });
        flush();
        assertEquals(1, clicks[0]);
        assertSame(toolBar, last.getParent());
    }

    /**
     * Gives each item a preferred size of 40 by 20 (10 by 20 for a separator), stores the
     * available width under ToolbarLayout.widthPropertyKey, and sizes the panel to its preferred
     * size before laying it out. Adding an item to a new panel removes it from its previous
     * parent, so the same buttons can be reused across calls.
     */
    private static JPanel laidOut(java.awt.LayoutManager layout, int availableWidth, Component... items) {
        JPanel panel = new JPanel(layout);
        for (Component item : items) {
            item.setPreferredSize(new Dimension(item instanceof JToolBar.Separator ? 10 : 40, 20));
            panel.add(item);
        }
        panel.putClientProperty(ToolbarLayout.widthPropertyKey, availableWidth);
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        return panel;
    }

    @Test
    public void thePopupLayoutsWrapWholeGroupsOrSingleItems() {
        JButton first = new JButton(), second = new JButton(), third = new JButton(), fourth = new JButton();
        // With 100 pixels available, first and second fill 0 to 80. The group made of the
        // separator, third and fourth needs 90 pixels, so it wraps as a whole: the separator takes
        // x 0 to 10 of row two and third starts at (10, 20). Two rows of 20 give a panel of 100 by
        // 40.
        JPanel grouped = laidOut(ToolbarLayout.createSeparatorBreakLayout(), 100,
                first, second, new JToolBar.Separator(), third, fourth);
        assertEquals(new Dimension(100, 40), grouped.getSize());
        assertEquals(new Point(40, 0), second.getLocation());
        assertEquals("the group after the separator goes to the next row", new Point(10, 20), third.getLocation());

        // In the all-break layout any single item may wrap: third would end at 120 > 100, so it
        // moves alone to (0, 20).
        laidOut(ToolbarLayout.createAllBreakLayout(), 100, first, second, third, fourth);
        assertEquals(new Point(40, 0), second.getLocation());
        assertEquals(new Point(0, 20), third.getLocation());

        // When everything fits on one row, the panel takes the items' combined preferred width of
        // 80, not the 500 available.
        JPanel wide = laidOut(ToolbarLayout.createAllBreakLayout(), 500, first, second);
        assertEquals("one row takes its preferred width", new Dimension(80, 20), wide.getSize());
    }

    @Test
    public void hiddenItemsTakeNoPlaceInTheirGroup() {
        JButton before = new JButton(), after = new JButton(), visible = new JButton(), last = new JButton();
        before.setVisible(false);
        after.setVisible(false);
        // The invisible before and after take no space, so visible sits at 0 and last at 40.
        laidOut(ToolbarLayout.createSeparatorBreakLayout(), 500, before, visible, last, after);
        assertEquals(new Point(40, 0), last.getLocation());
    }
}

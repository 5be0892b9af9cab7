/*
 * Drives a CheckBoxList with synthetic mouse presses. A press near the left edge of a row must
 * toggle that row's check in the check selection model, and leave the other rows alone. A press
 * far to the right, over the text, must leave the check unset. setUp installs the widget look and
 * feel before building the list, then sizes and lays the list out so that getCellBounds returns
 * usable rectangles.
 */
package com.nokia.widgets.checkboxlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

public class CheckBoxListTest {
    private CheckBoxList list;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        list = new CheckBoxList(new Object[] {"one", "two", "three"});
        list.setSize(200, 100);
        list.doLayout();
    }

    /**
     * Presses button 1 dx pixels from the row's left edge, halfway down the row; only a press is
     * sent, with no release.
     */
    private void press(int index, int dx) {
        Rectangle r = list.getCellBounds(index, index);
        list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK,
                r.x + dx, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void aClickOnTheBoxTogglesTheRowsCheck() {
        // 5 px in lands on the check box of row 1; a second identical press clears it again.
        press(1, 5);
        assertTrue(list.getCheckSelectionModel().isSelectedIndex(1));
        assertFalse(list.getCheckSelectionModel().isSelectedIndex(0));
        press(1, 5);
        assertFalse(list.getCheckSelectionModel().isSelectedIndex(1));
    }

    @Test
    public void aClickOnTheTextLeavesTheCheck() {
        // 150 px in, in a list 200 px wide, lies beyond the box.
        press(2, 150);
        assertFalse(list.getCheckSelectionModel().isSelectedIndex(2));
    }
}

/*
 * Checks the scroll bar delegate from WidgetLookAndFeel without a window. A vertical bar is sized
 * and laid out by hand, then mouse presses and releases go straight to its arrow buttons and
 * track, and the tests check the resulting value.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.scrollbar.ScrollArrowButton;

public class NokiaScrollBarUITest {

    private JScrollBar bar;

    @Before
    public void createBar() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // The range is 0 to 100 with visible amount 10 and value 0, so the value can reach at most
        // 90.
        bar = new JScrollBar(JScrollBar.VERTICAL, 0, 10, 0, 100);
        bar.setSize(17, 200);
        // doLayout places the arrow buttons and thumb without a frame, so the click coordinates
        // below land on them.
        bar.doLayout();
    }

    /**
     * Sends a button-1 press and then a release at the same point. The release carries no modifier
     * mask because the button is up by then, and dispatchEvent handles each event before
     * returning.
     */
    private static void click(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Finds the child arrow button pointing in the given direction and throws AssertionError if
     * there is none.
     */
    private ScrollArrowButton arrow(int direction) {
        for (Component c : bar.getComponents()) {
            if (c instanceof ScrollArrowButton && ((ScrollArrowButton) c).getDirection() == direction) {
                return (ScrollArrowButton) c;
            }
        }
        throw new AssertionError("no arrow button " + direction);
    }

    @Test
    public void scrollBarScrollsByItsArrowButtons() {
        assertTrue(bar.getUI() instanceof NokiaScrollBarUI);
        // A click on the south arrow adds one unit increment, and a click on the north arrow
        // brings the value back to 0.
        click(arrow(ScrollArrowButton.SOUTH), 5, 5);
        assertEquals(bar.getUnitIncrement(), bar.getValue());
        click(arrow(ScrollArrowButton.NORTH), 5, 5);
        assertEquals(0, bar.getValue());
    }

    @Test
    public void scrollBarScrollsByItsTrack() {
        // The test relies on y=170 of the 200-pixel bar lying below the thumb, which sits at the
        // top while the value is 0, so the click pages down by one block increment.
        click(bar, 8, 170);
        assertEquals(bar.getBlockIncrement(), bar.getValue());
    }
}

/*
 * Lays a ToolBarWrapper out at given widths and checks that its overflow button shows only when
 * the tool bar's items do not fit, and that an empty tool bar lays out while mirrored without
 * throwing.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.Test;

public class ToolBarWrapperTest {

    /**
     * Gives the wrapper the width and its preferred height, then lays out the wrapper before its
     * tool bar, so the tool bar already has its size when it places its buttons.
     */
    private static void layOut(ToolBarWrapper wrapper, int width) {
        wrapper.setSize(width, wrapper.getPreferredSize().height);
        wrapper.doLayout();
        wrapper.getToolBar().doLayout();
    }

    @Test
    public void showsAnOverflowButtonForTheItemsThatDoNotFit() {
        JToolBar toolBar = new JToolBar();
        JButton last = null;
        for (int i = 0; i < 12; i++) {
            last = new JButton("Button " + i);
            toolBar.add(last);
        }
        ToolBarWrapper wrapper = new ToolBarWrapper(toolBar);

        layOut(wrapper, 250);
        assertTrue(wrapper.overflowButton.isVisible());
        // An item that does not fit is placed past the tool bar's width rather than removed, and
        // the overflow button is shown for it.
        assertTrue("the last item lies beyond the tool bar", last.getX() >= toolBar.getWidth());

        layOut(wrapper, 3000);
        assertFalse(wrapper.overflowButton.isVisible());
        assertTrue(last.getX() + last.getWidth() <= toolBar.getWidth());
    }

    @Test
    public void laysOutAnEmptyToolBarWhenMirrored() {
        // mirrored is a static flag, so finally resets it for later tests; this test passes if the
        // layout throws nothing.
        BaseComponent.mirrored = true;
        try {
            layOut(new ToolBarWrapper(new JToolBar()), 250);
        } finally {
            BaseComponent.mirrored = false;
        }
    }
}

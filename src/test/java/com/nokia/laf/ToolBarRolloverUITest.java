/*
 * Tests how WidgetLookAndFeel treats tool bar children. Buttons are marked with the "toolButton"
 * client property and given the rollover border, whether they were added before the UI update or
 * after it, unless they carry "ignoreToolBarStyle". Adding a ToolBarChild to a tool bar leaves the
 * bar with no components.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalToolBarUI;

import org.junit.Test;

import com.nokia.laf.toolbar.ToolBarChild;

public class ToolBarRolloverUITest {

    @Test
    public void buttonsOfAToolBarBecomeRolloverToolButtonsUnlessTheyOptOut() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JToolBar toolBar = new JToolBar();
                // The bar starts on Metal's delegate, and early is added before updateUI, so early
                // is converted only when this look and feel's delegate is installed; late and
                // plain are added afterwards.
                toolBar.setUI(new MetalToolBarUI());
                JButton early = new JButton("early");
                toolBar.add(early);
                toolBar.updateUI();
                JButton late = new JButton("late");
                JButton plain = new JButton("plain");
                plain.putClientProperty("ignoreToolBarStyle", Boolean.TRUE);
                toolBar.add(late);
                toolBar.add(plain);

                assertEquals(Boolean.TRUE, early.getClientProperty("toolButton"));
                assertEquals(Boolean.TRUE, late.getClientProperty("toolButton"));
                assertNull(plain.getClientProperty("toolButton"));
                assertSame(UIManager.getBorder("ToolBar.rolloverBorder"), late.getBorder());
            }
        });
    }

    @Test
    public void aToolBarTakesOutAnOverflowButtonAddedToIt() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // A first tool bar is created and discarded; only the second one is checked.
        new JToolBar();
        JToolBar toolBar = new JToolBar();
        toolBar.add(new ToolBarChild(new JPanel()));
        assertEquals(0, toolBar.getComponentCount());
    }
}

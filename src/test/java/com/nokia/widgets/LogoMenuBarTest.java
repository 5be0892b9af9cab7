package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class LogoMenuBarTest {

    @Test
    public void keepsTheLogoAtTheRightAndOutOfTheMenuCount() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        final LogoMenuBar bar = new LogoMenuBar();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    bar.add(new JMenu("File"));
                    bar.add(new JMenu("Edit"));
                    bar.getToolBar().add(new JButton("Run"));
                    frame.setJMenuBar(bar);
                    frame.setSize(600, 300);
                    frame.setVisible(true);
                    frame.validate();
                }
            });
            assertEquals(2, bar.getMenuCount());
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Edit", bar.getMenu(1).getText());
            int logoEnd = bar.getLogoLabel().getX() + bar.getLogoLabel().getWidth();
            assertTrue("logo at the right", logoEnd > bar.getWidth() - 40);
            assertTrue(bar.getMenu(1).getX() < bar.getLogoLabel().getX());
        } finally {
            frame.dispose();
        }
    }
}

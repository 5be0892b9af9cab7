/*
 * Checks the layout of LogoMenuBar, a menu bar that also carries a tool bar and a logo label. The
 * logo sits at the right end, and menus added with add are counted and indexed apart from the tool
 * bar and logo. Right-to-left menus wrap inside the bar without overlapping, and tools that
 * overflow into a popup still run from it. All Swing work runs on the event dispatch thread, and
 * each frame is disposed in finally.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.ComponentOrientation;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.JWindow;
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
            // Only the two JMenus count; the tool bar and the logo label are not included in
            // getMenuCount or in the getMenu indices.
            assertEquals(2, bar.getMenuCount());
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Edit", bar.getMenu(1).getText());
            // logoEnd is the logo's right edge; it must come within 40 pixels of the bar's right
            // end, for example past 560 on a 600-wide bar.
            int logoEnd = bar.getLogoLabel().getX() + bar.getLogoLabel().getWidth();
            assertTrue("logo at the right", logoEnd > bar.getWidth() - 40);
            // The last menu starts left of the logo, so the menus and the logo do not swap sides.
            assertTrue(bar.getMenu(1).getX() < bar.getLogoLabel().getX());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void findsTheMenusByIndexAfterTheToolBarIsWrappedOrReplaced() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            // Built with an explicit tool bar, then wrapped for overflow and later replaced by
            // setToolBar; each time, index 0 must still be File and the last index Edit.
            LogoMenuBar bar = new LogoMenuBar(new JToolBar());
            bar.add(new JMenu("File"));
            bar.add(new JMenu("Edit"));
            bar.setToolBarOverflowEnabled(true);
            assertEquals("File", bar.getMenu(0).getText());
            bar.setToolBar(new JToolBar());
            assertEquals("File", bar.getMenu(0).getText());
            assertEquals("Edit", bar.getMenu(bar.getMenuCount() - 1).getText());
        });
    }

    @Test
    public void wrapsRightToLeftMenusInsideTheBarAndOffTheLogo() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        final LogoMenuBar bar = new LogoMenuBar();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // A blank 150-pixel logo and nine menus in a 420-wide frame leave no room for one
                // row, so the menus have to wrap.
                bar.setLogoIcon(new ImageIcon(new BufferedImage(150, 20, BufferedImage.TYPE_INT_ARGB)));
                for (String name : "File Edit View Navigate Search Project Run Window Help".split(" ")) {
                    bar.add(new JMenu(name));
                }
                frame.setJMenuBar(bar);
                // applyComponentOrientation walks the whole frame tree, so the menu bar is laid
                // out right to left as well.
                frame.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
                frame.setSize(420, 300);
                frame.setVisible(true);
                frame.validate();
            });
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu menu = bar.getMenu(i);
                // Each menu must fit horizontally inside the bar and miss the logo; the inner loop
                // checks it against every earlier menu, which covers each pair once.
                assertTrue(menu.getText(), menu.getX() >= 0 && menu.getX() + menu.getWidth() <= bar.getWidth());
                assertFalse(menu.getText(), menu.getBounds().intersects(bar.getLogoLabel().getBounds()));
                for (int j = 0; j < i; j++) {
                    assertFalse(menu.getText(), menu.getBounds().intersects(bar.getMenu(j).getBounds()));
                }
            }
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void theToolBarsOverflowStaysOpenAndRunsItsTools() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        final JFrame frame = new JFrame();
        final LogoMenuBar bar = new LogoMenuBar();
        final List<String> ran = new ArrayList<String>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Fourteen tools in a 520-wide frame are more than fit, so some of them go into
                // the overflow popup.
                for (int i = 0; i < 14; i++) {
                    JButton tool = new JButton("Tool" + i);
                    tool.addActionListener(e -> ran.add(tool.getText()));
                    bar.getToolBar().add(tool);
                }
                frame.setJMenuBar(bar);
                frame.setSize(520, 300);
                frame.setVisible(true);
                frame.validate();
            });
            // Robot.waitForIdle lets the newly shown frame finish its pending events and layout
            // before the overflow button is pressed.
            new java.awt.Robot().waitForIdle();
            // The tool bar's parent is its ToolBarWrapper, and the wrapper's overflowButton opens
            // the popup that holds the tools that did not fit.
            SwingUtilities.invokeAndWait(() -> ((ToolBarWrapper) bar.getToolBar().getParent()).overflowButton.doClick());
            // the menu bar is laid out again without the tools that went into the popup
            SwingUtilities.invokeAndWait(() -> { });
            SwingUtilities.invokeAndWait(() -> {
                // The popup is the first window the frame owns, a JWindow whose content pane holds
                // the overflowed tools, the first of them at index 0.
                Window popup = frame.getOwnedWindows()[0];
                assertTrue(popup.isVisible());
                JButton tool = (JButton) ((JWindow) popup).getContentPane().getComponent(0);
                tool.doClick();
                // The click must run that one tool's listener exactly once, and nothing else.
                assertEquals(List.of(tool.getText()), ran);
            });
        } finally {
            frame.dispose();
        }
    }
}

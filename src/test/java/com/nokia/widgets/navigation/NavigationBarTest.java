/*
 * Checks the navigation widgets. NavigationPanel creates actions that swap its content and report
 * the selected name, and NavigationBar holds NavigationButtons built from those actions. The bar
 * shows scroll buttons when its items overflow and paints while empty, and a button takes its
 * mnemonic and command from its Action. The frame field is shared by the tests that open a window
 * and is disposed after each test.
 */
package com.nokia.widgets.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.WidgetLookAndFeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NavigationBarTest {

    /**
     * Set only by tests that show a window, so it stays null elsewhere.
     */
    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void dispose() throws Exception {
        // Disposal runs on the event thread and waits until done, so no window outlives its test.
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    /**
     * Depth-first search in component order that returns the first child of the type whose name
     * matches. A null name matches any name, and null is returned when nothing is found.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String name) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void barButtonsSwitchThePanelContent() {
        NavigationPanel panel = new NavigationPanel();
        List<Object> fired = new ArrayList<>();
        panel.addChangeListener(e -> fired.add(e.getPropertyName() + "=" + e.getNewValue()));
        JLabel mail = new JLabel("mail");
        JLabel news = new JLabel("news");
        NavigationBar bar = new NavigationBar();
        // The action added with true is shown from the start: mail is the content before any
        // click, and it produces the first selectedName event.
        bar.addAction(panel.createAction(mail, "Mail"), true);
        bar.addAction(panel.createAction(news, "News"));

        assertSame(mail, panel.getContentPanel().getComponent(0));
        NavigationButton newsButton = bar.findItem("News");
        // Clicking runs the action, which replaces the content (one child only), selects this
        // button and deselects the first, and fires selectedName=News.
        newsButton.doClick();
        assertSame(news, panel.getContentPanel().getComponent(0));
        assertEquals(1, panel.getContentPanel().getComponentCount());
        assertTrue(newsButton.isSelected());
        assertFalse(bar.getItem(0).isSelected());
        assertEquals("[selectedName=Mail, selectedName=News]", fired.toString());
        assertEquals("News", panel.getSelectedName());
        bar.removeAllItems();
        // After removeAllItems no NavigationButton is left anywhere inside the bar.
        assertEquals(null, find(bar, NavigationButton.class, null));
    }

    @Test
    public void overflowingBarScrollsWithItsButtons() throws Exception {
        NavigationBar bar = new NavigationBar();
        SwingUtilities.invokeAndWait(() -> {
            // Twelve items in a 150 x 200 frame are more than fit, so the scroll buttons come into
            // play.
            for (int i = 0; i < 12; i++) {
                bar.addAction(new AbstractAction("Item " + i) {
                    public void actionPerformed(ActionEvent e) {
                    }
                });
            }
            frame = new JFrame();
            frame.add(bar);
            frame.setSize(150, 200);
            frame.setVisible(true);
        });
        AbstractButton down = find(bar, AbstractButton.class, "scrollDownButton");
        AbstractButton up = find(bar, AbstractButton.class, "scrollUpButton");
        JViewport viewport = find(bar, JViewport.class, null);
        // The buttons' state settles after the frame is shown. The loop flushes the event queue
        // and sleeps 20 ms up to 50 times, stopping once up is disabled and down is enabled.
        for (int i = 0; i < 50 && (up.isEnabled() || !down.isEnabled()); i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        assertTrue(down.isVisible() && down.isEnabled());
        assertFalse(up.isEnabled());

        // The scroll completes after the click, so the test waits up to 100 x 20 ms for up to
        // become enabled, then checks that the viewport has moved down.
        SwingUtilities.invokeAndWait(down::doClick);
        for (int i = 0; i < 100 && !up.isEnabled(); i++) {
            Thread.sleep(20);
        }
        assertTrue(viewport.getViewPosition().y > 0);
        assertTrue(up.isVisible() && up.isEnabled());
    }

    @Test
    public void emptyBarPaints() throws Exception {
        NavigationBar bar = new NavigationBar();
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.add(bar);
            frame.setSize(100, 200);
            frame.setVisible(true);
            // The image takes the bar's size after the frame is shown, so painting an empty bar is
            // exercised at its real size and must not throw.
            BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
            bar.paint(image.getGraphics());
        });
    }

    @Test
    public void buttonTakesTheActionsKeys() {
        Action action = new AbstractAction("Open") {
            public void actionPerformed(ActionEvent e) {
            }
        };
        action.putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
        action.putValue(Action.ACTION_COMMAND_KEY, "open");
        NavigationButton button = new NavigationButton(action);
        // The mnemonic and text come from the Action's MNEMONIC_KEY and NAME.
        assertEquals(KeyEvent.VK_O, button.getMnemonic());
        assertEquals("Open", button.getText());

        NavigationBar bar = new NavigationBar();
        bar.addItem(button);
        // findItem finds the button by its action command.
        assertSame(button, bar.findItem("open"));
        button.setShowText(false);
        assertEquals("", button.getText());
        // With the text hidden the button's text is empty, yet findItem("Open") still finds it, so
        // the lookup does not rely on the shown text.
        assertSame(button, bar.findItem("Open"));
    }
}

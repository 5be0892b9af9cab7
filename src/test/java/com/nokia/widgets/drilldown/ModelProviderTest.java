/*
 * Exercises a ModelProvider holding four DrillDownPane instances in a visible frame. Setup names
 * each pane, gives it a label and content built on demand, and has a listener record opened and
 * closed events into a list that the tests compare as a whole. Clicks are synthetic press and
 * release pairs sent on the event thread, with optional shift and ctrl modifiers. The selection is
 * read back as a string with x for a selected index and - for the rest. The tests cover opening a
 * pane with a plain click and closing it with the back button or a second click, range and toggle
 * selection, and filtering.
 */
package com.nokia.widgets.drilldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.buttons.IconButton;
import com.nokia.widgets.slidingpanel.SlidingPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ModelProviderTest {

    private JFrame frame;
    private ModelProvider provider;
    /**
     * Panes in insertion order, so index i here matches the provider's index i until a filter is
     * set.
     */
    private final List<DrillDownPane> panes = new ArrayList<>();
    /**
     * Filled by the listener on the event thread and read by the tests only after invokeAndWait
     * has returned.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void showPanes() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            provider = new ModelProvider();
            for (int i = 0; i < 4; i++) {
                final String name = "pane" + i;
                // createContent supplies the body that appears when the pane opens, separate from
                // the label added directly to the pane.
                DrillDownPane pane = new DrillDownPane() {
                    protected JComponent createContent() {
                        return new JLabel(name + " content");
                    }
                };
                pane.setName(name);
                pane.add(new JLabel(name));
                panes.add(pane);
                provider.addPane(pane);
            }
            provider.addDrillDownListener(new DrillDownListener() {
                public void paneOpened(DrillDownEvent event) {
                    events.add("opened " + event.getPane().getName());
                }

                public void paneClosed(DrillDownEvent event) {
                    events.add("closed " + event.getPane().getName());
                }
            });
            frame = new JFrame();
            frame.add(provider);
            frame.setSize(300, 400);
            frame.setVisible(true);
        });
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    private void click(int index, int modifiers) throws Exception {
        DrillDownPane pane = panes.get(index);
        SwingUtilities.invokeAndWait(() -> {
            // Both events share one timestamp and the point (5, 5) inside the pane.
            long now = System.currentTimeMillis();
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, now,
                    modifiers | InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_RELEASED, now,
                    modifiers, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    /**
     * Depth-first; returns the first match in tree order, or null when there is none.
     */
    private static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String selection() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < panes.size(); i++) {
            // With four panes and only index 1 selected, this gives "-x--".
            sb.append(provider.isIndexSelected(i) ? 'x' : '-');
        }
        return sb.toString();
    }

    @Test
    public void clickOpensAPaneAndBackClosesIt() throws Exception {
        click(1, 0);
        assertEquals("-x--", selection());
        assertTrue(provider.isPaneVisible(1));
        assertEquals("[opened pane1]", events.toString());
        // The content exists and is attached once the pane is open; its parent is a SlidingPanel,
        // polled below until it is fully open.
        JComponent content = panes.get(1).getContent();
        assertTrue(SwingUtilities.isDescendingFrom(content, provider));
        SlidingPanel slidingPanel = (SlidingPanel) content.getParent();
        // Polled from the test thread for at most 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && !slidingPanel.isFullyOpen(); i++) {
            Thread.sleep(20);
        }
        assertTrue(content.isShowing() && content.getHeight() >= content.getPreferredSize().height);
        SwingUtilities.invokeAndWait(() -> {
            // Paints the open state into an image; this only checks that painting completes.
            BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
            frame.getContentPane().paint(image.getGraphics());
        });

        // The first IconButton inside the provider is used as the back button.
        IconButton back = find(provider, IconButton.class);
        SwingUtilities.invokeAndWait(back::doClick);
        assertFalse(provider.isPaneVisible(1));
        assertEquals("[opened pane1, closed pane1]", events.toString());

        click(1, 0);
        // A second plain click on the open pane closes it, so each of these clicks adds one event.
        click(1, 0);
        assertEquals("[opened pane1, closed pane1, opened pane1, closed pane1]", events.toString());
    }

    @Test
    public void shiftAndCtrlClicksSelectRanges() throws Exception {
        click(1, 0);
        // Shift extends the selection from the anchor at 1 through 3.
        click(3, InputEvent.SHIFT_DOWN_MASK);
        assertEquals("-xxx", selection());
        // Ctrl toggles index 2 off and leaves the rest as they are.
        click(2, InputEvent.CTRL_DOWN_MASK);
        assertEquals("-x-x", selection());
        click(0, InputEvent.CTRL_DOWN_MASK);
        assertEquals("xx-x", selection());
        click(1, InputEvent.CTRL_DOWN_MASK);
        assertEquals("x--x", selection());
        // Ctrl and shift together give the range from the last ctrl-clicked index the state that
        // index now has: 1 was just cleared, so 1 to 3 clear; later 2 is set, so 2 to 3 become
        // selected.
        click(3, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        assertEquals("x---", selection());
        click(2, InputEvent.CTRL_DOWN_MASK);
        click(3, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        assertEquals("x-xx", selection());
        // Only the first plain click opened a pane; the modifier clicks opened and closed nothing.
        assertEquals("[opened pane1]", events.toString());
    }

    @Test
    public void filterHidesPanes() throws Exception {
        click(1, 0);
        // Keeps the even indices 0 and 2.
        SwingUtilities.invokeAndWait(() -> provider.setFilter((pane, index) -> index % 2 == 0));
        assertEquals(2, provider.getPaneModel().getSize());
        assertFalse(panes.get(1).isVisible());
        // After filtering, pane 2 is the second pane left, so its index becomes 1.
        assertEquals(1, provider.indexOf(panes.get(2)));
        // Filtering out the open pane 1 also closes it.
        assertEquals("[opened pane1, closed pane1]", events.toString());
    }
}

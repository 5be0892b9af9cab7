/*
 * Checks the ProgressView that a light controller builds from a ProgressSequence: a row per item
 * and child, state icons, a group's done count, paging through long sequences, and balloons for
 * failed items. The view sits in a visible 400 by 600 frame that is rebuilt for each test. The
 * sequence changes on the event thread and the view is read only after a double flush. The tests
 * reach into the view's labels, stateIcons, itemsPanel and balloonsByName.
 */
package com.nokia.widgets.progress.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.balloon.Balloon;
import com.nokia.widgets.progress.ProgressFactory;
import com.nokia.widgets.progress.models.ProgressItem;
import com.nokia.widgets.progress.models.ProgressSequence;

public class ProgressViewTest {

    private JFrame frame;
    private ProgressSequence sequence;
    private ProgressView view;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            sequence = new ProgressSequence();
            view = (ProgressView) ProgressFactory.createLightControllerFrom(sequence).getView();
            frame = new JFrame();
            frame.add(view);
            frame.setSize(400, 600);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Two passes, so events that the first batch posts while being handled have also run before
     * the test reads the view.
     */
    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The texts of the rows, in order. */
    private List<String> rowTexts() {
        List<String> texts = new ArrayList<String>();
        // Reads the text label at child index 3 of each row; rows with three or fewer children add
        // nothing.
        for (Component row : view.itemsPanel.getComponents()) {
            if (row instanceof Container && ((Container) row).getComponentCount() > 3) {
                texts.add(((JLabel) ((Container) row).getComponent(3)).getText());
            }
        }
        return texts;
    }

    @Test
    public void showsARowAnItemWithTheIconOfItsStateAndTheGroupCount() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            sequence.addItem(new ProgressItem("get", "Download"));
            sequence.addItem(new ProgressItem("inst", "Install"));
            sequence.addChildByKey(new ProgressItem("unpack", "Unpack"), "inst");
            sequence.addChildByKey(new ProgressItem("copy", "Copy"), "inst");
            // The first completion starts Download and the second finishes it and starts Install,
            // as the inline notes say.
            sequence.completeCurrent(true);   // Download runs
            sequence.completeCurrent(true);   // Download done, Install runs
            sequence.setItemResult("unpack", true);
        });
        flush();
        // A group row shows its done children over its total and names its current child, here one
        // of two with Unpack.
        assertEquals(List.of("Download", "Install (1/2) Unpack", "Unpack", "Copy"), rowTexts());
        // Download and Unpack share one state icon, Install has another, and Copy has a third.
        List<Integer> states = List.of(3, 1, 3, 0);
        for (int i = 0; i < states.size(); i++) {
            JLabel stateLabel = (JLabel) view.labels.get(i);
            assertSame(view.stateIcons.get(states.get(i)), stateLabel.getIcon());
        }

        SwingUtilities.invokeAndWait(() -> {
            sequence.setItemResult("copy", true);
            sequence.setItemResult("inst", true);
        });
        flush();
        // With both children done the count reads 2/2, no child is named, and Install takes the
        // icon Download has.
        assertEquals("Install (2/2)", rowTexts().get(1));
        assertSame(view.stateIcons.get(3), ((JLabel) view.labels.get(1)).getIcon());
    }

    @Test
    public void pagesThroughALongSequence() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 5; i++) {
                sequence.addItem(new ProgressItem("k" + i, "Step " + i));
            }
            sequence.setActive(true);
            // With five items, fewer than a page, the view has a label for every item.
            sequence.completeCurrent(true);
        });
        flush();
        // shorter than a page: all the items
        assertEquals(5, view.labels.size());
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 5; i < 20; i++) {
                sequence.addItem(new ProgressItem("k" + i, "Step " + i));
            }
            // Together with the completion above, 19 completions are made across the 20 items.
            for (int i = 1; i < 19; i++) {
                sequence.completeCurrent(true);
            }
        });
        flush();
        // the last page: 17 rows, from the fourth item
        assertEquals(ProgressView.PAGE_SIZE, view.labels.size());
        // Labels carry their item's key as name; with 20 items and a last page of 17 rows, the
        // page starts at k3.
        assertEquals("k3", ((JLabel) view.labels.get(0)).getName());
    }

    @Test
    public void showsABalloonForAFailedItem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            sequence.addItem(new ProgressItem("get", "Download"));
            sequence.addItem(new ProgressItem("inst", "Install"));
            sequence.completeCurrent(true);
            sequence.completeCurrent(false);  // Download failed
            // The message is keyed by the failed item's key, and the view keeps its balloon under
            // that key.
            view.showMessage("get", "The server did not answer", "Download failed", 0);
        });
        flush();
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = (Balloon) view.balloonsByName.get("get");
            assertTrue(balloon.isVisible());
            assertSame(frame.getLayeredPane(), balloon.getParent());
            JLabel failed = (JLabel) view.labels.get(0);
            assertSame(view.stateIcons.get(4), failed.getIcon());
            // The top centre of the failed icon in layered pane coordinates; the balloon's bottom
            // edge must sit exactly at that y.
            Point point = SwingUtilities.convertPoint(failed, failed.getWidth() / 2, 0, frame.getLayeredPane());
            // the arrow points at the failed item's icon
            assertEquals(point.y, balloon.getY() + balloon.getHeight());
            // Hiding the balloons leaves this balloon invisible.
            view.hideBalloons();
            assertEquals(false, balloon.isVisible());
        });
    }
}

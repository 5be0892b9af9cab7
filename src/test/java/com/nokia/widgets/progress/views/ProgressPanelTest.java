/*
 * Checks that the ProgressPanel a controller makes for a ProgressModel mirrors the model's range,
 * value, text and size variant, and passes its commands to the controller's listeners. Model
 * changes are made on the event thread and read after a flush. A recording listener notes pause,
 * stop and cancel in one shared list, which the tests compare in order. The model has an action,
 * so the panel has an action component that the first test clicks.
 */
package com.nokia.widgets.progress.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.progress.NullProgressListener;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.ProgressFactory;
import com.nokia.widgets.progress.models.ProgressModel;

public class ProgressPanelTest {

    private ProgressModel model;
    private ProgressController controller;
    private ProgressPanel panel;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            model = new ProgressModel();
            model.setAction(true);
            controller = ProgressFactory.createController(model);
            panel = (ProgressPanel) controller.getView();
        });
        // Added after the panel is built, from the test thread; calls gathers what every test
        // asserts on.
        controller.addListener(new NullProgressListener() {
            public void pause() {
                calls.add("pause");
            }

            public void stop() {
                calls.add("stop");
            }

            public void cancel() {
                calls.add("cancel");
            }
        });
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Paints the bar into an ARGB image of its current size and returns its pixels row by row; the
     * bar needs a non-zero size, or the image cannot be made.
     */
    private static int[] pixels(JProgressBar bar) {
        BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_ARGB);
        bar.paint(image.createGraphics());
        return image.getRGB(0, 0, bar.getWidth(), bar.getHeight(), null, 0, bar.getWidth());
    }

    @Test
    public void followsItsModelAndSendsCancelPauseAndStopToTheListener() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            model.setRange(0, 200);
            model.setValue(50);
            model.setStringPainted(true);
            model.setText("Copying");
        });
        flush();
        SwingUtilities.invokeAndWait(() -> {
            JProgressBar bar = panel.progressBar;
            assertEquals(200, bar.getMaximum());
            assertEquals(50, bar.getValue());
            assertEquals("Copying", bar.getString());
            // the text is painted on the bar's track
            bar.setSize(bar.getPreferredSize());
            int[] withText = pixels(bar);
            bar.setStringPainted(false);
            // The two paintings differ only by the painted string, so different pixels prove the
            // text is drawn.
            assertFalse(Arrays.equals(withText, pixels(bar)));

            ((JButton) panel.actionComponent).doClick();
            panel.handleCommand(new ProgressCommand(ProgressCommand.PAUSE));
            panel.handleCommand(new ProgressCommand(ProgressCommand.STOP));
        });
        assertEquals(List.of("cancel", "pause", "stop"), calls);
        // a stop that every listener allows is posted to the model
        assertEquals("stopped", model.getCurrentKey());
    }

    @Test
    public void withoutTextTheBarShowsThePercentageOfItsRange() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            model.setStringPainted(true);
            model.setRange(100, 300);
            model.setValue(150);
        });
        flush();
        // Traced: (150 - 100) / (300 - 100) = 0.25, shown as "25%".
        assertEquals("25%", panel.progressBar.getString());
        SwingUtilities.invokeAndWait(() -> model.setRange(0, 0));
        flush();
        // An empty range of 0 to 0 yields "0%" instead of dividing by a zero span.
        assertEquals("0%", panel.progressBar.getString());
    }

    @Test
    public void theModelsBarPropertyIsTheSizeVariantTheBarsUiReads() throws Exception {
        SwingUtilities.invokeAndWait(() -> model.setBarProperty("regular"));
        flush();
        int regular = panel.progressBar.getPreferredSize().height;
        SwingUtilities.invokeAndWait(() -> model.setBarProperty("small"));
        flush();
        // Under this look and feel the small variant is exactly five pixels shorter than the
        // regular one.
        assertEquals(regular - 5, panel.progressBar.getPreferredSize().height);
    }

    @Test
    public void aCompactModelRebuildsTheLayoutWithItsTextAndStatusIcon() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            model.setText("Saving");
            model.setCompact(true);
        });
        flush();
        assertEquals("Saving", panel.label.getText());
        // The status label shows the enabled icon after the compact rebuild.
        assertSame(panel.enabledIcon, panel.statusIconLabel.getIcon());
        // no detail: the compact layout has no bar of its own
        assertFalse(SwingUtilities.isDescendingFrom(panel.progressBar, panel));
    }

    @Test
    public void aCancelThatAListenerRefusesDoesNotEndTheWork() throws Exception {
        // Added after the recording listener, yet that listener's cancel is not called either, so
        // a refusal by any listener stops the notice to all of them.
        controller.addListener(new NullProgressListener() {
            public boolean canCancel() {
                return false;
            }
        });
        SwingUtilities.invokeAndWait(() -> panel.handleCommand(new ProgressCommand(ProgressCommand.CANCEL)));
        assertEquals(List.of(), calls);
        // The refused cancel leaves the model unlocked.
        assertFalse(model.isLocked());
    }
}

package com.nokia.widgets.progress.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.ProgressFactory;
import com.nokia.widgets.progress.ProgressListener;
import com.nokia.widgets.progress.models.ProgressModel;

public class ProgressPanelTest {

    /** Records the calls it gets. */
    static class Recorder implements ProgressListener {
        final List<String> calls = new ArrayList<String>();

        public void pause() {
            calls.add("pause");
        }

        public void stop() {
            calls.add("stop");
        }

        public boolean canStop() {
            return true;
        }

        public boolean canCancel() {
            return true;
        }

        public void cancel() {
            calls.add("cancel");
        }
    }

    private ProgressModel model;
    private ProgressController controller;
    private ProgressPanel panel;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            model = new ProgressModel();
            model.setAction(true);
            controller = ProgressFactory.createController(model);
            panel = (ProgressPanel) controller.getView();
        });
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void followsItsModelAndSendsCancelPauseAndStopToTheListener() throws Exception {
        Recorder listener = new Recorder();
        controller.addListener(listener);
        SwingUtilities.invokeAndWait(() -> {
            model.setRange(0, 200);
            model.setValue(50);
            model.setStringPainted(true);
            model.setText("Copying");
        });
        flush();
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(200, panel.progressBar.getMaximum());
            assertEquals(50, panel.progressBar.getValue());
            assertEquals("Copying", panel.progressBar.getString());

            ((JButton) panel.actionComponent).doClick();
            panel.handleCommand(new ProgressCommand(ProgressCommand.PAUSE));
            panel.handleCommand(new ProgressCommand(ProgressCommand.STOP));
        });
        assertEquals(List.of("cancel", "pause", "stop"), listener.calls);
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
        assertEquals("25%", panel.progressBar.getString());
        SwingUtilities.invokeAndWait(() -> model.setRange(0, 0));
        flush();
        assertEquals("0%", panel.progressBar.getString());
    }

    @Test
    public void theModelsBarPropertyIsTheSizeVariantTheBarsUiReads() throws Exception {
        SwingUtilities.invokeAndWait(() -> model.setBarProperty("regular"));
        flush();
        int regular = panel.progressBar.getPreferredSize().height;
        SwingUtilities.invokeAndWait(() -> model.setBarProperty("small"));
        flush();
        assertEquals(regular - 5, panel.progressBar.getPreferredSize().height);
    }

    @Test
    public void aCompactModelRebuildsTheLayoutWithItsTextAndStatusIcon() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            model.setText("Saving");
            model.setCompact(true);
        });
        flush();
        assertNotNull(panel.label);
        assertEquals("Saving", panel.label.getText());
        assertSame(panel.enabledIcon, panel.statusIconLabel.getIcon());
        // no detail: the compact layout has no bar of its own
        assertEquals(false, SwingUtilities.isDescendingFrom(panel.progressBar, panel));
    }

    @Test
    public void aCancelThatAListenerRefusesDoesNotEndTheWork() throws Exception {
        Recorder willing = new Recorder();
        Recorder refusing = new Recorder() {
            public boolean canCancel() {
                return false;
            }
        };
        controller.addListener(willing);
        controller.addListener(refusing);
        SwingUtilities.invokeAndWait(() -> panel.handleCommand(new ProgressCommand(ProgressCommand.CANCEL)));
        assertEquals(List.of(), willing.calls);
        assertEquals(false, model.isLocked());
    }
}

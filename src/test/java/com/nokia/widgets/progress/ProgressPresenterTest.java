/*
 * Exercises presenters built by ProgressFactory against a visible JFrame that setUp creates on the
 * event thread before each test and tearDown disposes after it. Each test shows a presenter, then
 * polls from the test thread with short sleeps until the view reaches the state it expects. Swing
 * state is read inside invokeAndWait, so events queued earlier have already run. Dialog bindings
 * are checked for their show delay, owner, title, centring, forwarding of view commands to
 * controller listeners, repacking and window-close handling. Light bindings are checked for
 * placement in the frame's layered pane and for repacking once rows arrive.
 */
package com.nokia.widgets.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.progress.models.ProgressData;
import com.nokia.widgets.progress.models.ProgressItem;
import com.nokia.widgets.progress.models.ProgressSequence;
import com.nokia.widgets.progress.views.LightWindowProgressBinding;
import com.nokia.widgets.progress.views.ProgressCommand;
import com.nokia.widgets.progress.views.ProgressView;
import com.nokia.widgets.progress.views.WindowProgressBinding;

public class ProgressPresenterTest {

    /**
     * Recreated for every test by setUp at bounds (50, 50, 600, 400), so the owner and centring
     * assertions compare against a known, visible window.
     */
    private JFrame frame;

    @Before
    public void setUp() throws Exception {
        // The look and feel is installed before any widget exists, so the components built in the
        // tests take their UI delegates from it when they are constructed.
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        // invokeAndWait blocks until the frame has been created and shown on the event thread, so
        // the test body never sees a null or hidden frame.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setBounds(50, 50, 600, 400);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        // Disposing releases the native window, so frames do not pile up from one test to the
        // next.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Posts an empty task and waits for it; every event queued before it has run by the time it
     * returns, which lets the callers check the effects of show, hide or setActive.
     */
    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void showsTheDialogOverItsWindowAfterItsDelayAndPassesTheViewsCommandsOn() throws Exception {
        // Records listener calls in the order they arrive, so the later equality check proves both
        // that the commands were forwarded and their order.
        List<String> calls = new ArrayList<String>();
        ProgressData data = new ProgressData();
        data.setTitle("Copying");
        // A delay of 150 ms means show must not make the dialog visible at once; the first
        // visibility check after the flush depends on the flush finishing inside that delay.
        data.setDelay(150);
        ProgressPresenter presenter = ProgressFactory.createWindowProgress(frame, data);
        // Only pause, stop and cancel are overridden; every other listener callback keeps the
        // behaviour of NullProgressListener.
        presenter.getController().addListener(new NullProgressListener() {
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
        // The cast requires the window progress to use a WindowProgressBinding as its view; any
        // other binding fails here with a ClassCastException.
        WindowProgressBinding dialog = (WindowProgressBinding) presenter.getView();

        SwingUtilities.invokeAndWait(() -> presenter.show());
        flush();
        // Still hidden right after show and a flush, because the delay set above has not yet
        // passed.
        assertFalse(dialog.isVisible());
        // Polls for up to three seconds in 20 ms steps and leaves as soon as the dialog appears;
        // if it never does, the isVisible assertion in the next block fails.
        long end = System.currentTimeMillis() + 3000;
        while (!dialog.isVisible() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // waitForIdle returns once the event queue has drained, so the layout and placement done
        // on showing are finished before sizes and positions are read.
        new java.awt.Robot().waitForIdle();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(dialog.isVisible());
            assertSame(frame, dialog.getOwner());
            assertEquals("Copying", dialog.getTitle());
            // The progress view must sit inside the dialog itself. For the centring check that
            // follows, a frame at x 50 and 600 wide has its centre at 350, so a dialog 200 wide
            // must sit at x 250; the tolerance of one pixel absorbs the rounding of the integer
            // halving.
            assertTrue(SwingUtilities.isDescendingFrom(presenter.getProgressView(), dialog));
            // centred on its window
            assertEquals(frame.getX() + frame.getWidth() / 2, dialog.getX() + dialog.getWidth() / 2, 1);
            // Shrinking the dialog to 50 by 50 makes it unpacked on purpose, so the later poll can
            // tell a repack from the size set here.
            dialog.setSize(50, 50);
            // the presenter listens to the view now, and passes pause and stop on to the controller
            presenter.getProgressView().handleCommand(new ProgressCommand(ProgressCommand.PAUSE));
            presenter.getProgressView().handleCommand(new ProgressCommand(ProgressCommand.STOP));
            // A CANCEL command reaches the listener as well, after pause and stop.
            presenter.getProgressView().handleCommand(new ProgressCommand(ProgressCommand.CANCEL));
        });
        // The list is checked with no flush, so the listener must already have been called by the
        // time the event-thread block ended.
        assertEquals(List.of("pause", "stop", "cancel"), calls);
        // the stop took the model out of idle: after the delay, the dialog is packed again
        end = System.currentTimeMillis() + 3000;
        // Waits until the width is no longer the 50 set above, which means the dialog has been
        // resized since then.
        while (dialog.getWidth() == 50 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        new java.awt.Robot().waitForIdle();
        // After the repack, the size must equal the preferred size exactly.
        assertEquals(dialog.getPreferredSize(), dialog.getSize());

        // Deactivating the presenter must hide the dialog; the flush lets any queued hide run
        // before the check.
        SwingUtilities.invokeAndWait(() -> presenter.setActive(false));
        flush();
        assertFalse(dialog.isVisible());
        // Disposed on the event thread so it releases its window.
        SwingUtilities.invokeAndWait(() -> presenter.dispose());
    }

    @Test
    public void theFirstSuspendOfAnIdleProgressSetsItsDataRunning() throws Exception {
        // A one-element array, because the anonymous subclass can only capture effectively final
        // locals but still has to record the value.
        boolean[] setRunning = new boolean[1];
        // setRunning is overridden without calling super, so it only records the value it
        // receives.
        ProgressData data = new ProgressData() {
            public void setRunning(boolean value) {
                setRunning[0] = value;
            }
        };
        ProgressPresenter presenter = ProgressFactory.createWindowProgress(frame, data);
        // The presenter has never been shown; its first suspend must still call setRunning(true)
        // on the data.
        SwingUtilities.invokeAndWait(() -> presenter.getController().suspend());
        assertTrue(setRunning[0]);
        SwingUtilities.invokeAndWait(() -> presenter.dispose());
    }

    @Test
    public void theLightBindingShowsTheViewInTheWindowsLayeredPane() throws Exception {
        // The default window progress must use the light binding, as the cast on the next line
        // requires.
        ProgressPresenter presenter = ProgressFactory.createDefaultWindowProgress(frame);
        LightWindowProgressBinding binding = (LightWindowProgressBinding) presenter.getView();
        // The presenter must hand out a ProgressView as its progress view.
        assertTrue(presenter.getProgressView() instanceof ProgressView);

        SwingUtilities.invokeAndWait(() -> presenter.show());
        // A separate invokeAndWait, so that anything show queued has run before the checks.
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(binding.isVisible());
            // The light binding is a component placed in the frame's layered pane, not a window of
            // its own.
            assertSame(frame.getLayeredPane(), binding.getParent());
            // Equal to its preferred size, which means it was packed when shown.
            assertEquals(binding.getPreferredSize(), binding.getSize());
        });
        SwingUtilities.invokeAndWait(() -> presenter.hide());
        flush();
        assertFalse(binding.isVisible());
    }

    @Test
    public void theLightBindingGrowsForTheRowsItsViewBuildsLater() throws Exception {
        // The sequence is given to the factory, so rows added to it later reach the view that the
        // presenter builds.
        ProgressSequence sequence = new ProgressSequence();
        ProgressPresenter presenter = ProgressFactory.createLightWindowProgressWith(frame, new ProgressData(), sequence);
        LightWindowProgressBinding binding = (LightWindowProgressBinding) presenter.getView();
        SwingUtilities.invokeAndWait(() -> {
            // Both rows are added in the same event-thread task as show, just before it.
            sequence.addItem(new ProgressItem("get", "Download"));
            sequence.addItem(new ProgressItem("inst", "Install"));
            presenter.show();
        });
        // The flush lets the row building and any repack that these additions queued run before
        // sizes are read.
        flush();
        SwingUtilities.invokeAndWait(() -> {
            // the rows came after the panel was shown: it is packed again, and centred
            assertEquals(binding.getPreferredSize(), binding.getSize());
            // Centring uses integer division: if the layered pane is 584 wide and the panel 200, x
            // must be (584 - 200) / 2 = 192.
            assertEquals((frame.getLayeredPane().getWidth() - binding.getWidth()) / 2, binding.getX());
            // Disposed inside the same event-thread block as the checks.
            presenter.dispose();
        });
    }

    @Test
    public void closeGoesToTheCallbackWhenThereIsOne() throws Exception {
        List<String> calls = new ArrayList<String>();
        ProgressPresenter presenter = ProgressFactory.createWindowProgress(frame, new ProgressData());
        // With a callback set, closing the window calls it instead of the default handling; this
        // one only records "pause".
        presenter.setCallback(() -> calls.add("pause"));
        WindowProgressBinding dialog = (WindowProgressBinding) presenter.getView();
        SwingUtilities.invokeAndWait(() -> presenter.show());
        SwingUtilities.invokeAndWait(() -> {
            // Dispatching WINDOW_CLOSING directly runs the dialog's window listeners
            // synchronously, with no native close request.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            assertEquals(List.of("pause"), calls);
            // With the callback in place, the dialog must stay open.
            assertTrue(dialog.isVisible());
            // Clearing the callback brings back the default close path for the next closing event.
            presenter.setCallback(null);
            // This time the dialog must end up no longer displayable, which means it was disposed.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            // stoppable and cancellable: closing disposes of the progress
            assertFalse(dialog.isDisplayable());
        });
    }

    @Test
    public void aFlaggedWindowProgressHasTheFlagSetOnItsModel() {
        // Built off the event thread; the flagged factory method must leave its controller's model
        // enabled.
        assertTrue(ProgressFactory.createFlaggedWindowProgress(frame).getController().getModel().isEnabled());
    }
}

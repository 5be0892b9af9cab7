/*
 * Checks, on a real window, that the look and feel's root pane delegate draws its own title pane
 * and border on an undecorated frame. It also checks that the title pane and border move and
 * resize the frame, that the title buttons maximise, restore and close it, and that a modal dialog
 * fades its owner while open. Before each test a 300×200 frame at (40,40) is built on the event
 * dispatch thread; after each test it is disposed. Mouse input is sent with dispatchEvent rather
 * than a real pointer, and Robot.waitForIdle lets the window system settle before bounds are read.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.rootpane.GlassPaneFadeOverlay;

public class DecoratedRootPaneUiTest {

    private JFrame frame;

    @Before
    public void showDecoratedFrame() throws Exception {
        // The look and feel must be in place before the frame is built, so that its root pane gets
        // the decorating delegate; the casts to DecoratedRootPaneUi in titlePane and the resize
        // test depend on it.
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame("Decorated");
                // Dropping the native decoration and asking for the FRAME style makes the delegate
                // paint its own title pane and border, which are what every drag below presses on.
                frame.setUndecorated(true);
                frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.add(new JLabel("content"));
                // Every expected location and rectangle in the tests is worked out from these
                // bounds.
                frame.setBounds(40, 40, 300, 200);
                frame.setVisible(true);
                frame.validate();
            }
        });
        // waitForIdle must run off the event dispatch thread; it waits until the frame is really
        // showing, since getLocationOnScreen in drag throws for a component that isn't.
        new Robot().waitForIdle();
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    /**
     * Sends a press, a single drag step of (dx,dy) and a release straight to the component, in its
     * own coordinates, with the matching screen coordinates worked out from its location on
     * screen.
     */
    private static void drag(Component c, int x, int y, int dx, int dy) {
        Point screen = c.getLocationOnScreen();
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, screen.x + x, screen.y + y, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x + dx, y + dy, screen.x + x + dx, screen.y + y + dy, 0, false,
                MouseEvent.NOBUTTON));
        // The release carries no modifier mask because the button is already up when it is
        // delivered.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                x + dx, y + dy, screen.x + x + dx, screen.y + y + dy, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Walks the tree depth first and collects visible buttons in component order, so the indexes
     * used in the tests count only visible buttons; an invisible button is searched for nested
     * buttons instead of being added.
     */
    private static List<JButton> buttons(Container c, List<JButton> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && child.isVisible()) {
                found.add((JButton) child);
            } else if (child instanceof Container) {
                buttons((Container) child, found);
            }
        }
        return found;
    }

    /**
     * Looks only at the title pane's direct JLabel children, not at labels nested deeper.
     */
    private static boolean shows(JComponent titlePane, String text) {
        for (Component c : titlePane.getComponents()) {
            if (c instanceof JLabel && text.equals(((JLabel) c).getText())) {
                return true;
            }
        }
        return false;
    }

    private static JComponent titlePane(JFrame frame) {
        // Returns null when the delegate has no title pane, as the last tests expect for the NONE
        // style.
        return ((DecoratedRootPaneUi) frame.getRootPane().getUI()).getTitlePane();
    }

    @Test
    public void theTitlePaneShowsTheTitleAndMovesTheFrame() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JComponent title = titlePane(frame);
                assertNotNull(title);
                assertTrue(title.isShowing());
                assertTrue(title.getHeight() > 0);
                // The title pane sits at the top of the root pane, and the content pane starts at
                // or below its bottom.
                assertEquals(0, title.getY());
                assertTrue("the content lies below the title pane",
                        frame.getContentPane().getY() >= title.getHeight());
                assertTrue(shows(title, "Decorated"));
                // The check follows setTitle in the same task, so the title pane has to pick up
                // the new title from the property change, without waiting for a queued event.
                frame.setTitle("Renamed");
                assertTrue("the title pane follows the title", shows(title, "Renamed"));
            }
        });
        // Pressing at (50,5) inside the title and moving by (30,20) must shift the frame from
        // (40,40) to (70,60), leaving its size alone.
        dragSettled(titlePane(frame), 50, 5, 30, 20);
        assertEquals(new Point(70, 60), frame.getLocation());
    }

    @Test
    public void theBorderResizesTheFrame() throws Exception {
        final JRootPane root = frame.getRootPane();
        // x = -2 presses two pixels inside the right edge (x = 298 on a width of 300); dragging 40
        // to the right widens the frame to 340 without moving it.
        dragSettled(root, -2, 100, 40, 0);
        assertEquals(new Rectangle(40, 40, 340, 200), frame.getBounds());
        // Both offsets negative give the bottom-right corner of the now 340×200 pane, (338,198);
        // moving by (-60,-30) shrinks it to 280×170.
        dragSettled(root, -2, -2, -60, -30);
        assertEquals(new Rectangle(40, 40, 280, 170), frame.getBounds());
        // A press in the middle of the pane lies on no border, so the drag must leave the bounds
        // unchanged.
        dragSettled(root, 150, 100, 50, 50);
        assertEquals("the inside does not resize", new Rectangle(40, 40, 280, 170), frame.getBounds());
        final Component box = ((DecoratedRootPaneUi) root.getUI()).getResizeBox();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The box may end one pixel short of the right edge but must reach the bottom
                // exactly.
                assertTrue("the resize box lies in the lower right corner", box.isShowing()
                        && box.getX() + box.getWidth() >= root.getWidth() - 1 && box.getY() + box.getHeight() == root.getHeight());
            }
        });
        // Dragging the resize box by (20,10) grows 280×170 to 300×180.
        dragSettled(box, 5, 5, 20, 10);
        assertEquals(new Rectangle(40, 40, 300, 180), frame.getBounds());
    }

    /**
     * Drags on the component (negative x and y count from its right and bottom edges), then waits
     * until the window system has answered every bounds change, so that a late answer can't undo one.
     */
    private static void dragSettled(final Component c, final int x, final int y, final int dx, final int dy)
            throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Negative offsets are resolved on the event dispatch thread from the size the
                // component has at that moment, so after a resize they count from the new edges.
                drag(c, x < 0 ? c.getWidth() + x : x, y < 0 ? c.getHeight() + y : y, dx, dy);
            }
        });
        // Robot.waitForIdle can't be called on the event dispatch thread, so it runs here after
        // invokeAndWait has returned.
        new Robot().waitForIdle();
    }

    @Test
    public void theButtonsMaximiseRestoreAndClose() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Index 1 of the visible buttons is the maximise button, which also restores;
                // index 2 is close.
                List<JButton> buttons = buttons(titlePane(frame), new ArrayList<JButton>());
                assertEquals("minimise, maximise and close", 3, buttons.size());
                buttons.get(1).doClick();
            }
        });
        // The maximise request is answered by the window system, so the state is read only after
        // the queue has gone idle.
        new Robot().waitForIdle();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List<JButton> buttons = buttons(titlePane(frame), new ArrayList<JButton>());
                Rectangle screen = frame.getGraphicsConfiguration().getBounds();
                // Either a maximised extended state or a width equal to the screen's counts as
                // maximised.
                assertTrue((frame.getExtendedState() & Frame.MAXIMIZED_BOTH) != 0
                        || frame.getWidth() == screen.width);
                // A second click on the same button must bring the frame back to its former size.
                buttons.get(1).doClick();
            }
        });
        new Robot().waitForIdle();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                assertEquals(300, frame.getWidth());
                // The assertion follows doClick in the same task, so the close button has to
                // dispose the frame at once, with DISPOSE_ON_CLOSE set in the setup.
                buttons(titlePane(frame), new ArrayList<JButton>()).get(2).doClick();
                assertFalse("the close button disposes the frame", frame.isDisplayable());
            }
        });
    }

    @Test
    public void aFrameWithoutDecorationStyleHasNoTitlePane() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Changing the style to NONE removes the title pane at once, and after validation
                // the content pane starts at the very top.
                frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
                assertNull(titlePane(frame));
                frame.validate();
                assertEquals(0, frame.getContentPane().getY());
            }
        });
    }

    /**
     * Polls the condition on the event dispatch thread up to 100 times, 30 ms apart (about 3 s),
     * and returns false on timeout instead of failing itself.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // The one-element array lets the anonymous Runnable write the result back to this thread.
        final boolean[] met = {false};
        for (int i = 0; i < 100 && !met[0]; i++) {
            Thread.sleep(30);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    met[0] = condition.getAsBoolean();
                }
            });
        }
        return met[0];
    }

    @Test
    public void aDecoratedModalDialogFadesItsOwnerWhileItIsOpen() throws Exception {
        final Component glassPane = frame.getGlassPane();
        // The glass pane saved above lets the end of the test check, by identity, that the
        // original pane is put back.
        final JDialog dialog = new JDialog(frame, "Modal", true);
        // invokeLater is needed because setVisible on a modal dialog blocks until it closes;
        // invokeAndWait would hang the test thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.setUndecorated(true);
                dialog.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
                dialog.setSize(150, 100);
                dialog.setVisible(true);
            }
        });
        // While the dialog is open, the owner's glass pane must be replaced by a visible fade
        // overlay.
        assertTrue(waitFor(() -> frame.getGlassPane() instanceof GlassPaneFadeOverlay && frame.getGlassPane().isVisible()));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
        // After the dialog is disposed, the very glass pane instance saved at the start must
        // return.
        assertTrue("the glass pane comes back", waitFor(() -> frame.getGlassPane() == glassPane));
    }
}

/*
 * Exercises NotificationFrame, which is shown as a child of its owner frame's layered pane. The
 * tests cover where each alignment places it, the order of its content, dragging by the mouse,
 * closing by its button, fading in, going after a delay, and following the owner as it resizes.
 * setUp gives each test a fresh visible 500 by 400 frame, which tearDown disposes. Swing is only
 * touched inside invokeAndWait. Timed behaviour is checked by polling from the test thread with
 * short sleeps up to a deadline.
 */
package com.nokia.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NotificationFrameTest {

    /**
     * The owner frame, created and disposed on the event thread around each test.
     */
    private JFrame frame;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        // Built on the event thread, and invokeAndWait returns only after setVisible has run
        // there.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setSize(500, 400);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** The number of pixels that are not fully transparent. */
    private static int paintedPixels(NotificationFrame nf) {
        // Paints into an off-screen ARGB image of the notification's own size, so the count
        // reflects the alpha the notification itself paints with.
        BufferedImage image = new BufferedImage(nf.getWidth(), nf.getHeight(), BufferedImage.TYPE_INT_ARGB);
        nf.paint(image.createGraphics());
        int count = 0;
        for (int argb : image.getRGB(0, 0, nf.getWidth(), nf.getHeight(), null, 0, nf.getWidth())) {
            // argb >>> 24 is the alpha byte, so any pixel with alpha above 0 counts and a fully
            // transparent paint gives 0.
            count += argb >>> 24 == 0 ? 0 : 1;
        }
        return count;
    }

    @Test
    public void showsBottomRightCanBeDraggedAndGoesByItsCloseButton() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Action open = new AbstractAction("Open folder") {
                public void actionPerformed(ActionEvent e) {
                }
            };
            NotificationFrame nf = new NotificationFrame(frame, "Saved", "All files are saved",
                    NotificationFrame.ALIGN_BOTTOM, open);
            nf.setVisible(true);
            JLayeredPane lp = frame.getLayeredPane();
            // Once visible, the notification lives in the owner's layered pane.
            assertSame(lp, nf.getParent());
            // ALIGN_BOTTOM places it 16 pixels in from the right and bottom edges of the layered
            // pane.
            assertEquals(new Point(lp.getWidth() - nf.getWidth() - 16, lp.getHeight() - nf.getHeight() - 16), nf.getLocation());
            Container content = nf.getContentPane();
            // Content order: title label at 0, close button at 1, message label at 2 and the
            // action's button at 3.
            assertEquals("Saved", ((JLabel) content.getComponent(0)).getText());
            assertEquals("All files are saved", ((JLabel) content.getComponent(2)).getText());
            assertSame(open, ((JButton) content.getComponent(3)).getAction());

            Point start = nf.getLocation();
            // A press at (5, 5) and a drag to (25, 15) move the notification by the pointer's
            // offset, 20 right and 10 down.
            nf.dispatchEvent(new MouseEvent(nf, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            nf.dispatchEvent(new MouseEvent(nf, MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 0, false, MouseEvent.BUTTON1));
            assertEquals(new Point(start.x + 20, start.y + 10), nf.getLocation());

            ((JButton) content.getComponent(1)).doClick();
            // Clicking the close button both hides the notification and removes it from the
            // layered pane.
            assertFalse(nf.isVisible());
            assertNull(nf.getParent());
        });
    }

    @Test
    public void fadesInAndGoesAfterItsTime() throws Exception {
        // One-element arrays let lambdas run on the event thread set values that the test thread
        // reads later.
        NotificationFrame[] nf = new NotificationFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            nf[0] = new NotificationFrame(frame, "Saved", "All files are saved");
            nf[0].setDismissDelay(1500);
            // It is painted in the same event-thread task as setVisible, before any fade step can
            // run.
            nf[0].setVisible(true);
            // it starts fully transparent
            assertEquals(0, paintedPixels(nf[0]));
        });
        boolean[] seen = new boolean[1];
        long end = System.currentTimeMillis() + 4000;
        // Polls every 50 ms for at most 4 seconds. seen records whether, at some poll, it was both
        // visible and partly painted, which shows it faded in before going.
        while (nf[0].isVisible() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> seen[0] |= nf[0].isVisible() && paintedPixels(nf[0]) > 0);
        }
        assertTrue(seen[0]);
        // With a 1.5 s delay it must be hidden and detached well before the 4 s deadline.
        assertFalse(nf[0].isVisible());
        assertNull(nf[0].getParent());
    }

    @Test
    public void goesAfterItsTimeOnceTheMouseLeavesAfterADrag() throws Exception {
        NotificationFrame[] nf = new NotificationFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            nf[0] = new NotificationFrame(frame, "Saved", "All files are saved");
            nf[0].setDismissDelay(100);
            nf[0].setVisible(true);
            // Runs the whole sequence of enter, press, drag, release and exit. With its 100 ms
            // delay the notification must then go within 4 s, so a pointer leaving after a drag
            // still lets it go.
            nf[0].dispatchEvent(new MouseEvent(nf[0], MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            nf[0].dispatchEvent(new MouseEvent(nf[0], MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            nf[0].dispatchEvent(new MouseEvent(nf[0], MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 0, false, MouseEvent.BUTTON1));
            nf[0].dispatchEvent(new MouseEvent(nf[0], MouseEvent.MOUSE_RELEASED, 0, 0, 25, 15, 1, false, MouseEvent.BUTTON1));
            nf[0].dispatchEvent(new MouseEvent(nf[0], MouseEvent.MOUSE_EXITED, 0, 0, -5, -5, 0, false));
        });
        long end = System.currentTimeMillis() + 4000;
        while (nf[0].isVisible() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(nf[0].isVisible());
    }

    @Test
    public void keepsToTheBottomRightCornerOfAResizedOwnerFrame() throws Exception {
        NotificationFrame[] nf = new NotificationFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            nf[0] = new NotificationFrame(frame, "Saved", "All files are saved", NotificationFrame.ALIGN_BOTTOM);
            nf[0].setVisible(true);
            // The owner is resized in the same task, right after the notification is shown.
            frame.setSize(380, 300);
        });
        Point[] expected = new Point[1];
        long end = System.currentTimeMillis() + 2000;
        // do-while computes expected at least once. It keeps polling for up to 2 s, since the new
        // position may only follow later events.
        do {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                JLayeredPane lp = frame.getLayeredPane();
                expected[0] = new Point(lp.getWidth() - nf[0].getWidth() - 16, lp.getHeight() - nf[0].getHeight() - 16);
            });
        } while (!expected[0].equals(nf[0].getLocation()) && System.currentTimeMillis() < end);
        // Confirms the resize took effect, with the pane narrower than the original 500-wide
        // frame, so the position check is not met by the old layout.
        assertTrue(frame.getLayeredPane().getWidth() < 400);
        assertEquals(expected[0], nf[0].getLocation());
    }

    @Test
    public void showsAtTheTopOrInTheMiddleOfTheRightEdgeAsAligned() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // With no alignment argument the notification goes to the top right, 16 pixels from
            // the right and top edges.
            NotificationFrame top = new NotificationFrame(frame, "Saved", "All files are saved");
            NotificationFrame centre = new NotificationFrame(frame, "Saved", "All files are saved",
                    NotificationFrame.ALIGN_CENTER);
            top.setVisible(true);
            centre.setVisible(true);
            JLayeredPane lp = frame.getLayeredPane();
            assertEquals(new Point(lp.getWidth() - top.getWidth() - 16, 16), top.getLocation());
            // ALIGN_CENTER keeps the 16-pixel right inset and centres vertically at half of the
            // pane height left over.
            assertEquals(new Point(lp.getWidth() - centre.getWidth() - 16, (lp.getHeight() - centre.getHeight()) / 2),
                    centre.getLocation());
        });
    }
}

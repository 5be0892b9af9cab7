/*
 * Shows a Balloon that points at a 40x20 button placed at 100,200 in a 500x400 frame with no
 * layout manager. The tests check where the balloon goes and which side its arrow is on, that its
 * action button runs and removes it, that dragging moves it and drops the arrow, that Escape
 * closes it, and that a positive duration removes it. The balloon is added to the frame's layered
 * pane, and every step runs on the event dispatch thread.
 */
package com.nokia.widgets.balloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BalloonTest {

    private JFrame frame;
    private JButton target;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            // With no layout manager, setBounds and setLocation place the target exactly, which
            // fixes how much room lies around it.
            frame.getContentPane().setLayout(null);
            target = new JButton("x");
            target.setBounds(100, 200, 40, 20);
            frame.getContentPane().add(target);
            frame.setSize(500, 400);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Shows a balloon titled "Title" for the target in frame; every test passes 0 as duration
     * except goesAfterItsDuration, which passes 50 and expects the balloon gone.
     */
    private Balloon show(int duration, String message) {
        Balloon balloon = new Balloon(target, frame, "Title", message, duration);
        balloon.show();
        return balloon;
    }

    /**
     * The target's top centre in layered pane coordinates, which is the point the arrow tip is
     * compared with.
     */
    private Point targetTop() {
        return SwingUtilities.convertPoint(target, target.getWidth() / 2, 0, frame.getLayeredPane());
    }

    @Test
    public void pointsItsArrowAtItsComponentAndRunsItsAction() throws Exception {
        int[] runs = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = show(0, "A message");
            balloon.setAction(new AbstractAction("Retry") {
                public void actionPerformed(ActionEvent e) {
                    runs[0]++;
                }
            });
            assertEquals(frame.getLayeredPane(), balloon.getParent());
            // room above: the arrow points down from the bottom left
            assertEquals(0, balloon.getArrowSide());
            // Arrow side 0: the tip is 38 pixels in from the balloon's left edge at its bottom,
            // exactly at the target's top centre.
            assertEquals(targetTop(), new Point(balloon.getX() + 38, balloon.getY() + balloon.getHeight()));
            // Paints once into an offscreen image so the painting code runs with the arrow; no
            // pixels are checked.
            balloon.paint(new BufferedImage(balloon.getWidth(), balloon.getHeight(), BufferedImage.TYPE_INT_ARGB)
                    .createGraphics());

            ((JButton) balloon.getContentPane().getComponent(2)).doClick();
            assertEquals(1, runs[0]);
            // Running the action also takes the balloon off the layered pane.
            assertNull(balloon.getParent());
        });
    }

    @Test
    public void goesBelowWithoutRoomAbove() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // At 440,2 the target is near the top and near the right edge, giving side 3, with the
            // tip 38 pixels in from the balloon's right edge at its top, level with the target's
            // bottom.
            target.setLocation(440, 2);
            Balloon balloon = show(0, "A rather long message for the balloon");
            // no room above nor to the right: the arrow points up from the top right
            assertEquals(3, balloon.getArrowSide());
            Point top = targetTop();
            assertEquals(new Point(top.x, top.y + target.getHeight()),
                    new Point(balloon.getX() + balloon.getWidth() - 38, balloon.getY()));
        });
    }

    @Test
    public void draggingMovesItAndDropsTheArrowAndEscapeCancelsIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = show(0, "A message");
            Point start = balloon.getLocation();
            int height = balloon.getHeight();
            // The press at 10,10 and the drag to 30,25 are a move of 20,15, and the balloon's
            // location must follow by the same.
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 25, 0, false, MouseEvent.BUTTON1));
            assertEquals(new Point(start.x + 20, start.y + 15), balloon.getLocation());
            // the arrow's room is gone
            assertEquals(height - 4, balloon.getHeight());
            // With the arrow dropped, the balloon is 4 pixels shorter and its bottom inset is 7.
            assertEquals(7, balloon.getInsets().bottom);

            // Escape is looked up in the WHEN_IN_FOCUSED_WINDOW map and its action called
            // directly; it must both hide the balloon and remove it.
            Object key = balloon.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            balloon.getActionMap().get(key).actionPerformed(new ActionEvent(balloon, 0, null));
            assertFalse(balloon.isVisible());
            assertNull(balloon.getParent());
        });
    }

    @Test
    public void followsTheCursorWhenDraggedFromBelow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // At 200,2 there is no room above, but unlike at 440 the arrow side comes out as 2.
            target.setLocation(200, 2);
            Balloon balloon = show(0, "A message");
            assertEquals(2, balloon.getArrowSide());
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 25, 0, false, MouseEvent.BUTTON1));
            Point moved = balloon.getLocation();
            // the cursor moves on by 5, 5
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 15, 15, 0, false, MouseEvent.BUTTON1));
            assertEquals(new Point(moved.x + 5, moved.y + 5), balloon.getLocation());
        });
    }

    @Test
    public void goesAfterItsDuration() throws Exception {
        Balloon[] balloon = new Balloon[1];
        // The balloon has a 50 ms duration; sleeping 300 ms gives it time to expire before the
        // check.
        SwingUtilities.invokeAndWait(() -> balloon[0] = show(50, "A message"));
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> assertNull(balloon[0].getParent()));
        assertFalse(balloon[0].isVisible());
    }
}

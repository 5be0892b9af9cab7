package com.nokia.widgets.balloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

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

    private Point targetTop() {
        return SwingUtilities.convertPoint(target, target.getWidth() / 2, 0, frame.getLayeredPane());
    }

    @Test
    public void pointsItsArrowAtItsComponentAndRunsItsAction() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = new Balloon(target, frame, "Title", "A message", 0);
            balloon.setAction(new AbstractAction("Retry") {
                public void actionPerformed(ActionEvent e) {
                    runs.incrementAndGet();
                }
            });
            balloon.show();
            assertSame(frame.getLayeredPane(), balloon.getParent());
            assertTrue(balloon.isVisible());
            // room above: the arrow points down from the bottom left
            assertEquals(0, balloon.getArrowSide());
            Point top = targetTop();
            assertEquals(top.x, balloon.getX() + 38);
            assertEquals(top.y, balloon.getY() + balloon.getHeight());

            JButton link = findButton(balloon.getContentPane());
            link.doClick();
            assertEquals(1, runs.get());
            assertFalse(balloon.isVisible());
            assertNull(balloon.getParent());
        });
    }

    @Test
    public void goesBelowWithoutRoomAbove() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            target.setLocation(440, 2);
            Balloon balloon = new Balloon(target, frame, "Title", "A rather long message for the balloon", 0);
            balloon.show();
            // no room above nor to the right: the arrow points up from the top right
            assertEquals(3, balloon.getArrowSide());
            Point top = targetTop();
            assertEquals(top.x, balloon.getX() + balloon.getWidth() - 38);
            assertEquals(top.y + target.getHeight(), balloon.getY());
            balloon.paint(new java.awt.image.BufferedImage(balloon.getWidth(), balloon.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics());
        });
    }

    @Test
    public void draggingMovesItAndDropsTheArrow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = new Balloon(target, frame, "Title", "A message", 0);
            balloon.show();
            int x = balloon.getX();
            int y = balloon.getY();
            int height = balloon.getHeight();
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            balloon.dispatchEvent(new MouseEvent(balloon, MouseEvent.MOUSE_DRAGGED, 0, 0, 30, 25, 0, false, MouseEvent.BUTTON1));
            assertEquals(new Point(x + 20, y + 15), balloon.getLocation());
            // the arrow's room is gone
            assertEquals(height - 4, balloon.getHeight());
            assertEquals(7, balloon.getInsets().bottom);
        });
    }

    @Test
    public void goesAfterItsDuration() throws Exception {
        Balloon[] balloon = new Balloon[1];
        SwingUtilities.invokeAndWait(() -> {
            balloon[0] = new Balloon(target, frame, "Title", "A message", 50);
            balloon[0].show();
            assertTrue(balloon[0].isVisible());
        });
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(balloon[0].isVisible());
            assertNull(balloon[0].getParent());
        });
    }

    @Test
    public void escapeCancelsIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Balloon balloon = new Balloon(target, frame, "Title", "A message", 0);
            balloon.show();
            Object key = balloon.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            balloon.getActionMap().get(key).actionPerformed(new ActionEvent(balloon, 0, null));
            assertFalse(balloon.isVisible());
            assertNull(balloon.getParent());
        });
    }

    private static JButton findButton(java.awt.Container c) {
        for (java.awt.Component child : c.getComponents()) {
            if (child instanceof JButton) {
                return (JButton) child;
            }
        }
        return null;
    }
}

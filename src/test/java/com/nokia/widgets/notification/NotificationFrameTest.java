package com.nokia.widgets.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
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

    private JFrame frame;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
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

    private static JButton closeButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && Boolean.TRUE.equals(((JButton) child).getClientProperty("closeButton"))) {
                return (JButton) child;
            }
            if (child instanceof Container) {
                JButton found = closeButton((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int opaquePixels(NotificationFrame nf) {
        BufferedImage image = new BufferedImage(nf.getWidth(), nf.getHeight(), BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        nf.paint(g);
        g.dispose();
        int count = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) >>> 24) > 200) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void showsBottomRightCanBeDraggedAndGoesByItsCloseButton() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            NotificationFrame nf = new NotificationFrame(frame, "Saved", "All files are saved",
                    NotificationFrame.ALIGN_BOTTOM, new AbstractAction("Open folder") {
                        public void actionPerformed(ActionEvent e) {
                        }
                    });
            nf.setVisible(true);
            JLayeredPane lp = frame.getLayeredPane();
            assertSame(lp, nf.getParent());
            assertTrue(nf.isVisible());
            assertEquals(new Point(lp.getWidth() - nf.getWidth() - 16, lp.getHeight() - nf.getHeight() - 16), nf.getLocation());

            Point start = nf.getLocation();
            nf.dispatchEvent(new MouseEvent(nf, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            nf.dispatchEvent(new MouseEvent(nf, MouseEvent.MOUSE_DRAGGED, 0, 0, 25, 15, 0, false, MouseEvent.BUTTON1));
            assertEquals(new Point(start.x + 20, start.y + 10), nf.getLocation());

            closeButton(nf.getContentPane()).doClick();
            assertFalse(nf.isVisible());
            assertNull(nf.getParent());
        });
    }

    @Test
    public void fadesInAndGoesAfterItsTime() throws Exception {
        NotificationFrame[] nf = new NotificationFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            nf[0] = new NotificationFrame(frame, "Saved", "All files are saved");
            nf[0].setDismissDelay(1500);
            nf[0].setVisible(true);
            // it starts fully transparent
            assertEquals(0, opaquePixels(nf[0]));
        });
        Thread.sleep(1400);
        SwingUtilities.invokeAndWait(() -> assertTrue(opaquePixels(nf[0]) > 0));
        long end = System.currentTimeMillis() + 4000;
        boolean[] visible = { true };
        while (visible[0] && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> visible[0] = nf[0].isVisible());
        }
        assertFalse(visible[0]);
        assertNull(nf[0].getParent());
    }
}

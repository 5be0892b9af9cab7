package com.nokia.widgets.infotip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InfoTipTest {

    private JFrame frame;
    private JTextField field;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.getContentPane().setLayout(null);
            field = new JTextField();
            field.setBounds(50, 40, 200, 24);
            frame.getContentPane().add(field);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Records the events its listener is told of; accepts them or not. */
    private static class Recorder implements InfoTipListener {
        final List<InfoTipEvent> dismissed = new ArrayList<InfoTipEvent>();
        final boolean accept;

        Recorder(boolean accept) {
            this.accept = accept;
        }

        public boolean accepts(InfoTipEvent evt) {
            return accept;
        }

        public void onDismiss(InfoTipEvent evt) {
            dismissed.add(evt);
        }
    }

    @Test
    public void showsBesideTheInfoIconAndTellsItsListenerWhenDismissed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InfoTip tip = new InfoTip(field, "Enter a number");
            Recorder listener = new Recorder(true);
            tip.addInfoTipListener(listener);
            // as the text field's info icon places it: under the field, its arrow at the icon
            tip.setPreferredLocation(new Point(field.getWidth() - tip.getPreferredSize().width, field.getHeight() + 1));
            tip.setArrowXLocation(field.getWidth() - 10);
            tip.show();

            assertSame(frame.getLayeredPane(), tip.getParent());
            assertTrue(tip.isVisible());
            Point expected = SwingUtilities.convertPoint(field, tip.getAnchorPoint(), frame.getLayeredPane());
            assertEquals(expected, tip.getLocation());
            assertEquals(tip.getPreferredSize(), tip.getSize());
            // the pointer is above the tip: the border makes room for the arrow
            assertEquals(8, tip.getInsets().top);
            tip.paint(new java.awt.image.BufferedImage(tip.getWidth(), tip.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics());

            tip.setVisible(false);
            assertFalse(tip.isVisible());
            assertNull(tip.getParent());
            assertEquals(1, listener.dismissed.size());
            assertSame(tip, listener.dismissed.get(0).getTip());
        });
    }

    @Test
    public void aClickOnTheTipDismissesItWhereClicked() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InfoTip tip = new InfoTip(field, "Line one\nLine two");
            Recorder listener = new Recorder(true);
            Recorder refusing = new Recorder(false);
            tip.addInfoTipListener(listener);
            tip.addInfoTipListener(refusing);
            tip.show();
            tip.dispatchEvent(new MouseEvent(tip, MouseEvent.MOUSE_PRESSED, 0, 0, 12, 9, 1, false, MouseEvent.BUTTON1));

            assertFalse(tip.isVisible());
            assertEquals(1, listener.dismissed.size());
            assertTrue(listener.dismissed.get(0).hitTest(new Point(10, 10), 3));
            assertFalse(listener.dismissed.get(0).hitTest(new Point(30, 10), 3));
            // a listener that does not accept the event is not told
            assertTrue(refusing.dismissed.isEmpty());
        });
    }
}

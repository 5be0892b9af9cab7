/*
 * Tests InfoTip in a shown frame on the event thread. The first test places a tip under a text
 * field as an info icon would. It shows the tip in the frame's layered pane and checks its
 * position, size and top inset. It then dismisses the tip with a click, checks which listeners
 * hear of it and where the click was, and finally shows the tip again and hides it. The second
 * test checks that an out-of-range value in a PTextField with a RangeValidator produces a tip
 * holding the validator's message when the mouse moves over the field's icon. Each test creates
 * the frame that tearDown disposes.
 */
package com.nokia.widgets.infotip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.RangeValidator;

public class InfoTipTest {

    private JFrame frame;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Records the events it is told of; accepts them or not. */
    private static InfoTipListener recorder(List<InfoTipEvent> into, boolean accept) {
        return new InfoTipListener() {
            public boolean accepts(InfoTipEvent evt) {
                return accept;
            }

            public void onDismiss(InfoTipEvent evt) {
                into.add(evt);
            }
        };
    }

    @Test
    public void showsBesideTheInfoIconAndTellsItsListenerWhenDismissed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            // A null layout keeps the field at the bounds set next.
            frame.getContentPane().setLayout(null);
            JTextField field = new JTextField();
            field.setBounds(50, 40, 200, 24);
            frame.getContentPane().add(field);
            frame.setSize(400, 300);
            frame.setVisible(true);

            InfoTip tip = new InfoTip(field, "Enter a number\nfrom 1 to 9");
            List<InfoTipEvent> dismissed = new ArrayList<InfoTipEvent>();
            List<InfoTipEvent> refused = new ArrayList<InfoTipEvent>();
            tip.addInfoTipListener(recorder(dismissed, true));
            tip.addInfoTipListener(recorder(refused, false));
            // as the text field's info icon places it: under the field, its arrow at the icon
            tip.setPreferredLocation(new Point(field.getWidth() - tip.getPreferredSize().width, field.getHeight() + 1));
            // The arrow sits 10 px in from the field's right edge.
            tip.setArrowXLocation(field.getWidth() - 10);
            tip.show();

            assertSame(frame.getLayeredPane(), tip.getParent());
            // The anchor point is in field coordinates; converted into the layered pane, it must
            // equal the tip's location.
            assertEquals(SwingUtilities.convertPoint(field, tip.getAnchorPoint(), frame.getLayeredPane()), tip.getLocation());
            assertEquals(tip.getPreferredSize(), tip.getSize());
            // the pointer is above the tip: the border makes room for the arrow
            assertEquals(8, tip.getInsets().top);
            // Paints into an image only to check that painting completes.
            tip.paint(new BufferedImage(tip.getWidth(), tip.getHeight(), BufferedImage.TYPE_INT_ARGB).createGraphics());

            // a click dismisses it where clicked
            tip.dispatchEvent(new MouseEvent(tip, MouseEvent.MOUSE_PRESSED, 0, 0, 12, 9, 1, false, MouseEvent.BUTTON1));
            assertFalse(tip.isVisible());
            assertNull(tip.getParent());
            assertEquals(1, dismissed.size());
            assertSame(tip, dismissed.get(0).getTip());
            // (10, 10) differs from the click at (12, 9) by 2 and 1 pixels and passes with 3; (30,
            // 10) differs by 18 and fails.
            assertTrue(dismissed.get(0).hitTest(new Point(10, 10), 3));
            assertFalse(dismissed.get(0).hitTest(new Point(30, 10), 3));
            // a listener that does not accept the event is not told
            assertTrue(refused.isEmpty());

            tip.show();
            // Hiding it with setVisible(false) also counts as a dismissal and reaches the
            // accepting listener.
            tip.setVisible(false);
            assertEquals(2, dismissed.size());
        });
    }

    @Test
    public void theTipOfAnInvalidFieldShowsItsMessage() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            PTextField field = new PTextField(10);
            // Bounds 1 to 100; the message below shows them as doubles.
            field.addValidationListener(new RangeValidator(1, 100));
            frame.add(field);
            frame.pack();
            frame.setVisible(true);
            // 150 is outside the range, so the field becomes invalid.
            field.setText("150");
            // the mouse over the field's info icon shows the tip
            field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_MOVED, 0, 0, field.getWidth() - 3, 5, 0, false));
            // The tip is expected to be the first component in the popup layer.
            InfoTip tip = (InfoTip) frame.getLayeredPane().getComponentsInLayer(javax.swing.JLayeredPane.POPUP_LAYER)[0];
            JLabel message = (JLabel) tip.getComponent(0);
            assertEquals("150 is not between 1.0 and 100.0.", message.getText());
            // The message label is laid out at its preferred size.
            assertEquals(message.getPreferredSize(), message.getSize());
        });
    }
}

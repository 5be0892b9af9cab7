/*
 * Checks the slider delegate from WidgetLookAndFeel on a slider sized and laid out without a
 * window. It drives the slider through its key actions and directly dispatched mouse events,
 * paints it enabled and disabled, and checks that the read-only client property disables both
 * kinds of input.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.util.ComponentUtil;

public class NokiaSliderUITest {

    private JSlider slider;

    @Before
    public void createSlider() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // The range is 0 to 100 with value 50. setSize and doLayout place the track and thumb so
        // the mouse coordinates below hit the slider.
        slider = new JSlider(0, 100, 50);
        slider.setSize(200, 40);
        slider.doLayout();
    }

    private void perform(String action) {
        // If the action is not in the map, get returns null and this call throws.
        slider.getActionMap().get(action).actionPerformed(new ActionEvent(slider, ActionEvent.ACTION_PERFORMED, action));
    }

    @Test
    public void sliderMovesByKeys() {
        assertTrue(slider.getUI() instanceof NokiaSliderUI);
        perform("positiveUnitIncrement");
        // One unit step moves the value from 50 to 51. The block step's size is not pinned down,
        // so after it the test only checks that the value went below 51.
        assertEquals(51, slider.getValue());
        perform("negativeBlockIncrement");
        assertTrue(slider.getValue() < 51);
        perform("minScroll");
        assertEquals(0, slider.getValue());
    }

    @Test
    public void sliderMovesByMouse() {
        // The press at x=190 is near the right end of the 200-pixel slider, so the value must rise
        // above 50. The exact amount is not asserted.
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 190, 20, 1,
                false, MouseEvent.BUTTON1));
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 190, 20, 1, false,
                MouseEvent.BUTTON1));
        assertTrue(slider.getValue() > 50);
    }

    @Test
    public void sliderPaintsItsImageTrack() {
        BufferedImage img = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
        slider.paint(img.getGraphics());
        slider.setEnabled(false);
        // There are no assertions: the test passes as long as painting in both states throws
        // nothing.
        slider.paint(img.getGraphics());
    }

    @Test
    public void readOnlySliderIgnoresKeysAndMouse() {
        slider.putClientProperty("JComponent.readOnly", Boolean.TRUE);
        assertTrue(ComponentUtil.isReadOnly(slider));
        // updateUI reinstalls the delegate after the property is set. The test then expects mouse
        // input to leave the value at 50 and the key action to be missing from the action map.
        slider.updateUI();
        slider.doLayout();
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 190, 20, 1,
                false, MouseEvent.BUTTON1));
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 190, 20, 1, false,
                MouseEvent.BUTTON1));
        assertEquals(50, slider.getValue());
        assertEquals(null, slider.getActionMap().get("positiveUnitIncrement"));
    }
}

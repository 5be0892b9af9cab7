package com.nokia.widgets.colorslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class ColorSliderTest {

    @Test
    public void theHueFollowsTheValueAndListenersSeeTheNewColour() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            ColorSlider slider = new ColorSlider();
            assertTrue(slider.getUI() instanceof ColorSliderUI);
            List<Color> seen = new ArrayList<>();
            slider.addChangeListener(e -> seen.add(slider.getCurrentColor()));
            slider.setValue(85);
            assertEquals(Color.getHSBColor(85 / 255f, 1, 1), slider.getCurrentColor());
            assertEquals(List.of(slider.getCurrentColor()), seen);

            slider.setSize(slider.getPreferredSize());
            BufferedImage image = new BufferedImage(slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            slider.paint(g);
            g.dispose();
            boolean trackPainted = false;
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    trackPainted |= image.getRGB(x, y) == slider.getCurrentColor().getRGB();
                }
            }
            assertTrue(trackPainted);
        });
    }

    @Test
    public void twoColoursAreBlendedAlongTheTrack() {
        ColorSlider slider = new ColorSlider(new Color(0, 100, 200), new Color(200, 100, 0));
        assertEquals(new Color(0, 100, 200), slider.getCurrentColor());
        slider.setValue(255);
        assertEquals(new Color(200, 100, 0), slider.getCurrentColor());
        slider.setValue(51);
        assertEquals(new Color(40, 100, 160), slider.getCurrentColor());
    }

    @Test
    public void theDatePickerAndTheColorSliderHaveTheirOwnDelegates() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        assertTrue(UIManager.getUI(new ColorSlider()) instanceof ColorSliderUI);
        assertTrue(UIManager.getUI(new com.nokia.widgets.datepicker.DatePicker()) instanceof com.nokia.widgets.datepicker.DatePickerUI);
    }
}

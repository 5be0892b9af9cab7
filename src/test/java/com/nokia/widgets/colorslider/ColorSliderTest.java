/*
 * Checks how a ColorSlider maps its value to a colour. The default slider gives the fully
 * saturated, full-brightness hue value/255, tells change listeners the new colour and paints it on
 * its track. A two-colour slider blends linearly between its two ends and reaches the second
 * colour at 255. Under the widget look and feel, ColorSlider and DatePicker each get their own UI
 * delegate.
 */
package com.nokia.widgets.colorslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.datepicker.DatePicker;
import com.nokia.widgets.datepicker.DatePickerUI;

public class ColorSliderTest {

    @Test
    public void theHueFollowsTheValueAndPaintsTheTrack() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        ColorSlider slider = new ColorSlider();
        List<Color> seen = new ArrayList<>();
        slider.addChangeListener(e -> seen.add(slider.getCurrentColor()));
        slider.setValue(85);
        // 85/255 is a third of the hue circle, which is pure green (0, 255, 0).
        Color hue = Color.getHSBColor(85 / 255f, 1, 1);
        assertEquals(List.of(hue), seen); // listeners already see the new colour

        slider.setSize(slider.getPreferredSize());
        BufferedImage image = new BufferedImage(slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        slider.paint(g);
        g.dispose();
        // The sampled pixel lies a quarter of the way across the track, at half its height.
        assertEquals(hue.getRGB(), image.getRGB(slider.getWidth() / 4, slider.getHeight() / 2));
    }

    @Test
    public void twoColoursAreBlendedAlongTheTrack() {
        ColorSlider slider = new ColorSlider(new Color(0, 100, 200), new Color(200, 100, 0));
        slider.setValue(51);
        // 51/255 = 0.2 of the way: red 0 + 0.2 × 200 = 40, green stays 100, blue 200 − 0.2 × 200 =
        // 160.
        assertEquals(new Color(40, 100, 160), slider.getCurrentColor());
        slider.setValue(255);
        assertEquals(new Color(200, 100, 0), slider.getCurrentColor());
    }

    @Test
    public void theColorSliderAndTheDatePickerHaveEachTheirOwnDelegate() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        ColorSlider slider = new ColorSlider();
        DatePicker picker = new DatePicker(); // both classes have registered their delegates
        // The delegates are asked for only after both components have been built.
        assertTrue(UIManager.getUI(slider) instanceof ColorSliderUI);
        assertTrue(UIManager.getUI(picker) instanceof DatePickerUI);
    }
}

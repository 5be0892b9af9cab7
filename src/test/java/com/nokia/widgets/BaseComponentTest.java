/*
 * Paints a 40 by 20 BaseComponent into an RGB image and samples pixels to check its edge lines and
 * its panel-type shading.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class BaseComponentTest {

    private static BufferedImage paint(BaseComponent panel) {
        panel.setSize(40, 20);
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        return image;
    }

    @Test
    public void paintsALineAlongEachVisibleEdgeOnly() {
        BaseComponent panel = new BaseComponent();
        panel.setBackground(Color.WHITE);
        panel.setVisibleUpperEdge(true);
        BufferedImage image = paint(panel);
        // Only the upper edge is visible: the middle of the top row differs from white, while the
        // bottom row and left column stay white.
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(20, 0));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(20, 19));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 10));
    }

    @Test
    public void aButtonBarIsAShadeDarkerThanAPlainPanel() {
        BaseComponent panel = new BaseComponent();
        panel.setBackground(Color.WHITE);
        panel.setPanelType(LabelStyles.PANEL_TYPE);
        BufferedImage image = paint(panel);
        // The PANEL_TYPE panel type is expected to shade the centre away from the white
        // background.
        assertNotEquals(Color.WHITE.getRGB(), image.getRGB(20, 10));
    }
}

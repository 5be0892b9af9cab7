/*
 * Checks that the label's icon paints a badge only once an item count is set and grows wider for a
 * longer count. The same Icon object is kept and re-measured, so it follows the label's count
 * changes.
 */
package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.junit.Test;

public class BadgeLabelTest {

    private static BufferedImage paint(Icon icon, BadgeLabel label) {
        // A new ARGB image is fully transparent, so a pixel whose alpha (the top byte, taken by
        // >>> 24) is 0 was left unpainted. The icon is painted at y offset 2.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
        icon.paintIcon(label, image.getGraphics(), 0, 2);
        return image;
    }

    @Test
    public void showsItsCount() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        BadgeLabel label = new BadgeLabel();
        label.setText("Messages");
        Icon badge = label.getIcon();
        BufferedImage empty = paint(badge, label);
        // With no items set, the pixel at (9, 9) must stay transparent.
        assertEquals("no badge without items", 0, empty.getRGB(9, 9) >>> 24);

        label.setItemCount(7);
        assertTrue(badge.getIconWidth() > 0);
        BufferedImage seven = paint(badge, label);
        assertNotEquals(0, seven.getRGB(4, 9) >>> 24);

        label.setItemCount(123);
        // Three digits, as in 123, must make the badge wider than 18 pixels.
        assertTrue("a longer count makes a wider badge", badge.getIconWidth() > 18);
    }
}

/*
 * Runs images through FadeFilter and ImageUtil.tintIcon, then reads back the alpha and colour of
 * each pixel. The filter helper fills a w by 2 image with one colour and passes it through a
 * FilteredImageSource. It wraps the produced image in an ImageIcon, which loads it fully, then
 * draws it into a new ARGB image so getRGB can read it.
 */
package com.nokia.laf.painters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import javax.swing.ImageIcon;

import org.junit.Test;

import com.nokia.widgets.util.ImageUtil;

public class ImageFiltersTest {

    private static BufferedImage filter(Color color, int w, ImageFilter filter) {
        BufferedImage src = new BufferedImage(w, 2, BufferedImage.TYPE_INT_ARGB);
        Graphics g = src.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, 2);
        g.dispose();
        Image out = new ImageIcon(Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(src.getSource(), filter))).getImage();
        BufferedImage result = new BufferedImage(w, 2, BufferedImage.TYPE_INT_ARGB);
        result.getGraphics().drawImage(out, 0, 0, null);
        return result;
    }

    private static int alpha(BufferedImage image, int x) {
        // The unsigned shift yields the top byte as 0 to 255 instead of extending its sign.
        return image.getRGB(x, 0) >>> 24;
    }

    @Test
    public void fadeFilterFadesPixelsInFromTheLeft() {
        BufferedImage image = filter(Color.RED, 11, new FadeFilter(10, true));

        assertEquals(0, alpha(image, 0));
        // With a fade width of 10, x = 5 is halfway in, so alpha is about 127 of 255.
        assertTrue(Math.abs(alpha(image, 5) - 127) <= 1);
        assertEquals(255, alpha(image, 10));
        // The fade changes only alpha; the red RGB part stays 0xFF0000.
        assertEquals(0xFF0000, image.getRGB(10, 1) & 0xFFFFFF);
    }

    @Test
    public void fadeFilterFadesPixelsOutTowardsFadeWidth() {
        BufferedImage image = filter(Color.RED, 11, new FadeFilter(10, false));

        assertEquals(255, alpha(image, 0));
        assertTrue(alpha(image, 3) > alpha(image, 7));
        assertEquals(0, alpha(image, 10));
    }

    @Test
    public void fadeFilterWithEndPositionFadesBothEnds() {
        // Fade width 10 with end position 40: the test expects a fade in over the first pixels,
        // full alpha in the middle and a fade out towards x = 40.
        BufferedImage image = filter(Color.BLUE, 40, new FadeFilter(10, 40));

        assertEquals(0, alpha(image, 0));
        assertEquals(255, alpha(image, 20));
        assertTrue(alpha(image, 35) < 255);
        assertTrue(alpha(image, 38) < alpha(image, 33));
    }

    @Test
    public void tintedIconTakesTheColourInAllButWhitePixels() {
        BufferedImage src = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        // Alpha 0xC8 is 200 over a grey pixel; the pixel at x = 1 is opaque white.
        src.setRGB(0, 0, 0xC85A5A5A);
        src.setRGB(1, 0, 0xFFFFFFFF);
        BufferedImage tinted = (BufferedImage) ImageUtil.toImage(null,
                ImageUtil.tintIcon(null, new ImageIcon(src), Color.ORANGE));

        assertEquals(Color.ORANGE.getRGB() & 0xFFFFFF, tinted.getRGB(0, 0) & 0xFFFFFF);
        // The tint replaces the colour but keeps the pixel's alpha of 200, within 1.
        assertEquals(200, alpha(tinted, 0), 1);
        assertEquals(Color.WHITE.getRGB(), tinted.getRGB(1, 0));
    }
}

/*
 * Paints one edge of a component into a cached image: a fill in the background colour, a vertical
 * two-colour gradient, a shadow line along the top edge and, unless monochrome, a highlight line
 * run through a FadeFilter over half the width. paintImage reads its colours and three flags from
 * the data array, can rotate the graphics a quarter turn so the same steps draw a vertical edge,
 * and reads and may bump the static PainterColor.flipMode shared with other painters.
 */
package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;

import javax.swing.UIManager;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ImageUtil;

// Referenced classes of package com.nokia.laf.painters:
//            TransparentCachedPainter, PainterColor, FadeFilter

public class GradientEdgePainter extends TransparentCachedPainter
{
    /**
     * Shared instance built with a cache size of 16; it is created only after lookupStrings is
     * filled, because paintImage reads that array.
     */
    public static final GradientEdgePainter DEFAULT;
    private static final String lookupStrings[];
    
    // Decodes the XOR-obfuscated lookup strings.
    static {
		// Each character is XORed with one of five keys chosen by its index mod 5, and each result
		// is interned.
		String[] decrypted = new String[2];
		for (int phase = 0; phase < decrypted.length; phase++) {
			String encrypted = new String[] {"\\R4\026\027PQ\026\026-VZ2\016\014XU.", "\\R4\026\027PQ\011\012\004[R-"}[phase];
			// "controlLtHighlight", "controlShadow"
			char chars[] = encrypted.toCharArray();
			int i = 0;
			do {
				char c = chars[i];
				switch (i % 5) {
				case 0:
					c ^= '?';
					break;

				case 1:
					c ^= '=';
					break;

				case 2:
					c ^= 'Z';
					break;

				case 3:
					c ^= 'b';
					break;

				default:
					c ^= 'e';
					break;
				}
				chars[i] = c;
				i++;
			} while (i < chars.length);
			decrypted[phase] = (new String(chars)).intern();
		}
		lookupStrings = decrypted;
		DEFAULT = new GradientEdgePainter(16);
    }
    
    public GradientEdgePainter(int numCached)
    {
        super(numCached);
    }

    @Override
    protected void paintImage(Component c, Graphics g, int width, int height, Object[] data)
    {
        // Read once here; the copy is compared to zero below and is the base for the increment at
        // the end.
        int flip = PainterColor.flipMode;
        int w = width;
        int h = height;
        Graphics2D g2 = (Graphics2D) g;
        // data[0] must hold at least two colours; data[1..3] count as true only when they are
        // Boolean.TRUE, so null or any other value means false.
        Color colors[] = (Color[]) data[0];
        boolean swap = Boolean.TRUE.equals(data[1]);
        boolean mirror = Boolean.TRUE.equals(data[2]);
        boolean monochrome = Boolean.TRUE.equals(data[3]);
        if (swap)
        {
            // With swap, the graphics turn a quarter turn and shift by h so the swapped w and h
            // describe the rotated area; monochrome also inverts mirror.
            g2.rotate(-1.5707963267948966D);
            g2.translate(-h, 0);
            int oldWidth = w;
            w = h;
            h = oldWidth;
            if (monochrome)
                mirror = !mirror;
        }
        g.setColor(c.getBackground());
        // Clears the strip the gradient leaves, on the right side when mirrored (plus the left
        // side when flipMode is nonzero) and otherwise on the left.
        if (mirror)
        {
            g.fillRect(w - 4, 1, 4, h - 1);
            if (flip != 0)
                g.fillRect(0, 1, 5, h - 1);
        }
        else
        {
            g.fillRect(0, 1, 5, h - 1);
        }
        // The gradient runs vertically from colors[0] at y=1 to colors[1] at y=h-1.
        g2.setPaint(new GradientPaint(0.0F, 1.0F, colors[0], 0.0F, h - 1, colors[1]));
        g2.fillRect(mirror ? 0 : 1, 0, w, h);
        int offset = swap ? 1 : 0;
        // The shadow starts at x=4 when mirrored and at x=8 otherwise; with swap it runs one pixel
        // past w, so swapped and mirrored with w=100 it spans 4 to 101.
        int startX = mirror ? 0 : 4;
        startX += 4;
        int endX = w + offset;
        g.setColor(UIManager.getColor(lookupStrings[1]));
        g.drawLine(startX, 0, endX, 0);
        if (!monochrome)
        {
            // For w=100 the highlight image is 51 pixels wide and drawn at x=0 when mirrored, else
            // at x=50.
            int w_div_2 = w / 2 + 1;
            int imageHeight = h;
            BufferedImage image = ImageUtil.createImage(w_div_2, imageHeight, c.getBackground());
            Graphics gfx = image.getGraphics().create();
            gfx.setColor(UIManager.getColor(lookupStrings[0]));
            gfx.drawLine(0, 0, w_div_2, 0);
            gfx.dispose();
            FadeFilter fader = new FadeFilter(w / 2, !mirror);
            FilteredImageSource producer = new FilteredImageSource(image.getSource(), fader);
            g.drawImage(Toolkit.getDefaultToolkit().createImage(producer), mirror ? 0 : w / 2, 0, w_div_2, imageHeight, null);
        }
        // When LafUtil.state is nonzero the shared flipMode goes up by one, which later paints
        // see.
        if (LafUtil.state != 0)
        {
            flip++;
            PainterColor.flipMode = flip;
        }
	}

}

package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * A paint whose colour turns around a centre: the angle from twelve o'clock,
 * clockwise, as a fraction of a full turn picks the colour between the given
 * fractions (the first colour holds before the first fraction, the last after the last).
 */
public class ConicalGradientPaint implements Paint {
    private final Point2D center;
    private final float[] fractions;
    private final Color[] colors;

    /**
     * @param center    centre of the turn, in user space
     * @param fractions increasing fractions of a turn, from 0 to 1
     * @param colors    one colour a fraction
     */
    public ConicalGradientPaint(Point2D center, float[] fractions, Color[] colors) {
        this.center = (Point2D) center.clone();
        this.fractions = fractions.clone();
        this.colors = colors.clone();
    }

    /**
     * @return the colour at the given fraction of a turn
     */
    int colorAt(double fraction) {
        int n = fractions.length;
        if (fraction <= fractions[0]) {
            return colors[0].getRGB();
        }
        for (int i = 1; i < n; i++) {
            if (fraction <= fractions[i]) {
                double t = (fraction - fractions[i - 1]) / (fractions[i] - fractions[i - 1]);
                return blend(colors[i - 1], colors[i], t);
            }
        }
        return colors[n - 1].getRGB();
    }

    private static int blend(Color a, Color b, double t) {
        int ca = a.getRGB(), cb = b.getRGB(), out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int va = (ca >>> shift) & 0xFF, vb = (cb >>> shift) & 0xFF;
            out |= ((int) Math.round(va + (vb - va) * t) & 0xFF) << shift;
        }
        return out;
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
            AffineTransform xform, RenderingHints hints) {
        AffineTransform inverse;
        try {
            inverse = xform.createInverse();
        } catch (NoninvertibleTransformException e) {
            inverse = new AffineTransform();
        }
        final AffineTransform toUser = inverse;
        return new PaintContext() {
            public void dispose() {
            }

            public ColorModel getColorModel() {
                return ColorModel.getRGBdefault();
            }

            public Raster getRaster(int x, int y, int w, int h) {
                WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
                int[] data = new int[w * h];
                Point2D p = new Point2D.Double();
                for (int j = 0; j < h; j++) {
                    for (int i = 0; i < w; i++) {
                        p.setLocation(x + i + 0.5, y + j + 0.5);
                        toUser.transform(p, p);
                        double angle = Math.atan2(p.getX() - center.getX(), center.getY() - p.getY());
                        if (angle < 0) {
                            angle += 2 * Math.PI;
                        }
                        data[j * w + i] = colorAt(angle / (2 * Math.PI));
                    }
                }
                raster.setDataElements(0, 0, w, h, data);
                return raster;
            }
        };
    }

    @Override
    public int getTransparency() {
        for (Color c : colors) {
            if (c.getAlpha() != 255) {
                return Transparency.TRANSLUCENT;
            }
        }
        return Transparency.OPAQUE;
    }
}

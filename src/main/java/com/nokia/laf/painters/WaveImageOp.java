/*
 * Bends an image horizontally: each of the two end zones, quarterArc = amplitude·π/2 columns wide,
 * is squeezed along a sine curve into amplitude columns, and a straight middle section of
 * straightLength columns is copied unchanged between them. filter maps source columns through
 * warpX, copies the middle with a shifted child raster, and writes everything into a destination
 * image made on the first call and reused on every later call. getBounds2D and getPoint2D use the
 * same warpX, so the reported size and point positions match what filter produces.
 */
package com.nokia.laf.painters;

import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RasterFormatException;

import com.nokia.widgets.util.ImageUtil;

// Referenced classes of package com.nokia.laf.painters:
//            PainterColor

public class WaveImageOp
    implements BufferedImageOp
{

    public WaveImageOp(double amplitude)
    {
        destImage = null;
        straightLength = 0.0D;
        this.amplitude = amplitude;
        // For amplitude 10 this is about 15.708, so the 15.7 source columns at each end fold into
        // 10 destination columns.
        quarterArc = 1.5707963267948966D * amplitude;
    }

    public WaveImageOp(double amplitude, double straightLength)
    {
        this(amplitude);
        this.straightLength = straightLength;
    }

    public double getAmplitude()
    {
        return amplitude;
    }

    public double getStraightLength()
    {
        return straightLength;
    }

    @Override
    public BufferedImage filter(BufferedImage src, BufferedImage dest)
    {
        // When flipMode is nonzero, each loop below runs its first pass without checking its
        // bound.
        int flip = PainterColor.flipMode;
        int srcHeight = src.getHeight();
        int column[] = new int[srcHeight];
        // The destination is sized from the first source image and reused on later calls; the dest
        // argument is never read.
        if(destImage == null)
            destImage = createCompatibleDestImage(src, null);
        int x = 0;
        boolean skipCheck = flip != 0;
        // Each source column of the first zone is copied whole to its warped x; x values that
        // truncate to the same column overwrite one another, so the last one wins.
        while(skipCheck || x < quarterArc)
        {
            skipCheck = false;
            double destX = warpX(x);
            ImageUtil.getPixels(src, x, 0, 1, srcHeight, column);
            ImageUtil.setPixels(destImage, (int)destX, 0, 1, srcHeight, column);
            x++;
        }
        Raster srcRaster = src.getRaster();
        // The child raster starts at source x quarterArc+1 but has its minimum x set to amplitude,
        // so setData places the straight section at destination x=amplitude.
        Raster child = srcRaster.createChild((int)quarterArc + 1, 0, (int)straightLength, srcRaster.getHeight() - 1, (int)amplitude, 0, null);
        destImage.setData(child);
        x = (int)(quarterArc + straightLength);
        skipCheck = flip != 0;
        while(skipCheck || x < src.getWidth())
        {
            skipCheck = false;
            double destX = warpX(x);
            ImageUtil.getPixels(src, x, 0, 1, srcHeight, column);
            ImageUtil.setPixels(destImage, (int)destX, 0, 1, srcHeight, column);
            x++;
        }
        return destImage;
    }

    @Override
    public Rectangle2D getBounds2D(BufferedImage src)
    {
        // The width is the warped right edge, so a source of width 2·quarterArc+straightLength
        // gives a destination of width 2·amplitude+straightLength.
        return new java.awt.geom.Rectangle2D.Double(0.0D, 0.0D, warpX(src.getWidth()), src.getHeight());
    }

    @Override
    public BufferedImage createCompatibleDestImage(BufferedImage src, ColorModel destCM)
    {
        // w and h are the far corner of the integer bounds and must both be positive; the
        // exception message is assembled from lookupStrings around the bad value.
        Rectangle r = getBounds2D(src).getBounds();
        int w = r.x + r.width;
        int h = r.y + r.height;
        if(w <= 0)
            throw new RasterFormatException(lookupStrings[0] + w + lookupStrings[3]);
        if(h <= 0)
            throw new RasterFormatException(lookupStrings[1] + h + lookupStrings[2]);
        BufferedImage image;
        // When destCM is null and flipMode is zero, the result reuses the source colour model and
        // alpha premultiplication.
        if(destCM == null)
        {
            ColorModel srcCM = src.getColorModel();
            image = new BufferedImage(srcCM, src.getRaster().createCompatibleWritableRaster(w, h), srcCM.isAlphaPremultiplied(), null);
            if(PainterColor.flipMode == 0)
                return image;
        }
        image = new BufferedImage(destCM, destCM.createCompatibleWritableRaster(w, h), destCM.isAlphaPremultiplied(), null);
        return image;
    }

    @Override
    public Point2D getPoint2D(Point2D srcPt, Point2D dstPt)
    {
        // dstPt is used directly and must not be null; only x is changed.
        dstPt.setLocation(warpX(srcPt.getX()), srcPt.getY());
        return dstPt;
    }

    private double warpX(double srcX)
    {
        // Zone one maps 0 to 0 and quarterArc to amplitude; the middle zone shifts by
        // quarterArc-amplitude, so it meets zone one at amplitude, and the last zone starts at
        // amplitude+straightLength.
        if(srcX < quarterArc)
            return waveDisplacement(srcX - quarterArc) + amplitude;
        if(srcX < quarterArc + straightLength)
            return srcX - (quarterArc - amplitude);
        else
            return waveDisplacement(srcX - quarterArc - straightLength) + amplitude + straightLength;
    }

    private double waveDisplacement(double srcX)
    {
        // 2a·cos(t)·sin(t) with t = x/2a equals a·sin(x/a); with a=10, x=-15.708 gives -10, which
        // warpX raises to 0.
        return (2D * amplitude) * Math.cos(srcX / (2D * amplitude)) * Math.sin(srcX / (2D * amplitude));
    }

    @Override
    public RenderingHints getRenderingHints()
    {
        return null;
    }

    /**
     * Cached output image, filled on the first filter call.
     */
    private BufferedImage destImage;
    private double amplitude;
    private double quarterArc;
    private double straightLength;
    private static final String lookupStrings[];

    // Decodes the XOR-obfuscated lookup strings.
    static 
    {
        String[] decrypted = new String[4];
        for(int phase = 0; phase < decrypted.length; phase++)
        {
            String encrypted = new String[] {"n&rZ\010\031g", "q*\177I\010Mo>", "\020o\177]@W b\016\020V<\177Z\011O*", "\020o\177]@W b\016\020V<\177Z\011O*"}[phase];
            // "Width (", "Height (", ") is not positive", ") is not positive"
            char chars[] = encrypted.toCharArray();
            int i = 0;
            do
            {
                char c = chars[i];
                switch(i % 5)
                {
                    case 0:
                        c ^= '9';
                        break;

                    case 1:
                        c ^= 'O';
                        break;

                    case 2:
                        c ^= '\026';
                        break;

                    case 3:
                        c ^= '.';
                        break;

                    default:
                        c ^= '`';
                        break;
                }
                chars[i] = c;
                i++;
            } while(i < chars.length);
            decrypted[phase] = (new String(chars)).intern();
        }
        lookupStrings = decrypted;
    }
}

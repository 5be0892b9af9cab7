/*
 * Scales pixel geometry by a factor taken from the look-and-feel's base font size and font size
 * offset, so that sizes grow or shrink with the font. Methods without "Copy" in their names change
 * their argument in place and return it; the "Copy" variants first copy the argument and then
 * scale the copy with the in-place methods. Integer results are truncated toward zero by a cast,
 * not rounded.
 */
package com.nokia.widgets.util;

import com.nokia.laf.WidgetLookAndFeel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.RectangularShape;
import java.lang.reflect.Array;

public class ScaleUtil {


    public static double scale(double val) {
        return val * getScaleFactor();
    }

    public static int scale(int val) {
        // With a factor of 1.2, a value of 7 gives 8.4, which becomes 8; a value of -7 becomes -8.
        return (int)(val * getScaleFactor());
    }

    public static int unscale(int val) {
        // Multiplies by the inverse of the scale factor, and the result is truncated too, so a
        // round trip can lose pixels: with factor 1.2, scale(7) is 8 and unscale(8) is 6.67, which
        // becomes 6.
        return (int)(val * getReductionRatio());
    }

    public static RectangularShape scaleSize(RectangularShape shape) {
        double scaleFactor = getScaleFactor();
        // Only the width and height change; the shape keeps its origin.
        shape.setFrame(
            shape.getX(), shape.getY(),
            shape.getWidth() * scaleFactor, shape.getHeight() * scaleFactor
        );
        return shape;
    }

    public static RectangularShape scaleBounds(RectangularShape shape) {
        double scaleFactor = getScaleFactor();
        // The origin is scaled as well, so the whole shape moves away from or toward (0, 0).
        shape.setFrame(
            shape.getX() * scaleFactor, shape.getY() * scaleFactor,
            shape.getWidth() * scaleFactor, shape.getHeight() * scaleFactor
        );
        return shape;
    }

    public static Point scalePoint(Point p) {
        p.x = scale(p.x);
        p.y = scale(p.y);
        return p;
    }

    public static Point scaledPointCopy(Point p) {
        return scalePoint(new Point(p));
    }

    public static Dimension scaleDimension(Dimension d) {
        d.width = scale(d.width);
        d.height = scale(d.height);
        return d;
    }

    public static Dimension scaledDimensionCopy(Dimension src) {
        return scaleDimension(new Dimension(src));
    }

    public static Insets scaleInsets(Insets i) {
        i.top = scale(i.top);
        i.bottom = scale(i.bottom);
        i.left = scale(i.left);
        i.right = scale(i.right);
        return i;
    }

    public static Insets scaledInsetsCopy(Insets i) {
        // The Insets constructor takes top, left, bottom, right, in that order, so each side is
        // copied to the matching side.
        return scaleInsets(new Insets(i.top, i.left, i.bottom, i.right));
    }

    public static int[] scaleInts(int[] vals) {
        for (int i = 0; i < vals.length; i++) {
            vals[i] = scale(vals[i]);
        }
        return vals;
    }

    public static double[] scaleDoubles(double[] vals) {
        for (int i = 0; i < vals.length; i++) {
            vals[i] = scale(vals[i]);
        }
        return vals;
    }


    /**
     * These two return their argument unchanged.
     */
    public static int[][] asIntMatrix(int[][] val) { return val; }

    public static double[][] asDoubleMatrix(double[][] val) { return val; }


    public static Point[] scalePoints(Point[] points) {
        for (int i = 0; i < points.length; i++) {
            scalePoint(points[i]);
        }
        return points;
    }

    public static Dimension[] scaleDimensions(Dimension[] dimensions) {
        for (int i = 0; i < dimensions.length; i++) {
            scaleDimension(dimensions[i]);
        }
        return dimensions;
    }

    public static RectangularShape[] scaleShapes(RectangularShape[] shapes) {
        for (int i = 0; i < shapes.length; i++) {
            scaleBounds(shapes[i]);
        }
        return shapes;
    }

    public static int[] scaledIntCopy(int[] vals) {
        // Copies first with the same length, so the caller's array is not changed.
        vals = copyIntArray(vals, vals.length);
        return scaleInts(vals);
    }

    public static double[] scaledDoubleCopy(double[] vals) {
        vals = copyDoubleArray(vals, vals.length);
        return scaleDoubles(vals);
    }

    public static int[][] scaledIntMatrixCopy(int[][] val) {
        // Each row is copied and scaled on its own, so rows of different lengths keep their
        // lengths.
        int[][] ret = new int[val.length][];
        for (int i = 0; i < val.length; i++) {
            ret[i] = scaledIntCopy(val[i]);
        }
        return ret;
    }

    public static double[][] scaledDoubleMatrixCopy(double[][] val) {
        double[][] ret = new double[val.length][];
        for (int i = 0; i < val.length; i++) {
            ret[i] = scaledDoubleCopy(val[i]);
        }
        return ret;
    }

    public static Point[] scaledPointsCopy(Point[] points) {
        Point[] ret = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            ret[i] = scaledPointCopy(points[i]);
        }
        return ret;
    }

    public static Dimension[] scaledDimensionsCopy(Dimension[] dimensions) {
        Dimension[] ret = new Dimension[dimensions.length];
        for (int i = 0; i < dimensions.length; i++) {
            ret[i] = scaledDimensionCopy(dimensions[i]);
        }
        return ret;
    }


    /** Returns a copy of the array, pads with zero values if needed */
    public static int[] copyIntArray(int[] oldValues, int newSize) {
        // A shorter newSize cuts the array and a longer one pads it with zeros: {1, 2, 3} with
        // size 5 gives {1, 2, 3, 0, 0}. A negative size throws NegativeArraySizeException.
        int[] newValues = new int[newSize];
        System.arraycopy(oldValues, 0, newValues, 0,
                Math.min(oldValues.length, newSize));
        return newValues;
    }

    /** Returns a copy of the array, pads with zero values if needed */
    public static double[] copyDoubleArray(double[] oldValues, int newSize) {
        double[] newValues = new double[newSize];
        System.arraycopy(oldValues, 0, newValues, 0,
                Math.min(oldValues.length, newSize));
        return newValues;
    }

    public static Object[] copyArray(Object[] oldValues, int newSize, Class<?> klass) {
        // klass is an array class; a new array of its component type keeps the runtime type, so a
        // copy made with String[].class is a real String[] and can be cast back.
        Object[] newValues = klass == Object[].class
                ? new Object[newSize]
                : (Object[])Array.newInstance(klass.getComponentType(), newSize);

        System.arraycopy(oldValues, 0, newValues, 0,
                Math.min(oldValues.length, newSize));
        return newValues;
    }

    public static Object[] copyArray(Object[] oldValues, int newSize) {
        // Passing the argument's own array class means the copy has the same runtime type as the
        // original.
        return copyArray(oldValues, newSize, oldValues.getClass());
    }

    public static double getScaleFactor() {
        int delta = WidgetLookAndFeel.getFontSizeOffset();
        // A zero offset gives exactly 1.0 without reading the base font size.
        if (delta == 0) {
            return 1.0;
        }

        int baseFontSize = WidgetLookAndFeel.getBaseFontSize();
        // With base 12 and offset 2 the factor is 12 / 10 = 1.2. The division is in double, so an
        // offset equal to the base gives Infinity rather than throwing.
        return baseFontSize / (double)(baseFontSize - delta);
    }

    public static double getReductionRatio() {
        double baseFontSize = WidgetLookAndFeel.getBaseFontSize();
        double scaledFontSize = baseFontSize - WidgetLookAndFeel.getFontSizeOffset();

        // For a nonzero offset this is the inverse of getScaleFactor, and for a zero offset it is
        // 1.0: base 12 and offset 2 give 10 / 12.
        return scaledFontSize / baseFontSize;
    }

}

/*
 * Finds the largest or smallest of two values plus an optional array, for int, long and double,
 * and derives text widths from those results. The digitWidth and axisLabelWidth methods pass their
 * bounds through min and max and then measure decimal string lengths. maxFormattedLength instead
 * measures list values through one shared number formatter.
 */
package com.nokia.widgets.text;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.NumberFormatter;

/**
 * Utility methods for dealing with numerical values.
 */
public class NumberUtils {
    /**
     * Built from the default locale's number instance, so grouping separators count toward
     * lengths; for example, 1234.5 may format as "1,234.5", which has length 7.
     */
    private static final NumberFormatter formatter = new NumberFormatter(NumberFormat.getNumberInstance());

    /**
     * Copies c, a and b into a new array, sorts it and returns the last element, so c is left
     * unchanged; for example, a=3, b=9, c={12,1} sorts to {1,3,9,12} and gives 12.
     */
    public static int max(int a, int b, int[] c) {
        if (c == null) {
            return Math.max(a, b);
        }
        int[] array = new int[c.length + 2];
        System.arraycopy(c, 0, array, 0, c.length);
        array[c.length] = a;
        array[c.length + 1] = b;
        Arrays.sort(array);
        return array[array.length - 1];
    }

    /**
     * Same merge and sort as max, but returns the first element; an empty c reduces to Math.min(a,
     * b).
     */
    public static int min(int a, int b, int[] c) {
        if (c == null) {
            return Math.min(a, b);
        }
        int[] array = new int[c.length + 2];
        System.arraycopy(c, 0, array, 0, c.length);
        array[c.length] = a;
        array[c.length + 1] = b;
        Arrays.sort(array);
        return array[0];
    }

    public static long max(long a, long b, long[] c) {
        if (c == null) {
            return Math.max(a, b);
        }
        long[] array = new long[c.length + 2];
        System.arraycopy(c, 0, array, 0, c.length);
        array[c.length] = a;
        array[c.length + 1] = b;
        Arrays.sort(array);
        return array[array.length - 1];
    }

    public static long min(long a, long b, long[] c) {
        if (c == null) {
            return Math.min(a, b);
        }
        long[] array = new long[c.length + 2];
        System.arraycopy(c, 0, array, 0, c.length);
        array[c.length] = a;
        array[c.length + 1] = b;
        Arrays.sort(array);
        return array[0];
    }

    /**
     * Arrays.sort places NaN last, so one NaN anywhere makes max return NaN, while min returns NaN
     * only if every value is NaN.
     */
    public static double max(double x, double y, double[] z) {
        if (z == null) {
            return Math.max(x, y);
        }
        double[] array = new double[z.length + 2];
        System.arraycopy(z, 0, array, 0, z.length);
        array[z.length] = x;
        array[z.length + 1] = y;
        Arrays.sort(array);
        return array[array.length - 1];
    }

    public static double min(double a, double b, double[] c) {
        if (c == null) {
            return Math.min(a, b);
        }
        double[] array = new double[c.length + 2];
        System.arraycopy(c, 0, array, 0, c.length);
        array[c.length] = a;
        array[c.length + 1] = b;
        Arrays.sort(array);
        return array[0];
    }

    public static int maxFormattedLength(List doubles) {
        int max = 0;
        // An element that is not a Double makes toArray throw ArrayStoreException; an empty list
        // returns 0.
        Double[] copy = (Double[]) doubles.toArray(new Double[doubles.size()]);
        for (int i = 0; i < copy.length; i++) {
            String tmp = "";
            try {
                tmp = formatter.valueToString(copy[i]);
            } catch (ParseException e) {
            }
            max = Math.max(max, tmp.length());
        }
        return max;
    }
    
    /**
     * The minus sign counts toward the width; for example, min -120 and max 45 give lengths 4 and
     * 2, so the result is 4.
     */
    public static int digitWidth(int min, int max, int[] z) {
        int minValue = min(min, max, z);
        int maxValue = max(min, max, z);
        int minLength = String.valueOf(minValue).length();
        int maxLength = String.valueOf(maxValue).length();
        return Math.max(maxLength, minLength);
    }
    
    public static int digitWidth(long[] z, long min, long max) {
        long minValue = min(min, max, z);
        long maxValue = max(min, max, z);
        int minLength = String.valueOf(minValue).length();
        int maxLength = String.valueOf(maxValue).length();
        return Math.max(maxLength, minLength);
    }
    
    /**
     * Bounds are truncated toward zero before measuring; for example, -3.7 becomes -3 and 250.9
     * becomes 250, and with padding 2 the result is 1+2+3 = 6.
     */
    public static int axisLabelWidth(int padding, double min, double max, double... z) {
        int min_int = (int) min(min, max, z);
        int max_int = (int) max(min, max, z);
        int minLength = String.valueOf(min_int).length();
        int maxLength = String.valueOf(max_int).length();
        return 1 + padding + Math.max(maxLength, minLength);
    }

    /** Whether the text is a number that Double.parseDouble reads. */
    public static boolean isNumeric(String text) {
        // Accepts inputs like " 12 ", "1e3" and "NaN"; a null text throws NullPointerException,
        // which is not caught here.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static long[] toLongArray(double[] z) {
        if (z == null) {
            return null;
        }
        long[] longs = new long[z.length];
        for (int i = 0; i < z.length; i++) {
            // The cast truncates toward zero, NaN becomes 0, and out-of-range values clamp to
            // Long.MIN_VALUE or Long.MAX_VALUE.
            longs[i] = (long) z[i];
        }
        return longs;
    }
}

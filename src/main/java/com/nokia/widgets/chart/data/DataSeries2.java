/*
 * Builds DataSeries2 instances from x/y data given as two parallel lists, as a two-row matrix, or
 * as a flat array of interleaved x,y values. Each factory checks the shape first, then adds one
 * DataRecord per pair through addPoint. The WithColor variants call the plain factory and then set
 * the primary color, and the asSeries methods return the same results typed as DataSeries. Each
 * instance keeps one Axis2 reference, set by the constructor or by setAxis. Error texts are held
 * masked in MESSAGES and restored by decode when the class initializes.
 */
package com.nokia.widgets.chart.data;

import com.nokia.widgets.chart.Axis2;

import java.awt.Color;
import java.util.List;

/**
 * DataSeries2 is a subclass of DataSeries that is linked to its own Axis.
 */
public class DataSeries2 extends DataSeries {
    // The Axis this DataSeries2 should be linked to
    private Axis2 axis;
    /**
     * Filled during static initialization, so decode runs once per entry; the factories pick an
     * entry by index when they throw IllegalArgumentException.
     */
    private static final String[] MESSAGES = { decode("c|w\000\006Mzp\034U\001~v\033R\001{b\036C\001gk\015\006Rrn\015\006Rzy\015"), decode("c|w\000\006S|t\033\006Nu#\034ND3n\011RSz{HKT`wHN@efHRIv#\033GLv#\004COtw\000"), decode("u{fHGSab\021\006Lfp\034\006I|o\014\006Y3b\006B\001j#\036GMff\033\006H}#\030GHap"), decode("c|w\000\006S|t\033\006Nu#\034ND3n\011RSz{HKT`wHN@efHRIv#\033GLv#\004COtw\000"), decode("u{fHGSab\021\006Lfp\034\006I|o\014\006Y3b\006B\001j#\036GMff\033\006H}#\030GHap") };
    // Both lists must have the same size | Both rows of the matrix must have the same length | The array must hold x and y values in pairs | Both rows of the matrix must have the same length | The array must hold x and y values in pairs

    // Restores the XOR-masked message texts
    private static String decode(String masked) {
        // XORs each character with one of five keys chosen by its position modulo 5, so index 7
        // uses the key of case 2; running a restored string through the same cycle masks it again.
        // Interning makes equal results share one String instance.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public static DataSeries2 fromDoubleMatrix(String name, double[][] matrix) {
        // Row 0 holds the x values and row 1 the y values, so the matrix needs at least two rows;
        // extra rows are ignored and empty rows give an empty series. Rows of different length are
        // rejected before any point is added.
        if (matrix[0].length != matrix[1].length) {
            throw new IllegalArgumentException(MESSAGES[1]);
        }
        DataSeries2 ret = new DataSeries2(name);
        for (int i = 0; i < matrix[0].length; i++) {
            ret.addPoint(new DataRecord(matrix[0][i], matrix[1][i]));
        }
        return ret;
    }
    
    public static DataSeries2 fromLongMatrix(String name, long[][] matrix) {
        // Same layout and checks as fromDoubleMatrix, for long values.
        if (matrix[0].length != matrix[1].length) {
            throw new IllegalArgumentException(MESSAGES[3]);
        }
        DataSeries2 ret = new DataSeries2(name);
        for (int i = 0; i < matrix[0].length; i++) {
            ret.addPoint(new DataRecord(matrix[0][i], matrix[1][i]));
        }
        return ret;
    }
    
    public static DataSeries2 fromLongArray(String name, long[] array) {
        // Values alternate x,y, so {1, 2, 3, 4} becomes points (1,2) and (3,4), while an odd
        // length such as 5 is rejected before the series is created.
        if (array.length % 2 != 0) {
            throw new IllegalArgumentException(MESSAGES[2]);
        }
        DataSeries2 ret = new DataSeries2(name);
        for (int i = 0; i < array.length; i+=2) {
            ret.addPoint(new DataRecord(array[i], array[i+1]));
        }
        return ret;
    }
    
    public static DataSeries2 fromDoubleMatrixWithColor(String name, Color color, double[][] matrix) {
        DataSeries2 ret = fromDoubleMatrix(name, matrix);
        ret.setPrimaryColor(color);
        return ret;
    }
    
    public static DataSeries2 fromLongMatrixWithColor(String name, Color color, long[][] matrix) {
        DataSeries2 ret = fromLongMatrix(name, matrix);
        ret.setPrimaryColor(color);
        return ret;
    }
    
    public static DataSeries2 fromDoubleArray(String name, double[] array) {
         if (array.length % 2 != 0) {
            throw new IllegalArgumentException(MESSAGES[4]);
        }
        DataSeries2 ret = new DataSeries2(name);
        for (int i = 0; i < array.length; i+=2) {
            ret.addPoint(new DataRecord(array[i], array[i+1]));
        }
        return ret;
    }
    
    /**
     * Pairs elements by index, so xList.get(i) becomes the x of point i and yList.get(i) its y;
     * the element objects are handed to DataRecord as they are.
     */
    public static DataSeries2 fromLists(String name, List<?> xList, List<?> yList) {
        if (xList.size() != yList.size()) {
            throw new IllegalArgumentException(MESSAGES[0]);
        }
        DataSeries2 ret = new DataSeries2(name);
        for (int i = 0; i < xList.size(); ++i) {
            ret.addPoint(new DataRecord(xList.get(i), yList.get(i)));
        }
        return ret;
    }
    
    public static DataSeries2 fromListsWithColor(String name, Color color, List<?> xList, List<?> yList) {
        DataSeries2 ret = fromLists(name, xList, yList);
        ret.setPrimaryColor(color);
        return ret;
    }
    
    /**
     * Takes its name from the source series' title, then its points and both colors, giving an
     * axis-bound counterpart of a plain DataSeries.
     */
    public DataSeries2(DataSeries series, Axis2 targetAxis) {
        this(series.getTitle(), targetAxis);
        addPoints(series.getPoints());
        setColors(series.getPrimaryColor(), series.getSecondaryColor());
    }
    
    /**
     * Leaves axis null until setAxis is called.
     */
    public DataSeries2(String name) {
        super(name);
    }

    public DataSeries2(String name, Axis2 targetAxis) {
        super(name);
        this.axis = targetAxis;
    }
    
    public Axis2 getAxis() {
        return axis;
    }

    public void setAxis(Axis2 axis) {
        this.axis = axis;
    }
    
    
    /**
     * Like the other asSeries methods, a thin alias whose result is the DataSeries2 built by the
     * matching from method.
     */
    public static DataSeries asSeriesWithColorLists(String name, Color fillColor, List xList, List yList) {
        return fromListsWithColor(name, fillColor, xList, yList);
    }
    
    public static DataSeries asSeriesLists(String name, List xList, List yList) {
        return fromLists(name, xList, yList);
    }
    
    public static DataSeries asSeriesWithColorLongMatrix(String name, Color fillColor, long[][] matrix) {
        return fromLongMatrixWithColor(name, fillColor, matrix);
    }
    
    public static DataSeries asSeriesWithColorDoubleMatrix(String name, Color fillColor, double[][] matrix) {
        return fromDoubleMatrixWithColor(name, fillColor, matrix);
    }
    
    public static DataSeries asSeriesDoubleArray(String name, double[] array) {
        return fromDoubleArray(name, array);
    }
    
    public static DataSeries asSeriesLongArray(String name, long[] array) {
        return fromLongArray(name, array);
    }
    
    public static DataSeries asSeriesLongMatrix(String name, long[][] matrix) {
        return fromLongMatrix(name, matrix);
    }
    
    public static DataSeries asSeriesDoubleMatrix(String name, double[][] matrix) {
        return fromDoubleMatrix(name, matrix);
    }
}

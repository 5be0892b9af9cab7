/*
 * Wraps a DataSeries and mirrors its display attributes in local fields: colors, visibility, name,
 * label, tag, index, layout, icons and weight values. Most setters write to the series when one
 * exists and then to the field, so both stay in step. The array constructors store the attributes
 * first and then call buildSeries, which creates a plain DataSeries, pushes every field into it
 * and adds one DataRecord per pair. The DataSeries constructor works the other way, reading the
 * series' attributes into the fields with color defaults. Static helpers zip parallel x and y data
 * into the two-column pair arrays these constructors take.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.widgets.chart.Axis2;
import com.nokia.widgets.chart.ChartStyle;

import java.awt.Color;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

public class SeriesView {
    public static final int MODE_LINE = 0; // Draw Line for the series
    public static final int MODE_AREA = 1; // Draw area for the series
    private static final int PAIR_SIZE = 2;
    private static final Color DEFAULT_COLOR = com.nokia.widgets.util.Palette.getOrange();
    /**
     * Restored once by decode during class initialization and used as IllegalArgumentException
     * texts.
     */
    private static final String[] MESSAGES = { decode("?X!A\016KQ*\005V\022\020%\023\004\012I7A\033\036C0A\036\012F!A\002\003Ud\022\027\006Ud\015\023\005W0\011"), decode("?X!\023\023K]1\022\002KR!A\031\005Ud\027\027\007E!A\020\004Bd\004\027\010Xd\021\031\002^0") };
    // The x and y arrays must have the same length | There must be one value for each point

    // Restores the XOR-masked message texts
    private static String decode(String masked) {
        // Works like the decoder in DataSeries2, but with a different set of five keys chosen by
        // position modulo 5.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static Object[][] toPairArray(List unorderedXValues, List correspondingYValues) {
        // Converts both lists to arrays in their iteration order and pairs them by index.
        return zipPairs(unorderedXValues.toArray(), correspondingYValues.toArray());
    }

    public static Object[][] zipPairs(Object[] xArray, Object[] yArray) {
        if (xArray.length != yArray.length) {
            throw new IllegalArgumentException(MESSAGES[0]);
        }
        // Each row is {x, y}, so x {a, b} and y {1, 2} give {{a, 1}, {b, 2}}; empty inputs give a
        // zero-length array, and unequal lengths are rejected before allocation.
        Object[][] pairs = new Object[xArray.length][PAIR_SIZE];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i][0] = xArray[i];
            pairs[i][1] = yArray[i];
        }
        return pairs;
    }

    public SeriesView(Object[][] pairedObjects, boolean visible, Axis2 axis, Color fill, String name,
                        Object values, Color labelColor, Object tag) {
        // Uses the fill color as the stroke color as well.
        this(pairedObjects, visible, axis, fill, fill, name, values, labelColor, tag);
    }

    // Pairs of y values corresponding to x values
    // Fillcolor for visualizing the series
    // Stroke color of the series
    // Name of the series, used for Legend display
    // Weighted values assigned to the series
    // Color for labeling the Series
    public SeriesView(Object[][] pairedObjects, boolean visible, Axis2 axis, Color fill, Color highlight, String name,
                        Object values, Color labelColor, Object tag) {
        // No series exists yet at this point, so setAxis and setValues only store their fields and
        // skip forwarding and the length check; buildSeries later pushes the stored values into
        // the new series after its points are added.
        setAxis(axis);
        this.fillColor = fill;
        this.strokeColor = highlight;
        this.visible = visible;
        this.name = name;
        setValues(values);
        this.labelColor = labelColor;
        this.tag = tag;
        this.enabled = true;
        buildSeries(pairedObjects);
    }

    public SeriesView(Object[][] pairedObjects, boolean visible, Axis2 axis, Color fill, Color highlight, String name,
                      Object values, Color labelColor, String label, Object tag) {
        this(pairedObjects, visible, axis, fill, highlight, name, values, labelColor, tag);
        this.label = label;
    }

    public SeriesView(Object[][] pairedObjects, boolean visible, Axis2 axis, Color fill, String name,
                      Object values, Color labelColor, String label, Object tag) {
        this(pairedObjects, visible, axis, fill, fill, name, values, labelColor, tag);
        this.label = label;
    }

    public SeriesView(com.nokia.widgets.chart.data.DataSeries series, boolean visible, Axis2 forAxis) {
        // The series is assigned first so that setAxis, setStrokeColor, setValues, setLayout and
        // setIndex below also write through to it, and so setValues can check an array of values
        // against its point count.
        this.series = series;
        setAxis(forAxis);
        // A missing primary color falls back to DEFAULT_COLOR, and a missing secondary color falls
        // back to a brighter shade of the resolved fill.
        this.fillColor = (series.getPrimaryColor() == null ? DEFAULT_COLOR : series.getPrimaryColor());
        setStrokeColor(series.getSecondaryColor() == null ? getFillColor().brighter() : series.getSecondaryColor());
        this.visible = visible;
        this.series.setVisible(visible);
        // Fields map to differently named series properties: name from title, label from name, tag
        // from label, labelColor from highlight color and index from revision; the setters use the
        // same mapping in reverse.
        this.name = series.getTitle();
        setValues(series.getValues());
        this.labelColor = series.getHighlightColor();
        this.label = series.getName();
        this.tag = series.getLabel();
        this.enabled = true;
        setLayout(series.getChartOptions());
        setIndex(series.getRevision());
        // Writes the resolved colors back so the series also holds any defaults chosen above.
        this.series.setColors(fillColor, strokeColor);
        this.icon = series.getIcon();
        this.icons = series.getIcons();
    }

    /**
     * Name of the series.
     */
    private String name;
    public String getName() {
        return this.name;
    }

    // Visible state of the series
    private boolean visible;
    public boolean isVisible() {
        return this.visible;
    }
    public void setVisible(boolean visible) {
        if(series != null)
            this.series.setVisible(visible);
        this.visible = visible;
    }

    private Axis2 axis;
    public Axis2 getAxis() {
        return this.axis;
    }
    public void setAxis(Axis2 a) {
        // Only a DataSeries2 carries its own axis, so a plain DataSeries, including the one
        // buildSeries creates, keeps no axis and the value lives only in this field.
        if(series instanceof com.nokia.widgets.chart.data.DataSeries2) {
            ((com.nokia.widgets.chart.data.DataSeries2)series).setAxis(a);
        }
        axis = a;
    }

    // The color to use for lines or areas of the associated series
    private Color fillColor;
    public Color getFillColor() {
        return this.fillColor;
    }
    public void setFillColor(Color color) {
        if(series != null)
            this.series.setPrimaryColor(color);
        this.fillColor = color;
    }

    // The color to use for the line stroke for the associated series
    private Color strokeColor;
    public Color getStrokeColor() {
        return this.strokeColor;
    }
    public void setStrokeColor(Color color) {
        if(series != null)
            this.series.setSecondaryColor(color);
        this.strokeColor = color;
    }

    /**
     * Weight values assigned to each X-Y pair in the point cloud
     */
    private Object values;
    /**
     * True only for a single Number; an array of weights, even an array of numbers, gives false.
     */
    public boolean isNumeric() {
        return (values instanceof Number);
    }
    public Object getValues() {
        return values;
    }
    public void setValues(Object values) {
        if (values instanceof Object[]) {
            // An array must hold one weight per point, so a series of 3 points rejects an array of
            // 2; a single object, or any value while no series exists, skips the check.
            if (series != null && ((Object[]) values).length != series.getPointCount()) {
                throw new IllegalArgumentException(MESSAGES[1]);
            }
        }
        if(series != null)
            series.setValues(values);
        this.values = values;
    }
    // The color to use for labels in the chart
    private Color labelColor;
    public Color getLabelColor() {
        return this.labelColor;
    }
    public void setLabelColor(Color color) {
        if(series != null)
            this.series.setHighlightColor(color);
        this.labelColor = color;
    }
    public Object[][] getPairs() {
        // Rebuilds the pair array from the series' current x and y value lists on every call,
        // rather than returning stored pairs.
        return SeriesView.toPairArray(series.getXValues(), series.getYValues());
    }

    private boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        // Unlike most setters, this one stays local and is not forwarded to the series.
        this.enabled = enabled;
    }
    // Name to use for series label
    private String label;

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        if(series != null)
            this.series.setName(label);
        this.label = label;
    }
    private Object tag;
    public Object getTag() {
        return this.tag;
    }
    public void setTag(Object tag) {
        if(series != null)
            this.series.setLabel(tag);
        this.tag = tag;
    }
    private int index;
    public int getIndex() {
        return this.index;
    }
    public void setIndex(int index) {
        if(series != null)
            this.series.setRevision(index);
        this.index =  index;
    }

    /**
     * Tests whether the value of this SeriesView lies below the supplied key value
     * @param keyValue value to compare against
     * @param keyIndex index into the values when they are an array
     * @param panel panel used to map values that are neither numbers nor dates
     * @return True if the series value is below keyValue, otherwise false
     */
    public boolean isBelow(Object keyValue, int keyIndex, GraphPanel panel) {
        if (values != null) {
            // For array values keyIndex selects the element and must lie inside the array; a
            // single value is compared whatever keyIndex is.
            Object testValue = (values instanceof Object[] ? ((Object[]) values)[keyIndex] : values);
            if (testValue instanceof Number) {
                // Numbers are compared by the sign of their difference, so 2.5 against key 3 gives
                // true; keyValue must then also be a Number.
                return (((Number) testValue).doubleValue() - ((Number) keyValue).doubleValue() < 0);
            }
            else if (testValue instanceof Date) {
                // Dates compare by milliseconds, and keyValue must then be a Date.
                return (((Date) testValue).getTime() - ((Date)keyValue).getTime()) < 0;
            }
            else {
                // Compare the positions the panel maps both values to
                double keyAvail = panel.mapValue(keyValue, visible);
                double valueAvail = panel.mapValue(testValue, visible);
                // True when the key maps to a smaller position than the series value, with both
                // mapped using this view's visible flag.
                return keyAvail < valueAvail;
            }
        }
        else {
            return false;
        }
    }

    // Chart style used to render the series
    private ChartStyle layout;

    public ChartStyle getLayout() {
        return this.layout;
    }

    public void setLayout(ChartStyle layout) {
        if(series != null)
            this.series.setChartOptions(layout);
        this.layout = layout;
    }

    private com.nokia.widgets.chart.data.DataSeries series;

    public com.nokia.widgets.chart.data.DataSeries getSeries() {
        return series;
    }
    
    protected Icon icon;
    public Icon getIcon() {
        return icon;
    }
    public void setIcon(Icon icon) {
        if(series != null)
            series.setIcon(icon);
        this.icon = icon;
    }
    
    protected Map<Object, Icon> icons;
    public Map<Object, Icon> getIcons() {
        return icons;
    }
    public void setIcons(Map<Object, Icon> icons) {
        if(series != null)
            series.setIcons(icons);
        this.icons = icons;
    }

    public void buildSeries(Object[][] pairs) {
        // Creates the series on first use; a later call keeps the existing series and appends the
        // new pairs to its points.
        if(series == null)
            series = new com.nokia.widgets.chart.data.DataSeries(this.name);
        // Pushes every stored attribute into the series, whether it was created just now or
        // already existed.
        this.series.setColors(fillColor, strokeColor);
        this.series.setHighlightColor(labelColor);
        this.series.setName(label);
        this.series.setLabel(tag);
        this.series.setRevision(index);
        this.series.setVisible(visible);
        this.series.setChartOptions(layout);
        this.series.setIcon(icon);
        this.series.setIcons(icons);
        // A null pairs array adds no points while the attributes above are still set; each row
        // must hold at least two elements, with x at 0 and y at 1.
        if(pairs != null)
        for(int i=0;i<pairs.length;i++) {
            com.nokia.widgets.chart.data.DataRecord p = new com.nokia.widgets.chart.data.DataRecord(pairs[i][0], pairs[i][1]);
            this.series.addPoint(p);
        }
        // Values are set after the points are added, so the series receives them once its point
        // count is final.
        this.series.setValues(values);
    }
}

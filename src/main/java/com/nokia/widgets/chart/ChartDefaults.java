package com.nokia.widgets.chart;

import java.awt.Color;
import java.awt.Font;

/**
 * Default values of the chart properties and the constants the renderers share.
 */
public final class ChartDefaults {
    /** Number of legend columns when the chart sets none. */
    public static final int DEFAULT_LEGEND_COLUMNS = 1;
    /** Value that marks a missing data value; it sorts above all data. */
    public static final Number MISSING_VALUE = Double.valueOf(Double.MAX_VALUE);
    /** The same sentinel as used by the axis scaling. */
    public static final Number NO_VALUE = MISSING_VALUE;
    /** Point renderer sentinel: a point with this value is skipped and the line joins across it. */
    public static final Double ONE = Double.valueOf(Double.MAX_VALUE);
    /** Point renderer sentinel: a point with this value breaks the line. */
    public static final Double ZERO = Double.valueOf(-Double.MAX_VALUE);
    /** Marker background. */
    public static final Color DEFAULT_COLOR = Color.WHITE;
    public static final Color LEVEL_COLOR_MEDIUM = new Color(0xffd200);
    public static final Color LEVEL_COLOR_ELEVATED = new Color(0xffa000);
    public static final Color LEVEL_COLOR_HIGH = new Color(0xff6400);
    public static final Color LEVEL_COLOR_CRITICAL = new Color(0xe00000);

    /** Default of the chart property "chart.legend.ordered". */
    public static final Boolean KEY_2_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.title.font". */
    public static final Font KEY_6_DEFAULT = new Font("Dialog", Font.BOLD, 14);

    /** Default of the chart property "chart.axis.label.color". */
    public static final Color KEY_7_DEFAULT = new Color(0x333333);

    /** Default of the chart property "chart.axis.label.font". */
    public static final Font KEY_8_DEFAULT = new Font("Dialog", Font.PLAIN, 12);

    /** Default of the chart property "chart.title.color". */
    public static final Color KEY_10_DEFAULT = new Color(0x000066);

    /** Default of the chart property "chart.legend.borderless". */
    public static final Boolean KEY_11_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.zoom.buttons". */
    public static final Boolean KEY_12_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.legend.markers". */
    public static final Boolean KEY_13_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.axis.markers". */
    public static final Boolean KEY_14_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.marker.color". */
    public static final Color KEY_18_DEFAULT = new Color(0xff9900);

    /** Default of the chart property "chart.legend.padding". */
    public static final Boolean KEY_19_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.popup.enabled". */
    public static final Boolean KEY_20_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.points.custom". */
    public static final Boolean KEY_22_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.range.labels". */
    public static final Boolean KEY_23_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.points.renderer". */
    public static final SeriesRenderer KEY_25_DEFAULT = null;

    /** Default of the chart property "chart.points.style". */
    public static final ChartStyle KEY_27_DEFAULT = null;

    /** Default of the chart property "chart.legend.marker.size". */
    public static final Number KEY_28_DEFAULT = Integer.valueOf(6);

    /** Default of the chart property "chart.line.width". */
    public static final Float KEY_29_DEFAULT = Float.valueOf(1.5f);

    /** Default of the chart property "chart.marker.size". */
    public static final Double KEY_31_DEFAULT = Double.valueOf(6.0);

    /** Default of the chart property "chart.ring.size". */
    public static final Double KEY_32_DEFAULT = Double.valueOf(10.0);

    /** Default of the chart property "chart.highlight.background". */
    public static final Color KEY_33_DEFAULT = Color.WHITE;

    /** Default of the chart property "chart.markers.replace". */
    public static final Boolean KEY_34_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.hover.enabled". */
    public static final Boolean KEY_35_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.marker.background". */
    public static final Color KEY_36_DEFAULT = Color.WHITE;

    /** Default of the chart property "chart.bar.outline". */
    public static final Color KEY_37_DEFAULT = null;

    /** Default of the chart property "chart.tooltip.description". */
    public static final Boolean KEY_38_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.gradient". */
    public static final Boolean KEY_39_DEFAULT = Boolean.FALSE;

    /** Default of the chart property "chart.plot.background". */
    public static final Color KEY_41_DEFAULT = Color.WHITE;

    /** Default of the chart property "chart.grid.color". */
    public static final Color KEY_43_DEFAULT = new Color(0xe0e0e0);

    /** Default of the chart property "chart.grid.visible". */
    public static final Boolean KEY_46_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.axis.color". */
    public static final Color KEY_48_DEFAULT = new Color(0x999999);

    /** Default of the chart property "chart.tick.font". */
    public static final Font KEY_49_DEFAULT = new Font("Dialog", Font.PLAIN, 11);

    /** Default of the chart property "chart.tick.color". */
    public static final Color KEY_50_DEFAULT = new Color(0x666666);

    /** Default of the chart property "chart.tick.visible". */
    public static final Boolean KEY_51_DEFAULT = Boolean.TRUE;

    /** Default of the chart property "chart.tick.length". */
    public static final Integer KEY_52_DEFAULT = Integer.valueOf(4);

    /** Default of the chart property "chart.plot.border". */
    public static final Color KEY_53_DEFAULT = null;

    private ChartDefaults() {
    }
}

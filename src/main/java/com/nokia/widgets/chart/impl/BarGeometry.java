/*
 * Computes and holds the screen placement of one bar for one data point. The constructor converts
 * the point through the ChartContext into a left edge, a width and a top, and copies the series'
 * primary and secondary colors as fill and stroke. A clip area can be attached later, and
 * barWidthFor picks a bar thickness from an available extent.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;

import java.awt.Color;
import java.awt.geom.Area;

public class BarGeometry {
    private com.nokia.widgets.chart.data.DataRecord point;
    private com.nokia.widgets.chart.data.DataSeries series;
    private double barTop;
    private double barX;
    private double barWidth;
    private Color fillColor;
    private Color strokeColor;
    private Area clipArea;
    
    private boolean horizontal = true;
    
    public BarGeometry(Chart chart, com.nokia.widgets.chart.data.DataRecord point, com.nokia.widgets.chart.data.DataSeries series, double itemWidth, ChartContext ctx, double stacked) {
        // The series' visibility chooses the mapping for the y value, toScreenY when visible and
        // toScreenX otherwise, and the same flag is kept as horizontal.
        barTop = series.isVisible() ? ctx.toScreenY(point.getYValue()) : ctx.toScreenX(point.getYValue());
        horizontal = series.isVisible();
        double xPos = ctx.toScreenX(point.getXValue());
        // Truncates the centre to a whole pixel before shifting it left by half the width, so x
        // 104.7 with itemWidth 6 gives barX 101.
        xPos = (int) xPos;
        xPos = xPos - itemWidth / 2.0;
        barX = xPos;
        barWidth = itemWidth;
        this.point = point;
        this.series = series;
        this.fillColor = series.getPrimaryColor();
        this.strokeColor = series.getSecondaryColor();
    }
    
    public double getBarWidth() {
        return barWidth;
    }
    
    public double getBarX() {
        return barX;
    }
    
    public double getBarTop() {
        return barTop;
    }
    
    public com.nokia.widgets.chart.data.DataRecord getPoint() {
        return point;
    }
    
    public com.nokia.widgets.chart.data.DataSeries getSeries() {
        return series;
    }
    
    public void setSeries(com.nokia.widgets.chart.data.DataSeries series) {
        this.series = series;
    }
    
    public Color getFillColor() {
        return fillColor;
    }

    public boolean isHorizontal() {
        return horizontal;
    }
    
    public Color getStrokeColor() {
        return strokeColor;
    }
    
    public void setClipArea(Area clipRect) {
        this.clipArea = clipRect;
    }
    
    public Area getClipArea() {
        return clipArea;
    }

    /**
     * Steps through thresholds: 16 or less gives 3, above 16 up to 30 gives 5, up to 44 gives 6,
     * and anything larger gives 7; zero and negative extents also give 3.
     */
    public static double barWidthFor(double extent) {
        double itemHeight = 0;
            if (extent <= 16) {
                itemHeight = 3;
            }
            else if (extent <= 30){
                itemHeight = 5;
            }
            else if (extent <= 44) {
                itemHeight = 6;
            }
            else {
                itemHeight = 7;
            }
        return itemHeight;
    }
}

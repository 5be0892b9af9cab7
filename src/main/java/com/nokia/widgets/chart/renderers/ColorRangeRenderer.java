/*
 * Colors chart bars by the value range each point's weight falls into, drawing one horizontal
 * slice per run of points in every series. prepare finds the lowest minimum and highest maximum
 * over all series, unless explicit ranges were set. buildRanges then cuts that span into equal,
 * contiguous bands, one per color. drawSeries walks the series from last to first and hands each
 * to drawBars, sharing a cache of screen y positions keyed by point index, so each index is
 * converted only once. Ranges must exist before drawing, so prepare or setRanges has to run before
 * drawSeries.
 */
package com.nokia.widgets.chart.renderers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.ColorRange;
import com.nokia.widgets.util.DisplayProfile;

/**
 * Colors bars by the value range their weight falls into.
 * 
 * <p>
 * Ranges may be set with {@link #setRanges(List)}. Otherwise they are derived
 * from the data, split evenly over the colors set with
 * {@link #setColors(List)} or over the default palette.
 * </p>
 */
public class ColorRangeRenderer extends AbstractChartRenderer {
    protected static final Color BLUE = new Color(0, 0, 255);
    protected static final Color CYAN = new Color(6, 249, 255);
    protected static final Color SEA_GREEN = new Color(48, 255, 199);
    protected static final Color LIGHT_GREEN = new Color(127, 253, 118);
    protected static final Color LIME = new Color(127, 253, 118);
    protected static final Color YELLOW = new Color(238, 254, 33);
    protected static final Color CRIMSON = new Color(151, 15, 30);
    protected static final Color DARK_RED = new Color(190, 0, 6);
    
    /**
     * Holds twelve entries in band order, so a derived span is cut into twelve bands whenever the
     * default palette is used.
     */
    protected static final Color[] PALETTE = new Color[] { BLUE, CYAN,
        SEA_GREEN,
        LIGHT_GREEN, LIME, new Color(212, 250, 96),
        ChartDefaults.LEVEL_COLOR_MEDIUM, ChartDefaults.LEVEL_COLOR_ELEVATED,
        ChartDefaults.LEVEL_COLOR_HIGH, CRIMSON,
        ChartDefaults.LEVEL_COLOR_CRITICAL, DARK_RED };

    /**
     * <p>Value ranges and the colors they map to.</p> 
     */
    private List<ColorRange> ranges;
    
    /**
     * <p>Colors used when the ranges are derived from the data.</p> 
     */
    private List<Color> colors;

    /**
     * <p>Whether the ranges were derived from the data, to be derived again on each prepare.</p> 
     */
    private boolean derived;

    /**
     * Marks the ranges as explicit so prepare keeps them; passing null makes prepare derive them
     * again on its next call.
     */
    public void setRanges(List<ColorRange> ranges) {
        this.ranges = ranges;
        this.derived = false;
    }

    /**
     * Only read when ranges are next derived; explicit ranges ignore it.
     */
    public void setColors(List<Color> colors) {
        this.colors = colors;
    }
    
    @Override
    public void prepare(List<DataSeries> series) {
        // Explicit ranges are left as they are; derived ranges, or none at all, are rebuilt from
        // the current data on every call.
        if(ranges != null && !derived) { return; }
        // An empty series list makes the later minVal[0] access throw
        // ArrayIndexOutOfBoundsException.
        Number[] maxVal = new Number[series.size()];
        Number[] minVal = new Number[series.size()];

        for (int i = 0; i < series.size(); i++) {
            maxVal[i] = series.get(i).getMaxOfPoints();
            minVal[i] = series.get(i).getMinValue();
        }

        // Sorting puts the smallest minimum at index 0 and the largest maximum last; Number values
        // of different classes are not mutually comparable and make the sort throw
        // ClassCastException.
        Arrays.sort(maxVal);
        Arrays.sort(minVal);
        // Going through toString keeps the decimal digits each Number prints.
        buildRanges(new BigDecimal(minVal[0].toString()), new BigDecimal(
            maxVal[series.size() - 1].toString()));
    }

    private void buildRanges(BigDecimal min, BigDecimal max) {
        ranges = new ArrayList<ColorRange>();
        derived = true;
        List<Color> list;

        if (colors != null && !AbstractChartRenderer.skipFlag) {
            list = colors;
        } else {
            list = new ArrayList<Color>();
            for (int i = 0; i < PALETTE.length; i++) {
                list.add(PALETTE[i]);
            }
        }

        boolean growing = true;

        // With min 0, max 12 and the twelve-color palette, inc is 1, giving bands 0–1, 1–2 …
        // 11–12. DECIMAL32 rounds to seven significant digits, so the last upper bound can miss
        // max slightly, and an empty color list throws ArithmeticException on division by zero.
        BigDecimal inc = max.subtract(min).divide(
            new BigDecimal(list.size()), MathContext.DECIMAL32);

        BigDecimal temp = null , lastValue = null;
        for (Iterator<Color> it = list.iterator(); it.hasNext();) {
            Color c = it.next();

            // The first color starts at min; every later band starts where the previous one ended,
            // so the bands leave no gaps. When skipFlag is set, the first color also falls through
            // and gets the next band as well.
            if (growing) {
                lastValue = min.add(inc);
                ranges.add(new ColorRange(min, lastValue, c));
                growing = false;
                if (!AbstractChartRenderer.skipFlag) {
                    continue;
                }
            }

            temp = lastValue.add(inc);
            ranges.add(new ColorRange(lastValue, temp, c));
            lastValue = temp;
        }

    }

    /**
     * <p>Draws the bars of every series, starting with the last one.</p>
     */
    @Override
    public void drawSeries(List<DataSeries> series, Graphics2D g,
            ChartContext context) {

        // Rounded up, so for example a plot 100 high with 3 points gives slices 34 high; the point
        // count comes from the first series only.
        double sliceHeight = Math.ceil(context.getPlotArea().getHeight()
                / series.get(0).getPointCount());

        double sliceWidth = Math.ceil(context.getPlotArea().getWidth()
                / series.size());

        double offset = 0.0;

        Map<Integer, Double> yPositionCache = new HashMap<Integer, Double>();
        Rectangle2D sliceRect = new Rectangle2D.Double();

        for (int i = series.size() - 1; i >= 0; i--) {

            DataSeries ds = series.get(i);

            // a value of 0 shifts the bars by a full slice height
            if (((Number) ds.getFirstPoint().getYValue()).doubleValue() == 0.0) {

                // Otherwise offset keeps its previous value: 0 for the first series drawn, and
                // half a slice for each later one.
                offset = sliceHeight;
            }

            g.setColor(ds.getPrimaryColor());
            drawBars(g, ds, context, sliceWidth, sliceHeight, offset,
                    yPositionCache, sliceRect);

            offset = (sliceHeight / 2);
        }
    }

    /**
     * x comes from the first point only, so all slices of a series share one column. A slice is
     * drawn only when a point lands more than 0.4 from the start of the current run; it covers the
     * run from y0 and is colored by the largest weight in that run. The first point always joins
     * the run, since y0 equals y there. When no range contains the weight, the previous color is
     * kept, starting with the series' primary color.
     */
    private void drawBars(Graphics2D g, DataSeries series, ChartContext context,
            double sliceWidth, double sliceHeight, double offset,
            Map<Integer, Double> yPositionCache, Rectangle2D sliceRect) {

        List<DataRecord> points = series.getPoints();
        Color originalColor = g.getColor();
        ColorRange lastRange = null;
        Double x = null;
        Double y0 = null;
        Double y = null;
        BigDecimal weight = null;
        BigDecimal lastWeight = null;

        for (int i = 0; i < points.size(); i++) {

            DataRecord point = points.get(i);
            if (x == null) {
                x = context.toScreenX(point.getXValue());
            }

            // The cache is shared across series, so later series reuse the y computed for the same
            // index by the first series drawn.
            y = yPositionCache.get(i);
            if (y == null) {
                y = context.toScreenY(point.getYValue());
                yPositionCache.put(i, y);
            }

            if (i == 0) {
                y0 = y;
            }

            weight = point.getWeightDecimal();

            // points lying within 0.4 of the previous position are merged,
            // keeping the largest weight
            if (DisplayProfile.approxEquals(y, y0, 0.4)) {
                lastWeight = lastWeight == null ? weight : lastWeight
                        .max(weight);
                if(!AbstractChartRenderer.skipFlag){
                    continue;
                }                
            }

            // draw single slice
            sliceRect.setFrame(x, y0 - offset, sliceWidth,
                    sliceHeight);

            boolean searchRanges = true;
            // The last matching range is checked first to skip the linear search when consecutive
            // runs share a band.
            if (lastRange != null && lastRange.contains(lastWeight)) {
                g.setColor(lastRange.getColor());                 
                searchRanges = AbstractChartRenderer.skipFlag;
            }
            if (searchRanges) {

                for (Iterator<ColorRange> it = ranges.iterator(); it.hasNext();) {
                    ColorRange range = it.next();
                    if (range.contains(lastWeight)) {
                        lastRange = range;
                        g.setColor(range.getColor()); 
                        if(!AbstractChartRenderer.skipFlag){
                            break;
                        }                        
                    }
                }
            }
            g.fill(sliceRect);
            
            // The current point starts the next run, seeded with its own weight.
            y0 = y;
            lastWeight = weight;            
        }

        // the last slice, which no later point draws
        if (y0 != null) {
            // y0 is null only when the series has no points.
            sliceRect.setFrame(x, y0 - offset, sliceWidth, sliceHeight);
            if (lastRange == null || !lastRange.contains(lastWeight)) {
                for (Iterator<ColorRange> it = ranges.iterator(); it.hasNext();) {
                    ColorRange range = it.next();
                    if (range.contains(lastWeight)) {
                        g.setColor(range.getColor());
                        break;
                    }
                }
            }
            g.fill(sliceRect);
        }

        // Restores the caller's color so the range colors do not leak into later drawing.
        g.setColor(originalColor);
    }

    @Override
    public void drawLines(List<DataSeries> series, Graphics2D g,
            ChartContext context) {
        // not implemented
    }

	@Override
	public Image createLegendIcon(DataSeries series, Dimension dim) {
		Image i;
		// The image is transparent ARGB; for a height of 20, the filled band runs from y 5 to y 15
		// across the full width.
		i = new BufferedImage(dim.width, dim.height,
				BufferedImage.TYPE_INT_ARGB);
		Graphics g = i.getGraphics();

		g.setColor(series.getPrimaryColor());
		g.fillRect(0, (dim.height/2) - ((dim.height/2)/2),dim.width,dim.height/2);
		g.dispose();

		return i;
	}
}

/*
 * Lays out and paints bar charts in which all series' values at the same x key share one column.
 * drawSeries turns value zero into a screen baseline, and layoutBars rebuilds the per-key bar
 * lists and the highest and lowest bar tops before calling placeBars, which cuts each bar's clip
 * area out of a rounded column. Painting then fills each non-null clip area with a gradient or a
 * flat color, calls the drawOutline hook and registers tooltip areas. The maps are instance fields
 * that are cleared and refilled on every drawSeries call.
 */
package com.nokia.widgets.chart.renderers;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.BarGeometry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StackedBarRenderer2 extends AbstractChartRenderer {
    /**
     * The series list last passed to layoutBars, stored as the same reference.
     */
    protected List<DataSeries> series = new ArrayList<>();
    /**
     * For each x key, the geometry of every point at that key across all series, in series order;
     * that order decides which bars trim earlier ones in placeBars.
     */
    protected Map<Object, List<BarGeometry>> itemsByKey = new HashMap<>();
    /**
     * Smallest screen y of any bar top per key, the highest point on screen, seeded with the
     * baseline.
     */
    protected Map<Object, Double> minValues = new HashMap<>();
    /**
     * Largest screen y of any bar top per key, the lowest point on screen, seeded with the
     * baseline.
     */
    protected Map<Object, Double> maxValues = new HashMap<>();
    /**
     * Context keys read in drawSeries: the first turns on gradient fill, the second adds the
     * series description to tooltips.
     */
    private static final String[] PROPERTY_KEYS = { decode("'rl\020=j}\177\003--\177c\026"), decode("'rl\020=jnb\015%0s}L-!in\020 4nd\015'") };
    // chart.gradient | chart.tooltip.description

    // Recovers an obfuscated string constant.
    private static String decode(String encoded) {
        // Same XOR scheme as ClusteredBarRenderer.decode but with its own five masks, so encoded
        // strings from the two classes are not interchangeable.
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 73;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public StackedBarRenderer2() {
    }

    @Override
    public void init(Chart chart) {
        super.init(chart);
        markerSize = 4;
    }

    protected void layoutBars(List<DataSeries> series, Graphics2D g2, ChartContext context, double baselineY) {
        // Clearing all four maps stops keys from an earlier draw from carrying over.
        itemsByKey.clear();
        minValues.clear();
        maxValues.clear();
        pointsBySeries.clear();
        for (Iterator seriesIterator = series.iterator(); seriesIterator.hasNext();) {
            DataSeries s = (DataSeries) seriesIterator.next();
            for (Iterator keys = s.getXValues().iterator(); keys.hasNext();) {
                Object key = keys.next();
                // First pass: one empty list per distinct key, and both bounds start at the
                // baseline, so a column always reaches the baseline even when every bar is on one
                // side.
                if (itemsByKey.get(key) == null) {
                    itemsByKey.put(key, new ArrayList<>());
                    minValues.put(key, new Double(baselineY));
                    maxValues.put(key, new Double(baselineY));
                }
            }
        }
        for (int i = 0, j = series.size(); i < j; i++) {
            DataSeries dataseries = series.get(i);
            List bars = new ArrayList<>();
            // Every series gets the same bar width, computed from the full key set.
            double h = computeBarWidth(itemsByKey.keySet().toArray(), context);
            List points = dataseries.getPoints();
            for (int k = 0, l = points.size(); k < l; k++) {
                DataRecord record = (DataRecord) points.get(k);
                BarGeometry item = new BarGeometry(super.context, record, dataseries, h, context, baselineY);
                Object key = record.getXValue();
                bounds: {
                    // Because the maximum starts at the baseline, a top that lowers the minimum
                    // can never also raise the maximum, so leaving the block early skips nothing.
                    if (item.getBarTop() < minValues.get(key).doubleValue()) {
                        minValues.put(key, new Double(item.getBarTop()));
                        if (!AbstractChartRenderer.skipFlag) {
                            break bounds;
                        }
                    }
                    if (item.getBarTop() > maxValues.get(key).doubleValue()) {
                        maxValues.put(key, new Double(item.getBarTop()));
                    }
                }
                itemsByKey.get(key).add(item);
                // Stores the integer screen point of each bar top for this series in
                // pointsBySeries.
                bars.add(new Point((int) item.getBarX(), (int) item.getBarTop()));
            }
            pointsBySeries.put(dataseries, bars);
        }
        this.series = series;
        // placeBars needs complete item lists and bounds, so it runs only after both passes.
        placeBars(baselineY);
    }

    // Cuts one rounded column per key into the clip areas of its stacked bars.
    protected void placeBars(double baselineY) {
        // Both shape objects are reused for every bar; each Area captures the shape's geometry
        // when it is built.
        Rectangle2D.Double rect = new Rectangle2D.Double();
        RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double();
        for (Iterator iterator = itemsByKey.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            List<BarGeometry> items = itemsByKey.get(key);
            int c = items.size();
            if (c > 0) {
                double top = minValues.get(key).doubleValue();
                double bottom = maxValues.get(key).doubleValue();
                BarGeometry item = items.get(0);
                double x = item.getBarX();
                double w = item.getBarWidth();
                // r2 is passed as both the arc width and the arc height of the column's rounded
                // corners.
                double r = com.nokia.widgets.chart.impl.BarGeometry.barWidthFor(w);
                double r2 = r * 2D;
                rect.setRect(x, baselineY, w, r);
                Area nullShape = new Area(rect);
                rect.setRect(x, baselineY - r, w, r);
                Area fullShape = new Area(rect);
                for (int i = 0; i < c; i++) {
                    item = items.get(i);
                    double barTop = item.getBarTop();
                    if (barTop != baselineY) {
                        Area clip = null;
                        if (barTop < baselineY) {
                            // Above the baseline: the column spans from the key's highest top to r
                            // below the baseline, the bottom strip is removed, and then the part
                            // above this bar's own top is cut away.
                            roundRect.setRoundRect(x, top, w, (baselineY - top) + r, r2, r2);
                            clip = new Area(roundRect);
                            clip.subtract(nullShape);
                            if (barTop > top) {
                                rect.setRect(x, top, w, barTop - top);
                                clip.subtract(new Area(rect));
                            }
                        } else if (barTop > baselineY) {
                            // Below the baseline: this mirrors the case above, using the key's
                            // lowest top and cutting away the part below this bar's own top.
                            roundRect.setRoundRect(x, baselineY - r, w, (bottom - baselineY) + r, r2, r2);
                            clip = new Area(roundRect);
                            clip.subtract(fullShape);
                            if (barTop < bottom) {
                                rect.setRect(x, barTop, w, bottom - barTop);
                                clip.subtract(new Area(rect));
                            }
                        }
                        // Each new clip is removed from every earlier bar of the key. Example:
                        // baseline 200, tops 100 then 150; the first clip covers 100 to 200, and
                        // after the second clip (150 to 200) is removed it keeps 100 to 150. An
                        // earlier bar left empty gets a null clip and is not painted.
                        for (int k = 0; k < i; k++) {
                            Area other = items.get(k).getClipArea();
                            if (other != null) {
                                other.subtract(clip);
                                if (other.isEmpty()) {
                                    items.get(k).setClipArea((Area) null);
                                }
                            }
                        }
                        item.setClipArea(clip);
                    }
                }
            }
        }
    }

    @Override
    public void drawSeries(List<DataSeries> series, Graphics2D g2, ChartContext context) {
        // The baseline is the screen y of value zero, and layout must run first because the loop
        // reads the clip areas it builds.
        layoutBars(series, g2, context, context.toScreenY(new Double(0D)));
        drawLabels(context);
        Object state = LafUtil.saveState(g2);
        for (Iterator keyIterator = itemsByKey.keySet().iterator(); keyIterator.hasNext();) {
            Object key = keyIterator.next();
            List<BarGeometry> items = itemsByKey.get(key);
            int i = items.size();
            for (int j = 0; j < i; j++) {
                BarGeometry item = items.get(j);
                if (item.getClipArea() != null) {
                    Paint p = g2.getPaint();
                    // Compared with ==, so only the Boolean.TRUE instance turns this on; another
                    // Boolean holding true would not.
                    if (this.context.getProperty(PROPERTY_KEYS[0]) == Boolean.TRUE) {
                        GradientUtil.paintShapeGradient(this.context.getPanel(), g2, new Color[] {
                            item.getFillColor(), item.getStrokeColor()
                        }, item.getClipArea());
                        if (AbstractChartRenderer.skipFlag) {
                            g2.setColor(item.getFillColor());
                            g2.fill(item.getClipArea());
                        }
                    } else {
                        g2.setColor(item.getFillColor());
                        g2.fill(item.getClipArea());
                    }
                    // The outline is drawn over the fill before the saved paint is put back.
                    drawOutline(g2, item.getClipArea());
                    g2.setPaint(p);
                    // Tooltip areas are added only while the renderer is enabled; without the
                    // second property, tip stays null.
                    if (getEnabled()) {
                        String tip = null;
                        if (this.context.getProperty(PROPERTY_KEYS[1]) == Boolean.TRUE) {
                            tip = item.getSeries().getDescription();
                        }
                        context.addToolTipArea(item.getClipArea(),
                                TooltipFactory.createTooltip(item.getPoint(), item.isHorizontal(), tip));
                    }
                }
            }
        }
        LafUtil.restoreState(g2, state);
        // Called after the graphics state is restored, so the series drawn here come after the
        // bars.
        drawAllSeries(series, g2);
    }

    /**
     * Hook that draws no outline here; ClusteredBarRenderer overrides it.
     */
    protected void drawOutline(Graphics2D g2, Area clip) {
    }

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        Image ret = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = ret.getGraphics();
        g.setColor(series.getPrimaryColor());
        // The band is half the icon height and centred; for a 12-pixel-high icon, h = 6 and the
        // band covers y 3 to 9.
        int h = size.height / 2;
        g.fillRect(0, (size.height / 2) - h / 2, size.width, h);
        g.dispose();
        return ret;
    }
}

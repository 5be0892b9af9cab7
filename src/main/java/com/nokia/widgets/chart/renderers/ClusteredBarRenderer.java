/*
 * Draws each key's bars side by side instead of stacked, reusing StackedBarRenderer2's layout and
 * painting and replacing only how clip areas are built, the width cap, the outline and the legend
 * icon. The parent's layoutBars groups bar geometry by key and then calls placeBars. Here
 * placeBars splits the key's slot evenly among its bars and gives each bar a rounded shape that
 * ends flat at the baseline. drawOutline strokes those shapes in a color read from the chart
 * context, and createLegendIcon draws a thinner band than the parent does.
 */
package com.nokia.widgets.chart.renderers;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.BarGeometry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.List;

public class ClusteredBarRenderer extends StackedBarRenderer2 {
    /**
     * Property key that drawOutline looks up in the chart context; decode builds its text once,
     * when the class loads.
     */
    private static final String COLOR_KEY = decode("\002\003sH\023O\011sHI\016\036fV\016\017\016");
    // chart.bar.outline

    // Recovers an obfuscated string constant.
    private static String decode(String encoded) {
        // Each char is XORed with a mask picked by its position modulo five, so the same five
        // masks repeat every five characters; the result is interned so equal keys share one
        // String instance.
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 97;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 58;
                    break;
                default:
                    mask = 103;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public ClusteredBarRenderer() {
    }

    @Override
    public void init(Chart chart) {
        super.init(chart);
        // Runs after super.init, which sets markerSize to 4, so this renderer ends up with 2.
        markerSize = 2;
    }

    // Places the bars of each key side by side, each with its own rounded clip area.
    @Override
    protected void placeBars(double baselineY) {
        // Both shape objects are reused for every key and bar; an Area takes its geometry when it
        // is built, so the later setRect calls do not change areas already made.
        Rectangle2D.Double rect = new Rectangle2D.Double();
        RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double();
        for (Iterator iterator = itemsByKey.keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            List<BarGeometry> items = itemsByKey.get(key);
            int c = items.size();
            if (c > 0) {
                // The slot position and width for the whole key come from its first bar only.
                BarGeometry item = items.get(0);
                double x = item.getBarX();
                double w = item.getBarWidth();
                double r = com.nokia.widgets.chart.impl.BarGeometry.barWidthFor(w);
                // nullShape is a strip of height r just below the baseline and fullShape the same
                // strip just above it; subtracting one of them squares off the rounded end that
                // touches the baseline.
                rect.setRect(x, baselineY, w, r);
                Area nullShape = new Area(rect);
                rect.setRect(x, baselineY - r, w, r);
                Area fullShape = new Area(rect);
                // Example: a slot 90 wide holding 3 bars gives sw = 30, so the bars start at x,
                // x+30 and x+60, and each is 29 wide, leaving a 1-pixel gap between neighbours.
                double sw = w / (double) c;
                double sr = com.nokia.widgets.chart.impl.BarGeometry.barWidthFor(sw);
                double sr2 = sr * 2D;
                for (int i = 0; i < c; i++) {
                    BarGeometry bar = items.get(i);
                    double barTop = bar.getBarTop();
                    // A bar whose top lies on the baseline keeps no clip area and is not painted,
                    // but x still advances past its slot.
                    if (barTop != baselineY) {
                        Area clipShape = null;
                        double barWidth = sw - 1.0D;
                        if (barTop < baselineY) {
                            // Top above the baseline: the rounded rect runs from barTop to sr
                            // below the baseline, and removing nullShape leaves rounded top
                            // corners and a flat bottom.
                            roundRect.setRoundRect(x, barTop, barWidth, (baselineY - barTop) + sr, sr2, sr2);
                            clipShape = new Area(roundRect);
                            clipShape.subtract(nullShape);
                        } else if (barTop > baselineY) {
                            // Top below the baseline: the rounded rect starts sr above the
                            // baseline, and removing fullShape leaves a flat top and rounded
                            // bottom corners.
                            roundRect.setRoundRect(x, baselineY - sr, barWidth, (barTop - baselineY) + sr, sr2, sr2);
                            clipShape = new Area(roundRect);
                            clipShape.subtract(fullShape);
                        }
                        bar.setClipArea(clipShape);
                    }
                    x += sw;
                }
            }
        }
    }

    @Override
    protected double clampWidth(double x) {
        // Caps the width at 120 and passes smaller values through, so 150 becomes 120 and 80 stays
        // 80.
        return x > 120D ? 120D : x;
    }

    @Override
    protected void drawOutline(Graphics2D g2, Area clip) {
        // When the context holds no Color under this key, no outline is drawn.
        Color c = (Color) context.getProperty(COLOR_KEY);
        if (c != null) {
            g2.setColor(c);
            Object state = LafUtil.saveState(g2);
            g2.draw(clip);
            LafUtil.restoreState(g2, state);
        }
    }

    @Override
    public void drawSeries(List<DataSeries> series, Graphics2D g2, ChartContext context) {
        // Delegates unchanged; the parent's layout calls this class's placeBars, and its painting
        // calls this class's drawOutline.
        super.drawSeries(series, g2, context);
    }

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        Image ret = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = ret.getGraphics();
        g.setColor(series.getPrimaryColor());
        // The band is a third of the icon height and centred; for a 12-pixel-high icon, h = 4 and
        // the band covers y 4 to 8.
        int h = size.height / 3;
        g.fillRect(0, (size.height / 2) - h / 2, size.width, h);
        g.dispose();
        return ret;
    }
}

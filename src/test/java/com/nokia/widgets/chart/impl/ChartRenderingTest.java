/*
 * Renders charts to images and checks the pixels each renderer draws. Most tests build a chart
 * with ChartTestSupport and render it to a BufferedImage. They then sample colours at the screen
 * point that at maps from an x and a y value, with pixel offsets to step beside markers or bar
 * edges; count tallies the pixels of one colour in an image or strip. The cases cover point charts
 * with limit lines, stacked, overlapping and clustered bars, weighted colour ranges, per-series
 * renderers of DataSeries2, hover highlighting and a chart that was never shown.
 */
package com.nokia.widgets.chart.impl;

import static com.nokia.widgets.chart.impl.ChartTestSupport.BLUE;
import static com.nokia.widgets.chart.impl.ChartTestSupport.RED;
import static com.nokia.widgets.chart.impl.ChartTestSupport.at;
import static com.nokia.widgets.chart.impl.ChartTestSupport.chart;
import static com.nokia.widgets.chart.impl.ChartTestSupport.count;
import static com.nokia.widgets.chart.impl.ChartTestSupport.find;
import static com.nokia.widgets.chart.impl.ChartTestSupport.pixel;
import static com.nokia.widgets.chart.impl.ChartTestSupport.plot;
import static com.nokia.widgets.chart.impl.ChartTestSupport.render;
import static com.nokia.widgets.chart.impl.ChartTestSupport.series;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.DataSeries2;
import com.nokia.widgets.chart.data.DataSet;
import com.nokia.widgets.chart.renderers.ClusteredBarRenderer;
import com.nokia.widgets.chart.renderers.ColorRangeRenderer;
import com.nokia.widgets.chart.renderers.LineAreaRenderer;
import com.nokia.widgets.chart.renderers.NoOpRenderer;
import com.nokia.widgets.chart.renderers.PointRenderer;
import com.nokia.widgets.chart.renderers.StackedBarRenderer;
import com.nokia.widgets.chart.renderers.StackedBarRenderer2;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class ChartRenderingTest {
    @Rule
    public final TestRule edt = ChartTestSupport.onEdt();

    private static DataSet twoSeries(double[] a, double[] b) {
        return new DataSet(new DataSeries[] { series("North", RED, a), series("South", BLUE, b) });
    }

    @Test
    public void pointChartShowsTitleAxisLabelsLegendColouredMarkersAndLimitLine() {
        // North gets a single value of 4.5, drawn as a dashed line in its colour; Feb 5.0 is a
        // North marker and Mar 4.0 a South marker.
        DataSet data = twoSeries(new double[] { 1, 5, 3 }, new double[] { 2, 2, 4 });
        data.getSeries().get(0).setValues(4.5);
        ModelProvider chart = chart(new PointRenderer(), data);
        BufferedImage img = render(chart);

        List<String> texts = find(chart, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sales", "Month", "Units")));
        assertEquals(2, find(chart, LegendItem.class).size());
        assertEquals(RED, pixel(img, at(chart, "Feb", 5.0), 0, 0));
        assertEquals(BLUE, pixel(img, at(chart, "Mar", 4.0), 0, 0));
        // the dashed line at the series' value
        assertTrue(count(img.getSubimage(0, at(chart, "Jan", 4.5).y - 1, img.getWidth(), 2), RED) > 100);
    }

    @Test
    public void aSingleLimitIsDrawnAfterASeriesWithOneLimitPerPoint() {
        DataSet data = twoSeries(new double[] { 1, 5, 3 }, new double[] { 2, 2, 4 });
        // North has one limit per point and South a single limit of 3.5; the blue strip at 3.5
        // shows the single limit is still drawn after the per-point one.
        data.getSeries().get(0).setValues(new Object[] { 1.5, 1.5, 1.5 });
        data.getSeries().get(1).setValues(3.5);
        ModelProvider chart = chart(new PointRenderer(), data);
        BufferedImage img = render(chart);

        assertTrue(count(img.getSubimage(0, at(chart, "Jan", 3.5).y - 1, img.getWidth(), 2), BLUE) > 100);
    }

    @Test
    public void aPointAfterABreakLeavesNoTraceAtTheBreak() {
        DataSeries north = series("North", RED, 2, ChartDefaults.ZERO, 3, 4);
        north.setRevision(2);
        ModelProvider chart = chart(new PointRenderer(), new DataSet(north));
        chart.setProperty("chart.marker.background", Color.GREEN);
        // Fixing the y range at 0..5 keeps the sampled positions independent of the data.
        chart.getAxis(0).setMin(0.0);
        chart.getAxis(0).setMax(5.0);
        BufferedImage img = render(chart);

        // the triangle markers are edged in green
        assertTrue(count(img, Color.GREEN) > 0);
        // An 11 px column centred on Feb's x must hold no green edge, so nothing is drawn for the
        // value at the break.
        assertEquals(0, count(img.getSubimage(at(chart, "Feb", 1.0).x - 5, 0, 11, img.getHeight()), Color.GREEN));
    }

    @Test
    public void lineAreaStacksTheSeriesAndSetsTheRange() {
        ModelProvider chart = chart(new LineAreaRenderer(), twoSeries(new double[] { 2, 2, 2 }, new double[] { 3, 3, 3 }));
        BufferedImage img = render(chart);

        // Stacked, each month reaches 2 + 3 = 5, so the y maximum is 5; below 2 is red, between 2
        // and 5 is blue, and 3 px above 5 is background.
        assertEquals(5.0, ((Number) chart.getAxis(0).getMax()).doubleValue(), 0.0);
        assertEquals(RED, pixel(img, at(chart, "Feb", 1.0), 0, 0));
        assertEquals(BLUE, pixel(img, at(chart, "Feb", 4.0), 0, 0));
        assertEquals(Color.WHITE, pixel(img, at(chart, "Feb", 5.0), 0, -3));
    }

    @Test
    public void stackedBarsAreAsHighAsTheRunningSums() {
        ModelProvider chart = chart(new StackedBarRenderer(), twoSeries(new double[] { 2, 1 }, new double[] { 4, 1 }));
        BufferedImage img = render(chart);

        // Jan stacks 2 then 4, so it is red up to 2, blue from 2 to 6 and white just above 6; Feb
        // stacks 1 and 1, so 1.5 lies in the blue part.
        assertEquals(RED, pixel(img, at(chart, "Jan", 1.0), 0, 0));
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 5.0), 0, 0));
        assertEquals(Color.WHITE, pixel(img, at(chart, "Jan", 6.0), 0, -3));
        assertEquals(BLUE, pixel(img, at(chart, "Feb", 1.5), 0, 0));
    }

    @Test
    public void overlappingBarsStartAtTheBaseline() {
        ModelProvider chart = chart(new StackedBarRenderer2(), twoSeries(new double[] { 5, 1 }, new double[] { 3, 1 }));
        BufferedImage img = render(chart);

        // Both bars start at 0, so at 2.0 Jan's North (5) and South (3) overlap and blue, the
        // later series, is seen; at 4.0 only North reaches.
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 2.0), 0, 0));
        assertEquals(RED, pixel(img, at(chart, "Jan", 4.0), 0, 0));
    }

    @Test
    public void clusteredBarsStandSideBySide() {
        ModelProvider chart = chart(new ClusteredBarRenderer(), twoSeries(new double[] { 5, 1 }, new double[] { 3, 1 }));
        BufferedImage img = render(chart);
        // With two x values each slot is half the plot width. The test takes the bars to fill 70%
        // of the slot, so a quarter of that is the offset from the slot centre to the middle of
        // each bar; a 400 px width gives slot 200 and quarter 35.
        int slot = plot(chart).getPlotArea().width / 2;
        int quarter = (int) (slot * 0.7 / 4);

        assertEquals(RED, pixel(img, at(chart, "Jan", 2.0), -quarter, 0));
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 2.0), quarter, 0));
        // At 4.25 only North (5) reaches; South (3) stops below, so its side is white.
        assertEquals(RED, pixel(img, at(chart, "Jan", 4.25), -quarter, 0));
        assertEquals(Color.WHITE, pixel(img, at(chart, "Jan", 4.25), quarter, 0));
    }

    /** A strip of four points in "Jan", weighted 1, 1, 9 and 9. */
    private static DataSeries weightStrip() {
        DataSeries strip = new DataSeries("Load");
        // Grey is neither test colour, so a sampled BLUE or RED comes from the weight colouring.
        strip.setPrimaryColor(Color.GRAY);
        for (int i = 1; i <= 4; i++) {
            strip.addPoint(new DataRecord("Jan", (double) i, i < 3 ? 1.0 : 9.0));
        }
        return strip;
    }

    @Test
    public void colourRangeStripsTakeTheColourOfTheirWeight() {
        DataSeries strip = weightStrip();
        ColorRangeRenderer renderer = new ColorRangeRenderer();
        // the weights 1..9 split into [1, 5] and [5, 9]
        renderer.setColors(Arrays.asList(BLUE, RED));
        ModelProvider chart = chart(renderer, new DataSet(strip));
        BufferedImage img = render(chart);

        // Sampled 4 px right of and 1 px below each point, inside its strip: weight 1 falls in the
        // lower band and weight 9 in the upper.
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 1.0), 4, 1));
        assertEquals(RED, pixel(img, at(chart, "Jan", 3.0), 4, 1));
        assertEquals(RED, pixel(img, at(chart, "Jan", 4.0), 4, 1));
    }

    @Test
    public void colourRangeStripsSplitTheWeightsShownNowAfterAPointIsAdded() {
        DataSeries strip = weightStrip();
        ColorRangeRenderer renderer = new ColorRangeRenderer();
        renderer.setColors(Arrays.asList(BLUE, RED));
        ModelProvider chart = chart(renderer, new DataSet(strip));
        render(chart);
        // the weights 1..25 split into [1, 13] and [13, 25]
        strip.addPoint(new DataRecord("Jan", 5.0, 25.0));
        BufferedImage img = render(chart);

        // With the new weight 25 the bands are recomputed, so weight 9 at y 3 now falls in the
        // lower, blue band.
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 3.0), 4, 1));
        assertEquals(RED, pixel(img, at(chart, "Jan", 5.0), 4, 1));
    }

    @Test
    public void colourRangeStripsTakeTheColourOfTheirWholeNumberWeight() {
        DataSeries strip = new DataSeries("Load");
        strip.setPrimaryColor(Color.GRAY);
        for (long i = 1; i <= 4; i++) {
            // The same strip with long x, y and weights, which must be coloured the same way as
            // doubles.
            strip.addPoint(new DataRecord(1L, i, i < 3 ? 1L : 9L));
        }
        ColorRangeRenderer renderer = new ColorRangeRenderer();
        renderer.setColors(Arrays.asList(BLUE, RED));
        ModelProvider chart = chart(renderer, new DataSet(strip));
        BufferedImage img = render(chart);

        assertEquals(BLUE, pixel(img, at(chart, 1L, 1L), 4, 1));
        assertEquals(RED, pixel(img, at(chart, 1L, 3L), 4, 1));
    }

    @Test
    public void noOpSeriesShowInTheLegendOnlyUnlessACustomRendererDrawsThem() {
        ModelProvider chart = chart(new NoOpRenderer(), twoSeries(new double[] { 1, 5 }, new double[] { 2, 2 }));
        BufferedImage img = render(chart);

        // NoOpRenderer still lists both series in the legend but draws no red at all.
        assertEquals(2, find(chart, LegendItem.class).size());
        assertEquals(0, count(img, RED));

        // the chart's custom renderer draws all series
        chart.setCustomRenderer(new PointRenderer());
        assertEquals(RED, pixel(render(chart), at(chart, "Feb", 5.0), 0, 0));
    }

    @Test
    public void eachDataSeries2IsDrawnByItsOwnRendererWithTooltips() {
        DataSeries2 bars = DataSeries2.fromListsWithColor("Orders", BLUE, Arrays.asList("Jan", "Feb"), Arrays.asList(4.0, 2.0));
        DataSeries2 line = DataSeries2.fromListsWithColor("Target", RED, Arrays.asList("Jan", "Feb"), Arrays.asList(5.0, 3.0));
        line.setAxis(new PointRenderer());
        DataSet data = new DataSet(bars);
        ModelProvider chart = chart(new NoOpRenderer(), data);
        // shown through the chart's renderer, the series was linked to it
        bars.setAxis(new StackedBarRenderer2());
        // Sets the data set again after bars got its own renderer; line is added afterwards
        // through the live data set, with its PointRenderer.
        chart.setDataSet(data, true, true);
        data.addSeries(line);
        BufferedImage img = render(chart);

        // Jan's bar of 4 covers y 2.0 in blue and Target's Feb point at 3.0 is red; the tooltips
        // give x and the full y, not the sampled height.
        assertEquals(BLUE, pixel(img, at(chart, "Jan", 2.0), 0, 0));
        assertEquals(RED, pixel(img, at(chart, "Feb", 3.0), 0, 0));
        GraphPanel plot = plot(chart);
        assertEquals("Jan: 4.0", plot.getToolTipText(move(plot, "Jan", 2.0)));
        assertEquals("Feb: 3.0", plot.getToolTipText(move(plot, "Feb", 3.0)));
    }

    private static MouseEvent move(GraphPanel plot, Object x, Object y) {
        // A plain MOUSE_MOVED event at the screen point of the given x and y, used for tooltips
        // and hovering.
        return new MouseEvent(plot, MouseEvent.MOUSE_MOVED, 0, 0, (int) plot.toScreenX(x), (int) plot.toScreenY(y), 0, false);
    }

    @Test
    public void movingTheMouseOverAPointHighlightsIt() {
        ModelProvider chart = chart(new PointRenderer(), twoSeries(new double[] { 1, 5 }, new double[] { 2, 2 }));
        Point p = at(chart, "Feb", 5.0);
        // 6 px above the marker centre is background until the mouse moves over it.
        assertEquals(Color.WHITE, pixel(render(chart), p, 0, -6));
        GraphPanel plot = plot(chart);
        plot.dispatchEvent(move(plot, "Feb", 5.0));

        // the hover ring (13 px) is drawn around the marker in the series colour
        Color ring = pixel(render(chart), p, 0, -6);
        // The colour is checked loosely, as mostly red with little green, since the ring edge may
        // be blended with the background.
        assertTrue(ring.toString(), ring.getRed() > 180 && ring.getGreen() < 150);
    }

    @Test
    public void linesAreDrawnWhenNoMarkerSizeIsSet() {
        ModelProvider chart = chart(new PointRenderer(), twoSeries(new double[] { 1, 5 }, new double[] { 2, 2 }));
        // With the marker size cleared the renderer must draw lines, so South's blue appears over
        // more than 100 pixels.
        chart.setProperty("chart.marker.size", null);

        assertTrue(count(render(chart), BLUE) > 100);
    }

    @Test
    public void aChartThatWasNeverShownRendersAtItsPreferredSize() {
        ModelProvider chart = new ModelProvider("Sales", new AxisModel(), new AxisModel(), null);
        DataSet data = twoSeries(new double[] { 1, 5 }, new double[] { 2, 2 });
        // Built directly, without ChartTestSupport, and never laid out in a window. renderToImage
        // must still size the chart and its legend, so the red bars cover over 1000 pixels and the
        // first legend item has a width.
        chart.setDataSet(data, true, new StackedBarRenderer(), true);
        chart.updateAxes(data);
        BufferedImage img = (BufferedImage) chart.renderToImage();

        assertTrue(count(img, RED) > 1000);
        assertTrue(find(chart, LegendItem.class).get(0).getWidth() > 0);
    }
}

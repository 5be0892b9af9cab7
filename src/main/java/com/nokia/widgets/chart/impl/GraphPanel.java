/*
 * Draws one chart plot and serves as the ChartContext that its renderers draw through. Values
 * become pixels by placing them between an axis model's limits, or at the middle of their slot for
 * category values, inside a plot rectangle. The left and bottom margins of that rectangle come
 * from the tick label widths. Each paint clears the tooltip and label registries, prepares every
 * renderer group, lays out the plot, draws the axes, renderers and custom renderer, and finally
 * draws the label bands. The tooltip lookup reads whatever the last paint registered.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.widgets.chart.Axis2;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.data.DataSeries;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.text.InternationalFormatter;

/**
 * The plot of a chart. It draws the grid and the ticks of the axes, groups the series by their renderer
 * and lets each renderer prepare, draw its series and draw its lines; then it draws the chart's custom
 * renderer. Tooltip areas and range labels that the renderers register are kept until the next paint.
 */
public class GraphPanel extends JPanel implements ChartContext {
    private static final String PLOT_BACKGROUND = "chart.plot.background";
    private static final String GRID_COLOR = "chart.grid.color";
    private static final String GRID_VISIBLE = "chart.grid.visible";
    private static final String AXIS_COLOR = "chart.axis.color";
    private static final String TICK_FONT = "chart.tick.font";
    private static final String TICK_COLOR = "chart.tick.color";
    private static final String TICK_VISIBLE = "chart.tick.visible";
    private static final String TICK_LENGTH = "chart.tick.length";
    private static final String PLOT_BORDER = "chart.plot.border";
    /**
     * Pixel gap between the plot, the tick labels and the panel edges.
     */
    private static final int GAP = 6;

    private final ModelProvider chart;
    private AxisModel xAxisModel;
    private AxisModel yLeftAxisModel;
    private AxisModel yRightAxisModel;
    private boolean graphPaintingEnabled = true;
    /**
     * This list and toolTipTexts are parallel: entry i of each forms one area, and addToolTipArea
     * appends to both together.
     */
    private final List<Shape> toolTipShapes = new ArrayList<Shape>();
    private final List<String> toolTipTexts = new ArrayList<String>();
    /**
     * Each entry is {start, end, text} as given to drawLabel.
     */
    private final List<Object[]> labels = new ArrayList<Object[]>();
    /**
     * Cached plot rectangle; plotWidth and plotHeight hold the panel size it was computed for.
     */
    private Rectangle plot;
    private int plotWidth;
    private int plotHeight;
    /**
     * The custom renderer that init was last called on, so init runs once per new renderer;
     * clear() resets it so the next paint calls init again.
     */
    private Axis2 initializedCustom;

    public GraphPanel(ModelProvider chart, AxisModel xAxisModel, AxisModel yLeftAxisModel, AxisModel yRightAxisModel) {
        this.chart = chart;
        this.xAxisModel = xAxisModel;
        this.yLeftAxisModel = yLeftAxisModel;
        this.yRightAxisModel = yRightAxisModel;
        setOpaque(true);
        setPreferredSize(new Dimension(400, 250));
        updateColors();
        // Registration makes Swing ask getToolTipText while the mouse hovers over the panel.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    public void setXAxisModel(AxisModel model) {
        this.xAxisModel = model;
        repaint();
    }

    public void setYLeftAxisModel(AxisModel model) {
        this.yLeftAxisModel = model;
        repaint();
    }

    public void setYRightAxisModel(AxisModel model) {
        this.yRightAxisModel = model;
        repaint();
    }

    /**
     * When false, paintComponent skips prepare and stops right after the axes.
     */
    public void setGraphPaintingEnabled(boolean enabled) {
        this.graphPaintingEnabled = enabled;
    }

    /** Forgets the tooltip areas and labels of the last paint. */
    public void reset() {
        toolTipShapes.clear();
        toolTipTexts.clear();
        labels.clear();
        repaint();
    }

    /** Forgets all that was drawn. */
    public void clear() {
        reset();
        initializedCustom = null;
    }

    /** Takes the plot background from the chart's properties. */
    public void updateColors() {
        Color bg = (Color) chart.getChartProperty(PLOT_BACKGROUND);
        setBackground(bg != null ? bg : Color.WHITE);
    }

    /** Maps a value on the y axis (onYAxis true) or on the x axis. */
    public double mapValue(Object value, boolean onYAxis) {
        return onYAxis ? toScreenY(value) : toScreenX(value);
    }

    @Override
    public double toScreenX(Object value) {
        Rectangle r = getPlotArea();
        // For example, with a plot at x 40 and 300 wide, a fraction of 0.25 gives 115.
        return r.x + fraction(xAxisModel, value) * r.width;
    }

    @Override
    public double toScreenY(Object value) {
        Rectangle r = getPlotArea();
        // Screen y grows downward, so the fraction is measured up from the bottom edge, always
        // against the left y axis model.
        return r.y + r.height - fraction(yLeftAxisModel, value) * r.height;
    }

    @Override
    public Rectangle getPlotArea() {
        // The cached plot is computed again when there is none yet or when the panel size has
        // changed.
        if (plot == null || plotWidth != getWidth() || plotHeight != getHeight()) {
            plot = computePlotArea();
        }
        // A copy is returned, so callers that change it leave the cache intact.
        return new Rectangle(plot);
    }

    @Override
    public void drawLabel(Object start, Object end, String text) {
        labels.add(new Object[] { start, end, text });
    }

    @Override
    public void addToolTipArea(Shape shape, String text) {
        toolTipShapes.add(shape);
        toolTipTexts.add(text);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // The search runs from last to first, so where areas overlap, the one registered later
        // wins.
        for (int i = toolTipShapes.size() - 1; i >= 0; i--) {
            if (toolTipShapes.get(i).contains(event.getPoint())) {
                return toolTipTexts.get(i);
            }
        }
        return null;
    }

    // Position of a value between the axis minimum (0) and maximum (1); category values sit in the
    // middle of their slots.
    private static double fraction(AxisModel axis, Object value) {
        // A null axis or value maps to 0, which is the left edge or the bottom.
        if (axis == null || value == null) {
            return 0;
        }
        List values = axis.getValues();
        if (values != null && !values.isEmpty()) {
            int index = values.indexOf(value);
            if (index >= 0) {
                // For example, the value at index 2 of four categories sits at 2.5 / 4 = 0.625.
                return (index + 0.5) / values.size();
            }
        }
        double v = toDouble(value);
        // The limits default to 0 and 1 when they are not numbers. If the max is not a number but
        // values exist, the first and last values give the range instead.
        double min = axis.getMin() instanceof Number ? ((Number) axis.getMin()).doubleValue() : 0;
        double max = axis.getMax() instanceof Number ? ((Number) axis.getMax()).doubleValue() : 1;
        if (values != null && !values.isEmpty() && !(axis.getMax() instanceof Number)) {
            min = toDouble(values.get(0));
            max = toDouble(values.get(values.size() - 1));
        }
        double span = max - min;
        // A zero span puts every value at the middle.
        return span == 0 ? 0.5 : (v - min) / span;
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        // A value that is neither a Number nor a Date maps as 0.
        return 0;
    }

    private Rectangle computePlotArea() {
        FontMetrics fm = getFontMetrics(tickFont());
        plotWidth = getWidth();
        plotHeight = getHeight();
        // The left margin fits the widest left tick label between two gaps, and the bottom margin
        // fits one line of tick text. For example, at 400 wide with 30-pixel labels and no right
        // axis: left = 42 and width = 400 - 42 - 6 = 352.
        int left = GAP + maxLabelWidth(yLeftAxisModel, fm) + GAP;
        int bottom = GAP + fm.getHeight() + GAP;
        // Width and height are kept at least 1, so the plot never becomes empty on a tiny panel.
        int width = Math.max(1, getWidth() - left - GAP - rightMargin());
        int height = Math.max(1, getHeight() - bottom - GAP);
        return new Rectangle(left, GAP, width, height);
    }

    private int rightMargin() {
        // Without a right axis, no room is kept for its labels.
        return yRightAxisModel == null ? 0 : maxLabelWidth(yRightAxisModel, getFontMetrics(tickFont())) + GAP;
    }

    private int maxLabelWidth(AxisModel axis, FontMetrics fm) {
        int w = 0;
        for (Object[] tick : ticks(axis)) {
            w = Math.max(w, fm.stringWidth((String) tick[1]));
        }
        return w;
    }

    // The ticks of an axis: {value, text}.
    private static List<Object[]> ticks(AxisModel axis) {
        List<Object[]> out = new ArrayList<Object[]>();
        if (axis == null) {
            return out;
        }
        List values = axis.getValues();
        // A category axis gets one tick per value and ignores min and max; an empty value list
        // gives no ticks.
        if (values != null) {
            for (Object v : values) {
                out.add(new Object[] { v, format(axis, v) });
            }
            return out;
        }
        // A range that is not numeric gives no ticks.
        if (!(axis.getMin() instanceof Number) || !(axis.getMax() instanceof Number)) {
            return out;
        }
        double min = ((Number) axis.getMin()).doubleValue();
        double max = ((Number) axis.getMax()).doubleValue();
        // The ticks are evenly spaced, with at least 2. For example, min 0, max 50 and count 6
        // give 0, 10, 20, 30, 40 and 50.
        int count = Math.max(2, axis.getTickCount());
        for (int i = 0; i < count; i++) {
            Double v = Double.valueOf(min + (max - min) * i / (count - 1));
            out.add(new Object[] { v, format(axis, v) });
        }
        return out;
    }

    private static String format(AxisModel axis, Object value) {
        InternationalFormatter formatter = axis.getFormatter();
        if (formatter != null) {
            try {
                return formatter.valueToString(value);
            } catch (ParseException e) {
                // falls back to the plain text
            }
        }
        // Used when there is no formatter or it fails.
        return String.valueOf(value);
    }

    private Font tickFont() {
        Font f = (Font) chart.getChartProperty(TICK_FONT);
        return f != null ? f : getFont();
    }

    private Color property(String key, Color fallback) {
        Object c = chart.getChartProperty(key);
        // A property that is not a Color falls back, just like a missing one.
        return c instanceof Color ? (Color) c : fallback;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The registries are emptied so the renderers register again on this paint; otherwise
        // areas from an earlier paint would still answer tooltips.
        toolTipShapes.clear();
        toolTipTexts.clear();
        labels.clear();
        Graphics2D g2 = (Graphics2D) g;

        // group the enabled series by their renderer
        Map<Axis2, List<DataSeries>> groups = new LinkedHashMap<Axis2, List<DataSeries>>();
        for (SeriesView model : chart.getGraphModels()) {
            if (model.isEnabled() && model.getAxis() != null && model.getSeries().getPointCount() > 0) {
                List<DataSeries> list = groups.get(model.getAxis());
                if (list == null) {
                    list = new ArrayList<DataSeries>();
                    groups.put(model.getAxis(), list);
                }
                list.add(model.getSeries());
            }
        }
        Axis2 custom = chart.getCustomRenderer();
        // Every group is prepared before the plot area is computed and the axes are painted.
        if (graphPaintingEnabled) {
            for (Map.Entry<Axis2, List<DataSeries>> e : groups.entrySet()) {
                e.getKey().prepare(e.getValue());
            }
        }
        // The margins depend on tick label widths, which can change without a resize, so the
        // cached plot is refreshed on every paint.
        plot = computePlotArea();
        paintAxes(g2);
        if (!graphPaintingEnabled) {
            return;
        }
        for (Map.Entry<Axis2, List<DataSeries>> e : groups.entrySet()) {
            // Each renderer gets its own Graphics copy, disposed afterwards, so changes to its
            // colour, stroke or clip do not carry over to the next group or to the labels.
            Graphics2D rg = (Graphics2D) g2.create();
            e.getKey().drawSeries(e.getValue(), rg, this);
            e.getKey().drawLines(e.getValue(), rg, this);
            rg.dispose();
        }
        if (custom != null) {
            // init runs only when the custom renderer differs from the last one it ran on.
            if (custom != initializedCustom) {
                custom.init(chart);
                initializedCustom = custom;
            }
            // The custom renderer receives the series of all groups together, and only if there is
            // at least one.
            List<DataSeries> all = new ArrayList<DataSeries>();
            for (List<DataSeries> list : groups.values()) {
                all.addAll(list);
            }
            if (!all.isEmpty()) {
                Graphics2D rg = (Graphics2D) g2.create();
                custom.prepare(all);
                custom.drawSeries(all, rg, this);
                custom.drawLines(all, rg, this);
                rg.dispose();
            }
        }
        // The labels are drawn last, so their bands lie over the series.
        paintLabels(g2);
    }

    private void paintAxes(Graphics2D g2) {
        Rectangle r = plot;
        Color gridColor = property(GRID_COLOR, Color.LIGHT_GRAY);
        Color axisColor = property(AXIS_COLOR, Color.GRAY);
        Color tickColor = property(TICK_COLOR, Color.DARK_GRAY);
        // A missing property counts as on; only Boolean.FALSE turns the grid or tick labels off.
        boolean grid = !Boolean.FALSE.equals(chart.getChartProperty(GRID_VISIBLE));
        boolean tickLabels = !Boolean.FALSE.equals(chart.getChartProperty(TICK_VISIBLE));
        Object len = chart.getChartProperty(TICK_LENGTH);
        // A tick length that is not an Integer falls back to 4 pixels.
        int tickLength = len instanceof Integer ? ((Integer) len).intValue() : 4;
        g2.setFont(tickFont());
        FontMetrics fm = g2.getFontMetrics();

        for (Object[] tick : ticks(yLeftAxisModel)) {
            int y = (int) Math.round(toScreenY(tick[0]));
            if (grid) {
                g2.setColor(gridColor);
                g2.drawLine(r.x, y, r.x + r.width, y);
            }
            g2.setColor(axisColor);
            g2.drawLine(r.x - tickLength, y, r.x, y);
            if (tickLabels) {
                g2.setColor(tickColor);
                String s = (String) tick[1];
                // The label is right-aligned one gap left of the plot and roughly centred on the
                // tick by half the ascent.
                g2.drawString(s, r.x - GAP - fm.stringWidth(s), y + fm.getAscent() / 2);
            }
        }
        if (yRightAxisModel != null) {
            for (Object[] tick : ticks(yRightAxisModel)) {
                // Right-axis ticks are mapped with that axis's own model, because toScreenY always
                // uses the left one.
                int y = (int) Math.round(r.y + r.height - fraction(yRightAxisModel, tick[0]) * r.height);
                g2.setColor(axisColor);
                g2.drawLine(r.x + r.width, y, r.x + r.width + tickLength, y);
                if (tickLabels) {
                    g2.setColor(tickColor);
                    g2.drawString((String) tick[1], r.x + r.width + GAP, y + fm.getAscent() / 2);
                }
            }
        }
        List<Object[]> xTicks = ticks(xAxisModel);
        int lastRight = Integer.MIN_VALUE;
        for (Object[] tick : xTicks) {
            int x = (int) Math.round(toScreenX(tick[0]));
            g2.setColor(axisColor);
            g2.drawLine(x, r.y + r.height, x, r.y + r.height + tickLength);
            String s = (String) tick[1];
            int w = fm.stringWidth(s);
            // An x label is drawn only if its left edge clears the previous label's right edge
            // plus a gap, although its tick mark is always drawn. For example, x = 100 and w = 40
            // set lastRight to 126, so the next label at x = 130 (left edge 110) is skipped.
            if (tickLabels && x - w / 2 > lastRight) {
                g2.setColor(tickColor);
                g2.drawString(s, x - w / 2, r.y + r.height + GAP + fm.getAscent());
                lastRight = x + w / 2 + GAP;
            }
        }
        g2.setColor(axisColor);
        // The left and bottom axis lines are always drawn; the full border is drawn only when the
        // property gives a colour.
        g2.drawLine(r.x, r.y, r.x, r.y + r.height);
        g2.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
        Color border = property(PLOT_BORDER, null);
        if (border != null) {
            g2.setColor(border);
            g2.drawRect(r.x, r.y, r.width, r.height);
        }
    }

    private void paintLabels(Graphics2D g2) {
        Rectangle r = plot;
        FontMetrics fm = g2.getFontMetrics();
        for (Object[] label : labels) {
            int x0 = (int) Math.round(toScreenX(label[0]));
            int x1 = (int) Math.round(toScreenX(label[1]));
            g2.setColor(new Color(128, 128, 128, 40));
            // A translucent grey band covers the full plot height between the two x positions; min
            // and abs let start and end come in either order.
            g2.fillRect(Math.min(x0, x1), r.y, Math.abs(x1 - x0), r.height);
            g2.setColor(property(TICK_COLOR, Color.DARK_GRAY));
            // The text sits at the top-left of the band, in the tick colour.
            g2.drawString((String) label[2], Math.min(x0, x1) + 2, r.y + fm.getAscent());
        }
    }
}

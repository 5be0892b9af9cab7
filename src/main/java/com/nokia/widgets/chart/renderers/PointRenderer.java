package com.nokia.widgets.chart.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartDefaults;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.util.DisplayProfile;

/**
 * Renders data series as markers joined by lines, with highlighting of the marker under the mouse.
 */
public class PointRenderer
    extends AbstractChartRenderer
    implements MouseMotionListener, MouseListener
{
    private static final double EPSILON = 1E-5;

    private static final double UNSET_VALUE = -1d;
    private static final double DEFAULT_MARKER_SIZE = 6d;
    private static final int HOVER_MARGIN = 10; // How far outside the visible
    // area (in pixels) that a point is still checked for drawing

    // Option keys, stored encoded
    private static final String[] OPTION_KEYS = {
        decode("9\022\035\0034t\026\031\026%4\036R\034!(\021\031\003n)\023\006\024"), decode("9\022\035\0034t\026\025\037%t\015\025\02542"), decode("9\022\035\0034t\027\035\003+?\010R\002) \037"), decode("9\022\035\0034t\010\025\037't\011\025\013%"), decode("9\022\035\0034t\022\025\026(6\023\033\0314t\030\035\022+=\010\023\004.>"), decode("9\022\035\0034t\022\025\026(6\023\033\0314t\030\035\022+=\010\023\004.>"), decode("9\022\035\0034t\027\035\003+?\010\017_63\011\025\023,?"),
        decode("9\022\035\0034t\027\035\003+?\010\017_$;\010\027\0242"), decode("9\022\035\0034t\027\035\003+?\010\017_2?\012\020\020#?"), decode("9\022\035\0034t\022\023\007%(T\031\037!8\026\031\025"), decode("9\022\035\0034t\027\035\003+?\010\017_2?\012\020\020#?"), decode("9\022\035\0034t\027\035\003+?\010R\023!9\021\033\003//\024\030"), decode("9\022\035\0034t\027\035\003+?\010R\023!9\021\033\003//\024\030")
    };
    // chart.legend.marker.size | chart.line.width | chart.marker.size | chart.ring.size | chart.highlight.background | chart.highlight.background | chart.markers.visible | chart.markers.darker | chart.markers.replace | chart.hover.enabled | chart.markers.replace | chart.marker.background | chart.marker.background

    // Reused between draw calls
    private Line2D.Double segment = new Line2D.Double();
    private Ellipse2D.Double hoverRing = new Ellipse2D.Double();

    private Rectangle lastBounds;
    private Map<DataSeries, List<PointMarker>> seriesMarkers;
    private Stroke stroke;

    /**
     * Public constructor.
     */
    public PointRenderer()
    {
        markerSize = 0;
        seriesMarkers = new HashMap<DataSeries, List<PointMarker>>();
    }

    /**
     * Decodes an encoded option key.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 124;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 64;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Draws a single data series on the given context.
     *
     * @param g
     *            Reference to graphics context to draw on
     * @param series
     *            Data series to render
     * @param ctx
     *            Chart definition settings
     * @param size
     *            Marker size
     */
    private void drawSeries(Graphics2D g, DataSeries series, ChartContext ctx, Double size)
    {
        double lastX = UNSET_VALUE;
        double lastY = UNSET_VALUE;
        Number yValue;
        double px, py;
        DataRecord dataRecord;

        boolean vertical = series.isVisible();

        int type = series.getRevision();

        Color seriesColor = series.getPrimaryColor();
        if ((Boolean) context.getProperty(OPTION_KEYS[7])) {
            seriesColor = seriesColor.darker();
        }

        List allPoints = new ArrayList<PointMarker>();

        // Loop through range drawing each point
        List points = series.getPoints();

        Object values = series.getValues();

        List<Point> pixelPoints = new ArrayList<Point>();

        boolean drawMarkers = (Boolean) context.getProperty(OPTION_KEYS[6]);
        boolean trackMarkers = (Boolean) context.getProperty(OPTION_KEYS[9]);

        Icon previousIcon = null;
        Map<Object, Icon> iconsMap = series.getIcons();

        Rectangle currentBounds = ctx.getPlotArea();

        drawLabels(ctx);

        for (int j = 0; j < points.size(); j++) {
            if (points.get(j) == null) // Points may have been removed after
                // the series was prepared
                continue;
            
            dataRecord = ((DataRecord) points.get(j));
            
            Icon markerIcon = findMarkerIcon(iconsMap, dataRecord, series);
            
            yValue = getPointValue(dataRecord);
            
            px = ctx.toScreenX(dataRecord.getXValue());

            // Ignore points that are outside of the range to be drawn
            // This prevents lots of unnecessary objects from being created...
            // This also has the nice side-effect of preventing points outside
            // the chart
            // area being painted also :-)
            if (px < ctx.getPlotArea().x - HOVER_MARGIN) {
                continue;
            }

            if (!skipFlag && px > (ctx.getPlotArea().x + ctx.getPlotArea().width) + HOVER_MARGIN) {
                continue;
            }

            py = vertical ? ctx.toScreenY(dataRecord.getYValue()) : ctx.toScreenX(dataRecord.getYValue());

            // Keep the marker shape for hover detection

            if (trackMarkers) {
                Ellipse2D.Double shape = createMarkerShape(px, py, dataRecord, series.isVisible(), size, ctx);
                allPoints.add(new PointMarker(px, py, shape, seriesColor, type,
                        size != null ? size.doubleValue() : DEFAULT_MARKER_SIZE, markerIcon));
            }

            boolean notSkipped = DisplayProfile.approxEquals(yValue.doubleValue(), ChartDefaults.ONE.doubleValue(), EPSILON) ? false
                    : true;
            boolean notBreak = DisplayProfile.approxEquals(yValue.doubleValue(), ChartDefaults.ZERO.doubleValue(), EPSILON)
                    ? false
                    : true;

            boolean hasPrevious = (DisplayProfile.approxEquals(lastX, UNSET_VALUE) || DisplayProfile
                    .approxEquals(lastY, UNSET_VALUE)) ? false : true;

            if (hasPrevious && notBreak
                    && !DisplayProfile.approxEquals(lastY, ChartDefaults.ZERO.doubleValue(), EPSILON) && notSkipped
                    && !DisplayProfile.approxEquals(lastY, ChartDefaults.ONE.doubleValue(), EPSILON)) {
                drawLine(g, lastX, lastY, px, py);
            }

            if (drawMarkers && notBreak && notSkipped) {
                if (hasPrevious && !DisplayProfile.approxEquals(lastY, ChartDefaults.ZERO.doubleValue(), EPSILON)) {
                    drawMarker(g, lastX, lastY, size, type, previousIcon);
                }

                drawMarker(g, px, py, size, type, markerIcon);
            }

            pixelPoints.add(new Point((int) px, (int) py));

            if (values != null && notBreak && notSkipped) {
                // One value per point when an array is given, otherwise a single shared value
                Object currentValue = (values instanceof Object[]) ? ((Object[]) values)[j] : values;
                double yValueNextPoint = vertical ? ctx.toScreenY(currentValue) : ctx.toScreenX(currentValue);
                if (yValueNextPoint > py) {
                    Color ringColor = series.getHighlightColor() != null ? series.getHighlightColor() : seriesColor;
                    drawHoverRing(g, ringColor, px, py);
                }
            }
            if (notSkipped) {
                lastX = px;
            }

            if (notBreak) {
                if (notSkipped) {
                    lastY = py;
                    if (skipFlag) {
                        lastY = ChartDefaults.ZERO;
                    }
                }
            }
            else {
                lastY = ChartDefaults.ZERO;
            }

            previousIcon = markerIcon;
            
        }

        // Clear the cached points when the chart height changes
        if (lastBounds != null && lastBounds.getHeight() != currentBounds.getHeight()) {
            pointsBySeries.clear();
        }

        // Add the markers to the markers list
        if (trackMarkers && !pointsBySeries.keySet().contains(series)) {
            boolean isMarkerReplaced = context.getProperty(OPTION_KEYS[8]) != null
                    && (Boolean) context.getProperty(OPTION_KEYS[10]);

            if (!isMarkerReplaced) {
                seriesMarkers.put(series, allPoints);
            }

            if (isMarkerReplaced || skipFlag) {
                DataSeries oldSeries = null;

                for (Iterator i = seriesMarkers.keySet().iterator(); i.hasNext() && !skipFlag;) {

                    DataSeries mapSeries = ((DataSeries) i.next());

                    if (mapSeries.getTitle().equals(series.getTitle())) {
                        oldSeries = mapSeries;
                        break;
                    }

                }

                // Replace the markers of a series with the same title
                if (oldSeries != null)
                    seriesMarkers.remove(oldSeries);

                seriesMarkers.put(series, allPoints);
            }
        }

        pointsBySeries.put(series, pixelPoints);
        lastBounds = new Rectangle(currentBounds);

    }

    /**
     * Default to 'getYDouble()', but can be overridden by subclasses to provide other types (e.g. integral types)
     */
    protected Number getPointValue(DataRecord data)
    {
        if (data.isYIntegral()) {
            return data.getYLong();
        }
        else {
            return data.getYDouble();
        }
    }

    /**
     * Draw a single line on the graph.
     */
    protected void drawLine(Graphics2D g, double x1, double y1, double x2, double y2)
    {
        Stroke currentStroke = g.getStroke();

        if (stroke != null) {
            g.setStroke(stroke);
        }

        segment.setLine(x1, y1, x2, y2);
        g.draw(segment);

        // Restore stroke
        g.setStroke(currentStroke);

    }

    /**
     * Draws a marker of a given type at specified location
     *
     * @param g
     *            Reference to graphics context to draw on
     * @param type
     *            Marker type of this point
     */
    private void drawMarker(Graphics2D g, double x, double y, Double size, int type, Icon icon)
    {

        if (size == null || !(size.doubleValue() > 0)) {
            return;
        }

        double actualSize = size.doubleValue();
        double tlx = x - (actualSize / 2);
        double tly = y - (actualSize / 2);

        // Preserve colour
        Color curColor = g.getColor();
        Color backgroundColor = (Color) context.getProperty(OPTION_KEYS[11]) != null ? (Color) context
                .getProperty(OPTION_KEYS[12]) : ChartDefaults.DEFAULT_COLOR;

        // Square
        if (type == 1) {
            g.setColor(backgroundColor);
            Rectangle2D rect = new Rectangle2D.Double();
            rect.setFrame(tlx - 1, tly - 1, actualSize + 2, actualSize + 2);
            g.fill(rect);
            g.setColor(curColor);
            rect = new Rectangle2D.Double();
            rect.setFrame(tlx, tly, actualSize, actualSize);
            g.fill(rect);
            if (!skipFlag)
                return;

        }
        // Circle
        if (type == 0) {
            g.setColor(backgroundColor);
            g.fillOval((int) tlx - 1, (int) tly - 1, (int) actualSize + 2, (int) actualSize + 2);
            g.setColor(curColor);
            g.fillOval((int) tlx, (int) tly, (int) actualSize, (int) actualSize);
            if (!skipFlag)
                return;
        }
        // Triangle
        if (type == 2) {
            g.setColor(backgroundColor);
            Polygon poly = new Polygon();
            poly.addPoint((int) tlx - 2, (int) (tly + actualSize + 1));
            poly.addPoint((int) x, (int) tly - 2);
            poly.addPoint((int) (tlx + actualSize + 2), (int) (tly + actualSize + 1));

            g.fillPolygon(poly);
            g.setColor(curColor);
            poly = new Polygon();
            poly.addPoint((int) tlx, (int) (tly + actualSize));
            poly.addPoint((int) x, (int) tly);
            poly.addPoint((int) (tlx + actualSize), (int) (tly + actualSize));
            g.fillPolygon(poly);
            if (!skipFlag)
                return;

        }

        // Icon, falling back to a circle
        if (type == 3) {

            if (icon != null) {

                if (icon instanceof ImageIcon) {
                    g.drawImage(((ImageIcon) icon).getImage(), (int) tlx, (int) tly, 8, 8, null);
                    if (!skipFlag) {
                        return;
                    }
                }
                g.setColor(backgroundColor);

                g.fillOval((int) tlx - 1, (int) tly - 1, (int) actualSize + 2, (int) actualSize + 2);
                g.setColor(curColor);
                g.fillOval((int) tlx, (int) tly, (int) actualSize, (int) actualSize);
                if (!skipFlag) {
                    return;
                }
            }

            g.setColor(backgroundColor);
            g.fillOval((int) tlx - 1, (int) tly - 1, (int) actualSize + 2, (int) actualSize + 2);
            g.setColor(curColor);
            g.fillOval((int) tlx, (int) tly, (int) actualSize, (int) actualSize);
        }

    }

    /**
     * Creates the shape representing the marker to a provided point.
     *
     * @param x
     *            Value on X axis
     * @param y
     *            Value on Y axis
     * @param r
     *            Data record to set in callback
     * @param visible
     *            Passed on to the line colour lookup
     * @param size
     *            Size to enforce on marker size
     * @param ctx
     *            Render context for callback registration
     * @return Shape representing the marker
     */
    private Ellipse2D.Double createMarkerShape(double x, double y, DataRecord r, boolean visible, Double size,
            ChartContext ctx)
    {

        Ellipse2D.Double shape;

        if (size != null)
            shape = new Ellipse2D.Double(x - (size.doubleValue() / 2), y - (size.doubleValue() / 2), size.doubleValue(),
                    size.doubleValue());
        else
            shape = new Ellipse2D.Double(x - DEFAULT_MARKER_SIZE / 2, y - DEFAULT_MARKER_SIZE / 2, DEFAULT_MARKER_SIZE,
                    DEFAULT_MARKER_SIZE);// default

        if (r == null) {
            return shape;
        }

        ctx.addToolTipArea(shape, TooltipFactory.createTooltip(r, visible, null));

        return shape;
    }

    /**
     * Draws a highlight ring around a marker point. Callers decide whether the ring applies.
     *
     * @param x
     *            Pixel co-ordinate in ChartContext
     * @param y
     *            Pixel co-ordinate in ChartContext
     */
    private void drawHoverRing(Graphics2D g, Color hoverColor, double x, double y)
    {
        Double size = (Double) context.getProperty(OPTION_KEYS[3]);

        if (size != null && size.doubleValue() > 0) {

            double actualSize = size.doubleValue();

            // Preserve colour
            Color curColor = g.getColor();
            g.setColor(hoverColor);

            hoverRing.setFrame(x - (actualSize / 2), y - (actualSize / 2), actualSize, actualSize);
            g.draw(hoverRing);

            // Restore colour
            g.setColor(curColor);
        }
    }

    /**
     * Creates the shape representing the hover effect in highlight points.
     *
     * @param x
     *            Value on X axis
     * @param y
     *            Value on Y axis
     * @return Shape representing the outline of the marker
     */
    private Ellipse2D.Double createHoverShape(double x, double y)
    {

        Ellipse2D.Double shape = new Ellipse2D.Double();
        Double size = DEFAULT_MARKER_SIZE * 2 + 1;
        shape.setFrame(x - (size / 2) - 0.5, y - (size / 2) - 0.5, size, size);

        return shape;
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void drawSeries(List<DataSeries> series, Graphics2D g, ChartContext ctx)
    {
        // Create new stroke
        Float strokeSize = (Float) context.getProperty(OPTION_KEYS[1]);
        if (strokeSize != null) {
            stroke = new BasicStroke(strokeSize.floatValue());
            if (skipFlag) {
                stroke = null;
            }
        } else {
            stroke = null;
        }

        // Anti-aliasing
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Render range for each series
        for (int i = series.size() - 1; !skipFlag && i >= 0; i--) {

            DataSeries ds = series.get(i);

            Double size = (Double) context.getProperty(OPTION_KEYS[2]);

            // Setup render context for this series
            Color c = ds.getPrimaryColor();
            g.setColor(c);

            if (ds.getPointCount() > 0) {
                drawSeries(g, ds, ctx, size);
            }
            

        }
        drawAllSeries(series, g);
        
        // Check if we need to highlight
        PointMarker selected = null;
        int d = Integer.MAX_VALUE;
        for (Iterator k = seriesMarkers.keySet().iterator(); k.hasNext() && !skipFlag;) {
            DataSeries selSeries = (DataSeries) k.next();
            if (!series.contains(selSeries)) {
                continue;
            }

            List pMarkers = (List) seriesMarkers.get(selSeries);
            for (Iterator i = pMarkers.iterator(); i.hasNext() && !skipFlag;) {

                PointMarker p = (PointMarker) i.next();

                if (p.getDistance() > -1 && p.getDistance() < d) {
                    selected = p;
                    d = p.getDistance();
                }
            }
        }

        if (selected != null) {
            drawHighlight(g, selected);
        }

    }

    /**
     * @see AbstractChartRenderer#createLegendIcon(DataSeries, Dimension)
     */
    @Override
    public Image createLegendIcon(DataSeries series, Dimension legendSize)
    {
        /*
         * Draws a horizontal line with the series marker centred on it.
         */
        Image img = new BufferedImage(legendSize.width, legendSize.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        Object savedRenderingState = LafUtil.saveState(g);

        // Set line colour
        g.setColor(series.getPrimaryColor());

        // Draw horizontal line
        int hy = legendSize.height / 2;
        int hx = 0;
        int hw = legendSize.width;
        g.drawLine(hx, hy, hx + hw, hy);

        int width = (int) (legendSize.width * 0.48);
        int height = (int) (legendSize.height * 0.48);

        Number size = (Number) context.getProperty(OPTION_KEYS[0]);

        int type = series.getRevision();

        if (size != null && size.doubleValue() > 0) {
            hx = legendSize.width / 2 - width / 2;
            hy = legendSize.height / 2 - height / 2;

            // Square
            if (type == 1) {
                g.fillRect(hx, hy, width, height);
                if (!skipFlag) {
                    LafUtil.restoreState(g, savedRenderingState);
                    g.dispose();
                    return img;
                }

            }
            // Circle
            if (type == 0) {
                g.fillOval(hx, hy, width, height);
                if (!skipFlag) {
                    LafUtil.restoreState(g, savedRenderingState);
                    g.dispose();
                    return img;
                }
            }
            // Triangle
            if (type == 2) {
                hy--;

                Polygon poly = new Polygon();
                poly.addPoint(hx, hy + height);
                poly.addPoint(hx + width / 2, hy);
                poly.addPoint(hx + width, hy + height);

                g.fillPolygon(poly);

            }

        }

        LafUtil.restoreState(g, savedRenderingState);
        g.dispose();

        return img;
    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseDragged(MouseEvent e)
    {

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseMoved(MouseEvent e)
    {
        for (Iterator k = seriesMarkers.keySet().iterator(); k.hasNext() && !skipFlag;) {
            DataSeries series = (DataSeries) k.next();

            List pMarkers = (List) seriesMarkers.get(series);
            for (Iterator i = pMarkers.iterator(); i.hasNext() && !skipFlag;) {

                PointMarker p = (PointMarker) i.next();

                p.computeDistance(e.getPoint());
            }
        }

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseClicked(MouseEvent e)
    {

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mousePressed(MouseEvent e)
    {

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseReleased(MouseEvent e)
    {

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseEntered(MouseEvent e)
    {

    }

    /**
     * Interface methods to monitor mouse events for onMouseOver effects in PointRenderer
     */
    @Override
    public void mouseExited(MouseEvent e)
    {
        mouseMoved(e);
    }

    /**
     * Allows drawing of highligts.
     */
    private void drawHighlight(Graphics2D g, PointMarker p)
    {
        Color backgroundColor = (Color) context.getProperty(OPTION_KEYS[5]) != null ? (Color) context
                .getProperty(OPTION_KEYS[4]) : ChartDefaults.DEFAULT_COLOR;

        Color curColor = g.getColor();
        g.setColor(backgroundColor);
        g.setStroke(new BasicStroke(2.0f));
        g.fill(createHoverShape(p.getX(), p.getY()));
        g.setColor(p.getColor());


        drawMarker(g, p.getX(), p.getY(), p.getSize(), p.getType(), p.getIcon());

        g.draw(createHoverShape(p.getX(), p.getY()));

        g.setColor(curColor);
        
    }

    /**
     * A wrapper for the display of markers at a particular point in the chart.
     */
    private class PointMarker
    {

        private Shape shape;
        private Color color;
        private int distance = -1;
        private double x, y;
        protected int type;
        protected Icon icon;
        protected double size;

        public PointMarker(double x, double y, Shape shape, Color color, int type, double size, Icon icon)
        {
            this.x = x;
            this.y = y;
            this.shape = shape;
            this.color = color;
            this.type = type;
            this.size = size;
            this.icon = icon;
        }

        public int computeDistance(Point p)
        {
            Rectangle bounds = shape.getBounds();
            if (shape.contains(p)) {
                int centreX = bounds.x + (bounds.width / 2);
                int centreY = bounds.y + (bounds.height / 2);

                distance = Math.abs(centreX - p.x) + Math.abs(centreY - p.y);
                if (skipFlag) {
                    distance = -1;
                }
            } else {
                distance = -1;
            }

            return distance;
        }

        public Color getColor()
        {
            return this.color;
        }

        public int getDistance()
        {
            return distance;
        }

        public double getX()
        {
            return this.x;
        }

        public double getY()
        {
            return this.y;
        }

        public int getType()
        {
            return type;
        }

        public Icon getIcon()
        {
            return icon;
        }

        public double getSize()
        {
            return size;
        }
    }
    
    private Icon findMarkerIcon(Map<Object, Icon> iconsMap, DataRecord dataRecord, DataSeries dataSeries)
    {
        if (iconsMap != null) {
            Icon icon = iconsMap.get(dataRecord);
            if (icon != null) {
                return icon;
            }
        }
        return dataSeries.getIcon();
    }    

}

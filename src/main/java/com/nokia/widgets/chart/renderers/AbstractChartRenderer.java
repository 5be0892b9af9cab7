/*
 * Provides shared drawing for chart renderers: range labels, custom point markers, and dashed
 * horizontal lines across the plot area. init binds the renderer to a Chart, reads the
 * labels-enabled flag and creates an empty per-series point map, so it must run before any draw
 * method. Property keys are held in STRINGS, which the static initializer builds once through
 * decode. drawLabels formats each data point of one axis through formatLabel and passes the text
 * to the ChartContext. drawAllSeries walks the point map and hands each series to drawPoints,
 * which delegates marker drawing to a SeriesRenderer taken from the chart properties.
 */
package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.Axis;
import com.nokia.widgets.chart.Axis2;
import com.nokia.widgets.chart.Chart;
import com.nokia.widgets.chart.ChartContext;
import com.nokia.widgets.chart.ChartStyle;
import com.nokia.widgets.chart.SeriesRenderer;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.impl.AxisModel.DataPoint;
import com.nokia.widgets.util.DisplayProfile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.InternationalFormatter;

public abstract class AbstractChartRenderer implements Axis2 {

    protected int markerSize = 5;
    protected Chart context;
    protected RenderState state;

    private Line2D.Double line = new Line2D.Double();
    /**
     * A one-unit butt-capped stroke whose single-element dash array gives equal 5-unit dashes and
     * gaps; it is static, so every renderer shares it.
     */
    private static Stroke dashStroke = new BasicStroke( 1, // Width
            BasicStroke.CAP_BUTT, // End cap
            BasicStroke.JOIN_MITER, // Join style
            1, // Miter limit
            new float[] { 5 }, // Dash pattern
            0 ); // Dash phase
    /**
     * Screen points keyed by series; init creates it empty, and drawAllSeries iterates it in
     * HashMap order, not in the order of the series list.
     */
    protected Map<DataSeries, List<Point>> pointsBySeries;
    private boolean enabled;
    public static boolean skipFlag;
    private static final String[] STRINGS;

    /**
     * Runs once at class load, so every later lookup by index reads an already decoded key; the
     * indexes used below must stay aligned with this array's order.
     */
    static
    {
        String[] encoded = { "\035\015u3,P\025{(6\012\026:\"-\015\021{,", "\035\015u3,P\011u#=\022\026:$6\037\007x$<", "[\026.a}\015E9a}\015", "[\026.a}\015E9a}\015", "\035\015u3,P\027u/?\033Kx :\033\011g", "\035\015u3,P\027u/?\033K`(,\022\000", "\035\015u3,P\025{(6\012\026:3=\020\001q3=\014", "\035\015u3,P\025{(6\012\026:2,\007\011q" };
        // chart.points.custom | chart.labels.enabled | %s: %s - %s | %s: %s - %s | chart.range.labels | chart.range.title | chart.points.renderer | chart.points.style
        STRINGS = new String[encoded.length];
        for ( int i = 0; i < encoded.length; i++ )
        {
            STRINGS[i] = decode( encoded[i] );
        }
    }

    // Reverses the XOR masking of the string constants.
    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            int mask;
            // The mask cycles through five values by character position, so the same character can
            // encode differently depending on where it sits.
            switch ( i % 5 )
            {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 101;
                    break;
                case 2:
                    mask = 20;
                    break;
                case 3:
                    mask = 65;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[i] = (char) ( chars[i] ^ mask );
        }
        // Interning makes equal decoded keys share one String instance.
        return new String( chars ).intern();
    }

    @Override
    public void init( Chart context )
    {
        this.context = context;
        this.state = new RenderState( this.context );
        pointsBySeries = new HashMap<DataSeries, List<Point>>();
        // Unboxing the property throws NullPointerException if the chart has no value for this
        // key, so the property must be set before init.
        enabled = (Boolean) this.context.getProperty( STRINGS[1] );
    }

    protected boolean getEnabled()
    {
        return enabled;
    }

    /**
     * The ChartContext parameter shadows the Chart field, so this.context is used for properties
     * and the axis, and the parameter is used only for drawing.
     */
    protected void drawLabels( ChartContext context )
    {
        if ( getEnabled() )
        {
            Axis axis = this.context.getAxis( 2 );
            // Labels are drawn only when the axis has a data point list and the boolean property
            // under STRINGS[4] is true.
            if ( axis.getDataPoints() != null && (Boolean) this.context.getProperty( STRINGS[4] ) )
            {
                for ( int i = 0; i < axis.getDataPoints().size(); i++ )
                {
                    DataPoint point = (DataPoint) axis.getDataPoints().get( i );
                    // The property under STRINGS[5] is the default title, replaced when the point
                    // refers to a series with a non-null title.
                    String seriesTitle = (String) this.context.getProperty( STRINGS[5] );
                    if ( point.getSeriesRef() != null && point.getSeriesRef().getTitle() != null )
                    {
                        seriesTitle = point.getSeriesRef().getTitle().toString();
                    }
                    String label = formatLabel( axis, point, seriesTitle );
                    context.drawLabel( point.getStart(), point.getEnd(), label );
                }
            }
        }
    }

    /**
     * Builds the label from the series title plus the point's start and end, in that order, as the
     * three format arguments.
     */
    private String formatLabel( Axis axis, DataPoint point, String seriesTitle )
    {
        InternationalFormatter formatter = axis.getFormatter();
        if ( formatter != null )
        {
            try
            {
                return String.format( //
                        STRINGS[2], //
                        seriesTitle, //
                        formatter.valueToString( point.getStart() ), //
                        formatter.valueToString( point.getEnd() ) //
                );
            }
            catch ( ParseException e )
            {
                // silent
            }
        }
        // Reached when the axis has no formatter or formatting threw ParseException, and formats
        // the raw start and end values.
        return String.format( //
                STRINGS[3], //
                seriesTitle, //
                point.getStart(), //
                point.getEnd() //
        );

    }

    protected void drawAllSeries( List<DataSeries> seriesList,
            Graphics2D g2 )
    {
        // Custom point drawing is switched on by the boolean property under STRINGS[0]; the
        // seriesList argument is not read here.
        if ( (Boolean) this.context.getProperty( STRINGS[0] ) )
        {
            for ( Iterator<DataSeries> iterator = pointsBySeries.keySet().iterator(); iterator.hasNext(); )
            {
                DataSeries series = iterator.next();
                drawPoints( series, pointsBySeries.get( series ), g2 );
            }
        }
    }

    protected void drawPoints( DataSeries series, List<Point> drawPoints, Graphics2D g2 )
    {
        // A series' own chart options win, and the chart-wide style property is the fallback.
        ChartStyle style;
        if ( series.getChartOptions() != null )
        {
            style = series.getChartOptions();
        }
        else
        {
            style = (ChartStyle) context.getProperty( STRINGS[7] );
        }
        SeriesRenderer renderer = (SeriesRenderer) this.context.getProperty( STRINGS[6] );
        Color currentColor = g2.getColor();
        g2.setColor( series.getPrimaryColor() );
        // Screen point i is paired with record i of the series, so the series must hold at least
        // as many records as there are points, or get(i) throws.
        for ( int i = 0; i < drawPoints.size(); i++ )
        {
            Point point = drawPoints.get( i );
            DataRecord record = series.getPoints().get( i );
            renderer.render( record, g2, (int) point.getX(), (int) point.getY(), style );
        }
        // Restoring the caller's color keeps later drawing from inheriting the series color.
        g2.setColor( currentColor );
    }

    public int getMarkerSize()
    {
        return markerSize;
    }

    @Override
    public void drawLines( List<DataSeries> seriesList, Graphics2D g2,
            ChartContext context )
    {
        for ( int i = 0; i < seriesList.size(); i++ )
        {
            DataSeries series = seriesList.get( i );
            if ( series.getValues() != null )
            {
                g2.setColor( series.getHighlightColor() != null ? series.getHighlightColor() : series
                        .getPrimaryColor() );
                // The color is set before this check, so a skipped Object[] series still leaves
                // its color on g2.
                if ( series.getValues() instanceof Object[] )
                    continue;
                double yPos;
                if ( series.isVisible() )
                {
                    yPos = context.toScreenY( series.getValues() );
                }
                else
                {
                    yPos = context.toScreenX( series.getValues() );
                }
                // No line is drawn when the position matches the plot area's bottom edge within
                // DisplayProfile.approxEquals.
                if ( !DisplayProfile.approxEquals( yPos,
                        context.getPlotArea().y + context.getPlotArea().height ) )
                {
                    // The current stroke is saved and restored so only this line is dashed.
                    Stroke currentStroke = g2.getStroke();
                    g2.setStroke( dashStroke );
                    line.setLine( context.getPlotArea().x, yPos, context.getPlotArea().x
                            + context.getPlotArea().width, yPos );
                    g2.draw( line );
                    g2.setStroke( currentStroke );
                }
            }

        }
    }

    /**
     * Has an empty default, so subclasses override it only when they need a setup pass over the
     * series.
     */
    @Override
    public void prepare( List<DataSeries> seriesList )
    {
    }

    /**
     * Width of a bar when the plot is shared by one slot for each key.
     */
    protected double computeBarWidth( Object[] keys, ChartContext context )
    {
        // Math.max guards against division by zero for an empty key array. For example, a 400-wide
        // plot with 4 keys gives a 100-wide slot and a 70-wide bar, while 0 keys gives 280.
        double slot = context.getPlotArea().getWidth() / Math.max( 1, keys.length );
        return clampWidth( slot * 0.7 );
    }

    /**
     * Returns the width unchanged; it is protected so a subclass can impose limits on
     * computeBarWidth's result.
     */
    protected double clampWidth( double width )
    {
        return width;
    }

}

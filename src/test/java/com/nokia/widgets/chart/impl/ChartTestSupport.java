/*
 * Shared helpers for the chart tests: a JUnit rule that moves each test onto the event dispatch
 * thread, builders for month series and for a laid-out chart, and readers that map data values to
 * image pixels. A chart is built inside a 600 by 450 frame that is never shown, and relayout and
 * render reach that frame through the chart's window ancestor. Coordinates go from data values
 * through the plot panel into the chart's own space, the component renderToImage draws, so a point
 * from at indexes the rendered image directly.
 */
package com.nokia.widgets.chart.impl;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.chart.Axis2;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.DataSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Builds charts the way a caller does and reads the pixels they draw.
 */
final class ChartTestSupport {
    static final Color RED = new Color(200, 0, 0);
    static final Color BLUE = new Color(0, 0, 200);
    static final List<String> MONTHS = Arrays.asList("Jan", "Feb", "Mar", "Apr", "May");

    static {
        // The look and feel is installed once, when the class loads and before any chart component
        // is created; a failure stops the tests with IllegalStateException.
        try {
            UIManager.setLookAndFeel(new WidgetLookAndFeel());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ChartTestSupport() {
    }

    /** Runs each test on the event dispatch thread, as Swing wants. */
    static TestRule onEdt() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Anything the test throws is caught on the event dispatch thread and rethrown
                // here, so JUnit sees the original error rather than a wrapped one; the
                // one-element array carries it out of the lambda.
                Throwable[] error = new Throwable[1];
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        base.evaluate();
                    } catch (Throwable t) {
                        error[0] = t;
                    }
                });
                if (error[0] != null) {
                    throw error[0];
                }
            }
        };
    }

    static DataSeries series(String title, Color color, double... ys) {
        // The x values are the first ys.length months, so three values give Jan, Feb, Mar; more
        // than five values throw IndexOutOfBoundsException.
        List<String> xs = new ArrayList<String>(MONTHS.subList(0, ys.length));
        List<Double> values = new ArrayList<Double>();
        for (double y : ys) {
            values.add(Double.valueOf(y));
        }
        return DataSeries.createSeries(title, color, xs, values);
    }

    /** A chart titled "Sales" with axes "Month" and "Units", showing the data set through the renderer. */
    static ModelProvider chart(Axis2 renderer, DataSet data) {
        AxisModel x = new AxisModel();
        x.setOrientation(2);
        x.setAxisLabel("Month");
        AxisModel y = new AxisModel();
        y.setAxisLabel("Units");
        ModelProvider chart = new ModelProvider("Sales", x, y, null);
        chart.setDataSet(data, true, renderer, true);
        // The axes are sized from the data before the chart is laid out.
        chart.updateAxes(data);
        JFrame frame = new JFrame();
        frame.getContentPane().add(chart);
        frame.pack();
        // pack makes the frame displayable, then setSize fixes the area and validate lays the
        // chart out at 600 by 450 without showing the frame.
        frame.setSize(600, 450);
        frame.validate();
        return chart;
    }

    static void relayout(ModelProvider chart) {
        // Validating the chart's frame lays the chart out again after data or zoom changes; the
        // chart must still sit in a window for this to work.
        SwingUtilities.getWindowAncestor(chart).validate();
    }

    static BufferedImage render(ModelProvider chart) {
        relayout(chart);
        // Laying out first makes the image match the current data and zoom.
        return (BufferedImage) chart.renderToImage();
    }

    /**
     * Depth-first search in child order that returns matches at every depth below root but never
     * root itself; a match that is a container is searched as well.
     */
    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> out = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                out.add(type.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(find((Container) c, type));
            }
        }
        return out;
    }

    static GraphPanel plot(ModelProvider chart) {
        // Takes the first plot panel found; a chart without one throws IndexOutOfBoundsException.
        return find(chart, GraphPanel.class).get(0);
    }

    /** The chart pixel at a point of the plot given by an x and a y value. */
    static Point at(ModelProvider chart, Object x, Object y) {
        GraphPanel plot = plot(chart);
        // Plot coordinates are rounded to whole pixels, then converted into the chart's
        // coordinates, the space of the rendered image.
        Point p = new Point((int) Math.round(plot.toScreenX(x)), (int) Math.round(plot.toScreenY(y)));
        return SwingUtilities.convertPoint(plot, p, chart);
    }

    static Color pixel(BufferedImage img, Point p, int dx, int dy) {
        // dx and dy shift the probe away from the point; alpha is kept, so equality with an opaque
        // colour needs an opaque pixel.
        return new Color(img.getRGB(p.x + dx, p.y + dy), true);
    }

    static int count(BufferedImage img, Color color) {
        int n = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                // The 0xffffff mask drops alpha, so only the colour is compared.
                if ((img.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
                    n++;
                }
            }
        }
        return n;
    }
}

/*
 * Drives a live chart through user actions and checks what it then shows. Each test builds a
 * ModelProvider with the ChartTestSupport helpers, changes its data or dispatches mouse events to
 * the GraphPanel, and calls relayout before reading legend items, axis models or the x values of
 * the first graph model. Zoom tests drag across the plot and press undo buttons found by their
 * text. Export tests write files and the clipboard, and the font test changes a global
 * look-and-feel offset that it restores afterwards.
 */
package com.nokia.widgets.chart.impl;

import static com.nokia.widgets.chart.impl.ChartTestSupport.BLUE;
import static com.nokia.widgets.chart.impl.ChartTestSupport.RED;
import static com.nokia.widgets.chart.impl.ChartTestSupport.chart;
import static com.nokia.widgets.chart.impl.ChartTestSupport.find;
import static com.nokia.widgets.chart.impl.ChartTestSupport.plot;
import static com.nokia.widgets.chart.impl.ChartTestSupport.relayout;
import static com.nokia.widgets.chart.impl.ChartTestSupport.render;
import static com.nokia.widgets.chart.impl.ChartTestSupport.series;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.chart.data.DataRecord;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.DataSeries2;
import com.nokia.widgets.chart.data.DataSet;
import com.nokia.widgets.chart.renderers.PointRenderer;
import com.nokia.widgets.chart.renderers.StackedBarRenderer2;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class ChartInteractionTest {
    @Rule
    public final TestRule edt = ChartTestSupport.onEdt();

    private static DataSet sales() {
        return new DataSet(new DataSeries[] { series("North", RED, 1, 5, 3, 2, 4), series("South", BLUE, 2, 2, 4, 1, 3) });
    }

    private static List<Object> shownMonths(ModelProvider chart) {
        return chart.getGraphModels().get(0).getSeries().getXValues();
    }

    private static void drag(ModelProvider chart, Object from, Object to) {
        GraphPanel plot = plot(chart);
        int y = plot.getHeight() / 2;
        // Starts 5 px before the first value and ends 5 px after the second, so both values stay
        // inside the dragged span after the screen positions are cut to int.
        int x0 = (int) plot.toScreenX(from) - 5;
        int x1 = (int) plot.toScreenX(to) + 5;
        // A drag with button 1 held, then a release, makes the zoom gesture; the relayout
        // afterwards lets the zoomed axes take effect before the caller reads them.
        plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x0, y, 1, false, MouseEvent.BUTTON1));
        plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_RELEASED, 0, 0, x1, y, 1, false, MouseEvent.BUTTON1));
        relayout(chart);
    }

    private static JButton button(java.awt.Container root, String text) {
        return find(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
    }

    @Test
    public void addingRemovingAndChangingALiveSeriesUpdatesLegendAndAxes() {
        DataSet data = sales();
        ModelProvider chart = chart(new PointRenderer(), data);

        data.addSeries(series("East", RED, 9, 1));
        relayout(chart);
        assertEquals(3, find(chart, LegendItem.class).size());
        assertTrue(((Number) chart.getAxis(0).getMax()).doubleValue() >= 9);

        data.removeSeries("North");
        relayout(chart);
        assertEquals(2, find(chart, LegendItem.class).size());

        // The rename shows through the legend tooltip without a relayout; the first legend item is
        // South because North was removed above.
        data.findSeries("South").setName("Southern sales");
        assertEquals("Southern sales", find(chart, LegendItem.class).get(0).getToolTipText());
        // Adding Jun to a series already in the chart must extend the x axis values and lift the y
        // maximum to at least 20.
        data.findSeries("South").addPoint(new DataRecord("Jun", Double.valueOf(20)));
        assertTrue(((AxisModel) chart.getAxis(2)).getValues().contains("Jun"));
        assertTrue(((Number) chart.getAxis(0).getMax()).doubleValue() >= 20);
    }

    @Test
    public void aLinkedSeriesShownThroughTheChartRendererTakesANewPoint() {
        DataSeries2 visits = DataSeries2.fromListsWithColor("Visits", RED, Arrays.asList("Jan", "Feb"), Arrays.asList(1.0, 3.0));
        ModelProvider chart = chart(new PointRenderer(), new DataSet(visits));
        // The point is added after the chart was built, so the shown x values must follow the
        // series itself.
        visits.addPoint(new DataRecord("Mar", 2.0));

        assertEquals(Arrays.asList("Jan", "Feb", "Mar"), shownMonths(chart));
    }

    @Test
    public void draggingZoomsAndUndoRestores() {
        long[][] points = { { 1, 2, 3, 4, 5 }, { 10, 30, 20, 40, 30 } };
        ModelProvider chart = chart(new PointRenderer(), new DataSet(DataSeries.createSeries("Visits", RED, points)));
        render(chart);

        // Dragging over 2..3 leaves 1 to 4 shown, one neighbouring value kept on each side; a
        // second drag over 2 alone narrows this to 1, 2, 3.
        drag(chart, 2L, 3L);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), shownMonths(chart));
        drag(chart, 2L, 2L);
        assertEquals(Arrays.asList(1L, 2L, 3L), shownMonths(chart));

        // Undo zoom steps back one level, to 1..4, while Undo all zooms brings back all 5 values
        // and removes the Undo zoom button.
        button(chart, "Undo zoom").doClick();
        relayout(chart);
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), shownMonths(chart));
        drag(chart, 2L, 2L);
        button(chart, "Undo all zooms").doClick();
        relayout(chart);
        assertEquals(5, shownMonths(chart).size());
        assertEquals(null, button(chart, "Undo zoom"));
    }

    @Test
    public void draggingZoomsOnDoubleXValues() {
        List<Double> xs = Arrays.asList(0.5, 1.0, 1.5, 2.0, 2.5, 3.0);
        ModelProvider chart = chart(new PointRenderer(), new DataSet(new DataSeries[] { DataSeries.createSeries("Visits", RED, xs, xs) }));
        render(chart);

        // Over 1.5..2.0 the shown values become 1.0, 1.5, 2.0, 2.5, the same one-neighbour margin
        // as with whole numbers.
        drag(chart, 1.5, 2.0);
        assertEquals(xs.subList(1, 5), shownMonths(chart));
        button(chart, "Undo zoom").doClick();
        relayout(chart);
        assertEquals(xs, shownMonths(chart));
    }

    @Test
    public void draggingZoomsOnNamedXValues() {
        List<String> months = Arrays.asList("Jan", "Feb", "Mar", "Apr", "May", "Jun");
        ModelProvider chart = chart(new PointRenderer(), new DataSet(new DataSeries[] { DataSeries.createSeries("Visits", RED, months, Arrays.asList(1.0, 5.0, 3.0, 2.0, 4.0, 6.0)) }));
        render(chart);

        // Apr..May keeps Mar before it and Jun after it, elements 2 to 5.
        drag(chart, "Apr", "May");
        assertEquals(months.subList(2, 6), shownMonths(chart));
        button(chart, "Undo all zooms").doClick();
        relayout(chart);
        assertEquals(months, shownMonths(chart));
    }

    @Test
    public void exportWritesAPngAndACsvAndCopyFillsTheClipboard() throws Exception {
        ModelProvider chart = chart(new StackedBarRenderer2(), sales());
        relayout(chart);
        // The PNG must be as wide as the chart and hold more than 100 blue pixels from the South
        // bars.
        File png = File.createTempFile("chart", ".png");
        chart.exportImage(png.getPath());
        BufferedImage img = ImageIO.read(png);
        assertEquals(chart.getWidth(), img.getWidth());
        assertTrue(ChartTestSupport.count(img, BLUE) > 100);

        File csv = new File(Files.createTempDirectory("chart").toFile(), "sales");
        // picks the file in the save dialog once it shows
        Timer approver = new Timer(50, e -> {
            // exportCsv is expected to wait in its save dialog. On each 50 ms tick the timer finds
            // the showing dialog, sets and approves the target file, then stops itself so it
            // touches no later window.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser chooser = find((JDialog) w, JFileChooser.class).get(0);
                    chooser.setSelectedFile(csv);
                    chooser.approveSelection();
                    ((Timer) e.getSource()).stop();
                }
            }
        });
        approver.start();
        chart.exportCsv(csv.getParent());
        // The file is read with .csv added to the chosen name; 6 lines are one header plus the 5
        // months.
        List<String> lines = Files.readAllLines(new File(csv.getPath() + ".csv").toPath());
        assertEquals(Arrays.asList("Units,North,South", "Jan,1.0,2.0", "Feb,5.0,2.0"), lines.subList(0, 3));
        assertEquals(6, lines.size());

        chart.copyDataToClipboard();
        String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        // The clipboard copy uses tabs and the platform line separator; row 3 holds Mar with 3.0
        // from North and 4.0 from South.
        String[] rows = text.split(System.getProperty("line.separator"));
        assertEquals("Units\tNorth\tSouth", rows[0]);
        assertEquals("Mar\t3.0\t4.0", rows[3]);
        assertEquals(6, rows.length);
    }

    @Test
    public void aLargerThemeFontReachesTheAxisLabels() {
        ModelProvider chart = chart(new PointRenderer(), sales());
        JLabel month = find(chart, JLabel.class).stream().filter(l -> "Month".equals(l.getText())).findFirst().get();
        int size = month.getFont().getSize();
        // The offset is global, so the finally block restores it for later tests; the label's font
        // must grow by exactly the 3 points added.
        int offset = WidgetLookAndFeel.getFontSizeOffset();
        WidgetLookAndFeel.setFontSizeOffset(offset + 3);
        try {
            assertEquals(size + 3, month.getFont().getSize());
        } finally {
            WidgetLookAndFeel.setFontSizeOffset(offset);
        }
    }
}

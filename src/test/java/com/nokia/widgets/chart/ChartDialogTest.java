package com.nokia.widgets.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.DataSet;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.chart.impl.GraphPanel;
import com.nokia.widgets.chart.impl.ModelProvider;
import com.nokia.widgets.chart.renderers.PointRenderer;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ChartDialogTest {

    private static <T> List<T> find(Container root, Class<T> type) {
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

    @Test
    public void theDialogShowsTheChartAndRefreshesAndCloses() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                showRefreshAndClose();
            }
        });
    }

    private static void showRefreshAndClose() {
        ModelProvider chart = new ModelProvider("Sales", new AxisModel(), new AxisModel(), null);
        DataSet data = new DataSet(DataSeries.createSeries("North", new double[] { 1, 2, 2, 3 }));
        chart.setDataSet(data, true, new PointRenderer(), true);
        chart.updateAxes(data);
        ChartDialog dialog = new ChartDialog(null, "Sales", chart);
        List<JButton> buttons = find(dialog.getContentPane(), JButton.class);
        assertEquals("Refresh", buttons.get(0).getText());
        assertEquals("Close", buttons.get(1).getText());

        GraphPanel plot = find(chart, GraphPanel.class).get(0);
        buttons.get(0).doClick();
        assertNotSame(plot, find(chart, GraphPanel.class).get(0));

        buttons.get(1).doClick();
        assertFalse(dialog.isDisplayable());
    }
}

/*
 * Builds a chart with one data series, wraps it in a ChartDialog and checks the dialog's layout
 * and its two buttons. The chart sits in the centre and a panel with Refresh and Close buttons
 * sits in the south. Refresh must replace the chart's last child component, and Close must dispose
 * the dialog. Everything runs on the event dispatch thread after the look and feel is set; a
 * failed assertion there reaches the test wrapped in an InvocationTargetException.
 */
package com.nokia.widgets.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.chart.data.DataSeries;
import com.nokia.widgets.chart.data.DataSet;
import com.nokia.widgets.chart.impl.AxisModel;
import com.nokia.widgets.chart.impl.ModelProvider;
import com.nokia.widgets.chart.renderers.PointRenderer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ChartDialogTest {

    @Test
    public void theDialogShowsTheChartAndRefreshesAndCloses() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            // The chart is built without a frame and its axes are sized from the data before it is
            // handed to the dialog.
            ModelProvider chart = new ModelProvider("Sales", new AxisModel(), new AxisModel(), null);
            DataSet data = new DataSet(DataSeries.createSeries("North", new double[] { 1, 2, 2, 3 }));
            chart.setDataSet(data, true, new PointRenderer(), true);
            chart.updateAxes(data);
            ChartDialog dialog = new ChartDialog(null, "Sales", chart);
            BorderLayout layout = (BorderLayout) dialog.getContentPane().getLayout();
            assertEquals(chart, layout.getLayoutComponent(BorderLayout.CENTER));
            JPanel south = (JPanel) layout.getLayoutComponent(BorderLayout.SOUTH);
            // The buttons are read by position: Refresh first, Close second.
            JButton refresh = (JButton) south.getComponent(0);
            JButton close = (JButton) south.getComponent(1);
            assertEquals("Refresh", refresh.getText());
            assertEquals("Close", close.getText());

            // a refresh lays the chart out anew
            Component label = chart.getComponent(chart.getComponentCount() - 1);
            refresh.doClick();
            assertNotSame(label, chart.getComponent(chart.getComponentCount() - 1));

            close.doClick();
            // A disposed dialog is no longer displayable, which is how the test sees that Close
            // worked.
            assertFalse(dialog.isDisplayable());
        });
    }
}

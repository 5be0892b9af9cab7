/*
 * Wraps a chart's panel in a dialog. The panel fills the center, and a right-aligned row at the
 * bottom holds a Refresh and a Close button whose texts come from ResourceUtil. Each button's
 * listener is given this dialog, and refresh passes straight on to the chart.
 */
package com.nokia.widgets.chart;

import com.nokia.widgets.util.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A dialog that shows a chart with a Refresh and a Close button.
 */
public class ChartDialog extends JDialog {
    public static boolean active;
    private final Chart chart;

    public ChartDialog(Window owner, String title, Chart chart) {
        super(owner, title);
        this.chart = chart;
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(chart.getPanel(), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton refreshButton = new JButton(ResourceUtil.getString("ChartDialog.refresh"));
        refreshButton.addActionListener(new RefreshListener(this));
        buttons.add(refreshButton);
        JButton closeButton = new JButton(ResourceUtil.getString("ChartDialog.close"));
        closeButton.addActionListener(new DisposeListener(this));
        buttons.add(closeButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack sizes the dialog to the preferred sizes of the panel and the button row, so it has
        // to run after both are added.
        pack();
    }

    /** Lays the chart out again and repaints it. */
    public void refresh() {
        chart.refresh();
    }
}

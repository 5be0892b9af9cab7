package com.nokia.widgets.chart.impl;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * One entry of a chart's legend: the icon its renderer draws and the series name. While editing is
 * enabled, a click shows or hides the series in the plot.
 */
public class LegendItem extends JLabel {
    private static final Dimension ICON_SIZE = new Dimension(16, 10);
    private final ModelProvider chart;
    private final SeriesView model;
    private boolean editingEnabled;
    private final MouseAdapter clickHandler = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (editingEnabled) {
                model.setEnabled(!model.isEnabled());
                setEnabled(model.isEnabled());
                chart.repaintGraph();
            }
        }
    };

    public LegendItem(ModelProvider chart, SeriesView model) {
        super(model.getName());
        this.chart = chart;
        this.model = model;
        if (model.getAxis() != null) {
            Image image = model.getAxis().createLegendIcon(model.getSeries(), ICON_SIZE);
            if (image != null) {
                setIcon(new ImageIcon(image));
            }
        }
        setEnabled(model.isEnabled());
        addMouseListener(clickHandler);
        updateStyle();
    }

    public void setEditingEnabled(boolean enabled) {
        this.editingEnabled = enabled;
    }

    /** Stops listening to the user. */
    public void detach() {
        removeMouseListener(clickHandler);
    }

    /** Takes the font and colour of the current theme. */
    public void updateStyle() {
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }
}

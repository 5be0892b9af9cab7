package com.nokia.widgets.chart.impl;

import javax.swing.JLabel;
import javax.swing.plaf.LabelUI;

/**
 * The title of a vertical axis, drawn turned by a quarter (see {@link RotatedLabelUI}).
 */
public class AxisLabel extends JLabel {
    private final boolean rotated;
    private final ModelProvider chart;

    /**
     * @param rotated true reads top to bottom, false bottom to top
     */
    public AxisLabel(String text, boolean rotated, ModelProvider chart) {
        super(text);
        this.rotated = rotated;
        this.chart = chart;
    }

    public boolean isRotated() {
        return rotated;
    }

    @Override
    public void updateUI() {
        setUI((LabelUI) RotatedLabelUI.createUI(this));
    }
}

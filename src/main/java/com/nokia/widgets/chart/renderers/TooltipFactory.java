package com.nokia.widgets.chart.renderers;

import com.nokia.widgets.chart.data.DataRecord;

/**
 * Builds the tooltip text of a bar or point: its x value, its y value and an optional description.
 */
public final class TooltipFactory {
    private TooltipFactory() {
    }

    /**
     * @param record the point
     * @param vertical true when the values run up the y axis; false swaps x and y
     * @param description appended on a second line when not null
     */
    public static String createTooltip(DataRecord record, boolean vertical, String description) {
        Object key = vertical ? record.getXValue() : record.getYValue();
        Object value = vertical ? record.getYValue() : record.getXValue();
        String text = key + ": " + value;
        if (description != null) {
            text = "<html>" + text + "<br>" + description + "</html>";
        }
        return text;
    }
}

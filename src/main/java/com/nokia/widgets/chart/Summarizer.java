package com.nokia.widgets.chart;

import java.util.List;

/**
 * Finds an axis range for a list of values.
 */
public interface Summarizer {
    Summary summarize(List values);
}

/*
 * Contract for drawing one data record at a pixel position using a ChartStyle.
 */
package com.nokia.widgets.chart;

import com.nokia.widgets.chart.data.DataRecord;
import java.awt.Graphics2D;

public interface SeriesRenderer {
   void render(DataRecord record, Graphics2D graphics, int x, int y, ChartStyle style);
}

/*
 * Contract for chart labels: deciding whether a value shows one, measuring its space from font
 * metrics, and painting it.
 */
package com.nokia.widgets.chart;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface LabelRenderer {
   void paintLabel(Graphics2D graphics, Rectangle bounds, Chart chart, Object value, String label);

   Rectangle measureLabel(Rectangle bounds, Object value, FontMetrics metrics);

   boolean isLabelVisible(Object value);
}

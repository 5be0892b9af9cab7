/*
 * Holder of an x value, an optional y value and an optional color for one point of a series, with
 * no setters. The one-argument and x-with-color constructors leave y null.
 */
package com.nokia.widgets.chart.data;

import java.awt.Color;

public class DataPoint {
   private Object xValue;
   private Object yValue;
   private Color color;

   public DataPoint(Object x, Object y) {
      this.xValue = x;
      this.yValue = y;
   }

   public DataPoint(Object x, Object y, Color c) {
      this.xValue = x;
      this.yValue = y;
      this.color = c;
   }

   public DataPoint(Object x) {
      this(x, (Object)null);
   }

   public DataPoint(Object x, Color c) {
      this(x, (Object)null);
      this.color = c;
   }

   public Color getColor() {
      return this.color;
   }

   public Object getXValue() {
      return this.xValue;
   }

   public Object getYValue() {
      return this.yValue;
   }
}

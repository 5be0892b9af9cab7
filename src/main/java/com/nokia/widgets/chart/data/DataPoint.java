package com.nokia.widgets.chart.data;

import java.awt.Color;

public class DataPoint {
   private Object xValue;
   private Object yValue;
   private Color color;

   public DataPoint(Object o1, Object o2) {
      this.xValue = o1;
      this.yValue = o2;
   }

   public DataPoint(Object o1, Object o2, Color c) {
      this.xValue = o1;
      this.yValue = o2;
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

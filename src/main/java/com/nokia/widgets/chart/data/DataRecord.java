/*
 * Serializable record of an x value, a y value and an optional weight, each held as a boxed
 * Object, plus a BigDecimal copy of the weight built from its string form. The is... methods
 * report the boxed type. The get...Long, get...Double and get...Float accessors unbox by casting,
 * so callers must check the type first or get a ClassCastException.
 */
package com.nokia.widgets.chart.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class DataRecord implements Serializable {
   private Object xValue;
   private Object yValue;
   private Object weight;
   private BigDecimal weightDecimal;

   public DataRecord() {
      // The default record is (0.0, 0.0) with no weight, so both weight fields stay null.
      this(new Double(0.0D), new Double(0.0D));
   }

   public DataRecord(Object xValue, Object yValue) {
      this.xValue = xValue;
      this.yValue = yValue;
   }

   public DataRecord(Object xValue, Object yValue, Object weight) {
      this.xValue = xValue;
      this.yValue = yValue;
      this.weight = weight;
      // The BigDecimal is built from toString, which throws NumberFormatException for text it
      // cannot parse, such as "NaN" from a Double.
      this.weightDecimal = new BigDecimal(weight.toString());
   }

   public DataRecord(long xValue, long yValue) {
      this.xValue = new Long(xValue);
      this.yValue = new Long(yValue);
   }

   public DataRecord(long xValue, long yValue, long weight) {
      this(xValue, yValue);
      this.weight = new Long(weight);
      this.weightDecimal = new BigDecimal(this.weight.toString());
   }

   public DataRecord(float xValue, float yValue) {
      this.xValue = new Float(xValue);
      this.yValue = new Float(yValue);
   }

   public DataRecord(double xValue, double yValue) {
      this.xValue = new Double(xValue);
      this.yValue = new Double(yValue);
   }

   public DataRecord(double xValue, double yValue, double weight) {
      this(xValue, yValue);
      this.weight = new Double(weight);
      // Going through the Double's text keeps a weight of 0.1 as exactly 0.1 rather than its
      // binary expansion.
      this.weightDecimal = new BigDecimal(this.weight.toString());
   }

   public DataRecord(float xValue, float yValue, float weight) {
      this(xValue, yValue);
      this.weight = new Float(weight);
      this.weightDecimal = new BigDecimal(this.weight.toString());
   }

   public Object getXValue() {
      return this.xValue;
   }

   public Object getWeight() {
      return this.weight;
   }

   public BigDecimal getWeightDecimal() {
      return this.weightDecimal;
   }

   public long getXLong() {
      return ((Long)this.xValue).longValue();
   }

   public long getYLong() {
      return ((Long)this.yValue).longValue();
   }

   public long getWeightLong() {
      // A missing weight reads as 0; a weight that is not a Long throws ClassCastException.
      return this.weight != null?((Long)this.weight).longValue():0L;
   }

   public boolean isXLong() {
      return this.xValue instanceof Long;
   }

   public boolean isYLong() {
      return this.yValue instanceof Long;
   }

   public boolean isYIntegral() {
      // True only for Long, Integer, Short and Byte; other Number types such as BigInteger return
      // false.
      return !(this.yValue instanceof Long) && !(this.yValue instanceof Integer) && !(this.yValue instanceof Short) && !(this.yValue instanceof Byte)?false:true;
   }

   public boolean isXIntegral() {
      return !(this.xValue instanceof Long) && !(this.xValue instanceof Integer) && !(this.xValue instanceof Short) && !(this.xValue instanceof Byte)?false:true;
   }

   public boolean isYFloating() {
      return !(this.yValue instanceof Double) && !(this.yValue instanceof Float)?false:true;
   }

   public boolean isWeightFloating() {
      return !(this.weight instanceof Double) && !(this.weight instanceof Float)?false:true;
   }

   public boolean isWeightDouble() {
      return this.weight instanceof Double;
   }

   public boolean isXFloating() {
      return !(this.xValue instanceof Double) && !(this.xValue instanceof Float)?false:true;
   }

   public double getXDouble() {
      // A Float is widened to double; any type other than Float or Double throws
      // ClassCastException.
      return this.xValue instanceof Float?(double)((Float)this.xValue).floatValue():((Double)this.xValue).doubleValue();
   }

   public Object getYValue() {
      return this.yValue;
   }

   public double getYDouble() {
      return this.yValue instanceof Float?(double)((Float)this.yValue).floatValue():((Double)this.yValue).doubleValue();
   }

   public float getYFloat() {
      // Only a Float y works here; a Double y throws ClassCastException rather than being
      // narrowed.
      return ((Float)this.yValue).floatValue();
   }

   public double getWeightDouble() {
      return ((Double)this.weight).doubleValue();
   }

   public float getWeightFloat() {
      return ((Float)this.weight).floatValue();
   }

   public boolean isXDate() {
      return this.xValue instanceof Date;
   }

   public boolean isXDouble() {
      return this.xValue instanceof Double;
   }

   public boolean isYDouble() {
      return this.yValue instanceof Double;
   }

   public boolean isYDate() {
      return this.yValue instanceof Date;
   }

   @Override
   public boolean equals(Object obj) {
      // Weights match when both are null or when they are equal. x and y are compared with equals,
      // so a Long 1 and an Integer 1 differ.
      return obj instanceof DataRecord?((DataRecord)obj).xValue.equals(this.xValue) && ((DataRecord)obj).yValue.equals(this.yValue) && (((DataRecord)obj).weight != null?((DataRecord)obj).weight.equals(this.weight):this.weight == null):false;
   }

   @Override
   public int hashCode() {
      // Adds the component hashes plus one, counting null as 0, so records that are equal under
      // equals get equal hashes.
      return 1 + (this.xValue == null?0:this.xValue.hashCode()) + (this.yValue == null?0:this.yValue.hashCode()) + (this.weight == null?0:this.weight.hashCode());
   }

   @Override
   public String toString() {
      // Prints (1,2) without a weight and (1,2,3) with one.
      return "(" + this.xValue + "," + this.yValue + (this.weight != null?"," + this.weight:"") + ")";
   }
}

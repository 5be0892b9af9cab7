/*
 * Holds the drawing settings a chart hands to its renderers: font, anchor point, color, a numeric
 * value, a number format and an affine transform. The constructor installs a default integer
 * format built from the first decoded message. setTransform refuses a transform whose determinant
 * counts as zero, throwing with the second message. Both messages are decoded once at class load
 * by decode.
 */
package com.nokia.widgets.chart;

import com.nokia.widgets.util.DisplayProfile;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.text.DecimalFormat;
import java.text.Format;

public class ChartStyle {
   protected Font font;
   protected Point point;
   protected Color color;
   protected double value;
   protected Format format;
   protected AffineTransform transform;
   /**
    * Filled by this static initializer, so both entries exist before any constructor or initFormat
    * call reads them.
    */
   private static final String[] messages = new String[]{decode("5$j\\V"), decode("B`,_\022di'\014\000yz$_\005wf'\020\0226j,_\017x~,\015\022sl")};
   // #,##0 | The transform cannot be inverted

   public ChartStyle() {
      // initFormat is protected and is called from the constructor, so a subclass override runs
      // before that subclass's own field initializers.
      this.initFormat();
   }

   protected void initFormat() {
      // With setParseIntegerOnly(true), parsing stops at the decimal separator, so parsing "12.7"
      // yields 12.
      this.format = new DecimalFormat(messages[0]);
      ((DecimalFormat)this.format).setParseIntegerOnly(true);
   }

   public void setFont(Font font) {
      this.font = font;
   }

   public void setPoint(Point p) {
      this.point = p;
   }

   public void setColor(Color c) {
      this.color = c;
   }

   public void setValue(double value) {
      this.value = value;
   }

   public void setTransform(AffineTransform transform) throws NoninvertibleTransformException {
      try {
         // A determinant near zero means the transform has no inverse; on rejection the previously
         // stored transform stays unchanged.
         if(DisplayProfile.approxEquals(transform.getDeterminant(), 0.0D)) {
            throw new NoninvertibleTransformException(messages[1]);
         }
      } catch (NoninvertibleTransformException e) {
         throw e;
      }

      this.transform = transform;
   }

   // XOR-decodes a stored message with a repeating five-value key
   private static String decode(String msg) {
      // Each char is XORed with the key picked by its index mod 5, so index 7 uses the case 2 key.
      // The result is interned, so equal messages share one instance.
      char[] charArray = msg.toCharArray();
      int length = charArray.length;
      int i = 0;

      while(i < length) {
         char ch = charArray[i];
         byte key;
         switch(i % 5) {
         case 0:
            key = 22;
            break;
         case 1:
            key = 8;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = Byte.MAX_VALUE;
            break;
         default:
            key = 102;
         }

         charArray[i] = (char)(ch ^ key);
         ++i;
      }

      return (new String(charArray)).intern();
   }

   public Font getFont() {
      return this.font;
   }

   public Point getPoint() {
      return this.point;
   }

   public Color getColor() {
      return this.color;
   }

   public double getValue() {
      return this.value;
   }

   public AffineTransform getTransform() {
      return this.transform;
   }

   public void setFormat(Format format) {
      this.format = format;
   }

   public Format getFormat() {
      return this.format;
   }
}

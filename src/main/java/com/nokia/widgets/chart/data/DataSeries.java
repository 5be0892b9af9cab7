package com.nokia.widgets.chart.data;

import com.nokia.widgets.chart.ChartStyle;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;

import javax.swing.Icon;

public class DataSeries extends Observable {

   protected String title;
   protected List<DataRecord> points;
   protected Color primaryColor;
   protected Color secondaryColor;
   protected int revision;
   protected Icon icon;
   protected Map<Object, Icon> icons;
   protected Object label;
   protected Color highlightColor;
   protected Object values;
   protected String name;
   protected ChartStyle options;
   private boolean visible = true;
   private String description;
   private Point origin;

   public DataSeries(String title, List<DataRecord> points) {
      if(title == null || title.length() == 0) 
         throw new IllegalArgumentException(messages[7]); 

      this.title = title; 
      this.points = points;
      revision = 0;
   }

   public DataSeries(String name) {
      this(name, new ArrayList<DataRecord>());
   }

   public static DataSeries createSeries(String name, double[][] points) {
      if(points[0].length != points[1].length) 
         throw new IllegalArgumentException(messages[8]); 
      
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < points[0].length; i++)
         ds.addPoint(new DataRecord(points[0][i], points[1][i]));
      
      return ds;
   }

   public static DataSeries createSeries(String name, Color c, double[][] points) {
      DataSeries ds = createSeries(name, points);
      ds.setPrimaryColor(c);
      return ds;
   }

   public static DataSeries createSeries(String name, Color c, List<DataRecord> records) {
      DataSeries ds = new DataSeries(name, records);
      ds.setPrimaryColor(c);
      return ds;
   }

   public static DataSeries createSeries(String name, Color primary, Color secondary, double[][] points) {
      DataSeries ds = createSeries(name, points);
      ds.setColors(primary, secondary);
      return ds;
   }

   public static DataSeries createSeries(String name, double[] data) {
      if(data.length % 2 != 0) 
         throw new IllegalArgumentException(messages[3]); 
      
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < data.length; i += 2)
         ds.addPoint(new DataRecord(data[i], data[i + 1]));
      
      return ds;
   }

   public static DataSeries createSeries(String name, float[] data) {
      if(data.length % 2 != 0) 
         throw new IllegalArgumentException(messages[4]); 
         
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < data.length; i += 2)
         ds.addPoint(new DataRecord(data[i], data[i + 1]));
      
      return ds;
   }

   public static DataSeries createSeries(String name, long[] data) {
      if(data.length % 2 != 0) 
         throw new IllegalArgumentException(messages[1]); 
         
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < data.length; i += 2)
         ds.addPoint(new DataRecord(data[i], data[i + 1]));
      
      return ds;
   }

   public static DataSeries createSeries(String name, long[][] points) {
      if(points[0].length != points[1].length) 
         throw new IllegalArgumentException(messages[0]); 
         
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < points[0].length; i++)
         ds.addPoint(new DataRecord(points[0][i], points[1][i]));
      
      return ds;
   }

   public static DataSeries createSeries(String name, Color c, long[][] points) {
      DataSeries ds = createSeries(name, points);
      ds.setPrimaryColor(c);
      return ds;
   }

   public static DataSeries createSeries(String name, Color primary, Color secondary, long[][] points) {
      DataSeries ds = createSeries(name, points);
      ds.setColors(primary, secondary);
      return ds;
   }

   public static DataSeries createSeries(String name, List<?> values, List<?> weights) {
      if(values.size() != weights.size()) 
         throw new IllegalArgumentException(messages[2]); 
         
      DataSeries ds = new DataSeries(name);
      for (int i = 0; i < values.size(); i++)
         ds.addPoint(new DataRecord(values.get(i), weights.get(i)));
      
      return ds;
   }

   public static DataSeries createSeries(String name, Color c, List<?> values, List<?> weights) {
      DataSeries ds = createSeries(name, values, weights);
      ds.setPrimaryColor(c);
      return ds;
   }

   public static DataSeries createSeries(String name, Color primary, Color secondary, List<?> values, List<?> weights) {
      DataSeries ds = createSeries(name, values, weights);
      ds.setColors(primary, secondary);
      return ds;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void addPoint(DataRecord rec) {
      points.add(rec);
      setChanged();
      notifyObservers();
   }

   public void addPoints(List<DataRecord> data) {
      points.addAll(data);
      setChanged();
      notifyObservers();
   }

   @Override
   public boolean equals(Object obj) {
      if(this == obj) 
         return true;
      if(obj == null) 
         return false;
      if(getClass() != obj.getClass()) 
         return false;
      DataSeries other = (DataSeries) obj;
      if(title == null) {
         if(other.title != null) 
            return false;
      } else if(!title.equals(other.title)) 
         return false;
      if(points == null) {
         if(other.points != null) 
            return false;
      } else if(!points.equals(other.points)) 
          return false;
      return true;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((title == null) ? 0 : title.hashCode());
      result = prime * result + ((points == null) ? 0 : points.hashCode());
      return result;
   }

   public DataRecord getFirstPoint() {
      return points.size() > 0 ? points.get(0) : null;
   }

   public DataRecord getLastPoint() {
      return points.size() > 0 ? points.get(points.size() - 1) : null;
   }

   public void replacePoints(List<?> values, List<?> weights) {
      if(values.size() != weights.size()) 
         throw new IllegalArgumentException(messages[5]); 
        
      if(points.size() > 0) 
         points.clear(); 

      for(int i = 0; i < values.size(); i++)
         points.add(new DataRecord(values.get(i), weights.get(i)));
      
      setChanged();
      notifyObservers();
   }

   public List<DataRecord> getPoints() {
      return points;
   }

   public int getPointCount() {
      return points.size();
   }

   public double getMaxX() {
      Double max = -Double.MAX_VALUE;

      if(points.get(0).isXDouble()) {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXDouble() > max)
               max = rec.getXDouble();
         }
      }
      
      return max;
   }

   public double getMaxY() {
      Double max = -Double.MAX_VALUE;

      if(points.get(0).isYDouble()) {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYDouble() > max) 
               max = rec.getYDouble();
         }
      }
      
      return max;
   }

   public double getMinX() {
      Double min = Double.MAX_VALUE;

      if(points.get(0).isXDouble()) {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXDouble() < min) 
               min = rec.getXDouble();
         }
      }
      
      return min;
   }

   public double getMinY() {
      Double min = Double.MAX_VALUE;

      if(points.get(0).isYDouble()) {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYDouble() < min) 
               min = rec.getYDouble();
         }
      }
      
      return min;
   }

   public Number getMaxNumber() {
      if(points.get(0).isXFloating()) {
         double max = -Double.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXDouble() > max) 
               max = rec.getXDouble();
         }
         
         return max;
      } else {
         long max = Long.MIN_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXLong() > max) 
               max = rec.getXLong();
         }
         
         return max;
      }
   }

   public Number getMaxValue() {
      DataRecord sample = points.get(0);
      if(sample.isYFloating()) {
         Number max = -Double.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYDouble() > max.doubleValue()) 
               max = rec.getYDouble();
         }
   
         if(sample.isYDouble())
            return max;
         else
            return max.floatValue();
      } else {
         long max = Long.MIN_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYLong() > max) 
               max = rec.getYLong();
         }
         
         return max;
      }
   }

   public Number getMinValue() {
      DataRecord sample = points.get(0);
      Number min;
      if(sample.isWeightFloating()) {
         boolean isDouble = sample.isYDouble();
         min = isDouble ? Double.MAX_VALUE : Float.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(isDouble) {
               min = Math.min(min.doubleValue(), rec.getWeightDouble());
            } else {
               min = Math.min(min.floatValue(), rec.getWeightFloat());
            }
         }
         
         return min;
      } else {
         long minLong = Long.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            minLong = Math.min(rec.getWeightLong(), minLong);
         }
         return minLong;
      }
   }

   public Number getMaxOfPoints() {
      DataRecord sample = points.get(0);
      if(sample.isWeightFloating()) {
         Number max = -Double.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(sample.isWeightDouble()) {
               max = Math.max(rec.getWeightDouble(), max.doubleValue());
            } else {
               max = Math.max(rec.getWeightFloat(), max.floatValue());
            }
         }
         
         return max;
      } else {
         long max = Long.MIN_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getWeightLong() > max) 
               max = rec.getWeightLong();
         }
         
         return max;
      }
   }

   public Number valueAt(Number val) {
      
      if(val == null) 
         throw new IllegalArgumentException(messages[11]); 
      
      if(points.get(0).isWeightFloating()) {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(val.equals(rec.getYValue()))
               if(rec.isWeightDouble())
                  return rec.getWeightDouble();
               else return rec.getWeightFloat();
         }
         throw new IllegalArgumentException(messages[10] + val);
      } else {
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getWeightLong() == val.longValue())
               return rec.getWeightLong();
         }
         throw new IllegalArgumentException(messages[9] + val);
      }
   }

   public Number getMinNumber() {
      if(points.get(0).isXFloating()) {
         double min = Double.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXDouble() < min) 
               min = rec.getXDouble();
         }
         
         return min;
      } else {
         long min = Long.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getXLong() < min) 
               min = rec.getXLong();
         }
         
         return min;
      }
   }

   public Number getMinOfPoints() {
      if(points.get(0).isYFloating()) {
         double min = Double.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYDouble() < min) 
               min = rec.getYDouble();
         }
         
         return min;
      } else {
         long min = Long.MAX_VALUE;
         
         for(int i = 0; i < points.size(); i++) {
            DataRecord rec = points.get(i);
            if(rec.getYLong() < min) 
               min = rec.getYLong();
         }
         
         return min;
      }
   }

   public List<Object> getXValues() {
      List<Object> values = new ArrayList<Object>(points.size());
      for(int i = 0; i < points.size(); i++)
         values.add(points.get(i).getXValue());
      
      return values;
   }

   public List<Object> getYValues() {
      List<Object> values = new ArrayList<Object>(points.size());
      for(int i = 0; i < points.size(); i++)
         values.add(points.get(i).getYValue());
      
      return values;
   }

   public boolean hasLabels() {
      return points.size() > 0 ? points.get(0).isXDate() : false;
   }

   public boolean hasTags() {
      return points.size() > 0 ? points.get(0).isYDate() : false;
   }

   public String getTitle() {
      return title;
   }

   public Color getPrimaryColor() {
      return primaryColor;
   }

   public Color getSecondaryColor() {
      return secondaryColor;
   }

   public void setPrimaryColor(Color primaryColor) {
      this.primaryColor = primaryColor;
      setChanged();
      notifyObservers();
   }

   public void setSecondaryColor(Color secondaryColor) {
      this.secondaryColor = secondaryColor;
      setChanged();
      notifyObservers();
   }

   public void setColors(Color primary, Color secondary) {
      this.primaryColor = primary;
      this.secondaryColor = secondary;
      setChanged();
      notifyObservers();
   }

   public int getRevision() {
      return revision;
   }

   public void setRevision(int revision) {
      this.revision = revision;
      setChanged();
      notifyObservers();
   }

   public Icon getIcon() {
      return icon;
   }

   public void setIcon(Icon icon) {
      this.icon = icon;
   }

   public Map<Object, Icon> getIcons() {
      return icons;
   }

   public void setIcons(Map<Object, Icon> icons) {
      this.icons = icons;
   }

   public Object getLabel() {
      return label;
   }

   public void setLabel(Object label) {
      this.label = label;
      setChanged();
      notifyObservers();
   }

   public Color getHighlightColor() {
      return highlightColor;
   }

   public void setHighlightColor(Color highlightColor) {
      this.highlightColor = highlightColor;
      setChanged();
      notifyObservers();
   }

   public Object getValues() {
      return values;
   }

   public void setValues(Object data) {
      if(data instanceof Object[]) {
         if(((Object[])data).length != getPointCount())
            throw new IllegalArgumentException(messages[6]);
      }
      values = data;
      setChanged();
      notifyObservers();
   }

   public void randomizeColor() {
      Random rand = new Random(System.currentTimeMillis() + title.hashCode());
      primaryColor = new Color(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
      setChanged();
      notifyObservers();
   }

   public boolean isVisible() {
      return visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
      setChanged();
      notifyObservers();
   }

   public void setChartOptions(ChartStyle options) {
      this.options = options;
   }

   public ChartStyle getChartOptions() {
      return options;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public Point getOrigin() {
      return origin;
   }

   public void setOrigin(Point origin) {
      this.origin = origin;
   }

   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("[");

      Iterator<DataRecord> i = points.iterator();
      while(i.hasNext()) {
         buffer.append(i.next()).append(","); 
      }

      if(points.size() > 0) 
         buffer.deleteCharAt(buffer.length() - 1); 
      
      buffer.append("]"); 

      return buffer.toString();
   }

   // decodes the message table used by the exceptions above
   static {
      String[] decoded = new String[12];
      int stage = -1;
      String text = "M\0039\000o}\003:\033o`\012m\034'jL \011;}\0055H\"z\0379H'n\032(H;g\011m\033.b\011m\004*a\0139\000";

      next: while(true) {
         char[] chars = text.toCharArray();
         for(int index = -1, length = chars.length; length > ++index;)
            chars[index] = (char) (chars[index] ^
               "\u000flMhO".charAt(index % 5));
         text = String.valueOf(chars).intern();

         switch(stage) {
            default:
            decoded[0] = text;

            stage = 0;
            text = "[\004(H.}\036,\021ob\031>\034og\003!\014owL,\006+/\025m\036.c\031(\033of\002m\030.f\036>";
            continue next;
            case 0:
            decoded[1] = text;

            stage = 1;
            text = "[\004(\032*/\0018\033;/\016(H.|L \011!vL:\015&h\0049\033on\037m\036.c\031(\033"; 
            continue next;
            case 1:
            decoded[2] = text;

            stage = 2;
            text = "[\004(H.}\036,\021ob\031>\034og\003!\014owL,\006+/\025m\036.c\031(\033of\002m\030.f\036>"; 
            continue next;
            case 2:
            decoded[3] = text;

            stage = 3;
            text = "[\004(H.}\036,\021ob\031>\034og\003!\014owL,\006+/\025m\036.c\031(\033of\002m\030.f\036>"; 
            continue next;
            case 3:
            decoded[4] = text;

            stage = 4;
            text = "[\004(\032*/\0018\033;/\016(H.|L \011!vL:\015&h\0049\033on\037m\036.c\031(\033"; 
            continue next;
            case 4:
            decoded[5] = text;

            stage = 5;
            text = "[\004(\032*/\0018\033;/\016(H a\011m\036.c\031(H)`\036m\015.l\004m\030 f\0029"; 
            continue next;
            case 5:
            decoded[6] = text;

            stage = 6;
            text = "NL>\015=f\011>H!j\011)\033onL9\001;c\011"; 
            continue next;
            case 6:
            decoded[7] = text;

            stage = 7;
            text = "M\0039\000o}\003:\033o`\012m\034'jL \011;}\0055H\"z\0379H'n\032(H;g\011m\033.b\011m\004*a\0139\000"; 
            continue next;
            case 7:
            decoded[8] = text;

            stage = 8;
            text = "A\003m\030 f\0029H'n\037m\034'jL:\015&h\0049H"; 
            continue next;
            case 8:
            decoded[9] = text;

            stage = 9;
            text = "A\003m\030 f\0029H'n\037m\034'jL;\011#z\011m"; 
            continue next;
            case 9:
            decoded[10] = text;

            stage = 10;
            text = "[\004(H9n\0008\015ob\031>\034oa\0039H-jL#\035#c"; 
            continue next;
            case 10:
            decoded[11] = text;

            messages = decoded;
            // Both rows of the matrix must have the same length | The array must hold x and y values in pairs | There must be as many weights as values | The array must hold x and y values in pairs | The array must hold x and y values in pairs | There must be as many weights as values | There must be one value for each point | A series needs a title | Both rows of the matrix must have the same length | No point has the weight  | No point has the value  | The value must not be null
         }
         break;
      }
   }

   private static final String[] messages;
   public static int accessCount;
}

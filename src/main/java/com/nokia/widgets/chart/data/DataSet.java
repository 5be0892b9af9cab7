/*
 * Keeps an ordered list of data series with distinct non-empty titles and tells registered
 * SeriesListeners when series are added, removed or changed. The set observes each series it
 * holds: addSeries registers it as an Observer, and removeSeries and clear unregister it, so
 * changes inside a series reach listeners through update. fromRecords builds a set by grouping
 * records by their x value. sort orders the series with the comparator, which is AverageComparator
 * by default. The error text for a rejected title is decoded once in the static initializer.
 */
package com.nokia.widgets.chart.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class DataSet implements Observer {
   protected List series = new ArrayList();
   protected List<SeriesListener> listeners = new ArrayList<>();
   /**
    * Used by sort; the default constructor installs AverageComparator, so series with a higher
    * mean y come first.
    */
   protected Comparator comparator;
   private static final String seriesError;

   public DataSet() {
      this.setComparator(new AverageComparator());
   }

   public DataSet(DataSeries s) {
      this(new DataSeries[]{s});
   }

   public DataSet(DataSeries[] series) {
      this();

      for(int i = 0; i < series.length; i++) {
         this.addSeries(series[i]);
      }
   }

   /**
    * Only records with a String x and a Double y are used; all others are skipped. For example,
    * ("a",1.0), ("b",2.0), ("a",3.0) yield series a with two records and series b with one, in
    * first-seen order.
    */
   public static DataSet fromRecords(List<DataRecord> records) {
      DataSet ds = new DataSet();
      Iterator iter = records.iterator();

      while(iter.hasNext()) {
         DataRecord dr = (DataRecord)iter.next();
         if(dr.getXValue() instanceof String && dr.getYValue() instanceof Double) {
            DataSeries series = ds.findSeries((String)dr.getXValue());
            if(series != null) {
               series.addPoint(dr);
               continue;
            }
            // The point is added before addSeries because addSeries drops a series that has no
            // points.
            series = new DataSeries((String)dr.getXValue());
            series.addPoint(dr);
            ds.addSeries(series);
         }
      }

      return ds;
   }

   public void addSeries(DataSeries ds) {
      try {
         // An empty series is ignored silently, with no error and no listener event.
         if(ds.getPointCount() == 0) {
            return;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // a series needs a non-empty title that is not used yet
      if(ds.getTitle() == null || ds.getTitle().length() == 0 || this.findSeries(ds.getTitle()) != null) {
         throw new IllegalArgumentException(seriesError);
      }

      // Registering before adding means later changes to the series trigger update and reach
      // listeners as onSeriesChanged.
      ds.addObserver(this);
      this.series.add(ds);
      this.fireSeriesAdded(ds);
   }

   public void addSeriesList(List<DataSeries> seriesList) {
      Iterator iter = seriesList.iterator();

      while(iter.hasNext()) {
         this.addSeries((DataSeries)iter.next());
      }
   }

   public void removeSeries(String title) {
      DataSeries removalCandidate = null;

      // Only the first series with the title is removed; an unknown title changes nothing and
      // fires no event.
      for(int i = 0; i < this.series.size(); i++) {
         DataSeries candidate = (DataSeries)this.series.get(i);
         if(candidate.getTitle().equals(title)) {
            removalCandidate = candidate;
            break;
         }
      }

      if(removalCandidate != null) {
         removalCandidate.deleteObserver(this);
         this.series.remove(removalCandidate);
         this.fireSeriesRemoved(removalCandidate);
      }
   }

   public List<DataSeries> getSeries() {
      // Returns the internal list itself, so changes made through it skip the title check and the
      // listener events.
      return this.series;
   }

   public int getSeriesCount() {
      return this.series.size();
   }

   public DataSeries findSeries(String title) {
      for(int i = 0; i < this.series.size(); i++) {
         DataSeries ds = (DataSeries)this.series.get(i);
         if(ds.getTitle().equals(title)) {
            return ds;
         }
      }

      return null;
   }

   public List getAllXValues() {
      // LinkedHashSet drops duplicates by equals and keeps first-seen order, so x values [1,2] and
      // [2,3] give [1,2,3].
      Set values = new LinkedHashSet();

      for(int i = 0; i < this.series.size(); i++) {
         values.addAll(((DataSeries)this.series.get(i)).getXValues());
      }

      return new ArrayList(values);
   }

   public List getAllYValues() {
      Set values = new LinkedHashSet();

      for(int i = 0; i < this.series.size(); i++) {
         values.addAll(((DataSeries)this.series.get(i)).getYValues());
      }

      return new ArrayList(values);
   }

   public List getLongestXValues() {
      int maxLength = 0;
      List longest = new ArrayList();

      for(int i = 0; i < this.series.size(); i++) {
         DataSeries ds = (DataSeries)this.series.get(i);
         // The strictly-greater test keeps the earliest series on ties; with no series, an empty
         // list is returned.
         if(ds.getXValues().size() > maxLength) {
            maxLength = ds.getXValues().size();
            longest = ds.getXValues();
         }
      }

      return longest;
   }

   public List getLongestYValues() {
      int maxLength = 0;
      List longest = new ArrayList();

      for(int i = 0; i < this.series.size(); i++) {
         DataSeries ds = (DataSeries)this.series.get(i);
         if(ds.getYValues().size() > maxLength) {
            maxLength = ds.getYValues().size();
            longest = ds.getYValues();
         }
      }

      return longest;
   }

   public void clear() {
      for(int i = 0; i < this.series.size(); i++) {
         ((Observable)this.series.get(i)).deleteObserver(this);
      }

      // Series are copied before the list is cleared, so listeners receiving onSeriesRemoved
      // already see an empty set; events follow the old order.
      List copy = new ArrayList();
      copy.addAll(this.series);
      this.series.clear();

      for(int i = 0; i < copy.size(); i++) {
         this.fireSeriesRemoved((DataSeries)copy.get(i));
      }

      copy.clear();
   }

   public void addListener(SeriesListener listener) {
      this.listeners.add(listener);
   }

   public void removeListener(SeriesListener listener) {
      this.listeners.remove(listener);
   }

   public void setColor(Color color) {
      for(int i = 0; i < this.series.size(); i++) {
         ((DataSeries)this.series.get(i)).setHighlightColor(color);
      }
   }

   /**
    * Every series is given the same Double through setValues.
    */
   public void setAllValues(double value) {
      for(int i = 0; i < this.series.size(); i++) {
         ((DataSeries)this.series.get(i)).setValues(new Double(value));
      }
   }

   public void sort() {
      // The comparator must accept DataSeries arguments, since AverageComparator casts both of
      // them.
      Collections.sort(this.series, this.comparator);
   }

   public void setComparator(Comparator comparator) {
      this.comparator = comparator;
   }

   protected void fireSeriesAdded(DataSeries ds) {
      for(int i = 0; i < this.listeners.size(); i++) {
         this.listeners.get(i).onSeriesAdded(this, ds);
      }
   }

   protected void fireSeriesRemoved(DataSeries ds) {
      for(int i = 0; i < this.listeners.size(); i++) {
         this.listeners.get(i).onSeriesRemoved(this, ds);
      }
   }

   @Override
   public void update(Observable o, Object arg) {
      // Called by a DataSeries this set observes; o is cast to DataSeries and passed to each
      // listener in registration order.
      for(int i = 0; i < this.listeners.size(); i++) {
         this.listeners.get(i).onSeriesChanged(this, (DataSeries)o);
      }
   }

   @Override
   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("{");
      Iterator iter = this.series.iterator();

      while(iter.hasNext()) {
         DataSeries ds = (DataSeries)iter.next();
         sb.append(ds).append(",");
      }

      try {
         if(this.series.size() > 0) {
            // Deletes the trailing comma, so two series print as {A,B} and an empty set prints as
            // {}.
            sb.deleteCharAt(sb.length() - 1);
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      sb.append("}");
      return sb.toString();
   }

   static {
      // Runs at class load and decodes seriesError with its own five-value XOR key, chosen by
      // position mod 5.
      char[] chars = "U# 5W}f pKqf7#\005u#'9Qxfs$Muws>J4l'8@f# 5W}f pJr#'8@4p6$\005|b ".toCharArray();

      for(int i = 0; i < chars.length; i++) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 20;
            break;
         case 1:
            key = 3;
            break;
         case 2:
            key = 83;
            break;
         case 3:
            key = 80;
            break;
         default:
            key = 37;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      seriesError = (new String(chars)).intern();
      // A series needs a title that no other series of the set has
   }
}

/*
 * Orders data series by the integer mean of their y values, highest first, so sorting with it puts
 * the largest averages at the front.
 */
package com.nokia.widgets.chart.data;

import java.util.Comparator;
import java.util.Date;

public class AverageComparator implements Comparator {
   protected long averageValue(DataSeries series) {
      if(series.getPoints().size() > 0) {
         Object v = series.getFirstPoint().getYValue();
         if(v instanceof Number || v instanceof Date) {
            long sum = 0L;

            for(int i = 0; i < series.getYValues().size(); i++) {
               Object y = series.getYValues().get(i);
               if(y instanceof Number) {
                  sum += ((Number)y).longValue();
               } else if(y instanceof Date) {
                  sum += ((Date)y).getTime();
               }
            }

            // Integer division truncates, so y values 1 and 2 sum to 3 and average 1. Dates add
            // their millisecond times.
            return sum / (long)series.getYValues().size();
         }
      }

      return Long.MIN_VALUE;
   }

   @Override
   public int compare(Object o1, Object o2) {
      // The arguments are swapped to get descending order: averages 5 and 3 give Long.compare(3,
      // 5) = -1, so the series averaging 5 comes first. A series with no points or a non-numeric
      // first y gets Long.MIN_VALUE and sorts last.
      return Long.compare(this.averageValue((DataSeries)o2), this.averageValue((DataSeries)o1));
   }
}

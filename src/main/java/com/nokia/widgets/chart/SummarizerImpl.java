/*
 * Finds an axis range and tick count for a list of numeric values. It starts from a power of ten
 * near the span divided by the number of intervals, then tries each configured step factor at that
 * power and moves to the next power until one fits. For example, with values 3 to 47, ticks 6 and
 * steps {1, 2, 5}: k starts at 0, and steps 1, 2 and 5 need 44, 23 and 10 intervals. At k = 1,
 * step 10 gives 0 to 50 in 5 intervals, so the result is Summary(0, 50, 6).
 */
package com.nokia.widgets.chart;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Picks a step m * 10^k (m one of the nice steps) so that the values span at most ticks - 1 steps,
 * and rounds the minimum and maximum outward to it.
 */
public class SummarizerImpl implements Summarizer {
    private final Set<Integer> steps;
    private final int ticks;

    public SummarizerImpl(Set<Integer> steps, int ticks) {
        // The TreeSet sorts the factors ascending, so the smallest step at each power is tried
        // first.
        this.steps = new TreeSet<Integer>(steps);
        this.ticks = ticks;
    }

    @Override
    public Summary summarize(List values) {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Object v : values) {
            double d = ((Number) v).doubleValue();
            min = Math.min(min, d);
            max = Math.max(max, d);
        }
        // An empty list is treated as the range 0 to 1.
        if (values.isEmpty()) {
            min = 0;
            max = 1;
        }
        // When all values are equal, the span falls back to the size of the value, or 1 for values
        // near zero, so the logarithm below stays finite.
        double span = max > min ? max - min : Math.max(Math.abs(max), 1);
        int k = (int) Math.floor(Math.log10(span / (ticks - 1)));
        while (true) {
            for (Integer m : steps) {
                double step = m * Math.pow(10, k);
                double lo = Math.floor(min / step) * step;
                double hi = Math.ceil(max / step) * step;
                if (hi <= lo) {
                    hi = lo + step;
                }
                int n = (int) Math.round((hi - lo) / step);
                // A range that crosses zero is also accepted once a single step covers the whole
                // span, even if rounding outward gives more intervals.
                if (n <= ticks - 1 || (min < 0 && max > 0 && step >= span)) {
                    return new Summary(lo, hi, n + 1);
                }
            }
            k++;
        }
    }
}

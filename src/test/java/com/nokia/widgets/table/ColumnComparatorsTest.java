/*
 * Checks the comparators chosen by column class. Strings sort nulls first, compare digit runs
 * numerically and ignore case, so a2 comes before a10 and a10 before B1. Numbers of different
 * boxed types compare by value, and null sorts below any number.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ColumnComparatorsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void stringsSortNaturallyWithNullsFirst() {
        Comparator<Object> c = ColumnComparators.getComparator(String.class);
        List<Object> values = Arrays.asList("a10", null, "a2", "B1", "a1");
        values.sort(c);
        assertEquals(Arrays.asList(null, "a1", "a2", "a10", "B1"), values);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void numbersCompareByValueAcrossTypes() {
        Comparator<Object> c = ColumnComparators.getComparator(Number.class);
        assertTrue(c.compare(Integer.valueOf(9), Double.valueOf(10.5)) < 0);
        assertTrue(c.compare(Long.valueOf(3), null) > 0);
    }
}

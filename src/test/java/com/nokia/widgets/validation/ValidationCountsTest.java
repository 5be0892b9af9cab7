/*
 * Checks ValidationCounts' two counts, its zero value and add.
 */
package com.nokia.widgets.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationCountsTest {

    @Test
    public void reportsItsCountsTheRightWayRound() {
        ValidationCounts counts = new ValidationCounts(2, 5);
        assertEquals(2, counts.getFirst());
        assertEquals(5, counts.getSecond());
    }

    @Test
    public void addSumsBothCountsAndEmptyMeansNoneAboveZero() {
        ValidationCounts counts = ValidationCounts.zero();
        assertTrue(counts.isEmpty());
        // The chain only reaches 4 and 1 if add changes the receiver and returns it. The (3, 0)
        // count gives 3, and ofVertical and ofHorizontal together add one to each side.
        counts.add(ValidationCounts.ofVertical()).add(ValidationCounts.ofHorizontal()).add(new ValidationCounts(3, 0));
        assertEquals(4, counts.getFirst());
        assertEquals(1, counts.getSecond());
        assertFalse(counts.isEmpty());
    }
}

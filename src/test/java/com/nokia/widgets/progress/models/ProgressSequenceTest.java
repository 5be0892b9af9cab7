/*
 * Checks that calling finishCurrent once more, after the only step has already finished, leaves
 * that step's state at 6 and no current item.
 */
package com.nokia.widgets.progress.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ProgressSequenceTest {

    @Test
    public void finishingAgainAfterTheLastStepLeavesTheStepsFinished() {
        ProgressSequence sequence = new ProgressSequence();
        sequence.addItem(new ProgressItem("get", "Download"));
        sequence.finishCurrent(true);   // Download runs
        sequence.finishCurrent(true);   // Download finished, no step left
        // This third call finds no current step; it must not throw or change the first item's
        // state.
        sequence.finishCurrent(true);
        assertEquals(6, sequence.getItems().get(0).getState());
        assertNull(sequence.getCurrentItem());
    }
}

/*
 * Checks NumberRangeModel, whose constructor takes the value, minimum and maximum in that order.
 * Each setter that changes something fires one change event, and the value is never clamped to the
 * bounds. A minimum above the maximum raises IllegalArgumentException and leaves the range as it
 * was.
 */
package com.nokia.widgets.numberrangemodel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class NumberRangeModelTest {

    @Test
    public void firesAChangeWhenABoundOrTheValueChanges() {
        NumberRangeModel<Integer> model = new NumberRangeModel<Integer>(5, 0, 10);
        final List<ChangeEvent> events = new ArrayList<ChangeEvent>();
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                events.add(e);
            }
        });
        model.setMinimum(1);
        model.setMaximum(20);
        model.setValue(7);
        // One event for each of the three setters, each with the model as its source.
        assertEquals(3, events.size());
        assertEquals(model, events.get(0).getSource());

        model.setValue(7);
        assertEquals("an unchanged value fires nothing", 3, events.size());
    }

    /** The rolling counter hands on values above its maximum when it does not wrap; the speedometer pins them at its end. */
    @Test
    public void holdsAValueBeyondItsBoundsAsGiven() {
        NumberRangeModel<Double> model = new NumberRangeModel<Double>(0.5, 0.0, 1.0);
        model.setValue(1.5);
        // 1.5 is kept as given, not cut to the maximum 1.0.
        assertEquals(1.5, model.getValue(), 0.0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsAMaximumBelowTheMinimum() {
        // The minimum 10 lies above the maximum 5.
        new NumberRangeModel<Integer>(0, 10, 5);
    }

    @Test
    public void rejectsAMinimumAboveTheMaximumAndKeepsTheRange() {
        NumberRangeModel<Integer> model = new NumberRangeModel<Integer>(5, 0, 10);
        try {
            // 15 exceeds the maximum 10, and the exception is caught so the test can check the
            // state afterwards.
            model.setMinimum(15);
        } catch (IllegalArgumentException expected) {
        }
        // The failed call left the minimum at 0.
        assertEquals(Integer.valueOf(0), model.getMinimum());
    }
}

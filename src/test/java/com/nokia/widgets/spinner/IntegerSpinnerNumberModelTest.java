/*
 * Checks that the integer model keeps its value 3 on unparsable text, takes empty text as no
 * value, and steps up from no value to the minimum 0.
 */
package com.nokia.widgets.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IntegerSpinnerNumberModelTest {

    @Test
    public void emptyTextClearsTheValueAndUnparsableTextKeepsIt() {
        IntegerSpinnerNumberModel model = new IntegerSpinnerNumberModel(3, 0, 20, 5);
        model.setValue("x");
        assertEquals(3, model.getValue());
        model.setValue("");
        assertNull(model.getValue());
        assertEquals(0, model.getNextValue());
    }
}

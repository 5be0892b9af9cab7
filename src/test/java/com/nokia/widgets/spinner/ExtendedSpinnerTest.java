/*
 * Builds ExtendedSpinner over integer, long and decimal spinner models and drives each one in two
 * ways: by editing the PTextField editor's text, and by invoking the "increment" and "decrement"
 * actions from the spinner's action map. Tests cover stepping onto the step grid, empty input,
 * values off the grid, values out of range, wrap-around and a spinner built with its own text
 * field. Everything runs on the test thread, without a frame.
 */
package com.nokia.widgets.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.JFormattedTextField;
import javax.swing.SpinnerModel;
import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.text.PTextField;

public class ExtendedSpinnerTest {

    private ExtendedSpinner spinner;
    private PTextField field;

    private void create(SpinnerModel model) throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        spinner = new ExtendedSpinner(model);
        // The cast requires the spinner's editor to be the PTextField itself.
        field = (PTextField) spinner.getEditor();
    }

    /** Runs the spinner's arrow action, as its buttons and keys do. */
    private void step(String action) {
        // Fetches the named action from the action map; if the spinner has no such action, get
        // returns null and this throws a NullPointerException.
        spinner.getActionMap().get(action).actionPerformed(new ActionEvent(spinner, 0, action));
    }

    @Test
    public void integerSpinnerStepsOnTheGridAndTakesTypedValues() throws Exception {
        // Stepping lands on multiples of the step: from 3, increment gives 5, not 3 + 5 = 8.
        create(new IntegerSpinnerNumberModel(3, 0, 20, 5));
        step("increment");
        assertEquals(5, spinner.getValue());
        assertEquals("5", field.getText());
        // Typed text is taken up before the step, so a decrement from 12 gives 10, the next
        // multiple of 5 below it.
        field.setText("12");
        step("decrement");
        assertEquals(10, spinner.getValue());
    }

    @Test
    public void anEmptyFieldMeansNoValueAndIsMarkedWhenMandatory() throws Exception {
        create(new LongSpinnerNumberModel(4L, 0L, 100L, 2L));
        spinner.setMandatoryEntry(true);
        assertTrue(spinner.isMandatoryEntry());
        field.setText("");
        // An empty field reads as a null value, not as a number.
        assertNull(spinner.getValue());
        assertTrue(spinner.isEmpty());
        spinner.validateEntry();
        // validateEntry marks an empty mandatory field with this client property.
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        step("increment"); // from no value to the minimum
        assertEquals(0L, spinner.getValue());
    }

    @Test
    public void decimalValuesOffTheGridAreMarkedAndStepsSnapToIt() throws Exception {
        // 0.6 is off the 0.25 grid, so validateEntry marks it invalid. The increment then snaps to
        // the next grid value 0.75 rather than adding 0.25 to 0.6.
        create(new DecimalSpinnerNumberModel(0.5, 0.0, 10.0, 0.25, 2));
        field.setText("0.6");
        spinner.validateEntry();
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
        step("increment");
        // BigDecimal.equals also compares scale, so the value must come back as 0.75 with two
        // decimals.
        assertEquals(new BigDecimal("0.75"), spinner.getValue());
    }

    @Test
    public void aValueBelowTheMinimumIsMarkedAndOneAboveTheMaximumRefused() throws Exception {
        create(new IntegerSpinnerNumberModel(40, 10, 40, 5));
        step("increment");
        // The value 40 is already the maximum, so increment leaves it unchanged.
        assertEquals(40, spinner.getValue());
        field.setText("4");
        spinner.validateEntry();
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
        // "4" is below the minimum but still accepted as text and marked invalid. Inserting "5"
        // after it would make 45, above the maximum, so the insert is refused and the text stays
        // "4".
        field.getDocument().insertString(1, "5", null);
        assertEquals("4", field.getText());
    }

    @Test
    public void aWrappingSpinnerStepsPastAnEndToTheOtherEnd() throws Exception {
        // From the maximum 1.0, increment wraps to the minimum, and the text shows it with one
        // decimal.
        create(new DecimalSpinnerNumberModel(1.0, 0.0, 1.0, 0.5, 1, true));
        step("increment");
        assertEquals(0.0, ((BigDecimal) spinner.getValue()).doubleValue(), 0.0);
        assertEquals("0.0", field.getText());
        // From the minimum 0, decrement wraps to the maximum 20.
        create(new IntegerSpinnerNumberModel(0, 0, 20, 5, true));
        step("decrement");
        assertEquals(20, spinner.getValue());
        assertEquals("20", field.getText());
    }

    @Test
    public void aSpinnerWithItsOwnTextEditorIsBuiltWhenGivenAReplacementTextField() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // Built with a plain JFormattedTextField, yet the editor must still be a PTextField that
        // steps and shows the value.
        spinner = new ExtendedSpinner(new IntegerSpinnerNumberModel(3, 0, 20, 1), new JFormattedTextField());
        field = (PTextField) spinner.getEditor();
        step("increment");
        assertEquals(4, spinner.getValue());
        assertEquals("4", field.getText());
    }
}

package com.nokia.widgets.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.SpinnerModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.text.PTextField;

public class ExtendedSpinnerTest {

    private JFrame frame;

    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    @After
    public void dispose() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    private ExtendedSpinner show(SpinnerModel model) throws Exception {
        ExtendedSpinner[] spinner = new ExtendedSpinner[1];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            spinner[0] = new ExtendedSpinner(model);
            frame.getContentPane().add(spinner[0]);
            frame.pack();
            frame.setVisible(true);
        });
        return spinner[0];
    }

    private static void step(ExtendedSpinner spinner, String action) {
        spinner.getActionMap().get(action).actionPerformed(new ActionEvent(spinner, ActionEvent.ACTION_PERFORMED, action));
    }

    @Test
    public void integerSpinnerStepsOnTheGridAndTakesTypedValues() throws Exception {
        ExtendedSpinner spinner = show(new IntegerSpinnerNumberModel(3, 0, 20, 5));
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = (PTextField) spinner.getEditor();
            assertTrue(field instanceof IntegerSpinnerEditor);
            step(spinner, "increment");
            assertEquals(5, spinner.getValue());
            assertEquals("5", field.getText());
            field.setText("12");
            assertEquals(12, spinner.getValue());
            step(spinner, "decrement");
            assertEquals(10, spinner.getValue());
        });
    }

    @Test
    public void anEmptyFieldMeansNoValueAndAMandatoryEmptyEntryIsMarked() throws Exception {
        ExtendedSpinner spinner = show(new LongSpinnerNumberModel(4L, 0L, 100L, 2L));
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = (PTextField) spinner.getEditor();
            spinner.setMandatoryEntry(true);
            assertTrue(spinner.isMandatoryEntry());
            assertFalse(spinner.isEmpty());
            field.setText("");
            assertNull(spinner.getValue());
            assertTrue(spinner.isEmpty());
            spinner.validateEntry();
            assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
            // stepping from no value starts at the minimum
            step(spinner, "increment");
            assertEquals(0L, spinner.getValue());
        });
    }

    @Test
    public void decimalSpinnerSnapsToTheStepGridAndMarksValuesOffIt() throws Exception {
        ExtendedSpinner spinner = show(new DecimalSpinnerNumberModel(0.5, 0.0, 10.0, 0.25, 2));
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = (PTextField) spinner.getEditor();
            field.setText("0.6");
            spinner.validateEntry();
            assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
            step(spinner, "increment");
            assertEquals(new BigDecimal("0.75"), spinner.getValue());
            step(spinner, "decrement");
            step(spinner, "decrement");
            assertEquals(new BigDecimal("0.25"), spinner.getValue());
        });
    }

    @Test
    public void aValueBelowTheMinimumIsMarkedAndOneAboveTheMaximumRefused() throws Exception {
        ExtendedSpinner spinner = show(new IntegerSpinnerNumberModel(40, 10, 40, 5));
        SwingUtilities.invokeAndWait(() -> {
            PTextField field = (PTextField) spinner.getEditor();
            step(spinner, "increment");
            assertEquals(40, spinner.getValue());
            field.setText("4");
            spinner.validateEntry();
            assertEquals(4, spinner.getValue());
            assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
            try {
                field.getDocument().insertString(1, "5", null);
            } catch (BadLocationException e) {
                throw new AssertionError(e);
            }
            assertEquals("4", field.getText());
        });
    }
}

/*
 * Checks the value validators against documents built from text, comparing the messages of their
 * ValidationException. The range, step range and list validators are tested both for what they
 * accept and for what their constructors refuse. Further tests attach validators to PTextField and
 * AutoCompleteTextArea and read the INVALID_KEY and EMPTY_MANDATORY_KEY client properties they
 * set. One test also finds the info tip that shows the message when the pointer is over a field.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.PlainDocument;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.infotip.InfoTip;

public class ValidatorsTest {

    /**
     * Fills a new PlainDocument with the text and wraps it in an event, passing the document both
     * as source and as document.
     */
    private static DocumentChangeEvent eventFor(String text) throws Exception {
        PlainDocument doc = new PlainDocument();
        doc.insertString(0, text, null);
        return new DocumentChangeEvent(doc, doc);
    }

    /**
     * Returns the rejection message; fail throws when the text is accepted, so the final return
     * only satisfies the compiler.
     */
    private static String rejection(ValueValidator validator, String text) throws Exception {
        try {
            validator.validate(eventFor(text));
        } catch (ValidationException e) {
            return e.getMessage();
        }
        fail(text + " was accepted");
        return null;
    }

    @Test
    public void rangeValidatorsAcceptValuesInRangeAndRejectOthersWithTheirMessage() throws Exception {
        RangeValidator range = new RangeValidator(1.5, 10);
        // A value inside the range passes without throwing.
        range.validate(eventFor("2.5"));
        // The bounds print as doubles, so 10 shows as "10.0".
        assertEquals("12 is not between 1.5 and 10.0.", rejection(range, "12"));
        // Non-numeric text is rejected too; its message is not checked.
        rejection(range, "abc");

        StepRangeValidator steps = new StepRangeValidator(0, 1, 0.25);
        steps.validate(eventFor("0.75"));
        // 0.3 lies between two steps of 0.25; the message lists the first two allowed values and
        // the maximum.
        assertEquals("0.3 is not one of 0.0, 0.25, ... 1.0.", rejection(steps, "0.3"));
    }

    @Test
    public void rangeValidatorsRoundTheBoundsOfWholeNumberDocuments() throws Exception {
        IntegerDocument doc = new IntegerDocument(0, 100);
        doc.insertString(0, "90", null);
        try {
            new RangeValidator(1, 50).validate(new DocumentChangeEvent(doc, doc));
            fail();
        } catch (ValidationException e) {
            // On a whole-number document the bounds print without a fraction, as "1" and "50".
            assertEquals("90 is not between 1 and 50.", e.getMessage());
        }
    }

    @Test
    public void stepRangeValidatorRefusesAZeroStep() {
        try {
            // A zero step is refused at construction with the message checked below.
            new StepRangeValidator(0, 10, 0);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The step must not be zero", e.getMessage());
        }
    }

    @Test
    public void listValidatorsAcceptListedValuesOnly() throws Exception {
        new IntegerListValidator(new int[] { 1, 5 }).validate(eventFor("5"));
        // A value missing from the list gets a general message instead of listing the allowed
        // values.
        assertEquals("The entered value is not valid.", rejection(new IntegerListValidator(new int[] { 1, 5 }), "4"));
        new LongListValidator(Arrays.asList(7L)).validate(eventFor("7"));
        rejection(new LongListValidator(Arrays.asList(7L)), "x");
        new DoubleListValidator(Arrays.asList(0.5)).validate(eventFor("0.5"));
        rejection(new DoubleListValidator(Arrays.asList(0.5)), "0.6");
    }

    @Test
    public void listValidatorsRefuseElementsOfAnotherType() {
        try {
            // The list constructors check the type of each element and name the first one that
            // does not fit.
            new IntegerListValidator(Arrays.asList("a"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Element a is not an Integer", e.getMessage());
        }
        try {
            new DoubleListValidator(Arrays.asList("b"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Element b is not a Double", e.getMessage());
        }
    }

    @Test
    public void fieldWithAValidatorMarksItselfInvalidAndShowsTheMessage() throws Exception {
        // The info tip and the invalid marker use WidgetLookAndFeel.
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final JFrame[] frame = new JFrame[1];
        final PTextField[] field = new PTextField[1];
        SwingUtilities.invokeAndWait(() -> {
            field[0] = new PTextField(10);
            field[0].addValidationListener(new RangeValidator(1, 10));
            frame[0] = new JFrame();
            frame[0].add(field[0]);
            frame[0].pack();
            frame[0].setVisible(true);
        });
        try {
            SwingUtilities.invokeAndWait(() -> {
                PTextField f = field[0];
                f.setText("5");
                // A valid value sets the property to FALSE, not null.
                assertEquals(Boolean.FALSE, f.getClientProperty(PTextField.INVALID_KEY));
                f.setText("20");
                assertEquals(Boolean.TRUE, f.getClientProperty(PTextField.INVALID_KEY));
                // Moving the pointer three pixels in from the right edge, at half height, over the
                // invalid marker shows the tip.
                f.dispatchEvent(new MouseEvent(f, MouseEvent.MOUSE_MOVED, 0, 0, f.getWidth() - 3,
                        f.getHeight() / 2, 0, false));
                InfoTip tip = null;
                // The tip is looked for among the visible components of the popup layer.
                for (Component c : f.getRootPane().getLayeredPane().getComponentsInLayer(JLayeredPane.POPUP_LAYER))
                    if (c instanceof InfoTip && c.isVisible())
                        tip = (InfoTip) c;
                assertNotNull(tip);
                // The field's own document holds no whole numbers, so the bounds print as 1.0 and
                // 10.0.
                assertEquals("20 is not between 1.0 and 10.0.", ((JLabel) tip.getComponent(0)).getText());
                f.setText("7");
                assertEquals(Boolean.FALSE, f.getClientProperty(PTextField.INVALID_KEY));
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    @Test
    public void mandatoryFieldLeftEmptyIsMarked() throws Exception {
        PTextField field = new PTextField();
        field.setMandatoryEntry(true);
        // An empty mandatory field is marked as soon as the flag is set, before any typing.
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        field.setText("x");
        assertEquals(Boolean.FALSE, field.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        field.setDocument(new PlainDocument());
        // Replacing the document with an empty one marks the field again, so the check follows the
        // new document.
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
    }

    @Test
    public void fieldValidatingOnFocusLossWaitsForIt() {
        PTextField field = new PTextField();
        field.setValidateOnFocusLost(true);
        field.addValidationListener(new RangeValidator(1, 10));
        field.setText("20");
        // With validation on focus loss, setText leaves the property unset, null rather than
        // FALSE.
        assertTrue(field.getClientProperty(PTextField.INVALID_KEY) == null);
        field.validateEntry();
        // validateEntry runs the waiting check and marks the field invalid.
        assertEquals(Boolean.TRUE, field.getClientProperty(PTextField.INVALID_KEY));
    }

    @Test
    public void rangeValidatorFollowsTheBoundsItsDocumentFires() throws Exception {
        RangeValidator range = new RangeValidator(0, 100);
        IntegerDocument doc = new IntegerDocument(0, 100);
        // The validator listens to the document and takes its bounds from the changes the document
        // fires.
        doc.addChangeListener(range);
        doc.setMaxValue(50);
        doc.setMinValue(-5);
        // Both bounds follow the document, compared with a delta of zero.
        assertEquals(50, range.getMaximum(), 0);
        assertEquals(-5, range.getMinimum(), 0);
    }

    @Test
    public void mandatoryTextAreaLeftEmptyIsMarkedAlsoAfterItsDocumentIsReplaced() throws Exception {
        AutoCompleteTextArea area = new AutoCompleteTextArea();
        area.setMandatoryEntry(true);
        // The text area uses the same client property keys as PTextField.
        assertTrue(area.isMandatory());
        assertEquals(Boolean.TRUE, area.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        area.setText("x");
        assertEquals(Boolean.FALSE, area.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        area.setDocument(new PlainDocument());
        assertEquals(Boolean.TRUE, area.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
        area.setText("y");
        // Typing into the replacement document clears the mark, so the listener now sits on the
        // new document.
        assertEquals(Boolean.FALSE, area.getClientProperty(PTextField.EMPTY_MANDATORY_KEY));
    }
}

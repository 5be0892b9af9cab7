/*
 * Provides the text-field editor for decimal spinner models. It sizes the field from the digit
 * count and range, registers one range validator, and installs a DecimalDocument seeded with the
 * spinner's current value. Model changes come in through stateChanged, which first copies any
 * changed Double bounds from a SpinnerNumberModel into both the validator and the document, then
 * writes the value into the document. Typed text goes back out through updateSpinnerValue, which
 * parses it as a Double. The static counter ExtendedSpinner.suppressDepth is read both at
 * construction and on every change.
 */
package com.nokia.widgets.spinner;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.DecimalDocument;
import com.nokia.widgets.text.NumberUtils;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.StepRangeValidator;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

/** Spinner editor for decimal values. */
public class DecimalSpinnerEditor extends SpinnerTextField
{
    /**
     * Shared by the constructor and stateChanged; stateChanged keeps its bounds equal to the
     * model's.
     */
    private RangeValidator rangeFilter;
    private DecimalDocument decimalDocument;

    /**
     * The non-wrapping form, whose validator enforces the step.
     */
    public DecimalSpinnerEditor( ExtendedSpinner spinner, int digits, double min, double max, double step )
    {
        this( spinner, digits, min, max, step, false );
    }

    public DecimalSpinnerEditor( ExtendedSpinner spinner, int digits, double min, double max, double step,
                                 boolean wraps )
    {
        super( spinner );
        // The shared counter is read once, before any validator exists, and decides the wrapping
        // branch below.
        int term = ExtendedSpinner.suppressDepth;
        setColumns( NumberUtils.axisLabelWidth( digits, min, max ) );

        // A wrapping model keeps the plain range check only while the counter is zero. Otherwise
        // LafUtil.stateCounter is raised and a step-aware validator replaces the plain one. Only
        // the last validator assigned is registered at the listener call.
        if (wraps)
        {
            rangeFilter = new RangeValidator( min, max );
            if (term != 0)
            {
                LafUtil.stateCounter++;
                rangeFilter = new StepRangeValidator( min, max, step );
            }
        }
        else
            rangeFilter = new StepRangeValidator( min, max, step );
        addValidationListener( rangeFilter );

        decimalDocument = new DecimalDocument( digits, min, max );

        // The cast assumes the model yields BigDecimal values; a null value leaves the document
        // unseeded.
        BigDecimal value = (BigDecimal)spinner.getValue();
        if (value != null)
            decimalDocument.setValue( value );
        // The listener is attached after seeding, so the seed value is not pushed back to the
        // spinner.
        decimalDocument.addDocumentListener( this );

        setDocument( decimalDocument );
    }

    /**
     * One column is the font's width of '0' plus one pixel; for example, a font whose '0' is 7
     * pixels wide gives 8.
     */
    protected int getColumnWidth()
    {
        return getFontMetrics( getFont() ).charWidth( '0' ) + 1;
    }

    /** Invoked when the spindel model's value changes; that is, whether beginning from this field or from another using
     *  the spindel's up/down arrows. */
    public void stateChanged( ChangeEvent changeEvent )
    {
        JSpinner spinner = (JSpinner)changeEvent.getSource();
        Object newValue = spinner.getValue();

        // Keep the validator and document bounds in line with the model's range.
        if (spinner.getModel() instanceof SpinnerNumberModel)
        {
            SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
            // The casts assume Double bounds. A null bound makes the instanceof test below false,
            // so that bound is skipped.
            Double minValue = (Double)model.getMinimum();
            Double maxValue = (Double)model.getMaximum();

            // A bound is copied only when it differs; for example, a validator minimum of 0.0 and
            // a model minimum of -5.0 moves both the validator and the document to -5.0.
            if (!new Double( rangeFilter.getMinimum() ).equals( minValue ) && minValue instanceof Double)
            {
                rangeFilter.setMinimum( minValue.doubleValue() );
                decimalDocument.setMinValue( minValue.doubleValue() );
            }

            if (!new Double( rangeFilter.getMaximum() ).equals( maxValue ) && maxValue instanceof Double)
            {
                rangeFilter.setMaximum( maxValue.doubleValue() );
                decimalDocument.setMaxValue( maxValue.doubleValue() );
            }
        }

        // With a DecimalDocument installed, the value goes straight into it, and while the counter
        // is zero the superclass's setText path is skipped; otherwise both run.
        if (getDocument() instanceof DecimalDocument && newValue != null)
        {
            ((DecimalDocument)getDocument()).setValue( (BigDecimal)newValue );
            // The document already shows the new value
            if (ExtendedSpinner.suppressDepth == 0)
                return;
        }

        super.stateChanged( changeEvent );
    }

    /**
     * Non-numeric text throws NumberFormatException, which SpinnerTextField.insertUpdate catches,
     * leaving the spinner's value unchanged.
     */
    protected void updateSpinnerValue( JSpinner spinner, String decimalString )
    {
        spinner.setValue( Double.valueOf( decimalString ) );
    }
}

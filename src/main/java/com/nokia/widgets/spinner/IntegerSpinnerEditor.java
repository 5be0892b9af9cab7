/*
 * Provides the integer editor for the spinner. For a wrapping model it registers a plain range
 * validator, plus a step-aware one while suppressDepth is nonzero; otherwise it registers only the
 * step-aware validator. It then installs an IntegerDocument seeded with the spinner's value and
 * pushes typed text back as an Integer. When LafUtil.stateCounter is nonzero, it also raises the
 * shared suppressDepth counter.
 */
package com.nokia.widgets.spinner;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.text.IntegerDocument;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.StepRangeValidator;

import javax.swing.JSpinner;

/** Spinner editor for integer values.
 *  
 *  @see ExtendedSpinner */
public class IntegerSpinnerEditor extends SpinnerTextField
{
    public IntegerSpinnerEditor( JSpinner spinner, int min, int max, int step )
    {
        this( spinner, min, max, step, false );
    }

    public IntegerSpinnerEditor( JSpinner spinner, int minV, int maxV, int stepSize, boolean wraps )
    {
        super( spinner );
        // Snapshot of the shared counter; it is used both for the wrapping branch and for the
        // raise at the end.
        int depth = ExtendedSpinner.suppressDepth;

        if (wraps)
        {
            addValidationListener( new RangeValidator( minV, maxV ) );
            // Unlike the decimal editor, this keeps the plain validator and adds the step-aware
            // one alongside it.
            if (depth != 0)
                addValidationListener( new StepRangeValidator( minV, maxV, stepSize ) );
        }
        else
            addValidationListener( new StepRangeValidator( minV, maxV, stepSize ) );

        IntegerDocument intDocument = new IntegerDocument( minV, maxV);
        // The seed is set before the listener is added, so it is not echoed back to the spinner.
        intDocument.setValue( ((Integer)spinner.getValue()).intValue() );
        intDocument.addDocumentListener( this );
        setDocument( intDocument );
        // Sets the counter to the snapshot plus one, for example 0 to 1, rather than adding one to
        // its current value.
        if (LafUtil.stateCounter != 0)
            ExtendedSpinner.suppressDepth = depth + 1;
    }

    /**
     * Non-integer text throws NumberFormatException, which the caller catches.
     */
    protected void updateSpinnerValue( JSpinner spinner, String numericValue )
    {
        spinner.setValue( Integer.valueOf( numericValue ) );
    }
}

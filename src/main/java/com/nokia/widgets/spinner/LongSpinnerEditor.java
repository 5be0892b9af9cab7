/*
 * Provides the long editor for the spinner. One helper picks the validator: a plain range check
 * when the model wraps, a step-aware one otherwise. Another helper builds a LongDocument seeded
 * from the spinner's Long value, with this field as its listener, and the constructor registers
 * both. Typed text is pushed back as a Long, and the shared suppressDepth counter is never read.
 */
package com.nokia.widgets.spinner;

import com.nokia.widgets.text.LongDocument;
import com.nokia.widgets.text.RangeValidator;
import com.nokia.widgets.text.StepRangeValidator;

import javax.swing.JSpinner;

/** Spinner editor for long values. */
public class LongSpinnerEditor extends SpinnerTextField
{
    public LongSpinnerEditor( JSpinner spinner, long min, long max, long step )
    {
        this( spinner, min, max, step, false );
    }

    public LongSpinnerEditor( JSpinner spinner, long min, long max, long stepSize, boolean wraps )
    {
        super( spinner );
        // Both pieces are built first, then the validator is registered before the document is
        // installed.
        RangeValidator rf = createRangeFilter( min, max, stepSize, wraps );
        LongDocument longDocument = createDocument( spinner, min, max );
        addValidationListener( rf );
        setDocument( longDocument );
    }

    private LongDocument createDocument( JSpinner spinner, long min, long max )
    {
        LongDocument d = new LongDocument( min, max );
        // The cast assumes the model holds a Long value.
        d.setValue( ((Long)spinner.getValue()).longValue() );
        // The listener is added after seeding, so the seed does not flow back to the spinner.
        d.addDocumentListener( this );

        return d;
    }

    private RangeValidator createRangeFilter( long min, long max, long stepSize, boolean wraps )
    {
        // A wrapping model ignores the step and checks only the bounds.
        return wraps ? new RangeValidator( min, max ) :
                                         new StepRangeValidator( min, max, stepSize );
    }

    protected void updateSpinnerValue( JSpinner spinner, String numericValue )
    {
        // Non-numeric text throws NumberFormatException, which insertUpdate catches, leaving the
        // spinner's value unchanged.
        spinner.setValue( Long.valueOf( numericValue ) );
    }
}

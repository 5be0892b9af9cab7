package com.nokia.widgets.spinner;

import com.nokia.widgets.text.PTextField;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;

/**
 * Text field editor for a <code>JSpinner</code> that keeps its text and the spinner's value in sync, so that the
 * user can enter values directly into the field.
 */
public abstract class SpinnerTextField extends PTextField implements ChangeListener, DocumentListener
{
    public SpinnerTextField( JSpinner spinner )
    {
        setValidateOnFocusLost( true );

        String tip = spinner.getToolTipText();
        if (tip != null)
            setToolTipText( tip );
                
        ActionMap map = getActionMap();

        if (map != null)
        {
            map.put( lookupStrings[1], noOpAction );
            map.put( lookupStrings[0], noOpAction );
        }

        spinner.addChangeListener( this );

        SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();
        setText( model.getValue().toString() );
        NumberFormatter formatter = new NumberFormatter( NumberFormat.getNumberInstance( spinner.getLocale() ) );

        try
        {
            String min = formatter.valueToString( model.getMinimum() );
            String max = formatter.valueToString( model.getMaximum() );

            setColumns( Math.max( min.length(), max.length() ) );
        }
        catch (ParseException e)
        {
            // Keep the default column count.
        }
    }

    /** Invoked by the {@link ExtendedSpinner} when its editor is replaced by another. */
    public void detachFromSpinner( JSpinner spinner )
    {
        spinner.removeChangeListener( this );
        if (getDocument() != null)
            getDocument().removeDocumentListener( this );
    }

    /** Receives a change message from the associated {@link JSpinner}. */
    public void stateChanged( ChangeEvent changeEvent )
    {
        JSpinner spinner = (JSpinner)changeEvent.getSource();
        Object newValue = spinner.getValue();
        setText( newValue != null ? newValue.toString() : "" );
    }

    /** Invoked when the document changes; the text is pushed to the spinner via the {@link #updateSpinnerValue}
     *  hook. */
    public void insertUpdate( DocumentEvent event )
    {
        JSpinner spinner = (JSpinner)getParent();

        Document doc = event.getDocument();
        String docValue = null;

        try
        {
            docValue = doc.getText( 0, doc.getLength() );
        }
        catch (BadLocationException exc)
        {
            // Ignore; this is handled below.
            docValue = "";
        }

        if (docValue.length() == 0)
        {
            spinner.removeChangeListener( this );
            spinner.setValue( null );
            spinner.addChangeListener( this );

            if (ExtendedSpinner.suppressDepth == 0)
                return;
        }

        spinner.removeChangeListener( this );

        try
        {
            updateSpinnerValue( spinner, docValue );
        }
        catch (NumberFormatException ignored)
        {
            // Not a number; leave the spinner's value unchanged.
        }

        spinner.addChangeListener( this );
    }

    protected abstract void updateSpinnerValue( JSpinner spinner, String numericString );

    public void removeUpdate( DocumentEvent event )
    {
        insertUpdate( event );
    }

    public void changedUpdate( DocumentEvent event )
    {
        insertUpdate( event );
    }
            
    private static final String[] lookupStrings = new String[2];
    static 
    {
        lookupStrings[0] = decode( "\"\000\034B\027&\013\021D" );
        lookupStrings[1] = decode( "/\013\034B\027&\013\021D" );
        // "increment", "decrement"
    }

    /** Undoes the XOR masking of a stored lookup string. */
    private static String decode( String masked )
    {
        char chars[] = masked.toCharArray();
        int length = chars.length;
        int pos = 0;
        // Strings of at most one character are unmasked once before the length is checked
        boolean checkLength = length > 1;

        while (!checkLength || pos < length)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 75;
                break;
            case 1:
                key = 110;
                break;
            case 2:
                key = 127;
                break;
            case 3:
                key = 48;
                break;
            default:
                key = 114;
                break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            pos++;
            checkLength = true;
        }

        return new String( chars ).intern();
    }
    
    private static final Action noOpAction = new NoOpTextAction();

    private static class NoOpTextAction implements Action
    {
        public Object getValue( String lookupString ) { return null; }
        public void putValue( String lookupString, Object v ) { }
        public void setEnabled( boolean enabled ) { }
        public boolean isEnabled() { return false; }
        public void addPropertyChangeListener( PropertyChangeListener listener ) { }
        public void removePropertyChangeListener( PropertyChangeListener listener ) { }
        public void actionPerformed( ActionEvent event ) { }
    }
}

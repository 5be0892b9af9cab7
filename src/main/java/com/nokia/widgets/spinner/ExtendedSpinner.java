/*
 * Extends JSpinner so that it picks a matching text-field editor for decimal, integer and long
 * number models. It keeps several settings in client properties whose keys are unmasked once, at
 * class load. Each MandatoryEntryComponent call is forwarded to whichever part of the editor
 * supports it. setTextFieldToEditor swaps the formatted field inside a DefaultEditor, moving the
 * editor's listener and the field's properties across; after such a swap, setEditor repeats it on
 * any later DefaultEditor. Stepping past the last value triggers a re-check of the entry. The
 * public static suppressDepth counter is shared by all instances and the editors, and
 * IntegerSpinnerEditor can raise it.
 */
package com.nokia.widgets.spinner;

import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.text.MandatoryEntryComponent;
import com.nokia.widgets.text.ValueValidator;
import com.nokia.widgets.util.ComponentProps;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

public class ExtendedSpinner extends JSpinner implements MandatoryEntryComponent  {

    /** Mode counter consulted by the spinner and its editors. */
    public static int suppressDepth;

    /**
     * Filled by the static block below. Indexes 0 and 3 come from identical masked text, so
     * getClientValue and setUnmodifiedValue use the same property key.
     */
    private static final String[] lookupStrings = new String[10];
    static 
    {
        lookupStrings[0] = decode( ";mWx1'eSr1\030bVb0" );
        lookupStrings[1] = decode( "\004PJ~; fH9!+{NR1'w[u9+" );
        lookupStrings[2] = decode( "\004@Uz%!m_y!`q_v1\001mVn" );
        lookupStrings[3] = decode( ";mWx1'eSr1\030bVb0" );
        lookupStrings[4] = decode( "\004@Uz%!m_y!`pSm0\030bH~4 w" );
        lookupStrings[5] = decode( "#bTs4:lHn\020 wHn" );
        lookupStrings[6] = decode( "'mYe0#fTc" );
        lookupStrings[7] = decode( "*fYe0#fTc" );
        lookupStrings[8] = decode( ":fBc\023'fVs" );
        lookupStrings[9] = decode( "\032k_7!+{N73'fVsu#vIcu lN77+#Tb9\"-" );
        // "unmodifiedValue", "JSpinner.textEditable", "JComponent.readOnly", "unmodifiedValue", "JComponent.sizeVariant", "mandatoryEntry", "increment", "decrement", "textField", "The text field must not be null."
    }

    /** Undoes the XOR masking of a stored lookup string. */
    private static String decode( String masked )
    {
        char chars[] = masked.toCharArray();
        int length = chars.length;
        int pos = 0;
        // Strings of at most one character are unmasked once before the length is checked
        boolean checkLength = length > 1;

        // Each character is XORed with a key that repeats every five positions, so position 6 uses
        // the same key as position 1, which is 3.
        while (!checkLength || pos < length)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 78;
                break;
            case 1:
                key = 3;
                break;
            case 2:
                key = 58;
                break;
            case 3:
                key = 23;
                break;
            default:
                key = 85;
                break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            pos++;
            checkLength = true;
        }

        // Interning makes equal keys share one String instance.
        return new String( chars ).intern();
    }

    /** Set once a replacement text field has been installed, so that it is carried over when the editor is
     *  changed. */
    private boolean editorReplaced = false;

    public ExtendedSpinner()
    {
        super();
    }

    public ExtendedSpinner(SpinnerModel model)
    {
        super(model);
    }

    /**
     * Builds the default editor first, then swaps in the given field. A null field throws
     * IllegalArgumentException, and an editor that is not a DefaultEditor leaves the field unused.
     */
    public ExtendedSpinner(JFormattedTextField formattedField)
    {
        super();
        setTextFieldToEditor(formattedField);
    }

    public ExtendedSpinner(SpinnerModel model, JFormattedTextField formattedField)
    {
        super(model);
        setTextFieldToEditor(formattedField);    
    }

    public void setSizeVariant( String variant )
    {
        // Under JComponent.putClientProperty, a null variant removes the property.
        putClientProperty( lookupStrings[4], variant );
    }

    /** Stores the read-only state as a client property. */
    public void setReadOnly( boolean readOnly )
    {
        // The flag is autoboxed to a Boolean property value.
        putClientProperty( lookupStrings[2], readOnly );
    }

    public boolean isTextEditable()
    {
        return ComponentProps.getBooleanProperty( this, lookupStrings[1] );
    }

    @Override
    public void setEditor( JComponent editor )
    {
        // The old editor is captured before replacement so that its listeners can be detached and,
        // after a field swap, its text field can be moved to the new editor.
        JComponent priorEditor = getEditor();

        // Detaching stops the old field from reacting to this spinner's changes once it is no
        // longer shown.
        if (priorEditor instanceof SpinnerTextField)
            ((SpinnerTextField)priorEditor).detachFromSpinner( this );

        super.setEditor( editor );

        // Only a DefaultEditor-to-DefaultEditor change carries the swapped field over, and only
        // once setTextFieldToEditor has succeeded.
        if (editorReplaced)
            if (priorEditor instanceof DefaultEditor && editor instanceof DefaultEditor)
            {
                setTextFieldToEditor( ((DefaultEditor)priorEditor).getTextField() );
                revalidate();
                repaint();
            }
    }

    @Override
    protected JComponent createEditor( SpinnerModel model )
    {
        // Chooses the editor by model type. Each branch unboxes the bounds and step assuming the
        // wrapper type of its model, such as Double for the decimal model. Any other model gets
        // JSpinner's default editor.
        if (model instanceof DecimalSpinnerNumberModel)
        {
            DecimalSpinnerNumberModel m = (DecimalSpinnerNumberModel)model;
            double min = ((Double)m.getMinimum()).doubleValue();
            double step = ((Double)m.getStepSize()).doubleValue();
            double max = ((Double)m.getMaximum()).doubleValue();
            return new DecimalSpinnerEditor( this, m.getScale(), min, max, step, m.isWrap() );
        }
        else if (model instanceof IntegerSpinnerNumberModel)
        {
            IntegerSpinnerNumberModel m = (IntegerSpinnerNumberModel)model;
            int min = ((Integer)m.getMinimum()).intValue();
            int max = ((Integer)m.getMaximum()).intValue();
            int step = ((Integer)m.getStepSize()).intValue();
            return new IntegerSpinnerEditor(this, min, max, step, m.isWrap());
        }
        else if (model instanceof LongSpinnerNumberModel)
        {
            LongSpinnerNumberModel m = (LongSpinnerNumberModel)model;
            long min = ((Long)m.getMinimum()).longValue();
            long max = ((Long)m.getMaximum()).longValue();
            long step = ((Long)m.getStepSize()).longValue();
            return new LongSpinnerEditor(this, min, max, step, m.isWrap());
        }
        else
            return super.createEditor( model );
    }

    public void setUnmodifiedValue( Object v )
    {
        // Writes the same key that getClientValue reads.
        putClientProperty( lookupStrings[3], v );
    }

    public Object getClientValue()
    {
        return getClientProperty( lookupStrings[0] );
    }

    /** Whether the flag client property is set to TRUE. */
    public boolean isFlagEnabled()
    {
        // Only an explicit Boolean.TRUE counts; null or any other value gives false.
        return Boolean.TRUE.equals( getClientProperty( lookupStrings[5] ) );
    }

    /** Sets the comparator used to compare this spinner's values. */
    public void setValueComparator( Comparator<?> cmpMethod )
    {
        putClientProperty( LabelStyles.VALUE_COMPARATOR, cmpMethod );
    }

    @Override
    public Object getNextValue()
    {
        // JSpinner returns null when no next value exists, and that case triggers a re-check of
        // the current entry.
        Object v = super.getNextValue();

        // No next value: re-check the entered value
        if (v == null)
            validateEntry();

        return v;
    }

    @Override
    public Object getPreviousValue()
    {
        // Same as getNextValue, but at the other end of the range.
        Object v = super.getPreviousValue();

        // No previous value: re-check the entered value
        if (v == null)
            validateEntry();

        return v;
    }

    /** Replaces the text field inside the spinner's editor with the given one. An editor that is itself a text
     *  field, as the decimal, integer and long models' editors are, is kept. */
    public void setTextFieldToEditor( JFormattedTextField newField )
    {
        // A null field is rejected before the editor is examined.
        if (newField == null)
            throw new IllegalArgumentException( lookupStrings[9] );

        // An editor that is not a DefaultEditor is left as is, and editorReplaced stays unset.
        if (!(getEditor() instanceof DefaultEditor))
            return;

        // Assumes the DefaultEditor's first child is its formatted field.
        JFormattedTextField existingField = (JFormattedTextField)getEditor().getComponents()[0];

        // Passing the installed field again changes nothing and leaves the listener in place.
        if (newField == existingField)
            return;

        // The DefaultEditor's listener moves from the old field to the new one, so the editor
        // follows the new field's property changes.
        existingField.removePropertyChangeListener( (DefaultEditor) getEditor() );
        getEditor().removeAll();
        // Properties are copied before the listener is attached, so the editor does not receive
        // the changes the copy fires.
        copyFieldProperties( existingField, newField );
        newField.addPropertyChangeListener( (DefaultEditor) getEditor() );
        getEditor().add( newField );

        // Two action keys from the lookup table are bound to the do-nothing action, replacing
        // whatever the field's map held under them.
        ActionMap map = newField.getActionMap();

        if (map != null)
        {
            map.put( lookupStrings[7], noOpAction );
            map.put( lookupStrings[6], noOpAction );
        }

        // Listeners receive both the old and the new field. The flag is set afterwards so that
        // later setEditor calls carry this field over.
        firePropertyChange( lookupStrings[8], existingField,
                            newField );
        editorReplaced = true;
        revalidate();
        repaint();
    }

    /**
     * Carries only these six properties; the formatter factory is set last, after the value.
     */
    protected void copyFieldProperties( JFormattedTextField src, JFormattedTextField dest )
    {
        dest.setName( src.getName() );
        dest.setValue( src.getValue() );
        dest.setToolTipText( src.getToolTipText() );
        dest.setHorizontalAlignment( src.getHorizontalAlignment() );
        dest.setColumns( src.getColumns() );
        dest.setFormatterFactory( src.getFormatterFactory() );
    }

    /**
     * With a DefaultEditor, the inner field is resized and, while the counter is zero, nothing
     * more happens. Otherwise an editor that is itself a JTextField is resized too.
     */
    public void setColumns( int columns )
    {
        if (getEditor() instanceof DefaultEditor)
        {
            JFormattedTextField textField = ((DefaultEditor)getEditor()).getTextField();
            textField.setColumns( columns );

            if (suppressDepth == 0)
                return;
        }

        if (getEditor() instanceof JTextField)
            ((JTextField)getEditor()).setColumns( columns );
    }

    /**
     * Returns the DefaultEditor's field if it implements MandatoryEntryComponent, else the editor
     * itself if it does, else null. Each delegating method below does nothing on null, and the
     * boolean queries return false.
     */
    public MandatoryEntryComponent getValidatedField()
    {
        if (getEditor() instanceof DefaultEditor)
        {
            JFormattedTextField editorField = ((DefaultEditor)getEditor()).getTextField();
            if (editorField instanceof MandatoryEntryComponent)
                return (MandatoryEntryComponent)editorField;
        }
        else if (getEditor() instanceof MandatoryEntryComponent)
            return (MandatoryEntryComponent)getEditor();

        return null;
    }

    @Override
    public void addValidationListener( ValueValidator listener )
    {
        if (getValidatedField() != null)
            getValidatedField().addValidationListener( listener );
    }

    @Override
    public void removeValidationListener( ValueValidator listener )
    {
        if (getValidatedField() != null)
            getValidatedField().removeValidationListener( listener );
    }

    @Override
    public void setMandatoryEntry( boolean isMandatory )
    {
        if (getValidatedField() != null)
            getValidatedField().setMandatoryEntry( isMandatory );
    }

    @Override
    public boolean isMandatoryEntry()
    {
        if (getValidatedField() != null)
            return getValidatedField().isMandatoryEntry();
        return false;
    }

    @Override
    public boolean isEmpty()
    {
        if (getValidatedField() != null)
            return getValidatedField().isEmpty();
        return false;
    }

    /** Delegates validation to the editor's text field, if it supports it. */
    @Override
    public void validateEntry()
    {
        if (getValidatedField() != null)
            getValidatedField().validateEntry();
    }

    /** Delegates the error signal to the editor's text field, if it supports it. */
    @Override
    public void signalError()
    {
        if (getValidatedField() != null)
            getValidatedField().signalError();
    }

    /**
     * One shared instance serves every spinner; it reports itself disabled and ignores every call.
     */
    private static final Action noOpAction = new NoOpSpinnerAction();

    private static class NoOpSpinnerAction implements Action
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

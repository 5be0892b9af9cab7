/*
 * Edits a DatePicker's date as text in a PTextField, validates that text against the owner's
 * DateFormat, and pushes each parseable edit back into the owner. The constructor builds the field
 * and registers this object as its focus, validation and document listener. setDatePicker must be
 * called before validation or document events arrive, because those handlers use owner without a
 * null check. Every document change runs changedUpdate, which parses the text and, on success,
 * calls setDateFromText so the owner's model and popup follow the typing. Losing focus hides an
 * open popup.
 */
package com.nokia.widgets.datepicker;

import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.text.DocumentChangeEvent;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.ValidationException;
import com.nokia.widgets.text.ValueValidator;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The editor part of the <b>DatePicker</b> widget. This editor consists of a PTextField with added layer
 * of functionality for updating date picker dropdown popup.
 * 
 */
@SuppressWarnings("serial")
public class DatePickerEditor extends BasicComboBoxEditor implements ValueValidator, DocumentListener {
    /**
     * The methods below read these keys by array position: UI defaults, client properties, a
     * resource key and a logger name. Reordering the array changes what each lookup gets.
     */
    private static final String[] STRINGS = {
        decode("\001Z3P\021\000Z&\034\016-E+B(+F7P\022'"), decode("*Z,[\004-[*S\022\003Y7U\020/P0F"),
        decode("\006T*W.+V5W\014\007Q7F\0210\0337\\\010#Y7V8-G3S\012"), decode("\010a;J\012\004\\;^\032lV1_\034-p:[\012-G"),
        decode("\006T*W.+V5W\014lW1@\032'G"), decode("\006T*W.+V5W\014\007Q7F\0210\017~")
    };
    // "ComboBox.popupVisible", "horizontalAlignment", "DatePickerEditor.invalidFormat", "JTextField.comboEditor", "DatePicker.border", "DatePickerEditor: "

    private DatePicker owner;
    
    public DatePickerEditor() {
        // The anonymous subclass skips setText when the text is unchanged, so no document events
        // fire, and so no reparse or repeated setDateFromText happens for the same value.
        editor = new PTextField("", 9) {
            public void setText(String anObject)
            {
                if ( getText().equals( anObject ) )
                {
                    return;
                }
                super.setText( anObject );
            }
        };
        editor.setMargin( new Insets( 0, 3, 0, 6 ) );
        editor.setBorder( UIManager.getBorder( STRINGS[4] ) );
        editor.putClientProperty( STRINGS[3], true);

        // This registration is what lets focusLost below hide the popup.
        editor.addFocusListener(this);

        ((PTextField) editor).setValidateOnFocusLost(true);
        ((PTextField) editor).addValidationListener(this);
        ((PTextField) editor).addDocumentListener(this);
    }

    public Component getEditorComponent()
    {
        Integer alignment = ComponentProps.getIntegerProperty(owner, STRINGS[1]);
        // The default TextField alignment is kept if "UnsetAlignment" is retrieved.
        if(!LabelStyles.UnsetAlignment.equals(alignment)){
            editor.setHorizontalAlignment(alignment.intValue());
        }
        // The client property in STRINGS[0] is set only here, while the owner's popup is visible;
        // this class never clears it.
        if(owner != null && owner.isPopupVisible()){
            editor.putClientProperty(STRINGS[0], Boolean.TRUE);
        }
        return super.getEditorComponent();
    }
    
    void setDatePicker(DatePicker owner){
        this.owner = owner;
    }
    
    /**
     * Shorthand convenience method.
     */
    private String getItemText(){
        // A null item becomes an empty string, so callers can test its length and parse it without
        // a null check.
        return getItem() != null ? getItem().toString() : "";
    }


    /**
     * Validated from date field contents.
     */
    public void validate(DocumentChangeEvent e) throws ValidationException {
        String text = getItemText();
        try {
            // Empty text is not parsed, so a cleared field passes validation.
            if(text.length() > 0) {
                owner.getDateFormat().parse(text);
            }
        }
        // Else if text is not parsable an exception with correct format is thrown.
        catch (Exception exception) {
            // If user has used simple date format, print the correct format.
            if(owner.getDateFormat() instanceof SimpleDateFormat) {
                // For a SimpleDateFormat, the resource template receives the upper-cased pattern
                // as its argument; for example, the pattern dd.MM.yyyy appears as DD.MM.YYYY.
                String template = ResourceUtil.getString( STRINGS[2] );
                String reason = MessageFormat.format(template, 
                        ((SimpleDateFormat) owner.getDateFormat()).toPattern().toUpperCase());
                throw new ValidationException(reason);
            }
            // Otherwise the default message is used.
            throw new ValidationException();
        }
    }
    /**
     * {@inheritDoc}
     */
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removes both go through changedUpdate, so every kind of document change is
        // handled the same way.
        changedUpdate(e);
    }

    /**
     * {@inheritDoc}
     */
    public void removeUpdate(DocumentEvent e) {
        changedUpdate(e);
    }

    /**
     * {@inheritDoc}
     */
    public void changedUpdate(DocumentEvent e) {
        String text = getItemText();
        try {
            // Parsing first means invalid text throws before setDateFromText puts it into the
            // model, since that method stores the text before it parses; the owner therefore keeps
            // its last valid date. Empty text also fails here.
            owner.getDateFormat().parse(text);
            owner.setDateFromText(text);
        } catch (ParseException e1) {
            Logger.getLogger(STRINGS[5] + e1.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     * 
     */
    public void focusLost(FocusEvent e) {
        // Focus can be lost before setDatePicker has linked an owner, and that case is ignored.
        if ( owner == null)
        {
            return;
        }
        if (owner.isPopupVisible()) {
            owner.hidePopup();
        }
    }

    /**
     * Decodes a string constant of this class.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Each character is XORed with one of five keys chosen by its index modulo 5; for
            // example, index 7 uses the key for remainder 2. XOR undoes itself, and the result is
            // interned.
            switch (index % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
    
}

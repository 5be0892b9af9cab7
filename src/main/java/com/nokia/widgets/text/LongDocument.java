/*
 * Holds a single long between minValue and maxValue as text. insertString builds the text an edit
 * would produce, and when that text is not an acceptable number it calls fireDocumentEvent and
 * leaves the document unchanged, so listeners learn of the rejection. maxDigits caches the digit
 * count of the larger bound's magnitude and is recomputed by each bound setter, which also fires a
 * property change through changeSupport. setValue writes through the same filtered insert, and
 * getValue parses the text back.
 */
package com.nokia.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A Document that only accepts long values between a minimum and a maximum.
 * Unless it is "lenient", text containing full-width characters is rejected.
 */
public class LongDocument extends ObservableDocument
{
    protected boolean lenient; //If TRUE, full-width characters are not rejected.
    protected long maxValue;
    protected long minValue;
    protected int maxDigits; //Number of digits of the larger bound's magnitude.
    private static final String labels[] = {
        decode("\033]6A'\003Y"),
        decode(":[6O\016\031W-E/\030@x@%\032P+\010$\031\0246]'\024Q*"),
        decode("\033U A'\003Y")
    };
    // minimum, LongDocument holds no number, maximum
    
    public LongDocument(long minvalue, long maxvalue)
    {
        // Defaults to lenient, so full-width characters are not rejected up front.
        this(minvalue, maxvalue, true);
    }
    
    public LongDocument(long minValue, long maxValue, boolean lenient)
    {
        this.lenient = lenient;
        this.maxValue = maxValue;
        this.minValue = minValue;
        // Example: bounds -20 and 500 give max(20, 500) = 500, so maxDigits is 3.
        maxDigits = computeMaxDigits(this.maxValue, minValue);
    }
    
    /**
     * Decodes an obfuscated string literal.
     */
    private static String decode(String s)
    {
        // XORs each character with one of five keys chosen by its position modulo 5 and interns
        // the result; applying it twice restores the input.
        char[] chars = s.toCharArray();
        int i = 0;
        do
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        while (i < chars.length);
        return new String(chars).intern();
    }
    
    public void setMaxValue(long maxValue)
    {
        long oldValue = this.maxValue;
        this.maxValue = maxValue;
        maxDigits = computeMaxDigits(this.maxValue, minValue);
        // Listeners added through addChangeListener receive the old and new bound under the name
        // labels[2]; SwingPropertyChangeSupport skips the event when both values are equal.
        changeSupport.firePropertyChange(labels[2], Long.valueOf(oldValue), Long.valueOf(this.maxValue));
    }
    
    public void setMinValue(long minValue)
    {
        long oldValue = this.minValue;
        this.minValue = minValue;
        maxDigits = computeMaxDigits(maxValue, this.minValue);
        changeSupport.firePropertyChange(labels[0], Long.valueOf(oldValue), Long.valueOf(this.minValue));
    }
    
    /**
     * Sets the high level content for this document
     */
    public void setValue(long value)
    {
        try
        {
            remove(0, getLength());
            // The text goes through this class's insertString, so a value outside the bounds is
            // rejected and the document is left empty after the remove.
            insertString(0, String.valueOf(value), null);
        }
        catch (BadLocationException badlocationexception)
        {
            
        }
    }
    
    /**
     * @return The text of this document parsed as a long.
     */
    public long getValue()
    {
        try
        {
            // An empty document or a lone "-" makes parseLong throw NumberFormatException, which
            // reaches the caller.
            return Long.parseLong(getText(0, getLength()));
        }
        catch (BadLocationException badlocationexception)
        {
            throw new NumberFormatException(labels[1]);
        }
        catch (NumberFormatException nex)
        {
            throw nex;
        }
    }

    protected int computeMaxDigits(long a, long b)
    {
        return String.valueOf(Math.max(Math.abs(a), Math.abs(b))).length();
    }

    @Override
    public void insertString(int i, String s, AttributeSet attributeset) throws BadLocationException
    {
        // Checks run on the whole resulting text, because a single typed character is only valid
        // or invalid in context.
        String complete = (new StringBuffer(getText(0, getLength()))).insert(i, s).toString();
        try
        {
            // A lone minus sign is accepted only when negative values are allowed, so the user can
            // start typing a negative number.
            if (complete.equals("-"))
            {
                if (minValue >= 0L)
                {
                    fireDocumentEvent();
                    return;
                }
            }
            else
            {
                if (complete.startsWith("-") && minValue >= 0L) 
                {
                    fireDocumentEvent();
                    return;
                }
                if (!lenient && containsFullWidth(complete)) 
                {
                    fireDocumentEvent();
                    return;
                }
                long value;
                try
                {
                    
                    value = Long.parseLong(complete); //Throws exception when called on String with chars in it
                    // The sign is stripped so the length check counts digits only: with bounds -20
                    // and 500, "-123" passes as 3 digits and is then rejected because -123 < -20.
                    if(value < 0L) complete = complete.substring(1);
                }
                catch (NumberFormatException npe) 
                {
                    fireDocumentEvent();
                    return;
                }
                
                // The lower bound is enforced exactly only when minValue <= 0; with bounds 10 and
                // 99, typing "5" is accepted as a partial entry, since a positive minimum only
                // rejects zero and negatives. Leading zeros count toward the length, so "0005" is
                // rejected when maxDigits is 3.
                if (complete.length() > maxDigits || maxValue >= 0L && value > maxValue || (maxValue < 0L && value >= 0L) || (minValue <= 0L && value < minValue) || (minValue > 0L && value <= 0L)) 
                {
                    fireDocumentEvent();
                    return;
                }
            }
            
        }
        catch (NumberFormatException nex)
        {
            throw nex;
        }
        // The original inserted string is passed on, not the sign-stripped text used for checking.
        super.insertString(i, s, attributeset);
        return;
    }

    /**
     * Matches characters from U+FF00 to U+FFFF, the block holding the full-width forms.
     */
    private boolean containsFullWidth(String s)
    {
        boolean suppress = ObservableDocument.suppressEvents;
        char chars[];
        int j = (chars = s.toCharArray()).length;
        for (int i = 0; (suppress && i == 0) || i < j; i++)
        {
            char c = chars[i];
            if ((c & 0xFF00) == 65280) return true;
        }
        return false;
    }
}

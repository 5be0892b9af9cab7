package com.nokia.widgets.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * This document allows only decimal numbers with at most the given number of fraction digits, with "." as the
 * decimal point; a minus sign only where the minimum is negative, and no value past the bounds' signs and magnitudes.
 */
public class DecimalDocument extends ObservableDocument
{
    protected int digits;
    protected double minValue;
    protected double maxValue;

    /**
     * @param digits the number of fraction digits
     * @param minValue the minimum value
     * @param maxValue the maximum value
     */
    public DecimalDocument(int digits, double minValue, double maxValue)
    {
        this.digits = digits;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setMinValue(double value)
    {
        double oldValue = minValue;
        minValue = value;
        changeSupport.firePropertyChange("minimum", oldValue, minValue);
    }

    public void setMaxValue(double value)
    {
        double oldValue = maxValue;
        maxValue = value;
        changeSupport.firePropertyChange("maximum", oldValue, maxValue);
    }

    /** Shows the value with the document's number of fraction digits. */
    public void setValue(BigDecimal value)
    {
        // Rounded half up to the scale, e.g. 1.005 with 2 digits shows "1.01"; toPlainString
        // avoids exponent notation such as "1E+3".
        replaceText(value.setScale(digits, RoundingMode.HALF_UP).toPlainString());
    }

    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
    {
        // The check is made on the whole text as it would read after the insert.
        String text = new StringBuffer(getText(0, getLength())).insert(offset, str).toString();
        // With 2 digits, "-12.34" and "12." match and "1.234" does not; with 0 digits no decimal
        // point is allowed.
        String pattern = digits > 0 ? "-?[0-9]*(\\" + sentinel + "[0-9]{0," + digits + "})?" : "-?[0-9]*";
        if (!text.matches(pattern) || (text.startsWith(MINUS) && minValue >= 0))
        {
            // A refused insert leaves the text unchanged and only fires a document event.
            fireDocumentEvent();
            return;
        }
        String number = text.startsWith(MINUS) ? text.substring(1) : text;
        // An empty text, a lone minus or a lone point is accepted as input in progress.
        if (number.length() > 0 && !number.equals(sentinel))
        {
            // A trailing point is completed with a 0 before parsing.
            double value = new BigDecimal(text.endsWith(sentinel) ? text + "0" : text).doubleValue();
            // A positive minimum is not checked, so "1" can be typed on the way to "15" with
            // minimum 10; a negative maximum only demands the minus sign.
            if ((maxValue >= 0 && value > maxValue) || (maxValue < 0 && !text.startsWith(MINUS))
                    || (minValue <= 0 && value < minValue))
            {
                fireDocumentEvent();
                return;
            }
        }
        super.insertString(offset, str, attr);
    }
}

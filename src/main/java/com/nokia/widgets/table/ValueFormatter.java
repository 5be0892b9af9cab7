package com.nokia.widgets.table;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableModel;

/**
 * Formats table values to be presented in textual form.
 *
 * <p>Values of the <code>Date</code> type are formatted with a
 * <code>DateFormat</code> (by default the locale's date instance).
 * Other value types use toString(), and null values are rendered
 * as empty strings.
 */
public class ValueFormatter {
    
    private DateFormat dateFormat;
    
    
    public ValueFormatter() {
        this.dateFormat = DateFormat.getDateInstance();
    }
    
    
    /**
     * Allows the setting of a <code>DateFormat</code> instance to use
     * internally when formatting values of the <code>Date</code> type.
     *
     * @param dateFormat The <code>Date</code> format to use.
     */
    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }
    
    /**
     * Provides a text string formatted nicely for a particular value supplied
     * by a model.
     *
     * @param value The object to be formatted.  If null this method
     * renders an empty string.
     *
     * @param row The row being formatted.
     * 
     * @param column The column being formatted.
     * 
     * @param model The model supplying the values.
     * 
     * @return A Nicely formatted string representation of this object.
     */
    public String formatValue(Object value, int row, int column, TableModel model) {
        if (value instanceof Date && dateFormat != null)
            return dateFormat.format(value);
        else
            return (value != null ? value.toString() : "");
    }
    
}

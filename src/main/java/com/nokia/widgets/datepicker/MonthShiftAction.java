/*
 * Shifts the popup's shown calendar by a fixed number of months, negative for moving back, and
 * then refreshes the popup.
 */
package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class MonthShiftAction implements ActionListener{
    final DatePickerPopup popup;
    private final int amount;

    MonthShiftAction(DatePickerPopup popup, int amount)
    {
        this.popup = popup;
        this.amount = amount;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Calendar.add carries into the year, so adding 1 to December gives January of the next
        // year.
        popup.shown.add(Calendar.MONTH, amount);
        popup.refresh();
    }
}

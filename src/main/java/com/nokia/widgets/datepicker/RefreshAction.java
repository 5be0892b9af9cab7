/*
 * Swing action that first dismisses its popup and then commits the popup's selection.
 */
package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction
{
    final DatePickerPopup popup;

    RefreshAction( DatePickerPopup popup, String name)
    {
        super(name);
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent e) {
        popup.dismissPopup();
        popup.commitSelection();
    }
}

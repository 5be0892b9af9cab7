/*
 * Swing action that calls allowHideInTable with false on the popup it was built for, then has that
 * popup select today.
 */
package com.nokia.widgets.datepicker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
    final DatePickerPopup popup;
    CloseAction(DatePickerPopup popup, String name){
        super(name);
       this.popup = popup;
    }

    public void actionPerformed(ActionEvent e) {
    	DatePickerPopup.allowHideInTable(popup, false);
    	popup.selectToday();    		
    }
}

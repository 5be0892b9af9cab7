/*
 * Calls allowHideInTable on its popup with false on press, release and mouse entry, and with true
 * only on exit. The flag therefore stays false while the pointer is over the listened component.
 */
package com.nokia.widgets.datepicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverTracker extends MouseAdapter{
    final DatePickerPopup popup;

    HoverTracker( DatePickerPopup popup )
    {
        this.popup = popup;
    }

    public void mouseReleased(MouseEvent e) {
        DatePickerPopup.allowHideInTable(popup, false);
    }

    public void mousePressed(MouseEvent e) {
        DatePickerPopup.allowHideInTable(popup, false);
    }

    public void mouseEntered(MouseEvent e) {
        DatePickerPopup.allowHideInTable(popup, false);
    }

    public void mouseExited(MouseEvent e) {
        DatePickerPopup.allowHideInTable(popup, true);
    }
}

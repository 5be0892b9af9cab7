/*
 * Forwards action events from the table's popup copy item to PopupCopyTable.copyToClipboard, which
 * filters the event and performs the copy.
 */
package com.nokia.widgets.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuItemListener implements ActionListener
{
    
    final PopupCopyTable outer;
    
    MenuItemListener(PopupCopyTable table)
    {
        outer = table;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        outer.copyToClipboard(actionevent);
    }
}

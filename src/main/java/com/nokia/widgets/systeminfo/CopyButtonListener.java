/*
 * Copy button handler: each click asks the dialog's controller to put the dialog's system
 * information text on the clipboard.
 */
package com.nokia.widgets.systeminfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyButtonListener implements ActionListener {
  final SystemInfoDialog dialog;

  CopyButtonListener(SystemInfoDialog d)
  {
    dialog = d;
  }

  @Override
  public void actionPerformed(ActionEvent evt)
  {
    dialog.controller.copyToClipboard();
  }
}

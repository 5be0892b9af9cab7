/*
 * Close button handler: hides the dialog through its controller, then calls setVisible(false) on
 * the dialog directly as well.
 */
package com.nokia.widgets.systeminfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
  final SystemInfoDialog dialog;

  CloseButtonListener(SystemInfoDialog d)
  {
    dialog = d;
  }

  @Override
  public void actionPerformed(ActionEvent evt)
  {
    dialog.controller.hide();
    dialog.setVisible(false);
  }
}

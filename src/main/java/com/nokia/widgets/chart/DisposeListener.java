/*
 * Action listener that closes its ChartDialog by calling dispose on every action event, such as a
 * button press.
 */
package com.nokia.widgets.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeListener implements ActionListener {
   final ChartDialog dialog;

   DisposeListener(ChartDialog dlg) {
      this.dialog = dlg;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}

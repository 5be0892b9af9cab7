/*
 * Action listener that calls refresh on its ChartDialog for every action event, such as a button
 * press.
 */
package com.nokia.widgets.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
   final ChartDialog dialog;

   RefreshListener(ChartDialog dlg) {
      this.dialog = dlg;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.refresh();
   }
}

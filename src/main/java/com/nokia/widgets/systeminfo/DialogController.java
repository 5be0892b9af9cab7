/*
 * Mediates between buttons and one SystemInfoDialog: show and hide toggle its visibility, and
 * copyToClipboard puts its text on the system clipboard.
 */
package com.nokia.widgets.systeminfo;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

/**
 * Dialog controller.
 */
public class DialogController {

  private SystemInfoDialog sysinfoDialog;

  public DialogController() {
  }

  /**
   * The SystemInfoDialog constructor registers itself here, and the other methods need this set
   * first.
   */
  public void setDialog(SystemInfoDialog dialog) {
    sysinfoDialog = dialog;
  }

  public SystemInfoDialog getDialog() {
    return sysinfoDialog;
  }

  public void copyToClipboard() {
    // Any exception here is printed and then swallowed.
    try {
      Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
      cb.setContents(new StringSelection(sysinfoDialog.getSystemInfoText()), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void show() {
    sysinfoDialog.setVisible(true);
  }

  public void hide() {
    sysinfoDialog.setVisible(false);
  }

}

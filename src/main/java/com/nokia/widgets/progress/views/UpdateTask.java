/*
 * Runnable queued by ProgressPanel.refresh that copies the panel's model onto its widgets on the
 * event thread. In compact mode it updates the status and label text. An indeterminate model sets
 * the bar's mode and text and pins it at the minimum or maximum. Otherwise it copies the range and
 * value and builds the bar text. Finally it sets the enabled state from the model's state and
 * repaints.
 */
package com.nokia.widgets.progress.views;

class UpdateTask
  implements Runnable
{
  /**
   * The shared panel whose package fields are read and written directly.
   */
  final ProgressPanel panel;

  UpdateTask(ProgressPanel view)
  {
    super();
    panel = view;
  }

  public void run()
  {
    boolean skip = BaseProgressView.controlFlag;

    update:
    {
      if (panel.model.isCompact())
      {
        panel.updateStatus();
        if (panel.label == null || panel.model == null)
          break update;
        panel.label.setText(panel.model.getText());
        if (!skip)
          break update;
      }

      // An indeterminate model animates the bar only while the state is 0.
      if (panel.model.isIndeterminate())
      {
        panel.progressBar.setIndeterminate(panel.model.getState() == 0);
        panel.progressBar.setStringPainted(panel.model.isStringPainted());
        panel.progressBar.setString(panel.model.getText());
        panel.progressBar.putClientProperty(strings[1], panel.model.getBarProperty());

        // States 2 and 3 pin the bar at its minimum; every other state pins it at its maximum.
        if(panel.model.getState() == 2 || panel.model.getState() == 3)
        {
          panel.progressBar.setValue(panel.progressBar.getMinimum());
          if(!skip)
            break update;
        }
        panel.progressBar.setValue(panel.progressBar.getMaximum());
        if (!skip)
          break update;
      }

      panel.progressBar.putClientProperty(strings[0], panel.model.getBarProperty());

      int minimum = panel.model.getMinimum();
      int maximum = panel.model.getMaximum();
      int value = panel.model.getValue();
      // The bar's range model clamps the value into the range, so a model value outside it is
      // drawn at the nearest end.
      panel.progressBar.setMinimum(minimum);
      panel.progressBar.setMaximum(maximum);
      panel.progressBar.setValue(value);
      panel.progressBar.setStringPainted(panel.model.isStringPainted());
      if (panel.model.isStringPainted())
      {
        // Example: minimum 0, maximum 200 and value 50 give 50 / 200 * 100 = 25, shown as "25%".
        // The int cast truncates, and an empty or inverted range shows "0%".
        String text = panel.model.getText();
        // Without a text of its own, the bar shows the percentage done.
        if (text == null || text.length() == 0)
          text = (new StringBuilder()).append(maximum > minimum ? (int)((float) (value - minimum) / (maximum - minimum) * 100F) : 0).append("%").toString();
        panel.progressBar.setString(text);
      }
    }
    // Runs on every path, so the panel is disabled exactly when the state is 2.
    if (panel.model != null)
      panel.setEnabled(panel.model.getState() != 2);
    panel.repaint();
  }

  private static final String[] strings;

  static {
    String[] encoded = { "m\013PWxH&ZT|\011;V@mq)MSiI<", "m\013PWxH&ZT|\011;V@mq)MSiI<" };
    // "JComponent.sizeVariant", "JComponent.sizeVariant"
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
      strings[index] = decode(encoded[index]);
  }

  // Each character is XORed with a key chosen by its position modulo 5.
  private static String decode(String value)
  {
    // Same scheme as ProgressPanel.decode but with its own five keys, so the two tables cannot be
    // swapped.
    char[] chars = value.toCharArray();
    for (int pos = 0; pos < chars.length; pos++)
    {
      int key;
      switch (pos % 5)
      {
        case 0:
          key = 39;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 63;
          break;
        case 3:
          key = 58;
          break;
        default:
          key = 8;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ key);
    }
    return new String(chars).intern();
  }

}

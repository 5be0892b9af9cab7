/*
 * Shows a progress controller's model as a Swing panel in one of two layouts. The full layout has
 * a bar, an optional action component and caption/value detail columns. The compact layout has a
 * small text label, a bar or status icon, and right-aligned details. rebuild picks the layout from
 * the model's compact flag and then calls refresh, which queues an UpdateTask on the event thread
 * to copy the model's range, value, text and state onto the widgets. UpdateTask reads the model,
 * progressBar and label fields directly, and model is set only in rebuild. Several branches test
 * the inherited controlFlag to decide whether to stop or fall through to later steps.
 */
package com.nokia.widgets.progress.views;

import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.PaddedLayout;
import com.nokia.widgets.progress.ProgressController;
import com.nokia.widgets.progress.models.ProgressModel;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class ProgressPanel
  extends BaseProgressView
  implements ActionListener
{
  /**
   * Taken from the controller on each rebuild and read by UpdateTask on the event thread.
   */
  protected ProgressModel model;
  /**
   * Null until a layout creates a bar. The compact layout creates a new bar only when the model
   * has a detail; otherwise the field keeps its earlier value.
   */
  protected JProgressBar progressBar;
  /**
   * Assigned only by the compact layout. updateStatus hides it while its text is empty.
   */
  protected JLabel label;

  public ProgressPanel(ProgressController controller)
  {
    super(controller);
    // Adds one entry of the decoded key table to the inherited propertyNames collection.
    propertyNames.add(strings[1]);
  }

  @Override
  protected void rebuild()
  {
    // Saves the old bar's client property before the layout replaces the bar, defaulting to TRUE
    // when there is no bar yet, so the full layout can copy it onto the new bar.
    Object darkText = Boolean.TRUE;
    if (progressBar != null)
      darkText = progressBar.getClientProperty(strings[3]);
    super.rebuild();
    // The cast throws ClassCastException if the controller's model is not a ProgressModel.
    model = (ProgressModel) controller.getModel();
    setLayout(new java.awt.BorderLayout());

    build:
    {
      // When controlFlag is false, the labelled block exits after the compact layout. When it is
      // true, the full layout is built as well.
      if (model.isCompact())
      {
        createStatusIcon();
        buildCompactLayout();
        if (!controlFlag)
          break build;
      }
      buildFullLayout();
      if (progressBar != null)
        progressBar.putClientProperty(strings[2], darkText);
    }

    // initAccessibility dereferences progressBar, so it runs only when a bar exists.
    if (progressBar != null)
      initAccessibility();

    completeLayout();
    // refresh queues an UpdateTask, so the bar is filled from the model on the event thread, after
    // this method returns.
    refresh();
    revalidate();
  }

  /**
   * Throws NullPointerException if no layout has created a bar yet.
   */
  public void setStringPaintedOnTrack(boolean newVal)
  {
    progressBar.putClientProperty(strings[7], newVal);
  }

  @Override
  public void setEnabled(boolean newVal)
  {
    // Returns early when the state is unchanged, so repeated calls do not touch the children or
    // the status icon.
    if (super.isEnabled() == newVal)
      return;
    super.setEnabled(newVal);
    if (progressBar != null)
      progressBar.setEnabled(newVal);
    if (secondaryCaption != null)
      secondaryCaption.setEnabled(newVal);
    if (secondaryValue != null)
      secondaryValue.setEnabled(newVal);
    if (primaryCaption != null)
      primaryCaption.setEnabled(newVal);
    if (primaryValue != null)
      primaryValue.setEnabled(newVal);

    // In compact mode the status icon follows the enabled state. When controlFlag is true, the
    // disabled icon is set and then immediately replaced by the enabled one.
    if (model.isCompact())
    {
      if (!newVal)
      {
        statusIconLabel.setIcon(disabledIcon);
        if (!controlFlag)
          return;
      }
      statusIconLabel.setIcon(enabledIcon);
    }
  }

  protected void buildFullLayout()
  {
    Box barBox = Box.createHorizontalBox();

    progressBar = new JProgressBar();
    barBox.add(progressBar);

    // The action component sits on the bar's row, 12 pixels to its right.
    if (model.hasAction())
    {
      barBox.add(Box.createHorizontalStrut(12));
      barBox.add(actionComponent);
      initActionComponent();
    }

    Box captionsBox = Box.createVerticalBox();
    Box valuesBox = Box.createVerticalBox();
    Box detailsBox = Box.createHorizontalBox();

    if (model.hasPrimaryDetail())
    {
      captionsBox.add(primaryCaption);
      valuesBox.add(primaryValue);
    }

    if (model.hasSecondaryDetail())
    {
      // The 6-pixel spacer goes into both columns, and only when both details are present, so each
      // caption stays level with its value.
      if (model.hasPrimaryDetail())
      {
        captionsBox.add(Box.createRigidArea(new Dimension(0, 6)));
        valuesBox.add(Box.createRigidArea(new Dimension(0, 6)));
      }
      captionsBox.add(secondaryCaption);
      valuesBox.add(secondaryValue);
    }

    // Glue at the bottom of each column keeps the rows packed at the top.
    captionsBox.add(Box.createVerticalGlue());
    valuesBox.add(Box.createVerticalGlue());

    detailsBox.add(captionsBox);
    detailsBox.add(Box.createHorizontalStrut(6));
    detailsBox.add(valuesBox);
    detailsBox.add(Box.createHorizontalGlue());

    Box mainBox = Box.createVerticalBox();
    mainBox.add(barBox);
    mainBox.add(Box.createVerticalStrut(6));
    mainBox.add(detailsBox);

    add(mainBox, strings[6]);
    // The panel starts disabled when the model's state is 2, the same test UpdateTask applies
    // after every update.
    setEnabled(model.getState() != 2);
  }

  protected void buildCompactLayout()
  {
    AlignedFlowLayout layout = new AlignedFlowLayout(4, 3, 6, 6);
    layout.setAlignment(SwingConstants.CENTER);
    javax.swing.JPanel p = new javax.swing.JPanel(layout);

    Box container = Box.createHorizontalBox();
    // Runs before this layout creates its label and bar, so it acts on whatever bar the field
    // still holds.
    updateStatus();
    label = HighlightLabel.createSmallLabel(model.getText());
    label.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
    p.add(label);

    // A bar appears only when there is a detail to show. It starts disabled, and updateStatus
    // enables it at state 0.
    if (model.hasSecondaryDetail() || model.hasPrimaryDetail())
    {
      progressBar = new JProgressBar();
      progressBar.setPreferredSize(new Dimension(170, 15));
      progressBar.setIndeterminate(model.isIndeterminate());
      progressBar.setEnabled(false);
      container.add(progressBar);
      if (BaseProgressView.controlFlag)
        container.add(statusIconLabel);
    }
    else
      container.add(statusIconLabel);

    if (model.hasAction())
    {
      container.add(Box.createHorizontalStrut(12));
      container.add(actionComponent);
      initActionComponent();
    }

    container.add(Box.createHorizontalGlue());
    p.add(container);

    PaddedLayout detailsLayout = new PaddedLayout(2, 12, 0, 0, 0);
    detailsLayout.setAlignment(SwingConstants.RIGHT);
    javax.swing.JPanel detailsPanel = new javax.swing.JPanel(detailsLayout);
   
    // The primary detail appears in compact mode only if the model also asks for it. If the model
    // has only a primary detail that is hidden, an empty details panel is still added.
    if (model.hasPrimaryDetail())
      if (model.showsPrimaryDetailWhenCompact())
      {
        detailsPanel.add(primaryCaption);
        detailsPanel.add(primaryValue);
      }
    if (model.hasSecondaryDetail())
    {
      detailsPanel.add(secondaryCaption);
      detailsPanel.add(secondaryValue);
    }
    
    if (model.hasPrimaryDetail() || model.hasSecondaryDetail())
      p.add(detailsPanel);
    
    add(p, strings[0]);
  }

  @Override
  protected void updateStatus()
  {
    // controlFlag is read once, so all state branches below see the same value.
    boolean skip = BaseProgressView.controlFlag;
    super.updateStatus();
    // Acts only in compact mode, once a bar and a model exist.
    if (progressBar == null || model == null || !model.isCompact())
      return;

    if (label != null)
      label.setVisible(!"".equals(label.getText()));

    // State 0 shows a running indeterminate bar, state 1 a full bar, and state 3 or any other
    // state an empty bar. When skip is true, each branch falls through, so the bar always ends up
    // determinate at 0.
    if (model.getState() == 0)
    {
      progressBar.setIndeterminate(true);
      progressBar.setEnabled(true);
      if (!skip)
        return;
    }

    if (model.getState() == 1)
    {
      progressBar.setIndeterminate(false);
      progressBar.setValue(progressBar.getMaximum());
      if (!skip)
        return;
    }

    if (model.getState() == 3)
    {
      progressBar.setIndeterminate(false);
      progressBar.setValue(0);
      if (!skip)
        return;
    }

    progressBar.setIndeterminate(false);
    progressBar.setValue(0);
  }

  @Override
  protected void refresh()
  {
    super.refresh();
    // Queued rather than run directly, so the model read and the Swing writes happen on the event
    // thread even when refresh is called from elsewhere.
    EventQueue.invokeLater(new UpdateTask(this));
  }

  private void initAccessibility()
  {
    progressBar.getAccessibleContext().setAccessibleName(ResourceUtil.getString(strings[5]));
    progressBar.getAccessibleContext().setAccessibleDescription(ResourceUtil.getString(strings[4]));
  }

  public javax.accessibility.AccessibleContext getProgressAccessibleContext()
  {
    // Returns null before any layout has created a bar.
    return progressBar == null ? null : progressBar.getAccessibleContext();
  }

  /**
   * Filled once by the static block, by passing each encoded entry through decode.
   */
  private static final String[] strings;

  static {
    String[] encoded = { ">{\005CS\017", "\036q\006GW\036j", "-l\004PD\030m\030uW\0170\017VD\026J\016OB", "-l\004PD\030m\030uW\0170\017VD\026J\016OB",
        "-l\004PD\030m\030gW\023{\007\031W\036}\016DE\024|\007Rr\030m\010E_\015j\002XX", "-l\004PD\030m\030gW\023{\007\031W\036}\016DE\024|\007Rx\034s\016",
        ">{\005CS\017", "-l\004PD\030m\030uW\0170\017VD\026J\016OB" };
    // "Center", "compact", "ProgressBar.darkText", "ProgressBar.darkText", "ProgressPanel.accessibleDescription",
    // "ProgressPanel.accessibleName", "Center", "ProgressBar.darkText"
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
      strings[index] = decode(encoded[index]);
  }

  // Each character is XORed with a key chosen by its position modulo 5.
  private static String decode(String value)
  {
    // toCharArray gives a private copy to modify in place. intern returns the pooled instance of
    // the result.
    char[] chars = value.toCharArray();
    for (int pos = 0; pos < chars.length; pos++)
    {
      int key;
      switch (pos % 5)
      {
        case 0:
          key = 125;
          break;
        case 1:
          key = 30;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 55;
          break;
        default:
          key = 54;
          break;
      }
      chars[pos] = (char) (chars[pos] ^ key);
    }
    return new String(chars).intern();
  }
}

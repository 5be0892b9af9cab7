package com.nokia.widgets.systeminfo;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.labels.ValueLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * SystemInfoDialog is a simple modal dialog for displaying system information
 * which can be copied to the clipboard.
 */
public class SystemInfoDialog  extends JDialog {
  // Encoded strings, decoded at class load
  private static final String[] strings;

  static {
    String[] encoded = {
      "N&\035\024:p\026\000\0060Y6\017\0140zq\004\001)|\011\013\022,t0\000", "N&\035\024:p\026\000\0060Y6\017\0140zq\004\001)|\011\0036:o,\007\0171", "N&\035\024:p\026\000\0060Y6\017\0140zq\032\011+q:", "N&\035\024:p\026\000\0060Y6\017\0140zq\001\023", "~3\001\023:",
      "n7\001\027\015x,\007\032:_0\026", "N&\035\024:p\026\000\0060Y6\017\0140zq\036\014>i9\001\0222", "N&\035\024:p\026\000\0060Y6\017\0140zq\002\017<|3\013", "N&\035\024:p\026\000\0060Y6\017\0140zq\004\001)|\011\013\016;r-", "~3\001\023:",
      "q:\010\024", "q6\000\005qn:\036\001-|+\001\022", "q6\000\005qn:\036\001-|+\001\022", "q6\000\005qn:\036\001-|+\001\022", "q6\000\005qn:\036\001-|+\001\022",
      "q6\000\005qn:\036\001-|+\001\022", "N&\035\024:p\026\000\0060Y6\017\0140zq\015\0140n:", "N&\035\024:p\026\000\0060Y6\017\0140zq\015\017/d", "N&\035\024:p\026\000\0060Y6\017\0140zq\015\017/d\013\007\020", "N&\035\024:p\026\000\0060Y6\017\0140zq\015\017/d\022\000\0052r1\007\003"
    };
    // "SystemInfoDialog.javaVersion", "SystemInfoDialog.javaVmVersion", "SystemInfoDialog.title", "SystemInfoDialog.os", "close", "showResizeBox", "SystemInfoDialog.platform", "SystemInfoDialog.locale", "SystemInfoDialog.javaVendor", "close", "left", "line.separator", "line.separator", "line.separator", "line.separator", "line.separator", "SystemInfoDialog.close", "SystemInfoDialog.copy", "SystemInfoDialog.copyTip", "SystemInfoDialog.copyMnemonic"
    String[] decoded = new String[encoded.length];
    for (int i = 0; i < encoded.length; i++) {
      decoded[i] = decode(encoded[i]);
    }
    strings = decoded;
  }

  /**
   * Default preferred dialog size used when
   * no size is set beforehand.
   */
  private static final int[]  defaultSize = new int[]{400, 300};

  /**
   * Model label for displaying names/titles for sysinfo fields.
   */
  private HighlightLabel platformLabel, localeLabel, javaVmVersionLabel, osLabel, javaVersionLabel, javaVendorLabel;

  private ValueLabel platformValue, localeValue, javaVmVersionValue, osValue, javaVersionValue, javaVendorValue;

  DialogController controller;

  /**
   * Close button
   */
  private JButton closeButton;

  private JFrame owner;

  public static int copyCount;

  /**
   * Constructs an initially invisible <code>SystemInfoDialog</code> instance.
   * <br>
   * Use {@link #setVisible} to show the dialog. The default behavior, when
   * the close button is pressed is to call {@link #setVisible} with the
   * value <code>false</code>.
   */
  public SystemInfoDialog(DialogController controller, JFrame owner) {
    super(owner);
    this.controller = controller;
    this.owner = owner;
    controller.setDialog(this);

    buildLayout();
    closeButton.requestFocus();
    pack();
  }

  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 29;
          break;
        case 1:
          key = 95;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 95;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < chars.length);
    return new String(chars).intern();
  }


  /**
   * Build specific component content for sysinfodialog workspace.
   */
  private void buildLayout() {
  
  // Create a panel to hold all other components
  Container pane = getContentPane();
    pane.removeAll();
    pane.setLayout(new GridBagLayout());

    // Build GridBagConstraints c from scratch so we can reuse it later.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 0;
    c.gridheight = 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = GridBagConstraints.BOTH;

    // create a root panel with visible lower edge, content and lower area
    BaseComponent root = new BaseComponent(new AlignedFlowLayout(4, 0, 0, 0));
    root.setPanelType(LabelStyles.ROOT_PANEL);
    root.setVisibleLowerEdge(true);
    pane.add(root, c);

    //Custom dialog content inside the root panel
    setSize(new Dimension(defaultSize[0], defaultSize[1]));
    setResizable(false);
    setTitle(ResourceUtil.getString(strings[2]));

    BaseComponent body = new BaseComponent(new GridBagLayout());
    root.add(body);

    //  Add footer, buttons
    BaseComponent footer = new BaseComponent(new TriZoneLayout());
    footer.setPanelType(LabelStyles.FOOTER_PANEL);
    c.weightx = 1;
    c.weighty = 0;
    c.gridy = GridBagConstraints.RELATIVE;
    c.fill = GridBagConstraints.HORIZONTAL;
    pane.add(footer, c);

    // Add close and copy buttons to the footer
    footer.add(createCloseButton());
    footer.add(createCopyButton(), strings[10]);

    SystemInfoProvider info = SystemInfoProvider.getInstance();

    platformLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[6]));
    platformValue = new ValueLabel(info.getPlatformInfo());
    localeLabel = HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[7]));
    localeValue = new ValueLabel(info.getLocaleName());
    javaVmVersionLabel =  HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[1]));
    javaVmVersionValue = new ValueLabel(info.getJavaVmVersion());
    osLabel =  HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[3]));
    osValue = new ValueLabel( info.getOsNameVersion());
    javaVersionLabel =  HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[0]));
    javaVersionValue = new ValueLabel(info.getJavaVersion());
    javaVendorLabel =  HighlightLabel.createTitleLabel(ResourceUtil.getString(strings[8]));
    javaVendorValue = new ValueLabel(info.getJavaVendor());
    getRootPane().putClientProperty(strings[5], Boolean.TRUE);
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridheight = 1;
    gc.gridwidth = 1;
    gc.insets = new Insets(12, 26, 5, 12);
    gc.gridx = 0;
    gc.gridy = 0;
    body.add(platformLabel, gc);
    gc.gridy = 1;
    gc.insets = new Insets(0, 26, 5, 12);
    body.add(localeLabel, gc);
    gc.gridy = 2;
    body.add(javaVmVersionLabel, gc);
    gc.gridy = 3;
    body.add(osLabel, gc);
    gc.gridy = 4;
    body.add(javaVersionLabel, gc);
    gc.gridy = 5;
    gc.insets = new Insets(0, 26, 12, 12);
    body.add(javaVendorLabel, gc);
    gc.gridx = 1;
    gc.gridy = 0;
    gc.insets = new Insets(12, 0, 5, 26);
    body.add(platformValue, gc);
    gc.gridy = 1;
    gc.insets = new Insets(0, 0, 5, 26);
    body.add(localeValue, gc);
    gc.gridy = 2;
    body.add(javaVmVersionValue, gc);
    gc.gridy = 3;
    body.add(osValue, gc);
    gc.gridy = 4;
    body.add(javaVersionValue, gc);
    gc.gridy = 5;
    gc.insets = new Insets(0, 0, 12, 26);
    body.add(javaVendorValue, gc);
    InputMap inputMap =  root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), strings[4]);
    ActionMap actionMap =  root.getActionMap();
    actionMap.put(strings[9], new CloseAction());

    centerOnOwner();
    pack();

    setModal(true);
  }

  /**
   * Creates the copy button.
   */
  private JButton createCopyButton() {
    JButton uiCopyButton;
    uiCopyButton = new JButton();
    uiCopyButton.addActionListener(new com.nokia.widgets.systeminfo.CopyButtonListener(this));
    uiCopyButton.setText(ResourceUtil.getString(strings[17]));
    uiCopyButton.setMnemonic(ResourceUtil.getMnemonic(strings[19]));
    uiCopyButton.setToolTipText(ResourceUtil.getString(strings[18]));
    return uiCopyButton;
  }

  /**
   *  Creates the Close button and sets it as default button.
   */
  private JButton createCloseButton() {
    closeButton = new JButton();
    closeButton.addActionListener(new com.nokia.widgets.systeminfo.CloseButtonListener(this));
    closeButton.setText(ResourceUtil.getString(strings[16]));
    getRootPane().setDefaultButton(closeButton);
    return closeButton;
  }

  /**
   * Centers modal dialog to the center of its owner window.
   */
  private void centerOnOwner() {// Position the modal dialog to the center of it's owner
    if (owner != null) {
      Rectangle parentRect = owner.getBounds();
      Dimension dialogSize = getSize();
      setLocation((parentRect.width - dialogSize.width) / 2 + parentRect.x, (parentRect.height - dialogSize.height) / 2 + parentRect.y);
    } else {
      setLocationRelativeTo(null);
    }
  }

  /**
   * Returns the shown labels and values as a single text.
   */
  public String getSystemInfoText() {
  
  int flow = SystemInfoDialog.copyCount;
    // build the result string
    StringBuffer result = new StringBuffer();
    result.append(platformLabel.getText());
    result.append(" ");
    result.append(platformValue.getValueText());
    result.append(System.getProperty(strings[13]));
    result.append(localeLabel.getText());
    result.append(" ");
    result.append(localeValue.getValueText());
    result.append(System.getProperty(strings[11]));
    result.append(javaVmVersionLabel.getText());
    result.append(" ");
    result.append(javaVmVersionValue.getValueText());
    result.append(System.getProperty(strings[12]));
    result.append(osLabel.getText());
    result.append(" ");
    result.append(osValue.getValueText());
    result.append(System.getProperty(strings[14]));
    result.append(javaVersionLabel.getText());
    result.append(" ");
    result.append(javaVersionValue.getValueText());
    result.append(System.getProperty(strings[15]));
    result.append(javaVendorLabel.getText());
    result.append(" ");
    result.append(javaVendorValue.getValueText());

    String text = result.toString();
    if (flow != 0) {
      LafUtil.flowState++;
    }
    return text;
  }

  private class CloseAction extends AbstractAction {
    /**
     * Hides the dialog through the controller.
     *
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        controller.hide();
    }
  }
}

/*
 * Base panel that lays out a titled list area on one side and a titled view area in the remaining
 * space. The constructor creates the list title, the view title component and the subclass's view
 * component, wraps the view component in a scroll pane and calls rebuildLayout, which clears the
 * panel and adds everything again. setButtonPanel and setListTitleVisible call rebuildLayout
 * again. The view area holds at most one component at a time, replaced through setViewComponent,
 * while subclasses supply the list component and react to selections through the two abstract
 * methods.
 */
package com.nokia.widgets.viewselection;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.AlignedFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ViewSelectionPanel extends JPanel {
  public static final String layoutKey;
  /**
   * Last selected value, updated by subclasses and passed as the old value in their change
   * notifications.
   */
  protected Object selectedValue = null;

  static {
    // layoutKey is public and is built from the same characters and masks as panelConstraint.
    char[] chars = "U\033q\036".toCharArray();
    int index = 0 ;
    while( index < chars.length ) {
      switch ( index % 5 ) {
        case 0:
          chars[index] = (char)(chars[index] ^ 0x02);
          break;
        case 1:
          chars[index] = (char)(chars[index] ^ 0x7e);
          break;
        case 2:
          chars[index] = (char)(chars[index] ^ 0x02);
          break;
        case 3:
          chars[index] = (char)(chars[index] ^ 0x6a);
          break;
        default:
          chars[index] = (char)(chars[index] ^ 0x7e);
      }
      index++;
    }
    layoutKey = new String(chars).intern();
    // "West"
  }

  protected JScrollPane listScroll;

  protected JComponent viewComponent;

  private JComponent buttonPanel;

  private JLabel listTitle;

  /**
   * Initialized at declaration, so it exists before the constructor body runs rebuildLayout.
   */
  private JPanel viewHolder = new JPanel(new BorderLayout());

  private JComponent viewTitleComponent;

  public static boolean counting;

  public ViewSelectionPanel() {
    this("", "");
  }

  public ViewSelectionPanel(String title, String viewTitle) {
    super();
    boolean _setupCounting = ViewSelectionPanel.counting;

    setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

    // This layout lasts only until rebuildLayout below installs a BorderLayout.
    setLayout(new GridBagLayout());
    listTitle = HighlightLabel.createHintLabel(title);
    viewTitleComponent = createTitleComponent();
    setViewTitle( viewTitle );

    // Called before any subclass field initializers have run, so an implementation must not depend
    // on its own initialized fields.
    viewComponent = createViewComponent();
    listScroll = new JScrollPane(viewComponent);

    rebuildLayout();
    if ( LafUtil.counter != 0 ) {
    	ViewSelectionPanel.counting = !_setupCounting;
    }
  }

  public void setViewTitleVisible(boolean visible) {
    boolean oldVisible = getViewTitleComponent().isVisible();
    getViewTitleComponent().setVisible(visible);
    // Revalidates only on an actual change; the view title stays in the layout either way, unlike
    // the list title.
    if ( oldVisible != visible ) {
      revalidate();
      repaint();
    }
  }

  public JLabel getListTitle() {
    return listTitle;
  }

  public JComponent getViewTitleComponent() {
    return viewTitleComponent;
  }

  public JScrollPane getListScroll() {
    return listScroll;
  }

  public void setButtonPanel(JComponent buttonPanel) {
    this.buttonPanel = buttonPanel;
    rebuildLayout();
  }

  public void setListTitle(String title) {
    listTitle.setText(title);
  }

  public void setListTitleDisplayedMnemonic(int key) {
    listTitle.setDisplayedMnemonic(key);
    // Binds the label to the view component so that pressing the mnemonic moves focus there.
    listTitle.setLabelFor(viewComponent);
  }

  public void setListTitleDisplayedMnemonicIndex(int index) {
    listTitle.setDisplayedMnemonicIndex(index);
    listTitle.setLabelFor(viewComponent);
  }

  public void setListTitleVisible(boolean visible) {
    // Showing or hiding the list title needs a full rebuild, because rebuildLayout adds the title
    // only when it is visible and also changes the view title's border.
    if ( listTitle.isVisible() == visible ) {
      return;
    }
    listTitle.setVisible(visible);
    rebuildLayout();
  }
  
  public void setViewComponent(Component comp) {
    // Nothing to do if the component is already shown
    if ( viewHolder.getComponentCount() > 0 && viewHolder.getComponent(0) == comp ) {
      return;
    }
    // The holder keeps a single child, so the old view is removed before the new one is added.
    viewHolder.removeAll();
    viewHolder.add(comp);
    revalidate();
    repaint();
  }

  public void setViewTitle(String title) {
    // Only a JLabel title can take text; if an override of createTitleComponent returns another
    // kind of component, the title is ignored.
    if ( viewTitleComponent instanceof JLabel ) {
      ((JLabel) viewTitleComponent).setText(title);
    }
  }

  protected void rebuildLayout() {
    boolean _setupCounting = ViewSelectionPanel.counting;
    // Clearing first keeps repeated calls from adding the same parts twice; the same scroll pane
    // and labels are added again each time.
    removeAll();

    boolean visible = listTitle.isVisible();
    // When the list title is hidden, the view title gets a 3-pixel top gap.
    viewTitleComponent.setBorder(visible ? BorderFactory.createEmptyBorder() : BorderFactory.createEmptyBorder(3, 0, 0, 0));

    setLayout(new BorderLayout());
    JPanel listPanel = new JPanel(new AlignedFlowLayout(0));
    if ( visible ) {
      listPanel.add(listTitle);
    }

    listPanel.add(listScroll);
    if ( buttonPanel != null ) {
      listPanel.add(buttonPanel);
    }
    // panelConstraint picks the BorderLayout region that holds the list panel.
    add(listPanel, panelConstraint);

    JPanel viewPanel = new JPanel(new AlignedFlowLayout(0));
    viewPanel.add(viewTitleComponent);
    viewPanel.add(viewHolder);
    // Added without a constraint, so BorderLayout places the view panel in its center region.
    add(viewPanel);

    revalidate();
    repaint();
    if ( _setupCounting ) {
    	LafUtil.counter++;
    }
  }

  protected JComponent createTitleComponent() {
    return HighlightLabel.createEmptyHintLabel();
  }

  protected abstract JComponent createViewComponent();

  protected abstract void onSelectionChanged(Object oldValue, Object newValue);
  /**
   * Computed at class load in the same way as layoutKey; static blocks run in order before any
   * instance is built, so the value is ready when rebuildLayout first runs.
   */
  private static final String panelConstraint;
  static {
    char[] chars = "U\033q\036".toCharArray();
    int index = 0 ;
    while( index < chars.length ) {
      switch ( index % 5 ) {
        case 0:
          chars[index] = (char)(chars[index] ^ 0x02);
          break;
        case 1:
          chars[index] = (char)(chars[index] ^ 0x7e);
          break;
        case 2:
          chars[index] = (char)(chars[index] ^ 0x02);
          break;
        case 3:
          chars[index] = (char)(chars[index] ^ 0x6a);
          break;
        default:
          chars[index] = (char)(chars[index] ^ 0x7e);
      }
      index++;
    }
    panelConstraint = new String(chars).intern();
    // "West"
  }

}

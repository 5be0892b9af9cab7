/*
 * Shows a single-selection list beside a view area and swaps the view to match the chosen entry.
 * The superclass constructor calls createViewComponent, which builds the JList and registers this
 * panel as its selection listener. Each settled selection change then stores the selected value,
 * fires a property change and calls onSelectionChanged. Entries that are ViewItem instances supply
 * both the shown component and the view title; other values leave the view as it is.
 */
package com.nokia.widgets.viewselection;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListViewSelectionPanel extends ViewSelectionPanel implements ListSelectionListener {
  private static final String propertyName;
  static {
    // The property key is built once at class load: each character is XORed with a mask chosen by
    // its position modulo 5, and the result is interned.
    char[] chars = "fuX@\003auPs\001yeQ".toCharArray();
    int index = 0 ;
    while( index < chars.length ) {
      switch ( index % 5 ) {
        case 0:
          chars[index] = (char)(chars[index] ^ 0x15);
          break;
        case 1:
          chars[index] = (char)(chars[index] ^ 0x10);
          break;
        case 2:
          chars[index] = (char)(chars[index] ^ 0x34);
          break;
        case 3:
          chars[index] = (char)(chars[index] ^ 0x25);
          break;
        default:
          chars[index] = (char)(chars[index] ^ 0x60);
      }
      index++;
    }
    propertyName = new String(chars).intern();
    // "selectedValue"
  }

  /**
   * Assigned during the superclass constructor through createViewComponent; it has no initializer,
   * because one would run after super() and reset it to null.
   */
  private JList list;

  public ListViewSelectionPanel() {
    super();
  }

  public ListViewSelectionPanel(String title, ListModel model) {
    this(title, "", model, null);
  }

  public ListViewSelectionPanel(String title, String viewTitle, ListModel model, JComponent defaultView) {
    super(title, viewTitle);
    setListModel(model);
    // Selecting index 0 fires valueChanged at once, so a ViewItem at the top shows its view; a
    // non-null defaultView set next replaces that view.
    if ( model.getSize() > 0 ) {
      list.setSelectedIndex(0);
    }
    if ( defaultView != null ) {
      setViewComponent(defaultView);
    }
  }

  public JList getList() {
    return list;
  }

  public void setListModel(ListModel model) {
    list.setModel(model);
  }

  public void setSelectedIndex(int index) {
    list.setSelectedIndex(index);
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Skips intermediate events while the user drags, so each settled change is handled once.
    if ( !e.getValueIsAdjusting() ) {
      Object oldValue = selectedValue;
      selectedValue = list.getSelectedValue();
      // Swing drops this event when the old and new values are equal and non-null, but
      // onSelectionChanged below is still called.
      firePropertyChange(propertyName, oldValue, selectedValue);
      onSelectionChanged(oldValue, selectedValue);
    }
  }

  @Override
  protected JComponent createViewComponent() {
    // Detaches this listener from a previously built list, so after a rebuild only the new list
    // notifies this panel.
    if ( list != null ) 
      list.removeListSelectionListener(this);
    list = new JList(new DefaultListModel());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(this);
    return list;
  }

  @Override
  protected void onSelectionChanged(Object oldValue, Object newValue) {
    // A cleared selection yields null, which fails the instanceof test and keeps the current view.
    if ( newValue instanceof ViewItem ) {
      ViewItem vi = (ViewItem) newValue;
      setViewComponent(vi.getComponent());
      setViewTitle(vi.getLabel());
    }
  }

}

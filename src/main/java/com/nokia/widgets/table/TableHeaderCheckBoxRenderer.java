/*
 * Puts a tri-state check box into a column header that sums up, and can set, every Boolean value
 * in that column. Rendering counts checked and unchecked cells to choose selected, unselected or
 * pending, while a click on the box writes the box's state into every editable model row.
 * isColumnSorted uses the header's mouse-position property and the box bounds set by
 * paintComponent for rollover and hit testing. columnIndex is shared state, set during rendering
 * and read by the click handler, painting and the model listener. Container, model and property
 * listeners keep the header repainted and move the model listener when the table's model is
 * replaced.
 */
package com.nokia.widgets.table;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.tristatecheckbox.TriStateCheckBox;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class TableHeaderCheckBoxRenderer extends TableHeaderRenderer
  implements ActionListener, PropertyChangeListener
{
  private TriStateCheckBox checkBox;
  private JTable table;
  /**
   * These four insets are chosen by whether the header has text and by the table's left-to-right
   * or right-to-left orientation.
   */
  private static final Insets textMarginLtr = new Insets(4, 24, 3, 3);

  private static final Insets textMarginRtl = new Insets(3, 19, 1, 4);

  private static final Insets marginLtr = new Insets(4, 38, 3, 8);

  private static final Insets marginRtl = new Insets(2, 34, 3, 4);

  private int columnIndex;

  /**
   * Kept as a field so that propertyChange can remove this same instance from a model that is
   * being replaced.
   */
  private TableModelListener tableModelListener = new TableModelRepaintListener();

  public TableHeaderCheckBoxRenderer(JTable ownerTable)
  {
    checkBox = new TriStateCheckBox();
    checkBox.setOpaque(false);
    checkBox.setSizeVariant(TableHeaderCheckBoxRenderer.lookupStrings[3]);
    checkBox.setBorder(BorderFactory.createEmptyBorder());
    add(checkBox);
    checkBox.addActionListener(this);
    table = ownerTable;
    // The header is repainted whenever components are added to or removed from the table.
    table.addContainerListener(new ContainerListener()
    {
      @Override
      public void componentAdded(ContainerEvent e)
      {
        table.getTableHeader().repaint();
      }

      @Override
      public void componentRemoved(ContainerEvent e)
      {
        table.getTableHeader().repaint();
      }
    });
    table.getModel().addTableModelListener(tableModelListener);
    table.addPropertyChangeListener(this);
  }

  public TriStateCheckBox getCheckBox()
  {
    return checkBox;
  }

  /**
   * Returns false instead of the superclass result while the mouse is over the box, and records on
   * the header, under key lookupStrings[1], whether it is.
   */
  @Override
  protected boolean isColumnSorted(int column, JTableHeader header)
  {
    Point mousePosition = (Point)header.getClientProperty(TableHeaderCheckBoxRenderer.lookupStrings[2]);
    Rectangle headerRect = header.getHeaderRect(column);
    if (mousePosition != null)
    {
      Rectangle checkBoxBounds = checkBox.getBounds();
      // Box bounds are relative to the renderer; adding the column's x converts them to header
      // coordinates, so a box at x = 4 in a column that starts at 200 tests at 204.
      checkBoxBounds.translate(headerRect.x, 0);
      boolean overCheckBox = checkBoxBounds.contains(mousePosition);
      // Rollover shows only when the box is not read-only.
      checkBox.getModel().setRollover((overCheckBox) && (!checkBox.isReadOnly()));
      header.putClientProperty(TableHeaderCheckBoxRenderer.lookupStrings[1], Boolean.valueOf(overCheckBox));
      if (overCheckBox)
        return false;
    }
    return super.isColumnSorted(column, header);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // Stored as a model index so the other methods can convert it back to a view index when they
    // need one.
    columnIndex = table.convertColumnIndexToModel(column);
    updateCheckBoxState(table, table.convertColumnIndexToModel(column));

    if ((getText() != null) && (getText().length() > 0))
    {
      setMargin(ComponentUtil.isRightToLeft((Component) table) ? textMarginRtl : textMarginLtr);
      // When there is header text, the text margins are used and the method returns at once while
      // EnhancedTable.LOOP_GUARD is false.
      if (!EnhancedTable.LOOP_GUARD)
        return this;
    }

    setMargin(ComponentUtil.isRightToLeft((Component) table) ? marginRtl : marginLtr);

    return this;
  }

  @Override
  public Dimension getPreferredSize()
  {
    return LafUtil.computePreferredSize(this, getIconTextGap(), false);
  }

  /**
   * Reads the renderer's own table field, and leaves the box untouched when the column's class is
   * not Boolean.
   */
  protected void updateCheckBoxState(JTable targetTable, int column)
  {
    boolean bool = EnhancedTable.LOOP_GUARD;
    TableModel model = table.getModel();
    if (model.getColumnClass(column) != Boolean.class)
      return;

    int uncheckedCount = 0;
    int checkedCount = 0;
    int readOnlyUncheckedCount = 0;
    int readOnlyCheckedCount = 0;
    int rowCount = model.getRowCount();
    // with LOOP_GUARD set the first row is read without the bounds check
    boolean skipCheck = bool;
    for (int row = 0; skipCheck || row < rowCount; row++)
    {
      skipCheck = false;
      Object value = model.getValueAt(row, column);
      // Null cells are skipped, so they count as neither checked nor unchecked.
      if ((value == null) && (!bool))
        continue;
      // Read-only cells feed only the two read-only counters, which are used when no row is
      // editable.
      if (!model.isCellEditable(row, column))
      {
        if (isCellChecked(row, column, value))
        {
          readOnlyCheckedCount++;
          if (!bool)
            continue;
        }
        readOnlyUncheckedCount++;
        if (!bool)
          continue;
      }
      if (isCellChecked(row, column, value))
      {
        checkedCount++;
        if (bool)
          uncheckedCount++;
      }
      else
      {
        uncheckedCount++;
      }
    }

    // With three editable rows holding true, true and null, checkedCount is 2 and uncheckedCount
    // is 0, neither matches 3, and the box ends up pending.
    int editableCount = countEditableRows(column);
    updateEnabled:
    {
      if (!table.isEnabled())
      {
        checkBox.setEnabled(false);
        if (!bool)
          break updateEnabled;
      }
      if (ComponentUtil.isReadOnly(table))
      {
        checkBox.setReadOnly(true);
        if (bool)
        {
          checkBox.setEnabled(true);
          checkBox.setReadOnly(false);
        }
      }
      else
      {
        checkBox.setEnabled(true);
        checkBox.setReadOnly(false);
      }
    }

    // This resets the enabled state from the table, so of the block above only the read-only
    // setting lasts.
    checkBox.setEnabled(table.isEnabled());
    // With no editable rows the box is disabled, and it shows selected or unselected only when
    // every view row is read-only checked or read-only unchecked.
    if (editableCount == 0)
    {
      checkBox.setPending(false);
      checkBox.setEnabled(false);
      if (table.getRowCount() == readOnlyUncheckedCount)
      {
        checkBox.setSelected(false);
        if (!bool)
          return;
      }

      if (table.getRowCount() != readOnlyCheckedCount)
        return;
      checkBox.setSelected(true);
      if (!bool)
        return;
    }

    // Every editable row checked gives selected, every editable row unchecked gives unselected,
    // and any mix falls through to pending.
    if (checkedCount == editableCount)
    {
      checkBox.setPending(false);
      checkBox.setSelected(true);
      if (!bool)
        return;
    }

    if (uncheckedCount == editableCount)
    {
      checkBox.setPending(false);
      checkBox.setSelected(false);
      if (!bool)
        return;
    }

    checkBox.setPending(true);
  }

  /**
   * Counts rows from the model, reading the model's row count again on each pass.
   */
  private int countEditableRows(int column)
  {
    int count = 0;
    boolean skipCheck = EnhancedTable.LOOP_GUARD;
    for (int row = 0; skipCheck || row < table.getModel().getRowCount(); row++)
    {
      skipCheck = false;
      if (table.getModel().isCellEditable(row, column))
        count++;
    }

    return count;
  }

  /**
   * Only Boolean.TRUE counts as checked, so false and null both count as unchecked; subclasses may
   * override this test.
   */
  protected boolean isCellChecked(int row, int column, Object value)
  {
    return Boolean.TRUE.equals(value);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    // Bounds a 14 by 17 box within the renderer, and moves it by the header rectangle's y less the
    // header's top inset.
    Rectangle boxBounds = LafUtil.layoutRect(getBounds(), 14, 17, null);
    JTableHeader tableHeader = table.getTableHeader();
    Rectangle headerRect = tableHeader.getHeaderRect(table.convertColumnIndexToView(columnIndex));
    Insets insets = table.getTableHeader().getInsets();
    // the box lies in the renderer; isColumnSorted adds the column offset for hit tests
    boxBounds.translate(0, headerRect.y - insets.top);
    if ((getText() != null) && (getText().length() > 0)) {
      // With header text, the box is pinned to x = 4 so the text margins leave room for it.
      boxBounds.x = 4;
    }

    boxBounds.y += 2;
    // These bounds are the ones isColumnSorted reads for its hit test.
    checkBox.setBounds(boxBounds);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    boolean bool = EnhancedTable.LOOP_GUARD;

    // Clicks do nothing while the table is disabled or read-only.
    if ((!table.isEnabled()) || (ComponentUtil.isReadOnly(table))) {
      return;
    }

    // Unwrapping SortableTableModel makes row indexes model rows, so every row is written whatever
    // the sort order.
    TableModel model = table.getModel() instanceof SortableTableModel ? ((SortableTableModel)table.getModel()).getDelegateModel() : table.getModel();

    if ((ComponentUtil.isHeaderColumnEnabled(table.getTableHeader(), table.convertColumnIndexToView(columnIndex))) && (model.getColumnClass(columnIndex) == Boolean.class))
    {
      // Stopping the editor first commits an open edit before the bulk write rather than after it.
      if (table.getCellEditor() != null) {
        table.getCellEditor().stopCellEditing();
      }

      Boolean checked = Boolean.valueOf(checkBox.isSelected());

      boolean skipCheck = bool;
      for (int row = 0; skipCheck || row < model.getRowCount(); row++)
      {
        skipCheck = false;
        if (model.isCellEditable(row, columnIndex))
        {
          // Only editable cells receive the new value; read-only cells keep theirs.
          model.setValueAt(checked, row, columnIndex);
        }
      }

      table.repaint();
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    Object model;
    // When the table's model property changes, the shared listener is moved from the old model to
    // the new one, and null on either side is skipped.
    if (TableHeaderCheckBoxRenderer.lookupStrings[0].equals(evt.getPropertyName())) {
      model = (TableModel)evt.getOldValue();
      if (model != null) {
        ((TableModel)model).removeTableModelListener(tableModelListener);
      }

      model = (TableModel)evt.getNewValue();
      if (model != null)
        ((TableModel)model).addTableModelListener(tableModelListener);
    }
  }

  /**
   * Repaints only the header cell of the tracked column whenever the model changes.
   */
  private class TableModelRepaintListener
    implements TableModelListener
  {
    @Override
    public void tableChanged(TableModelEvent e)
    {
      JTableHeader tableHeader = table.getTableHeader();
      tableHeader.repaint(tableHeader.getHeaderRect(table.convertColumnIndexToView(columnIndex)));
    }

    private TableModelRepaintListener()
    {
    }
  }

  private static final String[] lookupStrings;

  // decodes the obfuscated lookup strings
  static
  {
    String[] encoded = { "k$6_-", "e';Y*g)>_\011c*6_3", "k$'I$V$!S5o$<", "u&3V-" };
    // "model", "clickableHeader", "mousePosition", "small"
    String[] arrayOfString = new String[4];
    // The array length of 4 matches the four encoded entries, and each character is XORed with a
    // mask that repeats every five positions.
    for (int i = 0; i < arrayOfString.length; i++)
    {
      char[] arrayOfChar = encoded[i].toCharArray();
      for (int m = 0; m < arrayOfChar.length; m++)
      {
        int mask;
        switch (m % 5)
        {
        case 0:
          mask = 6;
          break;
        case 1:
          mask = 75;
          break;
        case 2:
          mask = 82;
          break;
        case 3:
          mask = 58;
          break;
        default:
          mask = 65;
          break;
        }
        arrayOfChar[m] = (char)(arrayOfChar[m] ^ mask);
      }
      arrayOfString[i] = new String(arrayOfChar).intern();
    }
    lookupStrings = arrayOfString;
  }
}

/*
 * Renders the items of a table filter combo box, either as text or by borrowing the table's own
 * cell renderer. Index 0, or the empty item shown in the closed box, gets a resource text and sets
 * drawCheckmark, which paintComponent later reads to draw a line along the bottom edge. For other
 * list rows the value is looked up in the table's SortableTableModel, and the text is replaced
 * with the model's display text, or Boolean columns reuse the table renderer.
 */
package com.nokia.widgets.table;

import com.nokia.laf.combobox.ComboBoxListRenderer;
import com.nokia.laf.table.TableFilterComboBox;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;

public class TableComboBoxRenderer extends ComboBoxListRenderer
{
  private JTable table;
  private int columnIndex;
  private boolean drawCheckmark = false;

  public TableComboBoxRenderer(JComboBox comboBox, JTable table, int columnIndex)
  {
    super(comboBox);
    this.table = table;
    this.columnIndex = columnIndex;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // Reset on every call, because one renderer instance paints each item in turn and the flag
    // must not carry over from an earlier item.
    drawCheckmark = false;
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    // This reads as index == 0 || (index < 0 && value is the empty item); Swing passes -1 when
    // painting the closed combo box's display area.
    if (index == 0 || index < 0 && TableFilterComboBox.emptyItem.equals(value))
    {
      setText(ResourceUtil.getString(lookupStrings[1]));
      // The bottom line is drawn only when this item is not selected.
      drawCheckmark = (!isSelected);
      return this;
    }

    // Items whose text is empty after the superclass call are shown with a resource text instead.
    if ("".equals(getText()))
    {
      setText(ResourceUtil.getString(lookupStrings[0]));
      return this;
    }

    // The closed display area keeps the superclass text and skips the table lookup.
    if (index < 0)
    {
      return this;
    }

    // columnIndex is a model index, so it is converted before asking the view for its class and
    // renderer.
    int viewColumn = table.convertColumnIndexToView(columnIndex);
    Class columnClass = table.getColumnClass(viewColumn);

    // The cast needs the table's model to be a SortableTableModel; any other model throws
    // ClassCastException here.
    SortableTableModel sortModel = (SortableTableModel)table.getModel();
    int viewRow = sortModel.findRowIndex(value, columnIndex);

    if (columnClass == Boolean.class)
    {
      Component rendererComponent = table.getCellRenderer(viewRow, viewColumn).getTableCellRendererComponent(table, value, isSelected, cellHasFocus, viewRow, viewColumn);

      // The table renderer's component gets the combo item's background so it fits in with the
      // list.
      rendererComponent.setBackground(getBackground());
      return rendererComponent;
    }

    // The text is replaced only when the value was found in a row and that row maps to a model
    // row.
    if (viewRow >= 0)
    {
      int modelRow = sortModel.getModelRow(viewRow);
      if (modelRow >= 0)
      {
        setText(sortModel.getDisplayText(modelRow, columnIndex));
      }
    }

    return this;
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    if (drawCheckmark)
    {
      g.setColor(UIManager.getColor(TableComboBoxRenderer.lookupStrings[2]));
      // Draws a one-pixel line on the bottom row; at width 100 it runs from x = 3 to x = 96.
      g.drawLine(3, getHeight() - 1, getWidth() - 4, getHeight() - 1);
    }
  }

  private static final String[] lookupStrings;

  // decodes the obfuscated lookup strings
  static
  {
    String[] encoded = { "uqkULb\177d[Fc\177qkLOtlKLS>lTYUi", "uqkULb\177d[Fc\177qkLOtlKLS>hUE", "ruyX[@dfK\007G\177{\\NS\177|WM" };
    // "TableComboBoxRenderer.empty", "TableComboBoxRenderer.all", "Separator.foreground"
    String[] arrayOfString = new String[3];
    for (int i = 0; i < arrayOfString.length; i++)
    {
      char[] arrayOfChar = encoded[i].toCharArray();
      for (int m = 0; m < arrayOfChar.length; m++)
      {
        int mask;
        switch (m % 5)
        {
        case 0:
          mask = 33;
          break;
        case 1:
          mask = 16;
          break;
        case 2:
          mask = 9;
          break;
        case 3:
          mask = 57;
          break;
        default:
          mask = 41;
          break;
        }
        arrayOfChar[m] = (char)(arrayOfChar[m] ^ mask);
      }
      arrayOfString[i] = new String(arrayOfChar).intern();
    }
    lookupStrings = arrayOfString;
  }
}

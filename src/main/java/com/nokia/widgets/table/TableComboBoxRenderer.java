package com.nokia.widgets.table;

import com.nokia.laf.combobox.ComboBoxListRenderer;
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

  public TableComboBoxRenderer(JComboBox paramJComboBox, JTable paramJTable, int paramInt)
  {
    super(paramJComboBox);
    table = paramJTable;
    columnIndex = paramInt;
  }

  @Override
  public Component getListCellRendererComponent(JList paramJList, Object paramObject, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    drawCheckmark = false;
    super.getListCellRendererComponent(paramJList, paramObject, paramInt, paramBoolean1, paramBoolean2);

    if (paramInt <= 0)
    {
      setText(ResourceUtil.getString(lookupStrings[1]));
      drawCheckmark = (!paramBoolean1);
      return this;
    }

    if ("".equals(getText()))
    {
      setText(ResourceUtil.getString(lookupStrings[0]));
      return this;
    }

    int i = table.convertColumnIndexToView(columnIndex);
    Class localClass = table.getColumnClass(i);

    SortableTableModel localSortableTableModel = (SortableTableModel)table.getModel();
    int j = localSortableTableModel.findRowIndex(paramObject, columnIndex);

    if (localClass == Boolean.class)
    {
      Component localComponent = table.getCellRenderer(j, i).getTableCellRendererComponent(table, paramObject, paramBoolean1, paramBoolean2, j, i);

      localComponent.setBackground(getBackground());
      return localComponent;
    }

    if (j >= 0)
    {
      int k = localSortableTableModel.getModelRow(j);
      if (k >= 0)
      {
        setText(localSortableTableModel.getDisplayText(k, columnIndex));
      }
    }

    return this;
  }

  @Override
  protected void paintComponent(Graphics paramGraphics)
  {
    super.paintComponent(paramGraphics);

    if (drawCheckmark)
    {
      paramGraphics.setColor(UIManager.getColor(TableComboBoxRenderer.lookupStrings[2]));
      paramGraphics.drawLine(3, getHeight() - 1, getWidth() - 4, getHeight() - 1);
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

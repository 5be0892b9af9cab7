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
  private static final Insets textMarginLtr = new Insets(4, 24, 3, 3);

  private static final Insets textMarginRtl = new Insets(3, 19, 1, 4);

  private static final Insets marginLtr = new Insets(4, 38, 3, 8);

  private static final Insets marginRtl = new Insets(2, 34, 3, 4);

  private int columnIndex;

  private TableModelListener tableModelListener = new TableModelRepaintListener();

  public TableHeaderCheckBoxRenderer(JTable paramJTable)
  {
    checkBox = new TriStateCheckBox();
    checkBox.setOpaque(false);
    checkBox.setSizeVariant(TableHeaderCheckBoxRenderer.lookupStrings[3]);
    checkBox.setBorder(BorderFactory.createEmptyBorder());
    add(checkBox);
    checkBox.addActionListener(this);
    table = paramJTable;
    table.addContainerListener(new ContainerListener()
    {
      @Override
      public void componentAdded(ContainerEvent paramContainerEvent)
      {
        table.getTableHeader().repaint();
      }

      @Override
      public void componentRemoved(ContainerEvent paramContainerEvent)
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

  @Override
  protected boolean isColumnSorted(int paramInt, JTableHeader paramJTableHeader)
  {
    Point localPoint = (Point)paramJTableHeader.getClientProperty(TableHeaderCheckBoxRenderer.lookupStrings[2]);
    Rectangle localRectangle = paramJTableHeader.getHeaderRect(paramInt);
    if (localPoint != null)
    {
      Rectangle checkBoxBounds = checkBox.getBounds();
      checkBoxBounds.translate(localRectangle.x, 0);
      boolean bool = checkBoxBounds.contains(localPoint);
      checkBox.getModel().setRollover((bool) && (!checkBox.isReadOnly()));
      paramJTableHeader.putClientProperty(TableHeaderCheckBoxRenderer.lookupStrings[1], Boolean.valueOf(bool));
      if (bool)
        return false;
    }
    return super.isColumnSorted(paramInt, paramJTableHeader);
  }

  @Override
  public Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    super.getTableCellRendererComponent(paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2);

    columnIndex = paramJTable.convertColumnIndexToModel(paramInt2);
    updateCheckBoxState(paramJTable, paramJTable.convertColumnIndexToModel(paramInt2));

    if ((getText() != null) && (getText().length() > 0))
    {
      setMargin(ComponentUtil.isRightToLeft((Component) paramJTable) ? textMarginRtl : textMarginLtr);
      if (!EnhancedTable.LOOP_GUARD)
        return this;
    }

    setMargin(ComponentUtil.isRightToLeft((Component) paramJTable) ? marginRtl : marginLtr);

    return this;
  }

  @Override
  public Dimension getPreferredSize()
  {
    return LafUtil.computePreferredSize(this, getIconTextGap(), false);
  }

  protected void updateCheckBoxState(JTable paramJTable, int paramInt)
  {
    boolean bool = EnhancedTable.LOOP_GUARD;
    TableModel localTableModel = table.getModel();
    if (localTableModel.getColumnClass(paramInt) != Boolean.class)
      return;

    int i = 0;
    int j = 0;
    int k = 0;
    int l = 0;
    int i2 = localTableModel.getRowCount();
    // with LOOP_GUARD set the first row is read without the bounds check
    boolean skipCheck = bool;
    for (int i1 = 0; skipCheck || i1 < i2; i1++)
    {
      skipCheck = false;
      Object localObject = localTableModel.getValueAt(i1, paramInt);
      if ((localObject == null) && (!bool))
        continue;
      if (!localTableModel.isCellEditable(i1, paramInt))
      {
        if (isCellChecked(i1, paramInt, localObject))
        {
          l++;
          if (!bool)
            continue;
        }
        k++;
        if (!bool)
          continue;
      }
      if (isCellChecked(i1, paramInt, localObject))
      {
        j++;
        if (bool)
          i++;
      }
      else
      {
        i++;
      }
    }

    int i1 = countEditableRows(paramInt);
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

    checkBox.setEnabled(table.isEnabled());
    if (i1 == 0)
    {
      checkBox.setPending(false);
      checkBox.setEnabled(false);
      if (table.getRowCount() == k)
      {
        checkBox.setSelected(false);
        if (!bool)
          return;
      }

      if (table.getRowCount() != l)
        return;
      checkBox.setSelected(true);
      if (!bool)
        return;
    }

    if (j == i1)
    {
      checkBox.setPending(false);
      checkBox.setSelected(true);
      if (!bool)
        return;
    }

    if (i == i1)
    {
      checkBox.setPending(false);
      checkBox.setSelected(false);
      if (!bool)
        return;
    }

    checkBox.setPending(true);
  }

  private int countEditableRows(int paramInt)
  {
    int j = 0;
    boolean skipCheck = EnhancedTable.LOOP_GUARD;
    for (int l = 0; skipCheck || l < table.getModel().getRowCount(); l++)
    {
      skipCheck = false;
      if (table.getModel().isCellEditable(l, paramInt))
        j++;
    }

    return j;
  }

  protected boolean isCellChecked(int paramInt1, int paramInt2, Object paramObject)
  {
    return Boolean.TRUE.equals(paramObject);
  }

  @Override
  protected void paintComponent(Graphics paramGraphics) {
    super.paintComponent(paramGraphics);
    Rectangle localRectangle1 = LafUtil.layoutRect(getBounds(), 14, 17, null);
    JTableHeader localJTableHeader = table.getTableHeader();
    Rectangle localRectangle2 = localJTableHeader.getHeaderRect(table.convertColumnIndexToView(columnIndex));
    Insets localInsets = table.getTableHeader().getInsets();
    // the box lies in the renderer; isColumnSorted adds the column offset for hit tests
    localRectangle1.translate(0, localRectangle2.y - localInsets.top);
    if ((getText() != null) && (getText().length() > 0)) {
      localRectangle1.x = 4;
    }

    localRectangle1.y += 2;
    checkBox.setBounds(localRectangle1);
  }

  @Override
  public void actionPerformed(ActionEvent paramActionEvent) {
    boolean bool = EnhancedTable.LOOP_GUARD;

    if ((!table.isEnabled()) || (ComponentUtil.isReadOnly(table))) {
      return;
    }

    TableModel localTableModel = table.getModel() instanceof SortableTableModel ? ((SortableTableModel)table.getModel()).getDelegateModel() : table.getModel();

    if ((ComponentUtil.isHeaderColumnEnabled(table.getTableHeader(), table.convertColumnIndexToView(columnIndex))) && (localTableModel.getColumnClass(columnIndex) == Boolean.class))
    {
      if (table.getCellEditor() != null) {
        table.getCellEditor().stopCellEditing();
      }

      Boolean localBoolean = Boolean.valueOf(checkBox.isSelected());

      boolean skipCheck = bool;
      for (int k = 0; skipCheck || k < localTableModel.getRowCount(); k++)
      {
        skipCheck = false;
        if (localTableModel.isCellEditable(k, columnIndex))
        {
          localTableModel.setValueAt(localBoolean, k, columnIndex);
        }
      }

      table.repaint();
    }
  }

  @Override
  public void propertyChange(PropertyChangeEvent paramPropertyChangeEvent)
  {
    Object localObject;
    if (TableHeaderCheckBoxRenderer.lookupStrings[0].equals(paramPropertyChangeEvent.getPropertyName())) {
      localObject = (TableModel)paramPropertyChangeEvent.getOldValue();
      if (localObject != null) {
        ((TableModel)localObject).removeTableModelListener(tableModelListener);
      }

      localObject = (TableModel)paramPropertyChangeEvent.getNewValue();
      if (localObject != null)
        ((TableModel)localObject).addTableModelListener(tableModelListener);
    }
  }

  private class TableModelRepaintListener
    implements TableModelListener
  {
    @Override
    public void tableChanged(TableModelEvent paramTableModelEvent)
    {
      JTableHeader localJTableHeader = table.getTableHeader();
      localJTableHeader.repaint(localJTableHeader.getHeaderRect(table.convertColumnIndexToView(columnIndex)));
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

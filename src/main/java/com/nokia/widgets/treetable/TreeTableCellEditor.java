/*
 * Cell editor for the tree column of a tree table. Mouse events that reach it are copied, shifted
 * into the tree's coordinates and dispatched to the tree, so expanding and selecting happen in the
 * tree; editing itself starts only on a triple click when enabled, or for a null event. When
 * editing starts, the text field is pushed right past the row indent, the node icon and the
 * icon-text gap, so the editor covers only the label text.
 */
package com.nokia.widgets.treetable;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import com.nokia.widgets.table.SortableTableModel;

public class TreeTableCellEditor extends DefaultCellEditor {
  
  private JTree tree;
  private JTable table;
  /**
   * False until setDoubleClickEdit is called; despite the name, editing needs a click count of at
   * least three.
   */
  private boolean doubleClickEdit;
  
  public TreeTableCellEditor(JTree tree, JTable table) {
    super(new OffsetTextField());

    this.tree = tree;
    this.table = table;

  }

  public boolean isCellEditable(EventObject anEvent) {
    if (anEvent instanceof MouseEvent) {
      MouseEvent me = (MouseEvent) anEvent;

      // Only the first column whose class is ExtendedTreeModel.class is treated as the tree
      // column; x becomes relative to that column's left edge.
      for ( int i = 0; i < table.getColumnCount(); i++ ) {
        if ( table.getColumnClass( i ) == ExtendedTreeModel.class ) {
          MouseEvent newMouseEvent = me;

          int y = me.getY();
          int x = me.getX() - table.getCellRect( 0, i, true ).x;
          // With a sortable model the view row under the pointer differs from the tree row, so y
          // is shifted by the gap between the two rows' bounds. With rows 16 pixels high, a
          // pointer on row 2 whose model row is 5 moves y down by 48.
          if ( table.getModel() instanceof SortableTableModel ) {
            SortableTableModel stm = ( SortableTableModel ) table.getModel();
            int rowtree = tree.getClosestRowForLocation( x, y );
            int rowsort = stm.getModelRow( rowtree );
            Rectangle treeRowBounds = tree.getRowBounds( rowtree );
            Rectangle sortRowBounds = tree.getRowBounds( rowsort );

            y += sortRowBounds.y - treeRowBounds.y;
          }
          newMouseEvent = new MouseEvent( tree, newMouseEvent.getID(), newMouseEvent.getWhen(),
                                          newMouseEvent.getModifiers(), x, y, newMouseEvent.getClickCount(),
                                          newMouseEvent.isPopupTrigger() );

          // Sent straight to the tree so its own mouse handling reacts as if it had been clicked.
          tree.dispatchEvent( newMouseEvent );
          break;
        }
      }
      
      // Mouse events reach the tree whatever this returns; only a triple or longer click with the
      // flag set starts editing.
      return me.getClickCount() >= 3 && doubleClickEdit;
    }
     
    // Any other event never starts editing, except a null event.
    return anEvent == null;
  }
  
  public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column )
  {
    // The table row is used directly as the tree row, and its left bound gives the indent.
    int indentation = tree.getRowBounds( row ).x;
    
    TreeCellRenderer cellRenderer = tree.getCellRenderer();
    // Icon widths are added only for a DefaultTreeCellRenderer; other renderers contribute only
    // the row's indent.
    if ( cellRenderer instanceof DefaultTreeCellRenderer ) {
      TreePath cellPath = tree.getPathForRow( row );
      Object lastPathCompoenent = cellPath.getLastPathComponent();
      
      // Picks the same icon the default renderer draws: leaf, open or closed. With an indent of
      // 40, a 16-pixel leaf icon and a gap of 4, the offset is 60.
      if ( tree.getModel().isLeaf( lastPathCompoenent ) ) {
        indentation += ( ( DefaultTreeCellRenderer ) cellRenderer ).getLeafIcon().getIconWidth();
      } else {
        if ( tree.isExpanded( row ) ) {
          indentation += ( ( DefaultTreeCellRenderer ) cellRenderer ).getOpenIcon().getIconWidth();
          
        } else {
          indentation += ( ( DefaultTreeCellRenderer ) cellRenderer ).getClosedIcon().getIconWidth();
        }
      }
      
      //extra padding between TreeNode icon and a text: 
      indentation += ( ( DefaultTreeCellRenderer ) cellRenderer ).getIconTextGap();
    }
    
    ( ( OffsetTextField ) this.getComponent() ).setEditableAreaOffset( indentation );
    
    // The offset is set before this call, so the bounds the table applies to the editor are
    // already clipped.
    return super.getTableCellEditorComponent( table, value, isSelected, row, column );
  }
  
  /**
   * If true, the tree cell is editable on a triple click. 
   * Defaults to false.
   */
  public void setDoubleClickEdit(boolean enabled) {
		doubleClickEdit = enabled;
  }
  
  public boolean isDoubleClickEdit() {
	  return doubleClickEdit;
  }
  
  /**
   * Text field whose left edge is held at or after a given x offset.
   */
  private static class OffsetTextField extends JTextField {
    
    private int editableAreaOffset;
    
    /**
     * Sets the a offset of an editable area. Editable area starts from
     * given x offset.
     * 
     * @param offset
     *          - x-axis offset of an editable area
     */
    public void setEditableAreaOffset(int offset) {
      this.editableAreaOffset = offset;
    }
    
    /**
     * The left edge moves right to the offset while the right edge stays put. For x 0, width 200
     * and offset 60 the bounds become x 60, width 140; an x already past the offset is kept.
     */
    public void setBounds(int x, int y, int width, int height) {
      int newX = Math.max( x, editableAreaOffset );
      int newWidth = width - ( newX - x );
      
      super.setBounds( newX, y, newWidth, height );
    }
  }
  

  
}

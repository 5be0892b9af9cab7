/*
 * Extends TreeModel with table-style columns, so one model can supply both the tree column and the
 * other column values of each node.
 */
package com.nokia.widgets.treetable;

import javax.swing.tree.TreeModel;

public interface ExtendedTreeModel extends TreeModel {
	
	public int getColumnCount();

	public String getColumnName(int columnIndex);
	
	public Class getColumnClass(int columnIndex);
	
	public void setValueAt(Object aValue, Object node, int columnIndex);

	public Object getValueAt(Object node, int columnIndex);
	
	 public boolean isColumnEditable(Object node, int column);

}

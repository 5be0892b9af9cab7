/*
 * A search hit that adds a column index to what SearchHit holds, so matches in different columns
 * of the same row stay distinct and can each be scrolled into view.
 */
package com.nokia.widgets.treetable;

import javax.swing.tree.TreePath;

import com.nokia.widgets.tree.SearchHit;

public class TreePathColumn extends SearchHit {

  private int column = 0;

  public TreePathColumn( TreePath path, String pattern, int column, int idx ) {
    super( path, pattern, idx );
    this.column = column;
  }

  public void scrollTo( TreeTable table ) {
    // The tree gives the row for the path and the table scrolls to that row and column.
    table.scrollRectToVisible( table.getCellRect( table.getTree().getRowForPath( getPath() ), column, false ) );
  }

  public int getColumn() {
    return column;
  }

  /**
   * Combines the superclass hash with the column, matching equals below.
   */
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + column;
    return result;
  }

  /**
   * The getClass check means a subclass instance is never equal to a TreePathColumn, even with the
   * same path and column.
   */
  public boolean equals( Object obj ) {
    if ( this == obj )
      return true;
    if ( !super.equals( obj ) )
      return false;
    if ( getClass() != obj.getClass() )
      return false;
    TreePathColumn other = ( TreePathColumn ) obj;
    if ( column != other.column )
      return false;
    return true;
  }

}

package com.nokia.widgets.tree;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 *  Struct for holding data related to one search hit. 
 *
 */
public class SearchHit
{
  private String label;
  private TreePath path;
  private int row;
  
  public SearchHit(TreePath path, String label, int row)
  {
    super();
    this.path = path;
    this.label = label; 
    this.row = row;
  }
  
  public TreePath getPath()
  {
    return path;
  }
  
  public String getText()
  {
    return label;
  }
  
  public int getStart()
  {
    return row;
  }
  
  public void scrollIntoView(JTree tree)
  {
    tree.scrollPathToVisible(getPath());
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + row;
    result = prime * result + ((path == null) ? 0 : path.hashCode());
    result = prime * result + ((label == null) ? 0 : label.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    final SearchHit other = (SearchHit) obj;
    if (row != other.row) return false;
    if (path == null)
    {
      if (other.path != null) return false;
    }
    else if (!path.equals(other.path)) return false;
    if (label == null)
    {
      if (other.label != null) return false;
    }
    else if (!label.equals(other.label)) return false;
    return true;
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder()
    .append(labelStrings[1]).append(row)
    .append(labelStrings[0]).append(path)
    .append(labelStrings[2]).append(label).append("]")
    .toString();
  }
  
  private static final String[] labelStrings = new String[] {
	  AbstractTreeView.decode("{uN-O?h", new int[] {87, 85, 62, 76, 59}),
	  AbstractTreeView.decode("\0040_>X?\035W8`$!_>Oj", new int[] {87, 85, 62, 76, 59}),
	  AbstractTreeView.decode("{uJ)C#h", new int[] {87, 85, 62, 76, 59})
  };
  // ", path=", "SearchHit[start=", ", text="
}

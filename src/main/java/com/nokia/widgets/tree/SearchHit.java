/*
 * Holds one search match: the tree path of the matched node, its label text and the start offset
 * of the match. scrollIntoView brings the node on screen. Equality and hash code both cover all
 * three fields and allow nulls, so hits can be compared or kept in hash-based sets.
 */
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
  private int start;
  
  public SearchHit(TreePath path, String label, int start)
  {
    super();
    this.path = path;
    this.label = label; 
    this.start = start;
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
    return start;
  }
  
  /**
   * JTree.scrollPathToVisible expands the path's ancestors and scrolls so the node is displayed.
   */
  public void scrollIntoView(JTree tree)
  {
    tree.scrollPathToVisible(getPath());
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + start;
    result = prime * result + ((path == null) ? 0 : path.hashCode());
    result = prime * result + ((label == null) ? 0 : label.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null) return false;
    // Comparing classes rather than using instanceof means a subclass instance is never equal to a
    // plain SearchHit.
    if (getClass() != obj.getClass()) return false;
    final SearchHit other = (SearchHit) obj;
    if (start != other.start) return false;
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
    // Output is the start, then the path, then the label, each preceded by its labelStrings entry
    // in the order 1, 0, 2, and closed with a bracket.
    return new StringBuilder()
    .append(labelStrings[1]).append(start)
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

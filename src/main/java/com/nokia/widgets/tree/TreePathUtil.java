package com.nokia.widgets.tree;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Various static utilities for the most frequent {@link javax.swing.tree.TreePath} operations in a tree.
 * 
 */
public class TreePathUtil
{

  /**
   * Expands all nodes within the tree.
   * 
   * @param tree The tree holding the tree nodes.
   */
  public static void expandAll(JTree tree)
  {
    TreeModel model = tree.getModel();
    if (model != null && model.getRoot() != null) expandOrCollapse(tree, new TreePath(model.getRoot()), true);
  }

  /**
   * Collapses all nodes within the tree.
   * 
   * @param tree The tree holding the tree nodes.
   */
  public static void collapseAll(JTree tree)
  {
    TreeModel model = tree.getModel();
    if (model != null && model.getRoot() != null) expandOrCollapse(tree, new TreePath(model.getRoot()), false);
  }

  /**
   * Expans or collapses all nodes within the given TreePath including the TreePath itself.
   * 
   * @param tree JTree which triggers the operation.
   * @param parent Parent TreePath which should be collapsed or expanded.
   * @param expand If true all nodes are expanded, otherwise they are closed.
   */
  public static void expandOrCollapse(JTree tree, TreePath parent, boolean expand)
  {
    expandToDepth(tree, parent, expand, Integer.MAX_VALUE);
  }

  /**
   * Implementation of #expandOrCollapse(JTree, TreePath, boolean) which expands all tree elements down to a maximum
   * depth.
   * 
   * @param tree JTree which triggers the operation.
   * @param parent Parent TreePath which should be collapsed or expanded.
   * @param expand If true all nodes are expanded, otherwise they are closed.
   * @param maxDepth Depth at which the collapse or expand should be stopped.
   */
  public static void expandToDepth(JTree tree, TreePath parent, boolean expand, int maxDepth)
  {
    if (maxDepth > 1)
    {
      Object parentNode = parent.getLastPathComponent();
      TreeModel model = tree.getModel();
      int childCount = model.getChildCount(parentNode);
      if (childCount >= 0)
      {
        for (int i = 0; i < childCount; i++)
        {
          Object child = model.getChild(parentNode, i);
          TreePath path = parent.pathByAddingChild(child);
          expandToDepth(tree, path, expand, maxDepth - 1);
        }
      }
    }
    // The trick here is to expand from the bottom up
    if (expand)
    {
      tree.expandPath(parent);
    }
    else
    {
      tree.collapsePath(parent);
    }
  }

  /**
   * Returns the number of nodes from this tree, including the root node and all its children.
   * 
   * @param tree The tree to count the nodes from.
   * @return The number of nodes.
   */
  public static int countNodes(JTree tree)
  {
    Object root = tree.getModel().getRoot();
    return countSubtree(tree.getModel(), root);
  }

  private static int countSubtree(TreeModel model, Object subtree)
  {
    int count = 1;
    int childCount = model.getChildCount(subtree);
    for (int i = 0; i < childCount; i++)
    {
      Object child = model.getChild(subtree, i);
      count += countSubtree(model, child);
    }
    return count;
  }

  /**
   * Determines the last index on which two TreePath objects are still the identical components on. The TreePath
   * elements are compared. If the returned index is the <code>size-1</code> of a TreePath, then the two paths are
   * equal.
   * 
   * @param treePath The first TreePath to check.
   * @param anotherTreePath The second TreePath to check.
   * @return The index on which the two TreePath have all the same elements in their TreePath.
   */
  public static int commonPathIndex(TreePath treePath, TreePath anotherTreePath)
  {
    int last = Math.min(treePath.getPathCount(), anotherTreePath.getPathCount());
    for (int i = 0; i < last; i++)
    {
      if (!treePath.getPathComponent(i).equals(anotherTreePath.getPathComponent(i)))
      {
        return i - 1;
      }
    }
    return last - 1;
  }

  /**
   * Returns a TreePath made of the first elements of the given TreePath.
   * 
   * @param treePath TreePath to cut.
   * @param cut Number of leading elements to keep.
   * @return New TreePath, the input TreePath will remain untouched.
   */
  public static TreePath truncatePath(TreePath treePath, int cut)
  {
    Object[] shortPath = new Object[cut];
    System.arraycopy(treePath.getPath(), 0, shortPath, 0, cut);
    return new TreePath(shortPath);
  }
}

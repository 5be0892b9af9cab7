package com.nokia.widgets.tree;

import com.nokia.widgets.text.SearchTextField;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Abstract base class that resolves the parents and tree paths of elements in the underlying tree.
 * 
 */
public abstract class AbstractTreeView extends SearchTextField implements PropertyChangeListener
{
  public static boolean traversalFlag;
  
  /**
   * Default ParentResolve for TreeNodes which implement {@link javax.swing.tree.TreeNode}.
   * 
   */
  protected class DefaultParentResolver implements ParentResolver
  {
    public TreeNode resolveParent(Object obj)
    {
      return obj instanceof TreeNode ?  ((TreeNode) obj).getParent() : null;
    }
  }

  private ParentResolver parentResolver = new DefaultParentResolver();

  /**
   * Decodes a string whose characters were XOR-ed with a repeating key.
   */
  static String decode(String encoded, int[] key)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      chars[i] ^= key[i % key.length];
    }
    return (new String(chars)).intern();
  }
  
  /**
   * @param parent The component handed to the superclass constructor.
   */
  public AbstractTreeView(Component parent)
  {
    super(parent);
  }

  /**
   * Sets the parent node resolver.
   * 
   * @param parentResolver a resolver for node parents
   */
  public void setParentNodeResolver(ParentResolver parentResolver)
  {
    ParentResolver old = this.parentResolver;
    this.parentResolver = parentResolver;
    firePropertyChange(propertyName, old, this.parentResolver);
  }

  private static final String propertyName = decode("\025./q\031\021\0012p\0227*.{\033\023*/", new int[] {101, 79, 93, 20, 119});
  // "parentNodeResolver"
  
  /**
   * Listens to the component that the search runs on; subclasses react to its changes.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
  }

  protected Object resolveParent(Object obj)
  {
    return parentResolver.resolveParent(obj);
  }
  
  /**
   * Returns the tree path to the given element in the tree. With the default resolver, elements have to be of type
   * {@link javax.swing.tree.TreeNode}.
   * 
   * @param node The node to get the TreePath from.
   * @return The TreePath that leads to this node.
   */
  protected TreePath getPathTo(Object node)
  {
    return new TreePath(buildPathArray(node, 0));
  }

  private Object[] buildPathArray(Object node, int depth)
  {
    Object[] path;
    if (node == null)
    {
      if (depth == 0) return null;
      path = new Object[depth];
      if (!traversalFlag) return path;
    }
    depth++;
    path = buildPathArray(resolveParent(node), depth);
    path[path.length - depth] = node;
    return path;
  }
}

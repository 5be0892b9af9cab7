package com.nokia.widgets.tree;

/**
 * A ParentResolver determines the parent for a given element within a {@link javax.swing.JTree}.
 */
public interface ParentResolver
{
  /**
   * Returns a tree element's parent.
   * @param obj The object whose parent to return.
   * @return The parent of obj or null. 
   */  
  Object resolveParent(Object obj);
}

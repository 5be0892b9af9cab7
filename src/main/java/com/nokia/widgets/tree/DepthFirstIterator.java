/*
 * Walks every node reachable from the model's root in depth-first pre-order, each parent before
 * its children, by keeping a stack of iterators. The bottom iterator yields only the root, and
 * each ChildIterator yields one node's children, read live from the TreeModel. next takes the
 * following node from the top iterator and drops that iterator once it is exhausted. It then
 * pushes the node's own ChildIterator if the node has children. Neither iterator supports removal.
 */
package com.nokia.widgets.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.tree.TreeModel;

/** 
 * An Iterator that performs just a depth first traversement of a tree. 
 * 
 */
public class DepthFirstIterator implements Iterator<Object>
{
  /**
   * Every iterator on the stack still has an element left, because exhausted ones are popped and
   * childless ones are never pushed, so hasNext only needs to check the top one.
   */
  private Stack<Iterator<Object>> pendingIterators;
  public TreeModel model;
  
  /**
   * @param model the TreeModel to iterate through
   */
  public DepthFirstIterator(TreeModel model)
  {
    super();
    List<Object> rootList = new ArrayList<Object>(1);
    this.model = model;
    rootList.add(model.getRoot());
    pendingIterators = new Stack<Iterator<Object>>();
    pendingIterators.push(rootList.iterator());
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#hasNext()
   */
  public boolean hasNext()
  {
    return !pendingIterators.empty() &&
           pendingIterators.peek().hasNext();
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#next()
   */
  public Object next()
  {
    // With root R, children A and B, and C under A, successive calls return R, A, C, B. On an
    // empty stack, peek throws EmptyStackException.
    Iterator<Object> currentIterator = pendingIterators.peek();
    Object child = currentIterator.next();
    Iterator<Object> childIterator = new ChildIterator(child);
    
    if (!currentIterator.hasNext())
    {
      pendingIterators.pop();
    }
    
    if (childIterator.hasNext())
    {
      pendingIterators.push(childIterator);
    }
    
    return child;
  }

  /* (non-Javadoc)
   * @see java.util.Iterator#remove()
   */
  public void remove()
  {
    throw new UnsupportedOperationException(removeMessage);
  }

  private static final String removeMessage = AbstractTreeView.decode("\026;5}\000065}\03566\"<\000-!p9\033' p3\0336s\"8\031-%5}\032-75.", new int[] {66, 83, 80, 93, 116});
  // "The tree iterator does not remove nodes"

  class ChildIterator implements Iterator<Object>
  {
    private Object node;
    private int childIndex = 0;

    public ChildIterator(Object node)
    {
      super();
      this.node = node;
    }

    public boolean hasNext()
    {
      // The child count is asked of the model on every call, so changes to the model during a walk
      // show up in it.
      return childIndex < model.getChildCount(node);
    }

    public Object next()
    {
      return model.getChild(node, childIndex++);
    }

    public void remove()
    {
      throw new UnsupportedOperationException(removeMessage);
    }
    
    private static final String removeMessage = AbstractTreeView.decode("vf\010o8Jg\001+{Kz\010=:Va\037o?Mk\036o5MzM=>Oa\033*{La\011*(", new int[] {34, 14, 109, 79, 91});
    // "The child iterator does not remove nodes"

  }
}

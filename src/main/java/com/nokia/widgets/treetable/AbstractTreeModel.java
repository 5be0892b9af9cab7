/*
 * Provides the shared part of a tree model whose nodes also carry table columns: it holds the
 * root, keeps a listener list without duplicates, and works out child indices and leaf status from
 * the subclass's getChild and getChildCount. The node-level fire helpers take TreeNode arguments,
 * build the root-to-node path with getPathToRoot, collect the affected children by index, and hand
 * everything to the raw fire methods, which send one TreeModelEvent to each listener. Helpers that
 * read children by index must run while those children are still in the parent: after an insert,
 * before a removal.
 */
package com.nokia.widgets.treetable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A basic implementation of the ExtendedTreeModel interface with listener management.
 */
public abstract class AbstractTreeModel implements ExtendedTreeModel {
  /**
   * Compared by identity in getPathToRoot and fireNodesChanged, so it must be the same object the
   * subclass's nodes lead up to.
   */
  protected Object root;
  /**
   * Listeners are notified in the order they were added; the fire methods iterate this list
   * directly, so callbacks should not add or remove listeners while an event is being delivered.
   */
  protected List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();

  /**
   * Construct a new AbstractTreeModel.
   * 
   * @param root the root node
   */
  public AbstractTreeModel( Object root ) {
    this.root = root;
  }

  /**
   * A linear scan that compares with equals, so the first equal child wins and getChildCount is
   * evaluated again on each pass; null arguments or no match give -1.
   */
  public int getIndexOfChild( Object parent, Object child ) {
    if ( parent == null || child == null ) {
      return -1;
    }
    for ( int i = 0; i < getChildCount( parent ); i++ ) {
      if ( getChild( parent, i ).equals( child ) ) {
        return i;
      }

    }
    return -1;
  }

  public Object getRoot() {
    return root;
  }

  /**
   * A node is a leaf exactly when it reports no children, so a node that could hold children but
   * currently has none also counts as a leaf.
   */
  public boolean isLeaf( Object node ) {
    if ( getChildCount( node ) == 0 ) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Every column reports Object by default; a subclass overrides this to mark its tree column,
   * which isColumnEditable and the cell editor look for.
   */
  public Class getColumnClass( int column ) {
    return Object.class;
  }

  public void addTreeModelListener( TreeModelListener l ) {
    if ( ( l != null ) && ( !listeners.contains( l ) ) ) {
      listeners.add( l );
    }
  }

  public void removeTreeModelListener( TreeModelListener l ) {
    listeners.remove( l );
  }

  /**
   * Edits coming from the tree view are ignored here.
   */
  public void valueForPathChanged( TreePath path, Object newValue ) {
  }

  /**
   * Editability depends only on the column's class, so with the default getColumnClass no column
   * is editable.
   */
  public boolean isColumnEditable( Object node, int column ) {
    if ( getColumnClass( column ) == ExtendedTreeModel.class ) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Return an array containing the nodes in the path from the root ended by this node.
   */
  protected TreeNode[] getPathToRoot( TreeNode parent, int depth ) {
    // The recursion walks upward, counting depth, and the array is allocated once at the top,
    // sized to the full depth; each frame then writes its node at length - depth on the way back
    // down. For root R, child A and grandchild B, a call with B and 0 reaches R at depth 3,
    // allocates three slots, and fills them R, A, B.
    if ( parent == null ) {
      return ( depth == 0 ) ? null : new TreeNode[depth];
    }
    depth++;
    TreeNode[] result = ( parent == root ) ? new TreeNode[depth] : getPathToRoot( parent.getParent(), depth );
    result[result.length - depth] = parent;
    return result;
  }

  /**
   * Each listener receives its own event object built from the same arguments.
   */
  protected void fireTreeNodesChanged( Object source, Object[] path, int[] childIndices, Object[] children ) {
    for ( TreeModelListener l : listeners ) {
      l.treeNodesChanged( new TreeModelEvent( source, path, childIndices, children ) );
    }
  }

  protected void fireTreeNodesInserted( Object source, Object[] path, int[] childIndices, Object[] children ) {
    for ( TreeModelListener l : listeners ) {
      l.treeNodesInserted( new TreeModelEvent( source, path, childIndices, children ) );
    }
  }

  protected void fireTreeNodesRemoved( Object source, Object[] path, int[] childIndices, Object[] children ) {
    for ( TreeModelListener l : listeners ) {
      l.treeNodesRemoved( new TreeModelEvent( source, path, childIndices, children ) );
    }
  }

  protected void fireTreeStructureChanged( Object source, Object[] path, int[] childIndices, Object[] children ) {
    for ( TreeModelListener l : listeners ) {
      l.treeStructureChanged( new TreeModelEvent( source, path, childIndices, children ) );
    }
  }

  /**
   * With a null parent or null indices nothing is sent unless parent is the root, in which case a
   * structure change is sent from the root's path; otherwise every index must still be valid for
   * getChildAt.
   */
  protected void fireNodesChanged( TreeNode parent, int[] indices ) {
    if ( parent == null || indices == null ) {
      if ( parent == getRoot() ) {
        fireTreeStructureChanged( this, getPathToRoot( parent, 0 ), null, null );
      }
      return;
    }

    List<TreeNode> children = new ArrayList<TreeNode>();
    for ( int index : indices ) {
      children.add( parent.getChildAt( index ) );
    }
    fireTreeNodesChanged( parent, getPathToRoot( parent, 0 ), indices, children.toArray() );
  }

  /**
   * Maps one node to its parent and its position there; a root without a parent becomes a
   * structure change, and a node with no parent that isn't the root is ignored.
   */
  protected void fireNodeChanged( TreeNode node ) {
    if ( node == null ) {
      return;
    }
    TreeNode parent = node.getParent();
    if ( parent == null ) {
      if ( node == getRoot() ) {
        fireNodesChanged( node, ( int[] ) null );
      }
      return;
    }
    // getIndex gives -1 when the parent does not list this node, and then no event is sent.
    int index = parent.getIndex( node );
    if ( index == -1 ) {
      return;
    }
    fireNodesChanged( parent, new int[] { parent.getIndex( node ) } );
  }

  /**
   * Call after the children are in place, because they are read back by index.
   */
  protected void fireNodesInserted( TreeNode parent, int[] indices ) {
    if ( parent == null || indices == null ) {
      return;
    }
    List<TreeNode> children = new ArrayList<TreeNode>();
    for ( int index : indices ) {
      children.add( parent.getChildAt( index ) );
    }
    fireTreeNodesInserted( parent, getPathToRoot( parent, 0 ), indices, children.toArray() );
  }

  /**
   * Reads the parent and index from the child itself, so call it before the child is detached;
   * child must not be null.
   */
  protected void fireNodeRemoved( TreeNode child ) {
    if ( child.getParent() == null ) {
      return;
    }
    TreeNode parent = child.getParent();
    int[] indices = { parent.getIndex( child ) };
    Object[] childs = { child };
    fireTreeNodesRemoved( parent, getPathToRoot( parent, 0 ), indices, childs );
  }

  /**
   * The index comes from the caller and is not checked against the parent.
   */
  protected void fireNodeInserted( TreeNode child, TreeNode parent, int index ) {
    if ( parent == null ) {
      return;
    }
    int[] indices = { index };
    Object[] childs = { child };
    fireTreeNodesInserted( parent, getPathToRoot( parent, 0 ), indices, childs );
  }

  /**
   * Call before the children are removed, because they are read back by index from the parent.
   */
  protected void fireNodesRemoved( TreeNode parent, int[] indices ) {
    if ( parent == null || indices == null ) {
      return;
    }
    List<TreeNode> children = new ArrayList<TreeNode>();
    for ( int index : indices ) {
      children.add( parent.getChildAt( index ) );
    }
    fireTreeNodesRemoved( parent, getPathToRoot( parent, 0 ), indices, children.toArray() );
  }

  /**
   * The index is looked up from the parent, so call it after the child has been added.
   */
  protected void fireChildInserted( TreeNode parent, TreeNode child ) {
    if ( parent == null || child == null ) {
      return;
    }
    fireTreeNodesInserted( parent, getPathToRoot( parent, 0 ), new int[] { parent.getIndex( child ) },
                           new Object[] { child } );
  }

  /**
   * The parameter hides the root field; the path is built from whatever node is passed, and a null
   * node gives a null path.
   */
  protected void fireStructureChanged( TreeNode root ) {
    fireTreeStructureChanged( this, getPathToRoot( root, 0 ), null, null );
  }

}

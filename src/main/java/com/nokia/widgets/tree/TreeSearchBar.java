/*
 * Drives search navigation in a JTree by owning a TreeSearch field on the tree and listening to
 * its search events. When the next or previous action fires, it steps through the list of matches.
 * A ListIterator over the matches is the shared cursor: it is dropped when a search starts or is
 * cleared, rebuilt lazily on the next step, and wraps round at either end. Each step stores the
 * chosen hit as a client property on the tree, expands its parent, optionally selects it and
 * scrolls to it, then repaints.
 */
package com.nokia.widgets.tree;

import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.search.AbstractSearchBar;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ListIterator;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.text.Position;
import javax.swing.tree.TreePath;

/**
 * Search bar for quick access to search functions in a tree.
 */
public class TreeSearchBar extends AbstractSearchBar implements SearchListener
{
  private JTree tree;
  
  protected TreeSearch searchField;
  
  private boolean selectionFollowsMatch = true;
  
  /**
   * Cursor into searchField's match list; null means it must be rebuilt before the next step.
   */
  ListIterator<SearchHit> searchHits;
  
  /**
   * @param tree The tree to navigate with the search 
   */
  public TreeSearchBar(JTree tree)
  {
    super();
    this.tree = tree;
    // The search field is created first, so getTextField already returns it when initComponents
    // runs.
    createSearchField();
    initComponents();
  }
  /** 
   * Answers the search field of this search bar. 
   *
   * @return search field of this search bar 
   */
  public TreeSearch getSearchField()
  {
    return searchField;
  }
  
  /**
   * Sets wether jTree selection follows the match found during the search. 
   */
  public void setSelectionFollowsMatch(boolean followMatch)
  {
    selectionFollowsMatch = followMatch;
  }
  
  /** 
   * Resets the search state and removes the search properties from the tree.
   */
  public void clearSearch()
  {
    updateStatus();
    searchHits = null;
    previousSearchDirection = null;
    // Clears two tree client properties and repaints, so nothing from the old search stays stored
    // on the tree.
    tree.putClientProperty(propertyKeys[2], null);
    tree.putClientProperty(propertyKeys[1], null);
    tree.repaint();
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void searchFinished(SearchEvent event)
  {
    // Navigation is enabled only when the finished search found at least one match; an empty query
    // also clears the client property at propertyKeys[0].
    matchCount = searchField.getMatches().size() ;
    setNavigationEnabled(matchCount > 0);
    if (searchField.getText().isEmpty())
    {
      tree.putClientProperty(propertyKeys[0], null);
    }
    updateStatus();
    // Forgetting the direction keeps the next step from skipping a hit as if the direction had
    // changed.
    setPreviousSearchDirection(null);
    tree.repaint();
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void searchStarted(SearchEvent event)
  {
    // A new search makes the old cursor stale, since that cursor iterates the previous match list.
    searchHits = null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void setMaxSearchCount(int count)
  {
    this.maxSearchCount = count;
    searchField.setMaxSearchCount(count);
  }
  
  public Position.Bias getSearchDirection()
  {
    return previousSearchDirection;
  }
  
  public ListIterator<SearchHit> getSearchHits()
  {
    return searchHits;
  }

  public boolean isSelectionFollowsMatch()
  {
    return selectionFollowsMatch;
  }

  public JTree getTree()
  {
    return tree;
  }
  
  /** 
   * {@inheritDoc}
   */
  @Override
  public void setPreviousSearchDirection(Position.Bias searchDirection)
  {
    previousSearchDirection = searchDirection;
  }
  
  /** 
   * {@inheritDoc}
   */
  @Override
  protected PTextField getTextField()
  {
    return searchField;
  }
  
  /** 
   * Create the searchField of the search bar. Can be overridden in sub classes to create a custom search field. 
   */
  public void createSearchField()
  {
    this.searchField = new TreeSearch(tree);
    searchField.addSearchListener(this);
  }
  
  /** 
   * Moves to the next search hit in the given direction and selects it.
   */
  protected void searchInDirection(Position.Bias locationBias)
  {
    Position.Bias direction = getSearchDirection();
    // A reversal counts only when a direction was recorded earlier; after searchFinished or
    // clearSearch the direction is null.
    boolean diffDirection = direction != null && !direction.equals(locationBias);    
    setPreviousSearchDirection(locationBias);
    if (getSearchHits() == null)
    {
      setSearchHits(getSearchField().getMatches().listIterator());
    }
    selectHit(findHit(locationBias, diffDirection));
    getTree().repaint();
  }

  /**
   * The hit is stored before the null check, so an empty match list also clears the previously
   * marked hit.
   */
  private void selectHit(SearchHit hit)
  {
    JTree tree = getTree();
    tree.putClientProperty(propertyKeys[3], hit);
    if (hit == null)
    {
      return;
    }
    TreePath path = hit.getPath();
    tree.expandPath(path.getParentPath());
    if (isSelectionFollowsMatch())
    {
      tree.setSelectionPath(path);
    }
    hit.scrollIntoView(tree);
  }

  /**
   * A ListIterator returns the same element when next and previous alternate, so after a change of
   * direction the step is taken twice. Example: with hits h0, h1, h2, next gives h0 then h1; going
   * back, one previous would return h1 again, and the second returns h0.
   */
  private SearchHit findHit(Position.Bias direction, boolean diffDirection)
  {
    SearchHit result = null;
    if (direction == Position.Bias.Forward)
    {
      result = findNext();
      if (diffDirection)
      {
        result = findNext();
        
      }
    }
    else
    {
      result = findPrevious();
      if (diffDirection)
      {
        result = findPrevious();
      }
    }
    return result;
  }
  
  private SearchHit findPrevious()
  {
    SearchHit result = null;
    ListIterator<SearchHit> iter = getSearchHits();
    // When the cursor is at the front, a new iterator is placed after the last match, so stepping
    // back from the first hit wraps to the last; with no matches the result is null.
    if (iter.hasPrevious())
    {
      result = iter.previous();
    }
    else
    {
      List<SearchHit> searchHits = getSearchField().getMatches();
      iter = searchHits.listIterator(searchHits.size());
      setSearchHits(iter);
      iter = getSearchHits();
      if (iter.hasPrevious())
      {
        result = iter.previous();
      }
    }
    return result;
  }
  
  private SearchHit findNext()
  {
    SearchHit result = null;
    ListIterator<SearchHit> iter = getSearchHits();
    // At the end of the list the cursor restarts at the first match, wrapping forward.
    if (iter.hasNext())
    {
      result = iter.next();
    }
    else
    {
      List<SearchHit> searchHits = getSearchField().getMatches();
      iter = searchHits.listIterator();
      setSearchHits(iter);
      iter = getSearchHits();
      if (iter.hasNext())
      {
        result = iter.next();
      }
    }
    return result;
  }

  public void setSearchHits(ListIterator<SearchHit> searchHits)
  {
    this.searchHits = searchHits;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void nextActionPerformed(ActionEvent event)
  {
    searchInDirection(Position.Bias.Forward);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  protected void previousActionPerformed(ActionEvent event)
  {
    searchInDirection(Position.Bias.Backward);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public AccessibleContext getAccessibleContext()
  {
    // Created once on first request and reused afterwards.
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleTreeSearchBar();
    }
    return accessibleContext;
  }
  
  /**
   * This class implements accessibility support for the tree search bar class. It provides an
   * implementation of the Java Accessibility API appropriate to toolbar user-interface elements.
   * 
   */
  protected class AccessibleTreeSearchBar extends JComponent.AccessibleJComponent
  {

    protected AccessibleTreeSearchBar()
    {
      super();
    }

    /**
     * Get the role of this object.
     * 
     * @return an instance of AccessibleRole describing the role of the object
     */
    @Override
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.TOOL_BAR;
    }

    @Override
    public String getAccessibleName()
    {
      // Without an explicitly set name, the text is looked up through ResourceUtil under the key
      // in accessibleNames[0]; the description does the same with index 1.
      return accessibleName == null ?
                                     ResourceUtil.getString(accessibleNames[0])
                                     : accessibleName;
    }

    public String getAccessibleDescription()
    {
      return accessibleDescription == null ?
                                            ResourceUtil.getString(accessibleNames[1])
                                            : accessibleDescription;
    }
    
    private static final String[] accessibleNames = new String[] {
    	AbstractTreeView.decode("d\032/V\036U\0118P%r\0118\035,S\013/@>Y\012&V\003Q\005/", new int[] {48, 104, 74, 51, 77}),
    	AbstractTreeView.decode("d\032/V\036U\0118P%r\0118\035,S\013/@>Y\012&V\011U\033)A$@\034#\\#", new int[] {48, 104, 74, 51, 77})
    };
    // "TreeSearchBar.accessibleName", "TreeSearchBar.accessibleDescription"

  }

  /**
   * Keys of tree client properties: index 3 holds the current hit, indexes 1 and 2 are cleared by
   * clearSearch, and index 0 is cleared when a search finishes with empty text.
   */
  private static final String[] propertyKeys = new String[] {
	  AbstractTreeView.decode("'}7[w<L3Q`", new int[] {84, 24, 86, 41, 20}),
	  AbstractTreeView.decode("'}7[w<P?]", new int[] {84, 24, 86, 41, 20}),
	  AbstractTreeView.decode("'}7[w<L3Q`", new int[] {84, 24, 86, 41, 20}),
	  AbstractTreeView.decode("'}7[w<P?]", new int[] {84, 24, 86, 41, 20})
  };
  // "searchText", "searchHit", "searchText", "searchHit"
}

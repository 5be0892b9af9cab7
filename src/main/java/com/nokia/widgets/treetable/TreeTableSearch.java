/*
 * Search bar for a tree table: the SearchableTree field runs the search and holds the match list,
 * while this class steps through the matches with a ListIterator in either direction, wrapping at
 * both ends. The current hit is stored as a client property on the tree for column 0 and on the
 * table for other columns, then its parent path is expanded and the cell is scrolled into view.
 * Any text edit drops the iterator and hit; tree or table model changes rebuild the iterator and
 * find the current hit again in the new match list. When the table's model is replaced,
 * propertyChange moves the listeners from the old model to the new one.
 */
package com.nokia.widgets.treetable;

import com.nokia.widgets.search.SearchEvent;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.table.ModelChangeEvent;
import com.nokia.widgets.table.ModelChangeListener;
import com.nokia.widgets.table.NotifyingTableModel;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.search.AbstractSearchBar;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.text.Position.Bias;

public class TreeTableSearch extends AbstractSearchBar implements SearchListener, PropertyChangeListener {

  private TreeTable table;
  
  protected SearchableTree searchField;
  
  /**
   * Null means the iterator is rebuilt from the current matches on the next navigation.
   */
  ListIterator<TreePathColumn> searchHits;
  
  /**
   * The last highlighted hit, located again by equals after the matches change.
   */
  private Object currentHit = null;
  
  private TreeChangeListener treeListener = new TreeChangeListener();
  
  private ModelChangeListener tableListener = new TableChangeListener();
  
  /**
   * Decoded once when the class loads; entries are used, by index, as the property name watched on
   * the table and as client property keys on the table and tree.
   */
  private static final String[] z = {
    decode( "Y\"\0012\177" ), decode( "G(\004%p\\\005\014#" ), decode( "G(\004%p\\\031\000/g" ), decode( "G(\004%p\\\005\014#" ), decode( "G(\004%p\\\031\000/g" ),
    decode( "Y\"\0012\177" ), decode( "G(\004%p\\\005\014#" ), decode( "G(\004%p\\\005\014#" ), decode( "G(\004%p\\\005\014#" ), decode( "G(\004%p\\\005\014#" )
  };
  // "model", "searchHit", "searchText", "searchHit", "searchText", "model", "searchHit", "searchHit", "searchHit", "searchHit"

  // strings are stored XOR-masked
  private static String decode( String s ) {
    // Each character is XORed with a mask that repeats every five positions; XOR undoes itself,
    // and the result is interned.
    char[] chars = s.toCharArray();
    for ( int i = 0; i < chars.length; i++ ) {
      int mask;
      switch ( i % 5 ) {
        case 0:
          mask = 52;
          break;
        case 1:
          mask = 77;
          break;
        case 2:
          mask = 101;
          break;
        case 3:
          mask = 87;
          break;
        default:
          mask = 19;
          break;
      }
      chars[i] = ( char ) ( chars[i] ^ mask );
    }
    return new String( chars ).intern();
  }

  public TreeTableSearch( TreeTable table ) {
    super();
    this.table = table;
    searchField = new SearchableTree( table );

    // Any change to the text drops the hit and iterator, so the next navigation starts again from
    // the first match.
    searchField.addDocumentListener(new DocumentListener() {

      @Override
      public void removeUpdate( DocumentEvent e ) {
        currentHit = null;
        searchHits = null;
      }

      @Override
      public void insertUpdate( DocumentEvent e ) {
        removeUpdate( e );
      }

      @Override
      public void changedUpdate( DocumentEvent e ) {
        removeUpdate( e );
      }
    });
    
    //set listeners on tree model
    table.getTreeModel().addTreeModelListener( treeListener );
    // Table changes are only followed when the model can report them.
    if ( table.getModel() instanceof NotifyingTableModel ) {
      ( ( NotifyingTableModel ) table.getModel() ).addModelChangeListener( tableListener );
    }
    
    searchField.addSearchListener( this );

    initComponents();
    
    // Later model changes are handled in propertyChange, which moves both listeners.
    table.addPropertyChangeListener(z[5], this);
  }
  
  /**
   * @return the search field of this search
   */
  public SearchableTree getSearchField() {
    return searchField;
  }
  
  /**
   * Removes the highlight keys from both the table and the tree.
   */
  private void clearClientProperties() {
    table.putClientProperty( z[4], null );
    table.putClientProperty( z[1], null );
    table.getTree().putClientProperty( z[2], null );
    table.getTree().putClientProperty( z[3], null );
  }
  
  @Override
  public void searchStarted( SearchEvent event ) {
    searchHits = null;
  }

  @Override
  public void searchFinished( SearchEvent event ) {
    // Navigation stays disabled while there are no matches.
    matchCount = searchField.getMatches().size();
    setNavigationEnabled( matchCount > 0 );
    // Empty text leaves nothing to highlight, so any earlier highlight is removed.
    if ( searchField.getText().isEmpty() ) {
      clearClientProperties();
    }
    updateStatus();
    // Resets the direction so the next navigation is not counted as a reversal.
    setPreviousSearchDirection( null );

    table.repaint();
  }
  
  public void setMaxSearchCount( int count ) {
    super.setMaxSearchCount( count );
    // Keeps the field's search limit in step with the bar's.
    searchField.setMaxSearchCount( count );
  }
 
  public ListIterator<TreePathColumn> getSearchHits() {
    return searchHits;
  }
  
  public JTree getTree() {
    return table.getTree();
  }

  /**
   * Wraps to the end: with no previous match, a new iterator is placed after the last match. With
   * three matches at the start, this returns the third; it returns null only when there are no
   * matches.
   */
  private TreePathColumn previousHit() {
    ListIterator<TreePathColumn> hits = getSearchHits();
    if ( hits.hasPrevious() ) {
      return hits.previous();
    } else {
      List<TreePathColumn> allHits = getSearchField().getMatches();
      setSearchHits( allHits.listIterator( allHits.size() ) );

      hits = getSearchHits();
      if ( hits.hasPrevious() ) {
        return hits.previous();
      }
    }

    return null;
  }

  /**
   * Wraps to the start when the end is reached; returns null only when there are no matches.
   */
  private TreePathColumn nextHit() {
    ListIterator<TreePathColumn> hits = getSearchHits();
    if ( hits.hasNext() ) {
      return hits.next();
    } else {
      setSearchHits( getSearchField().getMatches().listIterator() );

      hits = getSearchHits();
      if ( hits.hasNext() ) {
        return hits.next();
      }
    }

    return null;
  }
  
  protected void searchFrom( Bias direction ) {
    // The ListIterator's cursor sits just past the hit it last returned in the old direction, so
    // after a reversal one extra step is needed to avoid returning the same hit again.
    boolean startFromCurrentPos = isDirectionChanged( direction );
    setPreviousSearchDirection( direction );
    
    // Built lazily from whatever the field currently holds as matches.
    if ( getSearchHits() == null ) {
      setSearchHits( getSearchField().getMatches().listIterator() );
    }
    
    highlightHit( chooseHit( direction, startFromCurrentPos ) );
  }
  
  /**
   * Nothing to do without a current hit or an iterator.
   */
  private void refreshSearchHits() {
	  if ((currentHit == null) || (searchHits == null)) {
	      return;
	    }
	  // After the loop the cursor sits just past the hit, as after a forward step; if the hit is
	  // gone the iterator is left at the end, so the next forward step wraps to the first match.
	  this.previousSearchDirection = Bias.Forward;
	  searchHits = getSearchField().getMatches().listIterator();
	    while ( searchHits.hasNext() ) {
	      TreePathColumn hit = searchHits.next();
	      if ( hit.equals( currentHit ) ) {
	        highlightHit( hit );
	        break;
	      }
	    }
  }
  
  private void highlightHit( TreePathColumn hit ) {
    JTree tree = table.getTree();
    
    currentHit = hit;
    // Column 0 hits are stored on the tree and other columns on the table, each time clearing the
    // other component's key; a null hit takes the second branch and stores null.
    if ( hit != null && hit.getColumn() == 0 ) {
      table.putClientProperty( z[9], null );
      tree.putClientProperty( z[8], hit );
    } else {
      table.putClientProperty( z[7], hit );
      tree.putClientProperty( z[6], null );
    }

    scrollToHit( hit );
    table.repaint();
  }
  
  private void scrollToHit( TreePathColumn hit ) {
    if ( hit == null ) {
      return;
    }

    JTree tree = table.getTree();

    // The parent path is expanded before the row is asked for.
    tree.expandPath( hit.getPath().getParentPath() );

    // the row is only known once the parent path is expanded
    int row = tree.getRowForPath( hit.getPath() );

    // A sorted model reorders rows, so the tree row is mapped to its view row.
    if ( table.getModel() instanceof SortableTableModel ) {
      row = ( ( SortableTableModel ) table.getModel() ).getViewRow( row );
    }
    
    // Converted because the user may have moved columns in the view.
    int column = table.convertColumnIndexToView( hit.getColumn() );
    table.scrollRectToVisible( table.getCellRect( row, column, false ) );
  }

  private TreePathColumn chooseHit( Bias direction, boolean startFromCurrentPos ) {
    TreePathColumn hitToHighlight;
    if ( direction == Bias.Forward ) {
      // For example, after a forward step returned hit 1, the cursor is at 2; going backward, one
      // previous() gives hit 1 again and the second gives hit 0.
      if ( startFromCurrentPos ) {
        nextHit();
      }
      hitToHighlight = nextHit();
    } else {
      if ( startFromCurrentPos ) {
        previousHit();
      }
      hitToHighlight = previousHit();
    }
    return hitToHighlight;
  }
  
  public void setSearchHits( ListIterator<TreePathColumn> searchHits ) {
    this.searchHits = searchHits;
  }

  @Override
  protected void nextActionPerformed( ActionEvent event ) {
    searchFrom( Bias.Forward );
  }

  @Override
  protected void previousActionPerformed( ActionEvent event ) {
    searchFrom( Bias.Backward );
  }

  @Override
  protected PTextField getTextField() {
    return searchField;
  }

  @Override
  public void propertyChange( PropertyChangeEvent event ) {
    // All other property changes are ignored.
    if ( !z[0].equals( event.getPropertyName() ) ) {
      return;
    }
    
    TableModel oldModel = ( TableModel ) event.getOldValue();
    if ( oldModel != null ) {
      // Stop listening to the old model's tree model and table changes before attaching to the new
      // one.
      TreeTable.getTreeModelFrom( oldModel ).removeTreeModelListener( treeListener );
      if ( oldModel instanceof NotifyingTableModel ) {
        ( ( NotifyingTableModel ) oldModel ).removeModelChangeListener( tableListener );
      }
    }
    
    TableModel newModel = ( TableModel ) event.getNewValue();
    if ( newModel != null ) {
      TreeTable.getTreeModelFrom( newModel ).addTreeModelListener( treeListener );
      if ( newModel instanceof NotifyingTableModel ) {
        ( ( NotifyingTableModel ) newModel ).addModelChangeListener( tableListener );
      }
    }
  }
  
  /**
   * Every kind of tree change is handled alike: while the bar is active and has text, the search
   * is run again and the current hit is found once more.
   */
  private class TreeChangeListener implements TreeModelListener {

    public void treeNodesChanged(TreeModelEvent e) {
      if (isSearchActive() && !"".equals(searchField.getText())) {
        searchField.searchAll(false);
        // Set before refreshSearchHits, which returns early when the iterator is null.
        searchHits = searchField.getMatches().listIterator();
        refreshSearchHits();
      }
    }

    public void treeNodesInserted(TreeModelEvent e) {
      treeNodesChanged(e);
    }

    public void treeNodesRemoved(TreeModelEvent e) {
      treeNodesChanged(e);
    }

    public void treeStructureChanged(TreeModelEvent e) {
      treeNodesChanged(e);
    }
    
  }
  
  private class TableChangeListener implements ModelChangeListener {

    @Override
    public void onBeforeChange( ModelChangeEvent evt ) {
    }

    @Override
    public void onChange( ModelChangeEvent evt ) {
      // Finds the current hit again in the existing match list after the table model changes,
      // without running the search again.
      refreshSearchHits();
    }
  }

}

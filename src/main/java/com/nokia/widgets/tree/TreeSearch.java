/*
 * Searches a JTree's model depth first for nodes whose displayed label matches the text from
 * getText, and records each occurrence as a SearchHit. search clears old hits, stops editing, and
 * publishes the query through two tree client properties. It then rewrites and upper-cases the
 * text into a pattern and runs searchNodes between beginSearch and endSearch. searchNodes compares
 * against upper-cased labels, expands the parent of each matching node, scrolls to the first hit
 * and puts back the selection held before the search. SearchAction lets any action source, such as
 * a field or timer, start a search.
 */
package com.nokia.widgets.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * TreeSearch provides search functions for a tree component.
 */
public class TreeSearch extends AbstractTreeView
{
	protected JTree tree;

	/**
	 * getMatches returns this live list, so callers see it emptied and refilled by the next
	 * search.
	 */
	protected List<SearchHit> matches = new LinkedList<SearchHit>();

	public TreeSearch( JTree tree )
	{
		super( tree );
		this.tree = tree;
	}

	public List<SearchHit> getMatches()
	{
		return matches;
	}

	public JTree getTree()
	{
		return tree;
	}

	public void search()
	{
		beginSearch();

		matches.clear();
		tree.stopEditing();

		//We let other listeners know we're about to start searching
		tree.putClientProperty( strings[3], null );
		String text = getText();
		tree.putClientProperty( strings[4], text );
		// Null or empty text builds no pattern and only repaints, so the hit list stays empty.
		if( text != null && text.length() != 0 )
		{
			Pattern pattern =
				Pattern.compile( text.replaceAll( strings[5] , strings[2] ).toUpperCase() );
			try
			{
				searchNodes( nodeIterator(), pattern );
			}
			catch( NullPointerException e )
			{
				// A null pointer during the node search ends it quietly
			}
		}
		else
		{
			tree.repaint();
		}

		endSearch();
	}

	/****************************************************************
	 *                     Protected methods
	 ****************************************************************/

	@Override
	protected ActionListener createActionListener()
	{
		return new SearchAction();
	}

	protected Iterator<?> nodeIterator()
	{
		return new DepthFirstIterator( tree.getModel() );
	}

	protected void searchNodes( Iterator<?> enumeration,
								Pattern pattern )
	{
		boolean flag = AbstractTreeView.traversalFlag;
		// We fetch the current selection before the search starts.
		TreePath selection = tree.getSelectionPath();

		// The pattern source rewritten back by a replacement from the constant table; every hit
		// stores this same query string.
		String query = pattern.pattern().replaceAll( strings[0] , strings[1] );
		// With the control flag set the first node is taken without checking
		boolean skipCheck = flag;
		// A maxSearchCount of -1 means no limit. Otherwise the loop continues while the size is at
		// most the limit, so with 200 it can end above 200, because one node adds all its
		// occurrences before the count is checked again.
		while( ( skipCheck || enumeration.hasNext() )
			&& ( maxSearchCount == -1 || getMatches().size() <= maxSearchCount || flag ) )
		{
			skipCheck = false;
			Object node = enumeration.next();
			// When the root is hidden, a node whose parent resolves to null, such as the root, is
			// skipped.
			if( tree.isRootVisible() || ( resolveParent( node ) != null || flag ) )
			{
				TreePath path = getPathTo( node );
			// The row index only feeds the hints passed to convertValueToText; the returned label
			// is what gets matched.
			int index = tree.getRowForPath( path );
			String label =
				tree.convertValueToText( node,
					tree.isRowSelected( index ),
					tree.isExpanded( index ),
					true,
					index,
					false );
				boolean wasExpanded = false;
				Matcher matcher = pattern.matcher( label.toUpperCase() );
				boolean unflag = flag;
				// find() keeps scanning the same label, so searching "AB" in "ABAB" adds two hits
				// for one path, at offsets 0 and 2.
				while( unflag || matcher.find() )
				{
					unflag = false;
					SearchHit match = new SearchHit( path,
						query,
						matcher.start() );
					getMatches().add( match );
					// The parent is expanded once per node, however many hits it has, which makes
					// the node's row visible.
					if( !wasExpanded )
					{
						tree.expandPath( path.getParentPath() );
						wasExpanded = true;
					}
				}
			}
		}
		// Scrolls to the first hit in depth-first order.
		if( getMatches().size() > 0 )
		{
			SearchHit match = getMatches().get( 0 );
			tree.scrollPathToVisible( match.getPath() );
		}

		// Finally, reselect the selection we had before the search.
		if( selection != null )
		{
			tree.setSelectionPath( selection );
		}
	}

	public final class SearchAction implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			search();
		}
	}

	private static final String[] strings = {
		decode( "p\005G\025e" ), decode( "\010h" ), decode( "p\005K\012" ),
		decode( "_<\016I/D\021\006O" ), decode( "_<\016I/D\015\012C8" ), decode( "\004\0023`\020q\0053eh\002%P\021g\004p\024F\021\005" ) };
	// "\\(.)", "$1", "\\$1", "searchHit", "searchText", "([\[\]\\^$.|?*+(){}])"

	/**
	 * Decodes a string constant by XOR-ing its characters with a
	 * five-step key.
	 */
	private static String decode( String encoded )
	{
		char[] chars = encoded.toCharArray();
		int index = 0;
		do
		{
			int key;
			switch( index % 5 )
			{
				case 0:
					key = 44;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 59;
					break;
				default:
					key = 76;
					break;
			}
			chars[ index ] = ( char ) ( chars[ index ] ^ key );
			index++;
		}
		while( index < chars.length );
		return new String( chars ).intern();
	}
}

/*
 * Base class for a search text field that drives a tree search. It sets itself up as a clearable
 * search field with a size variant and prompt. On every document change it runs the subclass's
 * search action, either at once or after a single-shot Swing Timer delay. It keeps a set of
 * SearchListeners told about start and stop with the current searchModel, and supplies a tooltip
 * for its button. It builds TreePaths for nodes by walking up a pluggable ParentResolver, which by
 * default follows TreeNode.getParent.
 */
package com.nokia.widgets.tree;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.search.SearchListener;
import com.nokia.widgets.search.SearchModel;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class TreeSearchField extends PTextField
{
	/**
	 * A HashSet, so a listener added twice is notified once, in no fixed order.
	 */
	protected Set<SearchListener> searchListeners = new HashSet<SearchListener>();
	protected SearchModel searchModel;
	protected Timer timer = null;
	/**
	 * Only stored here; it is read back through getMaxSearchCount.
	 */
	protected int maxSearchCount = 200;
	protected int autoDelay = 400;
	private ParentResolver parentNodeResolver = new ParentNodeResolver();
	/**
	 * Returns null for objects that are not TreeNodes and for a node without a parent; either null
	 * ends the ancestor walk in getAncestors.
	 */
	protected class ParentNodeResolver implements ParentResolver
	{
		public TreeNode resolveParent( Object object )
		{
			TreeNode parent = null;
			if( object instanceof TreeNode )
			{
				parent = ( ( TreeNode ) object ).getParent();
			}
			return parent;
		}   
	}

	public TreeSearchField()
	{
		super( 10 );
		boolean flag = AbstractTreeView.controlFlag;

		setSearchField( true );
		setClearable( true );
		// Creates the single-shot timer that SearchDocumentListener restarts on each edit.
		setAutoDelay( 400 );
		setSizeVariant( strings[1] ); 
		setPrompt( ResourceUtil.getString( strings[2] ) );
		addActionListener( getSearchActionListener() );
		addDocumentListener( new SearchDocumentListener() );

		if( flag )
		{LafUtil.counter++;}
	}

	public void addSearchListener( SearchListener listener )
	{
		// Null listeners are ignored, so notification never meets a null entry.
		if( listener != null )
		{
			searchListeners.add( listener );
		}
	}

	public void removeSearchListener( SearchListener listener )
	{
		searchListeners.remove( listener );
	}

	public void setAutoDelay( int delay )
	{
		boolean flag = AbstractTreeView.controlFlag;

		autoDelay = delay;
		// A negative delay stops and drops the timer, so edits start no delayed search. A positive
		// delay creates the timer on the first call and later only changes its delay: 400 then 800
		// keeps one timer firing after 800 ms.
		if( delay < 0 )
		{
			if( timer != null )
			{
				timer.stop();
			}
			timer = null;
			if( !flag )
			{
				return;
			}
		}
		if( timer == null )
		{
			timer = new Timer( delay, getSearchActionListener() );
			// Not repeating, so a burst of typing yields one search after the last keystroke
			// rather than a search every interval.
			timer.setRepeats( false );
			if( !flag )
			{
				return;
			}
		}
		timer.setDelay( delay );
	}

	protected abstract ActionListener getSearchActionListener();

	protected void notifySearchStarted()
	{
		Iterator it = searchListeners.iterator();
		boolean unflag = AbstractTreeView.controlFlag;
		while( unflag || it.hasNext() )
		{
			unflag = false;
			SearchListener listener = ( SearchListener ) it.next();
			listener.searchStarted( this.searchModel );
		}
	}

	protected void notifySearchStopped()
	{
		Iterator it = searchListeners.iterator();
		boolean unflag = AbstractTreeView.controlFlag;
		while( unflag || it.hasNext() )
		{
			unflag = false;
			SearchListener listener = ( SearchListener ) it.next();
			listener.searchStopped( this.searchModel );
		}
	}

	private final class SearchDocumentListener implements DocumentListener
    {
        public void removeUpdate( DocumentEvent e )
        {
            // Clearing the field, or a zero delay, searches at once instead of waiting for the
            // timer.
            if( getText() == null || getText().length() == 0 || autoDelay == 0 )
            {
                getSearchActionListener().actionPerformed( new ActionEvent( this,
                    1,
                    "" ) );
                if( !AbstractTreeView.controlFlag )
                {
                    return;
                }
            }
            if( timer != null )
            {
                // restart resets the countdown, so typing "abc" quickly with a 400 ms delay fires
                // one search 400 ms after the final key.
                timer.restart();
            }
        }

        public void insertUpdate( DocumentEvent e )
        {
            // All three document events share removeUpdate's logic.
            removeUpdate( e );
        }

        public void changedUpdate( DocumentEvent e )
        {
            removeUpdate( e );
        }
    }

	// Show a separate tooltip over the button,
	// otherwise show the regular text component tooltip
	public String getToolTipText( MouseEvent e )
	{
		String tip = null;
		// Over the button the tooltip comes from the resource bundle; elsewhere the text
		// component's own tooltip is used.
		if( isOverButton( e.getPoint() ) )
		{
			tip = ResourceUtil.getString( strings[3] );
		}
		else
		{
			tip = super.getToolTipText( e );
		}
		return tip;
	}

	/**
	 * Sets parent node resolver object that is used to resolve node parent.
	 */
	public void setParentNodeResolver( ParentResolver newResolver )
	{
		ParentResolver oldResolver = parentNodeResolver;
		parentNodeResolver = newResolver;
		// Observers of the property named strings[0] receive both the old and the new resolver.
		firePropertyChange( strings[0], oldResolver, parentNodeResolver );
	}

	protected Object getParentNode( Object child )
	{
		return parentNodeResolver.resolveParent( child );
	}

	protected TreePath getTreePath( Object node )
	{
		return new TreePath( getAncestors( node, 0 ) );
	}

	/**
	 * Utility method for fetching ancestors of the given node. Recursive method
	 * used to fetch all ancestors under root.
	 */
	private Object[] getAncestors( Object child, int level )
	{
		// Recurses upward until the parent is null, then allocates an array sized by the depth and
		// fills it on the way back, root first. For C under B under root A, the walk reaches null
		// at level 3, allocates length 3, and places A at 0, B at 1, C at 2. A null node at level
		// 0 returns null rather than an array.
		Object anc[] = null;
		if( child == null )
		{
			if( level == 0 )
			{
				return null;
			}
			else
			{
				anc = new Object[ level ];
				if( !AbstractTreeView.controlFlag )
				{
					return anc;
				}
			}
		}
		anc = getAncestors( getParentNode( child ), level + 1 );
		anc[ anc.length - level - 1 ] = child;
		return anc;
	}

	protected int getMaxSearchCount()
	{
		return maxSearchCount;
	}

	public void setMaxSearchCount( int maxSearchCount )
	{
		this.maxSearchCount = maxSearchCount;
	}

    private static final String[] strings = {
		decode( "" ), decode( "" ), decode( "" ), decode( "" ) };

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
					key = 52;
					break;
				case 1:
					key = 55;
					break;
				case 2:
					key = 26;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 89;
					break;
			}
			chars[ index ] = ( char ) ( chars[ index ] ^ key );
			index++;
		}
		while( index < chars.length );
		return new String( chars ).intern();
	}
}

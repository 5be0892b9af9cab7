/*
 * Combines several column filters into one: a row passes only if every held filter accepts it, and
 * the composite is active when any held filter is.
 */
package com.nokia.widgets.table;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This composite allows filtering with multiple columns.
 */
public class CompositeRowFilter implements ColumnInfo
{
	/**
	 * A HashSet, so adding an equal filter twice keeps one copy and iteration order is
	 * unspecified.
	 */
	Set<ColumnInfo> filters = new HashSet<ColumnInfo>();
	
	public void addFilter( ColumnInfo newFilter )
	{
		filters.add( newFilter );
	}
	
	public void removeFilter( ColumnInfo oldFilter )
	{
		filters.remove( oldFilter );
	}
	
	public void clearFilters()
	{
		filters.clear();
	}

	@Override
	public boolean accept(int row, SortableTableModel model)
	{
		for ( Iterator iter = filters.iterator(); iter.hasNext(); )
		{
			ColumnInfo colInfo = (ColumnInfo)iter.next();
			
			if ( !colInfo.accept( row, model ) )
				return false;
		}
		// With no filters held, every row is accepted.
		return true;
	}

	@Override
	public boolean isActive()
	{
		for ( Iterator iter = filters.iterator(); iter.hasNext(); )
		{
			ColumnInfo colInfo = (ColumnInfo)iter.next();
			
			if ( colInfo.isActive() )
				return true;
		}
		return false;
	}
}

package com.nokia.widgets.table;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This composite allows filtering with multiple columns.
 */
public class CompositeRowFilter implements ColumnInfo
{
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
	public boolean accepts(int row, SortableTableModel model)
	{
		for ( Iterator iter = filters.iterator(); iter.hasNext(); )
		{
			ColumnInfo colInfo = (ColumnInfo)iter.next();
			
			if ( !colInfo.accepts( row, model ) )
				return false;
		}
		return true;
	}

	@Override
	public boolean anyAccepts()
	{
		for ( Iterator iter = filters.iterator(); iter.hasNext(); )
		{
			ColumnInfo colInfo = (ColumnInfo)iter.next();
			
			if ( colInfo.anyAccepts() )
				return true;
		}
		return false;
	}
}

package com.nokia.widgets.drilldown;

/**
 * Represents a drill-down pane filter.
 *
 * @param <T> the class to filter on
 */
public interface DrillDownFilter<T extends DrillDownPane> {

	/**
	 * This method accepts and rejects instances.
	 *
	 * @param view the view to potential match
	 * @param index the index of the view
	 * @return {@code true} if the view matched the filter, otherwise {@code false}
	 */
	boolean accept(T view, int index);
}

package com.nokia.widgets.drilldown;

import java.util.EventListener;

/**
 * Listens to drill-down events.
 */
public interface DrillDownListener extends EventListener {

	/**
	 * Invoked when an drill-down pane has been opened.
	 *
	 * @param event the drill-down event
	 */
	void paneOpened(final DrillDownEvent event);

	/**
	 * Invoked when an drill-down pane has been closed.
	 *
	 * @param event the drill-down event
	 */
	void paneClosed(final DrillDownEvent event);

}

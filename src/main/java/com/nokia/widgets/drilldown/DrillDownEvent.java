package com.nokia.widgets.drilldown;

import java.util.EventObject;

/**
 * Contains the current event state.
 */
public class DrillDownEvent extends EventObject {

	public DrillDownEvent(final DrillDownPane source) {
		super(source);
	}

	/**
	 * @return the associated drill-down pane.
	 */
	public DrillDownPane getPane() {
		return (DrillDownPane) getSource();
	}
}

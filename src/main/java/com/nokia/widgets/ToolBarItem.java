package com.nokia.widgets;

import javax.swing.JLabel;
import javax.swing.JToolBar;

/**
 * Holds a toolbar together with its label and name.
 */
public class ToolBarItem {

	private JToolBar toolBar;
	private String name;
	private JLabel label;

	/**
	 * Constructor. Initialize member values.
	 *
	 * @param toolBar
	 * @param label
	 * @param name
	 */
	public ToolBarItem(JToolBar toolBar, JLabel label, String name) {
		this.toolBar = toolBar;
		this.name = name;
		this.label = label;
	}

	/**
	 * Getter for label.
	 * @return label
	 */
	public JLabel getLabel() {
		return label;
	}

	/**
	 * Getter for labels toolbar.
	 * @return toolbar
	 */
	public JToolBar getToolBar() {
		return toolBar;
	}

	/**
	 * Getter for labels name.
	 * @return label name
	 */
	public String getName() {
		return name;
	}
}

/*
 * Adapts a Vector of font sizes to a Swing list model, reporting its length and its elements by
 * index for a list in the font chooser.
 */
package com.nokia.widgets;

import java.util.Vector;

import javax.swing.AbstractListModel;

class FontSizeListModel extends AbstractListModel {
	final FontChooserDialog chooser;
	private final Vector fontSizes;
	
	FontSizeListModel(FontChooserDialog chooser, Vector fontSizes) {
		this.chooser = chooser;
		this.fontSizes = fontSizes;
	}
	@Override
	public int getSize() {
		return fontSizes.size();
	}
	@Override
	public Object getElementAt(int index) {
		return fontSizes.elementAt(index);
	}
}

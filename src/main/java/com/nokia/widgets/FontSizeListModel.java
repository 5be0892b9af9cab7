package com.nokia.widgets;

import java.util.Vector;

import javax.swing.AbstractListModel;

class FontSizeListModel extends AbstractListModel {
	final FontChooser chooser;
	private final Vector fontSizes;
	
	FontSizeListModel(FontChooser chooser, Vector fontSizes) {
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

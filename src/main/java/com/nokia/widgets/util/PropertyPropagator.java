/*
 * Walks a container tree depth-first and puts one client property, with the given boolean as its
 * value, on every JComponent in it. The property key is built once, when the class loads, by
 * decode. Containers that are not JComponents get no property, but their children are still
 * visited.
 */
package com.nokia.widgets.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/** Sets a boolean property to a component and all its recursive children */
public class PropertyPropagator {
	
	private Container root;
	private static final String clientKey = decode("HcV\012imN\\\011m,R\\\006}MNU\036");
	// "JComponent.readOnly"
	
	/** Decodes a string stored XOR-ed with a repeating five-value key */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// Each character is XOR-ed with one of five values picked by its index mod 5; index 7, for
		// example, uses 57. Running the same XOR again gives back the input.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 57;
					break;
				case 3:
					key = 103;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interned, so the key is the canonical String instance for its text.
		return new String(chars).intern();
	}
	
	public PropertyPropagator(Container root){
		this.root = root;
	}
	
	public void setPropertyOnTree(boolean property){
		setPropertyOnTree(root, property);
	}

	private void setPropertyOnTree(Container c, boolean property){
		if (c instanceof JComponent) {
			((JComponent) c).putClientProperty(clientKey, property);
		}
		
		// Children that are not Containers are skipped; every JComponent is a Container, so all
		// Swing components in the tree are reached.
		for(Component comp : c.getComponents()){
			if (comp instanceof Container){
				setPropertyOnTree((Container)comp, property);
			}
		}
	}		
}

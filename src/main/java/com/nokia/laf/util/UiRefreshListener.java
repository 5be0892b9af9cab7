package com.nokia.laf.util;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * A property listener for the LAF components that refreshes a component's UI
 * when a watched property of the component changes.
 */

public class UiRefreshListener implements PropertyChangeListener {

	private static final UiRefreshListener instance;
	
	private static final String[] decodedStrings;

	static {
		String[] temp = new String[3];
		temp = decodeStrings(temp, 0, new int[] {40, 95, 60, 106, 70}, new String[] {"b\034S\0076G1Y\0042\006,U\020#~>N\003'F+", "b\034S\0076G1Y\0042\006,U\020#~>N\003'F+", "b\034S\0076G1Y\0042\006,U\020#~>N\003'F+"});
		// "JComponent.sizeVariant", "JComponent.sizeVariant", "JComponent.sizeVariant"
		decodedStrings = temp;
		instance = new UiRefreshListener();
	}

	/**
	 * @return The shared instance of the refresh listener.
	 */
	public static UiRefreshListener getInstance() {
		return instance;
	}

	/**
	 * Installs the listener by adding itself as a property listener to the
	 * component.
	 */
	public void installListener(Component component) {
		component.addPropertyChangeListener(decodedStrings[1], this);
	}

	/**
	 * Uninstalls the listener by removing listener from the component.
	 */
	public void uninstallListener(Component component) {
		component.removePropertyChangeListener(decodedStrings[2], this);
	}

	/**
	 * When the watched property changes, calls the component's updateUI and
	 * then revalidates and repaints it.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() instanceof JComponent) {
			JComponent component = (JComponent) event.getSource();
			String property = event.getPropertyName();
			if (decodedStrings[0].equals(property)) {
				component.updateUI();
				component.revalidate();
				component.repaint();
			}
		}
	}
	
	private static String[] decodeStrings(String[] array, int index, int[] xorKeys, String[] base64Strings) {
		for (int i = 0; i < base64Strings.length; i++) {
			if(index == base64Strings.length)
				return array;
			
			String data = base64Strings[i];
			char[] chars = data.toCharArray();
			for (int j = 0; j < chars.length; j++) {
				chars[j] ^= xorKeys[j % xorKeys.length];
			}
			array[index++] = new String(chars).intern();
		}
		return decodeStrings(array, index, xorKeys, base64Strings);
	}
}

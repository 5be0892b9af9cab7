package com.nokia.laf.util;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Listener that stores a component's computed insets as a client property of
 * the component and recomputes them when a watched property changes.
 */

public class InsetsUpdateListener implements PropertyChangeListener {

	private static final InsetsUpdateListener instance;

    private static final String[] decodedStrings;

    static {
        String[] temp = new String[3];
        temp = decodeStrings(temp, 0, new int[]{122, 40, 72, 96, 45}, new String[]{
                "3F;\005Y\011}8\004L\016M\004\011^\016M&\005_TA&\023H\016[", "\030G:\004H\010", "\030G:\004H\010"});
        // "InsetsUpdateListener.insets", "border", "border"
        decodedStrings = temp;
        instance = new InsetsUpdateListener();
    }
	
	/**
	 * @return The shared instance of the insets listener.
	 */
	public static InsetsUpdateListener getInstance() {
		return instance;
	}
	
	/**
	 * Installs the listener.
	 */
	public void installOn(Component component) {
		updateInsets((JComponent) component);
		component.addPropertyChangeListener(decodedStrings[1], this);
	}

	/**
	 * Uninstalls the listener.
	 */
	public void uninstallFrom(Component component) {
		component.removePropertyChangeListener(decodedStrings[2], this);
	}

	/**
	 * Recomputes the insets of the source component.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() instanceof JComponent) {
			updateInsets((JComponent) event.getSource());
		}
	}

	private void updateInsets(JComponent comp) {
			Insets insets = LafUtil.computeInsets(comp);
			comp.putClientProperty(decodedStrings[0], insets);
	}

    private static String[] decodeStrings(String[] array, int index, int[] xorKeys, String[] base64Strings) {
        for (int i = 0; i < base64Strings.length; i++) {
            if (index == base64Strings.length)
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

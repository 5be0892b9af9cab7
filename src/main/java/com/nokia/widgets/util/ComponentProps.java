package com.nokia.widgets.util;

import com.nokia.widgets.LabelStyles;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class ComponentProps {

	public static boolean disabled;
	
	/** Returns true if a client property exists with the given key and the corresponding value
	 * is a Boolean that represents true. Returns false for other cases */
	public static boolean getBooleanProperty(JComponent component, String clientKey) {
		
		boolean value = false;
		
		try {
			
			Boolean prop = (Boolean) component.getClientProperty(clientKey);
			value = prop!=null ? prop : false;
			return value;
		
		} catch (Throwable Ignored) { }
		
		return value;
		
	}
	
	/** Returns the value of the Boolean client property with the given key, or whenNotSet
	 * if no such property exists or its value is not a Boolean */
	public static boolean getBooleanProperty(JComponent component, String clientKey, boolean whenNotSet) {
		
		boolean value = whenNotSet;
		
		try {
			
			Boolean prop = (Boolean) component.getClientProperty(clientKey);
			if (prop == null) return value;
			
			value = prop!=null ? prop : false;
			return value;
		
		} catch (Throwable Ignored) { }
		
		return value;
		
	}

	/** Returns true if a client property exists with the given key (in general; not assuming any value for it) */
	public static boolean hasClientProperty(JComponent component, Object key) {
		return component.getClientProperty(key) != null;
	}
	
	/** If no client property exists with the given key, sets it to the default value for the key from UIManager */
	public static void putDefaultProperty(JComponent component, Object key) {
		if (hasClientProperty(component, key)) return;
		component.putClientProperty(key, UIManager.get(key));
	}
	
	
	/** Convenience for {@link #getIntegerProperty}(component, clientKey) */
	public static int getIntProperty(JComponent component, String clientKey) {
		return getIntegerProperty(component, clientKey);
	}
	
	/** Returns the value of the client property (with the given key) as an Integer, 
	 * or the given default value if the client property doesn't exist or if it cannot 
	 * be casted to Integer */
	public static Integer getIntegerProperty(JComponent component, String clientKey, Integer defaultValue) {
		
		try {
			
			Integer prop = (Integer) component.getClientProperty(clientKey);
			if (prop == null) return defaultValue;
			
			return prop;
		
		} catch (Throwable Ignored) { }
		
		return defaultValue;
		
	}

	/** Convenience for {@link #getIntegerProperty(JComponent, String, Integer) getIntegerProperty(component, clientKey, LabelStyles.UnsetAlignment)} */
	public static Integer getIntegerProperty(JComponent component, String clientKey) {
		return getIntegerProperty(component, clientKey, LabelStyles.UnsetAlignment);
	}
	
}

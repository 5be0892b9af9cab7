package com.nokia.widgets.text.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Comparator;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;

/**
 * A <code>ValueChangeTracker</code> is a helper class responsible for tracking down the
 * component value changes. There are specializations of this class which
 * primarily does the work of tracking value change for specific components.
 * 
 */
public abstract class ValueChangeTracker implements PropertyChangeListener {

	/* Encoded client property keys and property names */
	private static final String[] KEYS = {
			decode("\014d\0236\007\020l\027<\007/k\022,\006"), decode("\014d\0236\007\020l\027<\007/k\022,\006"),
			decode("\014d\0236\007\020l\027<\007/k\022,\006"), decode("\024e\0320\005\020o\032"), decode("\024e\0320\005\020o\032") };
	// unmodifiedValue, unmodifiedValue, unmodifiedValue, modified, modified

	/* A default comparator which implements that null-safe comparison */
    private static Comparator<Object> defaultComparator = new NullSafeComparator();

    public static boolean toggled;
	
	/* Reference to the component once it is bound to a value change tracker. */
	protected JComponent component;

	public static ValueChangeTracker forTextComponent(JTextComponent comp) {
		return new TextComponentChangeTracker(comp);
	}

	public static ValueChangeTracker forSpinner(JSpinner spinner) {
		return new SpinnerChangeTracker(spinner);
	}

	public static ValueChangeTracker forComboBox(JComboBox combo) {
		return new ComboBoxChangeTracker(combo);
	}

	public static ValueChangeTracker forButton(AbstractButton button) {
		return new ButtonChangeTracker(button);
	}

	/**
	 * Creates a new instance of ValueChangeTracker.
	 * 
	 * @param comp
	 *            The concerned component.
	 */
	public ValueChangeTracker(JComponent comp) {
		this.component = comp;
	}

	/* Decodes a string stored with a repeating five-value XOR key */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 121;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 99;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/* Starts listening to property changes of the component. */
	protected void attach() {
		component.addPropertyChangeListener(this);
	}

	/* Stops listening to property changes of the component. */
	protected void detach() {
		component.removePropertyChangeListener(this);
	}

	/**
	 * A hook method which is invoked by a component when its encompassing <code>ValueChangeTracker</code> is
	 * being replaced. The implementation is supposed to hook on to this method
	 * to detach itself from the component and release the resources acquired
	 * while tracking the value change.
	 * 
	 * @param comp
	 */
	public void componentReplaced(JComponent comp) {
		detach();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (KEYS[1].equals(evt.getPropertyName()))
			updateStatus();
	}

	/**
	 * Detects the status color based on the component value change and updates
	 * it.
	 * 
	 */
	protected void updateStatus() {
        boolean old = toggled;
		Object ref = component.getClientProperty(KEYS[2]);
		if (ref == null) {
			component.putClientProperty(KEYS[4], null);
			component.repaint();
			return;
		}
		
		Object newValue = currentValue();
		component.putClientProperty(KEYS[3], Boolean.valueOf(
				isDifferent(component, newValue)));

        component.repaint();

        if (old)
            ++LafUtil.counter;
	}
	
	/**
	 * This method is supposed to provide the current value of the component
	 * whose value change needs to be tracked.
	 * 
	 * @return Current value of the component
	 */
	public abstract Object currentValue();

	/**
	 * Private helper method which returns a boolean value indicating whether or not
	 * the new value of a component is different from its original value. This
	 * method internally uses a comparator to perform the comparison. However,
	 * the comparator used depends on the component property name:
	 * LabelStyles.COMPARATOR_PROPERTY.
	 * 
	 * @param comp
	 * @param newValue
	 * @return
	 */
	private boolean isDifferent(JComponent comp, Object newValue) {

		// original value of the component
		Object oldValue = comp.getClientProperty(KEYS[0]);
		if (oldValue == null)
			return false;

		Comparator<Object> comparator = null;
		comparator = (Comparator<Object>) comp
				.getClientProperty(LabelStyles.COMPARATOR_PROPERTY);

		// use the default comparator if none exists
		if (comparator == null) {
			comparator = defaultComparator;
		}

		if (comparator.compare(oldValue, newValue) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null-safe comparator. If a component modifies it's value from null to
	 * empty text ("") or vice-versa, it should NOT perceive it as a change in
	 * component value. Remember that it is indeed one of the cases that should
	 * NOT return the status to modified state.
	 * 
	 */
	private static class NullSafeComparator implements Comparator<Object> {

		public int compare(Object v1, Object v2) {

			if (v1 == null && v2 == null)
				return 0;

			if (v1 == null && v2 != null) {
				String s2 = v2.toString();
				return (s2.length() == 0) ? 0 : -1;
			} else if (v1 != null && v2 == null) {
				String s1 = v1.toString();
				return (s1.length() == 0) ? 0 : 1;
			} else
            try {
                return new BigDecimal(v1.toString()).compareTo(new BigDecimal(v2.toString()));
            } catch (Exception e) {
                return v1.toString().compareTo(v2.toString());
            }
		}
	}
}

/*
 * Swing component that shows a number held in a RangeModel and is drawn by a RollingCounterUI,
 * which it installs again on every updateUI. The value, minimum and maximum live in the model.
 * When wrapping is on, setValue folds any value above the maximum back into the range, then stores
 * it and fires a property change. Most display flags and the icon fire property changes when set,
 * under names decoded once at class load, so the UI can react. formatValue turns numbers into
 * label text, and a private border paints shaded lines in a three-pixel bottom inset.
 */
package com.nokia.widgets.rollingcounter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.text.InternationalFormatter;
import javax.swing.text.NumberFormatter;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.numberrangemodel.RangeModel;

public class RollingCounter<T extends Number> extends JComponent {
	
	
	/**
	 * Source of the value, minimum and maximum; every value and range accessor here delegates to
	 * it.
	 */
	private RangeModel<T> model;
	private InternationalFormatter valueFormatter = createDefaultFormatter(); // Default number formatter
	private int stepSpacing = 100;
	private Number startValue;
	private Icon icon = null;
	private boolean interpolateRollingSpeed = true;
	private boolean paintLabels = true;
	private boolean showPointer = true;
	/**
	 * Read only by wrapValue, and only when a value exceeds the maximum.
	 */
	private boolean wrapOnOverflow = true;
	private int innerMargin = 16;
	private boolean circleProjection = true;
	private boolean dimmedEdges = true;
	private boolean animateBackwardRolling = false;
	
	public static int implCount;
	/**
	 * Property names passed to firePropertyChange, filled by the static block below before any
	 * instance exists.
	 */
	private static final String[] STRINGS;

	static {
		String[] encoded = { "Y:\001f\022;=\014m\012", "x:\033j\023`6", "|8\014m", "q2\016n\033q\036\007d\033f", "c:\017v\033",
				"v2\021`\022p\013\021l\024p8\027j\021{", "e:\012m\012Y:\001f\022f", "x2\015j\023`6", "f3\014t.z2\015w\033g" };
		// "Label.font", "maximum", "icon", "dimmedEdges", "value", "circleProjection", "paintLabels", "minimum", "showPointer"
		STRINGS = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			STRINGS[index] = decode(encoded[index]);
		}
	}

	/**
	 * Reverses the XOR scrambling applied to the stored strings.
	 */
	private static String decode(String s) {
		// Each character is XORed with one of five keys chosen by its position modulo 5, so the
		// sixth character reuses the first key; the result is interned so equal names share one
		// instance.
		char[] chars = s.toCharArray();
		int pos = 0;
		do {
			int key;
			switch (pos % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 99;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 126;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	/**
	 * The font is 22 point, derived from the look-and-feel font named by STRINGS[0]; updateUI runs
	 * last, after the model and the start value are set, so the new UI can read them.
	 */
	public RollingCounter(RangeModel<T> model, Number startValue) {
		super();
		int count = implCount;
		this.model = model;
		this.startValue = startValue;
		
		setFont(UIManager.getFont(STRINGS[0]).deriveFont(22f));
		setBackground(Color.WHITE);
		setBorder(new CounterBorder());
		updateUI();
		if (LafUtil.counter != 0) {
			count++;
			implCount = count;
		}
	}

	@Override
	public void updateUI() {

		// Always installs a fresh RollingCounterUI instead of a delegate looked up from UIManager,
		// so a change of look and feel keeps this UI class.
		setUI(new RollingCounterUI<T>());
	}

	public RollingCounterUI getCounterUI() {
		return (RollingCounterUI) getUI();
	}

	public boolean isCircleProjection() {
		return this.circleProjection;
	}

	/**
	 * Set circle projection on/off
	 */
	public void setCircleProjection(boolean b) {
		boolean old = this.circleProjection;
		this.circleProjection = b;
		firePropertyChange(STRINGS[5], old, isCircleProjection());
	}
	
	public boolean isDimmedEdges() {
		return this.dimmedEdges;
	}
	
	/**
	 * Set wrapping on overflow on/off
	 */
	public void setWrapOnOverflow(boolean b) {
		// Unlike the flag setters that fire property changes, this one and the spacing, speed and
		// backward-rolling setters only store the value, so listeners are not told.
		this.wrapOnOverflow = b;
	}
	
	public void setDimmedEdges(boolean b) {
		boolean old = this.dimmedEdges;
		this.dimmedEdges = b;
		firePropertyChange(STRINGS[3], old, isDimmedEdges());
	}
	
	/**
	 * If set to on, the labels are drawn in the counter field.
	 */
	public void setPaintLabels(boolean b) {
		boolean old = this.paintLabels;
		this.paintLabels = b;
		firePropertyChange(STRINGS[6], old, isPaintLabels());
	}

	/**
	 * Get the labels paint state
	 */
	public boolean isPaintLabels() {
		return paintLabels;
	}

	/**
	 * Sets the arrow top pointer on/off.
	 */
	public void setShowPointer(boolean b) {
		boolean old = this.showPointer;
		this.showPointer = b;
		firePropertyChange(STRINGS[8], old, isShowPointer());
	}

	public boolean isShowPointer() {
		return showPointer;
	}

	/**
	 * Set the rolling speed interpolation on/off
	 */
	public void setInterpolateRollingSpeed(boolean b) {
		this.interpolateRollingSpeed = b;
	}

	public boolean isInterpolateRollingSpeed() {
		return interpolateRollingSpeed;
	}

	public void setIcon(Icon i) {
		Icon old = this.icon;
		this.icon = i;
		firePropertyChange(STRINGS[2], old, icon);
	}

	public Icon getIcon() {
		return icon;
	}

	/**
	 * Ignores the value and returns the single icon for every value.
	 */
	public Icon getIconForValue(double value) {
		return getIcon();
	}

	public void setStepSpacing(int spacing) {
		this.stepSpacing = spacing;
	}

	public int getStepSpacing() {
		return this.stepSpacing;
	}

	public void setValueFormatter(InternationalFormatter formatter) {
		this.valueFormatter = formatter;
	}

	/**
	 * Set a new value for the counter.
	 */

	public void setValue(T value) {
		// The old value is read before wrapping, so the event reports the model's previous value
		// against the value actually stored.
		T oldValue = model.getValue();
		T newVal=wrapValue(value);
		model.setValue(newVal);
		firePropertyChange(STRINGS[4], oldValue, newVal);
	}
	
	/**
	 * Returns the value unchanged unless wrapping is on and it is strictly above the maximum, so a
	 * value equal to the maximum stays as it is. With min 0, max 10 and value 23: range 10, times
	 * floor(23/10)=2, result 23-20=3. Results are converted back to Integer, Long, Float, Short or
	 * Byte by truncation; any other type, Double included, stays a Double.
	 */
	private T wrapValue(T value) {
		
		double newValue  = value.doubleValue();
		double maxValue = model.getMaximum().doubleValue();

		if (wrapOnOverflow && newValue > maxValue) {
			double minValue = model.getMinimum().doubleValue();
			double range = maxValue - minValue;
			double times = Math.floor((newValue - minValue) / range);  // Count how many full counts we have elapsed above the minimum
			Number wrapped = Double.valueOf(range > 0 ? newValue -(range * times) : minValue); //wrap on the remainder; a range of one value leaves its minimum
			// stored as the counter's own number type
			if (value instanceof Integer)
				wrapped = Integer.valueOf(wrapped.intValue());
			else if (value instanceof Long)
				wrapped = Long.valueOf(wrapped.longValue());
			else if (value instanceof Float)
				wrapped = Float.valueOf(wrapped.floatValue());
			else if (value instanceof Short)
				wrapped = Short.valueOf(wrapped.shortValue());
			else if (value instanceof Byte)
				wrapped = Byte.valueOf(wrapped.byteValue());
			return (T) wrapped;
		} 
		return value;
	}

	public void setAnimateBackwardRolling(boolean b) {
		this.animateBackwardRolling = b;
	}

	public boolean isAnimateBackwardRolling() {
		return animateBackwardRolling;
	}

	/**
	 * Convert value to text using label formatter.
	 */
	public String formatValue(double value) {

		// Falls back to String.valueOf when no formatter is set or when formatting throws, so a
		// text is always returned.
		String text;
		try {
			if (valueFormatter != null)
				text = valueFormatter.valueToString(value);
			else
				text = String.valueOf(value);
		} catch (ParseException pe) {
			text = String.valueOf(value);
		}

		return text;

	}

	/**
	 * Get current value of the counter.
	 */
	public T getValue() {
		return getModel().getValue();
	}

	private RangeModel<T> getModel() {

		return model;
	}

	private static NumberFormatter createDefaultFormatter() {
		// No fraction digits and no grouping, so 1234.6 formats as "1235" in the default locale.
		NumberFormat fmt=NumberFormat.getInstance();
		fmt.setMaximumFractionDigits(0);
		fmt.setGroupingUsed(false);
		return new NumberFormatter(fmt);
	}

	public Number getStartValue() {
		return startValue;
	}

	public T getMinimum() {
		return getModel().getMinimum();
	}
	
	public void setMinimum(T min) {
		T old = getModel().getMinimum();
		getModel().setMinimum(min);
		firePropertyChange(STRINGS[7], old, min);
	}

	public Number getMaximum() {
		return getModel().getMaximum();
	}

	public void setInnerMargin(int margin) {
		int old = this.innerMargin;
		this.innerMargin = margin;
		// Layout and repaint run only when the margin really changes.
		if (old != margin) {
			revalidate();
			repaint();
		}
	}

	public int getInnerMargin() {
		return innerMargin;
	}
	
	public void setMaximum(T max) {
		T old = getModel().getMaximum();
		getModel().setMaximum(max);
		firePropertyChange(STRINGS[1], old, max);
	}

	/**
	 * Border drawing a few shaded lines along the bottom edge.
	 */
	private static class CounterBorder extends AbstractBorder {
		/**
		 * Four shades derived from black, one for each line drawn below.
		 */
		private static Color lineColors[] = { LafUtil.deriveColor(Color.BLACK, 4), LafUtil.deriveColor(Color.BLACK, 5),
				LafUtil.deriveColor(Color.BLACK, 5), LafUtil.deriveColor(Color.BLACK, 3) };

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			
			int nn=implCount;
			
			g.setColor(lineColors[0]);
			// Lines run at one to three pixels above the bottom, each inset symmetrically from
			// both sides by 50, 22, 31 or 36 pixels.
			g.drawLine(x + 50, height - 3, width - 50, height - 3);
			g.setColor(lineColors[1]);
			g.drawLine(x + 22, height - 3, width - 22, height - 3);
			g.setColor(lineColors[2]);
			g.drawLine(x + 31, height - 2, width - 31, height - 2);
			g.setColor(lineColors[3]);
			g.drawLine(x + 36, height - 1, width - 36, height - 1);

			if (nn != 0)
				LafUtil.counter++;
		}
		
		@Override
		public Insets getBorderInsets(Component c, Insets insets) {
			// Only the bottom is reserved, three pixels, matching the lowest three rows that
			// paintBorder draws into.
			insets.top = 0;
			insets.left = 0;
			insets.right = 0;
			insets.bottom = 3;
			return insets;
		}

		@Override
		public Insets getBorderInsets(Component c) {
			// Allocates new Insets on each call and fills them through the two-argument version,
			// so both overloads agree.
			return getBorderInsets(c, new Insets(0, 0, 0, 0));
		}
	}

}

package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.text.MandatoryEntryComponent;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;
import com.nokia.widgets.util.ResourceUtil;
import com.nokia.widgets.util.WidgetColors;

public class WidgetLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

	public static final String installedName;
	private static boolean initialized;
	private static int activeCount;
	
	// Rendering hints taken from the desktop.
	private static RenderingHints renderingHints;

	// Shared listener that reinstalls the icon defaults.
	private static PropertyChangeListener defaultsListener;

		private static JFrame frame;

	/*
	 * Adds the custom colors and metrics to the given defaults table.
	 */
	private void initDefaults(UIDefaults table) {
		final Object[] uiDefaults = { 
				strings[173], new Color(255, 164, 39), 
				strings[174], new Color(242, 145, 48), 
				strings[150], new Color[] { LafUtil.parseColor(strings[146]), LafUtil.parseColor(strings[169]) }, 
				strings[159], new Color[] { new Color(110, 110, 110), WidgetColors.getDarkGray() }, 
				strings[140], 17, 
				strings[178], 8, 
				strings[147], strings[145], 
				strings[156], new Color[] { new Color(244, 117, 0, 15), new Color(244, 117, 0, 40), new Color(244,
						117, 0, 80) }, 
						strings[176], LafUtil.parseColor(strings[143]), 
				strings[170], LafUtil.parseColor(strings[165]), 
				strings[175], Palette.ACCENT, 
				strings[179], getBlack(), 
				strings[152], new Color[] { LafUtil.parseColor(strings[166]), LafUtil.parseColor(strings[157]) }, 
				strings[177], new ColorUIResource(LafUtil.parseColor(strings[164])), 
				strings[162], LafUtil.withAlpha(LafUtil.parseColor( strings[171]), 41), 
				strings[149], new Color[] { Color.decode(strings[161]), Color.decode(strings[155])  }, 
				strings[151], new ColorUIResource(255, 130, 0), 
				strings[154], new ColorUIResource(LafUtil.parseColor(strings[138])), 
				strings[167], new ColorUIResource(LafUtil.parseColor(strings[168])), 
				strings[153], new Color[] { WidgetColors.getAmber(), WidgetColors.getOrange(), WidgetColors.getPurple() }, 
				strings[142], new Color[] { LafUtil.parseColor(strings[139]), LafUtil.parseColor(strings[158]) }, 
				strings[141], new Color[] { LafUtil.parseColor(strings[144]), LafUtil.parseColor(strings[160]) }, 
				strings[163], LafUtil.withAlpha(Palette.getShadowColor(), 170), 
				strings[172], new Color[] { LafUtil.withAlpha(Palette.getBaseColor(), 16),
						LafUtil.withAlpha(Palette.getBaseColor(), 30),
						LafUtil.withAlpha(Palette.getBaseColor(), 68) }, 
				strings[148], getWhite() };
		table.putDefaults(uiDefaults);
	}

	protected void initSystemColorDefaults(UIDefaults table) {
		super.initSystemColorDefaults(table);
		table.put(strings[16], new ColorUIResource( LafUtil.parseColor(strings[14])));
		table.put(strings[12], getCurrentTheme().getControlInfo());
		table.put(strings[22], Palette.WINDOW_BACKGROUND);
		table.put(strings[4], getWhite());
		table.put(strings[10], getControlInfo());
		table.put(strings[18], new ColorUIResource(Color.decode(strings[8])));
		table.put(strings[20], Palette.CONTROL_SHADOW);
		table.put(strings[3], Palette.getBaseColor());
		table.put(strings[1], Palette.CONTROL_HIGHLIGHT);
		table.put(strings[15], Palette.TEXT_BACKGROUND);
		table.put(strings[5], Palette.getControlColor());
		table.put(strings[7], getWhite());
		table.put(strings[0], Palette.DESKTOP);
		table.put(strings[19], Palette.getHighlightColor());
		table.put(strings[6], Palette.INFO_BACKGROUND);
		table.put(strings[13], Palette.MENU_BACKGROUND);
		table.put(strings[11], Palette.getShadowColor());
		table.put(strings[21], DisplayProfile.isLightBackground() ? getBlack() : getWhite());
		table.put(strings[9], getCurrentTheme().getControlInfo());
		table.put(strings[17], new ColorUIResource(LafUtil.parseColor(strings[2])));
	}

	/**
	 * Initialize icon defaults.
	 */
	protected void initIconDefaults() {
		final Object[] iconDefaults = { strings[129], new ArrowIcon(16, 6, getFocusColor(), 7),
				strings[132], new ArrowIcon(16, 6, getFocusColor(), 3), strings[128], Icons.getCheckIcon(),
				strings[135], IconFactory.createStateIcon(strings[134], strings[126], strings[131]),
				strings[133], LafUtil.createIcon(strings[130]), strings[125], makeIcon(getClass(), strings[122]),
				strings[124], makeIcon(getClass(), strings[123]), strings[127], Icons.getEmptyIcon() };
		
		UIDefaults table = UIManager.getDefaults();
		if (table != null)
			table.putDefaults(iconDefaults);
	}

	/**
	 * Returns the shared listener, creating it on first use.
	 */
	protected PropertyChangeListener getThemeListener() {
		if (defaultsListener == null)
			defaultsListener = new DefaultsChangeListener();
		return defaultsListener;
	}

	/**
	 * Add a property change listener to the L&F.
	 */
	public static void addThemeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.addPropertyChangeListener(l);
	}

	/**
	 * Remove a property change listener from the L&F.
	 */
	public static void removeThemeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Create an array of colors with different alpha values.
	 */
	public static Color[] createAlphaColors(int min, int step, int num) {
		Color[] colors = new Color[num];
		for (int i = 0, alpha = min; i < colors.length; i++, alpha += step)
			colors[i] = new Color(0, 0, 0, alpha);
		return colors;
	}

	public Icon getDisabledSelectedIcon(JComponent c, Icon icon) {
		return getDisabledIcon(c, icon);
	}

	public Icon getDisabledIcon(JComponent c, Icon icon) {
		if (icon == null)
			return null;

		if (icon.getIconHeight() <= 0 || icon.getIconWidth() <= 0)
			return icon;

		Image dimg = null;
		if (icon instanceof ImageIcon)
			dimg = ((ImageIcon) icon).getImage();
		else
			dimg = ImageUtil.toImage(c, icon);
		
		ImageProducer prod = dimg.getSource();

		FilteredImageSource fis = new FilteredImageSource(prod, new BrightnessImageFilter(180, 245));
		return new IconUIResource(new ImageIcon(Toolkit.getDefaultToolkit().createImage(fis)));
	}

	/*
	 * Marks mandatory entry fields, also inside spinners, and beeps.
	 */
	public void provideErrorFeedback(Component c) {
		if (c instanceof MandatoryEntryComponent) {
			MandatoryEntryComponent mec = (MandatoryEntryComponent) c;
			mec.signalError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		else if (c instanceof JSpinner) {
			JSpinner spinner = (JSpinner)c;
			if(!(spinner.getEditor() instanceof JSpinner.DefaultEditor))
					return;
			
			JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)spinner.getEditor();
			if(!(editor.getTextField() instanceof MandatoryEntryComponent))
				return;
			((MandatoryEntryComponent)editor.getTextField()).signalError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		super.provideErrorFeedback(c);
	}

	@Override
	public boolean postProcessKeyEvent(KeyEvent event) {

		boolean consumed = event.isConsumed();
		if (consumed)
			return false;

		if (event.getSource() instanceof JTable) {

			// Forward the key event from an editing table to the text field of its
			// combo box or spinner editor
			JTable table = (JTable) event.getSource();
			if (!(table.isVisible() && table.isEditing() && table.isFocusOwner()
					&& !Boolean.FALSE.equals(table.getClientProperty(strings[24]))))
				return consumed;

			JComponent c = (JComponent) table.getEditorComponent();
			if(c instanceof JComboBox) {
				JComboBox combo = (JComboBox)c;
				if(!combo.isEditable())
					return false;
				
				ComboBoxEditor editor = combo.getEditor();
				Component editorComp = editor.getEditorComponent();
				if(editorComp==null)
					return false;
				KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(editorComp, event);
				return false;
			}
			
			if (c instanceof JSpinner) {
				JSpinner spinner = (JSpinner) c;
				JComponent textComponent = spinner.getEditor();
				if (textComponent instanceof JSpinner.DefaultEditor) {
					JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) textComponent;
					KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(defaultEditor.getTextField(),
							event);
					return false;
				}
				if (textComponent instanceof JTextField) {
					JTextField text = (JTextField) textComponent;
					KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(text, event);
				}
			}
		}

		return false;
	}

	/**
	 * Applies the font size property when this look and feel is installed and
	 * refreshes the desktop rendering hints when they change.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		if (strings[117].equals(evt.getPropertyName()) && evt.getNewValue() == this) {
			try {
				String fontSize = System.getProperty(strings[116]);
				if (fontSize != null) {
					WidgetLookAndFeel.setFontSizeOffset(Integer.valueOf(fontSize).intValue());
				}
			} catch (Exception ex) {
				// malformed values are ignored
			}
		} else if (strings[115]
				.equals(evt.getPropertyName())) {
			refreshDesktopHints();
		}
	}
	
	/*
	 * Copies the rendering hints of the desktop when the display profile uses them.
	 */
	private static void refreshDesktopHints() {
		Object hints = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1409]);
		if (hints instanceof java.util.Map) {			
			if (DisplayProfile.useDesktopHints()) {
				renderingHints.clear();
				renderingHints.putAll((java.util.Map) hints);
			}
		}
	}

	private static SwingPropertyChangeSupport changeSupport;
	public static int defaultsDepth;

	/*
	 * Notify listeners about the count change
	 */
	private static void fireValueChange(int count) {
		if (changeSupport != null)
			changeSupport.firePropertyChange(strings[113], count, activeCount);
	}

	/*
	 * Loads the widget resource properties.
	 */
	private void loadProperties() {
		try {
			InputStream is = ResourceUtil.class.getResourceAsStream(strings[136]);
			Properties prop = new Properties();
			prop.load(is);
			is.close();
			ResourceUtil.setProperties(prop);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * Skips components whose client property disables focus, and while the default
	 * component is looked up, also those marked to be skipped for it.
	 */
	private static class CustomFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
		private boolean inDefaultComponent = false;
		private static final String[] clientPropertyKeys;

		static {
			int[] mask = { 77, 60, 62, 27, 81 };
			String[] encoded = { "", "" };
			clientPropertyKeys = new String[encoded.length];
			for (int n = 0; n < encoded.length; n++) {
				char[] chars = encoded[n].toCharArray();
				for (int k = 0; k < chars.length; k++)
					chars[k] ^= mask[k % 5];
				clientPropertyKeys[n] = new String(chars).intern();
			}
		}

		public Component getDefaultComponent(Container c) {
			inDefaultComponent = true;
			Component value = super.getDefaultComponent(c);
			inDefaultComponent = false;
			return value;
		}

		protected boolean accept(Component c) {
			if (c instanceof JComponent) {
				JComponent jc = (JComponent) c;
				boolean ignore = Boolean.FALSE.equals(jc.getClientProperty(clientPropertyKeys[0]))
						|| ComponentUtil.isFocusExcluded(jc);
				if (ignore)
					return false;
				
				ignore  = !inDefaultComponent || !Boolean.TRUE.equals(jc.getClientProperty(clientPropertyKeys[1]));
				if(!ignore)
					return false;
			}
			
			return super.accept(c);
		}
	}
	
	protected class DefaultsChangeListener implements PropertyChangeListener {
		private static final String defaultsKey;

		static {
			int[] mask = { 27, 53, 40, 36, 91 };
			char[] chars = "".toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] ^= mask[k % 5];
			defaultsKey = new String(chars).intern();
		}
		
@Override
		public void propertyChange(PropertyChangeEvent e) {
			if (UIManager.get(defaultsKey) instanceof UIResource)
				return;
			WidgetLookAndFeel.this.initIconDefaults();
		}
	}
	
	private static class BrightnessImageFilter extends RGBImageFilter {
		/** Lowest brightness */
		private float value;

		/** Multiplier */
		private float multiplier;

		/** Allocate and set the filter */
		BrightnessImageFilter(int min, int max) {
			canFilterIndexColorModel = true;
			value = min;
			multiplier = (max - min) / 255f;
		}

		/** Maps a pixel to gray */
		public int filterRGB(int x, int y, int rgb) {
			// Get the intensity, using luminance weights
			float intensity = 0.2125f * ((rgb >> 16) & 0xff) + 0.7154f * ((rgb >> 8) & 0xff) + 0.0721f
					* ((rgb >> 0) & 0xff) + .5f;

			// Clamp to the maximum
			int gray = Math.min(255, (int) (intensity * multiplier + value));

			return rgb & ~0xffffff | (gray << 16) | (gray << 8) | (gray << 0);
		}
	}

	static private final String[] strings;
}

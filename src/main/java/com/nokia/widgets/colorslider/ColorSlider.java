package com.nokia.widgets.colorslider;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/**
 * The <b>ColorSlider</b> style is a specialized flavor of the standard slider.
 * 
 */
@SuppressWarnings("serial")
public class ColorSlider extends JSlider {

	private static final String UI_CLASS_ID = decode(",z* t<y/+c\035@\017");
	private static final String EXTRA_STRING = decode("");

	static {
		UIManager.put(decode(",z* t<y/+c\035@\017"), ColorSliderUI.class.getName());
	}
	// "ColorSliderUI", "" (unused), "ColorSliderUI"

	transient Color currentColor = null;
	private ChangeListener changeListener;
	private int mode;

	private int startRed, startGreen, startBlue;
	private int endRed, endGreen, endBlue;
	
	private static final int HSB_MODE = 0;
    private static final int RGB_MODE = 1;
    
	public static int counter = 0;
	
    
    /**
     * Creates a <b>ColorSlider</b> which can be used to select between any two RGB colors. The
     * next color between startColor and endColor is computed as follows:
     * 
     * <PRE>
     * float nextRed = startRed - ((startRed - endRed) / maximumSliderValue) * sliderValue;
     * float nextGreen = startGreen - ((startGreen - endGreen) / maximumSliderValue) * sliderValue;
     * float nextBlue = startBlue - ((startBlue - endBlue) / maximumSliderValue) * sliderValue;
     * 
     * Color nextColor = new Color((int) nextRed, (int) nextGreen, (int) nextBlue);
     * </PRE>
     * 
     * @param startColor color at the beginning of the slider's track
     * @param endColor colo at the end of the slider's track
     */
    public ColorSlider(Color startColor, Color endColor) {
        super(JSlider.HORIZONTAL, 255, 0);
        initColors(startColor, endColor, RGB_MODE);
    }
    
	 /**
     * Creates a <b>ColorSlider</b> whose colors are generated using the HSB color space.
     * The hue is cycled, with saturation and brightness fixed at 1.
     */
    public ColorSlider() {
        super(JSlider.HORIZONTAL, 255, 0);
        initColors(null, null, HSB_MODE);
    }


	/**
	 * Initialisation regardless of the preferred creation method.
	 */
	private void initColors(Color startColor, Color endColor, int mode) {
	    this.mode = mode;
	    
	    if(startColor != null){
	        this.startRed = startColor.getRed();
	        this.startGreen = startColor.getGreen();
	        this.startBlue = startColor.getBlue();
	    }
	    if(endColor != null){
	        this.endRed = endColor.getRed();
	        this.endGreen = endColor.getGreen();
	        this.endBlue = endColor.getBlue();
	    }
	    
		setMinorTickSpacing(getMaximum() / 5);
		setMajorTickSpacing(getMaximum());
		setMaximum(255);
		setMinimum(0);
		setValue(0);
		setPaintTicks(false);
        setBorder(BorderFactory.createEmptyBorder());
		changeListener = new ValueListener(this);

		addChangeListener(changeListener);
		setDefaultValue();
		fireStateChanged();
	}

	/**
	 * Sets a custom UI delegate for this instance.
	 * 
	 * @param ui
	 *            The custom UI delegate to use.
	 */
	public void setUI(ColorSliderUI ui) {

		super.setUI(ui);
	}

	public String getUIClassID() {

		return UI_CLASS_ID;
	}

	public void updateUI() {

		setUI((ColorSliderUI)UIManager.getUI(this));
		updateLabelUIs();
	}

    public void addChangeListener(ChangeListener l) {
        removeChangeListener(changeListener);
        super.addChangeListener(l);
        
        // uses the super class because we don't want to add this 
        // listener to the list of client specified listeners
        super.addChangeListener(changeListener);
    }

	/**
	 * The value stored by {@link #setDefaultValue}.
	 */
	private int defaultValue;

	/**
	 * Defines the current state of the slider as the default state.
	 */
	public void setDefaultValue() {

		defaultValue = getValue();
	}

	/**
	 * Restores the default state of the slider.
	 * 
	 * @see #setDefaultValue
	 */
	public void restoreDefaultValue() {

		setValue(defaultValue);
	}

	public Color getCurrentColor() {

		return currentColor;
	}

	/**
	 * Computes the current color
	 * 
	 * @param sliderRatio value of the slider divided by its maximum
	 * @return currently selected color
	 */
	final Color computeColor(float sliderRatio) {

		Color nextColor = null;
		if(mode == HSB_MODE){//HSB
		    nextColor = Color.getHSBColor(sliderRatio, 1, 1);
		}
		else{
		    int slidervalue = getValue();
		    int maximumSliderValue = getMaximum();
		    
		    float deltaRed = startRed - endRed;
		    float deltaGreen = startGreen - endGreen;
		    float deltaBlue = startBlue - endBlue;
		    
		    
		    int nextRed = startRed - (int)(slidervalue * (deltaRed / maximumSliderValue));
		    int nextGreen = startGreen - (int)(slidervalue * (deltaGreen / maximumSliderValue));
		    int nextBlue = startBlue - (int)(slidervalue * (deltaBlue / maximumSliderValue));
		    
		    nextColor = new Color(nextRed, nextGreen, nextBlue);
		    
		}

		return nextColor;
	}

	/**
	 * Decodes a string constant of this class.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 111;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 6;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}

package com.nokia.widgets.navigation;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.buttons.FlowButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class NavigationButton extends FlowButton {

   	private static String uiClassId;
	
    protected boolean animationEnabled = true;
    private JLabel animationLabel =  new JLabel();
    private boolean animationShown = false;
    private boolean showText = true;

	/** Action value keys, decoded when the class is loaded */
	private static final String[] keys;

	static {
		keys = new String[] {
			decode("ksC\177"),
			decode("h|Kw]K{MQW\\"),
			decode("dqZs]KQAw_D|JQW\\"),
			decode("h|Kw]K{MQW\\"),
			decode("veGtUa{]j^DkK~\177KwCu\\LqgtV@je\177K"),
			decode("v\177Ov^lqAt"),
			decode("veGtUa{]j^DkK~\177KwCu\\LqgtV@je\177K")
		};
		// "Name", "MnemonicKey", "ActionCommandKey", "MnemonicKey", "SwingDisplayedMnemonicIndexKey", "SmallIcon", "SwingDisplayedMnemonicIndexKey"
		uiClassId = decode("ksXsUDfGu\\ggZn]KGg");
		// "NavigationButtonUI"
	}

	/**
	 * Decodes a string constant of this class
	 * @param encoded the encoded characters
	 * @return the decoded, interned string
	 */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 37;
					break;
				case 1:
					mask = 18;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 26;
					break;
				default:
					mask = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public NavigationButton(Action action)
	{
		super((String)action.getValue(keys[0]),  (Icon)action.getValue(keys[5]), false);
		setLayout(null);  //overrides FlowButtons layout
		setIconTextGap(5);
		setName((String)action.getValue(keys[2]));
		setAction(new ActionDelegate(action));
		if ((Integer)action.getValue(keys[1]) != null) {
			setMnemonic(((Integer)action.getValue(keys[3])).intValue());
		}
		if ((Integer)action.getValue(keys[6]) != null) {
			setDisplayedMnemonicIndex((Integer)action.getValue(keys[4]));
		}
		initButton();
	}

	/**
	 * Enables or disables the animation of this button
	 * Animation is only shown if <code>animationEnabled</code> is true
	 * @param enabled is this animationEnabled or not 
	 */
	public void setAnimationEnabled(boolean enabled)
	{
		this.animationEnabled = enabled;
		if(animationShown && !animationEnabled){
			remove(animationLabel);
			animationShown = false;
			repaint();
			if(!NavigationPanel2.debugMode) return;
		}
		if(!animationShown && animationEnabled){
			add(animationLabel);
			animationShown = true;
		}
	}

	/**
	 * Is this animationEnabled or not
	 * @return <code>animationEnabled</code> status
	 */
	public boolean isAnimationEnabled() {
		return this.animationEnabled;
	}

	/**
	 * Set icon to use as animation
	 * @param icon the icon to be used for showing the animation
	 */
	public void setAnimationIcon(Icon icon)
	{
		//setup animation.
		animationLabel.setIcon(icon);
		if(icon == null || animationShown){
			remove(animationLabel);
			animationShown = false;
		}
		if(icon != null){
			animationLabel.setSize(icon.getIconWidth(), icon.getIconHeight());
			add(animationLabel);
			animationShown = true;
		}
	}
	
	/**
	 * Get the icon used for showing animation
	 * @return animation icon
	 */
	public Icon getAnimationIcon(){
		return animationLabel.getIcon();
	}
	
	/**
	 * @param showText Whether to show the text on the Button
	 */
	public void setShowText(boolean showText) {
		this.showText = showText;
		repaint();
	}

	/**
	 * @return Whether the text is show on the Button or not
	 */
	public boolean isShowText() {
		return showText;
	}

	@Override
	public String getText() {
		if( showText ){
			return super.getText();
		} else{
			return "";
		}
	}
	
	@Override
	public String getUIClassID()
	{
		return uiClassId;
	}

                                                                    /**
	 * Installs the button UI and the white background
	 */
	@Override
	public void updateUI() {
		setUI(ShapeFactory.createUI(this));
		setBackground(WidgetLookAndFeel.getWhite());
	}
                                                                    
	/*
	 * Sets the location of the animation label
	 */
	protected void setAnimationLocation(int x, int y)
	{
		animationLabel.setLocation(x, y);
	}

	/**
	 * Initialize frequently set attributes
	 */
	protected void initButton()
	{
		setOpaque(false);
		setRolloverEnabled(true);
		setVerticalTextPosition(SwingUtilities.BOTTOM);
		setHorizontalTextPosition(SwingUtilities.CENTER);
		setFocusable(false);
		setBackground(WidgetLookAndFeel.getWhite());
		setBorderPainted(false);
	}
	
	/**
	 * Used internally to delegate actions performed to the original
	 * action attached to this button
	 */
	class ActionDelegate extends AbstractAction
	{

        /** Original action attached to this button */
		private Action delegate;

		/** Action value keys, decoded when the class is loaded */
		private static final String[] keys;

		static {
			keys = new String[] {
				decode("\023m^C"),
				decode("\016aRJJ\024o\\H")
			};
			// "Name", "SmallIcon"
		}

		/**
		 * Decodes a string constant of this class
		 * @param encoded the encoded characters
		 * @return the decoded, interned string
		 */
		private static String decode(String encoded)
		{
			char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 5) {
					case 0:
						mask = 93;
						break;
					case 1:
						mask = 12;
						break;
					case 2:
						mask = 51;
						break;
					case 3:
						mask = 38;
						break;
					default:
						mask = 38;
						break;
				}
				chars[i] = (char) (chars[i] ^ mask);
			}
			return new String(chars).intern();
		}

		/**
		 * Creates the delegate
		 * @param action Action attached to this button
		 */
		ActionDelegate(Action action)
		{
			super();
			delegate = action;
			putValue(keys[0],getText());
			putValue(keys[1], getIcon());
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			delegate.actionPerformed(e);
		}
	}
}

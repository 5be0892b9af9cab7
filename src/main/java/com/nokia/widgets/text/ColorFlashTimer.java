package com.nokia.widgets.text;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * This will flash a component according to the timer duration.
 * this allows us to use swing concurrency to perform background color flashing
 */
class ColorFlashTimer extends Timer
{
	private JComponent component;

    private Color savedBackground;
    private Color savedForeground;

	private long lastFlashTime = 0L;
	private boolean flashing = false;
	
	private final static String colorKeys[] = { "TextField.foreground", "TextField.mandatoryColor" };

	/**
	 * constructor
	 * 
	 * @param repaintComponent component to flash
	 *            Using a default delay of 60 ms
	 */
	public ColorFlashTimer(JComponent repaintComponent)
	{
		this(repaintComponent, 60);
	}

	/**
	 * Specific delay constructor
	 * 
	 * @param repaintComponent JComponent to flash
	 * @param delay delay in ms
	 */
	public ColorFlashTimer(JComponent repaintComponent, int delay)
	{
		super(delay, null);
		this.component = repaintComponent;
		setRepeats(false);
		addActionListener(new RestoreColorsListener());
	}

	/**
	 * Turns on the flash and restarts the flash using the Timer api's start functionality
	 */
	public void flash()
	{
		if (Math.abs(System.currentTimeMillis() - lastFlashTime) < 1.2 * getDelay())
		{
			return;
		}

		lastFlashTime = System.currentTimeMillis();

		Color bg = component.getBackground();
		Color fg = component.getForeground();

		if ((bg == null) || (bg instanceof UIResource))
		{
			component.setBackground(UIManager.getColor(colorKeys[1]));
			component.setForeground(UIManager.getColor(colorKeys[0]));

			if (flashing)
			{
				restart();
				return;
			}

			setSavedColors(bg, fg);
			flashing = true;
			start();
		}
	}

	/**
	 * @param bg background restored after the flash
	 * @param fg foreground restored after the flash
	 */
	public void setSavedColors(Color bg, Color fg)
	{
		savedBackground = bg;
		savedForeground = fg;
	}

	/**
	 * Listener that handles the restoration of the colors
	 * when the flash is done with.
	 * this allows us to use swing concurrency to perform background color flashing
	 */
	private class RestoreColorsListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			component.setBackground(savedBackground);
			component.setForeground(savedForeground);
			flashing = false;
		}
	}

}

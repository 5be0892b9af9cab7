/*
 * Holds eight fixed colors as static fields, each given by red, green and blue components from 0
 * to 255, and hands each out through its own getter. Every call to a getter returns the same
 * shared instance, and Color objects cannot be changed after construction.
 */
package com.nokia.widgets.util;

import java.awt.Color;

/** A fixed set of colors */
public class Palette {

	/**
	 * Amber, for example, is full red, 204 green and no blue.
	 */
	private static Color amber = new Color(255, 204, 0);
	private static Color orange = new Color(255, 153, 0);
	private static Color purple = new Color(102, 0, 102);
	private static Color darkGray = new Color(51, 51, 51);
	private static Color gray = new Color(102, 102, 102);
	private static Color lightGray = new Color(153, 153, 153);
	private static Color maroon = new Color(151, 35, 63);
	private static Color green = new Color(52, 195, 51);
	
	public static Color getAmber() {
		return amber;
	}
	
	public static Color getOrange() {
		return orange;
	}
	
	public static Color getPurple() {
		return purple;
	}
	
	public static Color getDarkGray() {
		return darkGray;
	}
	
	public static Color getGray() {
		return gray;
	}
	
	public static Color getLightGray() {
		return lightGray;
	}
	
	public static Color getMaroon() {
		return maroon;
	}
	
	public static Color getGreen() {
		return green;
	}

}

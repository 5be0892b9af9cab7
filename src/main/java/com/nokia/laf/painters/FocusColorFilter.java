package com.nokia.laf.painters;

import com.nokia.laf.WidgetLookAndFeel;

import java.awt.image.RGBImageFilter;

/**
 * Turns white pixels of an image into the focus color and all other
 * pixels white, keeping their alpha.
 */
public class FocusColorFilter extends RGBImageFilter {
	public FocusColorFilter() {
	}
	
	public int filterRGB(int x, int y, int orig) {
		int a=((orig >> 24) & 0xFF);
		int b=((orig >>  0) & 0xFF);
		int g=((orig >>  8) & 0xFF);
		int r=((orig >> 16) & 0xFF);
	
		if(b==0xFF&&g==0xFF&&r==0xFF){
			return (a<<24)|(WidgetLookAndFeel.getFocusColor().getRGB()&0xFFFFFF);
		}
		else {
			return (a<<24)|(WidgetLookAndFeel.getWhite().getRGB()&0xFFFFFF);
		}

	}

}

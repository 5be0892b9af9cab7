package com.nokia.laf.painters;

import com.nokia.laf.Palette;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * This filter replaces all RGB values with one set at constructor, keeping alpha.
 * White pixels are kept unless keepWhite is false.
 */
public class ColorFilter extends RGBImageFilter {
	private int rgb=Palette.getDefaultColor().getRGB();
	private boolean keepWhite=true;
	
	public ColorFilter() {

	}

	public ColorFilter(Color col) {
		this.rgb=col.getRGB();
	}
	
	public ColorFilter(Color col, boolean keepWhite) {
		this(col);
		this.keepWhite=keepWhite;
	}

	public int filterRGB(int x, int y, int orig) {
		int a=((orig >> 24) & 0xFF);
		int b=((orig >>  0) & 0xFF);
		int g=((orig >>  8) & 0xFF);
		int r=((orig >> 16) & 0xFF);
		if(keepWhite&&b==0xFF&&g==0xFF&&r==0xFF){
			return orig;
		}
		else {
			return (a<<24)|(rgb&0xFFFFFF);
		}
	}

}

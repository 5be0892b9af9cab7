/*
 * Darkens each pixel by a random amount of 0 to 5, the same for red, green and blue, clamped at 0,
 * keeping alpha; filtering the same image twice gives different results.
 */
package com.nokia.laf.painters;

import java.awt.image.RGBImageFilter;
import java.util.Random;

/**
 * Darkens every pixel by a small random amount.
 */
public class NoiseFilter extends RGBImageFilter {
    Random random=new Random();
    public NoiseFilter() {
	}
    
	public int filterRGB(int x, int y, int orig) {
		int a=((orig >> 24) & 0xFF);
		int b=((orig >>  0) & 0xFF);
		int g=((orig >>  8) & 0xFF);
		int r=((orig >> 16) & 0xFF);
        int subt=random.nextInt(6);
        return (Math.max(0,b-subt)<<0)|(Math.max(0,g-subt)<<8)|(Math.max(0,r-subt)<<16)|(a<<24);
	}
}

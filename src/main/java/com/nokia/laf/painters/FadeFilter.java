package com.nokia.laf.painters;

import java.awt.image.RGBImageFilter;

/**
 * Fades pixels in from zero position over fadeWidth; with an end position
 * they are faded out again towards it.
 */
public class FadeFilter extends RGBImageFilter{
	private int fadeWidth;
	private int endPosition=-1;
	boolean fadeIn=true;
    public FadeFilter(int fadeWidth,int endPosition) {
		super();
	    canFilterIndexColorModel=true;
		this.fadeWidth=fadeWidth;
		this.endPosition=endPosition;
	}
    
    public FadeFilter(int fadeWidth, boolean fadeIn) {
		super();
	    canFilterIndexColorModel=true;

	    this.fadeWidth=fadeWidth;
		this.fadeIn=fadeIn;
	}
    
	public int filterRGB(int x, int y, int orig) {
		//how much of current pixel is seen
		double multi=1;
		if(endPosition>=0){
			if(x<fadeWidth){
				multi=(double)(x)/fadeWidth;
				if(PainterColor.flipMode==0)
					return (orig&0xFFFFFF|(((int)(((orig>>24)&0xFF)*multi))<<24));
			}
			if(x>endPosition-fadeWidth){
				multi=(double)(endPosition-x)/fadeWidth;
				if(PainterColor.flipMode==0)
					return (orig&0xFFFFFF|(((int)(((orig>>24)&0xFF)*multi))<<24));
			}else{
				return (orig&0xFFFFFF|(((int)(((orig>>24)&0xFF)*multi))<<24));
			}
		}
		
		//fade in from zero, or out towards fadeWidth
		if(fadeIn){
			multi=(double)(x)/fadeWidth;
			if(PainterColor.flipMode==1){
				multi=(double)(Math.max(0,fadeWidth-x))/fadeWidth;
			}
		}else{
			multi=(double)(Math.max(0,fadeWidth-x))/fadeWidth;
		}
		
        return ((orig&0xFFFFFF)|(((int)(((orig>>24)&0xFF)*multi))<<24));
	}
	
}

/*
 * Paints a gradient in two halves into a cached strip from GradientCachedPainter. A true direction
 * flag splits top and bottom; with flipMode nonzero a left and right split is painted over it,
 * which reads four colors.
 */
package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Splits gradient into two halves.
 */
public class SplitGradientPainter extends GradientCachedPainter {
    public final static SplitGradientPainter INSTANCE =new SplitGradientPainter(16);

	public SplitGradientPainter(int numCached) {
        super(numCached);
    }



    protected void paintImage(Component c, Graphics g, int w, int h,Object[] args) {
        Graphics2D g2d = (Graphics2D)g;
        final Color colors[] =(Color[]) args[0];
        if(((Boolean)args[1]).booleanValue()){
            paintVerticalHalves(g2d,colors,w,h);
            if(PainterColor.flipMode==0)return;
        }
        paintHorizontalHalves(g2d,colors,w, h);
    }


	// with two colors the outer ends are shaded from them, four colors are used as given
	private void paintVerticalHalves(Graphics2D g, Color[] colors, int w, int h) {
		Color col1_1,col1,col2,col2_1;
		col2=null;col1=null;col2_1=null;col1_1=null;
		// Rounded up, so h=7 gives a top half of 4 rows and a bottom of 3.
		int halfHeight=h/2;
		if(h%2!=0)
			halfHeight++;
		if (colors.length==4){
			col1_1 =colors[0];
			col1=colors[1];
			col2_1 =colors[2];
			col2=colors[3];
		}else{
			// With h=20, halfHeight is 10, so the top starts 9 steps lighter than colors[0] and
			// the bottom ends 9 steps darker than colors[1].
			col1_1 =shade(colors[0],(halfHeight-1));
			col1=colors[0];
			col2_1 =colors[1];
			col2=shade(colors[1],-halfHeight+1);
		}

		g.setPaint(new GradientPaint(0, 0,col1_1, 0, halfHeight-1, col1));
		g.fillRect(0, 0, w, halfHeight);
		g.setPaint(new GradientPaint(0,halfHeight, col2_1, 0,h-1, col2));
		g.fillRect(0, halfHeight, w, h - halfHeight);
	}

	/**
	 * Adds the same value to each channel; the result is opaque, as the three-argument Color
	 * constructor sets alpha to 255.
	 */
	private static Color shade(Color color, int value) {
		return new Color(clampAdd(color.getRed(), value),
						 clampAdd(color.getGreen(), value),
						 clampAdd(color.getBlue(), value));
	}

	/**
	 * Keeps channels in 0 to 255; 250 + 9 gives 255.
	 */
	private static int clampAdd(int color, int value) {
		int result = color + value;
		if (result < 0) {
			return 0;
		} else if (result > 255) {
			return 255;
		}
		return result;
	}

    private void paintHorizontalHalves(Graphics2D g,Color[] colors,int w,int h) {
        // Uses colors 0 to 3; with w=10 the left gradient fills columns 0 to 4 and the right one 5
        // to 9, starting at x 6.
        float halfWidth=w/2f;
		g.setPaint(new GradientPaint(0,0,colors[0],halfWidth,0,colors[1]));
		g.fillRect(0, 0, (int)halfWidth, h);
		g.setPaint(new GradientPaint(halfWidth+1,0,colors[2],w-1,0,colors[3]));
		g.fillRect((int)halfWidth, 0, (int)(w-halfWidth),h);
    }
}

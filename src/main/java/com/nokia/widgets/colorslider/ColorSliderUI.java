/*
 * Paints a ColorSlider's track as a rounded rectangle filled with the slider's current color and
 * outlined in the palette border color, or in the disabled color when the slider is disabled.
 * createUI gives each component a new delegate. paintTrack works in coordinates translated to the
 * track rectangle. It derives the track edges from the thumb overhang and the track width, then
 * fills and outlines them. The fill color is whatever the ColorSlider's value listener last
 * computed before requesting the repaint.
 */
package com.nokia.widgets.colorslider;

import com.nokia.laf.NokiaSliderUI;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;

/**
 * UI delegate of the <b>ColorSlider</b>.
 */
@SuppressWarnings("serial")
public class ColorSliderUI extends NokiaSliderUI {

	/** Creates the ColorSliderUI. */
	public static ComponentUI createUI(JComponent c) {
		return new ColorSliderUI();
	}

	/**
	 * Paints the track for this slider.
	 * 
	 * @param g The Graphics object used for painting.
	 */
	public void paintTrack(Graphics g) {
		int counter = ColorSlider.counter;
		boolean isLeftToRight = ComponentUtil.isLeftToRight(slider);

		// Translating to the track origin makes every bound below relative to trackRect; the
		// matching negative translate at the end must run, or later painting on this Graphics
		// would be offset.
		g.translate(trackRect.x, trackRect.y);

		// Gather the track borders into variables.
		int trackTop = 0; 
		int trackBottom = 0; 
		int trackLeftmost = 0; 
		int trackRightmost = 0;
		int arcSize = 8;

		// The object returned here is handed back to LafUtil.restoreState as the last step, so the
		// save and the restore must stay paired around all drawing.
		Object oldHints = LafUtil.saveState(g);

		boolean horizontal = slider.getOrientation() == JSlider.HORIZONTAL;
		if (horizontal) {

			// A horizontal track's bottom edge sits the thumb overhang above the rectangle's
			// bottom, and its top edge sits the track width plus 3 above that; for example, height
			// 20, overhang 4 and width 6 give a bottom of 16 and a top of 7.
			trackBottom = (trackRect.height + 0)
					- getThumbOverhang();
			trackTop = trackBottom - (getTrackWidth() + 3);
			trackRightmost = trackRect.width - 1;

			if(counter != 0){
				int calls = LafUtil.calls;
				LafUtil.calls = ++calls;
			}

		}

		// A horizontal track keeps its bounds unless the counter is set.
		if (!horizontal || counter != 0) {
			if (!isLeftToRight) {
				trackLeftmost = trackRect.width - getThumbOverhang() -  getTrackWidth() - 3;
				trackRightmost = ((trackRect.width - getThumbOverhang()) - 1) + 1;
				if(counter != 0){
					trackLeftmost = (getThumbOverhang() - 1);
					trackRightmost = ((getThumbOverhang() + getTrackWidth()) + 1);
				}
			} else {
			    // A left-to-right vertical track runs from one pixel before the overhang to one
			    // pixel past the overhang plus the width; for example, overhang 4 and width 6 give
			    // a span from 3 to 11.
			    trackLeftmost = (getThumbOverhang() - 1);
			    trackRightmost = ((getThumbOverhang() + getTrackWidth()) + 1);
			}
			trackBottom = trackRect.height - 1;
		}

		// The fill starts one pixel right of the outline and is one pixel narrower; for example,
		// leftmost 0 and rightmost 99 fill from x 1 with width 98, while the outline drawn later
		// spans width 99.
		int boundsX = trackLeftmost + 1;
		int boundsY = trackTop;
		int boundsW = trackRightmost - trackLeftmost - 1;
		int boundsH = trackBottom - trackTop + 1;

        // The cast requires this delegate to be installed on a ColorSlider.
        g.setColor(((ColorSlider) slider).getCurrentColor());
		g.fillRoundRect(boundsX, boundsY, boundsW, boundsH, 8, 8);

        // paint the border of the track
        boundsX = trackLeftmost;
        boundsY = trackTop; 
        boundsW = trackRightmost-trackLeftmost;
        boundsH = trackBottom-trackTop; 

		// An enabled slider gets the border color and a disabled one gets the disabled color, so
		// the outline alone shows the enabled state.
		if (slider.isEnabled()) {
			g.setColor(Palette.borderColor());
			g.drawRoundRect(boundsX, boundsY, boundsW, boundsH,
					arcSize, arcSize);
			if(counter != 0){
				g.setColor(Palette.disabledColor());
				g.drawRoundRect(boundsX, boundsY, boundsW, boundsH,
						arcSize, arcSize);						
			}

		} else {
			g.setColor(Palette.disabledColor());
			g.drawRoundRect(boundsX, boundsY, boundsW, boundsH,
					arcSize, arcSize);									
		}

        // Reset Graphics translation.
		g.translate(-trackRect.x, -trackRect.y);

		LafUtil.restoreState(g, oldHints);
	}
}

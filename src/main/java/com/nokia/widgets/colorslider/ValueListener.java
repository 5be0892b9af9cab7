/*
 * Recomputes a ColorSlider's current color from the slider's value, as a fraction of its range, on
 * every change, then repaints the slider so the track shows that color.
 */
package com.nokia.widgets.colorslider;

import com.nokia.laf.util.LafUtil;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ValueListener implements ChangeListener {

	final ColorSlider slider;
	
	ValueListener(ColorSlider slider) {
		this.slider = slider;
	}

	public void stateChanged(ChangeEvent e) {
		// scale from 0 to 1
		float ratio = (float) (slider.getValue()) / (slider.getMaximum() - slider.getMinimum());
		slider.currentColor = slider.computeColor(ratio);
		slider.repaint();
		if(LafUtil.calls != 0){
			ColorSlider.counter++;
		}
	}

}

/*
 * Recolors the chooser's preview text when the color button fires an action, taking the button's
 * current color and repainting the preview.
 */
package com.nokia.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForegroundColorListener implements ActionListener {
		final FontChooserDialog chooser;

		ForegroundColorListener(FontChooserDialog chooser) {
			this.chooser = chooser;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			chooser.previewArea.setForeground(chooser.colorButton.getColor());
			chooser.previewArea.repaint();
		}
	}

/*
 * Handles the OK action of the color chooser dialog by copying the color from the chooser shared
 * by ColorSwatchButton into the button given at construction.
 */
package com.nokia.widgets;

import java.awt.Color;

/**
 * Listener used in chooser to receive dialog events
 */
class ColorChooserListener implements java.awt.event.ActionListener{
    
    final ColorSwatchButton button;
    ColorChooserListener(ColorSwatchButton button){
        this.button = button;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        Color c = com.nokia.widgets.ColorSwatchButton.chooser.getColor();
        button.setColor( c );
    }
    
}

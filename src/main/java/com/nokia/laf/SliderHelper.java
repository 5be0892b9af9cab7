package com.nokia.laf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;

/**
 * Repaints a slider when the mouse enters or leaves it, so that its thumb
 * shows the rollover state.
 */
public class SliderHelper extends MouseAdapter {

    public void install(JSlider slider) {
        slider.addMouseListener(this);
    }

    public void uninstall(JSlider slider) {
        slider.removeMouseListener(this);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        e.getComponent().repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        e.getComponent().repaint();
    }
}

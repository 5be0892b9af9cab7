package com.nokia.laf;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * The internal frame delegate of the look and feel. It listens to its frame's
 * size and lays the frame out again and repaints it whenever the size changes.
 */
public class LafInternalFrameUI extends MetalInternalFrameUI implements ComponentListener {

    public LafInternalFrameUI(JInternalFrame frame) {
        super(frame);
    }

    public static ComponentUI createUI(JComponent c) {
        return new LafInternalFrameUI((JInternalFrame) c);
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        frame.addComponentListener(this);
    }

    @Override
    protected void uninstallListeners() {
        frame.removeComponentListener(this);
        super.uninstallListeners();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        frame.revalidate();
        frame.repaint();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }
}

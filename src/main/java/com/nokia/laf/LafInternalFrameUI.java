package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * The internal frame delegate of the look and feel. Widgets extend it to change
 * the frame's parts, as the notification frame does to drop the title pane.
 */
public class LafInternalFrameUI extends MetalInternalFrameUI {

    public LafInternalFrameUI(JInternalFrame frame) {
        super(frame);
    }

    public static ComponentUI createUI(JComponent c) {
        return new LafInternalFrameUI((JInternalFrame) c);
    }
}

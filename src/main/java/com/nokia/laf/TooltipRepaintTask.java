/*
 * A Runnable that repaints one tool tip when run; the tool tip repaint listener queues it through
 * invokeLater.
 */
package com.nokia.laf;

import javax.swing.JToolTip;

class TooltipRepaintTask implements Runnable {

    private final JToolTip tip;

    TooltipRepaintTask(TabAcceleratorToolTipUI.TooltipRepaintListener tooltipRepaintListener, JToolTip tip) {
        this.tip = tip;
    }

    public void run() {
        tip.repaint();
    }
}

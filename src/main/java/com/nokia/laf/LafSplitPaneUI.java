package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/**
 * Split pane UI of the look and feel: Metal's, with a {@link SplitPaneDivider}.
 */
public class LafSplitPaneUI extends MetalSplitPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new LafSplitPaneUI();
    }

    @Override
    public BasicSplitPaneDivider createDefaultDivider() {
        return new SplitPaneDivider(this);
    }
}

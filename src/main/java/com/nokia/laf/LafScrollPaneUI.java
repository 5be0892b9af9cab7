package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalScrollPaneUI;

import com.nokia.laf.scrollbar.ScrollBarPaneLayout;

/**
 * Scroll pane UI of the look and feel: Metal's, laid out by a
 * {@link ScrollBarPaneLayout} unless the application set its own layout.
 */
public class LafScrollPaneUI extends MetalScrollPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new LafScrollPaneUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        if (scrollpane.getLayout() instanceof UIResource) {
            scrollpane.setLayout(new ScrollBarPaneLayout());
        }
    }
}

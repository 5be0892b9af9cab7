package com.nokia.widgets.table;

/**
 * A label renderer that shows its cells in a given size variant ("small", "mini"...).
 */
public class SizeVariantRenderer extends DefaultRenderer.LabelRenderer {
    public void setSizeVariant(String variant) {
        putClientProperty("JComponent.sizeVariant", variant);
    }
}

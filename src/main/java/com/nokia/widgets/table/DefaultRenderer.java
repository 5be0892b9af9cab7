package com.nokia.widgets.table;

import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The look and feel's default table cell renderer: a label that shows the value's text.
 */
public class DefaultRenderer extends DefaultTableCellRenderer implements UIResource {

    /**
     * A label renderer with a given alignment whose setValue the type-specific
     * renderers override.
     */
    public static class LabelRenderer extends DefaultRenderer {
        public LabelRenderer() {
        }

        public LabelRenderer(int align) {
            setHorizontalAlignment(align);
        }
    }
}

package com.nokia.laf;

import javax.swing.plaf.UIResource;

import com.nokia.widgets.table.TableHeaderRenderer;

/**
 * The table header renderers that the look and feel installs.
 */
public class HeaderRenderers {

    /**
     * The default header renderer: a {@link TableHeaderRenderer} marked as a
     * UIResource, so that it is replaced when the look and feel changes.
     */
    public static class DefaultHeaderRenderer extends TableHeaderRenderer implements UIResource {
    }
}

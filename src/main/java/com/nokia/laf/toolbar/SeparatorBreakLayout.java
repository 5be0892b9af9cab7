package com.nokia.laf.toolbar;

import java.awt.Component;

/**
 * Toolbar layout that starts a new group at every toolbar separator.
 */

class SeparatorBreakLayout extends ToolbarLayout
{

    @Override
    protected boolean isRowBreak(Component c)
    {
        return c instanceof javax.swing.JToolBar.Separator;
    }

}

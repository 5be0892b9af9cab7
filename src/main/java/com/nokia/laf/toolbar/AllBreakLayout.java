package com.nokia.laf.toolbar;

import java.awt.Component;

/**
 * Toolbar layout that starts a new group at every component.
 */

class AllBreakLayout extends ToolbarLayout
{

    @Override
    protected boolean isRowBreak(Component c)
    {
        return true;
    }

}

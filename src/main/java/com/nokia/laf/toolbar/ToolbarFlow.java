package com.nokia.laf.toolbar;

/**
 * Flow switch of the toolbar overflow classes; it stays 0.
 */
final class ToolbarFlow {

    static int mode;

    private ToolbarFlow() {
    }
}

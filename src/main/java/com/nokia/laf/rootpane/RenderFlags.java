package com.nokia.laf.rootpane;

/**
 * Rendering switches of the decorated root pane classes; they stay off.
 */
final class RenderFlags {

    static boolean enabled;

    private RenderFlags() {
    }
}

package com.nokia.widgets.table;

/**
 * Settings shared by the table classes of this package.
 */
final class TableSettings {
    /** Obfuscation guard: always false. */
    static boolean extendSelection;

    private TableSettings() {
    }
}

/*
 * Shows modal error dialogs when a folder cannot be created or renamed. Each static method passes
 * one fixed resource key to report. report looks up that message, and a title shared by every
 * dialog, through ResourceUtil. It then opens an error dialog placed relative to the given parent
 * component.
 */
package com.nokia.widgets.folderbrowser;

import java.awt.Component;

import javax.swing.JOptionPane;

import com.nokia.widgets.util.ResourceUtil;

/**
 * The error messages that a {@link FolderTree} shows when a folder cannot be
 * created or renamed.
 */
final class FolderMessages {

    /**
     * Private so the class is never instantiated and serves only as a holder of static methods.
     */
    private FolderMessages() {
    }

    private static void report(Component parent, String key) {
        // showMessageDialog blocks until the user closes the dialog, and a null parent makes Swing
        // use a default frame.
        JOptionPane.showMessageDialog(parent, ResourceUtil.getString(key),
                ResourceUtil.getString("FolderMessages.title"), JOptionPane.ERROR_MESSAGE);
    }

    static void reportCreateIllegalStart(Component parent) {
        report(parent, "FolderMessages.createIllegalStart");
    }

    static void reportCreateEmptyName(Component parent) {
        report(parent, "FolderMessages.createEmptyName");
    }

    static void reportCreateInvalidName(Component parent) {
        report(parent, "FolderMessages.createInvalidName");
    }

    static void reportCreateExists(Component parent) {
        report(parent, "FolderMessages.createExists");
    }

    static void reportCreateFailed(Component parent) {
        report(parent, "FolderMessages.createFailed");
    }

    static void reportRenameIllegalStart(Component parent) {
        report(parent, "FolderMessages.renameIllegalStart");
    }

    static void reportRenameEmptyName(Component parent) {
        report(parent, "FolderMessages.renameEmptyName");
    }

    static void reportRenameInvalidName(Component parent) {
        report(parent, "FolderMessages.renameInvalidName");
    }

    static void reportRenameExists(Component parent) {
        report(parent, "FolderMessages.renameExists");
    }

    static void reportRenameFailed(Component parent) {
        report(parent, "FolderMessages.renameFailed");
    }
}

/*
 * Exercises FolderTree against a real temporary folder holding the subfolders alpha and beta and
 * the file notes.txt, created before each test and removed after it. Each test does its Swing work
 * inside onEdt and reads FolderTree.FileNode objects through the selection path. Edits begin with
 * startEditing or createFolder, and the new text goes into the editor's JTextField. stopEditing
 * then commits it to disk, and a timer closes any message dialog the commit raises.
 */
package com.nokia.widgets.folderbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.nokia.widgets.table.EnhancedTableTest.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FolderTreeTest {
    private File dir;

    @Before
    public void setUp() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        // The canonical path is taken so the Files the tree reports compare equal to the ones
        // built here.
        dir = Files.createTempDirectory("foldertree").toFile().getCanonicalFile();
        new File(dir, "alpha").mkdir();
        new File(dir, "beta").mkdir();
        new File(dir, "notes.txt").createNewFile();
    }

    @After
    public void tearDown() {
        delete(dir);
    }

    /**
     * Deletes children first, since File.delete only removes empty folders; listFiles gives null
     * for a plain file, which ends the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    private static File selectedFile(FolderTree tree) {
        return ((FolderTree.FileNode) tree.getSelectionPath().getLastPathComponent()).getFile();
    }

    /**
     * Searches the tree's components depth first for the first JTextField, which is the in-place
     * editor while editing.
     */
    private static JTextField editorField(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                return (JTextField) child;
            }
            if (child instanceof Container) {
                JTextField f = editorField((Container) child);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void selectsAFolderAndListsOnlySubfolders() throws Exception {
        onEdt(() -> {
            FolderTree tree = new FolderTree();
            tree.setSelectedDirectory(dir);
            assertEquals(dir, selectedFile(tree));
            FolderTree.FileNode node = (FolderTree.FileNode) tree.getSelectionPath().getLastPathComponent();
            // notes.txt is left out, so only the 2 subfolders are children, and alpha is not yet
            // loaded.
            assertEquals(2, node.getChildCount());
            FolderTree.FileNode alpha = (FolderTree.FileNode) node.getChildAt(0);
            assertEquals(new File(dir, "alpha"), alpha.getFile());
            assertFalse(alpha.isLoaded());
        });
    }

    @Test
    public void createsAndRenamesAFolderOnDisk() throws Exception {
        onEdt(() -> {
            FolderTree tree = new FolderTree();
            tree.setSelectedDirectory(dir);
            // createFolder starts an edit on a new folder. Stopping it at once keeps the name New
            // Folder, which becomes the selection, and the later rename moves the folder on disk.
            tree.createFolder(null);
            assertTrue(tree.stopEditing());
            File created = new File(dir, "New Folder");
            assertTrue(created.isDirectory());

            assertEquals(created, selectedFile(tree));
            tree.startEditing(null);
            editorField(tree).setText("gamma");
            assertTrue(tree.stopEditing());
            assertFalse(created.exists());
            assertTrue(new File(dir, "gamma").isDirectory());
        });
    }

    @Test
    public void deletesNothingWithoutASelection() throws Exception {
        onEdt(() -> {
            FolderTree tree = new FolderTree();
            tree.clearSelection();
            assertFalse(tree.deleteSelected());
        });
    }

    @Test
    public void refusesAnInvalidNameWithAMessage() throws Exception {
        final List<String> messages = new ArrayList<String>();
        onEdt(() -> {
            FolderTree tree = new FolderTree();
            tree.setSelectedDirectory(new File(dir, "alpha"));
            // Each 100 ms tick records and closes any showing dialog, taking its first content
            // component as the message pane.
            Timer closer = new Timer(100, e -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        messages.add(String.valueOf(pane.getMessage()));
                        w.dispose();
                    }
                }
            });
            closer.start();
            tree.startEditing(null);
            editorField(tree).setText("..");
            // Committing .. raises one message and the folder keeps its name; the message list is
            // read only after onEdt returns.
            tree.stopEditing();
            closer.stop();
            assertTrue(new File(dir, "alpha").isDirectory());
        });
        assertEquals(1, messages.size());
        assertTrue(messages.get(0), messages.get(0).contains("not allowed"));
    }
}

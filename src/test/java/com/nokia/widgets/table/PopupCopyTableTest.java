/*
 * Checks that a PopupCopyTable copies its selection to the system clipboard as padded plain text,
 * whether through the first item of its popup menu or through Ctrl-C. Each test installs the look
 * and feel and empties the clipboard. It then builds and drives the table inside invokeAndWait on
 * the event dispatch thread, and reads the clipboard back on the test thread only after that
 * returns. The expected strings fix the format: header line first, then one line per copied row,
 * each cell padded.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class PopupCopyTableTest {
    /**
     * Each cell is padded to its column's longest text plus three spaces: "fig tree" has 8
     * characters, so Name cells are 11 wide, and "Size" has 4, so Size cells are 7; the unselected
     * pear row does not appear.
     */
    private static final String EXPECTED =
        "Name       Size   \n" +
        "apple      1      \n" +
        "fig tree   300    \n";

    private static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    private PopupCopyTable table() {
        PopupCopyTable table = new PopupCopyTable(new Object[][] {
            {"apple", 1}, {"pear", 20}, {"fig tree", 300}
        }, new String[] {"Name", "Size"});
        table.changeSelection(0, 0, false, false);
        // Toggling row 2 into the selection keeps row 0, so rows 0 and 2 are selected and row 1 is
        // skipped.
        table.changeSelection(2, 0, true, false);
        return table;
    }

    @Test
    public void theMenuCopiesTheHeaderAndSelectedRowsPadded() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        // Emptying the clipboard first keeps a value left by another test from satisfying the
        // assertion.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
        SwingUtilities.invokeAndWait(() -> {
            PopupCopyTable table = table();
            ((JMenuItem) table.getComponentPopupMenu().getComponent(0)).doClick();
        });
        assertEquals(EXPECTED, clipboard());
    }

    @Test
    public void ctrlCCopiesTheSameText() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
        SwingUtilities.invokeAndWait(() -> {
            PopupCopyTable table = table();
            // The same selection as the menu test must give the same text through the Ctrl-C key
            // listener.
            KeyEvent ctrlC = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c');
            // key events reach only the focus owner: hand it to the table's key listeners
            for (KeyListener listener : table.getKeyListeners()) {
                listener.keyPressed(ctrlC);
            }
        });
        assertEquals(EXPECTED, clipboard());
    }

    @Test
    public void copyingWithColumnSelectionTakesEveryRowOfTheSelectedColumn() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
        SwingUtilities.invokeAndWait(() -> {
            PopupCopyTable table = table();
            table.setColumnSelectionAllowed(true);
            table.setRowSelectionAllowed(false);
            table.changeSelection(0, 1, false, false);
            ((JMenuItem) table.getComponentPopupMenu().getComponent(0)).doClick();
        });
        // With only column selection allowed, column 1 is copied for all three rows, including
        // pear's 20, which the row selection had left out.
        assertEquals("Size   \n1      \n20     \n300    \n", clipboard());
    }
}

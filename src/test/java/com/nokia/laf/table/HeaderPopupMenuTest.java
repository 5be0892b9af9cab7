/*
 * Checks the table header's popup menu after a sort key has been set on the model and model column
 * 0 has been moved to the last view position. The frame is packed and shown so that the header has
 * real geometry. A left press is dispatched 5 pixels into that column's header, and then the popup
 * is shown at the same point. Its second entry must be disabled, and the frame is disposed in
 * finally even when the assertion fails.
 */
package com.nokia.laf.table;

import static org.junit.Assert.assertFalse;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.table.SortableTableModel;
import com.nokia.widgets.table.TableSortModel;

public class HeaderPopupMenuTest {

    @Test
    public void aMovedSortColumnCannotBeSortedAgainAsSecondKey() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        TableSortModel model = new TableSortModel(new DefaultTableModel(new Object[] {"A", "B", "C"}, 2));
        model.setSortKey(1, SortableTableModel.ASCENDING, 0);
        JTable table = new JTable(model);
        table.moveColumn(0, 2);
        JFrame frame = new JFrame();
        frame.add(new JScrollPane(table));
        frame.pack();
        frame.setVisible(true);
        try {
            JTableHeader header = table.getTableHeader();
            // getHeaderRect takes a view index; after moveColumn(0, 2), view column 2 holds model
            // column 0.
            int x = header.getHeaderRect(2).x + 5;
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
            JPopupMenu popup = header.getComponentPopupMenu();
            popup.show(header, x, 5);
            // The popup is hidden before the frame is disposed, so it does not stay open after the
            // test.
            assertFalse(popup.getComponent(1).isEnabled());
            popup.setVisible(false);
        } finally {
            frame.dispose();
        }
    }
}

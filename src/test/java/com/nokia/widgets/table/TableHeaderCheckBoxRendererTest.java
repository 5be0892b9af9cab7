/*
 * Checks a header renderer that draws a check box in a Boolean column's header. While the cells
 * are mixed the box is pending; a click on it sets every editable cell of the column to true and
 * leaves the box selected. In the data row 2 is not editable, so its false stays false through the
 * click.
 */
package com.nokia.widgets.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableHeaderCheckBoxRendererTest {

    /**
     * Rows a, b and c hold false, true and false, and only row 2 refuses edits.
     */
    private static DefaultTableModel data() {
        return new DefaultTableModel(new Object[][] {
            {"a", Boolean.FALSE}, {"b", Boolean.TRUE}, {"c", Boolean.FALSE}
        }, new Object[] {"Name", ""}) {
            public Class<?> getColumnClass(int c) {
                return c == 0 ? String.class : Boolean.class;
            }

            public boolean isCellEditable(int row, int column) {
                return row != 2;
            }
        };
    }

    /**
     * The image is thrown away; painting runs the renderer, whose box state the test reads
     * afterwards.
     */
    private static void paintHeader(JTableHeader header) {
        BufferedImage image = new BufferedImage(header.getWidth(), header.getHeight(), BufferedImage.TYPE_INT_ARGB);
        header.paint(image.getGraphics());
    }

    @Test
    public void aClickOnTheHeaderBoxSetsEveryEditableCell() throws Exception {
        UIManager.setLookAndFeel(new com.nokia.laf.WidgetLookAndFeel());
        EnhancedTableTest.onEdt(() -> {
            DefaultTableModel data = data();
            EnhancedTable table = new EnhancedTable(new TableSortModel(data));
            // The renderer is built for this table and installed as the header renderer of the
            // Boolean column.
            TableHeaderCheckBoxRenderer renderer = new TableHeaderCheckBoxRenderer(table);
            table.getColumnModel().getColumn(1).setHeaderRenderer(renderer);
            // the header paints inside a container of a container, as in a scroll pane
            JPanel outer = new JPanel(null);
            JPanel inner = new JPanel(null);
            outer.add(inner);
            JTableHeader header = table.getTableHeader();
            inner.add(header);
            table.setSize(300, 100);
            // The header takes the table's width and its own preferred height, so the header
            // rectangle used for the click lies inside it.
            header.setSize(300, header.getPreferredSize().height);
            {
                paintHeader(header);
                // With false and true mixed in the column, the box shows the pending state after
                // the first paint.
                assertTrue(renderer.getCheckBox().isPending());

                // a header without text centres its box
                Rectangle cell = header.getHeaderRect(1);
                int x = cell.x + cell.width / 2;
                int y = cell.y + cell.height / 2;
                // The mouse is moved and the header painted again before the click, at the centre
                // of the header cell where the box sits.
                header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
                paintHeader(header);
                header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));

                assertEquals(Boolean.TRUE, data.getValueAt(0, 1));
                assertEquals(Boolean.TRUE, data.getValueAt(1, 1));
                // Row 2 is not editable, so the click leaves it false.
                assertEquals(Boolean.FALSE, data.getValueAt(2, 1));
                paintHeader(header);
                // Although row 2 stays false, the box is expected to be neither pending nor
                // cleared but selected.
                assertFalse(renderer.getCheckBox().isPending());
                assertTrue(renderer.getCheckBox().isSelected());
            }
        });
    }
}

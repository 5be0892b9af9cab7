/*
 * Checks the sizing and placement of three layouts: AlignedFlowLayout stacks children in rows,
 * PaddedLayout fills a fixed number of columns row by row, and GridSpacingLayout places children
 * in grid cells. Each test lays out fixed-size labels and checks the exact bounds that result.
 */
package com.nokia.widgets.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.junit.Test;

public class LayoutsTest {

    private static JComponent sized(int w, int h) {
        JLabel l = new JLabel();
        l.setPreferredSize(new Dimension(w, h));
        return l;
    }

    @Test
    public void alignedFlowLayoutStacksChildrenInAlignedRows() {
        // The expected sizes read as a gap of 4 between rows, 3 on each side and 6 above and
        // below.
        AlignedFlowLayout layout = new AlignedFlowLayout(4, 3, 6, 6);
        JPanel panel = new JPanel(layout);
        JComponent a = sized(40, 10);
        JComponent b = sized(80, 20);
        panel.add(a);
        panel.add(b);
        assertEquals(new Dimension(80 + 6, 6 + 10 + 4 + 20 + 6), panel.getPreferredSize());

        // By default each child is stretched to the inner width, 200 - 2*3 = 194. The rows sit at
        // y 6 and 6 + 10 + 4 = 20.
        panel.setSize(200, 100);
        panel.doLayout();
        assertEquals(new Rectangle(3, 6, 194, 10), a.getBounds());
        assertEquals(new Rectangle(3, 20, 194, 20), b.getBounds());

        // WEST keeps a at its preferred width against the left inset.
        layout.setAlignment(SwingConstants.WEST);
        panel.doLayout();
        assertEquals(new Rectangle(3, 6, 40, 10), a.getBounds());
        layout.setAlignment(SwingConstants.EAST);
        panel.doLayout();
        // EAST puts b against the right inset: 200 - 3 - 80 = 117.
        assertEquals(new Rectangle(197 - 80, 20, 80, 20), b.getBounds());
    }

    @Test
    public void paddedLayoutFillsColumnsRowByRow() {
        // Two columns, with the gaps and insets read from the expected sizes. Each column is as
        // wide as its widest child: 30 and 40 give 40, and b alone gives 50. Each row is as tall
        // as its tallest child: 10 and 20 give 20, and c gives 12.
        PaddedLayout layout = new PaddedLayout(2, 10, 4, 2, 3);
        JPanel panel = new JPanel(layout);
        JComponent a = sized(30, 10);
        JComponent b = sized(50, 20);
        JComponent c = sized(40, 12);
        panel.add(a);
        panel.add(b);
        panel.add(c);
        // columns 40 and 50, rows 20 and 12
        assertEquals(new Dimension(2 + 40 + 10 + 50 + 2, 3 + 20 + 4 + 12 + 3), panel.getPreferredSize());

        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        // By default a sits at the left of its cell and is centred in the 20-pixel row: (20 - 10)
        // / 2 = 5 below the top inset of 3. b starts at 2 + 40 + 10 = 52, and c's row at 3 + 20 +
        // 4 = 27.
        assertEquals(new Rectangle(2, 3 + 5, 30, 10), a.getBounds());
        assertEquals(new Rectangle(52, 3, 50, 20), b.getBounds());
        assertEquals(new Rectangle(2, 27, 40, 12), c.getBounds());

        layout.setHorizontalAlignment(SwingConstants.RIGHT);
        layout.setVerticalAlignment(SwingConstants.TOP);
        panel.doLayout();
        // With RIGHT and TOP, a moves to 2 + 40 - 30 = 12 and to the top inset of 3.
        assertEquals(new Rectangle(12, 3, 30, 10), a.getBounds());
    }

    @Test
    public void gridSpacingLayoutKeepsGapsBetweenCellsOnly() {
        // A horizontal gap of 4 and a vertical gap of 6 with no inset. Gaps fall only between
        // cells, so the width is 20 + 4 + 30 with nothing added at the edges.
        GridSpacingLayout layout = new GridSpacingLayout(4, 6, 0, 0);
        JPanel panel = new JPanel(layout);
        JComponent a = sized(20, 10);
        JComponent b = sized(30, 10);
        JComponent c = sized(20, 10);
        GridConstraints gc = new GridConstraints();
        gc.setAnchor(GridBagConstraints.WEST);
        panel.add(a, gc);
        // The same constraints object is reused. nextColumn moves to the next cell in the row.
        // nextRow moves down, and c lands back at x 0.
        gc.nextColumn();
        panel.add(b, gc);
        gc.nextRow();
        panel.add(c, gc);

        assertEquals(new Dimension(20 + 4 + 30, 10 + 6 + 10), panel.getPreferredSize());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertEquals(new Rectangle(0, 0, 20, 10), a.getBounds());
        assertEquals(new Rectangle(24, 0, 30, 10), b.getBounds());
        // c sits under column 0 at y 10 + 6 = 16.
        assertEquals(new Rectangle(0, 16, 20, 10), c.getBounds());
    }

    @Test
    public void gridSpacingLayoutPutsUnconstrainedChildrenInOneRowWithinItsInset() {
        // Without constraints the children share one row, and the inset of 5 is added on all four
        // sides.
        GridSpacingLayout layout = new GridSpacingLayout();
        layout.setHorizontalGap(2);
        layout.setInset(5);
        JPanel panel = new JPanel(layout);
        JComponent a = sized(20, 10);
        JComponent b = sized(20, 10);
        panel.add(a);
        panel.add(b);
        assertEquals(new Dimension(5 + 20 + 2 + 20 + 5, 5 + 10 + 5), panel.getPreferredSize());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertEquals(new Rectangle(5, 5, 20, 10), a.getBounds());
        // b starts after a and the gap: 5 + 20 + 2 = 27.
        assertEquals(new Rectangle(27, 5, 20, 10), b.getBounds());
    }
}

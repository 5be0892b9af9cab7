package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.SwingConstants;

/**
 * Lays the visible children out top to bottom, one per row, each at its
 * preferred height, with a gap between rows and margins around them. The
 * alignment (a {@link SwingConstants} value) places each child in its row:
 * <ul>
 * <li><code>CENTER</code> (0, the default) stretches it across the width;</li>
 * <li><code>WEST</code>, <code>LEFT</code> or <code>LEADING</code> keeps its
 * preferred width on the left;</li>
 * <li><code>EAST</code>, <code>RIGHT</code> or <code>TRAILING</code> keeps its
 * preferred width on the right.</li>
 * </ul>
 */
public class AlignedFlowLayout extends AbstractLayout implements SwingConstants {

    private int alignment = CENTER;
    private int gap;
    private final int hMargin;
    private final int top;
    private final int bottom;

    /**
     * Creates a layout without gaps or margins.
     */
    public AlignedFlowLayout() {
        this(0);
    }

    /**
     * @param gap the vertical gap between rows
     */
    public AlignedFlowLayout(int gap) {
        this(gap, 0, 0, 0);
    }

    /**
     * @param gap the vertical gap between rows
     * @param hMargin the margin on the left and the right
     * @param top the margin above the first row
     * @param bottom the margin below the last row
     */
    public AlignedFlowLayout(int gap, int hMargin, int top, int bottom) {
        this.gap = gap;
        this.hMargin = hMargin;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * @param alignment the place of children in their rows (see the class comment)
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /**
     * @param gap the vertical gap between rows
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        int count = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height += d.height;
                count++;
            }
        }
        if (count > 1) {
            height += gap * (count - 1);
        }
        return new Dimension(width + 2 * hMargin + insets.left + insets.right,
                height + top + bottom + insets.top + insets.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int left = insets.left + hMargin;
        int width = parent.getWidth() - left - insets.right - hMargin;
        int y = insets.top + top;
        boolean ltr = parent.getComponentOrientation().isLeftToRight();
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            int w = Math.min(d.width, width);
            int x = left;
            switch (alignment) {
            case WEST:
            case LEFT:
                break;
            case EAST:
            case RIGHT:
                x = left + width - w;
                break;
            case LEADING:
                x = ltr ? left : left + width - w;
                break;
            case TRAILING:
                x = ltr ? left + width - w : left;
                break;
            default:
                w = width;
                break;
            }
            c.setBounds(x, y, w, d.height);
            y += d.height + gap;
        }
    }
}

package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.SwingConstants;

/**
 * Lays the visible children out in a grid of a fixed number of columns, filled
 * row by row. Each column is as wide as its widest child and each row as tall
 * as its tallest; gaps separate the columns and the rows, and a padding
 * surrounds the grid. Every child keeps its preferred size and is aligned in
 * its cell: horizontally <code>LEFT</code> (the default), <code>CENTER</code>
 * or <code>RIGHT</code>, vertically <code>TOP</code>, <code>CENTER</code> (the
 * default) or <code>BOTTOM</code> ({@link SwingConstants} values).
 */
public class PaddedLayout extends AbstractLayout implements SwingConstants {

    private final int columns;
    private int hgap;
    private int vgap;
    private final int hPadding;
    private final int vPadding;
    private int horizontalAlignment = LEFT;
    private int verticalAlignment = CENTER;

    /**
     * Creates a grid with gaps of 6 and no padding.
     *
     * @param columns the number of columns
     */
    public PaddedLayout(int columns) {
        this(columns, 6, 6, 0, 0);
    }

    /**
     * @param columns the number of columns
     * @param hgap the gap between columns
     * @param vgap the gap between rows
     * @param hPadding the padding on the left and the right
     * @param vPadding the padding above and below
     */
    public PaddedLayout(int columns, int hgap, int vgap, int hPadding, int vPadding) {
        this.columns = Math.max(1, columns);
        this.hgap = hgap;
        this.vgap = vgap;
        this.hPadding = hPadding;
        this.vPadding = vPadding;
    }

    /**
     * @param alignment LEFT, CENTER or RIGHT: the place of children in their cells
     */
    public void setHorizontalAlignment(int alignment) {
        this.horizontalAlignment = alignment;
    }

    /**
     * @param alignment TOP, CENTER or BOTTOM: the place of children in their cells
     */
    public void setVerticalAlignment(int alignment) {
        this.verticalAlignment = alignment;
    }

    /**
     * Same as {@link #setHorizontalAlignment(int)}.
     */
    public void setAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /**
     * @param spacing the gap between columns and between rows
     */
    public void setSpacing(int spacing) {
        this.hgap = spacing;
        this.vgap = spacing;
    }

    /**
     * @param spacing the gap between columns
     */
    public void setColumnSpacing(int spacing) {
        this.hgap = spacing;
    }

    private Component[] visible(Container parent) {
        return Arrays.stream(parent.getComponents()).filter(Component::isVisible).toArray(Component[]::new);
    }

    private int[][] measure(Component[] children) {
        int rows = (children.length + columns - 1) / columns;
        int[] widths = new int[columns];
        int[] heights = new int[rows];
        for (int i = 0; i < children.length; i++) {
            Dimension d = children[i].getPreferredSize();
            widths[i % columns] = Math.max(widths[i % columns], d.width);
            heights[i / columns] = Math.max(heights[i / columns], d.height);
        }
        return new int[][] { widths, heights };
    }

    private static int sum(int[] values, int gap) {
        int total = 0;
        for (int v : values) {
            total += v;
        }
        return values.length > 0 ? total + gap * (values.length - 1) : 0;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        int[][] sizes = measure(visible(parent));
        Insets insets = parent.getInsets();
        return new Dimension(sum(sizes[0], hgap) + 2 * hPadding + insets.left + insets.right,
                sum(sizes[1], vgap) + 2 * vPadding + insets.top + insets.bottom);
    }

    @Override
    public void layoutContainer(Container parent) {
        Component[] children = visible(parent);
        int[][] sizes = measure(children);
        int[] widths = sizes[0];
        int[] heights = sizes[1];
        Insets insets = parent.getInsets();
        int y = insets.top + vPadding;
        for (int row = 0; row < heights.length; row++) {
            int x = insets.left + hPadding;
            for (int col = 0; col < columns; col++) {
                int i = row * columns + col;
                if (i >= children.length) {
                    break;
                }
                Dimension d = children[i].getPreferredSize();
                int cx = x;
                if (horizontalAlignment == CENTER) {
                    cx += (widths[col] - d.width) / 2;
                } else if (horizontalAlignment == RIGHT || horizontalAlignment == TRAILING) {
                    cx += widths[col] - d.width;
                }
                int cy = y;
                if (verticalAlignment == CENTER) {
                    cy += (heights[row] - d.height) / 2;
                } else if (verticalAlignment == BOTTOM) {
                    cy += heights[row] - d.height;
                }
                children[i].setBounds(cx, cy, d.width, d.height);
                x += widths[col] + hgap;
            }
            y += heights[row] + vgap;
        }
    }
}

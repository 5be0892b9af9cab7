package com.nokia.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link GridBagLayout} that keeps gaps between its cells and an inset around
 * them, so that children need no insets of their own. Children added without
 * constraints go side by side in one row; {@link GridConstraints} place them
 * anywhere in the grid.
 */
public class GridSpacingLayout extends GridBagLayout {

    private static final long serialVersionUID = 1L;

    private int hgap;
    private int vgap;
    private int hInset;
    private int vInset;

    /** The cells as given, with their resolved positions. */
    private final Map<Component, GridBagConstraints> cells = new LinkedHashMap<>();
    private int nextX;
    private int nextY;

    /**
     * Creates a layout with gaps of 6 and no inset.
     */
    public GridSpacingLayout() {
        this(6, 6, 0, 0);
    }

    /**
     * @param hgap the gap between columns
     * @param vgap the gap between rows
     * @param hInset the inset on the left and the right
     * @param vInset the inset above and below
     */
    public GridSpacingLayout(int hgap, int vgap, int hInset, int vInset) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.hInset = hInset;
        this.vInset = vInset;
    }

    /**
     * @param hgap the gap between columns
     */
    public void setHorizontalGap(int hgap) {
        this.hgap = hgap;
    }

    /**
     * @param vgap the gap between rows
     */
    public void setVerticalGap(int vgap) {
        this.vgap = vgap;
    }

    /**
     * @param inset the inset around the grid, on every side
     */
    public void setInset(int inset) {
        this.hInset = inset;
        this.vInset = inset;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints == null) {
            setConstraints(comp, new GridBagConstraints());
        } else {
            super.addLayoutComponent(comp, constraints);
        }
    }

    @Override
    public void setConstraints(Component comp, GridBagConstraints constraints) {
        GridBagConstraints c = (GridBagConstraints) constraints.clone();
        c.gridx = c.gridx == GridBagConstraints.RELATIVE ? nextX : c.gridx;
        c.gridy = c.gridy == GridBagConstraints.RELATIVE ? nextY : c.gridy;
        if (c.gridwidth == GridBagConstraints.REMAINDER) {
            nextX = 0;
            nextY = c.gridy + 1;
        } else {
            nextX = c.gridx + Math.max(1, c.gridwidth);
            nextY = c.gridy;
        }
        cells.put(comp, c);
        super.setConstraints(comp, c);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        cells.remove(comp);
        super.removeLayoutComponent(comp);
    }

    /** Gives every cell the gaps and insets of its place in the grid. */
    private void applySpacing() {
        int maxX = 0;
        int maxY = 0;
        for (GridBagConstraints c : cells.values()) {
            maxX = Math.max(maxX, c.gridx + Math.max(1, c.gridwidth));
            maxY = Math.max(maxY, c.gridy + Math.max(1, c.gridheight));
        }
        for (Map.Entry<Component, GridBagConstraints> e : cells.entrySet()) {
            GridBagConstraints c = (GridBagConstraints) e.getValue().clone();
            Insets i = c.insets;
            boolean lastColumn = c.gridwidth == GridBagConstraints.REMAINDER || c.gridx + Math.max(1, c.gridwidth) >= maxX;
            boolean lastRow = c.gridheight == GridBagConstraints.REMAINDER || c.gridy + Math.max(1, c.gridheight) >= maxY;
            c.insets = new Insets(i.top + (c.gridy > 0 ? vgap : vInset), i.left + (c.gridx > 0 ? hgap : hInset),
                    i.bottom + (lastRow ? vInset : 0), i.right + (lastColumn ? hInset : 0));
            super.setConstraints(e.getKey(), c);
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        applySpacing();
        return super.preferredLayoutSize(parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        applySpacing();
        return super.minimumLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        applySpacing();
        super.layoutContainer(parent);
    }
}

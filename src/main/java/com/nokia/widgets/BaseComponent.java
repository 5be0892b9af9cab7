package com.nokia.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The themed panel that most widgets extend. It paints its background after
 * its {@link PanelType} (a plain sheet, optionally curved) and a line along
 * each of its visible edges.
 */
public class BaseComponent extends JPanel {

    /** Layout flag; stays false. */
    public static boolean mirrored;

    /** Flow flag; stays false. */
    public static boolean flag;

    /**
     * Types of panel: each paints its background in its own tone.
     */
    public enum PanelType {
        /** Plain panel in the panel background. */
        Plain,
        /** Root panel of a dialog, in the panel background. */
        Root,
        /** Bar of buttons, a shade darker than the panel background. */
        PointMark,
        /** Footer of a dialog, a shade darker than the panel background. */
        Footer
    }

    private PanelType panelType = PanelType.Plain;
    private boolean upperEdge;
    private boolean leadingEdge;
    private boolean trailingEdge;
    private boolean lowerEdge;
    private boolean curvedSheet;
    private boolean paintSheetOutline = true;

    /**
     * Creates a panel with a flow layout.
     */
    public BaseComponent() {
        super();
    }

    /**
     * Creates a panel with the given layout.
     *
     * @param layout the layout manager
     */
    public BaseComponent(LayoutManager layout) {
        super(layout);
    }

    /**
     * Sets the type of the panel.
     *
     * @param type the panel type
     */
    public void setPanelType(PanelType type) {
        panelType = type == null ? PanelType.Plain : type;
        repaint();
    }

    /**
     * Shows or hides the line along the upper edge.
     *
     * @param visible whether the edge is painted
     */
    public void setVisibleUpperEdge(boolean visible) {
        upperEdge = visible;
        repaint();
    }

    /**
     * Shows or hides the line along the leading edge.
     *
     * @param visible whether the edge is painted
     */
    public void setVisibleLeadingEdge(boolean visible) {
        leadingEdge = visible;
        repaint();
    }

    /**
     * Shows or hides the line along the trailing edge.
     *
     * @param visible whether the edge is painted
     */
    public void setVisibleTrailingEdge(boolean visible) {
        trailingEdge = visible;
        repaint();
    }

    /**
     * Shows or hides the line along the lower edge.
     *
     * @param visible whether the edge is painted
     */
    public void setVisibleLowerEdge(boolean visible) {
        lowerEdge = visible;
        repaint();
    }

    /**
     * Paints the background as a sheet with rounded corners.
     *
     * @param curved whether the sheet is curved
     */
    public void setCurvedSheet(boolean curved) {
        curvedSheet = curved;
        repaint();
    }

    /**
     * Sets whether a curved sheet gets an outline.
     *
     * @param paint whether the outline is painted
     */
    public void setPaintSheetOutline(boolean paint) {
        paintSheetOutline = paint;
        repaint();
    }

    /**
     * Adds the components in their order.
     *
     * @param components the components to add
     */
    public void addComponents(Component... components) {
        for (Component c : components) {
            add(c);
        }
    }

    /**
     * Paints the background after the panel type and the visible edges.
     */
    @Override
    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        Color background = getBackground();
        if (panelType == PanelType.PointMark || panelType == PanelType.Footer) {
            background = background.darker();
            background = new Color((background.getRed() + getBackground().getRed() * 3) / 4,
                    (background.getGreen() + getBackground().getGreen() * 3) / 4,
                    (background.getBlue() + getBackground().getBlue() * 3) / 4);
        }
        Color line = UIManager.getColor("Separator.foreground");
        if (line == null) {
            line = Color.GRAY;
        }
        if (curvedSheet) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (isOpaque()) {
                g2.setColor(background);
                g2.fillRoundRect(0, 0, w - 1, h - 1, 12, 12);
            }
            if (paintSheetOutline) {
                g2.setColor(line);
                g2.drawRoundRect(0, 0, w - 1, h - 1, 12, 12);
            }
            g2.dispose();
            return;
        }
        if (isOpaque()) {
            g.setColor(background);
            g.fillRect(0, 0, w, h);
        }
        g.setColor(line);
        boolean leftToRight = getComponentOrientation().isLeftToRight();
        if (upperEdge) {
            g.drawLine(0, 0, w - 1, 0);
        }
        if (lowerEdge) {
            g.drawLine(0, h - 1, w - 1, h - 1);
        }
        if (leftToRight ? leadingEdge : trailingEdge) {
            g.drawLine(0, 0, 0, h - 1);
        }
        if (leftToRight ? trailingEdge : leadingEdge) {
            g.drawLine(w - 1, 0, w - 1, h - 1);
        }
    }
}

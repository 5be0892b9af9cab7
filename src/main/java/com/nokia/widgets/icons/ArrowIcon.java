package com.nokia.widgets.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A filled triangle of one colour, pointing in one of the four directions of
 * {@link SwingConstants} (NORTH, EAST, SOUTH, WEST) and filling the icon: its
 * base lies along the side opposite the direction, its tip in the middle of the
 * side the direction names.
 */
public class ArrowIcon implements Icon, SwingConstants {

    private int width;
    private int height;
    private Color color;
    /**
     * Values other than NORTH, EAST and WEST are drawn as SOUTH.
     */
    private final int direction;

    /**
     * Creates an arrow pointing down.
     *
     * @param width the icon's width
     * @param height the icon's height
     * @param color the arrow's colour
     */
    public ArrowIcon(int width, int height, Color color) {
        this(width, height, color, SOUTH);
    }

    /**
     * @param width the icon's width
     * @param height the icon's height
     * @param color the arrow's colour
     * @param direction NORTH, EAST, SOUTH or WEST
     */
    public ArrowIcon(int width, int height, Color color, int direction) {
        this.width = width;
        this.height = height;
        this.color = color;
        this.direction = direction;
    }

    /**
     * Sets the size variant: the arrow's height (its length along the direction
     * for NORTH and SOUTH, its width for EAST and WEST).
     *
     * @param size the new size
     */
    public void setVariant(int size) {
        // The reported icon size follows the new size; nothing is repainted here.
        if (direction == EAST || direction == WEST) {
            width = size;
        } else {
            height = size;
        }
    }

    /**
     * @param color the arrow's colour
     */
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Polygon p = new Polygon();
        switch (direction) {
        case NORTH:
            p.addPoint(x, y + height);
            p.addPoint(x + width, y + height);
            // Integer halving: width 9 puts the tip at x + 4.
            p.addPoint(x + width / 2, y);
            break;
        case EAST:
            p.addPoint(x, y);
            p.addPoint(x, y + height);
            p.addPoint(x + width, y + height / 2);
            break;
        case WEST:
            p.addPoint(x + width, y);
            p.addPoint(x + width, y + height);
            p.addPoint(x, y + height / 2);
            break;
        default:
            p.addPoint(x, y);
            p.addPoint(x + width, y);
            p.addPoint(x + width / 2, y + height);
            break;
        }
        // Drawn on a copy, so the antialiasing hint and colour do not stay on the caller's
        // Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A null colour falls back to the component's foreground, and to black without a
        // component.
        g2.setColor(color != null ? color : (c != null ? c.getForeground() : Color.BLACK));
        g2.fillPolygon(p);
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }
}

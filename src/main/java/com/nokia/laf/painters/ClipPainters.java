package com.nokia.laf.painters;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Paints a container's background inside a shape. A background that is a
 * {@link Painter} paints itself, clipped to the shape; any other colour fills it.
 */
public class ClipPainters {

    private ClipPainters() {
    }

    /**
     * @param clipType 0 paints the painter over the whole component, 1 over the
     *                 shape's bounds only
     */
    public static void paintClipped(Container c, Graphics2D g, Shape sh, int clipType) {
        Color bg = c.getBackground();
        if (bg == null || sh == null) {
            return;
        }
        if (bg instanceof Painter && c instanceof JComponent) {
            Shape oldClip = g.getClip();
            g.clip(sh);
            if (clipType == 1) {
                Rectangle b = sh.getBounds();
                ((Painter) bg).paint(g, (JComponent) c, b.width, b.height);
            } else {
                ((Painter) bg).paint(g, (JComponent) c);
            }
            g.setClip(oldClip);
        } else {
            Color old = g.getColor();
            g.setColor(bg);
            g.fill(sh);
            g.setColor(old);
        }
    }
}

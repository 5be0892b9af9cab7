package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A border that paints a background behind its component (see
 * {@link #paintBackground(Graphics, JComponent)}), an optional title at its top
 * and an optional shadow line in the bottom margin.
 */
public class NokiaBorder extends AbstractInsetsBorder {

    /** The space kept below the painted area. */
    protected int bottomMargin = 10;

    protected String title;

    protected boolean boldTitle;

    protected boolean shadow;

    /**
     * @param title the title painted at the top, none when empty
     * @param boldTitle whether the title is painted in bold
     * @param shadow whether a shadow line is painted in the bottom margin
     */
    public NokiaBorder(String title, boolean boldTitle, boolean shadow) {
        super(2, 2, 10, 2);
        this.title = title;
        this.boldTitle = boldTitle;
        this.shadow = shadow;
    }

    /**
     * Paints the background of the component; this border paints none.
     */
    public void paintBackground(Graphics g, JComponent c) {
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        paintBackground(g, (JComponent) c);
        if (title != null && title.length() > 0) {
            g.setFont(boldTitle ? c.getFont().deriveFont(java.awt.Font.BOLD) : c.getFont());
            g.setColor(c.getForeground());
            FontMetrics fm = g.getFontMetrics();
            g.drawString(title, x + 6, y + 2 + fm.getAscent());
        }
        if (shadow) {
            g.setColor(UIManager.getColor("Panel.separatorColor"));
            g.drawLine(x + 4, y + h - bottomMargin, x + w - 5, y + h - bottomMargin);
        }
    }
}

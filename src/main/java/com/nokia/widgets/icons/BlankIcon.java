package com.nokia.widgets.icons;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * The icon of close buttons: a cross in the foreground colour of its button, or,
 * when images are set, the image (and the hover image while the button is rolled
 * over). A blank icon paints nothing but the images.
 */
public class BlankIcon implements Icon {

    /** Style that also rings the cross with a circle while the button is rolled over. */
    private static final int STYLE_RINGED = 2;

    private int style;
    private int iconSize = 12;
    private boolean blank;
    private Icon icon;
    private Icon hoverIcon;
    private boolean antialiased;
    private int inset = 3;
    private int lineWidth = 1;

    /**
     * @param style 0 for a plain cross, 2 for a cross that is ringed on rollover
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * @param size the side of the square icon
     */
    public void setIconSize(int size) {
        this.iconSize = size;
    }

    /**
     * @param blank true to paint no cross
     */
    public void setBlank(boolean blank) {
        this.blank = blank;
    }

    /**
     * @param icon the image painted instead of the cross
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * @param hoverIcon the image painted while the button is rolled over
     */
    public void setHoverIcon(Icon hoverIcon) {
        this.hoverIcon = hoverIcon;
    }

    /**
     * @param antialiased true to smooth the cross
     */
    public void setAntialiased(boolean antialiased) {
        this.antialiased = antialiased;
    }

    /**
     * @param inset the empty margin around the cross
     */
    public void setInset(int inset) {
        this.inset = inset;
    }

    /**
     * @param lineWidth the width of the cross's strokes
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        boolean rollover = c instanceof AbstractButton && ((AbstractButton) c).getModel().isRollover();
        Icon image = rollover && hoverIcon != null ? hoverIcon : icon;
        if (image != null) {
            image.paintIcon(c, g, x + (iconSize - image.getIconWidth()) / 2, y + (iconSize - image.getIconHeight()) / 2);
            return;
        }
        if (blank) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        if (antialiased) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        if (c != null) {
            g2.setColor(c.getForeground());
        }
        g2.setStroke(new BasicStroke(lineWidth));
        int a = inset;
        int b = iconSize - 1 - inset;
        g2.drawLine(x + a, y + a, x + b, y + b);
        g2.drawLine(x + a, y + b, x + b, y + a);
        if (style == STYLE_RINGED && rollover) {
            g2.drawOval(x, y, iconSize - 1, iconSize - 1);
        }
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return iconSize;
    }

    @Override
    public int getIconHeight() {
        return iconSize;
    }
}

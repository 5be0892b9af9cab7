package com.nokia.widgets.buttons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Border of a popup, aligned to the left or the right side of its invoker.
 */
public class PopupBorder extends AbstractBorder {

    private final int alignment;

    /**
     * Creates a border of a popup aligned to the left side of its invoker.
     */
    public PopupBorder() {
        this(SwingConstants.LEFT);
    }

    /**
     * Creates a border of a popup with the given alignment.
     *
     * @param alignment {@link SwingConstants#LEFT} or {@link SwingConstants#RIGHT}
     */
    public PopupBorder(int alignment) {
        this.alignment = alignment;
    }

    /**
     * Tells whether the popup is aligned to the right side of its invoker.
     *
     * @return whether the popup is right aligned
     */
    public boolean isRightAligned() {
        return alignment == SwingConstants.RIGHT;
    }

    /** @inheritDoc */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color color = UIManager.getColor("controlShadow");
        g.setColor(color != null ? color : Color.GRAY);
        g.drawRect(x, y, width - 1, height - 1);
    }

    /** @inheritDoc */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.set(1, 1, 1, 1);
        return insets;
    }
}

package com.nokia.widgets.navigation;

import com.nokia.laf.Palette;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Creates the look of the navigation buttons: the button UI (icon above the text, no border,
 * a rounded fill on rollover and selection) and the rounded outline it fills.
 */
public final class ShapeFactory {

    /** Corner arc of the rounded button outline. */
    private static final int ARC = 14;

    private ShapeFactory() {
    }

    /**
     * Creates the UI of a navigation button.
     *
     * @param button the button
     * @return a new button UI
     */
    public static ButtonUI createUI(AbstractButton button) {
        return new NavigationButtonUI();
    }

    /**
     * Creates the rounded button outline at the origin.
     *
     * @param width the width of the outline
     * @param height the height of the outline
     * @return the outline
     */
    public static Shape createShape(int width, int height) {
        return new RoundRectangle2D.Double(0, 0, width, height, ARC, ARC);
    }

    /**
     * Paints a navigation button: a rounded fill while it is selected, pressed or under the mouse,
     * then the icon and text, and places the animation label at the icon's upper right corner.
     */
    static class NavigationButtonUI extends BasicButtonUI {

        @Override
        public void paint(Graphics g, JComponent c) {
            AbstractButton b = (AbstractButton) c;
            ButtonModel model = b.getModel();
            if (model.isSelected() || model.isRollover() || model.isArmed()) {
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(model.isSelected() || model.isArmed() ? Palette.selectionColor : Palette.lightShadow);
                g2.translate(1, 1);
                g2.fill(createShape(b.getWidth() - 3, b.getHeight() - 3));
                g2.dispose();
            }
            if (b instanceof NavigationButton) {
                Insets insets = b.getInsets();
                Rectangle view = new Rectangle(insets.left, insets.top,
                        b.getWidth() - insets.left - insets.right, b.getHeight() - insets.top - insets.bottom);
                Rectangle iconRect = new Rectangle();
                Rectangle textRect = new Rectangle();
                SwingUtilities.layoutCompoundLabel(b, g.getFontMetrics(b.getFont()), b.getText(), b.getIcon(),
                        b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(),
                        b.getHorizontalTextPosition(), view, iconRect, textRect, b.getIconTextGap());
                ((NavigationButton) b).setAnimationLocation(iconRect.x + iconRect.width, iconRect.y);
            }
            super.paint(g, c);
        }
    }
}

package com.nokia.widgets;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;

import com.nokia.widgets.icons.DefaultIcons;

/**
 * Border that is shown as single icon. Border allows multiple alignments thus 
 * icon can be drawn in every corner. Margin can be added on every side.
 */
public class IconBorder extends AbstractBorder {
    /**
     * Icon to be drawn
     */
    private transient Icon icon = DefaultIcons.borderIcon;
    /**
     * Gap between border and component
     */
    private int gap = 0;
    /**
     * Margins around icon
     */
    private Insets padding = new Insets( 0, 0, 0, 0 );
    /**
     * Horizontal alignment
     */
    private int horizontalAlignment = SwingConstants.LEFT;
    /**
     * Vertical alignment
     */
    private int verticalAlignment = SwingConstants.CENTER;


    /**
     * Default constructor
     */
    public IconBorder() {
    }

    /**
     * Constructor to set padding.
     * @param top
     * @param bottom 
     * @param left
     * @param right
     */
    public IconBorder(int top, int bottom, int left, int right) {
        padding.top = top;
        padding.bottom = bottom;
        padding.left = left;
        padding.right = right;
    }

    /**
     * Constructor to set padding and gap
     * @param top
     * @param bottom
     * @param left
     * @param right
     * @param gap
     */
    public IconBorder(int top, int bottom, int left, int right, int gap) {
        this( top, bottom, left, right );
        this.gap = gap;
    }

    /**
     * Constructor to set icon
     * @param icon
     */
    public IconBorder(Icon icon) {
        this.icon = icon;
    }

    /**
     * Sets icon to painted
     * @param icon new icon
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * Set padding to be between border and icon.
     * @param padding new padding
     */
    public void setPadding(Insets padding) {
        this.padding = padding;
    }

    /**
     * Return current padding insets
     * @return padding
     */
    public Insets getPadding() {
        return new Insets( padding.top, padding.left, padding.bottom, padding.right );
    }

    /**
     * Set vertical alignment. Can be center, top, bottom
     * @param verticalAlignment vertical alignment of icon
     */
    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * set horizontal alignment. Can be center, left, right 
     * @param horizontalAlignment horizontal alignment of icon
     */
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    /**
     * Space between 
     * border and painted component. 
     * @param gap gap between component and border
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * {@inheritDoc } 
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets( c, new Insets( 0, 0, 0, 0 ) );
    }

    /**
     * Calculates Insets for current settings.
     * @param c component around which border is displayed
     * @param borderInsets  insets that will be used by border (can include previous settings)
     * @return insets used by border
     */
    @Override
    public Insets getBorderInsets(Component c, Insets borderInsets) {
        boolean mirrored = BaseComponent.mirrored;
        borderInsets.right = 0;
        borderInsets.left = 0;
        borderInsets.bottom = 0;
        borderInsets.top = 0;

        int iconWidth = this.icon.getIconWidth();
        int iconHeight = this.icon.getIconHeight();

        switch (this.horizontalAlignment) {
            case SwingConstants.LEFT:
                borderInsets.left = iconWidth + this.gap;
                if (mirrored) {
                    borderInsets.right = iconWidth + this.gap;
                }
                break;
            case SwingConstants.RIGHT:
                borderInsets.right = iconWidth + this.gap;
                break;
        }
        switch (this.verticalAlignment) {
            case SwingConstants.TOP:
                borderInsets.top = iconHeight + this.gap;
                break;
            case SwingConstants.BOTTOM:
                borderInsets.bottom = iconHeight + this.gap;
                if (mirrored) {
                    borderInsets.top = iconHeight + this.gap;
                }
                break;
        }
        borderInsets.top += this.padding.top;
        borderInsets.bottom += this.padding.bottom;
        borderInsets.left += this.padding.left;
        borderInsets.right += this.padding.right;
        return borderInsets;
    }

    /**
     * Paint border around the component.
     * @param c component around which border is displayed
     * @param g graphics instance for drawing
     * @param x x-coordinate of the border
     * @param y y-coordinate of the border
     * @param width
     * @param height
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        boolean mirrored = BaseComponent.mirrored;
        int iconX = 0;
        int iconY = 0;
        switch (this.horizontalAlignment) {
            case SwingConstants.RIGHT:
                iconX = x + width - this.icon.getIconWidth() - this.padding.right;
                if (mirrored) {
                    iconX = x + (width - this.icon.getIconWidth()) / 2;
                }
                break;
            case SwingConstants.LEFT:
                iconX = x + this.padding.left;
                if (mirrored) {
                    iconX = x + (width - this.icon.getIconWidth()) / 2;
                }
                break;
            case SwingConstants.CENTER:
                iconX = x + (width - this.icon.getIconWidth()) / 2;
                break;
        }
        switch (this.verticalAlignment) {
            case SwingConstants.TOP:
                iconY = y + this.padding.top;
                if (mirrored) {
                    iconY = y + (height - this.icon.getIconHeight()) / 2;
                }
                break;
            case SwingConstants.BOTTOM:
                iconY = y + height - this.icon.getIconHeight() - this.padding.bottom;
                if (mirrored) {
                    iconY = y + (height - this.icon.getIconHeight()) / 2;
                }
                break;
            case SwingConstants.CENTER:
                iconY = y + (height - this.icon.getIconHeight()) / 2;
                break;
        }
        this.icon.paintIcon( c, g, iconX, iconY );
    }
}

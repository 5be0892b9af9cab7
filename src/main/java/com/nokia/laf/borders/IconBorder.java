package com.nokia.laf.borders;

import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class IconBorder extends AbstractInsetsBorder
{

    private final static int xOffset = -2;

    // leave some space on the right ...
    private static final int rightInset = 10;
    private static final String[] strings = { decode("w \027!sQ1\034*C\020*\014*\\"), decode("w \027!sQ1\034*C\0201\035<TL5\035\034A_ \035") };
    // "IconBorder.item", "IconBorder.reserveSpace"

    // Constructors
    public IconBorder()
    {
        super(new Insets(0, 0, 0, rightInset));
    }

    /**
     * Creates a new {@link Insets} instance. This value is consistent with what
     * {@link #getBorderInsets(Component, Insets)} returns for the provided component.
     * 
     * @param p_c the target component
     * @return a newly created instance of {@link Insets}
     */
    public Insets getBorderInsets(Component p_c)
    {
        return this.getBorderInsets(p_c, new Insets(0, 0, 0, 0));
    }

    /**
     * Gets the insets for this border component saving the result to a provided object.
     * 
     * @param p_c the target component
     * @param p_i the object to set the insets to (e.g. from {@link #getBorderInsets(Component)})
     * @return the object modified according to the border's needs
     */
    public Insets getBorderInsets(Component p_c, Insets p_i)
    {
        Insets insets = super.getBorderInsets(p_c, p_i);
        if (!ComponentProps.hasClientProperty((JComponent) p_c, strings[1]))
        {
            insets.right = 0;
        }

        return insets;
    }

    public void paintBorder(Component p_c, Graphics p_g, int p_x, int p_y, int p_width,
            int p_height)
    {
        Graphics2D g2 = (Graphics2D) p_g;
        JComponent c = (JComponent) p_c;

        // only paint if client property is set
        Object itemPropertyName = c.getClientProperty(strings[0]);
        if (itemPropertyName != null && getSelected(c) != null
                && getSelected(c).toString().equalsIgnoreCase(itemPropertyName.toString()))
        {
            // Paint only selected radio button
            if (p_c instanceof JRadioButton && !((JRadioButton) p_c).isSelected())
            {
                return;
            }

            Icon icon = Icons.getSelectionIcon();
            icon = Icons.deriveIcon(c, icon);
            paintIconAt(g2, c, icon, xOffset, -1);
        }
    }

    private void paintIconAt(Graphics2D g2, JComponent comp, Icon icon, int inX, int inY)
    {
        int compWidth = comp.getWidth();
        int compHeight = comp.getHeight();
        int iconWidth = icon.getIconWidth();
        int iconHeight = icon.getIconHeight();

        int xPos = compWidth - iconWidth + inX;
        int yPos = compHeight / 2 - iconHeight / 2 + inY;
        icon.paintIcon(comp, g2, xPos, yPos);
    }

    protected Object getSelected(JComponent c)
    {
        return ((AbstractButton) c).isSelected();
    }

    /**
     * Restores a string kept in scrambled form.
     */
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();
        int index = 0;
        do
        {
            int mask;
            switch (index % 5)
            {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 67;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 79;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

}

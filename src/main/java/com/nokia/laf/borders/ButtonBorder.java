package com.nokia.laf.borders;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.buttons.PopupArrowButton;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A border for regular buttons.
 * 
 */
public class ButtonBorder extends AbstractInsetsBorder
{
    private static final String[] strings = { decode("{\032n.c^659x\\(z9c"), decode("s-o.x_vy;tZ?i5b_<"), decode("s-o.x_vs3pY4r=\177E"), decode("s-o.x_v}5tD+X5{^*"),
            decode("{\032n.c^657r_-Y/cE7u"), decode("s-o.x_v}5tD+Y5eU=i\031x]7i"), decode("s-o.x_vy5eU=i\031x]7i"), decode("{\032n.c^658{T6\177"), decode("s-o.x_vk(rB+~>U^*\177?er7w5e"), decode("s-o.x_vk(rB+~>DY9\1775`r7w5eB"), decode("s-o.x_v\177?qP-w.DY9\1775`r7w5eB"),
            decode("s-o.x_v\177;eZ\013s;s^/") };
    // "JButton.compact", "Button.background", "Button.highlight", "Button.focusColor", "JButton.menuButton", "Button.focusBorderColor", "Button.borderColor", "JButton.blend", "Button.pressedBorderColor", "Button.pressedShadowColors", "Button.defaultShadowColors", "Button.darkShadow"

    /**
     * Default constructor. The border insets are (top, left, bottom, right) = (2, 3, 4, 3).
     */
    public ButtonBorder()
    {
        super(new Insets(2, 3, 4, 3));
    }

    public Insets getBorderInsets(Component p_c, Insets p_i)
    {
        if (ComponentUtil.isBorderless((JComponent) p_c))
        {
            p_i.top = 4;
            p_i.bottom = 4;
            p_i.left = 4;
            p_i.right = 4;
            return p_i;
        }
        else
        {
            Insets insets = super.getBorderInsets(p_c, p_i);

            // buttons flagged by this property use a smaller bottom inset
            if (ComponentProps.getBooleanProperty((JComponent) p_c, strings[0]))
            {
                insets.bottom = 3;
            }

            return insets;
        }
    }

    /**
     * Returns the insets for the provided component. This value is consistent with what
     * {@link #getBorderInsets(Component, Insets)} returns for the provided component.
     * 
     * @param p_c the target component
     * @return the insets of this border for the component
     */
    public Insets getBorderInsets(Component p_c)
    {
        if (ComponentUtil.isBorderless((JComponent) p_c))
        {
            return new Insets(4, 4, 4, 4);
        }

        return super.getBorderInsets(p_c);
    }

    public void paintBorder(Component p_c, Graphics g, int p_x, int p_y, int p_width,
            int p_height)
    {
        Shape oldClip = g.getClip();
        boolean isMenuButton = ComponentProps.getBooleanProperty((JComponent) p_c, strings[4]);
        boolean isBlendButton = ComponentProps.getBooleanProperty((JComponent) p_c, strings[7]);

        boolean insideScrollBar = Boolean.TRUE.equals(((JComponent) p_c).getClientProperty(LabelStyles.INSIDE_SCROLL_BAR));

        if (isMenuButton)
        {
            g.clipRect(p_x, p_y, p_width, p_height - 4);
        }
        if (isBlendButton && (!isMenuButton || flag != 0))
        {
            g.clipRect(p_x, p_y + 1, p_width, p_height);
        }

        AbstractButton b = (AbstractButton) p_c;
        
        ButtonModel model = b.getModel();
        // default button's background color
        Color color = UIManager.getColor(strings[1]);
        // default edge color
        Color edgeColor = Palette.getEdgeColor();

        boolean pressed = isPressedAndArmed(b);
        boolean active = isButtonActive(p_c);
        boolean doesNotHaveBorder = ComponentUtil.isBorderless(b);

        if (model.isEnabled() && !ComponentUtil.isReadOnly(b))
        {
            boolean rollover = model.isRollover();
            
            // small menu buttons have a weak border
            if (isMenuButton)
            {
                edgeColor = UIManager.getColor(strings[6]);
            }

            if (rollover && !pressed)
            {
                color = Palette.getRolloverColor();

            }
            else if (pressed)
            {
                edgeColor = UIManager.getColor(strings[11]);
            }

            if (active)
            {
                if ((pressed && !(p_c instanceof PopupArrowButton)) || doesNotHaveBorder)
                {
                    edgeColor = null;
                }
                else
                {
                    edgeColor = UIManager.getColor(strings[5]);
                }

                if (!rollover || pressed)
                {
                    color = UIManager.getColor(strings[3]);
                }
            }
        }
        else
        {
            // disabled buttons always have the same color
            color = Palette.getDisabledColor();
            edgeColor = null;
        }

        if (!pressed && b.isEnabled() && !ComponentUtil.isReadOnly(b) && !doesNotHaveBorder)
        {
            if (LafUtil.isBordered(b))
            {                
                LafUtil.paintGradient((Graphics2D) g, (Color[]) UIManager.get(strings[10]), new Insets(1, 1,
                        2, 1), p_x, p_y, p_width, p_height + 1, 8);
                if(flag != 0) {
                LafUtil.paintBackground(g, b, p_x, p_y, p_width,
                        p_height);
                }
            }
            else
            {
                LafUtil.paintBackground(g, b, p_x, p_y, p_width, p_height);
            }
        }
        
        // paint the edge
        if (null != edgeColor && !insideScrollBar)
        {
            paintHighlight(g, (JComponent)p_c, p_width, p_height, b, edgeColor, doesNotHaveBorder);
        }

        if (pressed && !active && !insideScrollBar)
        {
            g.setColor(UIManager.getColor(strings[8]));
            g.drawLine(5, 3, p_width - 6, 3);
            g.setColor(UIManager.getColor(strings[2]));
            g.drawLine(7, p_height - 5, p_width - 9, p_height - 5);

            Graphics2D g2d = (Graphics2D) g;
            Color[] colors = (Color[]) UIManager.get(strings[9]);
            GradientPaint paint = new GradientPaint(0, 0, colors[0], 0, p_height - 1, colors[1]);
            g2d.setPaint(paint);
            Object oldAA = LafUtil.saveState(g2d);

            g2d.draw(LafUtil.getOutline(b));
            LafUtil.restoreState(g2d, oldAA);
            if(flag != 0){
            paintButton(g, b, color, p_x, p_y, p_width, p_height);
            	}
        }
        else
        {
            paintButton(g, b, color, p_x, p_y, p_width, p_height);
        }
		

        g.setClip(oldClip);
    }

    /**
     * Paints the edge border.
     * 
     * @param g the target {@link Graphics}
     * @param c the target component
     * @param p_width the drawing area width
     * @param p_height the drawing area height
     * @param b the button
     * @param edgeColor the color of the edge (if or when applicable)
     * @param p_noBorder specifies if the button does not have an edge or not
     */
    private void paintHighlight(Graphics g, JComponent c, int p_width, int p_height, AbstractButton b,
            Color edgeColor, boolean p_noBorder)
    {
        g.setColor(edgeColor);

        if (p_noBorder)
        {
            return;
        }
        else if (b.getModel().isPressed())
        {
            g.drawLine(5, 2, p_width - 6, 2);
            if(flag == 0){
            return;
            }
        	}

        boolean defaultButton = (b instanceof JButton)
                && (((JButton) b).isDefaultButton() || ((JButton) b).isFocusOwner());
        if (defaultButton && !DisplayProfile.isLegacy())
        {
            return;
        }

        Shape clip = g.getClip();
        g.clipRect(0, 0, p_width, 5);

        Object oldAA = LafUtil.saveState(g);
        int radius = Palette.getCornerRadius(c);
        int p_y = 2;
        int x1 = 3;
        int y1 = 2;
        int width1 = p_width - 6;
        int height = p_height;
        int arc = radius - 2;
        int left = 3;

        boolean isBordered = LafUtil.isBordered(c);
        int offset = isBordered ? 1 : 0;

        if (WidgetLookAndFeel.getWhite().equals(edgeColor))
        {
            int x2 = radius / 2 + 3 - offset;
            int y2 = 2 - offset;
            int width2 = p_width - radius + 1 + (2 * offset);
            g.drawLine(x2, y2, width2, y2);
            if(flag != 0){
            g.drawRoundRect(left, p_y, width1, height, arc, arc);
        }
        		} else{
        g.drawRoundRect(x1, y1, width1, height, arc, arc);
        	}
        LafUtil.restoreState(g, oldAA);
        g.setClip(clip);
    }

    /**
     * Checks if the specified button is pressed and armed. In other words, checks if the specified
     * button is the one being pressed.
     * 
     * @param button the button to be checked
     * @return {@code true} if the button is pressed and armed, {@code false} otherwise
     */
    protected boolean isPressedAndArmed(AbstractButton button)
    {
        ButtonModel model = button.getModel();
        return model.isPressed() && model.isArmed();
    }

    /**
     * Checks if the specified button is active.
     * 
     * @param button the {@link Component} to check
     * @return {@code true} if the specified component is an active button
     */
    protected boolean isButtonActive(Component p_button)
    {
        boolean result = false;
        if (p_button instanceof AbstractButton)
        {
            result = LafUtil.isActive((AbstractButton) p_button);
        }
        return result;
    }

    /**
     * Paints the button.
     * 
     * @param g the target {@link Graphics}
     * @param b the button itself
     * @param color the fill color
     * @param p_x the x coordinate of the top-left corner
     * @param p_y the y coordinate of the top-left corner
     * @param p_width the width of the button
     * @param p_height the height of the button
     */
    protected void paintButton(Graphics g, AbstractButton b, Color color, int p_x, int p_y, int p_width, int p_height)
    {
        LafUtil.paintButton(g, b, color);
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
                    mask = 49;
                    break;
                case 1:
                    mask = 88;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }
}

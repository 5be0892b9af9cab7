package com.nokia.laf.borders;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Border for the root pane.
 */
public class RootPaneBorder extends AbstractInsetsBorder
{
    private static final String strings[] = { decode("@DgZRsEm\000d`JeKA}Gg\\q"), decode("1MiHctJ"), decode("@DgZRsEm\000cq_aXgFB|BgUYiJkwE|") };
    // "RootPane.frameColors", "#fafafa", "RootPane.activeTitleGradient"
    private static final int radius = Palette.getFrameRadius();

    public RootPaneBorder()
    {
        super(11, 7, 16, 7);
    }

    /**
     * Paints the border for the specified component with the specified position and size.
     * 
     * @param component the component for which this border is being painted
     * @param g the paint graphics
     * @param x the x position of the painted border
     * @param y the y position of the painted border
     * @param width the width of the painted border
     * @param height the height of the painted border
     */
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height)
    {
        Window window = SwingUtilities.getWindowAncestor(component);
        JRootPane rp = (JRootPane) component;

        // Modify clip so only root pane client area is painted
        LafUtil.clipTo(g, window.getBounds());
        int col0 = 0;
        int row0 = 0;
        int colInset = 7;
        int rowInset = 5;
        // Fill the background area
        Insets inInsets = new Insets(rowInset, colInset, 10, colInset);
        Color colors[] = (Color[]) UIManager.get(strings[2]);
        LafUtil.paintGradient((Graphics2D) g, colors, inInsets, col0, row0, width, height,
                radius + 2);
       Insets insetsOfBorder = getBorderInsets(component);

        Object savedState = LafUtil.saveState(g);
        g.setColor(Color.decode(strings[1]));
        Shape s = LafUtil.createRoundShape(rp, insetsOfBorder.left + 1, 6, width - (insetsOfBorder.left + insetsOfBorder.right) - 1,
                7, radius, SwingConstants.SOUTH);
        ((Graphics2D) g).fill(s);
        LafUtil.paintTopEdge((Graphics2D) g, rp,  insetsOfBorder.left, 5, rp.getWidth()
                - (insetsOfBorder.left + insetsOfBorder.right) + 1, radius + 1);

        // draw bottom-frame
        g.setColor(((Color[])UIManager.get(strings[0]))[1]);
        Shape s2 = LafUtil.createRoundShape(rp, insetsOfBorder.left, height - insetsOfBorder.bottom, width
                - (insetsOfBorder.left + insetsOfBorder.right) + 1, 7, radius, SwingConstants.NORTH);
        ((Graphics2D) g).fill(s2);
        // Restore the previous rendering state
        LafUtil.restoreState(g, savedState);
		if(flag != 0){
		LafUtil.counter = LafUtil.counter + 1;
			}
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
                    mask = 18;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 46;
                    break;
                default:
                    mask = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }
}

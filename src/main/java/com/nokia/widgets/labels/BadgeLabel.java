/*
 * Shows a label whose icon is a rounded badge with a count in it, placed after the text. The inner
 * icon reads the outer itemCount on every size query and every paint. A negative count gives the
 * icon zero width and paints nothing, zero reserves the badge width but paints nothing, and a
 * positive count fills a rounded shape, overlays a gradient and draws the number in bold. Colors
 * are read from UIManager at construction and can be replaced through the setters.
 */
package com.nokia.widgets.labels;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ScaleUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RectangularShape;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * BadgeLabel label. Icon renders the item count.
 * Reserves the badge space when item count is >= 0. Paints the badge and item count when item count > 0.
 */
public class BadgeLabel extends HighlightLabel
{
    private int itemCount;
    private Color iconBackground;
    private Color iconForeground;
    private static final String[] STRINGS = new String[]{decode(",zwDy1xg\\X?w{"), decode(",zwDe=g{")};
    // "textHighlight", "textText"

    public BadgeLabel()
    {
        super();
        setIcon(new BadgeIcon());
        initColors();
    }

    protected void initColors()
    {
        // LEFT puts the text to the left of the icon, so the badge follows the text.
        setHorizontalTextPosition(LEFT);
        iconBackground = UIManager.getColor(STRINGS[0]);
        iconForeground = UIManager.getColor(STRINGS[1]);
    }

    public int getItemCount()
    {
        return itemCount;
    }

    public void setItemCount(int itemCount)
    {
        // Only stores the count; BadgeIcon picks it up on its next size query or paint.
        this.itemCount = itemCount;
    }

    public void setIconBackground(Color c)
    {
        this.iconBackground = c;
    }

    public void setIconForeground(Color c)
    {
        this.iconForeground = c;
    }

    @Override
    public int getHeight()
    {
        return super.getHeight();
    }

    /**
     * Decodes an XOR-masked string constant.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Icon rendering the item count.
     * Takes space when item count is >= 0.
     * Paints the badge and item count when items > 0.
     */
    private class BadgeIcon implements Icon, UIResource
    {

        @Override
        public void paintIcon(Component component, Graphics g, int x, int y)
        {

            if (itemCount >= 0)
            {
                paintBadge(component, g, x, y);
            }
        }

        private void paintBadge(Component component, Graphics g, int x, int y)
        {
            // Reached only for counts of zero or more, so zero keeps the space that getIconWidth
            // reserved but draws nothing.
            if (itemCount == 0)
            {
                return;
            }
            // The state saved here goes back to LafUtil.restoreState at the end; the font is put
            // back separately just before that call.
            Object oldAA = LafUtil.saveState(g);
            int w = badgeWidth();
            float textSize = ScaleUtil.scale(12);
            // The height is the scaled text size plus 6 so the bold digits fit. The shape starts
            // one pixel above y, and textY uses the same offset. The component must be a
            // JComponent or this cast fails.
            RectangularShape badgeShape = LafUtil.createRoundShape((JComponent) component, x, y - 1, w, (int) (textSize + 6), 14);
            g.setColor(iconBackground);
            ((Graphics2D) g).fill(badgeShape);

            // The gradient from focus color to white is painted over the solid background fill.
            Color[] colors = new Color[]{WidgetLookAndFeel.getFocusColor(), WidgetLookAndFeel.getWhite()};
            GradientUtil.paintShapeGradient((JComponent) component, g, colors, badgeShape);

            g.setColor(iconForeground);

            Font defaultFont = g.getFont();

            g.setFont(g.getFont().deriveFont(textSize).deriveFont(Font.BOLD));
            FontMetrics fontMetrics = g.getFontMetrics();
            int textWidth = fontMetrics.stringWidth(String.valueOf(itemCount));
            int textX = centerOffset(x, w, textWidth);
            // The baseline sits one ascent below the badge top, so the digits hang from the top
            // edge rather than being centered by height.
            int textY = y - 1 + fontMetrics.getAscent();

            g.drawString(String.valueOf(itemCount), textX, textY);
            g.setFont(defaultFont);
            LafUtil.restoreState(g, oldAA);
        }

        private int badgeWidth()
        {
            // Adds 7 units for each digit beyond the first, then scales. For example, 5 gives 18,
            // 42 gives 25 and 123 gives 32.
            int badgeWidth = 18 + (String.valueOf(itemCount).length() - 1) * 7;
            return ScaleUtil.scale(badgeWidth);
        }

        private int centerOffset(int offset, int size, int itemSize)
        {
            // Integer division, so an odd gap rounds down. For example, size 18 and text 7 give
            // offset + 5.
            return offset + (size - itemSize) / 2;
        }

        @Override
        public int getIconWidth()
        {
            int width = 0;
            // A negative count leaves the width at 0, which removes the badge space from layout.
            if (itemCount >= 0)
            {
                width = width + badgeWidth();
            }
            return width;
        }

        @Override
        public int getIconHeight()
        {
            return ScaleUtil.scale(15);
        }
    }
}

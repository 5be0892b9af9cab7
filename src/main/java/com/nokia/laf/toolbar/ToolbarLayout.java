/*
 * Arranges a container's children left to right in groups, and moves whole groups onto new rows
 * when the running width passes the available width. collectGroups splits the children into
 * ComponentGroup runs wherever the subclass's isRowBreak answers true. computeRowHeights packs
 * those runs into rows and records each row's tallest height. layoutContainer repeats the same
 * packing against the real width and places each group with layoutGroup. Preferred and minimum
 * sizes come from the row heights at a width read from a client property of the parent.
 */
package com.nokia.laf.toolbar;

import com.nokia.widgets.layout.LayoutUtil;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Lays out toolbar components in groups, wrapping groups onto new rows
 * when they do not fit into the container's width.
 */
abstract class ToolbarLayout implements LayoutManager
{

    /**
     * Factories hand out the package-private subclasses only as a plain LayoutManager.
     */
    public static LayoutManager createAllBreakLayout()
    {
        return new AllBreakLayout();
    }

    public static LayoutManager createSeparatorBreakLayout()
    {
        return new SeparatorBreakLayout();
    }

    /**
     * Both keys are decoded once when the class loads and then interned, so equal strings share
     * one instance.
     */
    public static final String unusedKey = decode("uOe!2%>nhjr}?).f\f").intern();
    static final String widthPropertyKey = decode("@\"Hq\001@6E}:H0]p").intern();
    // "availableWidth"

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }

    /**
     * Walks the groups in order, keeping a running x position, and advances y by the current row's
     * recorded height whenever a group wraps.
     */
    @Override
    public void layoutContainer(Container parent)
    {
        Insets pi = parent.getInsets();
        int x = pi.left;
        int y = pi.top;
        int w = parent.getWidth() - pi.right;
        // Rows are measured at the parent's actual width, so the wrap points here agree with the
        // packing done in computeRowHeights.
        List rowHeights = computeRowHeights(parent, parent.getWidth());
        Iterator it = collectGroups(parent).iterator();
        int rowIndex = 0;
        // while the flag is set, the first element is read without checking hasNext
        boolean skipCheck = com.nokia.laf.toolbar.ToolBarChild.flag != 0;
        do
        {
            if(!skipCheck && !it.hasNext())
                return;
            skipCheck = false;
            ComponentGroup cg = (ComponentGroup)it.next();
            int rowHeight = ((Integer)rowHeights.get(rowIndex)).intValue();
            // A group wraps only if it would end past the right inset, it does not start at child
            // index 0, and another computed row remains; the last check keeps rowIndex inside the
            // rowHeights list.
            if(x + cg.width > w && cg.startIndex > 0 && rowIndex < rowHeights.size() - 1)
            {
                x = pi.left;
                y += rowHeight;
                rowIndex++;
                rowHeight = ((Integer)rowHeights.get(rowIndex)).intValue();
            }
            // Each group's components are placed within the height of the row the group lands in.
            layoutGroup(parent, x, y, cg, rowHeight);
            x += cg.width;
        } while(true);
    }

    /**
     * The minimum size is simply the preferred size.
     */
    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        // The parent must be a JComponent for this cast. A negative property value falls back to a
        // width of 100.
        int w = ComponentProps.getIntProperty((JComponent)parent, widthPropertyKey);
        if(w < 0)
            w = 100;
        List rowHeights = computeRowHeights(parent, w);
        // If everything fits on one row, the width becomes the parent's preferred width from
        // LayoutUtil, and the height is then computed at that width.
        if(rowHeights.size() == 1)
            w = LayoutUtil.getPreferredWidth(parent);
        int h = computeHeight(parent, w);
        return new Dimension(w, h);
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * Returning true makes the given visible child the first member of a new group. It is asked
     * once per counted child, before that child is added.
     */
    protected abstract boolean isRowBreak(Component component);

    /**
     * Worked example with zero insets and width 100, groups 60 and 50 wide: the first fits, so x
     * is 60 and the row height is its height. The second would reach 110, so the first row is
     * stored and a new row starts at x 50. The last row is appended when the iterator runs out,
     * giving two heights.
     */
    protected List<Integer> computeRowHeights(Container parent, int width)
    {
        int rowHeight = 0;
        Insets pi = parent.getInsets();
        int x = pi.left;
        int w = width - pi.right;
        List rowHeights = new ArrayList();
        Iterator it = collectGroups(parent).iterator();
        boolean skipCheck = com.nokia.laf.toolbar.ToolBarChild.flag != 0;
        do
        {
            if(!skipCheck && !it.hasNext())
                return rowHeights;
            skipCheck = false;
            ComponentGroup cg = (ComponentGroup)it.next();
            wrap:
            {
                if(x + cg.width <= w)
                {
                    rowHeight = Math.max(cg.maxHeight, rowHeight);
                    x += cg.width;
                    if(com.nokia.laf.toolbar.ToolBarChild.flag == 0)
                        break wrap;
                }
                // A height of zero means no group has been placed yet, as when the very first
                // group is wider than the space; no empty row is stored then.
                if(rowHeight > 0)
                    rowHeights.add(Integer.valueOf(rowHeight));
                x = pi.left + cg.width;
                rowHeight = cg.maxHeight;
            }
            if(!it.hasNext())
                rowHeights.add(Integer.valueOf(rowHeight));
        } while(true);
    }

    /**
     * The total is the top and bottom insets plus every row height; for example, insets 2 and 2
     * with rows 24 and 20 give 48.
     */
    protected int computeHeight(Container parent, int width)
    {
        List rowHeights = computeRowHeights(parent, width);
        Insets pi = parent.getInsets();
        int h = pi.top + pi.bottom;
        Iterator it = rowHeights.iterator();
        boolean skipCheck = com.nokia.laf.toolbar.ToolBarChild.flag != 0;
        do
        {
            if(!skipCheck && !it.hasNext())
                return h;
            skipCheck = false;
            int height = ((Integer)it.next()).intValue();
            h += height;
        } while(true);
    }

    /**
     * With no children, an empty list is returned. Otherwise each group records the summed
     * preferred width and the tallest height of its visible children, the child index where it
     * begins, and how many visible children it holds.
     */
    private List<ComponentGroup> collectGroups(Container parent)
    {
        List result = new ArrayList();
        int width = 0;
        int maxHeight = 0;
        int count = 0;
        int startIndex = 0;
        Component comps[] = parent.getComponents();
        int i = 0;
        boolean skipCheck = com.nokia.laf.toolbar.ToolBarChild.flag != 0;
        do
        {
            if(!skipCheck && i >= comps.length)
                return result;
            skipCheck = false;
            Component c = comps[i];
            if(c.isVisible() || com.nokia.laf.toolbar.ToolBarChild.flag != 0)
            {
                Dimension d = c.getPreferredSize();
                if(isRowBreak(c))
                {
                    // The group built so far is closed before the break child joins the next one.
                    // If the very first child is a break, this closes a group with width zero and
                    // count zero.
                    result.add(new ComponentGroup(width, maxHeight, startIndex, count));
                    width = 0;
                    maxHeight = 0;
                    count = 0;
                    startIndex = i;
                }
                width += d.width;
                maxHeight = Math.max(maxHeight, d.height);
                count++;
            }
            // The open group is closed at the last child index even when that child is invisible.
            if(i == comps.length - 1)
                result.add(new ComponentGroup(width, maxHeight, startIndex, count));
            i++;
        } while(true);
    }

    /**
     * startIndex is an index into getComponents, including hidden children, while count covers
     * only visible children.
     */
    private void layoutGroup(Container container, int x, int y, ComponentGroup group, int rowHeight)
    {
        Component comps[] = container.getComponents();
        int i = 0;
        int j = group.count;
        boolean skipCheck = com.nokia.laf.toolbar.ToolBarChild.flag != 0;
        do
        {
            if(!skipCheck && i >= j)
                return;
            skipCheck = false;
            Component c = comps[group.startIndex + i];
            if(c.isVisible() || com.nokia.laf.toolbar.ToolBarChild.flag != 0)
            {
                Dimension d = c.getPreferredSize();
                c.setSize(d);
                // Centres each child in the row; for example, a row height of 24 and a child
                // height of 16 give an offset of 12 - 8 = 4.
                c.setLocation(x, y + rowHeight / 2 - d.height / 2);
                x += d.width;
            }
            else
                j++; // the group counts its visible components only
            i++;
        } while(true);
    }

    // XORs each character with a key chosen by its position
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int n = 0; n < ac.length; n++)
        {
            int k;
            switch(n % 5)
            {
            case 0:
                k = 33;
                break;
            case 1:
                k = 84;
                break;
            case 2:
                k = 41;
                break;
            case 3:
                k = 24;
                break;
            default:
                k = 109;
                break;
            }
            ac[n] = (char)(ac[n] ^ k);
        }
        return new String(ac);
    }

    public ToolbarLayout()
    {
    }

    /**
     * Plain holder for one run of children. The layout methods read its fields directly, and they
     * are never changed after construction.
     */
    protected static class ComponentGroup
    {

        int width;
        int maxHeight;
        int startIndex;
        int count;

        protected ComponentGroup(int width, int maxHeight, int startIndex, int count)
        {
            this.width = width;
            this.maxHeight = maxHeight;
            this.startIndex = startIndex;
            this.count = count;
        }

        @Override
        public String toString()
        {
            // Prints width, maxHeight, count and startIndex in that order, joined by separators
            // decoded at call time.
            return (new StringBuilder(decode("\034")).append(width).append(decode("_L")).append(maxHeight).append(decode(" H")).append(count).append(decode("\035")).append(startIndex).toString());
        }

        // XORs each character with a key chosen by its position
        private static String decode(String s)
        {
            char ac[] = s.toCharArray();
            for(int n = 0; n < ac.length; n++)
            {
                int k;
                switch(n % 5)
                {
                case 0:
                    k = 64;
                    break;
                case 1:
                    k = 58;
                    break;
                case 2:
                    k = 9;
                    break;
                case 3:
                    k = 81;
                    break;
                default:
                    k = 99;
                    break;
                }
                ac[n] = (char)(ac[n] ^ k);
            }
            return new String(ac).intern();
        }

    }

}

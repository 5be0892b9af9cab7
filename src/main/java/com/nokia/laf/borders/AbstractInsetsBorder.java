package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * An abstract border with some basic functionality for avoiding repeated implementations of
 * boilerplate code by subclasses. Every <code>AbstractInsetsBorder</code> has an {@link Insets
 * object} which defines the pixel borders which should be used by the border on each side. In a
 * subclass more border specific properties can be added.
 * <p>
 */
public abstract class AbstractInsetsBorder extends AbstractBorder implements UIResource
{
   
    // Instance Variables
    protected Insets insets;
    // Shared switch checked by the paint routines of the subclasses
	public static int flag = 0;

    protected AbstractInsetsBorder()
    {
        this(new Insets(2, 2, 2, 2));
    }

    protected AbstractInsetsBorder(int p_all)
    {
        this(new Insets(p_all, p_all, p_all, p_all));
    }

    protected AbstractInsetsBorder(Insets p_insets)
    {
        insets = p_insets;
    }

    protected AbstractInsetsBorder(int p_top, int p_left, int p_bottom, int p_right)
    {
        insets = new Insets(p_top, p_left, p_bottom, p_right);
    }

    /**
     * Gets the insets for this border as an object. This implementation simply returns the field
     * {@link #insets}.
     * 
     * @param p_c the component for which the border's insets are computed
     */
    public Insets getBorderInsets(Component p_c)
    {
        return insets;
    }

    /**
     * Gets the insets for this border saving the result to a provided object. This implementation
     * simply set's the requested parameters of the provided object to the {@link #insets} of this
     * border.
     */
    public Insets getBorderInsets(Component p_c, Insets p_i)
    {
        p_i.top = insets.top;
        p_i.left = insets.left;
        p_i.bottom = insets.bottom;
        p_i.right = insets.right;

        return p_i;
    }

    /**
     * Returns whether or not the border is opaque. This implementation returns <code>false</code>.
     */
    public boolean isBorderOpaque()
    {
        return false;
    }

}

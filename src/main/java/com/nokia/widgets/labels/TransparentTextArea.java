/*
 * Makes a text area that behaves like a wrapping label. It is read-only, has no border, wraps at
 * word boundaries and is not opaque, so the parent shows through, but it stays focusable. Label
 * styles are stored and read through ComponentUtil.
 */
package com.nokia.widgets.labels;

import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;

import javax.swing.JTextArea;

public class TransparentTextArea extends JTextArea
{
    public TransparentTextArea()
    {
        this(null);
    }

    public TransparentTextArea(String text)
    {
        super(text);
        configure();
    }

    private void configure()
    {
        setEditable(false);
        setBorder(null);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFocusable(true);
        setOpaque(false);
    }

    public void setLabelType(Integer labelType)
    {
        ComponentUtil.setLabelType(labelType, this);
    }

    public Integer getLabelType()
    {
        return ComponentUtil.getLabelType(this);
    }

    /**
     * Keeps the current background's red, green and blue and sets only alpha to 0, so the
     * background becomes fully transparent.
     */
    public void setBackgroundColorTransparent()
    {
        int r = getBackground().getRed();
        int b = getBackground().getBlue();
        int g = getBackground().getGreen();
        int a = 0;

        setBackground(new Color(r,g,b,a));
    }

}

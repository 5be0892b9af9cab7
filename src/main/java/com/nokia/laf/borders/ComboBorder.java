package com.nokia.laf.borders;

/**
 * The border of a combo box's editor. The combo box paints its own frame, so
 * the border only keeps the editor's text off the edges.
 */
public class ComboBorder extends AbstractInsetsBorder {

    public ComboBorder() {
        super(1, 4, 1, 2);
    }
}

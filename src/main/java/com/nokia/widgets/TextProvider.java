package com.nokia.widgets;

/**
 * Objects that provide text implement this interface.
 * 
 */
public interface TextProvider {
    /**
     * Gets the text to be shown.
     * @return text
     */
    java.lang.String getText(int y);

    /**
     * Calculates the layout of the item within the given rectangle.
     */
    int layoutItem(java.awt.Rectangle rect,int y);
}

package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;

import com.nokia.widgets.util.ComponentUtil;

/**
 * <p><b>Description:</b><br>
 * Text field border without the focus ring that uses tight insets when
 * the field is placed inside a table.</p>
 */
public class TableCellBorder extends TextFieldBorder
{
    private static Insets tableTopInsets = new Insets(1, 0, 0, 0);
    private static Insets tableCellInsets = new Insets(1, 2, 1, 0);
    
    /**
     * Creates a new TableCellBorder object using insets of 2px (top), 2px (left),
     * 1px (bottom) and 20px (right).
     */
    public TableCellBorder()
    {
        super(2, 2, 1, 20);
        focusRingEnabled = false;
    }

    
    /**
     * Creates a new TableCellBorder object.
     *
     * @param top top inset
     * @param left left inset
     * @param bottom bottom inset
     * @param right right inset
     */
    public TableCellBorder(int top, int left, int bottom, int right)
    {
        super();
        this.insets = new Insets(top, left, bottom, right);
        focusRingEnabled = false;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
    	if(c.getParent() != null && (c.getParent().getParent() instanceof JTable)) {        
    		return ComponentUtil.isSmall(c.getParent().getParent())?tableTopInsets:tableCellInsets;
    	}
    	else {
    		return super.getBorderInsets(c, insets);
    	}    	
    }
    
}

package com.nokia.laf;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.util.ComponentUtil;

/**
 * Gives a component the font and foreground of a label of its label type
 * ({@link ComponentUtil#getLabelType}), so that a text area reads as a label.
 */
public class ComponentBinder {

    public void bind(JComponent c) {
        Integer type = ComponentUtil.getLabelType(c);
        String fontKey = "Label.font";
        if (LabelStyles.SMALL.equals(type)) {
            fontKey = "Label.smallFont";
        } else if (LabelStyles.MEDIUM.equals(type)) {
            fontKey = "Label.mediumFont";
        } else if (LabelStyles.LARGE.equals(type)) {
            fontKey = "Label.largeFont";
        }
        Font font = UIManager.getFont(fontKey);
        if (font != null && (c.getFont() == null || c.getFont() instanceof UIResource)) {
            c.setFont(font);
        }
        if (c.getForeground() == null || c.getForeground() instanceof UIResource) {
            c.setForeground(UIManager.getColor("Label.foreground"));
        }
        c.revalidate();
        c.repaint();
    }
}

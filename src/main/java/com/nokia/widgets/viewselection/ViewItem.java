/*
 * Pairs a value with the component to show for it and a label used as the view title. The
 * two-argument constructor fixes the label to the value's text when the item is created. toString
 * always returns the value's text, so a JList shows that text even when a separate label is given.
 */
package com.nokia.widgets.viewselection;

import javax.swing.JComponent;

public class ViewItem {
    private Object value;
    private JComponent component;
    private String label;

    public ViewItem(Object value, JComponent component) {
        super();
        this.value = value;
        this.label = value.toString();
        this.component = component;
    }

    public ViewItem(Object value, String label, JComponent component) {
        super();
        this.value = value;
        this.label = label;
        this.component = component;
    }

    public Object getValue() {
        return value;
    }

    public JComponent getComponent() {
        return component;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}

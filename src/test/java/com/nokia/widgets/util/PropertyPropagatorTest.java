/*
 * Builds a small component tree, a panel holding a nested panel with a button plus a label. It
 * checks that PropertyPropagator writes the "JComponent.readOnly" client property on the root and
 * its descendants, first turning it on and then off.
 */
package com.nokia.widgets.util;

import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class PropertyPropagatorTest {

    @Test
    public void setsTheReadOnlyPropertyOnTheWholeTree() {
        JPanel root = new JPanel();
        JPanel inner = new JPanel();
        JButton button = new JButton();
        JLabel label = new JLabel();
        root.add(inner);
        inner.add(button);
        root.add(label);

        new PropertyPropagator(root).setPropertyOnTree(true);
        assertEquals(Boolean.TRUE, root.getClientProperty("JComponent.readOnly"));
        assertEquals(Boolean.TRUE, button.getClientProperty("JComponent.readOnly"));
        // ComponentUtil.isReadOnly must see the same flag on the label, which sits directly under
        // root.
        assertEquals(true, ComponentUtil.isReadOnly(label));

        new PropertyPropagator(root).setPropertyOnTree(false);
        assertEquals(false, ComponentUtil.isReadOnly(button));
    }
}

package com.nokia.widgets.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ComponentListFocusPolicyTest {

    private JFrame frame;
    private JButton a, b, c, d;
    private ComponentListFocusPolicy policy;

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            JPanel panel = new JPanel(new FlowLayout());
            a = new JButton("a");
            b = new JButton("b");
            c = new JButton("c");
            d = new JButton("d");
            panel.add(a);
            panel.add(b);
            panel.add(c);
            panel.add(d);
            frame.setContentPane(panel);
            policy = new ComponentListFocusPolicy();
            // explicit order, unlike the visual one
            policy.addComponent(c);
            policy.addComponent(a);
            policy.addComponent(d);
            policy.addComponent(b);
            panel.setFocusCycleRoot(true);
            panel.setFocusTraversalPolicy(policy);
            frame.pack();
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test(timeout = 10000)
    public void movesThroughTheListForwardAndBackSkippingUnfocusable() throws Exception {
        // asked off the event thread, so that a policy that never finds its way out times out
        JPanel root = (JPanel) frame.getContentPane();
        assertSame(a, policy.getComponentAfter(root, c));
        assertSame(c, policy.getComponentBefore(root, a));

        SwingUtilities.invokeAndWait(() -> d.setEnabled(false));
        assertSame(b, policy.getComponentAfter(root, a));
        assertSame(a, policy.getComponentBefore(root, b));

        // wraps around both ways
        assertSame(c, policy.getComponentAfter(root, b));
        assertSame(b, policy.getComponentBefore(root, c));
    }

    @Test
    public void theFirstItemIsTheDefaultWhenTheDefaultIsNotListed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            policy.setDefaultComponent(new JButton("e"));
            assertSame(c, policy.getDefaultComponent(frame.getContentPane()));
        });
    }

    @Test
    public void findsNothingWhenNoOtherItemCanTakeFocus() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPanel root = (JPanel) frame.getContentPane();
            a.setFocusable(false);
            b.setVisible(false);
            d.setEnabled(false);
            assertNull(policy.getComponentAfter(root, c));
            assertNull(policy.getComponentBefore(root, c));
        });
    }
}

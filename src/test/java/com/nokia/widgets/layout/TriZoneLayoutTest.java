/*
 * Checks how TriZoneLayout places components in left, centre and right zones. The tests cover
 * margins and gaps in the preferred size, right-zone components packed from the right edge, and a
 * centre component centred on the panel. They also cover a pinned component kept first, equal
 * cells for components added without a constraint, and heights cut to a maximum size. Each test
 * sets the panel size and calls doLayout directly, so no window is needed.
 */
package com.nokia.widgets.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class TriZoneLayoutTest {

    /**
     * A fixed preferred size lets each expected coordinate be worked out by hand.
     */
    private static JComponent sized(int w, int h) {
        JLabel l = new JLabel();
        l.setPreferredSize(new Dimension(w, h));
        return l;
    }

    @Test
    public void laysOutLeftCentreAndRightZonesAndSizesToThem() {
        TriZoneLayout layout = new TriZoneLayout(5, 10, 4, null, null, false);
        JPanel panel = new JPanel(layout);
        JComponent left = sized(30, 20);
        JComponent centre = sized(40, 20);
        JComponent right1 = sized(50, 20);
        JComponent right2 = sized(60, 20);
        panel.add(left, TriZoneLayout.LEFT);
        panel.add(centre, TriZoneLayout.CENTER);
        panel.add(right1, TriZoneLayout.RIGHT);
        panel.add(right2, TriZoneLayout.RIGHT);

        Dimension pref = panel.getPreferredSize();
        // margins 2*10, left 30 + gap, centre 40, right 50 + 5 + 60 + gap
        assertEquals(20 + 30 + 5 + 40 + 50 + 5 + 60 + 5, pref.width);
        // With 20-pixel-high components and 4 as the third constructor argument, this comes to 25.
        assertEquals(20 + 2 * 4 - 3, pref.height);

        panel.setSize(400, pref.height);
        panel.doLayout();
        // At width 400 the left component starts right at the 10-pixel margin.
        assertEquals(10, left.getX());
        // Right components are packed inward from the right edge: right2 ends at 390 and so starts
        // at 330, and right1 sits one 5-pixel gap further left at 330 - 5 - 50 = 275.
        assertEquals(400 - 10 - 60, right2.getX());
        assertEquals(400 - 10 - 60 - 5 - 50, right1.getX());
        // The 40-wide centre component is centred on the panel's midpoint 200, which puts it at
        // 180.
        assertEquals(200 - 20, centre.getX());
    }

    @Test
    public void keepsThePinnedComponentFirstAndForgetsItOnRemoval() {
        TriZoneLayout layout = new TriZoneLayout(5, 0, 0, null, null, false);
        JPanel panel = new JPanel(layout);
        JComponent first = sized(30, 10);
        JButton pinned = new JButton();
        pinned.setPreferredSize(new Dimension(20, 40));
        // With this client property the button is laid out at x 0, ahead of the LEFT component,
        // although it is added second and without a constraint.
        pinned.putClientProperty("TriZoneLayout.pinned", Boolean.TRUE);
        panel.add(first, TriZoneLayout.LEFT);
        panel.add(pinned);

        panel.setSize(200, 40);
        panel.doLayout();
        assertEquals(0, pinned.getX());
        // 20 for the pinned button's width plus the 5-pixel gap.
        assertEquals(25, first.getX());
        assertEquals(new Dimension(20, 40), pinned.getSize());

        panel.remove(pinned);
        panel.doLayout();
        // After removal no space is kept for the pinned button, so first moves back to 0.
        assertEquals(0, first.getX());
    }

    @Test
    public void putsComponentsWithoutConstraintToTheRightAndGivesUniformCells() {
        // With the three-argument constructor, components added without a constraint go to the
        // right zone.
        JPanel panel = new JPanel(new TriZoneLayout(5, 0, 0));
        JComponent small = sized(20, 10);
        JComponent big = sized(60, 16);
        panel.add(small);
        panel.add(big);
        panel.setSize(300, 30);
        panel.doLayout();
        // The smaller component is stretched to the larger one's 60 by 16, so both cells are the
        // same size.
        assertEquals(new Dimension(60, 16), small.getSize());
        // With zero margins the last component ends on the right edge: 300 - 60 = 240.
        assertEquals(300 - 60, big.getX());
        assertTrue(small.getX() < big.getX());
    }

    @Test
    public void centresComponentsCutToTheMaximumSizeInsideThePreferredHeight() {
        TriZoneLayout layout = new TriZoneLayout(5, 0, 0, null, new Dimension(100, 20), false);
        // With baseline adjustment off, the expected y values are plain vertical centring.
        layout.setAdjustBaseline(false);
        JPanel panel = new JPanel(layout);
        JComponent tall = sized(30, 40);
        JComponent low = sized(30, 10);
        panel.add(tall, TriZoneLayout.LEFT);
        panel.add(low, TriZoneLayout.RIGHT);
        panel.setSize(200, panel.getPreferredSize().height);
        panel.doLayout();
        // The 100 by 20 size given to the constructor caps the preferred height at 20, though tall
        // asks for 40.
        assertEquals(20, panel.getHeight());
        assertEquals(0, tall.getY());
        // tall is cut to height 20 and sits at 0, while low keeps its 10 and is centred at (20 -
        // 10) / 2 = 5.
        assertEquals(5, low.getY());
    }
}

/*
 * Checks a tab button panel that groups toggle buttons. Clicks keep exactly one button selected,
 * the buttons lay out left to right, and each button's segment-position client property follows
 * its place as buttons are added and removed. positions joins those properties with spaces so a
 * sequence can be compared as one string.
 */
package com.nokia.widgets.tabbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.WidgetLookAndFeel;

import java.util.Arrays;
import java.util.List;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import org.junit.Test;

public class TabButtonPanelTest {

    /**
     * The client property the panel sets on each button to mark its place in the row.
     */
    private static final String POSITION = "JButton.segmentPosition";

    /**
     * A button without the property adds "null" to the string, which makes the comparison fail.
     */
    private static String positions(List<JToggleButton> buttons) {
        StringBuilder sb = new StringBuilder();
        for (JToggleButton b : buttons) {
            sb.append(b.getClientProperty(POSITION)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void groupedButtonsKeepOneSelected() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        List<JToggleButton> buttons = Arrays.asList(new JToggleButton("Day"), new JToggleButton("Week"),
                new JToggleButton("Month"));
        TabButtonPanel panel = new TabButtonPanel(buttons);
        buttons.get(0).doClick();
        buttons.get(2).doClick();
        // A second click on the selected button leaves it selected, unlike a plain toggle button.
        buttons.get(2).doClick();
        assertFalse(buttons.get(0).isSelected());
        assertTrue(buttons.get(2).isSelected());
        assertEquals(3, panel.getComponentCount());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertTrue(buttons.get(1).getX() > buttons.get(0).getX());
    }

    @Test
    public void edgeButtonsAreMarked() {
        List<JToggleButton> buttons = Arrays.asList(new JToggleButton("a"), new JToggleButton("b"),
                new JToggleButton("c"));
        // A panel with one button marks it "only"; adding two more gives "first middle last", and
        // each removal recomputes the marks of the buttons that remain.
        TabButtonPanel panel = new TabButtonPanel(buttons.subList(0, 1));
        assertEquals("only", positions(buttons.subList(0, 1)));
        panel.addButtons(buttons.subList(1, 3));
        assertEquals("first middle last", positions(buttons));
        panel.removeButton(buttons.get(2));
        assertEquals("first last", positions(buttons.subList(0, 2)));
        panel.removeButton(buttons.get(1));
        assertEquals("only", positions(buttons.subList(0, 1)));
        // The size variant is copied onto each button's JComponent.sizeVariant property.
        panel.setSizeVariant("small");
        assertEquals("small", buttons.get(0).getClientProperty("JComponent.sizeVariant"));
    }
}

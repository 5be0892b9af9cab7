/*
 * Checks that ListViewSelectionPanel shows the view and title of the selected item from its list
 * model. It swaps them when the selection changes and reports the change as a "selectedValue"
 * property event.
 */
package com.nokia.widgets.viewselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.laf.WidgetLookAndFeel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class ListViewSelectionPanelTest {

    @Test
    public void selectingAnItemShowsItsViewAndTitle() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        JLabel general = new JLabel("general settings");
        JLabel network = new JLabel("network settings");
        DefaultListModel<ViewItem> model = new DefaultListModel<>();
        model.addElement(new ViewItem("general", "General", general));
        model.addElement(new ViewItem("network", "Network", network));

        // The panel is built with the first item already shown: its view is inside the panel and
        // its title is in the title component.
        ListViewSelectionPanel panel = new ListViewSelectionPanel("Settings", "", model, null);
        List<String> fired = new ArrayList<>();
        panel.addPropertyChangeListener("selectedValue", e -> fired.add(String.valueOf(e.getNewValue())));
        assertTrue(SwingUtilities.isDescendingFrom(general, panel));
        assertEquals("General", ((JLabel) panel.getViewTitleComponent()).getText());

        panel.setSelectedIndex(1);
        assertTrue(SwingUtilities.isDescendingFrom(network, panel));
        assertFalse(SwingUtilities.isDescendingFrom(general, panel));
        assertEquals("Network", ((JLabel) panel.getViewTitleComponent()).getText());
        // Exactly one event fired, for index 1, and its new value prints as "network". The
        // listener is added after construction, so any initial selection cannot show up here.
        assertEquals("[network]", fired.toString());
        assertTrue(SwingUtilities.isDescendingFrom(panel.getList(), panel));
    }
}

/*
 * Checks the three button zones of ButtonPanel and its lookups by text, action command, icon and
 * index.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class ButtonPanelTest {

    @Test
    public void placesItsButtonsInThreeZonesAndFindsAButtonByItsText() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        JButton help = new JButton("Help");
        JButton apply = new JButton("Apply");
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        // The three arrays fill the left, centre and right zones, as the position checks below
        // expect.
        ButtonPanel panel = new ButtonPanel(new AbstractButton[] { help }, new AbstractButton[] { apply },
                new AbstractButton[] { ok, cancel });
        // Width 600 at preferred height; doLayout places the buttons without a window being shown.
        panel.setSize(600, panel.getPreferredSize().height);
        panel.doLayout();

        assertTrue(help.getX() < 100);
        // The centre of Apply lies within 10 pixels of 300, the middle of 600.
        assertTrue(Math.abs(apply.getX() + apply.getWidth() / 2 - 300) < 10);
        assertTrue(ok.getX() > 300 && ok.getX() < cancel.getX());
        assertTrue(cancel.getX() + cancel.getWidth() > 500);

        // The primary string is matched against the button text, and null comes back when no
        // button has it.
        assertSame(ok, panel.getButtonByPrimaryString("OK"));
        assertNull(panel.getButtonByPrimaryString("Close"));
    }

    @Test
    public void findsButtonsByCommandIconAndIndex() {
        JButton ok = new JButton("OK");
        ok.setActionCommand("accept");
        javax.swing.ImageIcon stop = new javax.swing.ImageIcon();
        JButton cancel = new JButton("Cancel", stop);
        // Null arrays for the left and centre zones are accepted.
        ButtonPanel panel = new ButtonPanel(null, null, new AbstractButton[] { ok, cancel });

        // The secondary string is matched against the action command.
        assertSame(ok, panel.getButtonBySecondaryString("accept"));
        assertSame(cancel, panel.getButton(1));
        // An index past the last button gives null instead of an exception.
        assertNull(panel.getButton(2));
        assertSame(cancel, panel.getButtonByIcon(stop));
    }

    @Test
    public void aButtonAddedWithoutZoneGoesRight() {
        ButtonPanel panel = new ButtonPanel();
        JButton ok = new JButton("OK");
        // A plain add with no zone is expected to place the button on the right.
        panel.add(ok);
        panel.setSize(600, panel.getPreferredSize().height);
        panel.doLayout();
        assertTrue(ok.getX() > 400);
    }
}

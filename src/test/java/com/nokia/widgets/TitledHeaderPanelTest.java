/*
 * Tests a header panel that has a title and a close button. A direct child label must carry the
 * given title. The panel is then sized to its preferred size, laid out and painted offscreen. The
 * close button must be a direct child with a non-zero width, and clicking it must run the
 * listeners added to it.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class TitledHeaderPanelTest {

    @Test
    public void showsItsTitleAndItsCloseButtonCloses() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        final TitledHeaderPanel panel = new TitledHeaderPanel("Settings");
        boolean titled = false;
        for (Component c : panel.getComponents()) {
            // Only direct children are searched, and |= keeps the result true once any label
            // matches.
            titled |= c instanceof JLabel && "Settings".equals(((JLabel) c).getText());
        }
        assertTrue(titled);

        // Sizing and laying out by hand gives the close button real bounds without a window, which
        // the width check below needs.
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
        // Painting into an image runs the paint code offscreen; any exception thrown there fails
        // the test.
        panel.paint(image.getGraphics());

        assertTrue(panel.getCloseButton().getParent() == panel && panel.getCloseButton().getWidth() > 0);
        // The test adds its own hiding listener, so the final check shows that the click reached
        // the button's listeners.
        panel.getCloseButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                panel.setVisible(false);
            }
        });
        panel.getCloseButton().doClick();
        assertFalse(panel.isVisible());
    }
}

/*
 * Checks WidgetLookAndFeel as a whole: the defaults and delegates it installs, the static
 * font-size offset and its theme-listener event, the text antialiasing switch, the grey disabled
 * icons, error feedback on mandatory fields, Tab skipping flagged components, and icon defaults
 * being rewrapped. The look and feel is installed on the event thread before each test, and the
 * static offset and antialiasing are reset after each one, so no test inherits another's settings.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.text.MandatoryEntryComponent;
import com.nokia.widgets.text.ValueValidator;

public class WidgetLookAndFeelTest {

    @Before
    public void install() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                // setLookAndFeel throws a checked exception that a Runnable cannot declare, so it
                // is wrapped in an unchecked one.
                UIManager.setLookAndFeel(new WidgetLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void reset() {
        WidgetLookAndFeel.resetFontSizeOffset();
        WidgetLookAndFeel.setTextAntialiasing(false);
    }

    @Test
    public void installPutsDefaultsAndDelegates() throws Exception {
        assertTrue(UIManager.getLookAndFeel() instanceof WidgetLookAndFeel);
        assertNotNull(UIManager.getColor("Button.background"));
        assertNotNull(UIManager.getFont("Label.font"));
        assertNotNull(UIManager.getBorder("TextField.border"));
        // warning dialogs get the same window border as frames and the other dialogs
        assertSame(UIManager.getBorder("RootPane.frameBorder"), UIManager.getBorder("RootPane.warningDialogBorder"));
        assertEquals("+", UIManager.getString("MenuItem.acceleratorDelimiter"));
        assertEquals(RolloverButtonUI.class, new JButton().getUI().getClass());
        // The label delegate is registered by class name as a string, not as a class object.
        assertEquals("com.nokia.laf.LafLabelUI", UIManager.getString("LabelUI"));
    }

    @Test
    public void everyColourAndBorderDefaultResolves() {
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        // The loop reads from a copied key list while get resolves each value, and any Color array
        // must contain no nulls. The key is used as the assertion message to name the failing
        // entry.
        for (Object key : new ArrayList<Object>(defaults.keySet())) {
            Object value = defaults.get(key);
            if (value instanceof Color[]) {
                for (Color c : (Color[]) value)
                    assertNotNull(key.toString(), c);
            }
        }
        // The table's input map default must resolve to a real InputMap when read.
        assertTrue(UIManager.get("Table.ancestorInputMap") instanceof javax.swing.InputMap);
    }

    @Test
    public void fontSizeOffsetGrowsEveryFontAndTellsListeners() {
        // The font sizes are snapshotted before the change, and the listener is removed straight
        // after, so later offset changes are not recorded here.
        Map<Object, Integer> before = fontSizes();
        final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        PropertyChangeListener l = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                events.add(e);
            }
        };
        WidgetLookAndFeel.addThemeListener(l);
        WidgetLookAndFeel.setFontSizeOffset(3);
        WidgetLookAndFeel.removeThemeListener(l);
        Map<Object, Integer> after = fontSizes();
        assertFalse(before.isEmpty());
        for (Object key : before.keySet())
            assertEquals(key.toString(), before.get(key) + 3, (int) after.get(key));
        assertEquals(3, WidgetLookAndFeel.getFontSizeOffset());
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getOldValue());
        assertEquals(3, events.get(0).getNewValue());
        assertEquals(UIManager.getFont("Label.font").getSize(), WidgetLookAndFeel.getBaseFontSize());
    }

    @Test
    public void increaseFontSizeAddsToTheOffset() {
        // increaseFontSize adds to the existing offset (1 + 2 = 3), and the label font grows by
        // just the 2 added.
        WidgetLookAndFeel.setFontSizeOffset(1);
        int size = UIManager.getFont("Label.font").getSize();
        WidgetLookAndFeel.increaseFontSize(2);
        assertEquals(3, WidgetLookAndFeel.getFontSizeOffset());
        assertEquals(size + 2, UIManager.getFont("Label.font").getSize());
    }

    @Test
    public void textAntialiasingTurnsOnAndOff() {
        Graphics2D g = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB).createGraphics();
        WidgetLookAndFeel.setTextAntialiasing(true);
        // applyRenderingHints sets the text antialiasing hint on the given graphics according to
        // the current flag, on when it is true and off when it is false.
        WidgetLookAndFeel.applyRenderingHints(g);
        assertTrue(WidgetLookAndFeel.isTextAntialiasing());
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        WidgetLookAndFeel.setTextAntialiasing(false);
        WidgetLookAndFeel.applyRenderingHints(g);
        assertFalse(WidgetLookAndFeel.isTextAntialiasing());
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        g.dispose();
    }

    @Test
    public void disabledIconIsGrey() {
        // An 8×8 image filled solid red is the source for the disabled icon.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(255, 0, 0));
        g.fillRect(0, 0, 8, 8);
        g.dispose();
        Icon disabled = UIManager.getLookAndFeel().getDisabledIcon(new JButton(), new ImageIcon(img));
        assertTrue(disabled instanceof UIResource);
        BufferedImage out = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics og = out.getGraphics();
        disabled.paintIcon(null, og, 0, 0);
        og.dispose();
        // Reading with hasalpha true keeps the alpha byte. The centre pixel must be grey, with
        // equal red, green and blue, and at least 180 bright. A null icon must give null.
        Color c = new Color(out.getRGB(4, 4), true);
        assertEquals(c.getRed(), c.getGreen());
        assertEquals(c.getGreen(), c.getBlue());
        assertTrue(c.getRed() >= 180);
        assertEquals(null, UIManager.getLookAndFeel().getDisabledIcon(new JButton(), null));
    }

    @Test
    public void errorOnMandatoryFieldSignalsIt() {
        MandatoryField field = new MandatoryField();
        // For a component that is a MandatoryEntryComponent, error feedback must call signalError
        // exactly once.
        UIManager.getLookAndFeel().provideErrorFeedback(field);
        assertEquals(1, field.errors);
    }

    @Test
    public void flaggedComponentsAreSkippedByTab() throws Exception {
        final Component[] after = new Component[2];
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            JPanel panel = new JPanel(new FlowLayout());
            JButton first = new JButton("1");
            JButton skipped = new JButton("2");
            JButton last = new JButton("3");
            // With "Widget.focusable" set to false on the middle button, Tab from the first button
            // must skip to the last.
            skipped.putClientProperty("Widget.focusable", Boolean.FALSE);
            panel.add(first);
            panel.add(skipped);
            panel.add(last);
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            // The policy comes from the current keyboard focus manager, and the frame is shown
            // first so its buttons can take part in traversal.
            FocusTraversalPolicy policy = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                    .getDefaultFocusTraversalPolicy();
            after[0] = policy.getComponentAfter(frame, first);
            after[1] = last;
            frame.dispose();
        });
        assertSame(after[1], after[0]);
    }

    @Test
    public void defaultsListenerReinstallsIconsWithoutRecursion() {
        Icon plain = new ImageIcon(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB));
        // A plain ImageIcon stored under this key must come back as a UIResource, so the defaults
        // are rewrapped on put. The put returning at all, with other icons still present, shows
        // the re-put does not loop.
        UIManager.put("Widget.searchIcon", plain);
        assertTrue(UIManager.get("Widget.searchIcon") instanceof UIResource);
        assertNotNull(UIManager.get("Widget.closeIcon"));
    }

    /**
     * Collects the size of each default whose key ends in "font", ignoring case, and whose value
     * is a FontUIResource. Any other entries are skipped.
     */
    private static Map<Object, Integer> fontSizes() {
        Map<Object, Integer> sizes = new HashMap<Object, Integer>();
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        for (Object key : new ArrayList<Object>(defaults.keySet())) {
            Object value = defaults.get(key);
            if (key.toString().toLowerCase().endsWith("font") && value instanceof javax.swing.plaf.FontUIResource)
                sizes.put(key, ((Font) value).getSize());
        }
        return sizes;
    }

    /**
     * A text field that always reports itself mandatory and empty, and counts signalError calls.
     * The other interface methods do nothing.
     */
    private static class MandatoryField extends JTextField implements MandatoryEntryComponent {
        int errors;

        public void addValidationListener(ValueValidator listener) {
        }

        public void removeValidationListener(ValueValidator listener) {
        }

        public void setMandatoryEntry(boolean mandatory) {
        }

        public boolean isMandatoryEntry() {
            return true;
        }

        public boolean isEmpty() {
            return true;
        }

        public void validateEntry() {
        }

        public void signalError() {
            errors++;
        }
    }
}

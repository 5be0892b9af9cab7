/*
 * Checks the border classes one by one: each must paint over a fitting component without throwing,
 * some must draw lines at known pixels, and each one's insets must react to component type,
 * parents and client properties. The look and feel is installed once for the class on the event
 * thread. The paint helper draws a border onto a transparent image so that a pixel's alpha shows
 * whether anything was drawn there.
 */
package com.nokia.laf.borders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class BordersTest {

    @BeforeClass
    public static void install() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new WidgetLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void eachBorderPaints() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The frame supplies the root pane for the root-pane and window-decoration borders,
            // and is disposed after the loop.
            JFrame frame = new JFrame();
            frame.setSize(200, 150);
            JScrollPane tableScroll = new JScrollPane(new JTable(2, 2));
            // Each row pairs a border with a component of the kind it is meant to surround.
            // TableBorder appears twice, once for a table and once for its header.
            Object[][] cases = {
                { new ButtonBorder(), new JButton("button") },
                { new TextFieldBorder(), new JTextField("text") },
                { new TableBorder(), new JTable(2, 2) },
                { new TableBorder(), new JTable(2, 2).getTableHeader() },
                { new TableCellBorder(), new JTextField("text") },
                { new PanelBorder(), new JPanel() },
                { new PopupMenuBorder(), new JPopupMenu() },
                { new RoundRectBorder(), new JToolTip() },
                { new ScrollPaneBorder(), new JScrollPane(new JPanel()) },
                { new ScrollPaneBorder2(), tableScroll },
                { new SpinnerBorder(), new JSpinner() },
                { new IconBorder(), new JRadioButton() },
                { new RootPaneBorder(), frame.getRootPane() },
                { new WindowDecorationBorder(), frame.getRootPane() },
                { new DialogBorder(), new JPanel() },
                { new FilterBorder(), new JPanel() },
                { new PaddedBorder(), new JPanel() },
                { new MenuItemBorder(), new JPanel() },
                { new ComboBorder(), new JPanel() },
                { new NokiaBorder("Title", true, true), new JPanel() },
            };
            for (Object[] c : cases) {
                JComponent comp = (JComponent) c[1];
                // Components still without a width are sized 120×60, so the image and painted area
                // are not empty. Components that already have a width keep their size.
                if (comp.getWidth() == 0)
                    comp.setSize(120, 60);
                paint((Border) c[0], comp);
            }
            frame.dispose();
        });
    }

    @Test
    public void dialogAndFilterBordersDrawTheirLines() {
        JPanel panel = new JPanel();
        panel.setSize(40, 30);
        BufferedImage img = paint(new DialogBorder(), panel);
        // The unsigned shift keeps only the alpha byte. On the 40×30 panel, DialogBorder must draw
        // at (20, 1) near the top, FilterBorder must draw at (39, 15) on the right edge, and
        // FilterBorder(false) must leave that pixel transparent.
        assertNotEquals(0, img.getRGB(20, 1) >>> 24);
        img = paint(new FilterBorder(), panel);
        assertNotEquals(0, img.getRGB(39, 15) >>> 24);
        img = paint(new FilterBorder(false), panel);
        assertEquals(0, img.getRGB(39, 15) >>> 24);
    }

    @Test
    public void textFieldBorderInsetsFollowSizeAndStyle() {
        JTextField field = new JTextField();
        TextFieldBorder border = new TextFieldBorder();
        // The default insets are (2,2,2,20) and the small variant gives (2,0,1,10). arrowStyle
        // widens the left to 28, and compactStyle, set while arrowStyle is still on, widens it
        // again to 38.
        assertEquals(new Insets(2, 2, 2, 20), border.getBorderInsets(field));
        field.putClientProperty("JComponent.sizeVariant", "small");
        assertEquals(new Insets(2, 0, 1, 10), border.getBorderInsets(field));
        field.putClientProperty("JComponent.sizeVariant", null);
        field.putClientProperty("JTextField.arrowStyle", Boolean.TRUE);
        assertEquals(new Insets(2, 28, 2, 20), border.getBorderInsets(field));
        field.putClientProperty("JTextField.compactStyle", Boolean.TRUE);
        assertEquals(new Insets(2, 38, 2, 20), border.getBorderInsets(field));
    }

    @Test
    public void tableCellBorderInsetsInsideATable() {
        JTable table = new JTable(1, 1);
        JPanel cell = new JPanel();
        JTextField editor = new JTextField();
        cell.add(editor);
        table.add(cell);
        // The editor sits in a panel that sits in the table, so these insets show the border finds
        // the table above the direct parent.
        assertEquals(new Insets(1, 2, 1, 0), new TableCellBorder().getBorderInsets(editor));
    }

    @Test
    public void scrollPaneBorderInsetsFollowPlacementAndProperties() {
        ScrollPaneBorder border = new ScrollPaneBorder();
        JScrollPane plain = new JScrollPane(new JTable(1, 1));
        // A plain scroll pane has only a 1-pixel bottom, while one inside a split pane gets
        // (3,4,5,4).
        assertEquals(new Insets(0, 0, 1, 0), border.getBorderInsets(plain));

        JSplitPane split = new JSplitPane();
        JScrollPane inSplit = new JScrollPane(new JTable(1, 1));
        split.setLeftComponent(inSplit);
        assertEquals(new Insets(3, 4, 5, 4), border.getBorderInsets(inSplit));

        plain.setViewportBorder(javax.swing.BorderFactory.createLineBorder(Color.BLACK));
        plain.putClientProperty("JScrollPane.bottomLine", Boolean.TRUE);
        // With a viewport border and bottomLine set, the bottom becomes 10. noInsets then zeroes
        // every side, even while bottomLine is still set.
        assertEquals(10, border.getBorderInsets(plain).bottom);
        plain.putClientProperty("JScrollPane.noInsets", Boolean.TRUE);
        assertEquals(new Insets(0, 0, 0, 0), border.getBorderInsets(plain));
    }

    @Test
    public void buttonBorderInsetsFollowBorderlessAndCompactFlags() {
        JButton button = new JButton();
        ButtonBorder border = new ButtonBorder();
        // The default is (2,3,4,3) and compact makes the bottom 3. borderless makes every side 4,
        // and the one-argument form must agree.
        assertEquals(new Insets(2, 3, 4, 3), border.getBorderInsets(button, new Insets(0, 0, 0, 0)));
        button.putClientProperty("JButton.compact", Boolean.TRUE);
        assertEquals(3, border.getBorderInsets(button, new Insets(0, 0, 0, 0)).bottom);
        button.putClientProperty("JComponent.borderless", Boolean.TRUE);
        assertEquals(new Insets(4, 4, 4, 4), border.getBorderInsets(button, new Insets(0, 0, 0, 0)));
        assertEquals(new Insets(4, 4, 4, 4), border.getBorderInsets(button));
    }

    @Test
    public void tableBorderInsetsDependOnTableOrHeader() {
        JTable table = new JTable(1, 1);
        TableBorder border = new TableBorder();
        // A table gets (0,3,6,2), its header (2,2,0,3), and any other component (2,1,6,1).
        assertEquals(new Insets(0, 3, 6, 2), border.getBorderInsets(table));
        assertEquals(new Insets(2, 2, 0, 3), border.getBorderInsets(table.getTableHeader()));
        assertEquals(new Insets(2, 1, 6, 1), border.getBorderInsets(new JPanel()));
    }

    @Test
    public void iconBorderKeepsItsRightInsetOnlyWhenAsked() {
        JRadioButton button = new JRadioButton();
        IconBorder border = new IconBorder();
        assertEquals(0, border.getBorderInsets(button).right);
        button.putClientProperty("IconBorder.reserveSpace", Boolean.TRUE);
        // The right inset is 0 unless "IconBorder.reserveSpace" is true, which gives 10.
        assertEquals(10, border.getBorderInsets(button).right);
    }

    @Test
    public void nokiaBorderPaintsItsBackgroundFirst() {
        final int[] calls = new int[1];
        // The subclass only counts paintBackground calls, so one paintBorder must call it exactly
        // once. The panel's insets must be (2,2,10,2).
        NokiaBorder border = new NokiaBorder("", false, false) {
            @Override
            public void paintBackground(Graphics g, JComponent c) {
                calls[0]++;
            }
        };
        JPanel panel = new JPanel();
        panel.setSize(50, 40);
        paint(border, panel);
        assertEquals(1, calls[0]);
        assertEquals(new Insets(2, 2, 10, 2), border.getBorderInsets(panel));
    }

    /**
     * The image is at least 1×1 because BufferedImage rejects zero sizes, and it starts fully
     * transparent. The border is painted over the component's whole bounds from (0, 0).
     */
    private static BufferedImage paint(Border border, Component c) {
        BufferedImage img = new BufferedImage(Math.max(1, c.getWidth()), Math.max(1, c.getHeight()),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        border.paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
        g.dispose();
        assertTrue(img.getWidth() > 0);
        return img;
    }
}

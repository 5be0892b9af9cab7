/*
 * Tests that installing WidgetLookAndFeel gives ordinary Swing components the library's delegates
 * and behaviour: wrapped menu icons, HTML hyperlinks, self-painted text fields, tooltip mnemonics,
 * option pane buttons, split pane dragging, scroll panes with an attached component, highlight
 * labels, and table highlighting, striping and rollover. Each test creates its components after
 * the @Before method has set the look and feel. It then drives them with synthetic events from
 * mouse and checks either their state or the pixels drawn by paint. find reaches child components
 * that the delegates create inside a component.
 */
package com.nokia.laf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent.EventType;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

import com.nokia.laf.scrollbar.ScrollBarPaneLayout;
import com.nokia.laf.text.HintFieldView;
import com.nokia.laf.text.HyperlinkEditorKit;
import com.nokia.widgets.TextProvider;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.table.CellHighlightRule;

public class LafDelegatesTest {

    /**
     * Runs before every test so that each component created afterwards picks up this look and
     * feel's delegates; a component created before the call keeps the UI it already had.
     */
    @Before
    public void installLookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
    }

    /**
     * Dispatches a synthetic event straight to the component, bypassing the event queue. Moves
     * carry no modifiers, while presses, drags, releases and clicks carry the left-button mask,
     * always with a click count of 1.
     */
    private static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y,
                1, false, MouseEvent.BUTTON1));
    }

    /**
     * Renders the component into an opaque RGB image of its current size. The size must be set
     * first, because a zero width or height makes the BufferedImage constructor throw.
     */
    private static BufferedImage paint(JComponent c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(img.getGraphics());
        return img;
    }

    /**
     * Collects, depth first and in child order, every descendant of root that is an instance of
     * type, excluding root itself. Every AWT component that is a Container is recursed into, so
     * this reaches children nested inside panels that a delegate builds.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    @Test
    public void menuKeepsItsIconWrappedAndIsTransparentInALogoBar() {
        JMenuBar bar = new JMenuBar();
        // The logo-bar property is set on the bar before the menu is added, and opacity is checked
        // both before and after addNotify: the menu is expected to stay opaque until it is
        // notified inside such a bar.
        bar.putClientProperty("MenuBar.logoBar", Boolean.TRUE);
        JMenu menu = bar.add(new JMenu("File"));
        assertTrue(menu.getUI() instanceof NokiaMenuUI);
        // A plain ImageIcon is expected to come back wrapped in NokiaMenuUI.WrappedIcon, so
        // getIcon does not return the object that was set.
        menu.setIcon(new ImageIcon(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB)));
        assertTrue(menu.getIcon() instanceof NokiaMenuUI.WrappedIcon);
        assertTrue(menu.isOpaque());
        menu.addNotify();
        assertFalse(menu.isOpaque());
    }

    @Test
    public void textPaneShowsAHyperlinkThatReactsToHoverAndClick() {
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        // With the HTML content type, the look and feel must supply HyperlinkEditorKit instead of
        // the standard HTML kit.
        pane.setContentType("text/html");
        assertTrue(pane.getEditorKit() instanceof HyperlinkEditorKit);
        pane.setText("<html><body><a href='http://example.com'>link</a></body></html>");
        pane.setSize(200, 40);
        // Painting once lays out the document's views, so the later events at (12, 8) fall on the
        // text of the link.
        paint(pane);
        List<EventType> events = new ArrayList<>();
        pane.addHyperlinkListener(e -> events.add(e.getEventType()));
        // The move must produce ENTERED and the click ACTIVATED, in that order. The pane is not
        // editable, which is the state in which HTML links fire, and no EXITED is expected because
        // the pointer never leaves.
        mouse(pane, MouseEvent.MOUSE_MOVED, 12, 8);
        mouse(pane, MouseEvent.MOUSE_CLICKED, 12, 8);
        assertEquals(Arrays.asList(EventType.ENTERED, EventType.ACTIVATED), events);
    }

    @Test
    public void selfPaintedFieldDrawsItsTextInItsForegroundOnItsLine() {
        JTextField plain = new JTextField("Hg");
        JTextField self = new JTextField("Hg");
        // The "selfPainted" decoration value must make HintFieldView the first child of the
        // field's root view.
        self.putClientProperty("JTextField.decoration", "selfPainted");
        assertTrue(self.getUI().getRootView(self).getView(0) instanceof HintFieldView);
        for (JTextField f : new JTextField[] {plain, self}) {
            // Both fields are disabled, so the plain one draws its text in the disabled colour;
            // only the self-painted field is expected to keep its foreground.
            f.setEnabled(false);
            f.setSize(80, f.getPreferredSize().height);
        }
        int fg = self.getForeground().getRGB();
        BufferedImage a = paint(plain), b = paint(self);
        int rowsA = 0, rowsB = 0, fgA = 0, fgB = 0;
        // Columns 4 to 29 count pixels exactly equal to the foreground. rowsA and rowsB add y for
        // every row whose pixel at x=6 differs from the one at x=60, so each sum records which
        // rows carry ink near the left edge. For example, ink on rows 5 and 6 gives 11, and equal
        // sums mean the text stands on the same rows.
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 4; x < 30; x++) {
                // the disabled plain field greys its text; the self-painted one keeps its foreground
                fgA += a.getRGB(x, y) == fg ? 1 : 0;
                fgB += b.getRGB(x, y) == fg ? 1 : 0;
            }
            // the text stands on the same rows: the field's baseline
            rowsA += a.getRGB(6, y) == a.getRGB(60, y) ? 0 : y;
            rowsB += b.getRGB(6, y) == b.getRGB(60, y) ? 0 : y;
        }
        assertEquals(0, fgA);
        assertTrue(fgB > 0);
        // rowsA > 0 makes sure the plain field drew something, so the equality that follows cannot
        // pass with two empty fields.
        assertTrue(rowsA > 0);
        assertEquals(rowsA, rowsB);
    }

    @Test
    public void toolTipShowsTheAltMnemonicOfItsTabOrButton() {
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("One", new JPanel());
        tabs.setMnemonicAt(0, KeyEvent.VK_O);
        tabs.setToolTipText("tabs");
        tabs.setSize(200, 100);
        tabs.doLayout();
        Rectangle tab = tabs.getBoundsAt(0);
        // The move goes to a point inside tab 0, whose mnemonic is O, before the tooltip is
        // queried; "Alt+O" is expected from that tab's mnemonic.
        mouse(tabs, MouseEvent.MOUSE_MOVED, tab.x + 5, tab.y + 5);
        JButton button = new JButton("Save");
        button.setMnemonic(KeyEvent.VK_S);
        button.setToolTipText("save");
        JToolTip tip = tabs.createToolTip();
        tip.setTipText("tabs");
        // The delegate obtained from the pane's tooltip is reused for the button's tip, so
        // getAcceleratorText must find the mnemonic through the tooltip's component rather than
        // through the delegate's own state.
        TabAcceleratorToolTipUI ui = (TabAcceleratorToolTipUI) tip.getUI();
        assertEquals("Alt+O", ui.getAcceleratorText(tip));
        tip = button.createToolTip();
        tip.setTipText("save");
        assertEquals("Alt+S", ui.getAcceleratorText(tip));
        // Once the tip text no longer matches the component's tooltip text, the accelerator text
        // is empty.
        tip.setTipText("other text");
        assertEquals("", ui.getAcceleratorText(tip));
    }

    @Test
    public void optionPaneShowsItsMessageAndButtonsAndReturnsTheChosenOne() {
        JOptionPane pane = new JOptionPane("Save changes?", JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        assertTrue(pane.getUI() instanceof LafOptionPaneUI);
        // find searches the whole option pane, because the delegate places the message label, the
        // icon label and the buttons in nested panels.
        assertTrue(find(pane, JLabel.class).stream().anyMatch(l -> "Save changes?".equals(l.getText())));
        assertTrue(find(pane, JLabel.class).stream().anyMatch(l -> l.getIcon() == UIManager.getIcon("OptionPane.questionIcon")));
        List<JButton> buttons = find(pane, JButton.class);
        // YES_NO_OPTION yields exactly two buttons in tree order. The second carries the look and
        // feel's No text, and clicking it must set the pane's value to NO_OPTION.
        assertEquals(2, buttons.size());
        assertEquals(UIManager.getString("OptionPane.noButtonText"), buttons.get(1).getText());
        buttons.get(1).doClick();
        assertEquals(JOptionPane.NO_OPTION, pane.getValue());
    }

    @Test
    public void secondaryOptionStandsLeftOfTheCenteredButtons() {
        Action help = new AbstractAction("Help") {
            public void actionPerformed(ActionEvent e) {
            }
        };
        // The "OptionPane.secondary" value on the action marks Help as a secondary option, which
        // the layout places apart from the other buttons.
        help.putValue("OptionPane.secondary", Boolean.TRUE);
        JOptionPane pane = new JOptionPane("?", JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                new Object[] {"OK", help});
        pane.setSize(500, 200);
        // addNotify and validate lay the pane out at 500 by 200, so the buttons' x positions are
        // real before they are compared.
        pane.addNotify();
        pane.validate();
        List<JButton> buttons = find(pane, JButton.class);
        int ok = buttons.get(0).getX(), secondary = buttons.get(1).getX();
        // Help is the second JButton found, yet it must sit left of OK, and OK must lie beyond
        // x=100; in other words the primary buttons stay centred, away from the left edge.
        assertTrue(buttons.get(1).getWidth() > 0 && secondary < ok && ok > 100);
    }

    @Test
    public void splitPaneDividerDragsAndItsOneTouchButtonsCollapseASide() {
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), new JPanel());
        split.setOneTouchExpandable(true);
        split.setSize(400, 200);
        split.setDividerLocation(100);
        split.doLayout();
        // The divider inside the split pane must be the library's SplitPaneDivider; its own
        // doLayout places the one-touch buttons before they are looked up.
        SplitPaneDivider divider = (SplitPaneDivider) find(split, SplitPaneDivider.class).get(0);
        divider.doLayout();
        // A press at x=2 followed by a drag to x=52 moves the divider by 50 pixels relative to the
        // press point, so 100 + 50 = 150.
        mouse(divider, MouseEvent.MOUSE_PRESSED, 2, 20);
        mouse(divider, MouseEvent.MOUSE_DRAGGED, 52, 20);
        mouse(divider, MouseEvent.MOUSE_RELEASED, 52, 20);
        assertEquals(150, split.getDividerLocation());
        List<JButton> buttons = find(divider, JButton.class);
        // The first one-touch button must sit below the divider's top, and clicking it collapses
        // the left side, moving the divider to 0.
        assertTrue(buttons.get(0).getY() > 0);
        buttons.get(0).doClick();
        assertEquals(0, split.getDividerLocation());
    }

    @Test
    public void scrollPaneLaysItsAttachedComponentOutBelowTheViewport() {
        JScrollPane pane = new JScrollPane(new JTextArea(40, 20));
        JLabel attached = new JLabel("attached");
        // The label is added as a direct child of the scroll pane and also named in the
        // "ScrollPane.attachedComponent" property; the layout needs both to place it.
        pane.add(attached);
        pane.putClientProperty("ScrollPane.attachedComponent", attached);
        pane.setSize(200, 150);
        pane.doLayout();
        // The expected bottom edge of the attached component is the pane height minus the pane's
        // bottom inset minus the bottom inset of the viewport border, so the label sits inside
        // that border.
        int bottom = pane.getHeight() - pane.getInsets().bottom - pane.getViewportBorder().getBorderInsets(pane).bottom;
        assertEquals(bottom, attached.getY() + attached.getHeight());
        assertTrue(attached.getHeight() > 0 && pane.getViewport().getY() + pane.getViewport().getHeight() <= attached.getY());
        // The vertical scroll bar must end at or above the attached component's top, with one
        // pixel of slack.
        assertTrue(pane.getVerticalScrollBar().getY() + pane.getVerticalScrollBar().getHeight() <= attached.getY() + 1);
    }

    @Test
    public void scrollPaneWithoutViewportBorderLaysItsAttachedComponentOut() {
        JScrollPane pane = new JScrollPane(new JTextArea(40, 20));
        // With no viewport border, only the pane's own bottom inset is subtracted.
        pane.setViewportBorder(null);
        JLabel attached = new JLabel("attached");
        pane.add(attached);
        pane.putClientProperty("ScrollPane.attachedComponent", attached);
        pane.setSize(200, 150);
        pane.doLayout();
        assertEquals(pane.getHeight() - pane.getInsets().bottom, attached.getY() + attached.getHeight());
    }

    @Test
    public void scrollPaneHidesItsArrowButtonsWhenTheyAreDisabledAboveAnAttachedComponent() {
        // A local view that implements TextProvider with constant answers: every line reads "line"
        // and every item is 16 pixels high.
        class TextArea extends JTextArea implements TextProvider {
            public String getText(int y) { return "line"; }
            public int layoutItem(Rectangle rect, int y) { return 16; }
        }
        JScrollPane pane = new JScrollPane(new TextArea());
        ((JTextArea) pane.getViewport().getView()).setRows(40);
        JLabel attached = new JLabel("attached");
        pane.add(attached);
        pane.putClientProperty("ScrollPane.attachedComponent", attached);
        // Under this look and feel the scroll pane's layout must be ScrollBarPaneLayout; the cast
        // fails otherwise.
        ScrollBarPaneLayout layout = (ScrollBarPaneLayout) pane.getLayout();
        layout.setArrowsEnabled(true);
        pane.setSize(200, 150);
        pane.doLayout();
        List<JButton> arrows = new ArrayList<>();
        // Only direct children of the scroll pane are scanned, so the two arrow buttons are
        // expected to live in the pane itself.
        for (Component c : pane.getComponents()) {
            if (c instanceof JButton) {
                arrows.add((JButton) c);
            }
        }
        assertEquals(2, arrows.size());
        assertTrue(arrows.get(0).getWidth() > 0);
        // After arrows are turned off and the pane is laid out again, the same two buttons are
        // kept but given zero width, so the references collected earlier stay valid.
        layout.setArrowsEnabled(false);
        pane.doLayout();
        assertEquals(0, arrows.get(0).getWidth());
        assertEquals(0, arrows.get(1).getWidth());
    }

    @Test
    public void labelPaintsItsHighlightBehindTheTextInTheFontOfItsTypeAndStyle() {
        HighlightLabel label = new HighlightLabel("Internet");
        label.setHighlightColor(Color.YELLOW);
        // highlightMatches must report a match for "net" inside "Internet"; that match is then
        // painted in the highlight colour.
        assertTrue(label.highlightMatches("net"));
        label.setSize(label.getPreferredSize());
        BufferedImage img = paint(label);
        int yellow = 0;
        // Only the middle pixel row is sampled; any pixel that is exactly yellow there shows that
        // a highlight was painted behind the text.
        for (int x = 0; x < img.getWidth(); x++) {
            yellow += img.getRGB(x, img.getHeight() / 2) == Color.YELLOW.getRGB() ? 1 : 0;
        }
        assertTrue(yellow > 0);
        // The title and small factories must take their fonts from the "Label.titleFont" and
        // "Label.smallFont" defaults.
        assertEquals(UIManager.getFont("Label.titleFont"), HighlightLabel.createTitleLabel("Title").getFont());
        assertEquals(UIManager.getFont("Label.smallFont"), HighlightLabel.createSmallLabel("Small").getFont());
    }

    @Test
    public void tableDisablesTheCellsItsModelHighlightsWhereverTheirColumnIsMoved() {
        class HighlightModel extends DefaultTableModel implements CellHighlightRule {
            HighlightModel() {
                super(2, 2);
            }

            public boolean isCellHighlighted(int row, int column) {
                // Every row of model column 0 is highlighted, and no cell of column 1.
                return column == 0;
            }
        }
        JTable table = new JTable(new HighlightModel());
        // After moveColumn(0, 1), model column 0 appears at view column 1. The checks below use
        // view indices: view column 0 (model 1) stays enabled and view column 1 (model 0) is
        // disabled, so the rule must be mapped through the column model.
        table.moveColumn(0, 1);
        table.setSize(100, 40);
        paint(table);
        CustomTableUI ui = (CustomTableUI) table.getUI();
        assertTrue(ui.prepareCellComponent(table.getCellRenderer(0, 0), 0, 0, false).isEnabled());
        assertFalse(ui.prepareCellComponent(table.getCellRenderer(0, 1), 0, 1, false).isEnabled());
    }

    @Test
    public void tableStripesItsRowsAndHoversOnlyTheRowUnderTheMouse() throws Exception {
        // Runs on the event dispatch thread. A failed assertion inside is thrown out of
        // invokeAndWait wrapped in an InvocationTargetException, which still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(4, 2);
            table.setSize(150, table.getRowHeight() * 4);
            // Index 0 is the colour of even rows, 1 the stripe colour of odd rows, and 2 the
            // colour of the row under the mouse.
            int[] colours = {UIManager.getColor("Table.background").getRGB(),
                UIManager.getColor("Table.stripeBackground").getRGB(), UIManager.getColor("Table.rolloverBackground").getRGB()};
            BufferedImage img = paint(table);
            for (int row = 0; row < 4; row++) {
                Rectangle cell = table.getCellRect(row, 1, false);
                // Samples the centre of column 1 in each row: with no hover, rows 0 and 2 show the
                // background and rows 1 and 3 the stripe.
                assertEquals(colours[row % 2], img.getRGB((int) cell.getCenterX(), (int) cell.getCenterY()));
            }
            // The move lands in row 1 at x=10, inside column 0. Sampling column 1 then checks that
            // the whole row takes the rollover colour while every other row keeps its stripe.
            mouse(table, MouseEvent.MOUSE_MOVED, 10, (int) table.getCellRect(1, 0, false).getCenterY());
            img = paint(table);
            for (int row = 0; row < 4; row++) {
                Rectangle cell = table.getCellRect(row, 1, false);
                assertEquals(colours[row == 1 ? 2 : row % 2], img.getRGB((int) cell.getCenterX(), (int) cell.getCenterY()));
            }
        });
    }
}

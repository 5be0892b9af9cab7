/*
 * Paints and sizes the border of a themed Swing scroll pane, adjusting both to what the viewport
 * holds and where the pane sits. getBorderInsets picks insets from the view type, a titled-panel
 * view or split-pane parent, and a themed column header. paintBorder saves the graphics state,
 * translates to the border origin, fills background strips through paintBackground, and then
 * outlines and shades the pane through paintContent unless a client property turns that off. The
 * painting helpers share geometry from createTopShape and createBottomShape, and read
 * client-property and UIManager keys from the strings table that the static initializer builds at
 * class load.
 */
package com.nokia.laf.scrollbar;

import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Border class for scroll panes.
 */
public class ScrollPaneBorder extends AbstractBorder implements UIResource {

    /**
     * @param c
     *            the scroll pane component
     * @param insets
     *            the scroll pane's insets
     * @return the modified insets parameter
     */
    @Override
    public Insets getBorderInsets(final Component c, final Insets insets) {

        // The cast runs before the null check, so a non-null component that is not a JScrollPane
        // throws ClassCastException; a null one returns the caller's insets unchanged.
        JScrollPane scrollPane = (JScrollPane)c;

        if (scrollPane == null) {
            return insets;
        }

        // The view may be null; the instanceof tests below are then false, so a null view falls to
        // the default 5/5/1/1 insets unless the parent is a split pane.
        Component child = scrollPane.getViewport().getView();

        // A JPanel view with a TitledBorder, or a split-pane parent, gets no top or bottom inset;
        // only a JTable view keeps one pixel on each side.
        if ((child instanceof JPanel && ((JPanel)child).getBorder() instanceof TitledBorder)
                || scrollPane.getParent() instanceof JSplitPane) {
            insets.left = child instanceof JTable ? 1 : 0;
            insets.right = insets.left;
            insets.top = 0;
            insets.bottom = 0;
            return insets;
        }
        if (child instanceof JTable) {
            JTable table = (JTable)child;

            // An unbordered table gets no insets at all. A bordered table with a visible header
            // gets top 1, bottom 5, left and right 1; with no visible header the top grows to 5.
            if (!ComponentUtil.isBordered((JComponent)child)) {
                insets.top = 0;
                insets.bottom = 0;
                insets.left = 0;
                insets.right = 0;
            } else {
                insets.top = (LafUtil.isVisible(table.getTableHeader()) ? 1
                        : 5);
                insets.bottom = 5;
                insets.left = 1;
                insets.right = 1;
            }
        } else {
            insets.top = 5;
            insets.bottom = 5;
            insets.left = 1;
            insets.right = 1;
        }

        // A themed column header draws its own top edge, so the top inset drops to 0 whatever the
        // branches above chose.
        if (scrollPane.getColumnHeader() != null
                && isThemed((JComponent)scrollPane.getColumnHeader().getView())) {
            insets.top = 0;
        }
        return insets;
    }

    /**
     * @param c
     *            the scroll pane component
     * @return the component's insets
     */
    @Override
    public Insets getBorderInsets(final Component c) {
        // Passes fresh zero insets, so every call returns a new object the caller may keep.
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * @param c
     *            the scroll pane component
     * @param g
     *            The graphics context
     * @param x
     *            the vertical layout X-coordinate
     * @param y
     *            the vertical layout Y-coordinate
     * @param width
     *            the scroll pane's width
     * @param height
     *            the scroll pane's height
     */
    @Override
    public void paintBorder(final Component c, final Graphics g,
            final int x, final int y, final int width, final int height) {

        JScrollPane scrollPane = (JScrollPane)c;
        Component view = scrollPane.getViewport().getView();

        // A pane with no view paints no border, although getBorderInsets still reserves space for
        // one.
        if (view == null) {
            return;
        }

        // Mirrors the early return in getBorderInsets: titled-panel views and split-pane children
        // get no painted border.
        if (!((view instanceof JPanel && ((JPanel)view).getBorder() instanceof TitledBorder) || scrollPane
                .getParent() instanceof JSplitPane)) {
            // w and h widen the painted shape past the border bounds under themed scroll bars.
            // Example: width 200, a themed vertical bar and a visible attached component give w =
            // 217, and 227 when ScrollBarPaneLayout.flag is set; with no attached component w =
            // 210.
            int w = width;
            int h = height;
            int arc = Palette.getArc();
            JComponent attachedComponent = (JComponent)scrollPane.getClientProperty(strings[12]);

            if (isThemed(scrollPane.getVerticalScrollBar())) {
                if (LafUtil.isVisible(attachedComponent)) {
                    w += 17;

                    if (ScrollBarPaneLayout.flag) {
                        w += 10;
                    }
                } else {
                    w += 10;
                }
            }
            if (isThemed(scrollPane.getHorizontalScrollBar())) {
                if (LafUtil.isVisible(attachedComponent)) {
                    // With an attached component the height grows by its height minus 4; an
                    // attached component 20 pixels high adds 16, plus 10 more when the layout flag
                    // is set.
                    h += attachedComponent.getHeight() - 4;

                    if (ScrollBarPaneLayout.flag) {
                        h += 10;
                    }
                } else {
                    h += 10;
                }
            }
            // Saves the graphics state so the translate and the colour, clip and rendering changes
            // made below do not leak to later painting.
            Object origAATextInfo = LafUtil.saveState(g);

            // The helpers draw from origin 0,0, so the translate must come first and be undone at
            // the end.
            g.translate(x, y);
            paintBackground(g, scrollPane, view, width, height);
            // The outline and shading are skipped only when this boolean client property is
            // explicitly false; the default is true.
            if (ComponentProps.getBooleanProperty(scrollPane,
                    strings[11], true)) {
                paintContent(g, scrollPane, view, x, y, width, height, w, h, arc);
            }
            g.translate(-x, -y);
            LafUtil.restoreState(g, origAATextInfo);
        }
    }

    /**
     * True only when the component is visible according to LafUtil and carries Boolean.TRUE under
     * the key strings[3]; any other value, including a non-Boolean, counts as not themed.
     */
    private static boolean isThemed(final JComponent component) {
        if (LafUtil.isVisible(component)
                && Boolean.TRUE.equals(component
                        .getClientProperty(strings[3]))) {
            return true;
        }
        return false;
    }

    private void paintBackground(final Graphics graphics,
            final JScrollPane scrollPane, final Component view, final int width,
            final int height) {
        Graphics2D g2d = (Graphics2D)graphics;

        // Lists, trees and text components get both strips filled in the view's own background,
        // and the top strip is then outlined in a UIManager colour.
        if (view instanceof JList || view instanceof JTree
                || view instanceof JTextComponent) {
            g2d.setColor(view.getBackground());
            g2d.fill(createBottomShape(scrollPane, width, height));

            Shape topShape = createTopShape(scrollPane, width);

            g2d.fill(topShape);
            g2d.setColor(
                UIManager.getColor(strings[8]));
            g2d.draw(topShape);
            return;
        }
        if (view instanceof JTable) {
            paintTableBorder(g2d, scrollPane, view, width, height);
            return;
        }
        // Any other view gets its top and bottom strips through paintViewportBackground, which
        // picks between a solid fill and a gradient.
        paintViewportBackground(g2d, scrollPane, view,
                createTopShape(scrollPane, width));
        paintViewportBackground(g2d, scrollPane, view, createBottomShape(
                scrollPane, width, height));
    }

    /**
     * Paints the table's backdrop in order: bottom line, header area, then exactly one of four
     * fills, chosen by background type, editability and linked component.
     */
    private void paintTableBorder(final Graphics2D g2d,
            final JScrollPane scrollPane, final Component view, final int width,
            final int height) {
        // The header size is used as an arc, and half of it as the height of the rounded header
        // shape under which a headerless table is painted.
        int arc = Palette.getHeaderSize(scrollPane);

        // Uses the second entry of a Color array stored in UIManager, so that entry must hold at
        // least two colours.
        g2d
                .setColor(((Color[])UIManager.get(strings[6]))[1]);

        // The line sits two pixels above the bottom and is inset 2 on the left and 3 on the right.
        g2d.drawLine(2, height - 2, width - 3, height - 2);

        JTable table = (JTable)view;
        Shape bottomShape = createBottomShape(scrollPane, width, height);
        Shape headerShape = LafUtil.createRoundRectangle(scrollPane, 1, 1, width - 1,
                arc / 2, arc, SwingConstants.SOUTH);

        if (!LafUtil.isVisible(table.getTableHeader())) {
            LafUtil.paintTableArea(g2d, table, headerShape);
        }
        
        // A background the application set itself, not a UIResource, wins: the bottom strip, and
        // the header shape when no header is visible, are filled flat and no gradient is painted.
        if (!(table.getBackground() instanceof UIResource)) {
            Color oldColor = g2d.getColor();

            g2d.setColor(scrollPane.getViewport().getView().getBackground());
            g2d.fill(bottomShape);
            if (!LafUtil.isVisible(table.getTableHeader())) {
                g2d.fill(headerShape);
            }
            g2d.setColor(oldColor);
            return;
        }

        // A one-column table with at least one row and an editable first cell gets a flat fill in
        // the table background instead of the gradient.
        if (table.getColumnCount() == 1 && table.getRowCount() > 0
                && table.getColumnCount() > 0 && table.isCellEditable(0, 0)) {
            g2d.setColor(table.getBackground());
            g2d.fill(bottomShape);
            return;
        }

        // When a linked component under key strings[5] is visible, the bottom strip is widened by
        // the visible vertical scroll bar's width so it runs under the bar as well.
        JComponent linkedComponent = (JComponent)scrollPane.getClientProperty(strings[5]);

        if (LafUtil.isVisible(linkedComponent)) {
            g2d.setColor(((Color[])UIManager
                    .get(strings[4]))[1]);

            JComponent verticalScrollBar = scrollPane.getVerticalScrollBar();
            int scrollBarWidth = (verticalScrollBar != null && verticalScrollBar
                    .isVisible()) ? verticalScrollBar.getWidth() : 0;
            Shape bottomStrip = LafUtil.createRoundRectangle(scrollPane, 1,
                    height - 5, width + scrollBarWidth,
                    5, 10, SwingConstants.NORTH);

            g2d.fill(bottomStrip);
            return;
        }

        // Default case: a gradient clipped to the bottom strip, then the table area painted into
        // the same strip.
        GradientUtil.paintClipped(scrollPane.getViewport(), g2d, bottomShape, 1);
        LafUtil.paintTableArea(g2d, table, bottomShape);
    }

    /**
     * Fills the shape with the view's background first, so a solid colour remains whichever branch
     * follows.
     */
    private void paintViewportBackground(final Graphics2D g2d,
            final JScrollPane scrollPane, final Component view, final Shape shape) {
        g2d.setColor(view.getBackground());
        // A non-UIResource background, or a view whose style property equals STYLE_NORMAL, keeps
        // the solid fill; the gradient is added on top only when ScrollBarPaneLayout.flag is set.
        // Any other view always gets the gradient.
        if ((!(view.getBackground() instanceof UIResource))
                || LabelStyles.STYLE_NORMAL.equals(
                        ((JComponent)view).getClientProperty(
                        strings[10]))) {
            g2d.fill(shape);
            if (!ScrollBarPaneLayout.flag)
                return;
        }
        GradientUtil.paintClipped(scrollPane, g2d, shape);
    }

    private void paintContent(final Graphics g, final JScrollPane scrollPane,
            final Component view, final int x, final int y, final int width,
            final int height, final int w, final int h, final int arc) {
        // showsRoundedCorners returns true when there is no themed column header, and in that case
        // a plain rectangle is used; the border shape rounded on its north side is used only under
        // a themed column header.
        boolean isTopRounded = showsRoundedCorners(scrollPane);
        Shape clipShape =
                isTopRounded ? LafUtil.createRectangle(scrollPane, 0, 0,
                        w - 1, h - 1) : LafUtil.createBorderShape(
                        scrollPane, 0, 0, w, h,
                        arc, SwingConstants.NORTH, true);

        // Inside a popup the clip becomes a rectangle two pixels taller than h - 1, and
        // paintPopupEdge paints the edge instead of the usual shading.
        if (ComponentProps.getBooleanProperty(scrollPane, strings[7])) {
            clipShape = LafUtil.createRectangle(scrollPane, 0, 0, w - 1,
                    h + 1);
            paintPopupEdge(g, x, y, scrollPane, clipShape);
        } else if (view instanceof JTable) {
            // Tables rebuild the shape with a fixed arc of 10 instead of the palette arc, draw it
            // in the border colour, and add the rounded-shape painting only when the layout flag
            // is set.
            clipShape = isTopRounded ? LafUtil.createRectangle(scrollPane, 0, 0,
                    w - 1, h - 1) : LafUtil.createBorderShape(scrollPane, 0,
                    0, w, h, 10, SwingConstants.NORTH, true);
            g.setColor(LafUtil.getBorderColor(scrollPane));
            ((Graphics2D)g).draw(clipShape);
            
            if (ScrollBarPaneLayout.flag) {
                paintWithClip(g, scrollPane, clipShape, width, height);
            }
        } else {
            paintWithClip(g, scrollPane, clipShape, width, height);
        }

        // Runs after the border is drawn so the tab edge can paint over part of it.
        if (scrollPane.getParent() instanceof JTabbedPane) {
            paintTabEdge(g, height, scrollPane);
        }
    }

    private void paintWithClip(final Graphics g, final JScrollPane scrollPane,
            final Shape clipShape, final int width, final int height) {
        Shape origClip = g.getClip();

        // The shape may extend past width and height because of the w and h growth in paintBorder;
        // with both scroll bars visible the painting is clipped back to the border bounds.
        if (LafUtil.isVisible(scrollPane.getVerticalScrollBar())
                && LafUtil.isVisible(scrollPane.getHorizontalScrollBar())) {
            g.clipRect(0, 0, width, height);
        }

        GradientUtil.paintRoundedShape(scrollPane, g, strings[9], clipShape);
        // Restores the clip saved above, so the clipRect stays local to this call.
        g.setClip(origClip);
    }

    private void paintPopupEdge(final Graphics g, final int x, final int y,
            final JScrollPane sp, Shape clipShape) {
        // Needs a JPopupMenu ancestor and a Rectangle under key strings[1]; if either is missing,
        // the dereferences below throw NullPointerException.
        JPopupMenu popup = (JPopupMenu)SwingUtilities.getAncestorOfClass(
            JPopupMenu.class, sp);
        Rectangle bounds = (Rectangle)sp.getClientProperty(strings[1]);

        Component invoker = popup.getInvoker();
        Point popupPoint = bounds.getLocation();

        // Turns the bounds location, which is relative to the popup's invoker, into screen
        // coordinates so it can be compared with the popup's own screen location.
        SwingUtilities.convertPointToScreen(popupPoint, invoker);

        Point popupLocation = popup.getLocationOnScreen();
        // leftX is the horizontal offset of the bounds from the popup, less 4. Example: bounds at
        // screen x 108 and a popup at x 104 give leftX = 0.
        int leftX = popupPoint.x - popupLocation.x - 4;

        // Extend the shape when the popup starts flush below the bounds' left edge
        if (popupPoint.y + bounds.height == popupLocation.y && leftX == 0) {
            // Wraps the shape in an Area so a 10 by 10 square at the top-left corner can be added
            // to it, squaring off that corner where the popup meets the bounds.
            clipShape = new Area(clipShape);
            ((Area)clipShape).add(new Area(new Rectangle(x, y, 10,
                    10)));
        }

        GradientUtil.paintRoundedShape(sp, g, strings[2], clipShape);

        // Only when the popup's top edge lies exactly on the bottom of the bounds is a line drawn
        // along the top, from one pixel in from leftX to two pixels short of the bounds' width.
        if (popupPoint.y + bounds.height == popupLocation.y) {
            g.setColor(UIManager.getColor(strings[0]));
            g.drawLine(leftX + 1, y, (int)(leftX + bounds.getWidth()) - 2,
                y);
        }
    }

    private void paintTabEdge(final Graphics g, final int height,
            final JScrollPane scrollPane) {
        // Assumes the parent is a JTabbedPane, which paintContent checks before calling; the
        // selected tab's bounds are converted into this pane's coordinates.
        JTabbedPane tabbedPane = (JTabbedPane)scrollPane.getParent();
        Rectangle rect = tabbedPane.getUI().getTabBounds(tabbedPane,
                tabbedPane.getSelectedIndex());

        rect = SwingUtilities.convertRectangle(tabbedPane, rect, scrollPane);
        // Each segment is drawn in the tabbed pane's background, so it paints over the border next
        // to the selected tab.
        g.setColor(tabbedPane.getBackground());

        switch (tabbedPane.getTabPlacement()) {
        case SwingConstants.TOP:
            // With tabs on top, the segment is drawn only when the tab's bottom lies below y 0; a
            // single pixel at 0,height is also drawn whatever the tab position.
            if (rect.y + rect.height > 0) {
                g.drawLine(rect.x + 1, 0, rect.x + rect.width - 2, 0);
            }
            g.drawLine(0, height, 0, height);
            break;
        case SwingConstants.BOTTOM:
            // With tabs at the bottom, a segment is drawn on the last row, one pixel in from each
            // end of the tab.
            if (height - rect.y > 0) {
                g.drawLine(rect.x + 1, height - 1, rect.x + rect.width
                        - 2, height - 1);
            }
            break;
        case SwingConstants.LEFT:
            if (rect.x + rect.width > 0) {
                g.drawLine(0, rect.y + 1, 0, rect.y + rect.height - 2);
            }
            break;
        // With tabs on the right, nothing is painted.
        case SwingConstants.RIGHT:
            break;
        }
    }

    /**
     * Returns false only when a column header exists and its view is themed; a missing or unthemed
     * header gives true.
     */
    private static boolean showsRoundedCorners(JScrollPane scrollPane) {
        if (scrollPane.getColumnHeader() != null
                && isThemed((JComponent)scrollPane.getColumnHeader().getView())) {
            return false;
        }
        return true;
    }

    /**
     * Builds a strip five pixels high along the bottom with a corner arc of 10. With a visible
     * vertical scroll bar it spans the full width through the partial variant with an extra EAST
     * argument; otherwise it is one pixel narrower.
     */
    private Shape createBottomShape(final JScrollPane scrollPane,
            final int width, final int h) {
        return LafUtil.isVisible(scrollPane.getVerticalScrollBar()) ? LafUtil.createPartialRoundRectangle(
                scrollPane, 1, h - 5, width,
                5, 10, SwingConstants.NORTH, SwingConstants.EAST) : LafUtil
                .createRoundRectangle(scrollPane, 1, h - 5,
                        width - 1, 5, 10, SwingConstants.NORTH);
    }

    /**
     * Same as createBottomShape but anchored at y 1 and using SOUTH instead of NORTH.
     */
    private Shape createTopShape(final JScrollPane scrollPane, final int width) {
        return LafUtil.isVisible(scrollPane.getVerticalScrollBar()) ? LafUtil.createPartialRoundRectangle(
                scrollPane, 1, 1, width, 5,
                10, SwingConstants.SOUTH, SwingConstants.EAST) : LafUtil.createRoundRectangle(
                scrollPane, 1, 1, width - 1, 5,
                10, SwingConstants.SOUTH);
    }

    /**
     * Thirteen keys, indices 0 to 12, used as client-property and UIManager keys; it is assigned
     * once, when the static block below finishes.
     */
    private static final String[] strings;

    // Decodes the string table.
    static {
        // Builds the table one entry at a time: each pass decodes one literal, and nextCase
        // selects the slot and the literal for the next pass.
        String[] table = new String[13];
        String[] target = table;
        int index = 0;
        String encoded = "\031R\001&u\030R\024jv3N\030\006u(Y\0116Y5Q\0036";
        // "ComboBox.listBorderColor", "ScrollPane.invokerBounds", "ScrollPane.shadowColors", "ScrollBar.themed", "ScrollPane.cornerColors", "ScrollPane.attachedComponent", "ScrollPane.shadowColors", "ScrollPane.inPopup", "TextField.borderColor", "ScrollPane.shadowColors", "JComponent.style", "ScrollPane.paintBorder", "ScrollPane.attachedComponent"
        int nextCase = -1;
        outer: while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int state;
            // A literal of length 0 or 1 starts in state 0, which decodes a character before the
            // length check; longer literals start in state 1.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int workPos = pos;
                    while (true) {
                        char ch = work[workPos];
                        int key;
                        // Each character is XORed with one of five fixed keys, chosen by its
                        // position modulo 5, so the pattern repeats every five characters.
                        switch (pos % 5) {
                        case 0:
                            key = 90;
                            break;
                        case 1:
                            key = 61;
                            break;
                        case 2:
                            key = 108;
                            break;
                        case 3:
                            key = 68;
                            break;
                        default:
                            key = 26;
                            break;
                        }
                        work[workPos] = (char)(ch ^ key);
                        pos++;
                        // limit is the literal's length, and a non-zero length leaves the inner
                        // loop after one character; control then returns to the length check.
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        workPos = limit;
                    }
                    state = 1;
                    continue;
                }
                // Once every character is decoded, the buffer becomes an interned String and is
                // stored at the current index.
                if (limit <= pos) {
                    String decoded = new String(buffer).intern();
                    // The switch moves from pass to pass: the first pass (currentCase -1) fills
                    // index 0, and case k fills index k + 1.
                    switch (currentCase) {
                    case 0:
                        target[index] = decoded;
                        target = table;
                        index = 2;
                        encoded = "\011^\036+v6m\015*\177tN\004%~5J/+v5O\037";
                        nextCase = 1;
                        continue outer;
                    case 1:
                        target[index] = decoded;
                        target = table;
                        index = 3;
                        encoded = "\011^\036+v6\177\01564.U\011)\177>";
                        nextCase = 2;
                        continue outer;
                    case 2:
                        target[index] = decoded;
                        target = table;
                        index = 4;
                        encoded = "\011^\036+v6m\015*\177t^\0036t?O/+v5O\037";
                        nextCase = 3;
                        continue outer;
                    case 3:
                        target[index] = decoded;
                        target = table;
                        index = 5;
                        encoded = "\011^\036+v6m\015*\177t\\\0300{9U\011 Y5P\034+t?S\030";
                        nextCase = 4;
                        continue outer;
                    case 4:
                        target[index] = decoded;
                        target = table;
                        index = 6;
                        encoded = "\011^\036+v6m\015*\177tN\004%~5J/+v5O\037";
                        nextCase = 5;
                        continue outer;
                    case 5:
                        target[index] = decoded;
                        target = table;
                        index = 7;
                        encoded = "\011^\036+v6m\015*\177tT\002\024u*H\034";
                        nextCase = 6;
                        continue outer;
                    case 6:
                        target[index] = decoded;
                        target = table;
                        index = 8;
                        encoded = "\016X\0240\\3X\000 48R\036 \177(~\003(u(";
                        nextCase = 7;
                        continue outer;
                    case 7:
                        target[index] = decoded;
                        target = table;
                        index = 9;
                        encoded = "\011^\036+v6m\015*\177tN\004%~5J/+v5O\037";
                        nextCase = 8;
                        continue outer;
                    case 8:
                        target[index] = decoded;
                        target = table;
                        index = 10;
                        encoded = "\020~\003)j5S\011*ntN\030=v?";
                        nextCase = 9;
                        continue outer;
                    case 9:
                        target[index] = decoded;
                        target = table;
                        index = 11;
                        encoded = "\011^\036+v6m\015*\177tM\015-t.\177\0036~?O";
                        nextCase = 10;
                        continue outer;
                    case 10:
                        target[index] = decoded;
                        target = table;
                        index = 12;
                        encoded = "\011^\036+v6m\015*\177t\\\0300{9U\011 Y5P\034+t?S\030";
                        nextCase = 11;
                        continue outer;
                    case 11:
                        target[index] = decoded;
                        // Case 11 fills index 12, the last slot, then publishes the table and
                        // leaves the loop.
                        strings = table;
                        break outer;
                    default:
                        target[index] = decoded;
                        target = table;
                        index = 1;
                        encoded = "\011^\036+v6m\015*\177tT\0022u1X\036\006u/S\0107";
                        nextCase = 0;
                        continue outer;
                    }
                }
                state = 0;
            }
        }
    }
}

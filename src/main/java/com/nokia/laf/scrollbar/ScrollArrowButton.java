/*
 * Paints a scroll-bar arrow button with its own background, arrow and border, whose shapes depend
 * on the arrow direction and on the scroll pane around it. paint runs background, arrow icon and
 * border in that order, between a save and a restore of the graphics state. The background and
 * border code find the scroll pane as the button's grandparent and read client properties on it
 * and on the parent scroll bar. They share the checks hasFlushBorder, hasVisibleComponent and
 * hasCornerComponent. Many branches read the static ScrollBarPaneLayout.flag: when it is false a
 * method stops after its first matching case, and when it is true it goes on to later cases.
 */
package com.nokia.laf.scrollbar;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalScrollButton;

public final class ScrollArrowButton extends MetalScrollButton {
    /**
     * Lookup keys used by position for client properties and a scroll-pane corner; entries 2 and 4
     * hold the same encoded text.
     */
    static private final String[] strings;
    /**
     * Reused as the out-parameter by the inner border's one-argument getBorderInsets, so every
     * such call fills and returns this same instance.
     */
    private static final Insets emptyInsets = new Insets(0, 0, 0, 0);
    /**
     * These colors and arcSize are read once in the static initializer when the class loads, so
     * later UIManager changes do not reach them.
     */
    private static Color enabledColor;
    private static Color disabledColor;
    private static int arcSize;

    static {
        strings = new String[]{
                decode("P[=<7oh.=>-Y;':`P*7\030lU?<5fV;"), decode("P[=<7oz.!ueW,&(f\\"), decode("P[=<7oz.!uwJ.00@W#<)p"), decode("P[=<7oz.!uwP*>>g"), decode("P[=<7oz.!uwJ.00@W#<)p"), decode("P[=<7oh.=>-Q!\0034sM?"), decode("Vh\037\026\011\\j\006\024\023Wg\014\034\011M}\035")
        };
        // "ScrollPane.attachedComponent", "ScrollBar.focused", "ScrollBar.trackColors", "ScrollBar.themed", "ScrollBar.trackColors", "ScrollPane.inPopup", "UPPER_RIGHT_CORNER"
        arcSize = Palette.getArcSize();
        enabledColor = UIManager.getColor(decode("P[=<7oz.!uwP:>9@W#<)"));
        // "ScrollBar.thumbColor"
        disabledColor = UIManager.getColor(decode("OY-67-\\& :aT*7\035lJ*4)lM!7"));
        // "Label.disabledForeground"
    }

    // Decodes a string literal protected by an XOR key.
    private static String decode(String s) {
        // Each character is XORed with one of five keys, chosen by its index mod 5, and the cycle
        // repeats every five characters.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            // For example, indexes 0 and 5 use key 3, while indexes 4 and 9 fall to the default
            // key 91.
            switch (index % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        // Interning makes equal keys share one String instance.
        return new String(chars).intern();
    }

    public ScrollArrowButton(int direction, int width) {
        // The final true is MetalScrollButton's freeStanding argument.
        super(direction, width, true);
        setBorder(new ScrollButtonBorder());
        // The button is non-opaque because the shapes drawn here do not always cover the whole
        // bounds.
        setOpaque(false);
    }

    @Override
    public void paint(Graphics g) {
        // State is saved before any painting so the color and other changes made by the helpers do
        // not leak to the caller.
        Object savedState = LafUtil.saveState(g);
        paintBackground(g);
        paintArrowIcon(g);
        paintBorder(g);
        LafUtil.restoreState(g, savedState);
    }

    private void paintBackground(Graphics g) {
        int height = getHeight();
        int width = getWidth();
        // The base color depends on whether the parent scroll bar is enabled, not on the button
        // itself.
        g.setColor(getParent().isEnabled() ? WidgetLookAndFeel.getWhite() : WidgetLookAndFeel.getControl());
        JScrollPane jscrollpane = getScrollPane(this);
        JComponent jcomponent = (JComponent) getParent();
        boolean themed = ComponentProps.getBooleanProperty(jcomponent, strings[3]);
        boolean inPopup = ComponentProps.getBooleanProperty(jscrollpane, strings[5]);
        Shape shape = createArrowShape(height, width, jscrollpane, themed, inPopup);
        // A null shape, which themed EAST or WEST buttons produce, leaves the background
        // unpainted.
        if (shape != null) {
            // Vertical arrows get the gradient under strings[4]; when the flag is false they stop
            // there. Horizontal arrows, and vertical ones when the flag is true, get the vertical
            // gradient under strings[2].
            if (isVerticalArrow()) {
                GradientUtil.paintShapeGradient(this, g, strings[4], shape);
                if (!ScrollBarPaneLayout.flag)
                    return;
            }
            GradientUtil.paintShapeGradientVertical(this, g, strings[2], shape);
        }
    }

    private boolean hasVisibleComponent(JScrollPane jspane) {
        JComponent jc = null;
        if (jspane != null)
            jc = (JComponent) jspane.getClientProperty(strings[0]);
        // The attached component counts only if it is set, shown and taller than zero.
        return (jc != null) && (jc.getHeight() > 0) && jc.isVisible();
    }

    private Shape createArrowShape(int height, int width, JScrollPane jscrollpane, boolean themed, boolean inPopup) {
        boolean hasVisible = hasVisibleComponent(jscrollpane);
        // A plain full rectangle is used for NORTH when a visible corner component sits beside it,
        // or for any other direction when the attached component is visible.
        if (((getDirection() == NORTH) && hasCornerComponent(jscrollpane)) || (((getDirection() == SOUTH) || (getDirection() == WEST) || (getDirection() == EAST)) && (hasVisible)))
            return new Rectangle2D.Double(0, 0, width, height);
        // Because the else branches bind to the inner if, a themed button pointing EAST or WEST
        // returns null here rather than reaching createButtonShape.
        if (themed)
            if (getDirection() == NORTH)
                return inPopup ? LafUtil.createRoundedShape(this, 0, 0, width, height, arcSize, SOUTH, WEST) : new Rectangle2D.Double(0, 0, width, height - 1);
            else if (getDirection() == SOUTH)
                return inPopup ? new Rectangle2D.Double(0, 0, width, height) : LafUtil.createRoundedShape(this, 0, -1, width + 1, height + 1, arcSize, NORTH, WEST);
            else
                return null;
        // Unthemed buttons that took no earlier case get a shape that depends on direction and on
        // whether the border is flush.
        return createButtonShape(width, height);
    }

    private void paintArrowIcon(Graphics g) {
        int width = getWidth();
        // The arrow size is a quarter of the width, so a 17-pixel button draws a 4-unit arrow.
        int size = width / 4;
        Color color = enabledColor;
        // An enabled button uses the rollover color while hovered and the thumb color otherwise. A
        // disabled button keeps the disabled color unless the flag is true, in which case a
        // rollover can still override it.
        choose: {
            if (!isEnabled()) {
                color = disabledColor;
                if (!ScrollBarPaneLayout.flag)
                    break choose;
            }
            if (getModel().isRollover())
                color = Palette.getRolloverColor();
        }
        ArrowIcon ai = new ArrowIcon(width, size, color, getDirection());
        ai.paintIcon(this, g, 0, 0);
    }

    @Override
    public Dimension getPreferredSize() {
        // The size is fixed at 17 by 17 whatever width was passed to the constructor.
        return new Dimension(17, 17);
    }

    private Shape createButtonShape(int width, int height) {
        boolean flushBorder = hasFlushBorder(getScrollPane(this));
        int arrowDirection = getDirection();
        // A flush border gives a shape rounded on one corner side, otherwise on two sides. For
        // NORTH at 17 by 17 the shape starts at (1,1), is 16 by 16 and uses arcSize minus 1; the
        // other directions keep a full-width or full-height edge.
        if (arrowDirection == NORTH)
            return flushBorder ? LafUtil.createCornerShape(this, 1, 1, width - 1, height - 1, arcSize - 1, SOUTH) : LafUtil.createRoundedShape(this, 1, 1, width - 1, height - 1, arcSize - 1, WEST, SOUTH);
        if (arrowDirection == SOUTH)
            return flushBorder ? LafUtil.createCornerShape(this, 1, 0, width - 1, height, arcSize, NORTH) : LafUtil.createRoundedShape(this, 1, 0, width - 1, height, arcSize, WEST, NORTH);
        if (arrowDirection == EAST)
            return flushBorder ? LafUtil.createCornerShape(this, 0, 1, width, height - 1, arcSize, WEST) : LafUtil.createRoundedShape(this, 0, 1, width, height - 1, arcSize, WEST, NORTH);
        return flushBorder ? LafUtil.createCornerShape(this, 0, 1, width, height - 1, arcSize, EAST) : LafUtil.createRoundedShape(this, 0, 1, width, height - 1, arcSize, EAST, NORTH);
    }

    private boolean isVerticalArrow() {
        // True for NORTH and SOUTH; EAST and WEST count as horizontal.
        return (getDirection() == NORTH) || (getDirection() == SOUTH);
    }

    private boolean hasCornerComponent(JScrollPane jscrollpane) {
        // strings[6] names the corner position passed to getCorner.
        return (jscrollpane != null) && (LafUtil.isVisible(jscrollpane.getCorner(strings[6])));
    }

    private JScrollPane getScrollPane(Component component) {
        // The button must sit in a scroll bar that has a parent; the scroll pane is only found
        // when that grandparent is a JScrollPane.
        Component comp = component.getParent().getParent();
        if (comp instanceof JScrollPane)
            return (JScrollPane) comp;
        return null;
    }

    private boolean hasFlushBorder(JScrollPane jscrollpane) {
        JComponent jcomponent = (JComponent) getParent();
        boolean focused = ComponentProps.getBooleanProperty(jcomponent, strings[1]);
        // A focused scroll bar (strings[1] property) or a button outside a scroll pane is never
        // flush.
        if (!focused && (jscrollpane != null)) {
            Border viewportBorder = jscrollpane.getViewportBorder();
            // With no viewport border or an empty one, the button is flush.
            if (viewportBorder == null)
                return true;
            Insets viewportInsets = viewportBorder.getBorderInsets(jscrollpane);
            if (viewportBorder instanceof EmptyBorder)
                return true;
            // For SOUTH, a table view or a visible vertical bar with a nonzero left viewport inset
            // rules out flush; otherwise only the bottom inset must be zero.
            if (getDirection() == SOUTH) {
                if (jscrollpane.getViewport().getView() instanceof JTable)
                    return false;
                if (LafUtil.isVisible(jscrollpane.getVerticalScrollBar()) && (jscrollpane.getViewportBorder() != null) && jscrollpane.getViewportBorder().getBorderInsets(jscrollpane).left > 0)
                    return false;
                return viewportInsets.bottom == 0;
            }
            // Every other direction is flush only when all four viewport insets are zero.
            return viewportInsets.equals(new Insets(0, 0, 0, 0));
        }
        return false;
    }

    /**
     * An inner class, so it uses the enclosing button's direction, scroll-pane lookup, flush check
     * and arcSize; it must only be installed on a ScrollArrowButton.
     */
    private class ScrollButtonBorder extends AbstractBorder {
        static private final String[] strings;
        private static final int maxExtent = 1000;

        private ScrollButtonBorder() {
        }

        static {
            // Keys used by position; entries 0 and 3 match, and so do 2 and 4.
            strings = new String[]{
                    decodeString("H1P\022pw\020C\0172o C\036wX=N\022nh"), decodeString("H1P\022pw\020C\0172o:W\020~Y=P\031yi\021M\021si"), decodeString("H1P\022pw\002C\023y5;L-sk'R"), decodeString("H1P\022pw\020C\0172o C\036wX=N\022nh"),
                    decodeString("H1P\022pw\002C\023y5;L-sk'R"), decodeString("H1P\022pw\020C\0172o C\036w"), decodeString("O7Z\011Zr7N\0312y=P\031yi\021M\021si"), decodeString("H1P\022pw\020C\0172}=A\010o~6")
            };
            // "ScrollBar.trackColors", "ScrollBar.thumbBorderColor", "ScrollPane.inPopup", "ScrollBar.trackColors", "ScrollPane.inPopup", "ScrollBar.track", "TextField.borderColor", "ScrollBar.focused"
        }

        // Decodes a string literal protected by an XOR key.
        private static String decodeString(String s) {
            // The same XOR scheme as the outer decode, but with its own five keys (27, 82, 34,
            // 125, 28).
            char[] chars = s.toCharArray();
            int length = chars.length;
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 82;
                        break;
                    case 2:
                        key = 34;
                        break;
                    case 3:
                        key = 125;
                        break;
                    default:
                        key = 28;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < length);
            return new String(chars).intern();
        }

        @Override
        public Insets getBorderInsets(Component component, Insets insets) {
            // Every side starts at 1, and the side facing the arrow widens to 2. With the flag
            // false, NORTH gives top 2, SOUTH gives bottom 2, NORTH_EAST gives left 2, and any
            // other direction gives right 2. With the flag true, the right side also becomes 2 in
            // every case.
            boolean layoutFlag = ScrollBarPaneLayout.flag;
            insets.top = 1;
            insets.left = 1;
            insets.bottom = 1;
            insets.right = 1;
            if (getDirection() == NORTH) {
                insets.top = 2;
                if (!layoutFlag)
                    return insets;
            }
            if (getDirection() == SOUTH) {
                insets.bottom = 2;
                if (!layoutFlag)
                    return insets;
            }
            if (getDirection() == NORTH_EAST) {
                insets.left = 2;
                if (!layoutFlag)
                    return insets;
            }
            insets.right = 2;
            return insets;
        }

        @Override
        public Insets getBorderInsets(Component component) {
            // This fills the shared static emptyInsets and returns that instance.
            return getBorderInsets(component, emptyInsets);
        }

        @Override
        public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
            boolean layoutFlag = ScrollBarPaneLayout.flag;
            // The origin is moved to the border's position, and every exit path below moves it
            // back, resets the color and restores the saved state.
            g.translate(x, y);
            Object savedState = LafUtil.saveState(g);
            Color oldColor = g.getColor();
            Color borderColor = UIManager.getColor(strings[6]);
            JScrollPane jscrollpane = getScrollPane(component);
            boolean tableView = jscrollpane != null && (jscrollpane.getViewport().getView() instanceof JTable);
            boolean focused = ComponentProps.getBooleanProperty((JComponent) getParent(), strings[7]);
            // The outline is the focus color when the scroll bar is focused, the scroll pane's
            // color for a JTable view, and the border color otherwise.
            Color outlineColor = tableView ? LafUtil.getScrollPaneColor(jscrollpane) : borderColor;
            g.setColor(borderColor);
            if (focused)
                outlineColor = WidgetLookAndFeel.getFocusColor();
            boolean flushBorder = hasFlushBorder(jscrollpane);
            Graphics2D g2d = (Graphics2D) g;
            // This single shape is passed to whichever edge painter runs, and each painter resets
            // its frame before drawing.
            RectangularShape roundRect = new RoundRectangle2D.Double(x, y, width, height, arcSize, arcSize);
            // Each direction matches only one branch, so the early returns taken when the flag is
            // false end the same way as falling through to the common cleanup.
            if (getDirection() == NORTH) {
                paintBorderEdge(component, g2d, width, height, roundRect, borderColor, jscrollpane, outlineColor, focused, flushBorder);
                if (!layoutFlag) {
                    g.translate(-x, -y);
                    g.setColor(oldColor);
                    LafUtil.restoreState(g, savedState);
                    return;
                }
                // This counter is only incremented for NORTH buttons when the flag is true.
                LafUtil.counter++;
            }
            if (getDirection() == SOUTH) {
                paintFocusBorder(component, g2d, width, height, roundRect, borderColor, jscrollpane, tableView, outlineColor, focused, flushBorder);
                if (!layoutFlag) {
                    g.translate(-x, -y);
                    g.setColor(oldColor);
                    LafUtil.restoreState(g, savedState);
                    return;
                }
            }
            if (getDirection() == EAST) {
                paintTopEdge(g2d, jscrollpane, width, height, roundRect, borderColor, outlineColor, flushBorder);
                if (!layoutFlag) {
                    g.translate(-x, -y);
                    g.setColor(oldColor);
                    LafUtil.restoreState(g, savedState);
                    return;
                }
            }
            if (getDirection() == WEST) {
                paintBottomEdge(g2d, jscrollpane, width, height, roundRect, borderColor, outlineColor, flushBorder);
            }
            g.translate(-x, -y);
            g.setColor(oldColor);
            LafUtil.restoreState(g, savedState);
        }

        private void paintBorderEdge(Component component, Graphics2D g2d, int width, int height, RectangularShape roundRect, Color borderColor, JScrollPane jscrollpane, Color outlineColor, boolean focused, boolean flushBorder) {
            boolean layoutFlag = ScrollBarPaneLayout.flag;
            g2d.setColor(borderColor);
            // When focused, only the outlined edges are drawn; with the flag false the method
            // returns before the corner and shape painting and before the final color change.
            if (focused) {
                paintLeftEdge(g2d, jscrollpane, width, height, outlineColor);
                if (!layoutFlag) {
                    return;
                }
            }
            // A visible corner component adds the viewport edge, and the edge shape follows only
            // when the flag is true.
            if (hasCornerComponent(jscrollpane)) {
                paintViewportEdge(g2d, width, height, roundRect);
                if (layoutFlag) {
                    paintEdgeShape(component, g2d, width, height, roundRect, flushBorder);
                }
            } else {
                paintEdgeShape(component, g2d, width, height, roundRect, flushBorder);
            }
            g2d.setColor(outlineColor);
        }

        private void paintLeftEdge(Graphics2D g2d, JScrollPane jscrollpane, int width, int height, Color color) {
            g2d.drawLine(0, 0, 0, height - 1);
            g2d.setColor(color);
            // In a popup (strings[2]) a rounded outline replaces the right and top lines, unless
            // the flag lets them be drawn too.
            if (ComponentProps.getBooleanProperty(jscrollpane, strings[2])) {
                g2d.draw(LafUtil.createRoundedShape(ScrollArrowButton.this, -1, 0, width + 1, height + 1, arcSize, SOUTH, WEST));
                if (!ScrollBarPaneLayout.flag)
                    return;
            }
            g2d.drawLine(width - 1, 0, width - 1, height - 1);
            g2d.drawLine(0, 0, width - 1, 0);
        }

        private void paintViewportEdge(Graphics2D g2d, int width, int height, RectangularShape roundRect) {
            // The frame starts 1000 pixels up and left and ends at x = width - 1, so its rounded
            // corners fall outside the button and only a vertical line at the right edge shows.
            // For width 17 that line is at x = 16.
            roundRect.setFrame(-1000D, -1000D, 1000 + width - 1, 1000 + height + 1000);
            Color color = g2d.getColor();
            g2d.setColor(UIManager.getColor(strings[1]));
            g2d.draw(roundRect);
            g2d.drawLine(0, 0, 0, height - 1);
            g2d.setColor(color);
        }

        private void paintEdgeShape(Component component, Graphics2D g2d, int width, int height, RectangularShape roundRect, boolean flushBorder) {
            boolean layoutFlag = ScrollBarPaneLayout.flag;
            // For a flush border, the bottom of the rounded frame is pushed 1000 pixels down, so
            // only the rounded top corners and straight sides are drawn.
            if (flushBorder) {
                roundRect.setFrame(0D, 0D, width - 1, height + 1000);
                g2d.draw(roundRect);
                if (!layoutFlag)
                    return;
            }
            // The fill shape is one pixel taller than the button, so its lower rounding falls
            // outside the drawn area.
            Shape shape = LafUtil.createRoundedShape((JComponent) component, 0, 0, getWidth(), getHeight() + 1, arcSize, WEST, SOUTH);
            GradientUtil.paintShapeGradient((JComponent) component, g2d, strings[0], shape);
            g2d.drawLine(0, 1, 0, height - 1);
        }

        private void paintFocusBorder(Component component, Graphics2D g2d, int width, int height, RectangularShape roundRect, Color borderColor, JScrollPane jscrollpane, boolean tableView, Color outlineColor, boolean focused, boolean flushBorder) {
            boolean layoutFlag = ScrollBarPaneLayout.flag;
            // The track color array must have at least two entries, since index 1 is used for the
            // gradient.
            Color trackColors[] = (Color[]) UIManager.get(strings[3]);
            JComponent jcomponent = (JComponent) component;
            Shape shape = LafUtil.createRoundedShape(jcomponent, 0, -1, getWidth(), getHeight() + 1, arcSize, WEST, NORTH);
            // A visible attached component replaces the rounded shape with a plain rectangle
            // starting one pixel above the top.
            if (hasVisibleComponent(jscrollpane))
                shape = new Rectangle2D.Double(0, -1, getWidth() - 1, getHeight());
            painting: {
                // For a flush border, the frame is lifted 1000 pixels so only the straight sides
                // and the rounded bottom at y = height - 1 show.
                if (flushBorder) {
                    roundRect.setFrame(0D, -1000D, width - 1, height + 1000 - 1);
                    g2d.setColor(outlineColor);
                    g2d.draw(roundRect);
                    if (!layoutFlag)
                        break painting;
                }
                // A table view outlines the shape in the scroll pane's color instead of filling
                // it, unless the flag lets later cases run.
                if (tableView) {
                    g2d.setColor(LafUtil.getScrollPaneColor(jscrollpane));
                    g2d.draw(shape);
                    if (!layoutFlag)
                        break painting;
                }
                if (focused) {
                    g2d.setColor(WidgetLookAndFeel.getFocusColor());
                    // Inside a popup (strings[4]), the outline moves to a rectangle one pixel up
                    // and left.
                    if (ComponentProps.getBooleanProperty(jscrollpane, strings[4]))
                        shape = new Rectangle2D.Double(-1D, -1D, width, height);
                    g2d.draw(shape);
                    if (layoutFlag)
                        GradientUtil.paintShapeGradient(jcomponent, g2d, new Color[]{
                                UIManager.getColor(strings[5]), trackColors[1]
                        }, shape);
                } else {
                    GradientUtil.paintShapeGradient(jcomponent, g2d, new Color[]{
                            UIManager.getColor(strings[5]), trackColors[1]
                    }, shape);
                }
            }
            // Non-flush buttons get a left separator line that stops two pixels short of the
            // bottom.
            g2d.setColor(borderColor);
            if (!flushBorder)
                g2d.drawLine(0, 0, 0, height - 2);
        }

        private void paintTopEdge(Graphics2D g2d, JScrollPane jscrollpane, int width, int height, RectangularShape roundRect, Color borderColor, Color outlineColor, boolean flushBorder) {
            g2d.setColor(outlineColor);
            // With a visible attached component, the rectangle starts at x = -1, so its left side
            // falls outside and only the top, right and bottom are drawn.
            if (hasVisibleComponent(jscrollpane)) {
                g2d.drawRect(-1, 0, getWidth(), getHeight() - 1);
                return;
            }
            // Non-flush buttons push the frame's top 1000 pixels up. In both cases the left side
            // starts 1000 pixels left, so only the right edge at width - 1 and the bottom at
            // height - 1 show, plus the top corner when the border is flush.
            int extent = flushBorder ? 0 : 1000;
            roundRect.setFrame(-1000D, -extent, 1000 + width - 1, height + extent - 1);
            g2d.draw(roundRect);
            // When not flush, a straight top line in the border color replaces the hidden top
            // edge.
            if (!flushBorder) {
                g2d.setColor(borderColor);
                g2d.drawLine(0, 0, width - 2, 0);
            }
        }

        private void paintBottomEdge(Graphics2D g2d, JScrollPane jscrollpane, int width, int height, RectangularShape roundRect, Color borderColor, Color outlineColor, boolean flushBorder) {
            g2d.setColor(outlineColor);
            // Here the rectangle's right side at getWidth() lies just outside the button, so it is
            // not drawn.
            if (hasVisibleComponent(jscrollpane)) {
                g2d.drawRect(0, 0, getWidth(), getHeight() - 1);
                return;
            }
            int extent = flushBorder ? 0 : 1000;
            // This mirrors paintTopEdge: the frame extends 1000 pixels right, leaving the left
            // edge at x = 0 and the bottom at height - 1 visible.
            roundRect.setFrame(0D, -extent, width + 1000, height + extent - 1);
            g2d.draw(roundRect);
            if (!flushBorder) {
                g2d.setColor(borderColor);
                g2d.drawLine(1, 0, width - 1, 0);
            }
        }
    }
}

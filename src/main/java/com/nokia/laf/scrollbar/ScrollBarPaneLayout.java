/*
 * Lays out a scroll pane like the standard Swing layout, then trims the viewport and scroll bars
 * to make room for two things. One is an optional component attached below the viewport through a
 * client property. The other is a pair of small arrow buttons under the vertical scroll bar, used
 * when the view is a TextProvider. layoutContainer first puts a throwaway viewport in place; the
 * superclass and the adjust methods move it, and its final bounds are then copied to the real
 * viewport. The arrow buttons send their clicks back to this layout, which asks the TextProvider
 * for a step size and scrolls the real viewport by that amount, clamped to the view.
 */
package com.nokia.laf.scrollbar;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.TextProvider;
import com.nokia.widgets.icons.ArrowIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneLayout;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class ScrollBarPaneLayout extends ScrollPaneLayout implements UIResource, ActionListener {

    public static boolean flag;

    /**
     * Height in pixels of each arrow button; positionArrowButtons takes two of them, 24 pixels,
     * off the bottom of the vertical scroll bar.
     */
    private static final int buttonSize = 12;
    /**
     * Arrow buttons are placed beside a visible scroll bar only when this is true; otherwise they
     * exist but stay parked off screen. Starts false.
     */
    private boolean arrowsEnabled = false;
    /**
     * Holds the real viewport while the wrapper occupies the inherited viewport field during one
     * layout pass.
     */
    private JViewport originalViewport;
    /**
     * Both buttons are created and dropped together by updateArrowButtons, which tests
     * decreaseButton alone to tell whether the pair exists.
     */
    ArrowButton decreaseButton;
    ArrowButton increaseButton;

    public void setArrowsEnabled(boolean enabled) {
        arrowsEnabled = enabled;
    }

    public boolean isArrowsEnabled() {
        return arrowsEnabled;
    }

    public void removeArrows() {
        // Takes each existing button off its container and unhooks its listener; the references
        // themselves are kept.
        if (decreaseButton != null) {
            decreaseButton.detach();
        }
        if (increaseButton != null) {
            increaseButton.detach();
        }
    }

    @Override
    public void layoutContainer(Container parent) {
        // Order matters: the wrapper must be in place before the superclass sets bounds, and
        // restoreViewport must run last so the real viewport receives only the final bounds, once.
        wrapViewport();
        layoutScrollBars(parent);
        restoreViewport();
    }

    private void wrapViewport() {
        // A fresh wrapper is made each pass; its getView forwards to the real viewport, so
        // instanceof checks during layout still see the real view.
        originalViewport = viewport;
        viewport = new ViewportWrapper(originalViewport);
    }

    /**
     * Puts the original viewport back, giving it the bounds set on the wrapper.
     */
    private void restoreViewport() {
        // The wrapper's bounds reflect the superclass layout plus every adjustment made by
        // layoutScrollBars, so the real viewport is resized in one step.
        originalViewport.setBounds(viewport.getBounds());
        viewport = originalViewport;
    }

    /**
     * Lays out the scroll pane, then adjusts viewport, scroll bars, arrow
     * buttons and bottom component.
     * @param target to be laid out
     */
    private void layoutScrollBars(Container target) {
        // The superclass places the viewport, scroll bars, headers and corners first; everything
        // after this only nudges those bounds.
        super.layoutContainer(target);
        JScrollPane scrollPane = (JScrollPane) target;
        // Arrow buttons are used when the view is a TextProvider
        boolean showArrows = viewport != null && viewport.getView() instanceof TextProvider;
        updateArrowButtons(scrollPane, showArrows);
        // Entries 0 and 1 of lookupStrings come from identical literals, so this reads the same
        // client property as preferredLayoutSize.
        JComponent bottomComponent = (JComponent) scrollPane.getClientProperty(
                lookupStrings[1]);
        int bottomComponentHeight = getComponentHeight(bottomComponent);
        // When neither a vertical scroll bar nor a bottom component is shown, the viewport and
        // vertical bar keep the superclass bounds, and only the buttons, bottom component and
        // horizontal bar are handled.
        if (LafUtil.isVisible(vsb) || bottomComponentHeight > 0) {        // ScrollBar or bottom component shown
            adjustViewportBounds(scrollPane, bottomComponentHeight);
            adjustVerticalScrollBar(scrollPane, bottomComponentHeight);
            // Buttons are placed only with a visible scroll bar, a TextProvider view and arrows
            // enabled; otherwise they are moved off screen but stay attached.
            if (LafUtil.isVisible(vsb) && showArrows && isArrowsEnabled()) {
                positionArrowButtons();
            } else if (showArrows) {
                hideArrowButtons();
            }
            // layoutBottomComponent must come before adjustHorizontalScrollBar, which reads the
            // bottom component's y position.
            layoutBottomComponent(scrollPane, bottomComponent);
            adjustHorizontalScrollBar(bottomComponent);
            return;
        }
        if (showArrows) {
            hideArrowButtons();
        }
        layoutBottomComponent(scrollPane, bottomComponent);
        adjustHorizontalScrollBar(bottomComponent);
    }

    private void adjustViewportBounds(JScrollPane scrollPane, int bottomComponentHeight) {
        // Adjust viewport according to ScrollBar and bottom component
        Rectangle vpBounds = viewport.getBounds();
        // With a visible vertical bar and a viewport border that has a left inset, the viewport
        // grows by one pixel in width.
        if (LafUtil.isVisible(vsb) && scrollPane.getViewportBorder() != null
                && scrollPane.getViewportBorder().getBorderInsets(scrollPane).left > 0) {
            vpBounds.width++;
        }
        // A bottom component takes its preferred height off the viewport, e.g. 200 - 24 = 176
        // pixels, and the early return skips the horizontal-bar extension below.
        if (bottomComponentHeight > 0) {
            vpBounds.height -= bottomComponentHeight;
            viewport.setBounds(vpBounds);
            return;
        }
        // Without a bottom component, a visible horizontal bar lets the viewport extend down by
        // the viewport border's bottom inset.
        if (LafUtil.isVisible(hsb) && scrollPane.getViewportBorder() != null) {
            vpBounds.height += scrollPane.getViewportBorder().getBorderInsets(scrollPane).bottom;
        }
        viewport.setBounds(vpBounds);
    }

    private void adjustVerticalScrollBar(JScrollPane scrollPane, int bottomComponentHeight) {
        // Shorten the scroll bar above the bottom component
        Rectangle vsbBounds = vsb.getBounds();
        if (bottomComponentHeight > 0) {
            // The bar keeps one extra pixel of length. E.g. height 200, bottom component 24,
            // border bottom inset 2: 200 - (24 + 2 - 1) = 175.
            int scrollbarTopOffset = 1;
            Insets borderInsets = scrollPane.getViewportBorder() != null
                    ? scrollPane.getViewportBorder().getBorderInsets(scrollPane) : new Insets(0, 0, 0, 0);
            vsbBounds.height -= bottomComponentHeight + borderInsets.bottom - scrollbarTopOffset;
        }
        // With the horizontal bar visible and no lower-right corner component, the vertical bar
        // grows one pixel.
        if (LafUtil.isVisible(hsb) && lowerRight == null) {
            vsbBounds.height++;
        }
        vsb.setBounds(vsbBounds);
    }

    private void adjustHorizontalScrollBar(Component bottomComponent) {
        if (LafUtil.isVisible(hsb)) {
            Rectangle hsbBounds = hsb.getBounds();
            // Same one-pixel extension in width as for the vertical bar when there is no corner
            // component.
            if (LafUtil.isVisible(vsb) && lowerRight == null) {
                hsbBounds.width++;
            }
            if (LafUtil.isVisible(bottomComponent)) {
                // Moves the bar to sit on the bottom component, overlapping it by one pixel; e.g.
                // a bottom component at y 224 and a bar height of 15 put the bar at y 210.
                hsbBounds.y = bottomComponent.getY() - hsbBounds.height + 1;
            }
            hsb.setBounds(hsbBounds);
        }
    }

    /**
     * Lay out bottom component
     * @param scrollPane scroll pane
     * @param bottomComponent bottom component
     */
    private void layoutBottomComponent(JScrollPane scrollPane, JComponent bottomComponent) {
        int bottomComponentHeight = getComponentHeight(bottomComponent);
        // The component spans the pane's width inside both the pane insets and the viewport border
        // insets, and sits directly above the bottom insets. E.g. a 300 by 250 pane, all insets 1,
        // height 24: bounds (2, 224, 296, 24).
        if (bottomComponentHeight > 0) {
            Insets borderInsets = scrollPane.getInsets();
            Insets viewportBorderInsets = scrollPane.getViewportBorder() != null
                    ? scrollPane.getViewportBorder().getBorderInsets(scrollPane) : new Insets(0, 0, 0, 0);
            int leftWithBorder = borderInsets.left + viewportBorderInsets.left;
            int borderWidth = leftWithBorder + borderInsets.right + viewportBorderInsets.right;
            bottomComponent.setBounds(
                    borderInsets.left + viewportBorderInsets.left,
                    scrollPane.getHeight() - (borderInsets.bottom
                    + viewportBorderInsets.bottom) - bottomComponentHeight,
                    scrollPane.getWidth() - borderWidth,
                    bottomComponentHeight);
            return;
        }
        // A hidden or zero-height component is parked at (-1, -1) with no size instead of being
        // removed.
        if (bottomComponent != null) {
            bottomComponent.setBounds(-1, -1, 0, 0);
        }
    }

    private int getComponentHeight(JComponent component) {
        // Null and invisible components count as zero height, which callers treat as no bottom
        // component.
        return component == null || !component.isVisible() ? 0 : component.getPreferredSize().height;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Adds the visible bottom component's preferred height, so a pane sized to its preferred
        // size still has room for the full viewport above it.
        Dimension preferredLayoutSize = super.preferredLayoutSize(parent);
        JComponent bottomComponent = (JComponent) ((JScrollPane) parent).getClientProperty(
                lookupStrings[0]);
        if (bottomComponent != null && bottomComponent.isVisible()) {
            preferredLayoutSize.height += bottomComponent.getPreferredSize().height;
        }
        return preferredLayoutSize;
    }

    /*
     * Add or remove the decrease and increase buttons of the scroll pane
     */
    private void updateArrowButtons(JScrollPane scrollPane, boolean enabled) {
        // The buttons are created only once; increaseButton is added to the scroll pane before
        // decreaseButton, and each reports clicks to this layout.
        if (enabled) {
            if (decreaseButton != null) {
                return;
            }
            increaseButton = new ArrowButton(1, this);
            scrollPane.add(increaseButton);
            decreaseButton = new ArrowButton(-1, this);
            scrollPane.add(decreaseButton);
            return;
        }
        // When the view is not a TextProvider, existing buttons are removed from the pane and
        // forgotten, so they are rebuilt if such a view returns.
        if (decreaseButton != null) {
            decreaseButton.detach();
            decreaseButton = null;
            increaseButton.detach();
            increaseButton = null;
        }
    }

    /**
     * Reduce scroll bar length and position decrease and increase buttons to
     * void corner of scroll bar.
     */
    private void positionArrowButtons() {
        // Runs only after updateArrowButtons has created the buttons in the same pass. The bar
        // loses 24 pixels and the buttons stack in the freed space, decrease above increase; e.g.
        // a bar at y 0 with height 175 shrinks to 151, with decrease at y 151 and increase at y
        // 163.
        Rectangle vsbBounds = vsb.getBounds();
        vsbBounds.height -= buttonSize * 2;
        vsb.setBounds(vsbBounds);

        Rectangle rc = new Rectangle(
                vsbBounds.x,
                vsbBounds.y + (int) vsbBounds.getHeight(),
                (int) vsbBounds.getWidth(),
                buttonSize);
        decreaseButton.setBounds(rc);
        rc.y += buttonSize;
        increaseButton.setBounds(rc);
        // viewport is still the wrapper here, whose getView returns the real view, so this cast
        // matches the check in layoutScrollBars.
        TextProvider provider = (TextProvider) viewport.getView();
        decreaseButton.setToolTipText(provider.getText(-1));
        increaseButton.setToolTipText(provider.getText(1));
    }

    private void hideArrowButtons() {
        if (decreaseButton != null) {
            decreaseButton.setHidden();
        }
        if (increaseButton != null) {
            increaseButton.setHidden();
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Zero means the event came from neither button, and nothing scrolls. This runs outside
        // layout, so viewport is the real one.
        int dir = 0;
        if (viewport.getView() instanceof TextProvider) {
            if (event.getSource() == decreaseButton) {
                dir = -1;
            }
            if (event.getSource() == increaseButton) {
                dir = 1;
            }
            if (dir != 0) {
                // The TextProvider decides how many pixels one step covers, given the visible
                // rectangle and the direction.
                int value = ((TextProvider) viewport.getView()).layoutItem(viewport.getViewRect(),
                        dir);
                Dimension viewSize = viewport.getViewSize();
                Point viewPosition = viewport.getViewPosition();
                // Down steps are clamped to the last full screen and up steps to the top. E.g.
                // view height 1000, viewport 300: max 700. At y 650 a step of 80 becomes 50,
                // ending at 700; at y 30 an up step of 80 becomes 30, ending at 0.
                double maxYScroll = viewSize.getHeight() - viewport.getHeight();
                if (dir > 0) { // scroll down
                    if (viewPosition.y + value > maxYScroll) {
                        value = (int) (maxYScroll - viewPosition.y);
                    }
                    viewPosition.y += value;
                } else {
                    if (viewPosition.y - value < 0) {
                        value = viewPosition.y;
                    }
                    viewPosition.y -= value;
                }
                viewport.setViewPosition(viewPosition);
            }
        }
    }

    /**
     * A flat, non-focusable button with an arrow icon. It is parked off screen rather than made
     * invisible, and detached only when the view stops being a TextProvider.
     */
    private static class ArrowButton extends JButton {

        /**
         * Both entries decode from identical literals, so both icons read the same UIManager
         * color; the icons are static and shared by every button.
         */
        private final static String[] iconColorKeys = new String[] {
                decodeColorKey("\027P5\021%(q&\014g0[2\023+\027[&\032&3"),
                decodeColorKey("\027P5\021%(q&\014g0[2\023+\027[&\032&3"), };
        // "ScrollBar.thumbShadow", "ScrollBar.thumbShadow"
        private final static ArrowIcon decreaseIcon = new ArrowIcon(
                8,
                4,
                UIManager.getColor(iconColorKeys[0]),
                1);
        private final static ArrowIcon increaseIcon = new ArrowIcon(
                8,
                4,
                UIManager.getColor(iconColorKeys[1]));
        private ActionListener listener;

        /**
         * A negative direction selects decreaseIcon; zero or positive selects increaseIcon. The
         * listener is kept so that detach can remove it.
         */
        public ArrowButton(int direction, ActionListener listener) {
            super();
            setIcon(direction < 0 ? decreaseIcon : increaseIcon);
            setFocusable(false);
            setDefaultCapable(false);
            setOpaque(true);
            setBorder(BorderFactory.createEmptyBorder());
            setBackground(new Color(240, 240, 240));
            this.listener = listener;
            addActionListener(this.listener);
        }

        public void setHidden() {
            // Zero size at (-1, -1) keeps the button in its container but out of sight, the same
            // parking used for the bottom component.
            setBounds(-1, -1, 0, 0);
        }

        public void detach() {
            // A button already without a parent is left alone, so a second call changes nothing.
            if (getParent() != null) {
                getParent().remove(this);
                removeActionListener(listener);
            }
        }

        // Keys are stored XOR-masked with a repeating five-value mask
        private static String decodeColorKey(String encoded) {
            // Each char is XORed with a mask picked by its index modulo 5, e.g. index 7 uses 7 % 5
            // = 2, mask 71; the result is interned.
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 51;
                        break;
                    case 2:
                        mask = 71;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    default:
                        mask = 73;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            return new String(chars).intern();
        }
    }

    private class ViewportWrapper extends JViewport {

        /**
         * The real viewport; when it is null, getView returns null.
         */
        private JViewport wrappedViewport;

        public ViewportWrapper(JViewport viewport) {
            super();
            wrappedViewport = viewport;
        }

        /** The wrapper only stands in for the viewport during layout: it gets no UI. */
        @Override
        public void updateUI() {
        }

        @Override
        public Component getView() {
            // Forwarding keeps getView checks meaningful even though the wrapper itself never
            // holds a view.
            if (wrappedViewport == null) {
                return null;
            } else {
                return wrappedViewport.getView();
            }
        }
    }

    /**
     * Decoded once when the class loads, before any layout pass reads them.
     */
    private static final String[] lookupStrings = new String[] {
            decodeKey("RDyN!mwjO(/F\177U,bOnE\016nJ{N#dI\177"),
            decodeKey("RDyN!mwjO(/F\177U,bOnE\016nJ{N#dI\177"), };
    // "ScrollPane.attachedComponent", "ScrollPane.attachedComponent"

    // Keys are stored XOR-masked with a repeating five-value mask
    private static String decodeKey(String encoded) {
        // Same scheme as decodeColorKey with a different mask cycle, e.g. index 3 uses mask 33.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 11;
                    break;
                case 3:
                    mask = 33;
                    break;
                default:
                    mask = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}

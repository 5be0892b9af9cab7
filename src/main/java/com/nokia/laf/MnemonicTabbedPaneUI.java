/*
 * Combines Swing's basic tabbed pane delegate with a TabOverflowHandler that holds the overflow
 * state: which tabs are hidden, the overflow button's bounds, hover and menu visibility. The
 * handler is created in installListeners and then gets its actions in installKeyboardActions, so
 * it relies on Basic's installUI calling the two in that order. OverflowTabbedPaneLayout measures
 * all tabs in one row, lets the handler decide which are hidden, packs the visible ones and places
 * the button. Painting skips hidden tabs and draws the button after the tab area. Tabs on the left
 * or right, and the scroll tab layout policy, keep Basic's layout.
 */
package com.nokia.laf;

import com.nokia.laf.tabbedpane.TabOverflowHandler;
import com.nokia.laf.tabbedpane.TabPainter;
import com.nokia.laf.tabbedpane.TabRemover;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The tabbed pane delegate of the look and feel. Tabs on top or at the bottom
 * stay in one row: the tabs that do not fit are hidden and listed in the menu
 * of an overflow button at the end of the row. Ctrl+F4 removes the selected
 * tab unless a tab change listener of the pane vetoes it.
 */
public class MnemonicTabbedPaneUI extends BasicTabbedPaneUI {

    /**
     * Nothing in this class puts actions under the first two keys, so Escape and Enter only act if
     * the pane's action map holds actions by those names.
     */
    private static final String CLOSE_MENU = "closeOverflowMenu";
    private static final String SELECT_FROM_MENU = "selectOverflowTab";
    private static final String CLOSE_TAB = "closeTab";

    /**
     * Replaced on each installation in installListeners and null before it; the keyboard, layout
     * and paint hooks all call it, so they need listeners installed first.
     */
    private TabOverflowHandler overflowHandler;

    public static ComponentUI createUI(JComponent c) {
        return new MnemonicTabbedPaneUI();
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        overflowHandler = new TabOverflowHandler(tabPane);
        overflowHandler.install();
    }

    @Override
    protected void uninstallListeners() {
        // Uninstalled before Basic's listeners are removed, the reverse of the installation order.
        overflowHandler.uninstall();
        super.uninstallListeners();
    }

    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        overflowHandler.installActions();
        tabPane.getActionMap().put(CLOSE_TAB, new CloseTabAction());

        // The new maps take Basic's UI maps as parents, so Basic's bindings stay and only Escape,
        // Enter and Ctrl+F4 are added or overridden.
        InputMap focused = new InputMapUIResource();
        focused.setParent(SwingUtilities.getUIInputMap(tabPane, JComponent.WHEN_FOCUSED));
        focused.put(KeyStroke.getKeyStroke("ESCAPE"), CLOSE_MENU);
        focused.put(KeyStroke.getKeyStroke("ENTER"), SELECT_FROM_MENU);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, focused);

        InputMap ancestor = new InputMapUIResource();
        ancestor.setParent(SwingUtilities.getUIInputMap(tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
        // Bound in the ancestor map, so the key works while focus is inside a tab's content and
        // not only on the tab strip.
        ancestor.put(KeyStroke.getKeyStroke("ctrl F4"), CLOSE_TAB);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, ancestor);
    }

    @Override
    protected void uninstallKeyboardActions() {
        overflowHandler.uninstallActions();
        tabPane.getActionMap().remove(CLOSE_TAB);
        super.uninstallKeyboardActions();
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // With any policy other than scrolling, the one-row layout replaces Basic's, so tabs on
        // top or at the bottom no longer wrap into extra runs.
        if (tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
            return super.createLayoutManager();
        }
        return new OverflowTabbedPaneLayout();
    }

    /**
     * Widened to public for the overflow handler.
     */
    @Override
    public int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics) {
        return super.calculateTabWidth(tabPlacement, tabIndex, metrics);
    }

    /**
     * Returns the index of the tab under the mouse, whose mnemonic the tool tip shows.
     *
     * @return the tab index, or -1 when the mouse is over no tab
     */
    public int getSelectedIndex() {
        // Returns Basic's rollover index, not the pane's selected tab.
        return getRolloverTab();
    }

    /**
     * Up and down move in the overflow menu when the tabs are on top or at the bottom.
     */
    @Override
    protected void navigateSelectedTab(int direction) {
        // While the menu is open, every arrow key moves in it. With the menu closed, up and down
        // on a top or bottom row with hidden tabs also go to the menu. Left and right still fall
        // through to Basic, so with the menu open EAST calls moveSelection(EAST) and then also
        // changes the selected tab, while NORTH only calls moveSelection.
        int placement = tabPane.getTabPlacement();
        boolean vertical = direction == SwingConstants.NORTH || direction == SwingConstants.SOUTH;
        if (overflowHandler.isMenuVisible()
                || (vertical && overflowHandler.hasOverflow()
                    && (placement == JTabbedPane.TOP || placement == JTabbedPane.BOTTOM))) {
            overflowHandler.moveSelection(direction);
            if (vertical) {
                return;
            }
        }
        super.navigateSelectedTab(direction);
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // An opaque pane is filled with the tab-area colour instead of the component background
        // that ComponentUI.update would use.
        if (c.isOpaque()) {
            g.setColor(UIManager.getColor("TabbedPane.tabAreaBackground"));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        paint(g, c);
    }

    @Override
    protected void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        // Hidden tabs are skipped here, so Basic paints nothing for them, neither their title nor
        // their icon.
        if (overflowHandler.isHidden(tabIndex)) {
            return;
        }
        super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        // Selected and unselected tabs differ only by these two UIManager colours, laid down as a
        // plain rectangle before TabPainter draws over it.
        Color background = isSelected ? UIManager.getColor("TabbedPane.selected")
                : UIManager.getColor("TabbedPane.unselectedBackground");
        g.setColor(background);
        g.fillRect(x, y, w, h);
        TabPainter.paintTab(tabPane, tabPlacement, (Graphics2D) g, x, y, w, h, isSelected, background);
    }

    @Override
    protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        // the tab painter draws the outline with the background
    }

    @Override
    protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {
        super.paintTabArea(g, tabPlacement, selectedIndex);
        // Drawn after Basic's tabs, so the button lies over the end of the row; its bounds are
        // those the layout last set.
        if (overflowHandler.hasOverflow()) {
            paintOverflowButton(g, overflowHandler.getOverflowButtonBounds());
        }
    }

    private void paintOverflowButton(Graphics g, Rectangle r) {
        // The rounded box shows only while the mouse is over the button or its menu is open. The
        // arrow is always drawn, centred: 24×20 bounds with an 8×4 icon put it at r.x+8, r.y+8.
        if (overflowHandler.isHovered() || overflowHandler.isMenuVisible()) {
            g.setColor(UIManager.getColor("Tab.rolloverBackground"));
            g.fillRoundRect(r.x, r.y, r.width - 1, r.height - 1, 6, 6);
            g.setColor(UIManager.getColor("Tab.borderColor"));
            g.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, 6, 6);
        }
        Icon arrow = IconFactory.getArrowIcon();
        arrow.paintIcon(tabPane, g, r.x + (r.width - arrow.getIconWidth()) / 2,
                r.y + (r.height - arrow.getIconHeight()) / 2);
    }

    /**
     * Lays the tabs on top or at the bottom in one row and hides those that the
     * overflow handler moves into its menu.
     */
    protected class OverflowTabbedPaneLayout extends TabbedPaneLayout {

        @Override
        protected int preferredTabAreaHeight(int tabPlacement, int width) {
            if (tabPlacement == LEFT || tabPlacement == RIGHT) {
                return super.preferredTabAreaHeight(tabPlacement, width);
            }
            // Asks Basic for the height at a huge width so that every tab fits in one run and the
            // area is one row high at any pane width; half of MAX_VALUE keeps sums built on that
            // width in range.
            return super.preferredTabAreaHeight(tabPlacement, Integer.MAX_VALUE / 2);
        }

        @Override
        protected void calculateTabRects(int tabPlacement, int tabCount) {
            if (tabPlacement == LEFT || tabPlacement == RIGHT) {
                // Side placements drop the overflow button and use Basic's runs unchanged.
                overflowHandler.setOverflowBounds(0, 0, 0, 0);
                super.calculateTabRects(tabPlacement, tabCount);
                return;
            }
            FontMetrics metrics = getFontMetrics();
            Insets insets = tabPane.getInsets();
            Insets areaInsets = getTabAreaInsets(tabPlacement);
            int startX = insets.left + areaInsets.left;
            int right = tabPane.getWidth() - insets.right - areaInsets.right;

            // Every tab gets the same height, and the run bookkeeping that Basic reads is set to a
            // single run starting at tab 0, or none when there are no tabs.
            maxTabHeight = calculateMaxTabHeight(tabPlacement);
            maxTabWidth = 0;
            int y = tabPlacement == TOP ? insets.top + areaInsets.top
                    : tabPane.getHeight() - insets.bottom - areaInsets.bottom - maxTabHeight;
            runCount = tabCount > 0 ? 1 : 0;
            selectedRun = 0;
            tabRuns[0] = 0;

            int x = startX;
            // The first pass places each tab at its natural width from startX, ignoring the right
            // edge. For example, four 100-pixel tabs from a startX of 10 end at 410, past a right
            // edge of 300.
            for (int i = 0; i < tabCount; i++) {
                Rectangle rect = rects[i];
                rect.x = x;
                rect.y = y;
                rect.width = calculateTabWidth(tabPlacement, i, metrics);
                rect.height = maxTabHeight;
                maxTabWidth = Math.max(maxTabWidth, rect.width);
                x += rect.width;
            }
            if (tabCount == 0) {
                overflowHandler.setOverflowBounds(0, 0, 0, 0);
                return;
            }
            // Called with the unclipped first-pass rects and before hasOverflow and isHidden are
            // read, so their answers reflect this layout.
            overflowHandler.updateLayout(right, startX, rects);

            if (!overflowHandler.hasOverflow()) {
                overflowHandler.setOverflowBounds(0, 0, 0, 0);
                return;
            }
            // The second pass gives hidden tabs empty bounds, so neither painting nor mouse hits
            // reach them, and closes the visible tabs up from startX at their measured widths.
            x = startX;
            for (int i = 0; i < tabCount; i++) {
                if (overflowHandler.isHidden(i)) {
                    rects[i].setBounds(0, 0, 0, 0);
                } else {
                    rects[i].x = x;
                    rects[i].y = y;
                    rects[i].height = maxTabHeight;
                    x += rects[i].width;
                }
            }
            // The button is OVERFLOW_MARGIN minus 10 wide, flush against the right edge of the tab
            // area and one tab high; a margin of 40 would give a 30-pixel button at right - 30.
            int buttonWidth = TabOverflowHandler.OVERFLOW_MARGIN - 10;
            overflowHandler.setOverflowBounds(right - buttonWidth, y, buttonWidth, maxTabHeight);
        }
    }

    /**
     * Removes the selected tab through the tab remover, which asks the pane's tab change listeners.
     */
    private class CloseTabAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            int index = tabPane.getSelectedIndex();
            // Nothing happens with no selection (index -1, as in an empty pane) or when the pane
            // is disabled.
            if (index >= 0 && tabPane.isEnabled()) {
                new TabRemover(tabPane).removeTab(index);
            }
        }
    }
}

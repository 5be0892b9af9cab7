package com.nokia.laf.tabbedpane;

import com.nokia.laf.MnemonicTabbedPaneUI;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * The main class that handles the overflow tabs.
 * 
 */
public class TabOverflowHandler extends MouseInputAdapter implements ChangeListener, PropertyChangeListener {

    private class MenuCloseAction extends AbstractAction {

        @Override
        public boolean isEnabled() {
            // enabled while the popup menu exists and is visible
            return (overflowMenu != null && overflowMenu.isVisible());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            if (pane.isEnabled()) {
                // hide the popup menu without changing the selection
                overflowMenu.setVisible(false);
            }
        }
    }

    private class MenuEnterAction extends AbstractAction {

        MenuEnterAction() {

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            if (!pane.isEnabled()) {
                return;
            }

            if (overflowMenu.isVisible()) {

                // select the tab chosen in the popup menu
                Integer index = (Integer) overflowMenu.getSelectedValue();
                if (index == null) {
                    return;
                }
                pane.setSelectedIndex(index);
                if (TabbedPaneOverflowMenu.compatFlag == 0) {
                    return;
                }
            }

            // get the root pane for sending the action
            JRootPane root = SwingUtilities.getRootPane(pane);
            if (root != null) {
                // get the input map associated
                // with a component condition
                InputMap map = root.getInputMap(JRootPane.WHEN_IN_FOCUSED_WINDOW);
                // get the ActionMap
                ActionMap amap = root.getActionMap();

                // if a map and an action map exists
                if (map != null && amap != null) {
                    // get the action key for the map
                    Object actionKey = map.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                    // if the key exists
                    if (actionKey != null) {
                        // get the action out of the map
                        javax.swing.Action action = amap.get(actionKey);
                        // if the action exists
                        if (action != null) {
                            // execute the action
                            action.actionPerformed(new ActionEvent(root, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys for the action map and for property change checks.
     */
    private final static String[] lookupKeys = new String[]{decode("8'K\037z\027&].k%%J"),
            decode("\020*L\037q\" M\026g\007 \\\023`=,k\033v0"),
            decode("2%@\011g\036?J\010d=&X7g?<"),
            decode("\",C\037a%\006Y\037p7%@\015V0+"),
            decode("2%@\011g\036?J\010d=&X7g?<"),
            decode("\",C\037a%\006Y\037p7%@\015V0+")
    };
    // "indexForTitle", "AccessibleVisibleData", "closeOverflowMenu", "selectOverflowTab", "closeOverflowMenu", "selectOverflowTab"

    /**
     * The margin that specifies the limit for the tab layout before overflow
     * will be initiated.
     */
    public final static int OVERFLOW_MARGIN = 35;

    /**
     * A flag that indicates that the layout needs to be updated before it can
     * be used in drawing.
     */
    public boolean layoutNeeded = true;
    // the last width that was used.
    private int lastWidth;
    // the tab count snapshot for the overflow
    private int tabCount;
    // the index of the first tab hidden in the right overflow
    private int firstHiddenTab;
    // the index of the last tab hidden in the left overflow
    private int leftHiddenTab;
    // the tabbed pane associated with this overflow
    private JTabbedPane tabbedPane;
    // a flag indicating that a tab has changed and the overflow is needed
    private boolean tabsChanged;
    // the bounds of the overflow button if present
    private Rectangle overflowButtonBounds = new Rectangle();
    // the overflow menu shown when viewing the overflow
    private TabbedPaneOverflowMenu overflowMenu;
    // the model for the overflow menu
    private DefaultListModel menuModel = new DefaultListModel();
    // whether the mouse is over the overflow button
    private boolean hovered;

    public TabOverflowHandler(JTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;
        overflowMenu = new TabbedPaneOverflowMenu(tabbedPane, menuModel);
    }

    public void installActions() {
        tabbedPane.getActionMap().put(lookupKeys[4], new MenuCloseAction());
        tabbedPane.getActionMap().put(lookupKeys[5], new MenuEnterAction());
    }

    public void install() {
        // listen for changes in the tabbed pane
        tabbedPane.addMouseListener(this);
        tabbedPane.addChangeListener(this);
        tabbedPane.addMouseMotionListener(this);
        tabbedPane.addPropertyChangeListener(this);
        AccessibleContext ac = tabbedPane.getAccessibleContext();
        if (ac != null) {
            ac.addPropertyChangeListener(this);
        }

        overflowMenu.installTabbedPaneListeners();
    }

    public void uninstallActions() {

        tabbedPane.getActionMap().remove(lookupKeys[2]);
        tabbedPane.getActionMap().remove(lookupKeys[3]);
    }

    public void uninstall() {

        tabbedPane.removeMouseListener(this);
        tabbedPane.removeChangeListener(this);
        tabbedPane.removeMouseMotionListener(this);
        tabbedPane.removePropertyChangeListener(this);
        AccessibleContext ac = tabbedPane.getAccessibleContext();
        if (ac != null) {
            ac.removePropertyChangeListener(this);
        }

        overflowMenu.uninstallTabbedPaneListeners();
    }

    public boolean isMenuVisible() {
        return overflowMenu.isVisible();
    }

    /**
     * Updates the tab layout based on the rectangles that were provided and
     * the width that should be taken up on the tabbed pane.
     * 
     * @param startX
     *            the start x coordinate.
     * @param width
     *            the width to be taken up by the tabs.
     * @param rects
     *            the rectangles to be used for the tabs.
     */
    public void layoutTabs(int startX, int width, Rectangle[] rects) {
        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;

        int rightMargin = TabOverflowHandler.OVERFLOW_MARGIN;
        boolean found = false;
        FontMetrics fm = tabbedPane.getFontMetrics(tabbedPane.getFont());
        int count = tabbedPane.getTabCount();
        int placement = tabbedPane.getTabPlacement();
        boolean isVertical = placement == JTabbedPane.LEFT || placement == JTabbedPane.RIGHT;
        firstHiddenTab = -1;
        leftHiddenTab = -1;

        // store the selected index bounds so that they can be modified.
        Rectangle selectedRect = new Rectangle();

        for (int i = 0; (compat && i == 0) || i < count; i++) {

            Rectangle rect = rects[i];

            if (!isVertical) {
                if (i > 0) {
                    rect.x = rects[i - 1].x + rects[i - 1].width;
                    if (compat) {
                        rect.x = startX;
                    }
                }
                else {
                    rect.x = startX;
                }

                // calculate the width of the tab
                rect.width = ((MnemonicTabbedPaneUI) tabbedPane.getUI()).calculateTabWidth(placement, i, fm);

                // set the margin at the end of the tabs
                int currentRightMargin = i == count - 1 ? 1 : rightMargin;
                // should this tab be visible?
                if (rect.x + rect.width > width - currentRightMargin && firstHiddenTab < 0) {
                    // if the selected index is to the left of the current
                    // index
                    if (i > tabbedPane.getSelectedIndex()) {
                        // set the first hidden tab index
                        firstHiddenTab = i;
                        if (compat) {
                            found = true;
                        }
                    }
                    else {
                        found = true;
                    }

                }

                if (i == tabbedPane.getSelectedIndex()) {
                    selectedRect.setBounds(rect);
                }
            }
        }

        // the selected tab ends before the margin, nothing to adjust
        if (selectedRect.x + selectedRect.width <= width - rightMargin) {
            return;
        }

        if (found) {

            // see if it will hide a tab if it is activated.
            if (selectedRect.width + rightMargin > width) {
                // set the index to this tab
                leftHiddenTab = tabbedPane.getSelectedIndex();
                if (!compat) {
                    return;
                }
            }

            // space to pop tabs into
            int leftMargin = -TabOverflowHandler.OVERFLOW_MARGIN;
            // check the tabs that are to the left of the selected index
            // and calculate how many of them would be hidden on the left overflow

            // the size that needs to be adjusted by the
            // moving tabs
            int needsAdjust = selectedRect.x + selectedRect.width - width;

            for (int i = 0; (compat && i == 0) || i < tabbedPane.getSelectedIndex(); i++) {

                leftMargin += rects[i].width;

                // if the margin is exceeded if it is not in the overflow yet
                if (leftMargin > needsAdjust && leftHiddenTab <= 0) {
                    // store the tab index
                    leftHiddenTab = i;
                    if (!compat) {
                        break;
                    }
                }
                // this is the tab at back of the selected index
                // if it is not already hidden then it needs to be hidden by going
                // to one tab back from the selected index.
                if (i == tabbedPane.getSelectedIndex() - 1 && leftHiddenTab <= 0) {
                    leftHiddenTab = i;
                }
            }
        }
    }

    /**
     * @return the last visible index.
     */
    public int getLastVisibleIndex() {

        // if there is any tab out to the right overflow
        if (firstHiddenTab > 0) {
            return firstHiddenTab - 1;
        }
        else {
            // if none the last index
            return tabbedPane.getTabCount() - 1;
        }
    }

    /**
     * @return the bounds of the overflow button.
     */
    public Rectangle getOverflowButtonBounds() {
        return overflowButtonBounds;
    }

    /**
     * @return true if there are tabs to the left overflow area
     */
    public boolean hasLeftOverflow() {
        return leftHiddenTab >= 0;
    }


    /**
     * @return true if any area in the overflow exists.
     */
    public boolean hasOverflow() {
        return hasLeftOverflow() || hasRightOverflow();
    }

    /**
     * @return true if there are tabs in the right overflow area
     */
    public boolean hasRightOverflow() {
        return firstHiddenTab > 0;
    }


    public boolean isHiddenLeft(int tabIndex) {

        // if the left area is in overflow.
        if (hasLeftOverflow()) {

            // the tab info is hidden if below or equal we check the bounds
            if (tabIndex <= leftHiddenTab) {
                return true;
            }
        }
        // tab is not in the left area.
        return false;
    }

    /**
     * Retrieves whether the tab is hidden
     * 
     * @return true if it is hidden
     */
    public boolean isHidden(int tabIndex) {
        return isHiddenLeft(tabIndex) || isHiddenRight(tabIndex);
    }

    /**
     * @return true if the tab is hidden in the right overflow area.
     */
    public boolean isHiddenRight(int tabIndex) {

        // if the right area is in overflow..
        if (hasRightOverflow()) {

            // check if the tab index is larger or equal than the first hidden tab
            if (tabIndex >= firstHiddenTab) {
                return true;
            }
        }
        // the tab is not hidden on the right overflow area
        return false;
    }

    /**
     * @return the hovered
     */
    public boolean isHovered() {
        return hovered;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        hovered = false;
        if (hasOverflow()) {
            tabbedPane.repaint(overflowButtonBounds);

            int selectedIndex = tabbedPane.getSelectedIndex();
            if (selectedIndex >= 0 && selectedIndex < tabbedPane.getTabCount()) {
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, selectedIndex));
            }
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        hovered = false;
        if (hasOverflow()) {
            hovered = overflowButtonBounds.contains(e.getPoint());
            tabbedPane.repaint(overflowButtonBounds);

            int selectedIndex = tabbedPane.getSelectedIndex();
            if (selectedIndex >= 0) {
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, selectedIndex));
            }
        }
    }

    /**
     * Check the overflow button and display the popup if necessary.
     * 
     * @see MouseAdapter#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(MouseEvent event) {
        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;
        if (!overflowButtonBounds.contains(event.getPoint()) || overflowMenu.isVisible() || !tabbedPane.isEnabled()) {
            // otherwise hide the overflow menu.
            overflowMenu.setVisible(false);
            return;
        }

        // show the popup menu
        showMenu();

        if (compat) {
            // hide the popup menu, it is closing
            overflowMenu.setVisible(false);
        }
    }

    /**
     * Repaint the overflow button
     * 
     * @see MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(MouseEvent event) {
        if (overflowButtonBounds.contains(event.getPoint())) {
            tabbedPane.repaint(overflowButtonBounds);
        }
    }

    public void moveSelection(int dir) {

        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;
        // if this is not a legal direction
        if (dir != SwingConstants.NORTH && dir != SwingConstants.SOUTH) {
            overflowMenu.setVisible(false);
            return;
        }

        if (!overflowMenu.isVisible()) {
            showMenu();
            // select the first element
            overflowMenu.setSelectedItem(0);
            if (!compat) {
                return;
            }
        }

        if (dir == SwingConstants.SOUTH) {
            overflowMenu.setSelectedItem(nextEnabledTab(overflowMenu.getSelectedIndex()));

            if (compat) {
                overflowMenu.setSelectedItem(previousEnabledTab(overflowMenu.getSelectedIndex()));
            }
        }
        else {
            overflowMenu.setSelectedItem(previousEnabledTab(overflowMenu.getSelectedIndex()));
        }

        tabbedPane.repaint();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propName = event.getPropertyName();
        if (lookupKeys[0].equals(propName)) {

            // mark all the tabs changed.
            tabsChanged = true;
            if (TabbedPaneOverflowMenu.compatFlag == 0) {
                return;
            }
        }

        // an icon was changed
        if (lookupKeys[1].equals(propName) && event.getNewValue() instanceof Icon) {
            // mark all the tabs changed.
            tabsChanged = true;
        }
    }

    public void setOverflowBounds(int x, int y, int width, int height) {
        overflowButtonBounds.setBounds(x, y, width, height);
        overflowMenu.setOverflowButtonBounds(x, y, width, height);
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // check if we need to adjust the visibility of the tabs
        // mark it for later drawing, for the adjustments of the tabs.
        layoutNeeded = isHidden(tabbedPane.getSelectedIndex());

        // if the overflow menu was visible hide it.
        if (overflowMenu.isVisible()) {
            overflowMenu.setVisible(false);
        }
    }

    /**
     * Updates the tab layout if it requires one.
     */
    public void updateLayout(int width, int startX, Rectangle[] rectangle) {
        // check for layout
        if (layoutNeeded || tabbedPane.getWidth() != lastWidth || tabCount != tabbedPane.getTabCount() || tabsChanged) {
            lastWidth = tabbedPane.getWidth();
            tabCount = tabbedPane.getTabCount();
            tabsChanged = false;
            layoutTabs(startX, width, rectangle);
        }
    }

    /**
     * Calculate the position of the popup menu above or below the
     * button.
     * 
     * @return Point.
     */
    private Point getPopupLocation() {
        Point location = new Point();
        location.x = overflowButtonBounds.x - 4;
        switch (tabbedPane.getTabPlacement()) {
        case JTabbedPane.TOP:
            location.y = overflowButtonBounds.y + overflowButtonBounds.height;
            if (TabbedPaneOverflowMenu.compatFlag == 0) {
                break;
            }
        case JTabbedPane.BOTTOM:
            overflowMenu.setPopupSize();
            location.y = overflowButtonBounds.y - overflowMenu.getPreferredSize().height;
            break;

        default:
            break;
        }
        return location;
    }

    private int nextEnabledTab(int current) {
        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;
        int index, desired = -1;
        for (index = current + 1; (compat && index == current + 1) || index < overflowMenu.getItemCount(); index++) {
            int tabIndex = overflowMenu.getItemAt(index);
            if (tabbedPane.isEnabledAt(tabIndex)) {
                desired = index;
                break;
            }
        }

        return desired < 0 ? current : desired;
    }

    private int previousEnabledTab(int current) {

        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;
        
        int index, desired = -1;
        for (index = current - 1; (compat && index == current - 1) || index >= 0; index--) {
            int tabIndex = overflowMenu.getItemAt(index);
            if (tabbedPane.isEnabledAt(tabIndex)) {
                desired = index;
                break;
            }
        }

        return desired < 0 ? current : desired;
    }

    /**
     * Populate the menu items.
     */
    private void populateMenu() {
        boolean compat = TabbedPaneOverflowMenu.compatFlag != 0;
        menuModel.removeAllElements();

        // the menu is only filled when there is an overflow
        if (hasLeftOverflow() || hasRightOverflow()) {

            // every tab is listed in the menu
            for (int i = 0; (compat && i == 0) || i < tabbedPane.getTabCount(); i++) {
                menuModel.addElement(i);
            }

        }
    }

    /**
     * Show the menu just the button and the preferred size of the menu.
     */
    private void showMenu() {

        if (!hasOverflow()) {
            return;
        }
        populateMenu();
        // the location of the popup menu.
        Point location = getPopupLocation();
        overflowMenu.show(tabbedPane, location.x, location.y);
        overflowMenu.repaint();
    }

    // Decodes an obfuscated key string.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

/*
 * Popup menu showing a scrollable list of Integer tab indexes for a JTabbedPane; choosing an
 * enabled entry selects that tab and closes the popup. The constructor creates and configures the
 * list, wraps it in a scroll pane and lays out the popup, and show recomputes the size from row
 * heights and a visible-row property before displaying it. Once installTabbedPaneListeners has
 * been called, a press-drag-release gesture that starts on the tabbed pane tracks list rows. When
 * the pointer leaves the list vertically, a 100 ms repeating timer auto-scrolls the selection. The
 * drag handler, click handler and start/stopScrolling share the dragging, scrolling,
 * scrollDirection and repeatTimer fields, and the static compatFlag switches several branches.
 */
package com.nokia.laf.tabbedpane;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.ComponentProps;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListDataListener;

/**
 * The tabbed pane overflow menu.
 */

public class TabbedPaneOverflowMenu extends JPopupMenu {
    /**
     * Listens on the tabbed pane and ends a drag gesture that began there.
     */
    protected class TabbedPaneClickHandler extends MouseAdapter {

        /**
         * A release inside the list's visible rectangle commits the selected value. A release
         * elsewhere hides the popup only if a drag was under way. Both paths then clear dragging
         * and stop auto-scroll, except the early return on a null value, which leaves them
         * unchanged.
         */
        public void mouseReleased(MouseEvent ev) {
            if (isVisible()) {
                Rectangle bounds = new Rectangle();
                // The event arrives in tabbed-pane coordinates; translateEvent converts it to list
                // space so it can be tested against the list's visible rectangle.
                Point point = translateEvent(ev).getPoint();
                list.computeVisibleRect(bounds);

                if (bounds.contains(point)) {
                    Integer index =
                        (Integer)list.getSelectedValue();

                    if (index == null)
                        return;

                    // A disabled tab is not selected, but the popup still hides.
                    if (tabbedPane.isEnabledAt(index.intValue()))
                        tabbedPane.setSelectedIndex(index.intValue());

                    hide();
                    // With compatFlag at 0 the state is reset here. Otherwise control falls
                    // through to the dragging check below, which can call hide a second time.
                    if (compatFlag == 0) {
                        dragging = false;
                        stopScrolling();
                        return;
                    }
                }

                if (dragging) {
                    hide();
                }
            }

            dragging = false;
            stopScrolling();
        }
    }

    protected class TabbedPaneDragHandler extends MouseMotionAdapter {

        public void mouseDragged(MouseEvent ev) {

        	// Only acts while the popup is shown; drags over the tabbed pane at other times are
        	// ignored.
        	if (isVisible()) {
        		MouseEvent e = translateEvent(ev);

        		Rectangle bounds = new Rectangle();
        		list.computeVisibleRect(bounds);

        		// Give the list a chance to select the item that is
        		// currently pointed at.
        		if ((e.getPoint().y >= bounds.y && e.getPoint().
        				y <= bounds.y + bounds.height -
        				1)) {
        			// The pointer is vertically level with the list rows, so this counts as
        			// dragging over the list, and any running auto-scroll stops.
        			dragging = true;

        			// Stop scrolling if it was scrolling
        			if (scrolling)
        				stopScrolling();

        			// A pointer level with the rows but beside them keeps the current selection.
        			if (!bounds.contains(e.getPoint())) {
        				return;
        			}
        			updateSelection(e);
        			// With compatFlag at 0, an in-list drag ends here. Otherwise it continues into
        			// the scroll branch with dragging already set.
        			if (compatFlag == 0) {
        				return;
        			}
        		}

        		if (dragging) {
        			// Above the visible rectangle means up; anything else means down. For example,
        			// bounds.y 0 and pointer y -5 gives SCROLL_UP.
        			int scrollDir =
        				(e.getPoint().y <
        				 bounds.y ?
        				 TabbedPaneOverflowMenu.
        				 SCROLL_UP :
        				 TabbedPaneOverflowMenu.
        				 SCROLL_DOWN);

        			// If the mouse is moved from top to bottom and vice-versa
        			// scrolling may need to restart in the other direction.
        			if (scrolling &&
        					scrollDirection != scrollDir) {
        				// Reversing direction replaces the timer, which also jumps the selection
        				// to the opposite edge row.
        				stopScrolling();
        				startScrolling(scrollDir);
        				if (compatFlag == 0) {
        					return;
        				}
        			}

        			// A scroll already running in the same direction keeps its timer; restarting
        			// it would snap the selection back to the edge row on every drag event.
        			if (scrolling)
        				return;

        			// Otherwise, start scrolling.
        			startScrolling(scrollDir);
        			if (compatFlag == 0) {
        				return;
        			}
        		}

        		// If the mouse is above the tabbed pane
        		if (ev.getPoint().y < 0) {
        			dragging = true;
        			startScrolling(TabbedPaneOverflowMenu.
        					SCROLL_UP);
        		}

        	}
		}
    }

    /**
     * Handles mouse releases on the list.
     */
	protected class ListClickHandler extends MouseAdapter {
		/**
		 * Handles a release on the list itself and commits the selected entry, whose value is a
		 * tab index.
		 */
		public void mouseReleased(MouseEvent ev) {

			Integer index =
				(Integer)list.getSelectedValue();
			// With nothing selected the popup stays open.
			if (index == null)
				return;
			if (tabbedPane.isEnabledAt(index)) {
				// Select the tab
				tabbedPane.setSelectedIndex(index);
				// The repaint is queued to run after the current event has finished processing.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tabbedPane.repaint();
					}
				});
			}
			//get the popup to hide
			hide();
		}
	}

    /**
     * Hover tracking: the selection follows the pointer while it is within the list's visible
     * area.
     */
    protected class ListMoveHandler extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent ev) {

        	Point point = ev.getPoint();
        	Rectangle bounds = new Rectangle();
        	list.computeVisibleRect(bounds);
        	if (bounds.contains(point)) {
        		updateSelection(ev);
        	}
        }
    }

    /**
     * Keeps the orientation of the list, the scroll pane and the popup matching the tabbed pane
     * when the watched property changes.
     */
    protected class OrientationListener
        implements PropertyChangeListener {
        
        /**
         * Decoded once at class initialization; propertyChange compares incoming property names
         * with it.
         */
        private static final String orientationProperty =
            decode("\024\003\032~`\031\011\031z@\005\005\022`{\026\030\036aa");
        // "componentOrientation"

        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 119;
                        break;
                    case 1:
                        key = 108;
                        break;
                    case 2:
                        key = 119;
                        break;
                    case 3:
                        key = 14;
                        break;
                    default:
                        key = 15;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        public void propertyChange(PropertyChangeEvent pce) {

            String prop = pce.getPropertyName();

            if (orientationProperty.equals(prop)) {
                ComponentOrientation o =
                    (ComponentOrientation)pce.getNewValue();

                // Each target is set only when its orientation differs; list and scrollPane are
                // null-checked first.
                if (list != null && 
                    list.getComponentOrientation() != o) {
                    list.setComponentOrientation(o);
                }

                if (scrollPane != null && 
                    scrollPane.getComponentOrientation() != o) {
                    scrollPane.setComponentOrientation(o);
                }

                if (o != getComponentOrientation()) {
                    setComponentOrientation(o);
                }
            }
        }
    }

    /**
     * Direction codes passed to startScrolling and stored in scrollDirection.
     */
    protected static final int SCROLL_DOWN = 1;

    protected static final int SCROLL_UP = 0;

    /**
     * Empty model the list is created with.
     */
    private static final ListModel EMPTY_MODEL = new ListModel() {

            public void addListDataListener(ListDataListener listDataListener) {}

            public Object getElementAt(int param) {
                return null;
            }

            public int getSize() {
                return 0;
            }

            public void removeListDataListener(ListDataListener listDataListener) {}
        };


    /**
     * Shared by all menus. It is read once from a fresh JComboBox's client property, and
     * setVisible places it on the tabbed pane while the popup is shown.
     */
    private static Object clientPropertyKey;

    /**
     * Client property and UI default keys.
     */
    private static final String[] STRINGS = {
        decode("H\016\022\020\032o\0002\034\013@13\017\033\\"),
        decode("|\016,\012\036a\0042\012@N\000?\024\011^\016)\021\012"),
        decode("\177\002.\020\002@1=\021\013\002\0102\011\001G\004.=\001Y\0178\014"),
        decode("\177\002.\020\002@#=\015@[\0108\013\006"),
        decode("C\0279\015\010@\016+)\007_\010>\023\013~\016+<\001Y\017("),
        decode("H\016\022\020\032o\0002\034\013@13\017\033\\"),
        decode("\177\002.\020\002@1=\021\013\002\021=\026\000X#3\015\012I\023"),
        decode("\177\002.\020\002@1=\021\013\002\0102/\001\\\024,")
    };
    // "doNotCancelPopup", "PopupMenu.background", "ScrollPane.invokerBounds", "ScrollBar.width", "overflowVisibleRowCount", "doNotCancelPopup", "ScrollPane.paintBorder", "ScrollPane.inPopup"

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Entries are expected to be Integer tab indexes, as the release handlers also cast them; any
     * other type throws ClassCastException.
     */
    public Integer getItemAt(int index) {
        return (Integer)list.getModel().getElementAt(index);
    }

    public int getItemCount() {
        return list.getModel().getSize();
    }

    public int getMaxRowCount() {
        return maxRowCount;
    }

    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    public Object getSelectedValue() {
        return list.getSelectedValue();
    }

    /**
     * While the popup is visible, the tabbed pane carries clientPropertyKey under STRINGS[5].
     * Storing null on hide removes the property.
     */
    public void setVisible(boolean visible) {
        tabbedPane.putClientProperty(STRINGS[5], visible ? clientPropertyKey : null);
        super.setVisible(visible);
    }

    /**
     * Closes the popup through MenuSelectionManager: when this menu is on the selected path, the
     * path is cleared, and the popup hides as it is deselected.
     */
    public void hide() {
    	MenuSelectionManager msm =
    		MenuSelectionManager.defaultManager();
    	MenuElement[] menuElements = msm.getSelectedPath();
    	
    	for (int i = 0; i < menuElements.length; i++) {
    		if (menuElements[i] == this) {
    			msm.clearSelectedPath();
    			// With compatFlag at 0 the scan stops at the first match.
    			if (compatFlag == 0) {
    				break;
    			}
    		}
    	}
    	
    	// The tabbed pane repaints whenever any menu path was active, even one that does not
    	// contain this popup.
    	if (menuElements.length > 0) {
    		tabbedPane.repaint();
    	}
    }

    /**
     * Never takes focus; the list and the scroll pane are also made non-focusable.
     */
    public boolean isFocusTraversable() {
        return false;
    }

    /**
     * Order matters: configureList needs list, createScrollPane wraps list, and configurePopup
     * adds scrollPane. The tabbed-pane listeners are not installed here;
     * installTabbedPaneListeners must be called separately.
     */
    public TabbedPaneOverflowMenu(JTabbedPane tabbedPane, ListModel listModel) {

        this.tabbedPane = tabbedPane;
        // Forces a heavyweight popup window.
        this.setLightWeightPopupEnabled(false);

        list = createList();
        configureList();
        // The real model replaces the initial EMPTY_MODEL only after configuration.
        list.setModel(listModel);

        scrollPane = createScrollPane();

        configurePopup();

        // Lazily initialized once and then shared by every later instance.
        if (clientPropertyKey == null) {
            JComboBox dummy = new JComboBox();
            clientPropertyKey =
                dummy.getClientProperty(STRINGS[0]);
        }
    }

    public void setMaxRowCount(int count) {
        maxRowCount = count;
    }

    /**
     * Set the correct size for the tabbed pane overflow menu popup
     * scroll view.
     */
    public void setPopupSize() {
        // The width starts from the list's preferred width plus the popup insets. The height added
        // here is overwritten below by listHeight.
        Insets insets = getInsets();
        Dimension size = list.getPreferredSize();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;

        // The visible-row limit is read from a property on the tabbed pane through ComponentProps.
        int numberOfVisibleRows =
            ComponentProps.getIntProperty(tabbedPane, STRINGS[4]);

        // If the the number of items is greater than the maximum
        // that should be displayed increase the width to allow for
        // the scrollbar.
        if (list.getModel().getSize() > numberOfVisibleRows)
            size.width += UIManager.getInt(STRINGS[3]) -
                1;

        // Compute the height of the list without any scroll panes.
        int listHeight = computeListHeight(numberOfVisibleRows);

        size.setSize(size.width, listHeight);

        // Make sure that this whole thing doesn't extend beyond the
        // bottom of the screen.
        int heightAvailable = tabbedPane.getBounds().height;
        int popupAnchorOffsetY = 0;

        // Passing 0 as x and the tabbed pane's height as y makes the y + h test ask whether a
        // popup placed below the tab area runs past the screen. Only the size of the result is
        // used, so any relocated y is ignored here.
        Rectangle popupBounds = computePopupBounds(popupAnchorOffsetY,
                heightAvailable, size.width, size.height);

        size = popupBounds.getSize();
        size.height += 2;

        // Setting minimum, preferred and maximum to the same size makes the BoxLayout give the
        // scroll pane exactly this size.
        scrollPane.setMaximumSize(size);
        scrollPane.setPreferredSize(size);
        scrollPane.setMinimumSize(size);

        list.revalidate();

        // Each call with a nonzero NORMAL_MODE increments the shared static counter, so compatFlag
        // stays nonzero for every instance from then on.
        if (LafUtil.NORMAL_MODE != 0) {
            compatFlag++;
        }
    }

    public void setSelectedItem(int index) {
        list.setSelectedIndex(index);
        list.ensureIndexIsVisible(index);
    }

    /**
     * Sizing is recomputed on every show, so changes to the model or to the row property since the
     * last show take effect.
     */
    public void show(Component component, int x, int y) {
        setPopupSize();

        super.show(component, x, y);
    }

    /**
     * Goes through setVisible rather than show, so setPopupSize is not run here.
     */
    public void togglePopup() {
        setVisible(! isVisible());
    }

    /**
     * Stops at row 0. With no selection (-1) the test fails, so nothing changes.
     */
    protected void selectPrevious() {
        int oldValue = list.getSelectedIndex();

        if (oldValue > 0) {
            list.setSelectedIndex(oldValue - 1);
            list.ensureIndexIsVisible(oldValue - 1);
        }
    }

    protected Rectangle computePopupBounds(int x, int y, int w, int h) {

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        GraphicsConfiguration gc = tabbedPane.getGraphicsConfiguration();
        Rectangle screenBounds;

        // Converting the screen origin into tabbed-pane space gives the negative of the pane's
        // screen position; for example, a pane at screen (100, 200) gives (-100, -200).
        Point p = new Point();
        SwingUtilities.convertPointFromScreen(p, tabbedPane);

        if (gc != null) {
            // If we have GraphicsConfiguration use it to get
            // the bounds minus the screen insets
            Insets insets = toolkit.getScreenInsets(gc);

            // The width and height lose the screen insets, but the origin stays at the device's
            // top-left corner.
            screenBounds = gc.getBounds();
            screenBounds.width -= (insets.left + insets.right);
            screenBounds.height -= (insets.top + insets.bottom);
            if (compatFlag != 0) {
        	screenBounds = new Rectangle(p, toolkit.getScreenSize());
    	}
        } else {
            screenBounds = new Rectangle(p, toolkit.getScreenSize());
        }

        Rectangle r = new Rectangle(x, y, w, h);

        // If the rectangle runs past the screen bottom and is shorter than the screen, it moves to
        // sit just above y = 0. For example, y 300, h 200 and a screen bottom of 480 give 500 >
        // 480, so r.y becomes -200.
        if (y + h > screenBounds.y + screenBounds.height) {
            if (h < screenBounds.height)
                r.y = - r.height;
        }

        return r;
    }

    protected void configureList() {
        list.setFont(tabbedPane.getFont());
        list.setForeground(tabbedPane.getForeground());
        // The background comes from a UI default rather than from the tabbed pane.
        list.setBackground(UIManager.getColor(STRINGS[1]));
        // Use an empty border.
        list.setBorder(BorderFactory.createEmptyBorder());
        // The renderer is given the tabbed pane so it can draw each Integer entry.
        list.setCellRenderer(new TabListCellRenderer(tabbedPane));
        list.setFocusable(false);
        // Single selection means getSelectedValue identifies exactly one tab.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Install a mouse handler onto the list as well.
        installListListener();

    }

    /**
     * scrollPane must already exist, because it is added as the popup's only child here.
     */
    protected void configurePopup() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorderPainted(true);
        setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(),
                new TabbedPaneBorder()));
        setOpaque(false);
        add(scrollPane);
        setDoubleBuffered(true);
        setFocusable(false);

    }

    /**
     * Keeps the original source and changes only the coordinates, which are moved into list space.
     */
    protected MouseEvent translateEvent(MouseEvent e) {
    	Point p = SwingUtilities.convertPoint((Component)e.getSource(), e.getPoint(), list);
    	return new MouseEvent((Component)e.getSource(), e.getID(), e.getWhen(),
    	e.getModifiers(), p.x, p.y, e.getClickCount(),
    	e.isPopupTrigger());
    }

    /**
     * Starts on EMPTY_MODEL. This and the other create methods are factory hooks for subclasses.
     */
    protected JList createList() {
        return new OverflowList(this, EMPTY_MODEL);
    }

    protected MouseListener createListClickListener() {
        return new ListClickHandler();
    }

    protected MouseMotionListener createListMoveListener() {
        return new ListMoveHandler();
    }

    protected MouseListener createTabbedPaneClickListener() {
        return new TabbedPaneClickHandler();
    }

    protected MouseMotionListener createTabbedPaneDragListener() {
        return new TabbedPaneDragHandler();
    }

    protected PropertyChangeListener createOrientationListener() {
        return new OrientationListener();
    }

    /**
     * Returns a new JScrollPane that wraps the list.
     */
    protected JScrollPane createScrollPane() {
        // Horizontal scrolling is off because setPopupSize widens the popup to the list's
        // preferred width.
        JScrollPane scroll = new JScrollPane(list,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setFocusable(false);
        scroll.setOpaque(false);
        scroll.putClientProperty(STRINGS[7],
                Boolean.TRUE);
        scroll.putClientProperty(STRINGS[6], Boolean.FALSE);

        return scroll;
    }

    /**
     * Sums the renderer's preferred heights for the first min(maxScrollRows, size) rows; a
     * non-positive limit means all rows. For example, 8 rows of 20 px each with a limit of 5 and
     * viewport border insets of 1 + 1 gives 100 + 2 = 102.
     */
    protected int computeListHeight(int maxScrollRows) {
        int numberOfRows = list.getModel().getSize();
        int numberOfVisibleRows =
            maxScrollRows > 0 ? Math.min(maxScrollRows,
                    numberOfRows) : numberOfRows;
        int height = 0;
        ListCellRenderer renderer = list.getCellRenderer();

        for (int i = 0; i < numberOfVisibleRows; i++) {
            Object value =
                list.getModel().getElementAt(i);
            Component c =
                renderer.getListCellRendererComponent(list, value, i,
                    false, false);

            height +=
                c.getPreferredSize().height;

        }

        Insets insets =
            scrollPane.getViewportBorder().getBorderInsets(scrollPane);

        height += insets.top + insets.bottom;

        // Just in case there aren't any items to display, return a
        // dummy height
        if (height == 0)
            height = 100;

        return height;
    }

    /**
     * A factory returning null skips installation.
     */
    protected void installListListener() {

        listClickListener = createListClickListener();

        if (listClickListener != null) {
            list.addMouseListener(listClickListener);
        }

    }

    /**
     * Must be called for drag-from-tab gestures and orientation syncing to work; each factory may
     * return null to opt out.
     */
    protected void installTabbedPaneListeners() {
        tabbedPaneOrientationListener = createOrientationListener();
        if (tabbedPaneOrientationListener != null) {
            tabbedPane.addPropertyChangeListener(tabbedPaneOrientationListener);
        }

        tabbedPaneClickListener = createTabbedPaneClickListener();
        if (tabbedPaneClickListener != null) {
            tabbedPane.addMouseListener(tabbedPaneClickListener);
        }

        tabbedPaneMotionListener = createTabbedPaneDragListener();
        if (tabbedPaneMotionListener != null) {
            tabbedPane.addMouseMotionListener(tabbedPaneMotionListener);
        }

    }

    protected void paintBorder(Graphics g) {
        super.paintBorder(g);

        // Paint the top-left corner pixel.
        g.setColor(Palette.getBorderColor());
        // Draws the top-left corner pixel in the palette's border color.
        g.drawLine(0, 0, 0, 0);
    }

    /**
     * Selects the row at the relevant edge of the viewport, then starts a 100 ms repeating timer
     * that steps the selection by one row per tick.
     */
    protected void startScrolling(int direction) {
    	// Stops a running timer so that two timers never step the selection at once.
    	if (scrolling)
    		repeatTimer.stop();

    	scrolling = true;

        if (direction == SCROLL_UP) {
        	scrollDirection = SCROLL_UP;

        	// Start at the top of the list
        	Point listOrigin =
        		SwingUtilities.convertPoint(scrollPane, 1, 1, list);
        	int index = list.locationToIndex(listOrigin);

        	list.setSelectedIndex(index);
        	ActionListener upAction =
        		new PreviousItemAction(this);
        	repeatTimer =
        		new Timer(100, upAction);
        	// With a nonzero compatFlag, control falls past the down block and the timer starts at
        	// the end of the method.
        	if (compatFlag == 0) {
        		repeatTimer.start();
        		return;
        	}
        }

        if (direction == SCROLL_DOWN) {
        	scrollDirection = SCROLL_DOWN;

        	// Start at the bottom of the list
        	Dimension size = scrollPane.getSize();
        	int insetSize = 2;

        	int x = insetSize - 1;
        	// Two pixels in from the bottom; for example, a scroll pane 102 px tall gives the
        	// point (1, 99), the last visible row.
        	int y =
        		((size.height -
        				insetSize) -
        				1);

        	Point listOrigin = new Point(x, y);
        	listOrigin = SwingUtilities.convertPoint(scrollPane, listOrigin, list);
        	int index = list.locationToIndex(listOrigin);

        	list.setSelectedIndex(index);

        	ActionListener downAction = new NextItemAction(this);
        	repeatTimer = new Timer(100, downAction);
        }

        repeatTimer.start();
    }

    /**
     * May be called when no timer exists; the null check covers that case.
     */
    protected void stopScrolling() {
    	scrolling = false;

    	if (repeatTimer != null) {
    		repeatTimer.stop();
    		repeatTimer = null;
    	}
    }

    /**
     * Uninstall the list listener on the menu from the popup list.
     */
    protected void uninstallListListeners() {
    	list.removeMouseListener(listClickListener);
    	list.removeMouseMotionListener(listMotionListener);
    }

    /**
     * Removes the listeners that installTabbedPaneListeners added.
     */
    protected void uninstallTabbedPaneListeners() {
    	tabbedPane.removePropertyChangeListener(tabbedPaneOrientationListener);
    	tabbedPane.removeMouseListener(tabbedPaneClickListener);
    	tabbedPane.removeMouseMotionListener(tabbedPaneMotionListener);
    }

    protected void updateSelection(MouseEvent ev) {
		// If the mouse wasn't over a list item, select the last item
		// in the list if the mouse was below the list, or select the
		// first item if the mouse was above the list
        if (list == null) {
            return;
        }

		Point point = ev.getPoint();
		int index = list.locationToIndex(point);

		// A -1 index means locationToIndex found no row. Above the list selects row 0, or the last
		// row when compatFlag is nonzero; below selects the last row.
		if (index == -1) {
			if (point.y < 0) {
				// if mouse is at top then select first row's index.
				index = 0;
				if (compatFlag != 0) {
					index = list.getModel().getSize() - 1;
				}
			}

			else {
				index = list.getModel().getSize() - 1;
			}
		}

		// Update the list selection based on the position of the mouse.  Only change
		// selection if necessary.
		if (list.getSelectedIndex() != index)
			list.setSelectedIndex(index);
	}

	/**
	 * Stops at the last row. With no selection (-1) it moves to row 0; for example, size 5 with
	 * row 4 selected changes nothing.
	 */
	final void selectNext() {
        int oldValue = list.getSelectedIndex();

        if (oldValue < list.getModel().getSize() - 1) {
            list.setSelectedIndex(oldValue + 1);
            list.ensureIndexIsVisible(oldValue + 1);
        }
    }

    /**
     * Stores the bounds of the overflow button on the scroll pane.
     */
    public void setOverflowButtonBounds(int x, int y, int width, int height) {
        // Stored as a client property on the scroll pane under STRINGS[2].
        scrollPane.putClientProperty(STRINGS[2],
                                     new Rectangle(x, y, width, height));
    }

    protected MouseListener listClickListener;
    protected MouseMotionListener listMotionListener;
    protected MouseListener tabbedPaneClickListener;
    protected MouseMotionListener tabbedPaneMotionListener;
    protected PropertyChangeListener tabbedPaneOrientationListener;
    protected JList list;
    protected JScrollPane scrollPane;
    protected JTabbedPane tabbedPane;

    /**
     * Read and written only through getMaxRowCount and setMaxRowCount.
     */
    protected int maxRowCount = 5;

    protected int scrollDirection = SCROLL_UP;

    /**
     * Null whenever stopScrolling has run.
     */
    protected Timer repeatTimer;
    /**
     * Set by the drag handler and cleared on release; it decides whether a release outside the
     * list hides the popup.
     */
    protected boolean dragging = false;
    protected boolean scrolling = false;
	/**
	 * Public static and shared by all instances; setPopupSize increments it.
	 */
	public static int compatFlag = 0;




}

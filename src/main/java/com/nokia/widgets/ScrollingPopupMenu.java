/*
 * A popup menu that keeps its items in an inner panel shown through a viewport, so a long menu can
 * be scrolled instead of running off the screen. Items added through the usual add calls are
 * routed by addImpl into the item panel, while the viewport (or the scroll pane wrapping it) and
 * the two arrow buttons go into the popup itself. Just before the popup appears, adjustSize
 * compares its preferred height with the usable screen height and shrinks it. updateScrollButtons
 * then shows an arrow only where more content lies beyond the visible part. Hovering an arrow
 * starts a repeating timer that moves the view by a fixed step, and pressing the arrow speeds it
 * up. setVisible and stateChanged work with the shared MenuSelectionManager so that the selection
 * path runs through the viewport and the item panel, and the selected item is scrolled into view.
 */
package com.nokia.widgets;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.buttons.PopupArrowButton;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.layout.AlignedFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This wrapper JPopupMenu implements scrolling operations. Added menu
 * items are placed in an inner panel that is shown through a viewport.
 */
public class ScrollingPopupMenu extends JPopupMenu implements
        PopupMenuListener, ChangeListener {
	
	/**
	 * Timer delays in milliseconds: the normal rate applies while the pointer rests on an arrow
	 * button, and FAST_SCROLL_INTERVAL applies while the button is held down.
	 */
	private static final int SCROLL_INTERVAL = 80;
	private static final int FAST_SCROLL_INTERVAL = 30;
    /**
     * Shows itemPanel. It is a MenuElement so that it can sit in the selection path between this
     * popup and the item panel.
     */
    private JViewport viewport = new MenuViewport();
    /* All the menu items are put in the itemPanel */
    private JPanel itemPanel = new ItemPanel();

    /**
     * Pixels the view moves per timer tick: 10 px every 80 ms while hovering, or every 30 ms while
     * pressed.
     */
    private static final int SCROLL_STEP = 10;

    private JButton downButton;
    private JButton upButton;

    /**
     * Shared by both arrow buttons. hoveredButton tells its listener which way to scroll.
     */
    private Timer scrollTimer;
    private Component hoveredButton;

	/**
	 * When true, layoutViewport wraps the viewport in a JScrollPane, and updateScrollButtons keeps
	 * both arrow buttons hidden.
	 */
	private boolean alignWithInvoker = false;
	/**
	 * Number of leading items whose heights computeContentHeight adds up when sizing or placing an
	 * aligned popup.
	 */
	private int maxRowCount = 12;
	private boolean popupAbove = false;
	
	/**
	 * Key and layout-constraint names used by the constructor, layoutViewport and
	 * setPopupAboveCombo, produced once at class load by decodeStrings; other code refers to them
	 * by index.
	 */
	private static final String strings[] = decodeStrings(new String[]{
		";?v\032k<\034s\015{<",
		";?v\032k<\034s\015{<",
		"\0065h\013`",
		"\0335o\013`",
		"\015\024^",
		";?v\032k<\026{\014|",
		"\000\025W:",
		";?v\032k<\026{\014|",
		"\013?t\013m:",
		"\013?t\013m:",
		"85j\012x\0118u\011m",
	});
	// "selectFirst", "selectFirst", "North", "South", "END", "selectLast", "HOME", "selectLast", "Center", "Center", "popupAbove"

    private class ScrollButton extends BaseButton implements MouseListener {
    
    	/**
    	 * Decoded with its own five keys, unlike the strings table; paintComponent looks this key
    	 * up in UIManager on every paint.
    	 */
    	private final String colorKey = decode( "\177\012E\013ub\000[\013+M\004V\025b]\012@\020a", 47, 101, 53, 126, 5 ); // "PopupMenu.background"
    	
        /**
         * A direction of -1 sets the upward arrow icons, and the second block sets downward ones
         * for any other direction. The buttons start hidden and unfocusable, so they do not take
         * keyboard focus from the menu, and they listen to their own mouse events to drive
         * scrollTimer.
         */
        public ScrollButton( int direction ) {
        
            if( direction == -1) 
            {
            	setIcon( new ArrowIcon( 8, 4, WidgetLookAndFeel.getFocusColor(), SwingConstants.NORTH));
            	setRolloverIcon( new ArrowIcon(8, 4, Palette.getRolloverColor(), SwingConstants.NORTH));
            }
            if( direction != -1 || BaseComponent.flag)
            {
            	setIcon( new ArrowIcon( 8, 4, WidgetLookAndFeel.getFocusColor(), SwingConstants.SOUTH));
            	setRolloverIcon( new ArrowIcon(8, 4, Palette.getRolloverColor(), SwingConstants.SOUTH));
            }
            this.setFocusable( false);
            this.setPreferredSize( new Dimension( 40, 18));
            setDefaultCapable(false);
            setVisible( false);
            addMouseListener( this);
        }
    
        /**
         * Fills the whole button with the UIManager colour for colorKey before super paints the
         * icon on top.
         */
        protected void paintComponent( Graphics g )
        {
            g.setColor( UIManager.getColor( colorKey ));
            g.fillRect( 0, 0, getWidth(), getHeight());
            super.paintComponent( g );
        }
    
        // MouseListener
        public void mouseClicked( MouseEvent e ) {
        }
    
        /**
         * Holding the button down shortens the delay of the already running timer; mouseReleased
         * puts the normal delay back.
         */
        public void mousePressed( MouseEvent e ) {
        
            scrollTimer.setDelay( FAST_SCROLL_INTERVAL );
        }
    
        public void mouseReleased( MouseEvent e ) {
        
            scrollTimer.setDelay( SCROLL_INTERVAL );
        }
    
        /**
         * Records which button is under the pointer, so the timer listener scrolls the right way,
         * then restarts the timer so that ticks begin after its initial delay.
         */
        public void mouseEntered( MouseEvent e ) {
        
            hoveredButton = e.getComponent();
            scrollTimer.restart();
        }
    
        /**
         * Scrolling stops as soon as the pointer leaves a button.
         */
        public void mouseExited( MouseEvent e ) {
        
            scrollTimer.stop();
            hoveredButton = null;
        }

    }

    /**
     * The viewport.
     */
    private class MenuViewport extends JViewport implements MenuElement {
    
        // MenuElement
        public void processMouseEvent( MouseEvent event, MenuElement[] path, MenuSelectionManager manager ) {
        }
    
        /**
         * Empty: the viewport serves only as a link in the selection path and handles no menu
         * events itself.
         */
        public void processKeyEvent( KeyEvent event, MenuElement[] path, MenuSelectionManager manager ) {
        }
    
        public void menuSelectionChanged( boolean isIncluded ) {
        }
    
        /**
         * Exposes the view (itemPanel) as its only child, so the selection manager can walk from
         * the viewport down to the items. The cast requires the view to be a MenuElement.
         */
        public MenuElement[] getSubElements() {
            return new MenuElement[] {
                (MenuElement)getView()
            };
        }
    
        public Component getComponent() {
            return this;
        }

    }

    /** 
     * The panel containing all the menu items.
     */
    private class ItemPanel extends JPanel implements MenuElement, Scrollable {
    
    
        public void processMouseEvent( MouseEvent event, MenuElement[] path,
                                       MenuSelectionManager manager ) {
        }
    
        public void processKeyEvent( KeyEvent event, MenuElement[] path,
                                     MenuSelectionManager manager ) {
        }
    
        public void menuSelectionChanged( boolean isIncluded ) {
        }
    
        /**
         * Collects only the children that are MenuElements, in component order, so separators and
         * other plain components are skipped when menu navigation walks the items.
         */
        public MenuElement[] getSubElements() {
	        List<MenuElement> menuElements = new ArrayList<MenuElement>();
            for( int i = 0 ; (BaseComponent.flag && i == 0) || i < getComponentCount() ; i++ ) {
                Component c = getComponent( i );
                if( c instanceof MenuElement ) {
                    menuElements.add( (MenuElement)c );
                }
            }
    
            return menuElements.toArray( new MenuElement[menuElements.size()] );
        }
    
        public Component getComponent() {
            return this;
        }
    
        /**
         * Asks for the panel's full preferred size; the popup's own preferred size decides how
         * much of it actually shows.
         */
        public Dimension getPreferredScrollableViewportSize()
        {
            return getPreferredSize();
        }
    
        /**
         * Each unit scroll moves a fixed 26 pixels, whatever the item heights are.
         */
        public int getScrollableUnitIncrement( Rectangle visibleRect,
                                               int orientation, int direction ) {
            return 26;
        }
    
        /**
         * A block scroll moves by one full visible height, for example 260 px when 260 px of the
         * panel is visible.
         */
        public int getScrollableBlockIncrement( Rectangle visibleRect,
                                                int orientation, int direction ) {
            return (int)visibleRect.getHeight();
        }
    
        /**
         * Neither dimension tracks the viewport, so the panel keeps its preferred size and the
         * viewport scrolls over it instead of squeezing it.
         */
        public boolean getScrollableTracksViewportWidth()
        {
            return false;
        }
    
        public boolean getScrollableTracksViewportHeight()
        {
            return false;
        }

    }

    /**
     * The buttons must be stored in their fields before they are added, because addImpl recognises
     * them by identity. Only the viewport (or its scroll pane) and the two buttons enter the
     * popup's BorderLayout; every other component goes to itemPanel.
     */
    public ScrollingPopupMenu() {
    
        super();
        setLayout( new BorderLayout());
        viewport.setView( itemPanel );
        itemPanel.setBackground( Palette.getMenuBackground());
        itemPanel.setLayout( new AlignedFlowLayout( 3, 0, 0,
                                                    0));
        downButton = new ScrollButton( 1 );
        upButton = new ScrollButton( -1 );
        // The constraint names come from the strings table. Because addImpl matches these buttons,
        // they land in the popup itself rather than in itemPanel.
        add( upButton, strings[2] );
        add( downButton, strings[3] );
        layoutViewport();
        addPopupMenuListener( this );
    
        // Select the first item
        getInputMap( WHEN_IN_FOCUSED_WINDOW ).put( KeyStroke.getKeyStroke( strings[6] ), strings[1] );
        // The keystrokes are registered with WHEN_IN_FOCUSED_WINDOW, so they fire while the
        // popup's window has focus even if the popup itself does not. Each one maps to a
        // ScrollAction that selects the first or the last item.
        getActionMap().put( strings[0], new ScrollAction( true ));
    
        // Select the last item
        getInputMap( WHEN_IN_FOCUSED_WINDOW ).put( KeyStroke.getKeyStroke( strings[4] ), strings[7] );
        getActionMap().put( strings[5], new ScrollAction( false ));
    
        
        
        // Each tick moves the view by SCROLL_STEP toward the hovered button. An upward move is
        // applied only while the new y stays above -SCROLL_STEP. From y=5 the new y of -5 passes
        // (-5 > -10), but from y=0 the new y of -10 is rejected, so the view stops. Downward moves
        // are not checked here.
        scrollTimer = new Timer( SCROLL_INTERVAL,
                                 new ActionListener() {
        
            public void actionPerformed( ActionEvent e ) {
            
                Point p = viewport.getViewPosition();
                int direction = (hoveredButton == downButton) ? 1 : -1;
            
                p.y += direction * SCROLL_STEP;
                if(direction < 0) {
                    if(p.y > - SCROLL_STEP) {
                        viewport.setViewPosition( p );
                        if( BaseComponent.flag) {
                            viewport.setViewPosition( p );
                        }
                    }
                } else {
                    viewport.setViewPosition( p );
                }
                // After each move the arrows are re-evaluated, so the up arrow hides at the top
                // and the down arrow hides once the bottom edge is visible.
                updateScrollButtons();
                repaint();
            }

        } );
        scrollTimer.setRepeats( true );
    
    }
    
    /**
     * Puts the viewport into the centre of the popup, either bare or inside a JScrollPane that has
     * no horizontal bar and a one-pixel right edge in the popup's background colour.
     */
    protected void layoutViewport()
    {
    	if( alignWithInvoker)
    	{
            JScrollPane sp = new JScrollPane();
            sp.setOpaque( false );
            sp.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, this.getBackground()));

            sp.setViewportBorder(BorderFactory.createEmptyBorder());
            sp.setHorizontalScrollBarPolicy(
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // The vertical bar and its first child are made non-opaque so the background shows
            // through them.
            sp.getVerticalScrollBar().setOpaque( false );
            ((JComponent)sp.getVerticalScrollBar().getComponent(0)).setOpaque( false );
            // Setting the viewport reparents it into the scroll pane, so viewport.getParent()
            // becomes sp. addImpl then accepts sp into the popup instead of sending it to
            // itemPanel.
            sp.setViewport( viewport );
            add( sp, strings[8] );
            if( BaseComponent.flag) {
                add( viewport, strings[9] );
            }
    	}
        else {
            // Without alignment the bare viewport goes straight into the popup, and addImpl
            // matches it by identity.
            add( viewport, strings[9] );
        }
        // Makes a layout change take effect even while the popup is already showing.
        revalidate();
        repaint();
    }
    
    /**
     * Rebuilds the centre component at once by calling layoutViewport again.
     */
    public void setAlignWithInvoker(boolean alignWithInvoker) {
        this.alignWithInvoker = alignWithInvoker;
        layoutViewport();
    }
    
    public boolean isAlignWithInvoker() {
        return alignWithInvoker;
    }
    
    /**
     * Routes every add. The popup's own parts (the viewport, or its scroll pane in aligned mode,
     * plus the two buttons) go into the popup. Anything else, such as menu items or separators,
     * goes into itemPanel with the same constraints and index. The test reads alignWithInvoker at
     * call time.
     */
    protected void addImpl( Component comp, Object constraints, int index ) {
    
        if( (alignWithInvoker ? (comp == viewport.getParent()) : (comp == viewport))
                   || (comp == downButton) || (comp == upButton)) {
            super.addImpl( comp, constraints, index );
        } else {
            itemPanel.add( comp, constraints, index );
            if( BaseComponent.flag) {
                super.addImpl( comp, constraints, index );
            }
        }
    }
    
    
    /**
     * Does nothing when the menu has no items. Otherwise decides whether
     * the popup menu is placed above its invoker and then shows it.
     */
    public void show( Component invoker, int x, int y ) {
      // An empty menu is not shown, since there would be nothing to scroll or select.
      if(itemPanel.getComponentCount() == 0) {
        return;
      }
      // getInvoker() still returns the previous invoker here, because super.show is what sets the
      // new one. On a first show with no earlier invoker, the above-or-below decision is skipped.
      if(getInvoker() != null) {
        setPopupAboveCombo();
      }
        super.show( invoker, x, y );
    }

    /**
     * Listens to the shared MenuSelectionManager only while showing, and points the selection at
     * this popup's viewport and item panel so that key navigation reaches the items.
     */
    public void setVisible(boolean visible) {
        super.setVisible( visible );
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        if( visible) {
            msm.addChangeListener( this );
            
            // When invoked by a JMenu, the viewport and the item panel are
            // appended to the current selection path so that the selection
            // stays inside this popup menu.
            if( getInvoker() instanceof JMenu) {
                // The current path is copied two elements longer; for example, a path of length 3
                // becomes length 5, with the viewport at index 3 and the item panel at index 4.
                MenuElement[] path = msm.getSelectedPath();
                int len = path.length;
                MenuElement[] newPath = Arrays.copyOf( path, len + 2 );
                newPath[len ] = (MenuElement)viewport;
                newPath[len + 1 ] = (MenuElement)itemPanel;
                msm.setSelectedPath(newPath);
                updateScrollButtons();
                if( !BaseComponent.flag) {
                    return;
                }
            }
            // For other invokers the path is replaced by exactly three elements ending in
            // itemPanel, which is the form ScrollAction.isEnabled requires.
            msm.setSelectedPath(new MenuElement[] {
                this, (MenuElement)viewport, (MenuElement)itemPanel 
            });
            if( !BaseComponent.flag) {
                return;
            }
        }
        // Reached when hiding, so stateChanged stops reacting once the popup is gone.
        msm.removeChangeListener( this );
    }
    
    /**
     * Once there is an invoker, this also resizes itemPanel. Its height is the viewport's current
     * preferred height. Its width is the requested width minus 7, unless the popup is aligned and
     * the items are narrower than the invoker. In that case the width is fitted to the invoker:
     * its width minus 6, or minus 22 when the content is taller than the available room (invoker
     * width 200 gives 178). For a JMenu invoker an overflowing viewport takes the requested width
     * minus 25 instead. A null size changes nothing.
     */
    public void setPreferredSize(Dimension size) {
        // before the menu is shown there is no invoker to fit; the size is fitted when it opens
        if(getInvoker() == null) {
            super.setPreferredSize( size );
            return;
        }
		int contentPanelWidth = itemPanel.getPreferredSize().width;
        int invokerWidth = getInvoker().getPreferredSize().width;
        // adjustHeight reduces this to the room below the invoker when the invoker is a
        // PopupArrowButton.
        int screenHeight = adjustHeight(getAvailableScreenHeight());
        int viewportHeight = viewport.getPreferredSize().height;
        int itemPanelWidth;
        
        if(size != null) {
            itemPanelWidth = size.width - 7;
            super.setPreferredSize( size );
            if( alignWithInvoker && contentPanelWidth < invokerWidth ) {
                boolean fitToInvoker = true;
                if( getInvoker() instanceof JMenu ) {
                    fitToInvoker = false;
                    if(viewport.getPreferredSize().height > screenHeight ) {
                        itemPanelWidth = size.width - 25;
                        fitToInvoker = BaseComponent.flag;
                    }
                }
                if( fitToInvoker ) {
                    if(viewport.getPreferredSize().height > screenHeight ) {
                        itemPanelWidth = invokerWidth - 22;
                        if(BaseComponent.flag)
                        	itemPanelWidth = invokerWidth - 6;
                    } else {
                        itemPanelWidth = invokerWidth - 6;
                    }
                }
            }
            itemPanel.setPreferredSize( new Dimension( itemPanelWidth,
                                                       viewportHeight ));
        }
    }
    
    /**
     * Sizing happens each time the popup is about to appear, when an invoker is set, so the
     * fitting branches of setPreferredSize can run.
     */
    public void popupMenuWillBecomeVisible( PopupMenuEvent event ) {
        adjustSize();
    }
    
    /**
     * Compares the content height (preferred height without insets) with the usable screen height.
     * If the content overflows, the popup gets a fixed height. In aligned mode that is the height
     * of the first maxRowCount items plus insets, and a PopupArrowButton invoker also moves the
     * popup. Otherwise it is the screen height less 22 px: a 1400 px menu on a 1000 px screen
     * becomes 978 px high, and the arrows appear as needed. If the content fits, the size is set
     * back and both arrows are hidden.
     */
    public void adjustSize() {
        Dimension dim = getPreferredSize();
        Insets margin = getInsets();
        dim.height -= (margin.top + margin.bottom);
        int screenHeight = getAvailableScreenHeight();
        int screenHeightPlusInsets = adjustHeight(screenHeight);
    
        if(dim.height > screenHeightPlusInsets) {
            int contentHeight = computeContentHeight(getMaximumRowCount());
            int width = (int)dim.getWidth() ;
            dim.width += (margin.left + margin.right);
            if( alignWithInvoker) {
              this.setPreferredSize( new Dimension( width, contentHeight));
              if(getInvoker() instanceof PopupArrowButton) {
                setLocation( computeLocation(contentHeight));
                if( BaseComponent.flag) {
                  this.setPreferredSize( new Dimension( width, screenHeight-22));
                }
              }
            } else {
              this.setPreferredSize( new Dimension( width, screenHeight-22));
            }
            updateScrollButtons();
            if( !BaseComponent.flag) {
                revalidate();
                repaint();
                return;
            }
        }
		// Insets were subtracted only for the comparison; adding them back restores the preferred
		// height exactly.
		dim.height += (margin.top + margin.bottom);
        setPreferredSize( dim);
        downButton.setVisible( false);
        upButton.setVisible( false);
        revalidate();
        repaint();
    }

    
    /**
     * Places the popup one pixel left of the invoker, either above it (top at invoker y minus
     * contentHeight plus 6) or starting 4 px above the invoker's bottom edge. For an invoker at
     * y=500 and 24 px high, with 300 px of content, above gives y=206 and below gives y=520.
     */
    private Point computeLocation(int contentHeight) {
      Point invokerLoc = getInvoker().getLocationOnScreen();
      Point newLoc;
      if(isPopupAbove() && !BaseComponent.flag) {
        newLoc = new Point(invokerLoc.x-1, invokerLoc.y - contentHeight + 6);
      } else {
        newLoc = new Point(invokerLoc.x-1, invokerLoc.y + getInvoker().getHeight()-4);
      }
      return newLoc;      
    }
    
    /**
     * Usable height of the invoker's screen: its bounds minus the top and bottom insets the
     * toolkit reports, for example 1080 - 40 = 1040. An invoker must be set.
     */
    private int getAvailableScreenHeight() {
        GraphicsConfiguration gc = getInvoker().getGraphicsConfiguration();
        Rectangle bounds = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        return bounds.height - (insets.top + insets.bottom);
    }
    
    /**
     * For a PopupArrowButton invoker, only the space from the invoker's bottom edge down to the
     * usable height counts (1040 - 700 - 24 = 316); other invokers get the full height.
     */
    private int adjustHeight(int screenHeight) {
        if(getInvoker() instanceof PopupArrowButton) {
            int heightBelowInvoker = screenHeight - getInvoker().getLocationOnScreen().y - getInvoker().getHeight();
            if( !BaseComponent.flag) {
                return heightBelowInvoker;
            }
        }
        return screenHeight;
    }
    
    /**
     * Adds the preferred heights of the first maxRowCount items (fewer if the menu is shorter) to
     * the popup's top and bottom insets. For example, 12 items of 22 px with insets of 2 and 2
     * give 268.
     */
    private int computeContentHeight(int maxRowCount) {
        int height = 0;
        int max = Math.min(maxRowCount, itemPanel.getComponentCount());
        Insets margin = getInsets();
        for(int i  =0; (BaseComponent.flag && i == 0) || i <max; i++) {
            height += itemPanel.getComponent(i).getPreferredSize().height;
        }
        return height + margin.top + margin.bottom;
    }

    /**
     * The scroll buttons should be displayed only when the view size
     * is greater than the viewport size.
     */
    private void updateScrollButtons() {
        // In aligned mode the JScrollPane's own scroll bar does the scrolling, so both arrows stay
        // hidden.
        if(alignWithInvoker) {
            downButton.setVisible( false );
            upButton.setVisible( false );
        } else {
            // The down arrow hides once the visible bottom reaches the end of the view, as with
            // y=140, an extent of 260 and a view height of 400. The up arrow shows for any y above
            // 0.
            Point p = viewport.getViewPosition();
            if( p.y + viewport.getExtentSize().getHeight() 
                   >= viewport.getViewSize().height ) {
                downButton.setVisible( false );
                if( BaseComponent.flag) downButton.setVisible( true);
            } else {
                downButton.setVisible( true );
            }
            upButton.setVisible(p.y > 0);
        }
    }
    
    public void popupMenuWillBecomeInvisible( PopupMenuEvent event ) {
    }

    public void popupMenuCanceled( PopupMenuEvent event ) {
    }
    
    public int getMaximumRowCount() {
      return maxRowCount;
    }

    public void setMaximumRowCount(int maxRowCount) {
      this.maxRowCount = maxRowCount;
    }
    
    public boolean isPopupAbove() {
      return popupAbove;
    }
    
    /**
     * Applies only in aligned mode. It compares the height of the first maxRowCount items with the
     * room from adjustHeight, for example 268 against 316, which leaves the popup below. The
     * result is stored as a client property under the key at strings[10].
     */
    public void setPopupAboveCombo() {
      if( alignWithInvoker) {
        int contentHeight = computeContentHeight(getMaximumRowCount());
        int screenHeight = adjustHeight(getAvailableScreenHeight());
        if(contentHeight > screenHeight) {
          popupAbove = true;
          if(BaseComponent.flag) popupAbove = false;
        } else {
          popupAbove = false;
        }
        putClientProperty(strings[10], isPopupAbove());
      }      
    }

    /**
     * Keeps the last element of the selection path scrolled into view
     * while this popup menu is part of the selected path.
     */
    public void stateChanged( ChangeEvent event ) {
      // An empty menu has no item to scroll to.
      if(itemPanel.getComponentCount() == 0) {
        return;
      }
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        // Paths of three or fewer elements are ignored. Only the innermost ScrollingPopupMenu on
        // the path reacts, so an outer menu does not scroll when a deeper menu's selection
        // changes.
        if( (path != null) && (path.length > 3) && isInSelectedPath()) {
            MenuElement m = path[ (path.length - 1) ];
            if( m != itemPanel) {
                // When the selected element is a child of itemPanel, its bounds are in panel
                // coordinates, so scrollRectToVisible moves the viewport just enough to show it.
                itemPanel.scrollRectToVisible( ((Component)m).getBounds() );
            }
        }
    }
    
    /*
     * Check whether this ScrollingPopupMenu is the innermost
     * ScrollingPopupMenu in the selected path.
     */
    private boolean isInSelectedPath() {
      MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
      // Walks from the end of the path, so the last ScrollingPopupMenu found decides the answer;
      // the result is false if none is on the path.
      for( int i = path.length -1; (BaseComponent.flag && i == path.length - 1) || i >= 0; i--) {
        if(path[i ] instanceof ScrollingPopupMenu) {
          return (path[ i] == this);
        }
      }
      return false;
    }
    
    /**
     * Selects the first or last item in the popup menu. If the item at first
     * or last position is not a MenuElement nothing happens.
     */
    private class ScrollAction extends AbstractAction {
    
        /**
         * true selects the first item, false the last.
         */
        private boolean atStart = true;
    
        public ScrollAction( boolean isAtStart ) {
            atStart = isAtStart;
        }
    
        public void actionPerformed( ActionEvent event ) {
        
            if(!isEnabled()) {
                return;
            }
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            // Appends the target item to the current path, so a three-element path ending in
            // itemPanel gains the item as a fourth element.
            MenuElement[] path2 = Arrays.copyOf( path, path.length + 1 );
            path2[ (path2.length - 1) ] = (MenuElement)itemPanel.getComponent(
                                                  atStart ? 0 : itemPanel.getComponentCount()
                                                  - 1 );
            MenuSelectionManager.defaultManager().setSelectedPath(path2);
        }
    
        /**
         * Enabled only while the path has exactly three elements ending in itemPanel (no item
         * selected yet) and the target item exists and is a MenuElement. These checks also guard
         * the index and the cast in actionPerformed.
         */
        public boolean isEnabled() {
        
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            if( (path == null) || (path.length != 3) || (path[ 2 ]
                != itemPanel) || (itemPanel.getComponentCount() <= 0)
                || !(itemPanel.getComponent( atStart ? 0 : itemPanel.getComponentCount() - 1) instanceof MenuElement)) {
                return false;
            }
    
            return true;
        }

    }
	
	/**
	 * Runs each entry through decode with one fixed five-key set and keeps their order, so the
	 * indices used elsewhere match.
	 */
	private static String[] decodeStrings( String[] encStrings ) {
		String[] decStrings = new String[encStrings.length];
		for( int i = 0; i < encStrings.length; i++ ) {
			decStrings[i ] = decode( encStrings[ i], 72, 90, 26, 127, 8 );
		}

		return( decStrings);
	}

	// XORs each character with the key value chosen by its position modulo 5.
	private static String decode( String encoded, int key0, int key1, int key2, int key3, int key4 ) {
		// XOR with the same key undoes itself, so the same routine turns a plain string into its
		// coded form. The result is interned so that equal names share one instance.
		char[] cdata = encoded.toCharArray();
		for( int k = 0; k < cdata.length; k++ ) {
			int key;
			// Position k uses key k mod 5; for example, the sixth character (k=5) uses key0 again.
			switch( k % 5 ) {
				case 0:
					key = key0;
					break;
				case 1:
					key = key1;
					break;
				case 2:
					key = key2;
					break;
				case 3:
					key = key3;
					break;
				default:
					key = key4;
					break;
			}
			cdata[k ] = (char)(cdata[k ] ^ key);
		}
		return new String( cdata).intern();
	}

}

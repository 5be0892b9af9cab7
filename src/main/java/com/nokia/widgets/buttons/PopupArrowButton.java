package com.nokia.widgets.buttons;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.RolloverButtonUI;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.layout.LayoutManagerWrapper;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * Button with an arrow on its right side that is associated with a popup menu.<p>
 *
 * Clicking the button shows the popup menu below it. When the button is a split
 * button, a divider line separates the label from the arrow and only a click on
 * the arrow part shows the popup menu.
 */
public class PopupArrowButton extends BaseButton implements PopupMenuListener {

    private static final String classTag;

    /**
     * Whether the button is drawn as a split button with a divider
     * between the label and the arrow.
     */
    public boolean splitButton = false;
    private int mouseX = -1;//NO MOUSE WAS DETECTED

    protected JPopupMenu popupMenu;
    private static final int arrowWidth = 24;

    private static ArrowIcon arrowIcon;
    private static ArrowIcon rolloverArrowIcon;
    private static ArrowIcon disabledArrowIcon;
    private static ArrowIcon focusArrowIcon;

    private static final Insets defaultMargin = new Insets(6, 18, 8, 30);
    private static final Insets splitMargin = new Insets(6, 18, 8, 42);
    private static final Insets compactMargin = new Insets(4, 10, 4, 22);
    private static final Insets compactSplitMargin = new Insets(4, 10, 4, 34);
    private static final Insets toolBarMargin = new Insets(0, 4, 0, 15);
       

    private static String heavyweightKey;
    private static String lightweightKey;
    private ChangeListener selectionListener;
    private boolean arrowIconVisible = true;
    /**
     * Creates new popup button component.
     * Sets the UIand creates popup menu.
     *
     */
    public PopupArrowButton() {
        super();
        init();
    }

    /**
     * Creates a new <code>PopupArrowButton</code> instance with a specified
     * <code>text<code>.
     * @param text - the text of the Button
     */
    public PopupArrowButton(String text) {
        super(text);
        init();
    }

    /**
     * Creates a new <code>PopupArrowButton</code> instance with a specified
     * <code>text<code> and an <code>icon<code>.
     * @param text - the text of the Button
     * @param icon - the Icon image to be placed on the Button
     */
    public PopupArrowButton(String text, Icon icon) {
        super(text, icon);
        init();
    }

    /**
     * Creates a new <code>PopupArrowButton</code> instance with a specified
     * <code>icon<code>.
     * @param icon - the Icon image to be placed on the Button
     */
    public PopupArrowButton(Icon icon) {
        super(icon);
        init();
    }

    protected void init() {
        setUI(PopupButtonUI.createUI(this));
        popupMenu = new JPopupMenu();
        configurePopupMenu();
        JComboBox cb = new JComboBox();//create temporary component to copy necessary client properties
        this.putClientProperty(strings[5], cb.getClientProperty(strings[4]));
        setMargin(defaultMargin);
        setToolButton(false);
        setHorizontalTextPosition(SwingConstants.LEADING);

        ArrowMouseHandler mouseHandler = new ArrowMouseHandler();
        removeArrowMouseListeners();
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(strings[6]),
                strings[8]);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(strings[9]),
                strings[3]);

        getActionMap().put(strings[7], new ShowPopupAction());

        selectionListener = new MenuSelectionListener();

    }

    /**
     * Sets arrow image visible or invisible.
     * @param arrowIconVisible boolean
     */
    public void setArrowIconVisible(final boolean arrowIconVisible) {
        final boolean oldVisible = this.arrowIconVisible;
        this.arrowIconVisible = arrowIconVisible;
        if (this.arrowIconVisible != oldVisible) {
            updateMargin();
        }
    }

    /**
     * Gets arrow image visible or invisible.
     * @return boolean
     */
    public boolean isArrowIconVisible() {
        return arrowIconVisible;
    }

    private void removeArrowMouseListeners() {
        for (MouseListener ml : getListeners(MouseListener.class)) {
            if (ml instanceof ArrowMouseHandler) {
                removeMouseListener(ml);
            }
        }
    }

    /**
     * Sets the layout, border, client properties and listener of the popup menu.
     */
    protected void configurePopupMenu() {

        if (popupMenu.getLayout() instanceof LayoutManager2) {
            LayoutManager2 l = (LayoutManager2) popupMenu.getLayout();
            popupMenu.setLayout(new PopupMenuLayout(l));
        }

        popupMenu.setBorder(new PopupBorder());
        popupMenu.putClientProperty(heavyweightKey, true);
        popupMenu.putClientProperty(lightweightKey, false);

        popupMenu.setInvoker(this);
        popupMenu.addPopupMenuListener(this);
    }

    @Override
    public void updateUI(){
        setUI(PopupButtonUI.createUI(this));
    }

    /**
     *
     *Sets specified PopupArrowButton size variant,
     *which is use to determine the form factor of button displayed.
     * @param variant String
     */
    @Override
    public void setSizeVariant(String variant) {
        this.putClientProperty(strings[2], variant);
        updateMargin();
    }

    private void updateMargin() {

        if (arrowIconVisible == false) {
            setMargin(new Insets(3, 3, 3, 3));
            return;
        }
        if (ComponentUtil.isCompact(this)) {
            setMargin(splitButton ? compactSplitMargin : compactMargin);
        } else {
            setMargin(splitButton ? splitMargin : defaultMargin);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.putClientProperty(strings[12], readOnly);
    }

    /** @inheritDoc */
    @Override
    public void addNotify() {
        super.addNotify();

        // replace default margin with tool bar or compact margin if necessary
        if (defaultMargin.equals(getMargin()) || toolBarMargin.equals(getMargin())) {
            if (getParent() instanceof JToolBar) {
                setMargin(toolBarMargin);
            } else {
                setMargin(ComponentUtil.isCompact(this) ? compactMargin : defaultMargin);
            }
        }
    }

    /**
     * Adds the specified menu item to the end of popup menu.
     *
     * @param item  the JMenuItem to be added
     * @return the JMenuItem added
     */
    public JMenuItem addMenuItem(JMenuItem item) {
        return popupMenu.add(item);
    }

    /**
     * Appends a separator to the end of the popup menu.
     */
    public void addMenuSeparator() {
        popupMenu.addSeparator();
    }

    /**
     * Adds the specified component to the end of the popup menu.
     *
     * @param comp  the component to be added
     * @return the component added
     */
    @Override
    public Component add(Component comp) {
        popupMenu.add(comp);
        return comp;
    }


    /**
     * Sets the popup menu for this component.
     * The popup menu determines the content of the pop-up
     * menu that is associated this component.
     *
     * @param menu  the <code>JPopupMenu</code> to be added
     * @return the <code>JPopupMenu</code> for this Popup Arrow Button
     * @see #getPopupMenu
     */
    public JPopupMenu setPopupMenu(JPopupMenu menu) {
        if (popupMenu != null) {
            popupMenu.removePopupMenuListener(this);
        }

        popupMenu = menu;

        popupMenu.putClientProperty(heavyweightKey, true);
        if (popupMenu.getBorder() instanceof UIResource) {
            popupMenu.setBorder(new PopupBorder());
        }

        LayoutManager l = menu.getLayout();
        
        if (l instanceof LayoutManager2 && l instanceof UIResource) {
            popupMenu.setLayout(new PopupMenuLayout((LayoutManager2) l));
        }

        popupMenu.setInvoker(this);
        popupMenu.addPopupMenuListener(this);
        return menu;
    }

    /**
     *
     *Sets the PopupArrowButton as a split button.
     *The split button means adding the divider between the button and the arrow.
     * @param splitButton boolean
     */
    public void setSplitButton(boolean splitButton) {
        final boolean oldValue = this.splitButton;
        this.splitButton = splitButton;

        updateMargin();



        if (oldValue != splitButton) {
            revalidate();
            repaint();
        }

        firePropertyChange(strings[18], oldValue, this.splitButton);
    }

    /**
     *
     * @return boolean true if popup arrow button is split button, false otherwise
     */
    public boolean isSplitButton() {
        return splitButton;
    }

    /**
     * Sets the popup menu visible in the specified state.
     * @param v a boolean value
     */
    public void setPopupMenuVisible(boolean v) {
        if (v == isPopupMenuVisible()) {
            return;
        }

        getPopupMenu().putClientProperty(strings[14], true);
        if ((isEnabled() && !ComponentUtil.isReadOnly(this)) || !v) {
            if (v && isShowing()) {

                // show the popup menu and position it below the button
                Point p = computePopupLocation();
                getPopupMenu().putClientProperty(strings[16], getPopupMenu().getPreferredSize().height);

                getPopupMenu().show(this, p.x, p.y);
            } else {
                getPopupMenu().setVisible(false);
            }
        }

        MenuSelectionManager.defaultManager().removeChangeListener(selectionListener);

        if (v) {
            JRootPane rootPane = getPopupMenu().getRootPane();
            if (rootPane != null) {
                rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(strings[17]),
                        strings[15]);
                rootPane.getActionMap().put(strings[13], new HidePopupAction());

                MenuSelectionManager.defaultManager().addChangeListener(selectionListener);
            }
        }
    }

    /**
     * Returns whether the popup menu associated with this PopupArrowButton is visible.
     */
    public boolean isPopupMenuVisible() {
        return popupMenu.isVisible();
    }

    /**
     * Return the JPopupMenu associated with this PopupArrowButton.
     * @return the <code>JPopupMenu</code> for this PopupArrowButton
     */
    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Shows the popup menu associated with this PopupArrowButton.
     */
    public void showPopupMenu() {
        setPopupMenuVisible(true);
    }

    /**
     * Hides the popup menu associated with this PopupArrowButton.
     */
    public void hidePopupMenu() {
        setPopupMenuVisible(false);
    }

    /**
     * Programmatically perform a "click". This does the same
     * thing as if the user had pressed and released the button.
     * The pointer position is reset so the click is not taken as a click on the arrow.
     */
    @Override
    public void doClick() {
        int oldMouseX = mouseX;
        mouseX = -1;
        super.doClick();
        mouseX = oldMouseX;
    }

    private boolean isPointerOnArrow() {
        if (isSplitButton() && mouseX > 0 && mouseX > (getWidth() - arrowWidth)) {
            return true;
        }

        return false;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (arrowIconVisible) {
            paintArrowIcon(g);
        }
        if (isSplitButton()) {
            paintSplitDivider(g);
        }
    }

    /**
     * @param g the <code>Graphics</code> to paint on
     */
    private void paintArrowIcon(Graphics g) {
        ArrowIcon icon = getArrowIcon();
        icon.setVariant(
            ComponentUtil.isCompact(this) ? 4 : 5);

        // center the arrow in the vertical direction, 12 pixels plus the icon width
        // from the right border; the default arrow is drawn over a white copy
        // that lies one pixel lower.
        if (icon == arrowIcon) {
            focusArrowIcon.setVariant(ComponentUtil.isCompact(this) ? 4 : 5);
            focusArrowIcon.paintIcon(this, g,
                                     getWidth() - arrowIcon.getIconWidth() - 12, getHeight() / 2 - arrowIcon.getIconHeight() / 2);

        }

        icon.paintIcon(this, g, getWidth() - arrowIcon.getIconWidth() - 12, getHeight() / 2 - arrowIcon.getIconHeight() / 2 - 1);
    }

    /**
     * @return the <code>ArrowIcon</code>
     */
    protected ArrowIcon getArrowIcon() {
        ArrowIcon icon = null;

        // default arrow icon
        icon = arrowIcon;

        if (isEnabled()) {

            // pick the icon for the current state
            if (isFocusOwner()) {
                icon = focusArrowIcon;
            } else if (isSplitButton()) {
                if (isPointerOnArrow()) {
                    icon = rolloverArrowIcon;
                }
            } else if (model.isRollover()) {
                icon = rolloverArrowIcon;
            }
        } else {
            icon = disabledArrowIcon;
        }

        return icon;
    }

    private void paintSplitDivider(Graphics g) {
        if (isHoverTrackingEnabled() && (!model.isRollover() || model.isPressed()) && (!model.isArmed() || !isEnabled())) {
            return;
        }

        int offset = getModel().isPressed() && model.isArmed() ? 0 : 0;

        int x = getWidth() - arrowWidth;
        if (getParent() instanceof JToolBar) {
            x += 1;
        }
        int y = 1;
        int height = getHeight() - 5;

        if (model.isRollover() && !model.isPressed()) {
            g.setColor(Palette.getRolloverColor());
        } else {
            g.setColor(Palette.getSeparatorColor());
        }
        g.drawLine(x + offset, y + offset, x + offset, height + offset);
    }

    /**
     * @return the <code>Popup</code> point location
     */
    protected Point computePopupLocation() {

        boolean leftToRight = ComponentUtil.isLeftToRight(this);
        JPopupMenu menu = getPopupMenu();
        int leftOffset = -1;
        int topOffset = 0;

        Dimension buttonSize = getSize();
        Dimension menuSize = menu.getSize();

        if (menuSize.width == 0) {
            menuSize = menu.getPreferredSize();
        }

        if (menu.getBorder() instanceof PopupBorder) {
            PopupBorder border = (PopupBorder) menu.getBorder();
            if (border.isRightAligned()) {
                leftOffset -= menuSize.width - this.getWidth() - 2; //The right side of popup menu needs to be aligned to right therefore offset needs to be recalculated
            }
        }

        Point buttonLoc = getLocationOnScreen();

        Toolkit tk = Toolkit.getDefaultToolkit();
        Rectangle rect = null;

        //Default screen configuration is fetched from the button location
        GraphicsConfiguration gc = getGraphicsConfiguration();

        // use the configuration of the screen that contains the button
        boolean found = false;
        GraphicsDevice[] gs = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for (int i = 0; i < gs.length && !found; i++) {
            if (gs[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration defaultConfiguration =
                    gs[i].getDefaultConfiguration();
                Rectangle bounds = defaultConfiguration.getBounds();

                if (bounds.contains(buttonLoc)) {
                    found = true;
                    gc = defaultConfiguration;
                }
            }
        }

        if (gc != null) {
            rect = gc.getBounds();
            Insets insets = tk.getScreenInsets(gc);
            rect.width -= Math.abs(insets.left + insets.right);
            rect.height -= Math.abs(insets.top + insets.bottom);
            buttonLoc.x -= Math.abs(insets.left);
            buttonLoc.y -= Math.abs(insets.top);
        } else {
            rect = new Rectangle(
                tk.getScreenSize());
        }

        if (leftToRight) {//normal case

            if ((buttonLoc.x + leftOffset + menuSize.width >= rect.width + rect.x) && 
               (rect.width - buttonSize.width < 2 * (buttonLoc.x - rect.x))) {
                leftOffset = buttonSize.width - menuSize.width - 1;
            }
        } else {
            leftOffset = buttonSize.width - menuSize.width;
            if (buttonLoc.x + leftOffset < rect.x && 
                rect.width - buttonSize.width > 2 * (buttonLoc.x - rect.x)) {
                leftOffset = 0;
            }
        }


        topOffset = buttonSize.height - 4;

        if ((buttonLoc.y + topOffset + menuSize.height >= rect.height + rect.y) && 
           (rect.height - buttonSize.height < 2 * (buttonLoc.y - rect.y))) {
            topOffset = -menuSize.height + 1;
        }
        return new Point(leftOffset, topOffset);
    }

    /**
     * @inheritDoc
     */
    @Override
    protected void processKeyEvent(KeyEvent e) {
        mouseX = -1;//reset mouse coordinates
        super.processKeyEvent(e);
    }

    /**
     * @inheritDoc
     */
    @Override
    protected void processMouseEvent(MouseEvent e) {
        mouseX = e.getX();
        super.processMouseEvent(e);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        this.putClientProperty(strings[19], true);
        repaint();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        this.putClientProperty(strings[1], false);
        this.putClientProperty(strings[0], false);
        repaint();
    }

    /**
     * @inheritDoc
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        this.putClientProperty(strings[10], false);
        this.putClientProperty(strings[11], false);
        repaint();
    }

    /**
     * Toggles the popup menu on clicks and tracks the pointer position.
     */
    protected class ArrowMouseHandler extends MouseInputAdapter {

        boolean dragged = false;

        /**
         * @inheritDoc
         */
        @Override
        public void mouseDragged(MouseEvent e) {
            dragged = true;
        }

        /**
         * @inheritDoc
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            if ((!isSplitButton() || isPointerOnArrow()) && !dragged) {
                setPopupMenuVisible(!isPopupMenuVisible());
            }
        }

        /**
         * @inheritDoc
         */
        @Override
        public void mouseReleased(MouseEvent e) {
            if ((!isSplitButton() || isPointerOnArrow()) && dragged) {
                setPopupMenuVisible(!isPopupMenuVisible());
            }
            dragged = false;

            // close the popup menu if the mouse is released outside of the button.
            Rectangle buttonVisibleBounds = SwingUtilities.getLocalBounds(e.getComponent());
            if (!buttonVisibleBounds.contains(e.getPoint())) {
                setPopupMenuVisible(false);
            }
        }

        /**
         * @inheritDoc
         */
        @Override
        public void mouseExited(MouseEvent e) {
            mouseX = -1;//No mouse
            repaint();
        }

        /**
         * @inheritDoc
         */
        @Override
        public void mouseMoved(MouseEvent e) {
            mouseX = e.getX();//Storing Mouse X coordinates
            repaint();
        }
    }

    /**
     * Hides the popup menu.
     */
    protected class HidePopupAction extends AbstractAction {

        /**
         * @inheritDoc
         */
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            hidePopupMenu();
        }
    }

    /**
     * Shows the popup menu.
     */
    protected class ShowPopupAction extends AbstractAction {

        /**
         * @inheritDoc
         */
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            showPopupMenu();
        }
    }

    /**
     * Removes the root pane key binding once the menu selection enters the popup menu.
     */
    protected class MenuSelectionListener implements ChangeListener {

        private static final String[] strings;

        static {
            strings = new String[2];
            strings[0] = decode("ufV\005\\u");
            strings[1] = decode("X\\q!\\_E`4");
            // "ESCAPE", "hidePopup"
        }

        // strings are stored XOR-masked
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 48;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 21;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    default:
                        mask = 12;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            return new String(chars).intern();
        }

        /**
         * @inheritDoc
         */
        @Override
        public void stateChanged(ChangeEvent changeEvent) {
            MenuSelectionManager menuSelectionManager =
                (MenuSelectionManager) changeEvent.getSource();
            MenuElement[] selectedPath = menuSelectionManager.getSelectedPath();
            if (selectedPath.length != 0 && selectedPath[0].getComponent().equals(PopupArrowButton.this.getPopupMenu())) {
                JRootPane rootPane = popupMenu.getRootPane();
                if (rootPane != null) {
                    rootPane.getInputMap().remove(KeyStroke.getKeyStroke(strings[0]));
                    rootPane.getActionMap().remove(strings[1]);
                }
            }
        }
    }

    /**
     * Button UI that keeps the button pressed while the popup menu is visible.
     */
    private static class PopupButtonUI extends RolloverButtonUI {

        static PopupButtonUI sharedInstance = new PopupButtonUI();

        public static ComponentUI createUI(JComponent c) {
            return sharedInstance;
        }

        /**
         * @inheritDoc
         */
        @Override
        protected boolean isPressedAndArmed(AbstractButton b) {
            return super.isPressedAndArmed(b) || ((PopupArrowButton) b).getPopupMenu().isVisible();
        }
    }

    /**
     * Popup menu layout that is at least as wide as the invoking button.
     */
    private static class PopupMenuLayout extends LayoutManagerWrapper {

        public PopupMenuLayout(LayoutManager2 layout2) {
            super(layout2);
        }

        /**
         * @inheritDoc
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension d = super.preferredLayoutSize(parent);

            Component invoker = ((JPopupMenu) parent).getInvoker();
            d.width = Math.max(d.width, invoker.getWidth() + 3);

            return d;
        }
    }

    private static final String[] strings;

    static {
        classTag = decode("Vf\035m7G{\037w0D|\031l(h"); // "PopupArrowButton"
        strings = new String[22];
        strings[0] = decode("vf\035m7P`\036q%jl");
        strings[1] = decode("vf\035m7P`\036q%jl");
        strings[2] = decode("LJ\002u7ig\010v3(z\004b\"Ph\037q&h}");
        strings[3] = decode("ua\002o\027iy\030h");
        strings[4] = decode("bf#w3Eh\003{\"jY\002h2v");
        strings[5] = decode("bf#w3Eh\003{\"jY\002h2v");
        strings[6] = decode("BF:V");
        strings[7] = decode("ua\002o\027iy\030h");
        strings[8] = decode("ua\002o\027iy\030h");
        strings[9] = decode("ge\0318\003I^#");
        strings[10] = decode("vf\035m7P`\036q%jl");
        strings[11] = decode("vf\035m7P`\036q%jl");
        strings[12] = decode("LJ\002u7ig\010v3({\010y#Ig\001a");
        strings[13] = decode("n`\011}\027iy\030h");
        strings[14] = decode("d|\031l(hY\002h2v");
        strings[15] = decode("n`\011}\027iy\030h");
        strings[16] = decode("vf\035m7Nl\004\177/r");
        strings[17] = decode("CZ.Y\027C");
        strings[18] = decode("uy\001q3D|\031l(h");
        strings[19] = decode("vf\035m7P`\036q%jl");
        strings[20] = decode("D|\031l(h'\011q4gk\001}#Rl\025l");
        strings[21] = decode("%<]-w39");
        // "popupVisible", "popupVisible", "JComponent.sizeVariant", "showPopup", "doNotCancelPopup", "doNotCancelPopup", "DOWN", "showPopup", "showPopup", "alt DOWN", "popupVisible", "popupVisible", "JComponent.readOnly", "hidePopup", "buttonPopup", "hidePopup", "popupHeight", "ESCAPE", "splitButton", "popupVisible", "Button.disabledText", "#505050"

        PopupArrowButton.arrowIcon = new ArrowIcon(4, 5, Color.decode(strings[21]));
        PopupArrowButton.rolloverArrowIcon = new ArrowIcon(4, 5, Palette.getRolloverColor());
        PopupArrowButton.disabledArrowIcon = new ArrowIcon(4, 5, UIManager.getColor(strings[20]));
        PopupArrowButton.focusArrowIcon = new ArrowIcon(4, 5, WidgetLookAndFeel.getWhite());

        heavyweightKey = decode("nl\014n>Ql\004\177/rY\002h2v");
        lightweightKey = decode("j`\012p3Ql\004\177/rY\002h2v");
        // "heavyWeightPopup", "lightWeightPopup"
    }

    // strings are stored XOR-masked
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 24;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}

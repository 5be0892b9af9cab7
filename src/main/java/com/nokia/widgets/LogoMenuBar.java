/*
 * Builds a Swing menu bar that holds a logo label, a tool bar (placed directly or inside a
 * ToolBarWrapper) and an optional banner alongside ordinary menus. The nested MenuBarLayout wraps
 * visible menus into rows in the space left beside the logo, adds the tool bar height below them,
 * and places the logo at the trailing edge, the tool bar at the bottom and the banner before the
 * logo. WidgetSettings.legacyLayout switches many of these branches. The constructor keeps the
 * logo at child index 0 and the tool bar or its wrapper at index 1, which getMenuCount and getMenu
 * rely on. Painting draws a bevelled gradient, corner shapes, an optional application name and a
 * layered shadow, and skips all of it when the tool bar is empty and has no preferred size set.
 */
package com.nokia.widgets;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.OverflowHint;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * <p>
 * The <code>LogoMenuBar</code> class is a menu bar with a logo, a tool bar and an optional banner component. The menus
 * are laid out from the leading edge, the logo is placed at the trailing edge and the tool bar along the bottom.
 * </p>
 * <p>
 * The menu bar has no default menus, so that is up to the applications to build those.
 * </p>
 */
public class LogoMenuBar extends JMenuBar
{
    /**
     * Layout for the LogoMenuBar
     *
     */
    public static class MenuBarLayout implements LayoutManager
    {

        /**
         * Vertical distance of the logo and the banner below the top inset, read from UIManager
         * once per layout instance.
         */
        private final int topOffset;

        /**
         * Horizontal gap beside the logo, also subtracted in every width calculation that reserves
         * room for the logo.
         */
        private final int gap;

        /**
         * Extra space kept between the banner and the logo when the banner is placed.
         */
        private static final int logoMargin = 18;

        public static final int ALIGN_START = 1;

        public static final int ALIGN_END = 4;

        /**
         * When true, preferredLayoutSize takes 24 pixels off the width handed to the tool bar,
         * leaving room for an overflow button.
         */
        private boolean overflowEnabled;

        /**
         * Matched by reference in layoutContainer; only this component gets the banner position.
         */
        private Component optionalBanner;

        public MenuBarLayout()
        {
            overflowEnabled = false;
            optionalBanner = null;

            // UIManager.getInt returns 0 when no Integer is registered under the key, so both
            // values then default to zero.
            topOffset = UIManager.getInt(lookupKeys[2]);
            gap = UIManager.getInt(lookupKeys[3]);
        }

        public void setOverflowEnabled(boolean enabled)
        {
            overflowEnabled = enabled;
        }

        public void setOptionalBanner(Component banner)
        {
            optionalBanner = banner;
        }

        /**
         * The layout finds components by walking the container each time, so no per-component
         * bookkeeping is kept.
         */
        public void addLayoutComponent(String name, Component comp)
        {
        }

        public void removeLayoutComponent(Component comp)
        {
        }

        /**
         * Height is the menu rows times the tallest visible menu, plus the tool bar height, plus 2
         * pixels (5 when the tool bar has children). Width is the larger of the menu widths plus
         * the gap and the width left for the tool bar. As a side effect the tool bar gets its
         * available width through a client property.
         */
        public Dimension preferredLayoutSize(Container parent)
        {
            boolean legacy = WidgetSettings.legacyLayout;
            int menuHeight = 0;
            int width = 0;
            int menuAreaHeight = 0;
            int menuWidth = 0;
            int menuRowCount = 1;
            int count = parent.getComponentCount();
            int usedWidth = 0;
            int availableWidth = 0;

            Insets insets = parent.getInsets();
            int logoGap = gap;

            JToolBar toolBar = getToolBar((JMenuBar)parent);
            int overflowButtonWidth = 0;

            // Need to decide how much space is available for the main menu
            JRootPane rootPane = SwingUtilities.getRootPane(parent);
            // With no root pane availableWidth stays 0 and goes negative below, so every visible
            // menu starts a new row; the row count is then capped by getMenuCount.
            if (rootPane != null) {
                Insets rInsets = rootPane.getInsets();
                availableWidth = rootPane.getWidth() - rInsets.left - rInsets.right;
            }

            JLabel logo = getLogoLabel((JMenuBar)parent);
            // overflowButtonWidth is still 0 here, so this is the left inset plus the 1 pixel that
            // layoutContainer uses as startEdge.
            int leftSpaceTaken = insets.left + overflowButtonWidth + 1;
            // Mirrors the wrap limit in layoutContainer: gap, logo width and 6 pixels.
            int rightSpaceTaken = insets.right + logoGap + logo.getPreferredSize().width + 6;

            availableWidth = availableWidth - rightSpaceTaken - leftSpaceTaken;

            for (int i = 0; i < count; i++) {
                Component comp = parent.getComponent(i);
                Dimension d = comp.getPreferredSize();

                if (comp instanceof JMenu && comp.isVisible()) {
                    menuWidth += d.width;

                    // Example with 200 pixels available and three 80-pixel menus: 80 fits, 160
                    // fits, 240 exceeds 200, so a second row starts with usedWidth 80. In legacy
                    // mode the wrapped menu is counted twice (160).
                    if (usedWidth + d.width > availableWidth) {
                        usedWidth = d.width;
                        ++menuRowCount;
                        if (legacy) {
                            usedWidth += d.width;
                        }
                    } else {
                        usedWidth += d.width;
                    }

                    menuHeight = Math.max(menuHeight, d.height);
                }
            }
            // The number of rows used for the height never exceeds getMenuCount() of the bar.
            menuAreaHeight = menuHeight * Math.min(((JMenuBar)parent).getMenuCount(), menuRowCount);

            int menuSpace = menuWidth + logoGap;
            // Based on the bar's own current width, not the root pane width used for wrapping
            // above.
            int toolBarAvailableWidth = getAvailableWidth(parent, logo.getPreferredSize().width);
            // Normally the wider of the two figures wins; legacy mode adds the menu space on top
            // of the tool bar width.
            if (toolBarAvailableWidth > menuSpace) {

                width += toolBarAvailableWidth;
                if (legacy) {
                    width += menuSpace;
                }

            } else {
                width += menuSpace;
            }

            int extraHeight = 2;
            if (toolBar != null && toolBar.getComponentCount() > 0) {
                extraHeight = 5;
            }
            int toolBarHeight = 0;
            if (toolBar != null) {

                if (overflowEnabled) {
                    overflowButtonWidth = 24;
                }
                // The width is handed to the tool bar through a client property and the tool bar
                // is invalidated, so the preferred height read next reflects that width.
                toolBar.putClientProperty(lookupKeys[1], toolBarAvailableWidth - overflowButtonWidth);
                toolBar.invalidate();
                toolBarHeight = toolBar.getPreferredSize().height;
            }
            return new Dimension(width + insets.left + insets.right, insets.top + insets.bottom + extraHeight
                    + menuAreaHeight + toolBarHeight);
        }

        /**
         * Minimum equals preferred, so the bar asks for the same space either way.
         */
        public Dimension minimumLayoutSize(Container parent)
        {
            return preferredLayoutSize(parent);
        }

        /**
         * Places the logo first, then walks the children in order: visible menus flow from
         * startEdge toward limit and wrap to new rows, the tool bar goes to the bottom, and the
         * banner sits left of the logo. Legacy mode lets several branches run for the same
         * component, and the last one wins.
         */
        public void layoutContainer(Container parent)
        {
            boolean legacy = WidgetSettings.legacyLayout;

            JMenuBar menuBar = (JMenuBar)parent;
            int count = parent.getComponentCount();
            Insets insets = parent.getInsets();
            Dimension d = parent.getSize();
            boolean leftToRight = parent.getComponentOrientation().isLeftToRight();

            JLabel logo = getLogoLabel(menuBar);

            int logoGap = gap;

            // menus start at startEdge and may not pass limit before wrapping
            int startEdge = insets.left + 1;
            int edge = startEdge;
            // Example: width 800, no insets, gap 10, logo 100 wide gives limit 800 - 10 - 100 - 6
            // = 684.
            int limit = d.width - insets.right - logoGap - logo.getPreferredSize().width - 6;

            // Right to left, edge starts at the right inset and moves leftward, and the limit lies
            // past the logo on the left side.
            if (!leftToRight) {

                startEdge = d.width - insets.right;
                edge = startEdge;
                limit = insets.left + logoGap + logo.getPreferredSize().width + 6;
            }
            Dimension logoSize = logo.getPreferredSize();
            // The logo is positioned before the menus and does not depend on them.
            layoutLabel(parent, leftToRight, logo);

            int offset = insets.top;
            int rowHeight = 0;

            for (int i = 0; i < count; i++) {
                Component comp = parent.getComponent(i);
                Dimension compSize = comp.getPreferredSize();
                boolean isMenu = comp instanceof JMenu && comp.isVisible();

                if (isMenu) {

                    if (leftToRight) { // Left to right

                        // The first menu of a row is always accepted even if wider than the limit,
                        // so an oversized menu gets its own row instead of wrapping endlessly.
                        boolean fits = edge + compSize.width <= limit || edge == startEdge;
                        if (fits) {
                            rowHeight = Math.max(compSize.height, rowHeight);
                            comp.setLocation(edge, offset);

                            edge += compSize.width;
                            comp.setSize(compSize);
                        }
                        // In legacy mode this also runs after a successful fit, moving the menu to
                        // the start of a new row.
                        if (!fits || legacy) { //Wrap

                            offset += rowHeight;
                            rowHeight = compSize.height;

                            comp.setLocation(startEdge, offset);

                            edge = startEdge + compSize.width;
                            comp.setSize(compSize);

                        }
                    }

                    // In legacy mode this block also runs for left-to-right bars after the one
                    // above, and its placement is the one kept.
                    if (!leftToRight || legacy) { // Right to left

                        // There is no first-in-row exception here, so a menu wider than the space
                        // left of startEdge wraps each time.
                        boolean fits = edge - compSize.width >= limit;
                        if (fits) {
                            rowHeight = Math.max(compSize.height, rowHeight);
                            edge -= compSize.width;
                            comp.setLocation(edge, offset);
                            comp.setSize(compSize);

                        }
                        if (!fits || legacy) { // Wrap
                            offset += rowHeight;
                            rowHeight = compSize.height;

                            // Wrapped menus are aligned with their right side on startEdge.
                            comp.setLocation(startEdge - compSize.width, offset);

                            edge = startEdge - compSize.width;
                            comp.setSize(compSize);
                        }

                    }
                }
                // The tool bar can appear either bare or inside its overflow wrapper, depending on
                // setToolBarOverflowEnabled.
                boolean isToolBar = comp instanceof JToolBar || comp instanceof ToolBarWrapper;
                if ((!isMenu || legacy) && isToolBar) {
                    if (leftToRight) {
                        // Left to right the tool bar is indented 4 pixels; legacy mode then moves
                        // it flush to the left inset.
                        comp.setLocation(insets.left + 4, d.height - insets.bottom - compSize.height);

                        if (legacy) {
                            comp.setLocation(insets.left, d.height - insets.bottom - compSize.height);
                        }
                    } else {
                        comp.setLocation(insets.left, d.height - insets.bottom - compSize.height);
                    }

                    // Same width formula as in preferredLayoutSize, so the tool bar is never sized
                    // wider than the space before the logo.
                    int availableWidth = getAvailableWidth(parent, logo.getPreferredSize().width);

                    // an overflowing wrapper keeps the whole width, also while its hidden tools are in the popup
                    boolean overflowing = comp instanceof ToolBarWrapper && ((ToolBarWrapper)comp).overflowButton.isVisible();
                    // Example: 500 available and a 300-wide tool bar gives width 300; if the
                    // wrapper's overflow button is visible it gets all 500.
                    if (compSize.width <= availableWidth && !overflowing) {
                        comp.setSize(compSize.width, compSize.height);
                    } else {
                        comp.setSize(availableWidth, compSize.height);
                    }
                }

                // The banner's x is the right edge minus its width, the right inset twice,
                // logoMargin, the gap and the logo's current width, which layoutLabel has just
                // set.
                if ((!isMenu || legacy) && (!isToolBar || legacy) && comp == optionalBanner) {
                    comp.setLocation(d.width - insets.right - compSize.width - insets.right - logoMargin - logoGap -
                            logo.getWidth(), insets.top + topOffset);
                    comp.setSize(compSize.width, compSize.height);
                }
            }

        }

        /**
         * Left to right, the label sits gap pixels in from the right inset at topOffset; if that
         * would run past the bottom it is centred vertically. Example: height 40, label 30, top
         * inset 0, topOffset 15: 45 > 40, so y = 20 - 15 = 5.
         */
        private void layoutLabel(Container parent, boolean leftToRight, JLabel label)
        {

            Insets insets = parent.getInsets();
            Dimension d = parent.getSize();
            Dimension labelDim = label.getPreferredSize();
            if (leftToRight) {
                int y = insets.top + topOffset;

                if (y + label.getPreferredSize().height > parent.getHeight()) {
                    y = (parent.getHeight() / 2) - (label.getPreferredSize().height / 2);
                }

                label.setLocation(d.width - insets.right - labelDim.width - gap, y);

                // Legacy mode moves the logo to the leading edge instead.
                if (WidgetSettings.legacyLayout) {
                    label.setLocation(insets.left + gap, insets.top + topOffset);
                }

            } else {
                label.setLocation(insets.left + gap, insets.top + topOffset);
            }

            label.setSize(labelDim);
        }

        /**
         * For a plain JMenuBar the tool bar comes from a ToolBarItem stored as a client property,
         * so that property must be set or the call fails.
         */
        protected JToolBar getToolBar(JMenuBar menuBar)
        {
            JToolBar toolBar = null;
            if (menuBar instanceof LogoMenuBar) {
                toolBar = ((LogoMenuBar)menuBar).getToolBar();
            } else {
                ToolBarItem tool = (ToolBarItem)menuBar.getClientProperty(lookupKeys[0]);
                toolBar = tool.getToolBar();
            }
            return toolBar;
        }

        /**
         * Same lookup pattern as getToolBar, using the key at index 4 of this class's keys.
         */
        protected JLabel getLogoLabel(JMenuBar menuBar)
        {
            JLabel lbl;
            if (menuBar instanceof LogoMenuBar) {
                lbl = ((LogoMenuBar)menuBar).getLogoLabel();
            } else {
                ToolBarItem tool = (ToolBarItem)menuBar.getClientProperty(lookupKeys[4]);
                lbl = tool.getLabel();
            }
            return lbl;
        }

        /**
         * Example: width 800, no insets, logo 100, gap 10 gives 800 - 100 - 4 - 10 - 12 = 674.
         */
        private int getAvailableWidth(Container parent, int logoPreferredWidth)
        {
            Insets insets = parent.getInsets();
            return parent.getWidth() - insets.left - insets.right - logoPreferredWidth - 4 - gap - 6 * 2;
        }

        /**
         * Each character is XORed with one of five masks chosen by its position modulo 5; the
         * result is interned, so equal keys share one String.
         */
        private static String decodeKey(String encoded)
        {
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 101;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    default:
                        mask = 9;
                        break;
                }
                chars[i] = (char)(chars[i] ^ mask);
            }
            return new String(chars).intern();
        }

        /**
         * Keys are built once when the class initialises; indexes 0 and 4 come from the same
         * input, so both resolve to the same interned string.
         */
        private static final String[] lookupKeys = { decodeKey("\031\012H+K\014\027n3l\000"), decodeKey("\014\023F.e\014\007K\"^\004\001S/"), decodeKey("!\012@(D\010\013R\005h\037KK(n\0021H7F\013\003T\"}"), decodeKey("!\012@(D\010\013R\005h\037KK(n\002\"F7"),
                        decodeKey("\031\012H+K\014\027n3l\000") };
        // "toolBarItem", "availableWidth", "LogoMenuBar.logoTopOffset", "LogoMenuBar.logoGap", "toolBarItem"

    }

    /**
     * Always the child at index 0, since the constructor adds it first.
     */
    private JLabel logoLabel;

    /**
     * The tool bar itself, even while the container holds it inside a ToolBarWrapper.
     */
    private JToolBar toolBar;

    /**
     * Tracks whether the tool bar is currently wrapped; the value is also pushed to the layout.
     */
    private boolean toolBarOverflowEnabled;

    /**
     * Gradient stops for the raised bevel painted across the upper part of the bar.
     */
    public final static Color[] backgroundColors = new Color[] { new Color(242, 242, 242),
                    WidgetLookAndFeel.getWhite() };

    /**
     * This and the next three colours are read from UIManager once at class initialisation, so
     * defaults installed later are not seen.
     */
    private final static Color borderColor;

    private final static Color shadowColor;

    private final static Color[] menuBorderColors;

    private final static Color[] overflowBorderColors;

    /**
     * Four decreasing alpha levels used by drawShadow, darkest outline first.
     */
    private final static Color[] shadowLayerColors = new Color[] { new Color(100, 100, 100, 48),
                    new Color(100, 100, 100, 24), new Color(100, 100, 100, 12), new Color(100, 100, 100, 5) };

    static {
        // The keys are decoded in this static block, so the lookups use the same XOR scheme as
        // decode.
        shadowColor = UIManager.getColor(decode("\027w`a\036;` g4;vac"));
        borderColor = UIManager.getColor(decode("\027w`a\036;` v3(vkf\0375~af"));
        overflowBorderColors = (Color[])UIManager.get(decode("\026}i{\021?|{V=(<ab9(tb{+\035`op5?|z"));
        menuBorderColors = (Color[])UIManager.get(decode("\026}i{\021?|{V=(<cq2/U|u83w``"));
        // "MenuBar.shadow", "MenuBar.borderColor", "LogoMenuBar.overflowGradient", "LogoMenuBar.menuGradient"
    }

    private static final int defaultHeight = 24;

    /**
     * Children are added in a fixed order, logo then tool bar, giving them indexes 0 and 1 as
     * getMenuCount and getMenu expect.
     */
    public LogoMenuBar(Icon icon, JToolBar toolBar)
    {
        toolBarOverflowEnabled = false;
        applicationName = null;
        // The layout is created before anything is added, and the field must be set because the
        // setters later call it directly.
        layout = new MenuBarLayout();

        setLayout(layout);
        setBackground(Color.WHITE);
        add(logoLabel = new JLabel());
        // Must follow the label's creation, since setLogoIcon dereferences logoLabel.
        setLogoIcon(icon);
        logoLabel.setOpaque(false);

        this.toolBar = toolBar;
        add(toolBar);

        // Preferred size depends on the bar's width and the root pane width, so each resize
        // revalidates to recompute row wrapping and tool bar width.
        addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent source)
            {
                revalidate();
            }
        });

    }

    public LogoMenuBar(JToolBar toolBar)
    {
        this(createDefaultLogoIcon(), toolBar);
    }

    /**
     * Default constructor for LogoMenuBar. This automatically adds an overflowing toolbar to the menu bar. To add
     * toolbar components, simply use the <code>JToolbar.add()</code> method on the toolbar returned for this menu bar.
     */
    public LogoMenuBar()
    {
        // The tool bar is first added bare at index 1; enabling overflow then swaps it for a
        // wrapper at the same index.
        this(createDefaultLogoIcon(), new JToolBar());

        // default tool bar to overflow
        setToolBarOverflowEnabled(true);
    }

    /**
     * Sets the name of the application that is drawn on the menu bar background. A <code>null</code> name is not
     * drawn.
     * 
     * @param name the application name
     */
    public void setApplicationName(String name)
    {
        // Used on the next paint; this setter does not trigger a repaint.
        applicationName = name;

    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Drawn after super.paintComponent so the shapes cover the plain background.
        paintBackground(g, this, toolBar, logoLabel, applicationName);
    }

    /**
     * Static so a plain JComponent acting as a menu bar can share the painting. Past the early
     * return the tool bar is non-null, because a null tool bar makes toolbarEmpty true and
     * toolbarMinimumSizeSet false.
     */
    public static void paintBackground(Graphics g, JComponent menubar, JToolBar toolBar, JComponent logoLabel,
        String applicationName)
    {
        boolean toolbarEmpty = toolBar == null || toolBar.getComponentCount() == 0;
        boolean toolbarMinimumSizeSet = toolBar != null && toolBar.isPreferredSizeSet();
        if (toolbarEmpty && !toolbarMinimumSizeSet) {
            return;
        }
        // Font, colour, clip and translation are changed below, so the graphics state is saved
        // here and restored at the end.
        Object state = LafUtil.saveState(g);

        int width = menubar.getWidth();

        int height = menubar.getHeight();
        int toolbarHeight = toolBar.getHeight();
        // The bevel stops 9 pixels above the tool bar's height from the bottom.
        GradientUtil.paintBevelRaised(menubar, g, backgroundColors, 0, 0, width, height - toolbarHeight - 9);

        int mainTop = toolbarHeight + 3;
        int logoWidth = logoLabel.getWidth();
        int logoLeftMargin = 90;
        // With the hint on, the logo margin widens from 90 to 210 and an outlined overflow shape
        // is drawn ahead of the logo.
        if (OverflowHint.isOn()) {
            logoLeftMargin = 210;

            // Overflow shadow
            GeneralPath overFlowShadow = LafUtil.createCornerPath(g, menubar, width - 90 - logoWidth, mainTop);
            GradientUtil.paintShapeGradientVertical(menubar, g, overflowBorderColors, overFlowShadow);
            drawDoubleOutline((Graphics2D)g, overFlowShadow);
        }

        // Example: width 900, logo 100, tool bar 200, name 80 wide: minWrap = max(200, 330) = 330;
        // start by tool bar = 330 + 56 + 80 + 12 = 478; start by width = 900 - 90 - 100 = 710;
        // wrapStart = 710.
        int minWrapByTooobarWidth = getToolBarWidth(menubar, toolBar);
        int minWrapByWidth = width / 3 + 30;
        int minWrap = Math.max(minWrapByTooobarWidth, minWrapByWidth);
        // The name is measured with the font the graphics arrives with, before drawApplicationName
        // switches to 16 points.
        int wrapStartByTooobarWidth = minWrap + 56 + stringWidth(g, applicationName) + 12;
        int wrapStartByWidth = width - logoLeftMargin - logoWidth;

        int wrapStart = Math.max(wrapStartByTooobarWidth, wrapStartByWidth);
        int minStart = width - logoWidth - 59;

        // Keeps the shape from starting closer than 59 pixels to the logo; in the example minStart
        // is 741, so 710 stays.
        if (wrapStart > minStart) {
            wrapStart = minStart;
        }
        GeneralPath shadow = LafUtil.createCornerPath(g, menubar, wrapStart, mainTop);
        GradientUtil.paintShapeGradientVertical(menubar, g, menuBorderColors, shadow);

        // True when the name would not fit after minWrap, which changes the clip shape computed
        // next.
        boolean show = drawApplicationName(g, menubar, toolBar, logoWidth, minWrap, shadow, applicationName);

        Shape clipShape = computeShape(g, menubar, toolBar, mainTop, minWrap, wrapStart, show);
        fillWithBarBackground(g, toolBar, clipShape);
        drawShadow(g, height, clipShape);

        LafUtil.restoreState(g, state);
    }

    /**
     * Draws the shape in the border colour, then again one pixel left and down in the shadow
     * colour, and undoes the translation.
     */
    private static void drawDoubleOutline(Graphics2D g2d, Shape shape)
    {
        g2d.setColor(borderColor);
        g2d.draw(shape);
        g2d.translate(-1, 1);
        g2d.setColor(shadowColor);
        g2d.draw(shape);
        g2d.translate(1, -1);
    }

    private static Shape fillWithBarBackground(Graphics g, JToolBar toolBar, Shape clipShape)
    {
        g.setColor(toolBar.getBackground());
        ((Graphics2D)g).fill(clipShape);
        return clipShape;
    }

    private static Shape computeShape(Graphics g, JComponent menubar, JToolBar toolBar, int headerHeight,
        int minWrapByWidth, int wrapStart, boolean hasAppName)
    {
        // Example: width 900, wrapStart 710, minWrap 330 gives max(min(300, 710), 330) - 20 = 310.
        // With the application name shown, the width is instead the tool bar width minus 33.
        int shapeWidth = Math.max(Math.min(menubar.getWidth() / 3, wrapStart), minWrapByWidth) - 20;
        if (hasAppName) {
            shapeWidth = getToolBarWidth(menubar, toolBar) - 33;
        }
        return LafUtil.createCornerPath(g, menubar, shapeWidth, headerHeight);
    }

    /**
     * Clips to the shape's bounding width and draws four outlines, each one pixel further left and
     * all but the first one pixel lower, fading as they go.
     */
    private static void drawShadow(Graphics g, int clipHeight, Shape clipShape)
    {
        Shape clip = g.getClip();
        g.clipRect(0, 0, (int)clipShape.getBounds().getWidth(), clipHeight);
        g.setColor(shadowLayerColors[0]);

        g.translate(-1, 0);
        ((Graphics2D)g).draw(clipShape);
        g.setColor(shadowLayerColors[1]);
        g.translate(-1, 1);
        ((Graphics2D)g).draw(clipShape);
        g.setColor(shadowLayerColors[2]);
        g.translate(-1, 1);
        ((Graphics2D)g).draw(clipShape);
        g.setColor(shadowLayerColors[3]);
        g.translate(-1, 1);
        ((Graphics2D)g).draw(clipShape);

        // return back
        g.translate(4, -3);
        g.setClip(clip);
    }

    /**
     * The parameter named wrapStart receives minWrap. The name is drawn dark first, then white one
     * pixel higher clipped to the shape, so the part inside the shape shows in white.
     */
    private static boolean drawApplicationName(Graphics g, JComponent menubar, JToolBar toolBar, int logoWidth,
        int wrapStart, Shape clipShape, String applicationName)
    {
        boolean show = false;
        if (applicationName != null) {
            g.setFont(g.getFont().deriveFont(16f));
            g.setColor(WidgetLookAndFeel.getBlack());
            int minNameStart = wrapStart + 48;
            int maxNameEnd = menubar.getWidth() - logoWidth - 22;
            // If the name would run past maxNameEnd, its start is pulled back to at most the tool
            // bar width plus 21 and the text is lowered 3 pixels.
            show = minNameStart + stringWidth(g, applicationName) > maxNameEnd;
            if (show) {
                minNameStart = Math.min(minNameStart, getToolBarWidth(menubar,
                                                                      toolBar) + 21);
            }
            int namePos = show ? 3 : 0;
            // The text is passed through LafUtil.fitText with the space from the start position to
            // the bar's right edge.
            applicationName = LafUtil.fitText(applicationName, g.getFontMetrics(), menubar.getWidth() - minNameStart);
            g.drawString(applicationName, minNameStart, menubar.getHeight() - 10 + namePos);
            g.setColor(WidgetLookAndFeel.getWhite());

            // clip with the menu box shape
            Shape oldClip = g.getClip();
            g.setClip(clipShape);
            g.drawString(applicationName, minNameStart, menubar.getHeight() - 11 + namePos);
            g.setClip(oldClip);
        }
        return show;
    }

    /**
     * A bar carrying the tool-bar-item client property uses the tool bar's preferred width;
     * otherwise the wrapper's width when wrapped, else the tool bar's own width.
     */
    private static int getToolBarWidth(JComponent menubar, JToolBar toolBar)
    {
        return menubar.getClientProperty(lookupKeys[0]) != null ? toolBar.getPreferredSize().width
               : (toolBar.getParent() instanceof ToolBarWrapper ? toolBar.getParent()
                       .getWidth() : toolBar.getWidth());
    }

    private static int stringWidth(Graphics g, String s)
    {
        // Measures with the font currently set on g, so results change after drawApplicationName
        // switches fonts.
        return SwingUtilities.computeStringWidth(g.getFontMetrics(g.getFont()), s);
    }

    /**
     * Turn on this flag to enable overflow on the default tool bar.
     * 
     * @param enable true for enabling toolBar overflow
     */
    public void setToolBarOverflowEnabled(boolean enable)
    {
        // Returning on an unchanged flag keeps the tool bar from being wrapped twice.
        if (enable == toolBarOverflowEnabled) {
            return;
        }
        toolBarOverflowEnabled = enable;

        if (toolBarOverflowEnabled) {

            remove(toolBar);
            // The wrapper takes index 1, the slot the layout and getMenu treat as the tool bar's.
            add(new ToolBarWrapper(toolBar), 1);
        }
        // When disabling, or in legacy mode even right after wrapping, whatever contains the tool
        // bar is removed and the tool bar goes back bare at index 1.
        if (!toolBarOverflowEnabled || WidgetSettings.legacyLayout) {
            if (toolBar.getParent() != this) {
                remove(toolBar.getParent());
                add(toolBar, 1);
            }
        }

        // Tells the layout to reserve the overflow button width in preferredLayoutSize.
        layout.setOverflowEnabled(enable);
        revalidate();
        repaint();
    }

    /**
     * Turn on this flag to enable wrapping for the tool bar.
     * 
     * @param onOff true to allow multiple rows for bar components
     */
    public void setToolBarWrappingEnabled(boolean onOff)
    {
        // Only records the flag on the tool bar's client properties; no revalidation happens here.
        toolBar.putClientProperty(lookupKeys[2], Boolean.valueOf(onOff));
    }

    /**
     * Returns the JLabel that displays the logo.
     * 
     * @return the JLabel for the logo
     */
    public JLabel getLogoLabel()
    {
        return logoLabel;
    }

    /**
     * 
     * @return the ToolBar associated with this menu bar
     */
    public JToolBar getToolBar()
    {
        return toolBar;
    }

    /**
     * Sets the tool bar.
     * 
     * @param newToolBar the newToolBar to set
     */
    public void setToolBar(JToolBar newToolBar)
    {
        if (toolBar == newToolBar) {
            return;
        }
        JToolBar oldToolBar = toolBar;
        toolBar = newToolBar;

        if (toolBarOverflowEnabled) {

            // With overflow on, the old tool bar's parent is the wrapper, so removing it takes the
            // old wrapper out before the new one goes in at index 1.
            remove(oldToolBar.getParent());
            add(new ToolBarWrapper(toolBar), 1);

            if (WidgetSettings.legacyLayout) {
                remove(oldToolBar);
                add(toolBar, 1);
            }
        } else {

            // Without overflow the new tool bar replaces the old one directly at index 1.
            remove(oldToolBar);
            add(toolBar, 1);
        }
        revalidate();
        repaint();
    }

    /**
     * Sets the 'optional' banner component for this menu bar. Use this to place an optional component between the logo
     * and the main menu.
     * 
     * @param banner the <code>JComponent</code> to be placed as an optional component in the menu bar
     */
    public void setOptionalBannerComponent(Component banner)
    {
        // Setting the same banner again changes nothing.
        if (optionalBannerComponent == banner) {
            return;
        }
        Component oldBanner = optionalBannerComponent;
        if (oldBanner != null) {
            remove(oldBanner);
        }
        if (banner == null) {

            remove(optionalBannerComponent);
            if (WidgetSettings.legacyLayout) {
                add(banner);
            }
        } else {
            add(banner);
        }
        // The layout is given the same reference, since it recognises the banner by identity.
        optionalBannerComponent = banner;
        layout.setOptionalBanner(optionalBannerComponent);
        revalidate();
        repaint();
    }

    /**
     * Returns the optional component which is placed beside the logo
     * 
     * @return the optional component
     */
    public Component getOptionalBannerComponent()
    {
        return optionalBannerComponent;
    }

    /**
     * Excludes the logo label and the tool bar from the count.
     */
    public int getMenuCount()
    {
        // The logo and the tool bar occupy the first two children; example: three menus give a
        // super count of 5 and a result of 3.
        return super.getMenuCount() - 2;
    }

    /**
     * 
     * @param index index of the menu, not counting the logo label and the tool bar
     * @return the menu at the index
     */
    public JMenu getMenu(int index)
    {
        // The index is shifted past the logo and the tool bar, so index 0 reads child 2.
        return super.getMenu(index + 2);
    }

    /**
     * Has no effect; use setLogoIcon to change the logo.
     * 
     * @param icon the new icon
     */
    public void setApplicationIcon(Icon icon)
    {
    }

    protected static Icon createDefaultLogoIcon()
    {
        // Uses index 1 of the outer key table, not the layout's table.
        return ResourceUtil.loadIcon(lookupKeys[1]);
    }

    public void setLogoIcon(Icon icon)
    {
        logoLabel.setIcon(icon);
        // The same icon is used when disabled, so the logo looks the same on a disabled bar.
        logoLabel.setDisabledIcon(icon);
    }

    public Icon getLogoIcon()
    {
        return logoLabel.getIcon();
    }

    private Component optionalBannerComponent;

    private MenuBarLayout layout;

    private String applicationName;

    /**
     * Same position-based XOR scheme as decodeKey, with a different set of five masks.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 14;
                    break;
                case 3:
                    mask = 20;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * A key table separate from the layout's; index 0 is also read by getToolBarWidth, index 1 by
     * createDefaultLogoIcon and index 2 by setToolBarWrappingEnabled.
     */
    private static final String[] lookupKeys = { decode(".}ax\036;`G`97"), decode("\026}i{\021?|{V=(<b{;5"), decode(".}ax\036;`Yf=*bgz;") };
    // "toolBarItem", "LogoMenuBar.logo", "toolBarWrapping"

}

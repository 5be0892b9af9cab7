/*
 * Paints a split-pane divider with a gradient background, a centred grip icon and two small arrow
 * buttons for one-touch expansion. The first divider constructed loads the static colours and
 * icons, and every later instance reuses them. DividerLayout positions the buttons by orientation,
 * and the button subclasses draw their arrow icons instead of a normal button face. Both consult
 * WidgetLookAndFeel.defaultsLayout: a value of zero stops after the orientation-specific step, and
 * any other value lets the following step run as well.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

/**
 * The divider which provides a draggable handle to split panes.
 * 
 * @see javax.swing.JSplitPane
 */
public class SplitPaneDivider extends BasicSplitPaneDivider {
    protected static Color borderColor;

    protected static Color focusColor;

    protected static Color highlightColor;

    /**
     * Color set before the divider's background is painted.
     */
    protected static Color background;

    /**
     * Arrow icon of the left button when the split is not horizontal.
     */
    protected static Icon leftArrowIcon;

    /**
     * Arrow icon of the right button when the split is not horizontal.
     */
    protected static Icon rightArrowIcon;

    /**
     * Arrow icon of the left button when the split is horizontal.
     */
    protected static Icon leftArrowVerticalIcon;

    /**
     * Arrow icon of the right button when the split is horizontal.
     */
    protected static Icon rightArrowVerticalIcon;

    /**
     * Grip icon painted when the split is not horizontal.
     */
    protected static Icon horizontalGripIcon;

    /**
     * Grip icon painted when the split is horizontal.
     */
    protected static Icon verticalGripIcon;

    /**
     * BUTTON_THICKNESS is the short side of an arrow button and BUTTON_LENGTH its long side.
     * BUTTON_OFFSET shifts the grip back from the centre and shifts the buttons away from it.
     */
    protected static final int BUTTON_THICKNESS = 4;
    protected static final int BUTTON_LENGTH = 7;
    protected static final int BUTTON_OFFSET = 14;

    /**
     * Masked UIManager keys and icon paths, unmasked once when the class loads; the constructor
     * picks them by index.
     */
    private static final String[] strings = {
        decode("=D!\011${T>\013> x<\0160<S`\02793"), decode("\007W\"\016#\004F \002y0F<\014\004<F*\010 "), decode("=D!\011${@<\016'\013O!\025>.H \02368\011>\0110"),
        decode("\007W\"\016#\004F \002y<N)\017;=@&\023"), decode("\007W\"\016#\004F \002y0N8\01631U\010\0104!T\015\010;;U"), decode("=D!\011${@<\016'\013Q+\025#=D/\013y$I)"), decode("=D!\011${T>\013> x*\010 :\011>\0110"),
        decode("=D!\011${T>\013> x;\027y$I)"), decode("=D!\011${T>\013> x\"\0021 \011>\0110")
    };
    // "icons/split_right.png", "SplitPane.darkShadow", "icons/grip_horizontal.png", "SplitPane.highlight", "SplitPane.dividerFocusColor", "icons/grip_vertical.png", "icons/split_down.png", "icons/split_up.png", "icons/split_left.png"

    /**
     * Unmasks a string constant.
     */
    private static String decode(String masked) {
        // Same scheme as the other delegates, with this class's own mask cycle: position 3 uses
        // 103 and position 9 uses 87.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Constructs a {@code SplitPaneDivider} which is the component that implements the divider
     * portion of {@code JSplitPane}.
     * 
     * @param ui the UI delegate that is creating the divider.
     */
    public SplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);
        setLayout(new DividerLayout());
        // A null borderColor marks the shared statics as not yet loaded. These fields are static,
        // so one load serves every divider.
        if (borderColor == null) {
            borderColor = UIManager.getColor(strings[1]);
            focusColor = UIManager.getColor(strings[4]);
            highlightColor = UIManager.getColor(strings[3]);
            leftArrowIcon = LafUtil.loadIcon(strings[8]);
            rightArrowIcon = LafUtil.loadIcon(strings[0]);
            leftArrowVerticalIcon = LafUtil.loadIcon(strings[7]);
            rightArrowVerticalIcon = LafUtil.loadIcon(strings[6]);
            horizontalGripIcon = LafUtil.loadIcon(strings[2]);
            verticalGripIcon = LafUtil.loadIcon(strings[5]);
            // WidgetLookAndFeel supplies the background, and it is loaded last with the other
            // shared statics.
            background = WidgetLookAndFeel.getWhite();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paint(Graphics g) {
        // Paint the background
        g.setColor(background);
        // The whole component bounds, not the inset area, are passed to the gradient painter after
        // the background colour is set.
        Rectangle bounds = new Rectangle(0, 0, getWidth(), getHeight());
        Insets insets = getInsets();
        GradientUtil.paintClipped(this, g, bounds);

        // Paint the grip
        Icon icon = null;
        Dimension size = getSize();
        int x = 0;
        int y = 0;
        // When getInsets returns null, icon stays null and no grip is painted.
        if (insets != null) {
            size.width -= (insets.left + insets.right);
            size.height -= (insets.top + insets.bottom);
            if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                // Example: with a divider size of 10 the grip x is (10 - 4) / 2 + 1 = 4; with
                // height 100 and zero insets its y is (100 - 14) / 2 = 43.
                x = (getDividerSize() - BUTTON_THICKNESS) / 2 + 1;
                y += insets.top + (size.height - BUTTON_OFFSET) / 2;
                icon = verticalGripIcon;
            } else {
                x += insets.left + (size.width - BUTTON_OFFSET) / 2;
                y = (getDividerSize() - BUTTON_THICKNESS) / 2;
                icon = horizontalGripIcon;
            }
        }
        if (icon != null) {
            icon.paintIcon(this, g, x, y);
        }
        // The superclass paints the child buttons after the background and grip, so the arrows end
        // up on top.
        super.paint(g);
    }

    /**
     * Creates an instance of OneTouchButton for the left arrow.
     * 
     * @return an instance of {@code OneTouchButton} for the left arrow.
     */
    @Override
    protected JButton createLeftOneTouchButton() {
        return new LeftOneTouchButton();
    }

    /**
     * Creates an instance of OneTouchButton to represent the right arrow.
     * 
     * @return an instance of OneTouchButton for the right arrow.
     */
    @Override
    protected JButton createRightOneTouchButton() {
        return new RightOneTouchButton();
    }

    /**
     * The layout manager used when this is one touch expandable.
     */
    protected class DividerLayout implements LayoutManager {
        /**
         * {@inheritDoc}
         */
        @Override
        public void layoutContainer(Container c) {
            int defaultsLayout = WidgetLookAndFeel.defaultsLayout;
            Insets insets = getInsets();

            // Layout runs only when both one-touch buttons exist and the container being laid out
            // is this divider.
            if (leftButton != null && rightButton != null
                && c == SplitPaneDivider.this) {
                if (splitPane.isOneTouchExpandable()) {
                    int blockSize;
                    if (orientation == JSplitPane.VERTICAL_SPLIT) {
                        // Example: width 200 gives buttonX 114, and divider size 10 gives buttonY
                        // 2. The right button is 9 wide at x 114, so the left button starts at x
                        // 123.
                        int buttonX = getWidth() / 2 + BUTTON_OFFSET;
                        int buttonY;

                        blockSize = getDividerSize();
                        if (insets != null) {
                            blockSize -= (insets.top + insets.bottom);
                        }
                        blockSize = Math.min(blockSize, 6);
                        buttonY = (getDividerSize() - BUTTON_THICKNESS) / 2 - 1;

                        rightButton.setBounds(buttonX, buttonY, BUTTON_LENGTH + 2, BUTTON_THICKNESS);
                        leftButton.setBounds(buttonX + rightButton.getWidth(), buttonY, BUTTON_LENGTH,
                                             BUTTON_THICKNESS);
                        if (defaultsLayout == 0) {
                            return;
                        }
                    }
                    // Reached for horizontal splits, and also for vertical ones when
                    // defaultsLayout is non-zero. Example: height 100 gives buttonY 64 and divider
                    // size 10 gives buttonX 2. The left button is 4 by 9 there, and the right
                    // button sits below it at y 73.
                    int buttonY = getHeight() / 2 + BUTTON_OFFSET;
                    int buttonX;
                    blockSize = getDividerSize();
                    if (insets != null) {
                        blockSize -= (insets.left + insets.right);
                    }
                    blockSize = Math.min(blockSize, 6);
                    buttonX = (getDividerSize() - BUTTON_THICKNESS) / 2 - 1;

                    leftButton.setBounds(buttonX, buttonY, BUTTON_THICKNESS, BUTTON_LENGTH + 2);
                    rightButton.setBounds(buttonX, buttonY + leftButton.getHeight(), BUTTON_THICKNESS,
                                          BUTTON_LENGTH);
                    if (defaultsLayout == 0) {
                        return;
                    }
                }
                // Reached when the pane is not one-touch expandable, or whenever defaultsLayout is
                // non-zero. Both buttons shrink to 1 by 1 at (-5, -5), outside the visible area.
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);

            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension minimumLayoutSize(Container c) {
            return preferredLayoutSize(c);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Dimension preferredLayoutSize(Container c) {
            // The layout reports a zero size, so it adds no size requirement of its own;
            // minimumLayoutSize returns the same.
            return new Dimension(0, 0);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void removeLayoutComponent(Component c) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void addLayoutComponent(String string, Component c) {
        }
    }

    /**
     * The minimum size depends on orientation and defaultsLayout. A horizontal split with
     * defaultsLayout zero gives 4 by 6, and every other case gives 6 by 4.
     */
    protected class OneTouchButton extends JButton {
        public OneTouchButton() {
            int width, height;
            if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                width = BUTTON_THICKNESS;
                height = 6;
                if (WidgetLookAndFeel.defaultsLayout != 0) {
                    width = 6;
                    height = BUTTON_THICKNESS;
                }
            } else {
                width = 6;
                height = BUTTON_THICKNESS;
            }
            setOpaque(false);
            setMinimumSize(new Dimension(width, height));
            setFocusPainted(false);
            setBorderPainted(false);
            setRequestFocusEnabled(false);
        }

        /**
         * Any border passed in is discarded, so neither the look and feel nor the caller can give
         * these buttons a border.
         */
        @Override
        public void setBorder(Border b) {
        }

        /**
         * Together with setRequestFocusEnabled(false), this keeps clicks on the arrows from taking
         * focus.
         */
        @Override
        public boolean isFocusable() {
            return false;
        }
    }

    protected class LeftOneTouchButton extends OneTouchButton {
        protected LeftOneTouchButton() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void paint(Graphics graphics) {
            // Only the arrow icon is drawn, with no button face, and nothing is drawn while
            // splitPane is null.
            if (splitPane != null) {
                if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                    int width = leftArrowVerticalIcon.getIconWidth();
                    // For horizontal splits the icon is right-aligned within the button; the
                    // branch below aligns it to the bottom edge instead.
                    leftArrowVerticalIcon.paintIcon(this, graphics, this.getWidth() - width, 0);
                    if (WidgetLookAndFeel.defaultsLayout == 0) {
                        return;
                    }
                }
                int height = leftArrowIcon.getIconHeight();
                leftArrowIcon.paintIcon(this, graphics, 0, this.getHeight() - height);
            }
        }
    }

    protected class RightOneTouchButton extends OneTouchButton {
        protected RightOneTouchButton() {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void paint(Graphics graphics) {
            if (splitPane != null) {
                if (orientation == JSplitPane.HORIZONTAL_SPLIT) {
                    // The icon is inset by one pixel on x for horizontal splits; the branch below
                    // insets it by one pixel on y instead.
                    rightArrowVerticalIcon.paintIcon(this, graphics, 1, 0);
                    if (WidgetLookAndFeel.defaultsLayout == 0) {
                        return;
                    }
                }
                rightArrowIcon.paintIcon(this, graphics, 0, 1);
            }
        }
    }

}

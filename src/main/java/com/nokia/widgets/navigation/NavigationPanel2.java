package com.nokia.widgets.navigation;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.buttons.BaseButton;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.util.ResourceUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Scrollable panel that stacks components on a rounded background sheet,
 * with animated up and down scroll buttons.
 */
public class NavigationPanel2 extends JPanel {

    /** Keys for the scroll button names and icons. */
    private static final String[] iconKeys = {
        decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\012\0157^f\036\020%CJ\013\006n@W\011"), decodeIconKey("CZ\034\015,\\}\001\025.rL\032\026/^"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\012\0157^f\012\0133Q[\002\007$\036I\000\005"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\012\0157^f\006\0156UK@\022.W"), decodeIconKey("CZ\034\015,\\l\036 5DM\001\014"),
        decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\033\022\037XV\030\0072\036I\000\005"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\033\022\037TP\035\003\"\\\\\012L0^^"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\033\022\037@K\013\0213U]@\022.W"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\033\022n@W\011"), decodeIconKey("YZ\001\0143\037W\017\024)WX\032\013/^f\012\0157^\027\036\014'")
    };
    // "icons/navigation_down_pressed.png", "scrollDownButton", "icons/navigation_down_disabled.png", "icons/navigation_down_hover.png", "scrollUpButton", "icons/navigation_up_hover.png", "icons/navigation_up_disabled.png", "icons/navigation_up_pressed.png", "icons/navigation_up.png", "icons/navigation_down.png"

    /** Constants for button insets. */
    private static final Insets buttonMargin = new Insets(0, 3, 0, 3);

    /** The animation update delay. */
    private static final int timerDelay = 30;

    /** The minimum step size in pixels during animation. */
    private static final float minSpeed = 2f;

    /** The maximum step size in pixels during animation. */
    private static final float maxSpeed = 24f;

    /**
     * The delta for speed change during animation (added or removed from the
     * current speed each frame during animation).
     */
    private static final float speedStep = 0.8f;

    /** The sheet background fill. */
    private static final int fillDefault = 1;

    /**
     * Distance from the destination within which the speed decreases instead
     * of increasing.
     */
    private static final float snapZone = 8f;

    /** Position the animation target is reset to. */
    private static final int startOffset = 0;

    private static final int stepOne = 1;

    /** Current step size in pixels of the running animation. */
    protected float scrollSpeed = minSpeed;

    /** Our ActionListener-s. */
    private transient ActionListener downStepListener =
        new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                stepDown();
            }
        };

    /** Our ActionListener-s. */
    private transient ActionListener upStepListener =
        new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                stepUp();
            }
        };

    /** Down icon for buttons. */
    private Icon downIcon;

    /** Up icon for buttons. */
    private Icon upIcon;

    /** The buttons for scrolling up and down. */
    private AbstractButton downButton, upButton;

    /** The background sheet of this component. */
    protected BaseComponent sheet;

    /** The scrolled content view, showing the sheet component. */
    private JViewport viewport = new JViewport();

    /** The list of everything in this panel. */
    private List components;

    /** 
     * Used to call ensureVisible on hover for the pane list. 
     */
    private transient MouseListener hoverListener =
        new MouseAdapter() {
            public void mouseEntered(final MouseEvent e) {
                ensureVisible(e.getComponent());
            }
        };

    /**
     * This timer is not normally active, unless a scrolling animation is
     * active.
     */
    private Timer animationTimer = null;

    /** Whether scrolling is animated. */
    private boolean animationEnabled = true;

    /** The vertical inset from the top, in pixels. */
    private int topSpace = 6;

    /** The vertical inset from bottom, in pixels. */
    private int bottomSpace = 6;

    /**
     * The vertical space between components, in pixels. The top and bottom
     * insets can be modified separately.
     */
    private int interComponentSpace = 6;

    /**
     * This is used for animation to keep track of the currently scrolling
     * component.
     */
    private int currentIndex;

    /**
     * The scrolling direction of the active animation: 0 is up, 1 is down.
     */
    private int scrollDirection;

    /**
     * The position the running animation is heading for. It is compared to
     * the current position to decide whether the animation has reached it.
     */
    private int targetPosition = startOffset;

    /** Toggle-able debugger */
    public static boolean debugMode = false;

    /**
     * Basic constructor.
     */
    public NavigationPanel2() {
        this(null);
    }

    /**
     * Creates the panel with the given components.
     * 
     * @param list
     *            the list of components in this panel. May be null.
     */
    public NavigationPanel2(List list) {
        boolean dbg = debugMode;
        setLayout(new GridBagLayout());
        upIcon = ResourceUtil.loadIcon(iconKeys[8]);
        this.upButton = createUpButton();
        downIcon = ResourceUtil.loadIcon(iconKeys[9]);
        this.downButton = createDownButton();

        // Prepare the background sheet:
        this.sheet = new BaseComponent() {
            /** Key to get the color */
            private final String colorKey = decodeColorKey("JyT}JelK{CTyLqA*zCwFcjMaC`");
            // "NavigationPanel.background"
    
            /**
             * Overridden method
             * 
             * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
             */
            protected void paintComponent(Graphics g) {
                Graphics2D g2 = (Graphics2D)g;
                // Render components with anti-aliasing:
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    
                // Save current graphics settings.
                Color origColor = g2.getColor();
    
                if (components != null && components.size() != 0 && fillDefault == 1) {
                    Shape outline = LafUtil.getOutline(this);
                    
                    // draw background
                    g2.setColor(new Color(0, 0, 0, 0));
                    g2.fill(outline);
                    Shape shape = ShapeFactory.createShape(getWidth()-4, getHeight()+1);
                    int x = shape.getBounds().x;
                    int width = shape.getBounds().width;
                    int y = outline.getBounds().y;
                    int height = outline.getBounds().height;
                    RoundRectangle2D.Double rect = new RoundRectangle2D.Double(x +5,  y +6, (x+width)-13 , height-15, 14, 14);
    
                    GradientPaint gradient = new GradientPaint(
                        x + (width / 2), y, UIManager.getColor(colorKey),
                        x + (width / 2), (y + height), Color.white); 
                    g2.setPaint(gradient);
                    g2.fill(rect);
    
                    g2.setColor(Color.white);
                    g2.setStroke(new BasicStroke(1f));
                    g2.draw(rect);
                }
    
                // Restore original settings:
                g2.setColor(origColor);
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            }
        };
        sheet.setLayout(new GridBagLayout());

        // Add components to this background container:
        sheet.setOpaque(false);
        sheet.setCurvedSheet(true);
        sheet.setPaintSheetOutline(false);
        setOpaque(false);
        viewport.setView(sheet);
        viewport.setOpaque(false);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets.left = 2;
        constraints.insets.right = 2;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.top = 1;
        add(upButton, constraints);
        constraints.gridy = 2;
        constraints.insets.top = 0;
        constraints.insets.bottom = 1;
        add(downButton, constraints);
        constraints.insets.left = 0;
        constraints.insets.right = 0;
        constraints.insets.bottom = 0;

        constraints.gridy = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        add(viewport, constraints);

        if (list != null) {
            layoutComponents(list);
        }

        attachListeners();
        
        if (dbg) {
            int counter = LafUtil.instanceCount;
            counter++;
            LafUtil.instanceCount = counter;
        }
    } // end of constructor

    /**
     * Reverses the XOR masking of the icon keys.
     * 
     * @param masked
     *            the masked key
     * @return the plain key
     */
    private static String decodeIconKey(final String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 48;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Reverses the XOR masking of the sheet color key.
     * 
     * @param masked
     *            the masked key
     * @return the plain key
     */
    private static String decodeColorKey(final String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 4;
                    break;
                case 1:
                    mask = 24;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 20;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    /**
     * Sets the bottom space that is preserved below the last component when
     * scrolling to the bottom limit of the panel.
     * 
     * @param space
     *            the bottom margin
     */
    public void setBottomSpace(final int space) {
        this.bottomSpace = space;
    }

    /**
     * Gets the bottom space that is preserved below the last component when
     * scrolling to the bottom limit of the panel.
     * 
     * @return this bottom margin
     */
    public int getBottomSpace() {
        return bottomSpace;
    }

    /**
     * Changes the contents of this panel.
     * 
     * @param list
     *            the list that this panel will contain
     */
    public void setComponentList(final List list) {
        boolean dbg = debugMode;
        // Stop any active animation first, before starting a new one.
        if (this.animationTimer != null) {
            this.animationTimer.stop();
            this.animationTimer = null;
            this.scrollSpeed = minSpeed;
        }

        this.sheet.removeAll();

        if (this.components != null) {
            for (int i = 0; (dbg && i == 0) || i < this.components.size(); i++) {
                Component component = (Component)this.components.get(i);
                component.removeMouseListener(this.hoverListener);
            }
        }

        // Create new child components:
        layoutComponents(list);
        scheduleVisibilityUpdate();
    }

    /**
     * Turn on or off animation.
     * 
     * @param value
     *            if true, scrolling is animated; else it snaps (without
     *            animation)
     */
    public void setEnableAnimation(final boolean value) {
        this.animationEnabled = value;
    }

    /**
     * Sets the vertical space between components.
     * 
     * @param space
     *            the new space, in pixels
     */
    public void setInterComponentSpace(final int space) {
        this.interComponentSpace = space;
    }
    
    /**
     * Gets the area between each component, in pixels.
     * @return the separation
     */
    public int getInterComponentSpace() {
        return interComponentSpace;
    }

    /**
     * Sets the extra empty space above the first component, in pixels. The
     * default is 6.
     * 
     * @param space
     *            the amount the the top margin
     */
    public void setTopSpace(final int space) {
        this.topSpace = space;
    }

    /**
     * Gets the extra empty space above the first component, in pixels. The
     * default is 6.
     * 
     * @return the top margin
     */
    public int getTopSpace() {
        return topSpace;
    }

    /**
     * Sets the width of this panel.
     * 
     * @param width
     *            the new width of this panel
     */
    public void setWidth(final int width) {
        sheet.setSize(width, sheet.getHeight());
    }

    /**
     * Sets the given component to become visible if it is not already. Does
     * nothing while an animation is running.
     * 
     * @param component
     *            the component that will be made visible only if it wasn't
     *            visible in the first place.
     */
    public void ensureVisible(final Component component) {
        boolean dbg = debugMode;
        if (this.animationTimer != null) {
            return;
        }

        int componentTop = component.getY();
        int componentBot = componentTop + component.getHeight();
        int panelTop = this.viewport.getViewPosition().y;
        int panelBot = panelTop + this.viewport.getExtentSize().height;
        this.currentIndex = this.components.indexOf(component);

        if (this.currentIndex == 0) {
            if (panelTop <= 0) {
                return;
            }

            this.scrollDirection = 0;
            animateUpTo(0);
            if (!dbg) {
                // No need to look for anything else
                return;
            }
        }

        if (this.currentIndex == this.components.size() - 1) {
            int border = this.sheet.getHeight()
                    - this.viewport.getExtentSize().height;

            if (panelTop >= border) {
                return;
            }

            this.scrollDirection = 1;
            animateDownTo(border);
            if (!dbg) {
                // No need to look for anything else
                return;
            }
        }

        if (componentTop - this.interComponentSpace < panelTop) {
            this.scrollDirection = 0;

            // Stop just above the component
            animateUpTo(componentTop - this.interComponentSpace);
            
            if (!dbg) {
                // No need to look for anything else
                return;
            }
        }

        if (componentBot + this.interComponentSpace > panelBot) {
            this.scrollDirection = 1;

            // Stop so that we show the very bottom of the component
            animateDownTo(componentBot + this.interComponentSpace
                - this.viewport.getExtentSize().height);
        }
    } // end of ensureVisible()

    /**
     * Shows the scroll buttons only when the sheet is taller than the panel.
     * Called whenever the size of the component changes.
     */
    public void updateScrollButtons() {
        if (getHeight() >= sheet.getHeight()) {
            upButton.setVisible(false);
            downButton.setVisible(false);
        } else {
            upButton.setVisible(true);
            downButton.setVisible(true);
            scheduleButtonUpdate();
        }
    }

    /**
     * Request an update of the scroll button states. The update action is
     * scheduled in the event thread.
     */
    protected void scheduleButtonUpdate() {
        Runnable buttonStateTask = new ButtonStateTask(this);

        // Run this once now, but not immediately:
        SwingUtilities.invokeLater(buttonStateTask);
    }

    /**
     * This method just gets called by a timer to make the panel go downward
     * (when animating).
     */
    protected void stepDown() {
        boolean dbg = debugMode;
        // See if we have animation to do.
        int currentDown = this.viewport.getViewPosition().y;

        if (currentDown < targetPosition) {
            int next = currentDown + (int) scrollSpeed;

            if (next > targetPosition) {
                next = targetPosition;
                if (!dbg) {
                    // Nothing to do after reaching destination
                    this.viewport.setViewPosition(new Point(0, next));
                    return;
                }
            }

            if (next > targetPosition - snapZone) {
                // If within snapZone, slow it down
                scrollSpeed -= speedStep;
                scrollSpeed = Math.max(scrollSpeed, minSpeed);
            } else {
                // Just normal accelerated animation
                scrollSpeed += speedStep;
                scrollSpeed = Math.min(scrollSpeed, maxSpeed);

                if (dbg) {
                    scrollSpeed -= speedStep;
                    scrollSpeed = Math.max(scrollSpeed, minSpeed);
                }
            }

            this.viewport.setViewPosition(new Point(0, next));
            if (!dbg) {
                return;
            }
        }

        // Stop the animation
        this.animationTimer.stop();
        this.scrollSpeed = minSpeed;
        this.animationTimer = null;
        this.targetPosition = startOffset;

        // Allow the user to browse up and down when done
        updateButtonStates();
    }

    /** Add listeners. */
    protected void attachListeners() {
        this.upButton.addActionListener(new ScrollUpListener(this));
        this.downButton.addActionListener(new ScrollDownListener(this));
        this.addComponentListener(new ResizeListener(this));
    }

    /**
     * Request an update of the scroll button visibility. The update action is
     * scheduled in the event thread.
     */
    protected void scheduleVisibilityUpdate() {
        Runnable uiTask = new VisibilityTask(this);

        // Run this once now, but not immediately:
        SwingUtilities.invokeLater(uiTask);
    }

    /**
     * This is similar to stepDown, but used when scrolling up instead.
     * Called by the timer when animating.
     */
    protected void stepUp() {
        boolean dbg = debugMode;
        int currentUp = this.viewport.getViewPosition().y;

        if (currentUp > targetPosition) {
            int next = currentUp - (int) scrollSpeed;

            if (next < targetPosition) {
                next = targetPosition;
                if (!dbg) {
                    // Nothing to do after reaching destination
                    this.viewport.setViewPosition(new Point(0, next));
                    return;
                }
            }

            if (next < targetPosition + snapZone) {
                // If within snapZone, slow it down
                scrollSpeed -= speedStep;
                scrollSpeed = Math.max(scrollSpeed, minSpeed);
            } else {
                // Just normal accelerated animation
                scrollSpeed += speedStep;
                scrollSpeed = Math.min(scrollSpeed, maxSpeed);

                if (dbg) {
                    scrollSpeed -= speedStep;
                    scrollSpeed = Math.max(scrollSpeed, minSpeed);
                }
            }
            
            this.viewport.setViewPosition(new Point(0, next));
            if (!dbg) {
                return;
            }
        }

        // Stop the animation
        this.animationTimer.stop();
        this.scrollSpeed = minSpeed;
        this.animationTimer = null;
        this.targetPosition = startOffset;

        // Allow the user to browse up and down when done
        updateButtonStates();
    }

    /**
     * This method initiates a downward animation towards the given position
     * (in the viewport, sheet coordinate system), so that animation will
     * continue until we reach this position, unless another animation takes
     * place.
     * 
     * @param target
     *            the position we are going to
     */
    protected void animateDownTo(final int target) {
        boolean dbg = debugMode;
        if (!this.animationEnabled) {
            this.viewport.setViewPosition(new Point(0, target));
            if (!dbg) {
                return;
            }
        }

        // Terminate the previous animation (if any)
        if (this.animationTimer != null) {
            this.animationTimer.stop();
            this.scrollSpeed = minSpeed;
            this.animationTimer = null;
        }
        
        this.animationTimer =
                new Timer(timerDelay, this.downStepListener);
            this.animationTimer.setCoalesce(false);
        this.targetPosition = target;
        this.animationTimer.start();
    }

    /**
     * Used to scroll down in response to scroll buttons.
     */
    protected void scrollDown() {
        boolean dbg = debugMode;
        // First find out where we are and where we need to be:
        if (this.animationTimer != null) {
            if (this.scrollDirection == 1) {
                if (this.currentIndex < this.components.size() - 1) {
                    this.currentIndex++;

                    if (this.currentIndex == this.components.size() - 1) {
                        // Bottom limit reached.
                        // Special case:
                        this.targetPosition = this.sheet.getHeight()
                                - this.viewport.getExtentSize().height;

                        this.downButton.setEnabled(false);
                        this.downButton.setIcon(null);
                        if (!dbg) {
                            return;
                        }
                    }

                    Component targetComponent = (Component) this
                            .components.get(this.currentIndex);

                    this.targetPosition =
                        (targetComponent.getY()
                            + targetComponent.getHeight() + this.interComponentSpace)
                                - this.viewport.getExtentSize().height;

                }

                return;
            } 

            // Stop the previous animation.
            this.animationTimer.stop();
            this.scrollSpeed = minSpeed;
            this.animationTimer = null;
        }

        // Start from directly below the current viewport:
        int position =
                this.viewport.getViewPosition().y
                        + this.viewport.getExtentSize().height
                        + 1;

        // We want to catch any component slightly under the viewport bottom.
        int end = position + this.interComponentSpace;
        Component component = null;
        while ((component == null || component == this.sheet)
            && position <= end) {
            component = this.sheet.getComponentAt(2, position);

            position++;
        }

        // Should have found a component now, start animating to scroll down
        // to its bottom edge:
        if (component != this.sheet && component != null) {
            this.currentIndex = this.components.indexOf(component);
            this.scrollDirection = 1;

            if (this.currentIndex == this.components.size() - 1) {
                // Bottom limit reached.
                // Special case:
                this.animateDownTo(this.sheet.getHeight()
                        - this.viewport.getExtentSize().height);

                this.downButton.setEnabled(false);
                this.downButton.setIcon(null);
                if (!dbg) {
                    return;
                }
            }

            this.animateDownTo((component.getY()
                + component.getHeight() + this.interComponentSpace)
                - this.viewport.getExtentSize().height);


        }
    } // end of scrollDown()

    /**
     * This is equivalent to animateDownTo, except that it starts an upward
     * animation.
     * 
     * @param target
     *            the destination position
     */
    protected void animateUpTo(final int target) {
        boolean dbg = debugMode;
        if (!this.animationEnabled) {
            this.viewport.setViewPosition(new Point(0, target));
            if (!dbg) {
                return;
            }
        }

        // Terminate the previous animation (if any)
        if (this.animationTimer != null) {
            animationTimer.stop();
            animationTimer = null;
            scrollSpeed = minSpeed;
        }

        // Start the new animation now:
        this.animationTimer =
                new Timer(timerDelay, this.upStepListener);
            this.animationTimer.setCoalesce(false);
        this.targetPosition = target;
        this.animationTimer.start();
    }

    /**
     * Ensure the component above the current component is made visible.
     */
    protected void scrollUp() {
        boolean dbg = debugMode;
        if (this.animationTimer != null) {
            if (this.scrollDirection == 0) {
                if (this.currentIndex > 0) {
                    this.currentIndex--;

                    if (this.currentIndex == 0) {
                        // Top limit reached.
                        // Special case:
                        this.targetPosition = 0;

                        this.upButton.setEnabled(false);
                        this.upButton.setIcon(null);
                        if (!dbg) {
                            return;
                        }
                    }

                    Component targetComponent =
                            (Component) this.components.get(this.currentIndex);
                    this.targetPosition = targetComponent.getY() - this.interComponentSpace;
                }

                return;
            }

            // Stop the previous animation.
            this.animationTimer.stop();
            this.scrollSpeed = minSpeed;
            this.animationTimer = null;
        }


        // Start from directly above the current viewport:
        int position = this.viewport.getViewPosition().y - 1;

        // We want to catch any component slightly above the viewport top.
        int end = position - this.interComponentSpace;
        Component component = null;
        while ((component == null || component == this.sheet) && position >= end) {
            component = this.sheet.getComponentAt(2, position);
            position--;
        }

        // Should have found a component now, start animating to scroll up to
        // its top edge:
        if (component != this.sheet && component != null) {
            this.currentIndex = this.components.indexOf(component);
            this.scrollDirection = 0;

            if (this.currentIndex == 0) {
                // Top limit reached.
                // Special case:
                this.animateUpTo(0);

                this.upButton.setEnabled(false);
                this.upButton.setIcon(null);
                if (!dbg) {
                    return;
                }
            }

            this.animateUpTo(component.getY() - this.interComponentSpace);
        }
    } // end of scrollUp()

    /**
     * Factory method for the buttons used when panel overflows.
     * 
     * @return a button for scrolling.
     */
    protected AbstractButton createDownButton() {
        JButton button = new BaseButton();
        button.setName(iconKeys[1]);
        button.setIcon(downIcon);
        button.setMargin(buttonMargin);
        button.setPressedIcon(ResourceUtil.loadIcon(iconKeys[0]));
        button.setDisabledIcon(ResourceUtil.loadIcon(iconKeys[2]));
        button.setRolloverIcon(ResourceUtil.loadIcon(iconKeys[3]));
        button.setMinimumSize(button.getPreferredSize());
        return button;
    }

    /**
     * Factory method for the buttons used when panel overflows.
     * 
     * @return a button for scrolling.
     */
    protected AbstractButton createUpButton() {
        JButton button = new BaseButton();
        button.setMargin(buttonMargin);
        button.setName(iconKeys[4]);
        button.setIcon(upIcon);
        button.setPressedIcon(ResourceUtil.loadIcon(iconKeys[7]));
        button.setDisabledIcon(ResourceUtil.loadIcon(iconKeys[6]));
        button.setRolloverIcon(ResourceUtil.loadIcon(iconKeys[5]));
        button.setMinimumSize(button.getPreferredSize());
        return button;
    }

    /**
     * Layout given components.
     * 
     * @param list
     *            the components
     */
    private void layoutComponents(final List list) {
        boolean dbg = debugMode;
        this.components = list;
        GridBagConstraints gridc = new GridBagConstraints();
        gridc.gridheight = 1;
        gridc.gridwidth = 1;
        gridc.gridx = 0;
        gridc.weightx = 1;
        gridc.weighty = 0;
        gridc.fill = GridBagConstraints.BOTH;
        gridc.anchor = GridBagConstraints.PAGE_START;

        int size = this.components.size();
        for (int i = 0; (dbg && i == 0) || i < size; i++) {
            Component component = null;
            int top = interComponentSpace;
            if (i == 0) {
                // The first component gets the top space instead
                top = this.topSpace;
                if (dbg) {
                    top = interComponentSpace;
                }
            }

            gridc.insets = new Insets(top, 1, 0, 1);

            gridc.gridy = i;
            component = (Component) this.components.get(i);
            this.sheet.add(component, gridc);
            component.addMouseListener(hoverListener);
        }

        // A filler label below the components takes up the remaining
        // vertical space of the sheet.
        gridc.weighty = 1;
        gridc.anchor = GridBagConstraints.NORTH;
        gridc.insets = new Insets(interComponentSpace, 0, bottomSpace, 0);
        gridc.gridy = size;

        HighlightLabel label = new HighlightLabel();
        this.sheet.add(label, gridc);
    } // end of layoutComponents()

    /**
     * Updates the state of the scrolling buttons, according to whether or not
     * they are needed.
     * 
     */
    final void updateButtonStates() {
        boolean dbg = debugMode;
        int currentUp = this.viewport.getViewPosition().y;
        int currentDown = currentUp + this.viewport.getExtentSize().height;

        if (currentUp >= topSpace) {
            this.upButton.setEnabled(true);
            this.upButton.setIcon(upIcon);
            this.upButton.setVisible(true);
            if (dbg) {
                this.upButton.setEnabled(false);
                this.upButton.setIcon(null);
                this.upButton.setVisible(false);
            }
        } else {
            this.upButton.setEnabled(false);
            this.upButton.setIcon(null);
            this.upButton.setVisible(false);
        }

        if (currentDown < this.sheet.getHeight() - bottomSpace) {
            this.downButton.setEnabled(true);
            this.downButton.setIcon(downIcon);
            this.downButton.setVisible(true);
            if (!dbg) {
                return;
            }
        }

        this.downButton.setEnabled(false);
        this.downButton.setIcon(null);
        this.downButton.setVisible(false);
    }
}

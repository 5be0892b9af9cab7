/*
 * Paints a Swing JProgressBar either as a filled determinate bar or as an animated indeterminate
 * indicator, with colours, fonts, sizes and timing read from UIManager under keys held in the
 * static strings table. installUI stores the bar, installs defaults, and attaches a model listener
 * that caches a whole percent and a property listener that switches modes and relayouts the bar.
 * For indeterminate bars, initializeIndicator sizes the animation and starts a Swing Timer whose
 * ticks call advancePosition, and setPosition then repaints the union of the old and new indicator
 * rectangles. The indicator geometry fields (trackBounds, indicatorOffset, indicatorEnd,
 * progressFraction) are shared by animation and painting, and they are rebuilt lazily when the
 * track size changes. Many methods branch on WidgetLookAndFeel.defaultsDepth: when it is zero they
 * return after the first matching case, and otherwise the later cases run as well.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ProgressBarUI;
import javax.swing.plaf.UIResource;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;

/**
 * Progress bar UI delegate. Implements both determinate and indeterminate
 * progress bars.
 */
public class ThemedProgressBarUI extends ProgressBarUI {
    /**
     * Distance the indicator starts before the track's leading edge, set by
     * updateIndicatorGeometry to two-thirds of the track length. For a 150-pixel-wide track it is
     * 100, so at position 0 the indicator's x is trackBounds.x - 100 and the indicator lies wholly
     * before the track.
     */
    private int indicatorOffset = 0;
    /**
     * These are shared static instances, and getHorizontalSize and getVerticalSize return them
     * directly. getPreferredSize therefore copies them with new Dimension before adding insets,
     * and any new caller must also copy them rather than change them.
     */
    private static final Dimension horizontalPreferredSize = new Dimension(146, 15);
    private static final Dimension verticalPreferredSize = new Dimension(15, 146);
    private static final Dimension horizontalMinimumSize = new Dimension(146, 10);
    private static final Dimension verticalMinimumSize = new Dimension(10, 146);
    /**
     * Whole percent last computed by ProgressChangeListener. It is used only as the number drawn
     * by paintPercentText and to skip repaints when the percent has not changed.
     */
    private int cachedPercent;
    /**
     * Raw padding values from UIManager. getHorizontalPadding and getVerticalPadding replace them
     * with 1 and 0 whenever the bar paints its string.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private Color trackColor;
    private Color foregroundColor;
    /**
     * Mirror of progressBar.isIndeterminate(), set in installUI and by PropertyHandler. paint
     * chooses its path from this field rather than asking the bar.
     */
    private boolean indeterminate = false;
    /**
     * Created by the first startAnimationTimer call and reused after that; uninstallUI sets it to
     * null.
     */
    private AnimationTimer animationTimer;
    private PropertyChangeListener propertyListener;
    protected JProgressBar progressBar;
    protected ChangeListener changeListener;
    protected HierarchyHandler hierarchyListener;
    /**
     * Animation step counter. advancePosition cycles it from 0 to segments/2 - 1, and
     * computeIndicatorBounds turns it into pixels through progressFraction.
     */
    private int position = 0;
    /**
     * Number of steps in a full cycle, totalLength / stepSize. loadSizes makes totalLength a
     * multiple of 2 × stepSize, so this count is even. With stepSize 100 and totalLength 1000 it
     * is 10, and position cycles through 0 to 4.
     */
    private int segments;
    private int stepSize;
    private int totalLength;
    /**
     * When true, the timer is one-shot and AnimationTimer.actionPerformed restarts it on each tick
     * with a drift-corrected delay. When false, the Swing Timer keeps its default repeating
     * behaviour at a fixed delay.
     */
    private static boolean legacyTimerMode = true;
    /**
     * indeterminateBounds holds the indicator's current rectangle and dirtyBounds holds its
     * rectangle before a move; computeIndicatorBounds reuses both objects instead of allocating.
     * trackBounds is the bar's inner area, and previousTrackBounds is a scratch copy used to
     * detect size changes. initializeIndicator allocates all four, and resetIndicator sets them to
     * null.
     */
    private Rectangle indeterminateBounds;
    private Rectangle dirtyBounds;
    private Rectangle trackBounds;
    private Rectangle previousTrackBounds;
    /**
     * Pixels the indicator moves per position step. A value near zero, like an indicatorEnd near
     * zero, makes computeIndicatorBounds rebuild the geometry, and setPosition zeroes both to
     * force that rebuild.
     */
    private double progressFraction = 0.0;
    private int indicatorEnd = 0;
    /**
     * Set to true only by useCompactMode. Once it is true, paint draws the compact icons for
     * indeterminate bars and getPreferredSize starts from a 37 × 37 size.
     */
    private boolean compactMode = false;
    /**
     * Compared with strings[15] and strings[16] to choose between the larger and the smaller size
     * constants. strings is already filled when this initializer runs, because class
     * initialisation completes before any instance is constructed.
     */
    private String sizeVariant = strings[14];
    /** Primary icon for compact progress bars */
    private static Icon primaryIcon;
    /** Secondary icon for compact progress bars */
    private static Icon secondaryIcon;

    /** Class for paint calling the indeterminate progress bar UI */
    private class AnimationTimer implements ActionListener {
        private Timer timer;
        /**
         * delay is the current tick interval in milliseconds, which legacy mode adjusts on every
         * tick. lastTime is the wall-clock time of the previous tick, with 0 meaning there has
         * been no tick yet. Corrected delays are never allowed below minimumDelay.
         */
        private long delay;
        private long lastTime;
        private int minimumDelay = 5;

        /**
         * Keeps one Timer per delegate and only changes its delay on later starts. Resetting
         * lastTime makes the first tick after a start skip the drift correction, because there is
         * no earlier tick to measure from.
         */
        private void startTimer(int delay) {
            this.delay = delay;
            this.lastTime = 0;

            if (timer == null) {
                timer = new Timer(delay, this);
                if (WidgetLookAndFeel.defaultsDepth != 0) {
                    timer.setDelay(delay);
                }
            } else {
                timer.setDelay(delay);
            }
            // In legacy mode the timer fires once per start, so actionPerformed must restart it or
            // the animation stops after one step.
            if (legacyTimerMode) {
                timer.setRepeats(false);
                timer.setCoalesce(false);
            }
            timer.start();
        }

        /**
         * timer is non-null here, because stopAnimationTimer only calls this after
         * startAnimationTimer has created the AnimationTimer and called startTimer on it.
         */
        private void stopTimer() {
            timer.stop();
        }

        /**
         * Function executed for every delay ('delay') ms. Advances the
         * indicator.
         */
        public void actionPerformed(ActionEvent e) {
            // The next delay is the current delay, minus the time that actually elapsed, plus the
            // step size, so a late tick is followed by a shorter wait. With delay 100, step 100
            // and 120 ms elapsed, the next delay is 100 - 120 + 100 = 80. With 300 ms elapsed it
            // would be -100, and it is raised to 5.
            if (legacyTimerMode) {
                long time = System.currentTimeMillis();
                if (lastTime > 0) {
                    int nextDelay = (int) (delay - time + lastTime + getStepSize());

                    if (nextDelay < minimumDelay) {
                        nextDelay = minimumDelay;
                    }
                    // A non-repeating Swing Timer waits its initial delay after start, so the
                    // corrected value is stored there rather than through setDelay.
                    timer.setInitialDelay(nextDelay);
                    delay = nextDelay;
                }
                // The timer is restarted before advancePosition, so the time spent in
                // advancePosition counts toward the next interval instead of adding to it.
                timer.start();
                lastTime = time;
            }
            // Runs in both timer modes, and this is the only caller of advancePosition, so it is
            // what moves the animation.
            advancePosition();
        }
    }

    /** Progress change listener listens to progress bar model's events */
    public class ProgressChangeListener implements ChangeListener {
        /**
         * The percent is 100 × value / (maximum - minimum), computed in long arithmetic so that
         * large model values cannot overflow int; with minimum 0, maximum 200 and value 50 it is
         * 25. An empty or inverted range gives 0, and a nonzero defaultsDepth also forces 0.
         */
        public void stateChanged(ChangeEvent e) {
            BoundedRangeModel model = progressBar.getModel();
            int adjMax = model.getMaximum() - model.getMinimum();
            int cachedPercentValue;

            if (adjMax > 0) {
                cachedPercentValue = (int) (100L * model.getValue() / adjMax);
                if (WidgetLookAndFeel.defaultsDepth != 0) {
                    cachedPercentValue = 0;
                }
            } else {
                cachedPercentValue = 0;
            }
            // Only a change in the whole percent triggers a repaint, so this listener does not
            // repaint for model changes that stay within the same percent.
            if (cachedPercentValue != getCachedPercent()) {
                setCachedPercent(cachedPercentValue);
                progressBar.repaint();
            }
        }
    }

    /** Property change listener listens to component's property changed */
    private class PropertyHandler implements PropertyChangeListener {
        /**
         * Seven property names, decoded once at class initialisation. keys[0] and keys[4] come
         * from the same encoded literal, and so do keys[2] and keys[6].
         */
        private static final String[] keys;

        static {
            // Each pass XORs the characters of encoded with a key that cycles through five values
            // by index modulo 5, interns the result and stores it at target[index]. The switch on
            // the previous state then loads the next literal and slot. The initial state -1 fills
            // slot 0, states 0 to 4 fill slots 1 to 5, and state 5 fills slot 6, publishes the
            // array to keys and leaves the loop.
            String[] decoded = new String[7];
            String[] target = decoded;
            int index = 0;
            String encoded = " k\002\011]\005F\010\012YD[\004\036H<I\037\015L\004\\";
            // "JComponent.sizeVariant", "indeterminate", "JProgressBar.compact", "orientation", "JComponent.sizeVariant", "font", "JProgressBar.compact"
            int state = -1;
            decoding: while (true) {
                int currentState = state;
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int position = 0;
                while (true) {
                    char current = chars[position];
                    int key;
                    switch (position % 5) {
                    case 0:
                        key = 106;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 109;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 45;
                        break;
                    }
                    chars[position] = (char) (current ^ key);
                    position++;
                    // Every literal used here is non-empty, so the loop ends through the break
                    // once the last character is processed.
                    if (length != 0) {
                        if (length > position) {
                            continue;
                        }
                        break;
                    }
                    position = length;
                }
                encoded = new String(chars).intern();
                switch (currentState) {
                case 0:
                    target[index] = encoded;
                    target = decoded;
                    index = 2;
                    encoded = " x\037\013J\030M\036\027o\013ZC\007B\007X\014\007Y";
                    state = 1;
                    break;
                case 1:
                    target[index] = encoded;
                    target = decoded;
                    index = 3;
                    encoded = "\005Z\004\001C\036I\031\015B\004";
                    state = 2;
                    break;
                case 2:
                    target[index] = encoded;
                    target = decoded;
                    index = 4;
                    encoded = " k\002\011]\005F\010\012YD[\004\036H<I\037\015L\004\\";
                    state = 3;
                    break;
                case 3:
                    target[index] = encoded;
                    target = decoded;
                    index = 5;
                    encoded = "\014G\003\020";
                    state = 4;
                    break;
                case 4:
                    target[index] = encoded;
                    target = decoded;
                    index = 6;
                    encoded = " x\037\013J\030M\036\027o\013ZC\007B\007X\014\007Y";
                    state = 5;
                    break;
                case 5:
                    target[index] = encoded;
                    keys = decoded;
                    break decoding;
                default:
                    target[index] = encoded;
                    target = decoded;
                    index = 1;
                    encoded = "\003F\011\001Y\017Z\000\015C\013\\\010";
                    state = 0;
                }
            }
        }

        /** Handle property change events */
        public void propertyChange(PropertyChangeEvent e) {
            // Each matching branch returns when defaultsDepth is zero. When it is nonzero, the
            // later name checks also run for the same event.
            int depth = WidgetLookAndFeel.defaultsDepth;
            String propName = e.getPropertyName();

            // Entering indeterminate mode loads the animation sizes, registers the hierarchy
            // listener and starts the timer if the bar is displayable. Leaving it stops the timer
            // and clears the geometry. With a nonzero defaultsDepth, the indicator is reset
            // straight after being initialised.
            if (keys[1].equals(propName)) {
                indeterminate = progressBar.isIndeterminate();
                if (indeterminate) {
                    initializeIndicator();
                    if (depth != 0) {
                        resetIndicator();
                    }
                } else {
                    resetIndicator();
                }
                progressBar.repaint();
                if (depth == 0) {
                    return;
                }
            }
            // Changes under keys[5] or keys[3] revalidate the bar as well as repainting it, so a
            // layout can pick up a new preferred size.
            if (keys[5].equals(propName)) {
                revalidateAndRepaint();
                if (depth == 0) {
                    return;
                }
            }
            if (keys[3].equals(propName)) {
                revalidateAndRepaint();
                if (depth == 0) {
                    return;
                }
            }
            // The client property under keys[2] is unboxed directly, so it must hold a Boolean
            // when this event arrives. A false value leaves compactMode unchanged, because nothing
            // in this class sets it back to false.
            if (keys[6].equals(propName)) {
                if ((Boolean) progressBar.getClientProperty(keys[2])) {
                    useCompactMode();
                    if (depth == 0) {
                        return;
                    }
                }
            }
            // sizeVariant is reread from the bar and then compared with equals in
            // getHorizontalSize and getVerticalSize, so it must stay non-null. Revalidation then
            // applies the new size.
            if (keys[0].equals(propName)) {
                sizeVariant = (String) progressBar.getClientProperty(keys[4]);
                revalidateAndRepaint();
            }
        }
    }

    /** Starts or stops the animation when the displayability changes */
    private class HierarchyHandler implements HierarchyListener {
        /**
         * Only displayability changes of an indeterminate bar are handled: becoming displayable
         * starts the timer, and becoming undisplayable stops it. When defaultsDepth is nonzero,
         * the stop also runs right after a start. This listener is registered by
         * initializeIndicator, not by installListeners.
         */
        public void hierarchyChanged(HierarchyEvent e) {
            if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && progressBar.isIndeterminate()) {
                if (progressBar.isDisplayable()) {
                    startAnimationTimer();
                    if (WidgetLookAndFeel.defaultsDepth == 0) {
                        return;
                    }
                }
                stopAnimationTimer();
            }
        }
    }

    /**
     * Static function needed by the Swing framework that returns UI object for
     * the given component.
     * 
     * @param x the component
     * @return a new progress bar UI delegate
     */
    public static ComponentUI createUI(JComponent x) {
        // Each component gets its own delegate, because the bar reference, animation state and
        // cached geometry all live in instance fields.
        return new ThemedProgressBarUI();
    }

    /** Installs the progress bar UI */
    public void installUI(JComponent c) {
        // progressBar must be assigned first, because installDefaults and installListeners both
        // dereference it.
        progressBar = (JProgressBar) c;

        installDefaults();
        installListeners();

        // Read after the listeners are attached, so any later mode change goes through
        // PropertyHandler. The compact client property is consulted only for indeterminate bars,
        // and a missing value counts as false.
        indeterminate = progressBar.isIndeterminate();

        if (indeterminate) {
            initializeIndicator();

            Boolean compact = (Boolean) progressBar.getClientProperty(strings[17]);
            if (compact != null && compact) {
                useCompactMode();
            }
        }
    }

    /**
     * Uninstalls the progress bar UI and resets defaults.
     * 
     * @param c the uninstalled component
     */
    public void uninstallUI(JComponent c) {
        // resetIndicator runs before the listeners are removed and before progressBar is cleared,
        // because it stops the timer and removes the hierarchy listener through the bar.
        if (indeterminate) {
            resetIndicator();
        }
        uninstallDefaults();
        uninstallListeners();

        animationTimer = null;
        progressBar = null;
    }

    /** Installs UI defaults. */
    protected void installDefaults() {
        // Marked opaque so that update paints the gradient background while the background is a
        // UIResource. installBorder and installColorsAndFont only replace values that are null or
        // UIResource instances, so values the application set are kept.
        progressBar.setOpaque(true);
        LookAndFeel.installBorder(progressBar, strings[8]);
        LookAndFeel.installColorsAndFont(progressBar, strings[5], strings[3], strings[11]);

        // UIManager.getInt yields 0 and getColor yields null when a default is missing, so absent
        // keys give zero padding and null colours.
        horizontalPadding = UIManager.getInt(strings[9]);
        verticalPadding = UIManager.getInt(strings[7]);
        trackColor = UIManager.getColor(strings[4]);
        foregroundColor = UIManager.getColor(strings[6]);

        ComponentProps.putDefaultProperty(progressBar, strings[10]);
        ComponentProps.putDefaultProperty(progressBar, strings[2]);

        revalidateAndRepaint();
    }

    /** Uninstalls UI defaults and clears values. */
    protected void uninstallDefaults() {
        // uninstallBorder only removes a UIResource border, so a border the application set stays
        // in place.
        LookAndFeel.uninstallBorder(progressBar);
        trackColor = null;
        foregroundColor = null;
    }

    /**
     * Installs listeners to UI.
     */
    protected void installListeners() {
        // The hierarchy listener is only created here. It is registered when the bar enters
        // indeterminate mode, and it is unregistered by resetIndicator and by uninstallListeners.
        changeListener = new ProgressChangeListener();
        progressBar.addChangeListener(changeListener);

        propertyListener = new PropertyHandler();
        progressBar.addPropertyChangeListener(propertyListener);

        hierarchyListener = new HierarchyHandler();
    }

    /** Uninstalls UI listeners. */
    protected void uninstallListeners() {
        progressBar.removePropertyChangeListener(propertyListener);
        propertyListener = null;
        progressBar.removeChangeListener(changeListener);
        changeListener = null;
        progressBar.removeHierarchyListener(hierarchyListener);
        hierarchyListener = null;
    }

    /**
     * Paints the progress bar.
     * 
     * @param g the graphics
     * @param c the component
     */
    public void paint(Graphics g, JComponent c) {
        // Indeterminate compact bars draw icons, other indeterminate bars draw the moving
        // indicator, and determinate bars draw the fill. When defaultsDepth is nonzero, the layers
        // stack for indeterminate bars: icons, then the indicator, then the determinate fill are
        // all painted.
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (indeterminate) {
            if (compactMode) {
                paintCompactIcons(g, c);
                if (depth == 0) {
                    return;
                }
            }
            paintIndeterminate(g, c);
            if (depth == 0) {
                return;
            }
        }
        paintDeterminate(g, c);
    }

    /**
     * Paint icons used in compact themes
     * 
     * @param g graphics
     * @param c compacted component
     */
    private void paintCompactIcons(Graphics g, JComponent c) {
        // ComponentUtil.isCompact decides which of the two static icons is drawn; either icon is
        // drawn at the component origin.
        if (ComponentUtil.isCompact(progressBar)) {
            secondaryIcon.paintIcon(c, g, 0, 0);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        primaryIcon.paintIcon(c, g, 0, 0);
    }

    /**
     * Paints an indeterminate progress bar. Paints the progress bar track,
     * moving indicator, frame and text.
     * 
     * @param g the graphics
     * @param c the component
     */
    public void paintIndeterminate(Graphics g, JComponent c) {
        // Only Graphics2D contexts are painted, and any other context leaves the bar blank.
        // progress is computed for the string painting, and bounds is a newly allocated indicator
        // rectangle for the current position.
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (!(g instanceof Graphics2D)) {
            return;
        }
        Insets insets = progressBar.getInsets();
        int textWidth = progressBar.getWidth() - (insets.left + insets.right);
        int textHeight = progressBar.getHeight() - (insets.top + insets.bottom);
        int progress = calculateFillExtent(insets, textWidth, textHeight);
        Rectangle bounds = computeIndicatorBounds(null);
        boolean inverted = ComponentUtil.isInverted(c);
        int radius = ComponentUtil.isCompact(c) ? Palette.getCompactRadius() : Palette.getStandardRadius();

        // Horizontal bars get a rounded track fill starting below the top inset, then two lines
        // one and two pixels under that edge. After that comes a gradient frame when the bar is
        // enabled, or a plain rounded outline when it is disabled.
        if (isHorizontal()) {
            g.setColor(UIManager.getColor(strings[35]));
            ((Graphics2D) g).fillRoundRect(0, insets.top, c.getWidth() - 1, c.getHeight() - 1 - insets.top, radius, radius);

            g.setColor(UIManager.getColor(strings[37]));
            g.drawLine(2, insets.top + 1, c.getWidth() - 3, insets.top + 1);
            g.setColor(UIManager.getColor(strings[39]));
            g.drawLine(2, insets.top + 2, c.getWidth() - 3, insets.top + 2);

            if (progressBar.isEnabled()) {
                GradientUtil.paintRoundedShape(c, g, strings[38], new RoundRectangle2D.Double(0, insets.top, c.getWidth() - 1, c.getHeight() - 1 - insets.top, radius, radius));
                if (depth != 0) {
                    ((Graphics2D) g).drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, radius, radius);
                }
            } else {
                ((Graphics2D) g).drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, radius, radius);
            }

            // draw shifting active area
            Area originalClip = new Area(new Rectangle(bounds.x, insets.top, bounds.width, textHeight + 1));
            // Intersecting the rounded track with the indicator's vertical strip keeps the moving
            // indicator inside the rounded corners, including while part of it lies before or
            // after the track.
            Area clip = new Area(new RoundRectangle2D.Double(0, insets.top, c.getWidth(), c.getHeight() - insets.top, radius, radius));
            clip.intersect(originalClip);

            GradientUtil.paintShapeGradientVertical(progressBar, g, strings[40], clip);

            // The highlight lines run along the top two rows for the indicator's width and are
            // clipped to the same shape.
            paintHighlight(g, bounds.x, 0, bounds.width, clip);
            // With a nonzero defaultsDepth, the configured gradient used for vertical bars is also
            // painted over the horizontal indicator.
            if (depth != 0) {
                GradientUtil.paintConfigured(progressBar, g, strings[36], true, inverted, false, insets.left, bounds.y, textWidth, bounds.height);
            }
        } else {
            // Vertical bars draw only the configured gradient over the indicator's vertical span,
            // with no separate track fill or frame.
            GradientUtil.paintConfigured(progressBar, g, strings[36], true, inverted, false, insets.left, bounds.y, textWidth, bounds.height);
        }
        // Text is painted last so that it lies over the track and the indicator.
        paintProgressString(g, insets, textWidth, textHeight, progress);
    }

    /**
     * Gets the preferred size.
     * 
     * @param c the progress bar component
     * @return a dimension object of the size
     */
    public Dimension getPreferredSize(JComponent c) {
        // Compact bars are 37 × 37 plus insets. Horizontal bars start from a copy of the size
        // variant's dimension and, when the string is painted, widen to the string's width. The
        // height only changes when the boolean property under strings[23] is true and the font
        // size is larger than the height minus 3. With a 15-pixel height and font size 14, 14 >
        // 12, so the height becomes 18.
        int depth = WidgetLookAndFeel.defaultsDepth;
        Insets b = progressBar.getInsets();
        int fontSize = progressBar.getFont().getSize();
        FontMetrics fontSizer = progressBar.getFontMetrics(progressBar.getFont());
        Dimension dim;
        if (compactMode) {
            dim = new Dimension(37, 37);
            if (depth == 0) {
                dim.width += b.left + b.right;
                dim.height += b.top + b.bottom;
                return dim;
            }
        }
        if (isHorizontal()) {
            dim = new Dimension(getHorizontalSize());
            boolean setFixedHeight = ComponentProps.getBooleanProperty(progressBar, strings[23]);

            if (!progressBar.isStringPainted()) {
                dim.width += b.left + b.right;
                dim.height += b.top + b.bottom;
                return dim;
            } else { // String painted...
                int stringWidth = fontSizer.stringWidth(progressBar.getString());
                if (stringWidth > dim.width) {
                    dim.width = stringWidth;
                }

                if (!setFixedHeight || fontSize <= dim.height - 3) {
                    dim.width += b.left + b.right;
                    dim.height += b.top + b.bottom;
                    return dim;
                }

                dim.height = fontSize + 4;
                if (depth == 0) {
                    dim.width += b.left + b.right;
                    dim.height += b.top + b.bottom;
                    return dim;
                }
            }
        }

        // Vertical sizing, which is also reached from the paths above that return only when
        // defaultsDepth is zero. The painted string is drawn rotated, so the width must fit the
        // font size and the height must fit the string's width.
        dim = new Dimension(getVerticalSize());
        if (progressBar.isStringPainted()) {
            String progString = progressBar.getString();
            if (fontSize > dim.width) {
                dim.width = fontSize;
            }
            int stringWidth = fontSizer.stringWidth(progString);
            if (stringWidth > dim.height) {
                dim.height = stringWidth;
            }
        }
        dim.width += b.left + b.right;
        dim.height += b.top + b.bottom;
        return dim;
    }

    /**
     * Gets the minimum size.
     * 
     * @param c the progress bar component
     * @return a dimension object of the size
     */
    public Dimension getMinimumSize(JComponent c) {
        // Starts from a fresh copy of the preferred size and shrinks only the length axis to 10,
        // so the thickness stays as preferred. With a nonzero defaultsDepth, a horizontal bar's
        // height is also set to 10.
        Dimension dim = getPreferredSize(progressBar);
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            dim.width = 10;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return dim;
            }
        }
        dim.height = 10;
        return dim;
    }

    /**
     * Gets the maximum size.
     * 
     * @param c the progress bar component
     * @return a dimension object of the size
     */
    public Dimension getMaximumSize(JComponent c) {
        // Lets layouts stretch the bar along its length up to Short.MAX_VALUE while its thickness
        // stays at the preferred value.
        Dimension dim = getPreferredSize(progressBar);
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            dim.width = Short.MAX_VALUE;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return dim;
            }
        }
        dim.height = Short.MAX_VALUE;
        return dim;
    }

    /**
     * Timer for indeterminate progress bar. Moves the indicator on.
     */
    protected void startAnimationTimer() {
        // The timer's delay is stepSize, so loadSizes must already have run. initializeIndicator
        // ensures this, both for its own call and for later calls from the hierarchy listener it
        // registers.
        if (animationTimer == null) {
            animationTimer = new AnimationTimer();
        }
        animationTimer.startTimer(getStepSize());
    }

    /** Stops the animation of an indeterminate progress bar */
    protected void stopAnimationTimer() {
        // Does nothing if no timer has been created yet.
        if (animationTimer != null) {
            animationTimer.stopTimer();
        }
    }

    /**
     * Returns the horizontal size as defined in constants.
     * 
     * @return size of a horizontal progress bar
     */
    protected Dimension getHorizontalSize() {
        // Returns the shared constants themselves, so callers must copy them before changing them.
        // Any sizeVariant other than strings[15] selects the smaller constant.
        if (sizeVariant.equals(strings[15])) {
            return horizontalPreferredSize;
        } else {
            return horizontalMinimumSize;
        }
    }

    /**
     * Returns the vertical size as defined in this class.
     * 
     * @return size of a vertical progress bar
     */
    protected Dimension getVerticalSize() {
        if (sizeVariant.equals(strings[16])) {
            return verticalPreferredSize;
        } else {
            return verticalMinimumSize;
        }
    }

    /**
     * Returns color of the track area of the progress bar
     * 
     * @return track color
     */
    protected Color getTrackColor() {
        // Null after uninstallDefaults, or when the default is missing.
        return trackColor;
    }

    /**
     * Returns the foreground color.
     * 
     * @return foreground color
     */
    protected Color getForegroundColor() {
        return foregroundColor;
    }

    /**
     * Returns the horizontal padding of the progress indicator (the coloured
     * part)
     * 
     * @return horizontal padding (between the surface of the progress bar and
     *         the color indicator)
     */
    protected int getHorizontalPadding() {
        // A painted string shrinks the horizontal padding to 1 pixel; otherwise the installed
        // default applies.
        if (progressBar.isStringPainted()) {
            return 1;
        }
        return horizontalPadding;
    }

    /**
     * Sets the horizontal padding of the progress indicator.
     * 
     * @param hpad the horizontal padding
     */
    protected void setHorizontalPadding(int hpad) {
        horizontalPadding = hpad;
    }

    /**
     * Returns the vertical padding of the progress indicator.
     * 
     * @return vertical padding (between the surface of the progress bar and the
     *         color indicator)
     */
    protected int getVerticalPadding() {
        // A painted string removes the vertical padding entirely; otherwise the installed default
        // applies.
        if (progressBar.isStringPainted()) {
            return 0;
        }
        return verticalPadding;
    }

    /**
     * Sets the vertical padding of the progress indicator.
     * 
     * @param vpad the progress bar progress indicator vertical padding
     */
    protected void setVerticalPadding(int vpad) {
        verticalPadding = vpad;
    }

    /**
     * Calculates how much the progress bar is filled.
     * 
     * @param b component insets
     * @param w width of progress bar
     * @param h height of progress bar
     * @return how much the progress bar is filled, in pixels.
     */
    protected int calculateFillExtent(Insets b, int w, int h) {
        // Pixels filled = round(length × percent complete), using the width for horizontal bars
        // and the height for vertical ones; 37 % of a 140-pixel width gives round(51.8) = 52. An
        // empty range returns 0. A nonzero defaultsDepth replaces the horizontal result with the
        // height-based one.
        int fillExtent = 0;
        BoundedRangeModel rm = progressBar.getModel();
        if (rm.getMaximum() - rm.getMinimum() != 0) {
            if (isHorizontal()) {
                /*
                 * Bar is horizontal: calculate no. pixels we must fill in from
                 * left: (w)idth * % complete
                 */
                fillExtent = (int) Math.round(w * progressBar.getPercentComplete());
                if (WidgetLookAndFeel.defaultsDepth == 0) {
                    return fillExtent;
                }
            }
            /*
             * Bar is vertical: calculate no. pixels we must fill in from top:
             * (h)eight * % complete
             */
            fillExtent = (int) Math.round(h * progressBar.getPercentComplete());
        }
        return fillExtent;
    }

    /**
     * Computes the current position (part of the track) where the indicator is
     * at the moment. The bounds can be used to clip the drawing area.
     * 
     * @param bounds rectangle object
     * @return bounds of indicator
     */
    protected Rectangle computeIndicatorBounds(Rectangle bounds) {
        // position is read before any geometry update. isBoundsChanged also refreshes trackBounds,
        // so it must run before computeBaseBounds and updateIndicatorGeometry read that field.
        Rectangle r = bounds;

        int currentPosition = getPosition();
        int halfSegments = segments / 2;

        // A zero fraction or end marks geometry that setPosition or resetIndicator has
        // invalidated.
        if (isBoundsChanged() || DisplayProfile.approxEquals(progressFraction, 0.0) || DisplayProfile.approxEquals(indicatorEnd, 0.0)) {
            updateIndicatorGeometry();
        }

        r = computeBaseBounds(r);

        // Returns null when no base rectangle could be built, or when there are fewer than two
        // segments, as after resetIndicator sets segments to 0.
        if (r == null || halfSegments <= 0) {
            return null;
        }
        // For a 150-pixel track at x 2 with 10 segments, the offset is 100, indicatorEnd is 252
        // and progressFraction is 50.4. Position 0 gives x = 2 - 100 = -98, just before the track,
        // and position 4 gives round(201.6) = 202, so x = 104. Vertical bars instead move up from
        // the bottom, with y = track bottom - currPos.
        int currPos = (int) Math.round(progressFraction * currentPosition);
        if (isHorizontal()) {
            r.x = trackBounds.x + currPos - indicatorOffset;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return r;
            }
        }
        r.y = trackBounds.y + (trackBounds.height - currPos);
        return r;
    }

    /**
     * Paints the progress for determinate progress bars. The indicator is
     * filled based on the completed percentage.
     * 
     * @param g
     *            graphics
     * @param c
     *            progress bar
     */
    protected void paintDeterminate(Graphics g, JComponent c) {
        // Only Graphics2D contexts are painted. The original clip is saved so the fill can be
        // clipped and the text drawn unclipped afterwards.
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (!(g instanceof Graphics2D)) {
            return;
        }
        Insets b = progressBar.getInsets(); // area for inside of component
        int x = b.left;
        int y = b.top;
        int barRectWidth = progressBar.getWidth() - (b.right + x);
        int barRectHeight = progressBar.getHeight() - (b.bottom + y);
        int progress = calculateFillExtent(b, barRectWidth, barRectHeight);
        Shape previousClip = g.getClip();

        int radius = ComponentUtil.isCompact(c) ? 8 : 10;

        // The track fill and its two lines are drawn only when the bar is enabled. paintFrame then
        // draws the outline in either state.
        if (progressBar.isEnabled()) {
            g.setColor(UIManager.getColor(strings[21]));
            ((Graphics2D) g).fillRoundRect(0, b.top, c.getWidth() - 1, c.getHeight() - 1 - b.top, radius, radius);

            g.setColor(UIManager.getColor(strings[19]));
            g.drawLine(2, b.top + 1, c.getWidth() - 3, b.top + 1);
            g.setColor(UIManager.getColor(strings[18]));
            g.drawLine(2, b.top + 2, c.getWidth() - 3, b.top + 2);
        }

        paintFrame(g, c, radius);

        // Draw progress area...
        if (isHorizontal()) {
            // get area from progress bar
            Area originalClip = new Area(new Rectangle(b.left, b.top, progress + b.left, barRectHeight));
            // The fill is the rounded component shape intersected with a rectangle that starts at
            // b.left and is progress + b.left wide. It is shaded with the gradient under
            // strings[20] and topped with the highlight lines.
            Area clip = new Area(new RoundRectangle2D.Double(0, b.top, c.getWidth(), c.getHeight() - b.top, radius, radius));
            clip.intersect(originalClip);

            GradientUtil.paintShapeGradientVertical(progressBar, g, strings[20], clip);

            paintHighlight(g, b.left, b.top, progress, clip);
            // When defaultsDepth is zero, horizontal bars restore the clip and paint the text
            // here. Otherwise the vertical fill below is painted as well.
            if (depth == 0) {
                g.setClip(previousClip);
                paintProgressString(g, b, barRectWidth, barRectHeight, progress);
                return;
            }
        }

        // Vertical fills grow upward, because the gradient starts at y + barRectHeight - progress.
        // With 40 filled pixels in a 100-pixel bar it starts 60 pixels down, and the rounded clip
        // trims the corners.
        g.setClip(new RoundRectangle2D.Double(0, 0, c.getWidth(), c.getHeight(), radius, radius));

        GradientUtil.paintConfigured(progressBar, g, strings[22], true, false, true, x, y + (barRectHeight - progress) - 0, barRectWidth, (barRectHeight + 0));

        g.setClip(previousClip);

        paintProgressString(g, b, barRectWidth, barRectHeight, progress);

    }

    /**
     * Draws two one-pixel lines across the given span, in the colours under strings[34] and
     * strings[33]. The lines extend one pixel past the span on the left and two on the right, and
     * the clip trims that overrun to the shape. The previous clip is restored, but the colour is
     * left as the second line's colour.
     */
    private void paintHighlight(Graphics g, int x, int y, int progress, Shape clip) {
        Shape prev = g.getClip();
        g.setClip(clip);
        g.setColor(UIManager.getColor(strings[34]));
        g.drawLine(x - 1, y, x + progress + 2, y);
        g.setColor(UIManager.getColor(strings[33]));
        g.drawLine(x - 1, y + 1, x + progress + 2, y + 1);
        g.setClip(prev);
    }

    /**
     * Enabled bars get a gradient rounded frame. Disabled bars, and every bar when defaultsDepth
     * is nonzero, get a plain rounded outline in Palette.getOutlineColor(). Rendering state is
     * saved and restored around the outline through LafUtil, and the colour is restored too.
     */
    private void paintFrame(Graphics g, JComponent c, int radius) {
        Insets b = c.getInsets();

        if (progressBar.isEnabled()) {
            GradientUtil.paintRoundedShape(c, g, strings[41], new RoundRectangle2D.Double(0, b.top, c.getWidth() - 1, c.getHeight() - 1 - b.top, radius, radius));
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }

        Object hints = LafUtil.saveState(g);

        Color prev = g.getColor();
        g.setColor(Palette.getOutlineColor());
        ((Graphics2D) g).drawRoundRect(0, b.top, c.getWidth() - 1, c.getHeight() - 1 - b.top, radius, radius);
        g.setColor(prev);

        LafUtil.restoreState(g, hints);
    }

    /**
     * The colour set here is the one paintPercentText draws with, since paintText sets its own
     * colours. The previous colour is restored on exit.
     */
    private void paintProgressString(Graphics g, Insets b, int barRectWidth, int barRectHeight, int progress) {
        Color prevColor = g.getColor();
        g.setColor(progressBar.isEnabled() ? getForegroundColor() : UIManager.getColor(strings[26]));

        // Draw progress text to screen
        if (progressBar.isStringPainted()) {
            paintIndicator(g, b.left, b.top, barRectWidth, barRectHeight, progress, b);
        }
        // Draw progress percentage on the screen
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL && ComponentProps.getBooleanProperty(progressBar, strings[25])) {
            // The percent number is drawn only for horizontal bars whose boolean property under
            // strings[25] is set, whether or not isStringPainted is true.
            paintPercentText(g, b.left, b.top, barRectHeight);
        }
        g.setColor(prevColor);
    }

    /**
     * Paint string indicator
     */
    protected void paintIndicator(Graphics g, int x, int y, int width, int height, int fillSize, Insets b) {
        // Works out the span covered by the fill or by the indicator and passes it to paintText,
        // which can draw the part of the text inside that span in a second colour. Inverted
        // horizontal bars use the indicator's x and width, or a fill from the left. Non-inverted
        // horizontal bars use a fill anchored at the right edge, x + width - fillSize. Vertical
        // bars use the indicator's y and height, or a fill anchored at the bottom.
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (isHorizontal()) {
            if (ComponentUtil.isInverted(progressBar)) {
                if (progressBar.isIndeterminate()) {
                    // Reuses the indeterminateBounds object that the animation keeps updated,
                    // refreshing it for the current position.
                    indeterminateBounds = computeIndicatorBounds(indeterminateBounds);
                    paintText(g, x, y, width, height, indeterminateBounds.x, indeterminateBounds.width);
                    if (depth == 0) {
                        return;
                    }
                }
                // draw text
                paintText(g, x, y, width, height, x, fillSize);
                if (depth == 0) {
                    return;
                }
            }
            paintText(g, x, y, width, height, x + width - fillSize, fillSize);
            if (depth == 0) {
                return;
            }
        }
        if (progressBar.isIndeterminate()) {
            indeterminateBounds = computeIndicatorBounds(indeterminateBounds);
            paintText(g, x, y, width, height, indeterminateBounds.y, indeterminateBounds.height);
            if (depth == 0) {
                return;
            }
        }
        paintText(g, x, y, width, height, y + height - fillSize, fillSize);
    }

    /**
     * Gets the location where the progress bar string is rendered.
     * 
     * @param g graphics
     * @param text string
     * @param x bar x-coordinate
     * @param y bar y-coordinate
     * @param width bar width
     * @param height bar height
     * @return location for the painted string
     */

    protected Point getStringLocation(Graphics g, String text, int x, int y, int width, int height) {
        // The baseline y = y + (height + ascent - leading - descent) / 2 centres the text
        // vertically; with height 15, ascent 11, leading 0 and descent 3 that is y + 23 / 2 = y +
        // 11. Horizontal text is centred across the width only when the boolean property under
        // strings[13] is set, and otherwise starts at x.
        FontMetrics fm = progressBar.getFontMetrics(progressBar.getFont());
        int leading = fm.getLeading();
        int ascent = fm.getAscent();
        int descent = fm.getDescent();

        int stringWidth = fm.stringWidth(text);
        boolean centerString = ComponentProps.getBooleanProperty(progressBar, strings[13]);

        int xLoc, yLoc;
        if (isHorizontal()) {
            if (centerString) {
                xLoc = x + Math.round((width / 2.0F) - (stringWidth / 2.0F));
                yLoc = y + (height + ascent - leading - descent) / 2;
                return new Point(xLoc, yLoc);
            }
            xLoc = x;
            yLoc = y + (height + ascent - leading - descent) / 2;
            return new Point(xLoc, yLoc);
        }
        // For rotated vertical text the roles swap. The x offset centres the glyph height across
        // the width, plus one pixel, and the y offset centres the string's width along the height.
        xLoc = x + (width - ascent + leading + descent) / 2 + 1;
        yLoc = y + Math.round((height / 2.0F) - (stringWidth / 2.0F));

        return new Point(xLoc, yLoc);
    }

    /**
     * Returns the current position of the indicator.
     * 
     * @return current position of indeterminate
     */
    protected int getPosition() {
        return position;
    }

    /**
     * Sets the position.
     * 
     * @param position position to set
     */
    protected void setPosition(int position) {
        // Setting the same position does nothing. After a track size change, the new position is
        // stored, indicatorEnd and progressFraction are zeroed so the next bounds computation
        // rebuilds the geometry, and the whole bar is repainted. This early path also covers the
        // call from resetPosition that happens before initializeIndicator has allocated the
        // rectangles, because isBoundsChanged reports true while they are null.
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (this.position == position) {
            return;
        }
        if (isBoundsChanged()) {
            this.position = position;
            indicatorEnd = 0;
            progressFraction = 0;
            progressBar.repaint();
            return;
        }
        // The old rectangle must be computed before position changes, and the new one after. Their
        // union covers both the area to erase and the area to draw.
        dirtyBounds = computeIndicatorBounds(dirtyBounds);
        this.position = position;
        if (dirtyBounds != null) {
            indeterminateBounds = computeIndicatorBounds(indeterminateBounds);
            if (indeterminateBounds != null) {
                dirtyBounds.add(indeterminateBounds);
                // With a nonzero defaultsDepth the method returns here without requesting any
                // repaint. With zero, only the union is repainted.
                if (depth != 0) {
                    return;
                }
            }
        }
        if (dirtyBounds != null) {
            progressBar.repaint(dirtyBounds);
            if (depth == 0) {
                return;
            }
        }
        // Reached when dirtyBounds is null, or after the partial repaint when defaultsDepth is
        // nonzero; the whole bar is then repainted.
        progressBar.repaint();
    }

    /**
     * Advances the position of the indeterminate progress indicator.
     */
    protected void advancePosition() {
        // Wraps at segments/2 because progressFraction is indicatorEnd × 2 / segments, so
        // segments/2 steps cover the full travel to indicatorEnd. With 10 segments the sequence is
        // 0, 1, 2, 3, 4, 0. A vertical bar that started at position segments also wraps to 0 on
        // its first tick.
        int newPos = getPosition() + 1;

        if (newPos < segments / 2) {
            setPosition(newPos);
        } else {
            setPosition(0);
        }
    }

    /**
     * Returns the cached percent complete value.
     * 
     * @return percent complete
     */
    private int getCachedPercent() {
        return cachedPercent;
    }

    /**
     * Sets the cached percent complete value.
     * 
     * @param pc percent complete
     */
    private void setCachedPercent(int pc) {
        cachedPercent = pc;
    }

    /**
     * Paints the progress percentage on the screen.
     * 
     * @param g graphics
     * @param x tracks x coordinate
     * @param y tracks y coordinate
     * @param barHeight tracks height
     */
    private void paintPercentText(Graphics g, int x, int y, int barHeight) {
        // The number is cachedPercent with no sign appended. When the boolean property under
        // strings[0] is set, the number sits at the right edge with x = bar width minus the width
        // of the fixed text strings[1], so its start stays put whatever the digits. That baseline
        // centres the line height on the bar. Otherwise, or in addition when defaultsDepth is
        // nonzero, the number is drawn one font height below the bar's bottom.
        FontMetrics fontMtrcs = progressBar.getFontMetrics(progressBar.getFont());
        g.setFont(progressBar.getFont());
        int hHeight = fontMtrcs.getHeight();
        // Create Paint string...
        String prcntComplt = getCachedPercent() + "";
        boolean percentAtEnd = ComponentProps.getBooleanProperty(progressBar, strings[0]);

        if (percentAtEnd) {
            // Draw next to the right edge, vertically centered
            g.drawString(prcntComplt, progressBar.getWidth() - fontMtrcs.stringWidth(strings[1]), y + (barHeight - hHeight) / 2 + fontMtrcs.getAscent());
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        // Draw below the bar
        g.drawString(prcntComplt, x, y + barHeight + fontMtrcs.getHeight());
    }

    /** @return if the track's bounds are changed */
    private boolean isBoundsChanged() {
        // Null rectangles, before initializeIndicator or after resetIndicator, count as changed.
        // Otherwise the current inner area is written into trackBounds in place and compared with
        // the previous copy. The check therefore refreshes trackBounds as a side effect, and a
        // second call returns false unless the bar was resized in between.
        if (previousTrackBounds == null || trackBounds == null) {
            return true;
        }
        previousTrackBounds.setRect(trackBounds);

        trackBounds = SwingUtilities.calculateInnerArea(progressBar, trackBounds);

        return !previousTrackBounds.equals(trackBounds);
    }

    /** @return stepSize Step size */
    private int getStepSize() {
        return stepSize;
    }

    /**
     * Loads step size from UI defaults. Returns the step size, delay between
     * steps in milliseconds.
     */
    private int loadStepSize() {
        // UIManager.getInt returns 0 for a missing default, and loadSizes replaces that with 100.
        stepSize = UIManager.getInt(strings[24]);
        return stepSize;
    }

    /**
     * Loads total length from UI defaults and returns it.
     */
    private int loadTotalLength() {
        totalLength = UIManager.getInt(strings[12]);
        return totalLength;
    }

    /**
     * Loads the step size and total length sizes, used internally and checks
     * the values.
     */
    private void loadSizes() {
        // A step size of zero or less becomes 100 ms. A total shorter than one step becomes 20
        // steps. Otherwise the total is rounded up to a multiple of twice the step: step 30 and
        // total 100 give ceil(100 / 60) = 2, so the total becomes 120 and there are 4 segments.
        // The even step count lets advancePosition cycle over exactly half the segments.
        loadStepSize();
        loadTotalLength();

        if (stepSize <= 0) {
            stepSize = 100;
        }
        if (stepSize > totalLength) {
            totalLength = stepSize * 10 * 2;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }

        int totLength = (int) Math.ceil(totalLength / (stepSize * 2.0));
        // Total length is now the double step size times integer.
        totalLength = totLength * stepSize * 2;
    }

    /**
     * Initializes the values used in painting progress bar
     */
    private void initializeIndicator() {
        // The order matters: sizes come before segments, and segments come before resetPosition.
        // resetPosition runs before the rectangles are allocated, which setPosition handles
        // through its bounds-changed path. If the bar is not yet displayable, the hierarchy
        // listener starts the timer later.
        loadSizes();

        segments = totalLength / stepSize;
        resetPosition();

        indeterminateBounds = new Rectangle();
        dirtyBounds = new Rectangle();
        trackBounds = new Rectangle();
        previousTrackBounds = new Rectangle();

        progressBar.addHierarchyListener(hierarchyListener);
        if (progressBar.isDisplayable()) {
            startAnimationTimer();
        }
    }

    /** Resets the indicator values */
    private void resetIndicator() {
        // Clears all animation state so that a later initializeIndicator starts fresh. The timer
        // is stopped only for a displayable bar, and the hierarchy listener is removed so that it
        // can no longer start the timer.
        if (progressBar.isDisplayable()) {
            stopAnimationTimer();
        }
        stepSize = totalLength = position = segments = indicatorEnd = 0;
        progressFraction = 0;
        dirtyBounds = null;
        indeterminateBounds = null;
        previousTrackBounds = null;
        trackBounds = null;
        progressBar.removeHierarchyListener(hierarchyListener);
    }

    /** @return if the bar is horizontal or vertical */
    private boolean isHorizontal() {
        return progressBar.getOrientation() == SwingConstants.HORIZONTAL;
    }

    /** Updates indeterminate position based on the orientation */
    private void resetPosition() {
        // Horizontal indicators start at 0. Vertical ones are set to segments, a value outside
        // advancePosition's cycle that the first tick replaces with 0. With a nonzero
        // defaultsDepth both assignments run, and the second one wins.
        if (isHorizontal()) {
            setPosition(0);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        setPosition(segments);
    }

    /**
     * Updates the revalidate and repaint method calls since this method is
     * often invoked to repaint the progress bar
     */
    private void revalidateAndRepaint() {
        // Revalidating lets layouts ask for the new preferred size, and repainting redraws the bar
        // with the new values.
        progressBar.revalidate();
        progressBar.repaint();
    }

    /** Updates the settings in case of compact UI is requested */
    private void useCompactMode() {
        // Makes the bar non-opaque, so update takes the default path without the gradient
        // background, and removes a UIResource border. getPreferredSize then returns the compact
        // size.
        progressBar.setOpaque(false);
        LookAndFeel.uninstallBorder(progressBar);
        compactMode = true;
    }

    /**
     * Two-thirds of base, rounded: 150 gives 100, and 16 gives round(10.67) = 11.
     */
    private int computeIndicatorSize(int base) {
        return (int) Math.round(base / 1.5);
    }

    /**
     * Fills in the indicator's size and its cross-axis position from trackBounds, reusing the
     * given rectangle or allocating one. The position along the track is left for
     * computeIndicatorBounds. A negative track size gives a negative size, which yields null.
     */
    private Rectangle computeBaseBounds(Rectangle rectangle) {
        Rectangle r = rectangle;

        if (r == null) {
            r = new Rectangle();
        }
        if (isHorizontal()) {
            r.width = computeIndicatorSize(trackBounds.width);

            if (r.width < 0) {
                return null;
            }
            r.height = trackBounds.height;
            r.y = trackBounds.y;
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return r;
            }
        }
        r.height = computeIndicatorSize(trackBounds.height);
        if (r.height < 0) {
            r = null;
        } else {
            r.width = trackBounds.width;
            r.x = trackBounds.x;
        }
        return r;
    }

    /**
     * indicatorEnd is the track's far edge plus the indicator's length, so the indicator travels
     * from fully before the track to past its far edge. With a nonzero defaultsDepth, the
     * horizontal values are overwritten by the height-based ones.
     */
    private void updateIndicatorGeometry() {
        if (isHorizontal()) {
            indicatorOffset = computeIndicatorSize(trackBounds.width);
            indicatorEnd = trackBounds.x + trackBounds.width + indicatorOffset;

            if (WidgetLookAndFeel.defaultsDepth != 0) {
                indicatorOffset = computeIndicatorSize(trackBounds.height);
                indicatorEnd = trackBounds.y + trackBounds.height + indicatorOffset;
            }
        } else {
            indicatorOffset = computeIndicatorSize(trackBounds.height);
            indicatorEnd = trackBounds.y + trackBounds.height + indicatorOffset;
        }

        // Fraction of total progress indicator that is moved each rectangle advance
        progressFraction = (indicatorEnd * 2.0 / segments);
    }

    /**
     * Only Graphics2D contexts draw text. A font that came from the look and feel (a UIResource)
     * is swapped for the UIManager font under strings[30]. This happens on vertical bars, and on
     * horizontal bars when the boolean property under strings[27] is set. Fonts the application
     * set are kept.
     */
    private void paintText(Graphics g, int x, int y, int width, int height, int clipX, int barLength) {
        int depth = WidgetLookAndFeel.defaultsDepth;
        if (!(g instanceof Graphics2D)) {
            return;
        }
        WidgetLookAndFeel.applyRenderingHints(g);

        Graphics2D g2d = (Graphics2D) g;
        String progString = progressBar.getString();
        Font font = progressBar.getFont();

        if (font instanceof UIResource) {
            if (isHorizontal()) {
                if (ComponentProps.getBooleanProperty(progressBar, strings[27])) {
                    font = UIManager.getFont(strings[30]);
                }
            } else {
                font = UIManager.getFont(strings[30]);
            }
        }
        g2d.setFont(font);

        Point stringLoc = getStringLocation(g2d, progString, x, y, width, height);
        // The base text colour comes from strings[32] when the bar is enabled and from strings[29]
        // when it is disabled.
        g2d.setColor(progressBar.isEnabled() ? UIManager.getColor(strings[32]) : UIManager.getColor(strings[29]));
        if (isHorizontal()) {
            // With the boolean property under strings[31] set, the text is drawn once in the base
            // colour and again in white, clipped to the span passed by paintIndicator, so the part
            // over the fill turns white. clipRect intersects with the current clip, which is
            // restored afterwards.
            if (ComponentProps.getBooleanProperty(progressBar, strings[31])) {
                // Draw dark text.
                g2d.drawString(progString, stringLoc.x, stringLoc.y);
                Shape clip = g.getClip();
                g.clipRect(clipX, y, barLength, height);
                // Draw text with background color.
                g.setColor(WidgetLookAndFeel.getWhite());
                g2d.drawString(progString, stringLoc.x, stringLoc.y);
                g.setClip(clip);
                if (depth == 0) {
                    return;
                }
            }
            // Otherwise a copy in the colour under strings[28] is drawn one font height plus 2
            // pixels higher, by translating the context and back; a 16-pixel font height gives dy
            // = -18. The main text is then drawn in the saved colour.
            int dx = 0;
            int dy = -g2d.getFontMetrics().getHeight() - 2;
            Color color = g2d.getColor();
            // draw a shifted copy of the text
            g2d.setColor(UIManager.getColor(strings[28]));
            g2d.translate(dx, dy);
            g2d.drawString(progString, stringLoc.x, stringLoc.y);
            g2d.translate(-dx, -dy);
            g2d.setColor(color);
            g2d.drawString(progString, stringLoc.x, stringLoc.y);
            if (depth == 0) {
                return;
            }
        }

        // Vertical text uses the font rotated a quarter turn, which reads top to bottom because y
        // grows downward, and its location is recomputed for the rotated layout. With a nonzero
        // defaultsDepth, horizontal bars reach this too.
        g2d.setFont(font.deriveFont(AffineTransform.getRotateInstance(Math.PI / 2)));

        stringLoc = getStringLocation(g2d, progString, x, y, width, height);
        g2d.drawString(progString, stringLoc.x, stringLoc.y);
    }

    /**
     * Updating depends on whether the component is opaque. If opaque with a
     * UI resource background, the background is painted here before the bar.
     * 
     * @param g the graphics context
     * @param c the component object
     */
    public void update(Graphics g, JComponent c) {
        // Opaque bars with a look-and-feel background get GradientUtil's background. Other bars
        // use ComponentUI.update, which fills an opaque component with its background colour
        // before calling paint.
        if (!(c.isOpaque() && (c.getBackground() instanceof UIResource))) {
            super.update(g, c);
            return;
        }
        GradientUtil.paintLocalBounds(c, g);
        paint(g, c);
    }

    /**
     * Table of 42 UIManager keys, client property names and texts used across the outer class,
     * built once in the static initializer below. Several slots are built from identical encoded
     * literals.
     */
    private static final String[] strings;

    static {
        // Uses the same scheme as PropertyHandler's table, with a different five-value key. The
        // initial state -1 fills slot 0, states 0 to 39 fill slots 1 to 40, and state 40 fills
        // slot 41, publishes the array and then loads the icons.
        String[] decoded = new String[42];
        String[] target = decoded;
        int index = 0;
        String encoded = "\030\014\022\020/-\015\0165<:P\015\022/+\033\023\003\034<;\023\023";
        // "ProgressBar.percentAtEnd", "100%", "ProgressBar.percentAtEnd", "ProgressBar.foreground", "ProgressBar.trackColor", "ProgressBar.background", "ProgressBar.selectionForeground", "ProgressBar.verticalPadding", "ProgressBar.border", "ProgressBar.horizontalPadding", "ProgressBar.showPercent", "ProgressBar.font", "ProgressBar.cycleTime", "ProgressBar.centerString", "regular", "regular", "regular", "JProgressBar.compact", "ProgressBar.borderColor", "ProgressBar.background", "Button.selectedFill", "ProgressBar.trackColor", "Button.selectedFill", "ProgressBar.fixedHeight", "ProgressBar.repaintInterval", "ProgressBar.showPercent", "Label.disabledForeground", "ProgressBar.useSmallFont", "ProgressBar.selectionBackground", "Label.disabledForeground", "Label.smallFont", "ProgressBar.darkText", "ProgressBar.selectionForeground", "ProgressBar.gradientBottom", "ProgressBar.gradientTop", "ProgressBar.trackColor", "Button.selectedFill", "ProgressBar.background", "ScrollPane.shadowColors", "ProgressBar.borderColor", "Button.selectedFill", "ScrollPane.shadowColors"
        int state = -1;
        decoding: while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            while (true) {
                char current = chars[position];
                int key;
                switch (position % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 93;
                    break;
                }
                chars[position] = (char) (current ^ key);
                position++;
                if (length != 0) {
                    if (length > position) {
                        continue;
                    }
                    break;
                }
                position = length;
            }
            encoded = new String(chars).intern();
            switch (currentState) {
            case 0:
                target[index] = encoded;
                target = decoded;
                index = 2;
                encoded = "\030\014\022\020/-\015\0165<:P\015\022/+\033\023\003\034<;\023\023";
                state = 1;
                break;
            case 1:
                target[index] = encoded;
                target = decoded;
                index = 3;
                encoded = "\030\014\022\020/-\015\0165<:P\033\030/-\031\017\030(&\032";
                state = 2;
                break;
            case 2:
                target[index] = encoded;
                target = decoded;
                index = 4;
                encoded = "\030\014\022\020/-\015\0165<:P\011\005<+\025>\0301'\014";
                state = 3;
                break;
            case 3:
                target[index] = encoded;
                target = decoded;
                index = 5;
                encoded = "\030\014\022\020/-\015\0165<:P\037\026>#\031\017\030(&\032";
                state = 4;
                break;
            case 4:
                target[index] = encoded;
                target = decoded;
                index = 6;
                encoded = "\030\014\022\020/-\015\0165<:P\016\0221-\035\011\0362&8\022\0058/\014\022\0023,";
                state = 5;
                break;
            case 5:
                target[index] = encoded;
                target = decoded;
                index = 7;
                encoded = "\030\014\022\020/-\015\0165<:P\013\022/<\027\036\0261\030\037\031\0234&\031";
                state = 6;
                break;
            case 6:
                target[index] = encoded;
                target = decoded;
                index = 8;
                encoded = "\030\014\022\020/-\015\0165<:P\037\030/,\033\017";
                state = 7;
                break;
            case 7:
                target[index] = encoded;
                target = decoded;
                index = 9;
                encoded = "\030\014\022\020/-\015\0165<:P\025\030/!\004\022\031))\022-\0269,\027\023\020";
                state = 8;
                break;
            case 8:
                target[index] = encoded;
                target = decoded;
                index = 10;
                encoded = "\030\014\022\020/-\015\0165<:P\016\0372?.\030\005>-\020\011";
                state = 9;
                break;
            case 9:
                target[index] = encoded;
                target = decoded;
                index = 11;
                encoded = "\030\014\022\020/-\015\0165<:P\033\0303<";
                state = 10;
                break;
            case 10:
                target[index] = encoded;
                target = decoded;
                index = 12;
                encoded = "\030\014\022\020/-\015\0165<:P\036\016>$\033)\0360-";
                state = 11;
                break;
            case 11:
                target[index] = encoded;
                target = decoded;
                index = 13;
                encoded = "\030\014\022\020/-\015\0165<:P\036\0223<\033\017$):\027\023\020";
                state = 12;
                break;
            case 12:
                target[index] = encoded;
                target = decoded;
                index = 14;
                encoded = ":\033\032\0021)\014";
                state = 13;
                break;
            case 13:
                target[index] = encoded;
                target = decoded;
                index = 15;
                encoded = ":\033\032\0021)\014";
                state = 14;
                break;
            case 14:
                target[index] = encoded;
                target = decoded;
                index = 16;
                encoded = ":\033\032\0021)\014";
                state = 15;
                break;
            case 15:
                target[index] = encoded;
                target = decoded;
                index = 17;
                encoded = "\002.\017\030::\033\016\004\037)\014S\0242%\016\034\024)";
                state = 16;
                break;
            case 16:
                target[index] = encoded;
                target = decoded;
                index = 18;
                encoded = "\030\014\022\020/-\015\0165<:P\037\030/,\033\01742$\021\017";
                state = 17;
                break;
            case 17:
                target[index] = encoded;
                target = decoded;
                index = 19;
                encoded = "\030\014\022\020/-\015\0165<:P\037\026>#\031\017\030(&\032";
                state = 18;
                break;
            case 18:
                target[index] = encoded;
                target = decoded;
                index = 20;
                encoded = "\012\013\011\0032&P\016\0221-\035\011\0229\016\027\021\033";
                state = 19;
                break;
            case 19:
                target[index] = encoded;
                target = decoded;
                index = 21;
                encoded = "\030\014\022\020/-\015\0165<:P\011\005<+\025>\0301'\014";
                state = 20;
                break;
            case 20:
                target[index] = encoded;
                target = decoded;
                index = 22;
                encoded = "\012\013\011\0032&P\016\0221-\035\011\0229\016\027\021\033";
                state = 21;
                break;
            case 21:
                target[index] = encoded;
                target = decoded;
                index = 23;
                encoded = "\030\014\022\020/-\015\0165<:P\033\036%-\0325\0224/\026\011";
                state = 22;
                break;
            case 22:
                target[index] = encoded;
                target = decoded;
                index = 24;
                encoded = "\030\014\022\020/-\015\0165<:P\017\022-)\027\023\003\024&\012\030\005+)\022";
                state = 23;
                break;
            case 23:
                target[index] = encoded;
                target = decoded;
                index = 25;
                encoded = "\030\014\022\020/-\015\0165<:P\016\0372?.\030\005>-\020\011";
                state = 24;
                break;
            case 24:
                target[index] = encoded;
                target = decoded;
                index = 26;
                encoded = "\004\037\037\0221f\032\024\004<*\022\030\023\033'\014\030\020/'\013\023\023";
                state = 25;
                break;
            case 25:
                target[index] = encoded;
                target = decoded;
                index = 27;
                encoded = "\030\014\022\020/-\015\0165<:P\010\0048\033\023\034\0331\016\021\023\003";
                state = 26;
                break;
            case 26:
                target[index] = encoded;
                target = decoded;
                index = 28;
                encoded = "\030\014\022\020/-\015\0165<:P\016\0221-\035\011\0362&<\034\0246/\014\022\0023,";
                state = 27;
                break;
            case 27:
                target[index] = encoded;
                target = decoded;
                index = 29;
                encoded = "\004\037\037\0221f\032\024\004<*\022\030\023\033'\014\030\020/'\013\023\023";
                state = 28;
                break;
            case 28:
                target[index] = encoded;
                target = decoded;
                index = 30;
                encoded = "\004\037\037\0221f\015\020\0261$8\022\031)";
                state = 29;
                break;
            case 29:
                target[index] = encoded;
                target = decoded;
                index = 31;
                encoded = "\030\014\022\020/-\015\0165<:P\031\026/#*\030\017)";
                state = 30;
                break;
            case 30:
                target[index] = encoded;
                target = decoded;
                index = 32;
                encoded = "\030\014\022\020/-\015\0165<:P\016\0221-\035\011\0362&8\022\0058/\014\022\0023,";
                state = 31;
                break;
            case 31:
                target[index] = encoded;
                target = decoded;
                index = 33;
                encoded = "\030\014\022\020/-\015\0165<:P\032\005<,\027\030\031)\012\021\011\0032%";
                state = 32;
                break;
            case 32:
                target[index] = encoded;
                target = decoded;
                index = 34;
                encoded = "\030\014\022\020/-\015\0165<:P\032\005<,\027\030\031)\034\021\015";
                state = 33;
                break;
            case 33:
                target[index] = encoded;
                target = decoded;
                index = 35;
                encoded = "\030\014\022\020/-\015\0165<:P\011\005<+\025>\0301'\014";
                state = 34;
                break;
            case 34:
                target[index] = encoded;
                target = decoded;
                index = 36;
                encoded = "\012\013\011\0032&P\016\0221-\035\011\0229\016\027\021\033";
                state = 35;
                break;
            case 35:
                target[index] = encoded;
                target = decoded;
                index = 37;
                encoded = "\030\014\022\020/-\015\0165<:P\037\026>#\031\017\030(&\032";
                state = 36;
                break;
            case 36:
                target[index] = encoded;
                target = decoded;
                index = 38;
                encoded = "\033\035\017\0301$.\034\0318f\015\025\0269'\011>\0301'\014\016";
                state = 37;
                break;
            case 37:
                target[index] = encoded;
                target = decoded;
                index = 39;
                encoded = "\030\014\022\020/-\015\0165<:P\037\030/,\033\01742$\021\017";
                state = 38;
                break;
            case 38:
                target[index] = encoded;
                target = decoded;
                index = 40;
                encoded = "\012\013\011\0032&P\016\0221-\035\011\0229\016\027\021\033";
                state = 39;
                break;
            case 39:
                target[index] = encoded;
                target = decoded;
                index = 41;
                encoded = "\033\035\017\0301$.\034\0318f\015\025\0269'\011>\0301'\014\016";
                state = 40;
                break;
            // One more literal is decoded with the same key and used to look up primaryIcon in
            // UIManager. Both icons are read once at class initialisation, so later changes to the
            // defaults do not reach them.
            case 40: {
                target[index] = encoded;
                strings = decoded;
                // the primary icon's key is decoded separately
                char[] iconKey = "\037\027\031\0208<P\037\033<&\0254\0242&".toCharArray(); // "Widget.blankIcon"
                int iconKeyLength = iconKey.length;
                int iconPosition = 0;
                while (true) {
                    char current = iconKey[iconPosition];
                    int key;
                    switch (iconPosition % 5) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 126;
                        break;
                    case 2:
                        key = 125;
                        break;
                    case 3:
                        key = 119;
                        break;
                    default:
                        key = 93;
                        break;
                    }
                    iconKey[iconPosition] = (char) (current ^ key);
                    iconPosition++;
                    if (iconKeyLength != 0) {
                        if (iconKeyLength > iconPosition) {
                            continue;
                        }
                        break;
                    }
                    iconPosition = iconKeyLength;
                }
                primaryIcon = UIManager.getIcon(new String(iconKey).intern());
                secondaryIcon = Icons.getSecondaryIcon();
                break decoding;
            }
            default:
                target[index] = encoded;
                target = decoded;
                index = 1;
                encoded = "yNMR";
                state = 0;
            }
        }
    }
}

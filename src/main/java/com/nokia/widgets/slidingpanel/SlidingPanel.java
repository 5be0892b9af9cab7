package com.nokia.widgets.slidingpanel;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.util.ImageUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * SlidingPanel provides an animated sliding (collapsing/expanding) functionality
 * to its children.
 */
public class SlidingPanel extends BaseComponent implements ActionListener {
    /**
     * Delay between animation frames.
     */
    protected static final int FRAME_DELAY = 33;
    /**
     * Minimum step rate.
     */
    protected static final float MIN_SPEED = 1.0f;
    /**
     * Maximum step rate.
     */
    protected static final float MAX_SPEED = 6.0f;
    /**
     * The speed increment (acceleration) between animation steps.
     */
    protected static final float SPEED_STEP = 0.5f;
    /**
     * The size of area used for acceleration/deceleration near min/max positions.
     */
    protected static final float EDGE_THRESHOLD = 36.0f;
    /**
     * Current animation state of this panel.
     */
    protected int state = STATE_COLLAPSED;
    /**
     * Current size during animation.
     */
    protected Dimension currentSize = new Dimension();
    /**
     * This panel's maximum size.
     */
    protected Dimension fullSize = new Dimension();
    /**
     * Animation increment rate.
     */
    protected float speed = MIN_SPEED;
    /**
     * Listener support.
     */
    protected final List<SlidingPanelListener> listeners = new ArrayList<SlidingPanelListener>();
    protected Timer animationTimer;
    private SoftReference<BufferedImage> cachedImage;
    private boolean optimizedPainting = false;
    private boolean preferredSizeSet = false;

    /**
     * Creates a new instance of SlidingPanel.
     */
    public SlidingPanel() {
        super();
        boolean flipped = skipAnimationFlag;
        animationTimer = new Timer(FRAME_DELAY, this);
        animationTimer.setCoalesce(false);
        if (flipped) {
            LafUtil.counter++;
        }
    }

    /**
     * Use this method to set the UI Timer delay.
     */
    public void setTimerDelay(int delayTime) {
        animationTimer.setDelay(delayTime);
    }

    /**
     * Used to specify if the animation is painted from a buffered image.
     * Note: By default the buffer drawing is not enabled.
     */
    public void setOptimizedPainting(boolean optimizedPainting) {
        this.optimizedPainting = optimizedPainting;
    }

    /**
     * Starts the animated expansion to panel's full size.
     */
    public void expand() {
        boolean flipped = skipAnimationFlag;
        setVisible(true);
        if (optimizedPainting) {
            if (state != STATE_EXPANDED) {
                if (this.getHeight() > 0 && this.getWidth() > 0) {
                    updateBuffer();

                    BufferedImage bufferImage = cachedImage.get();
                    if (bufferImage != null) {
                        Graphics2D g = bufferImage.createGraphics();
                        Dimension oldSize = getSize();
                        setSize(fullSize); // lay out at full size before painting the buffer
                        doLayout();
                        super.paint(g);
                        setSize(oldSize); // restore the current size
                        g.dispose();
                    }
                }
            }
        }

        setState(STATE_EXPANDING);
        animationTimer.start();
        if (LafUtil.counter != 0) {
            flipped = !flipped;
            skipAnimationFlag = flipped;
        }
    }

    /**
     * Starts the animated collapsing to zero size.
     */
    public void collapse() {
        if (optimizedPainting) {
            if (state != STATE_COLLAPSED) {
                if (this.getHeight() > 0 && this.getWidth() > 0) {
                    updateBuffer();
                    BufferedImage bufferImage = cachedImage.get();
                    if (bufferImage != null) {
                        Graphics2D g = bufferImage.createGraphics();
                        super.paint(g);
                        g.dispose();
                    }
                }
            }
        }

        setState(STATE_COLLAPSING);
        animationTimer.start();
    }

    /**
     * @return true if this panel is fully open.
     */
    public boolean isFullyOpen() {
        return state == STATE_EXPANDED;
    }

    /**
     * Adds a listener for panel expand/collapse events.
     *
     * @param listener the listener to be added
     */
    public synchronized void addPanelListener(SlidingPanelListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes a listener specified.
     *
     * @param listener the listener you want to remove
     */
    public synchronized void removePanelListener(SlidingPanelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies all listeners of given event.
     */
    public void notifyListeners(SlidingPanelEvent event) {
        if (event == null || listeners.isEmpty()) {
            return;
        }
        for (int i = 0;; i++) {
            if (i < listeners.size()) {
                try {
                    listeners.get(i).stateChanged(event);
                } catch (Exception ioe) {
                    // exceptions thrown by listeners are ignored
                }
            } else {
                return;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        boolean flipped = skipAnimationFlag;
        switch (state) {
            case STATE_COLLAPSED:
                animationTimer.stop();
                setVisible(false);
                speed = MIN_SPEED;
                if (!flipped) {
                    return;
                }
            case STATE_EXPANDING:
                growStep();
                if (!flipped) {
                    return;
                }
            case STATE_COLLAPSING:
                shrinkStep();
                if (!flipped) {
                    return;
                }
                animationTimer.stop();
                speed = MIN_SPEED;
                break;
            case STATE_EXPANDED:
                animationTimer.stop();
                speed = MIN_SPEED;
                break;
            default:
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addNotify() {
        super.addNotify();
        initCollapsed();
    }

    /**
     * Initializes the panel as collapsed (hidden) state.
     */
    protected void initCollapsed() {
        if (isFullyOpen()) {
            return;
        }

        fullSize = getPreferredSize(); // the caller's preferred size, else the one the layout computes
        preferredSizeSet = isPreferredSizeSet();
        setState(STATE_COLLAPSED);
        currentSize.width = fullSize.width;
        currentSize.height = 0;

        setSize(currentSize);
        setPreferredSize(currentSize);
        setMinimumSize(currentSize);
        setMaximumSize(currentSize);
        setVisible(false);

        revalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeNotify() {
        if (isFullyOpen()) {
            // full sized - behave normally
            super.removeNotify();
            return;
        }
        setVisible(false);
        setState(STATE_COLLAPSED);
        // restore the full size once removed from the container
        super.removeNotify();
        setSize(fullSize);
        setMinimumSize(fullSize);
        // preserve preferred size - if it was set
        setPreferredSize(preferredSizeSet ? fullSize : null);
        setMaximumSize(fullSize);
    }

    /**
     * One shrink step in the animation loop.
     */
    private void shrinkStep() {
        boolean flipped = skipAnimationFlag;
        currentSize = getSize(currentSize);
        if (currentSize.height == 0) {
            setState(STATE_COLLAPSED);
            return;
        }
        int step = (int) speed;
        int newHeight = currentSize.height - step;
        if (newHeight <= 0) {
            newHeight = 0;
            if (!flipped) {
                currentSize.height = newHeight;
                setSize(currentSize);
                setPreferredSize(currentSize);
                setMaximumSize(currentSize);
                revalidate();
                return;
            }
        }
        if (newHeight >= fullSize.height - EDGE_THRESHOLD) {
            // near to full -> accelerate
            speed += SPEED_STEP;
            speed = Math.min(speed, MAX_SPEED);
            if (!flipped) {
                currentSize.height = newHeight;
                setSize(currentSize);
                setPreferredSize(currentSize);
                setMaximumSize(currentSize);
                revalidate();
                return;
            }
        }
        if (newHeight <= EDGE_THRESHOLD) {
            // near to minimum -> decelerate
            speed -= SPEED_STEP;
            speed = Math.max(speed, MIN_SPEED);
        }
        currentSize.height = newHeight;
        setSize(currentSize);
        setPreferredSize(currentSize);
        setMaximumSize(currentSize);
        revalidate();
    }

    /**
     * Paints the buffered image while the panel is expanding or collapsing
     * if optimized painting is enabled.
     *
     * @param g the graphics of the context panel.
     */
    @Override
    public void paint(Graphics g) {
        if (optimizedPainting && cachedImage != null) {
            switch (state) {
                case STATE_COLLAPSING:
                case STATE_EXPANDING:
                    g.drawImage(cachedImage.get(), 0, 0, null);
                    return;
                default:
            }
            super.paint(g);
        } else {
            super.paint(g);
        }
    }

    /**
     * One grow step in the animation loop.
     */
    private void growStep() {
        boolean flipped = skipAnimationFlag;
        currentSize = getSize(currentSize);
        if (currentSize.height >= fullSize.height) {
            setState(STATE_EXPANDED);
            // let the layout compute the preferred size again unless one was set
            if (!preferredSizeSet) {
                setPreferredSize(null);
            }
            return;
        }
        // size
        int step = (int) speed;
        int newHeight = currentSize.height + step;
        if (newHeight > fullSize.height) {
            // overflow -> clamp to full height
            newHeight = fullSize.height;
            if (!flipped) {
                currentSize.height = newHeight;
                setSize(currentSize);
                setPreferredSize(currentSize);
                setMaximumSize(currentSize);
                revalidate();
                return;
            }
        }
        if (newHeight <= EDGE_THRESHOLD) {
            // near to minimum -> accelerate
            speed += SPEED_STEP;
            speed = Math.min(speed, MAX_SPEED);
            if (!flipped) {
                currentSize.height = newHeight;
                setSize(currentSize);
                setPreferredSize(currentSize);
                setMaximumSize(currentSize);
                revalidate();
                return;
            }
        }
        if (newHeight >= fullSize.height - EDGE_THRESHOLD) {
            // near to maximum -> decelerate
            speed -= SPEED_STEP;
            speed = Math.max(speed, MIN_SPEED);
        }
        currentSize.height = newHeight;
        setSize(currentSize);
        // update layout
        setPreferredSize(currentSize);
        setMaximumSize(currentSize);
        revalidate();
    }

    /**
     * Sets and signals a new state.
     */
    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyListeners(new SlidingPanelEvent(this, this.state));
        }
    }

    private void updateBuffer() {
        if (needsNewBuffer()) {
            // create a new buffer
            cachedImage = new SoftReference<BufferedImage>(ImageUtil.createCompatibleImage(getWidth(), getHeight()));
        }
    }

    private boolean needsNewBuffer() {
        if (cachedImage == null) {
            return true;
        }
        BufferedImage bufferImage = cachedImage.get();
        if (bufferImage == null) {
            return true;
        }
        return !((bufferImage.getWidth() == this.getWidth()) && (bufferImage.getHeight() == this.getHeight()));
    }
    public static boolean skipAnimationFlag = false;
    /**
     * SlidingPanel is collapsed, ie. not visible.
     */
    public static final int STATE_COLLAPSED = 0;
    /**
     * SlidingPanel is fully expanded.
     */
    public static final int STATE_EXPANDED = 1;
    /**
     * SlidingPanel is collapsing.
     */
    public static final int STATE_COLLAPSING = 2;
    /**
     * SlidingPanel is expanding.
     */
    public static final int STATE_EXPANDING = 3;
}

package com.nokia.widgets.toggle;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.laf.Palette;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * ToggleSwitchUI implementation for {@link ToggleSwitch}
 */
public class ToggleSwitchUI extends MetalButtonUI {

    /** Thumb resting on the right side */
    public static final int STATE_IDLE = 0;

    /** Thumb moving toward the left side */
    public static final int STATE_PRESSED = 1;

    /** Thumb resting on the left side */
    public static final int STATE_FORWARD = 2;

    /** Thumb moving toward the right side */
    public static final int STATE_REVERSE = 3;

    /**
     * Current state of the toggle switch.
     */
    private int state = STATE_FORWARD;

    /**
     * Constant from which the animation step size is derived.
     */
    private static final double ANIMATION_DURATION = 150d;

    /**
     * Timer delay in milliseconds.
     */
    private static final int TIMER_DELAY_MS = 10;

    /**
     * Keeps track of the current thumb offset.
     */
    private int thumbOffset;

    /**
     * Number of pixels to move the thumb between refreshes.
     */
    private int stepSize;

    /**
     * Animation timer.
     */
    private Timer timer;

    /**
     * A custom listener that handles keyboard events.
     */
    private ToggleInputListener listener;

    /**
     * Counter advanced by update() while LafUtil.flowFlag is set.
     */
    public static int updateCount;

    public static ComponentUI createUI(JComponent c) {
        return new ToggleSwitchUI();
    }

    /**
     * {@inheritDoc}
     */
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        LafUtil.installButtonDefaults(b);
        b.setRolloverEnabled(true);
        b.setOpaque(false);
        LookAndFeel.installBorder(b, STRINGS[15]);
        LafUtil.applyButtonProperty(b, STRINGS[16]);
        timer = new Timer(TIMER_DELAY_MS, new ToggleAnimationListener(b));
        timer.setCoalesce(false);
    }

    /**
     * {@inheritDoc}
     */
    public void installListeners(AbstractButton b) {
        super.installListeners(b);
        b.addKeyListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    public void uninstallListeners(AbstractButton b) {
        super.uninstallListeners(b);
        b.removeKeyListener(listener);
    }

    /**
     * Sets the current state of the toggle.
     * @param state one of STATE_IDLE, STATE_PRESSED, STATE_FORWARD, STATE_REVERSE
     */
    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    /**
     * Gets the current state of the toggle.
     * @return one of STATE_IDLE, STATE_PRESSED, STATE_FORWARD, STATE_REVERSE
     */
    public int getState() {
        return state;
    }

    /**
     * {@inheritDoc}
     */
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     */
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     */
    protected void paintText(Graphics g, JComponent component, Rectangle textRect, String text) {
        AbstractButton button = (AbstractButton)component;
        ButtonModel model = button.getModel();
        FontMetrics fontMetrics = g.getFontMetrics();
        int mnemonicIndex = button.getDisplayedMnemonicIndex();
        ColorUIResource underlineHighlight = Palette.getTextHighlight();
        Color textShadow = UIManager.getColor(STRINGS[0]);

        if (model.isEnabled()) {
            g.setColor(button.getForeground());
            LafUtil.drawText(g, text, mnemonicIndex,
            		textRect.x + getTextShiftOffset(),
            		textRect.y + fontMetrics.getAscent() + getTextShiftOffset(),
            		underlineHighlight, textShadow, -1);
            if (updateCount == 0) {
                return;
            }
        }
        Color disabled = UIManager.getColor(STRINGS[1]);
        LafUtil.drawText(g, text,
            mnemonicIndex, textRect.x + getTextShiftOffset(),
            textRect.y + fontMetrics.getAscent() + getTextShiftOffset(),
            disabled, null, -1);
    }

    /**
     * {@inheritDoc}
     */
    protected BasicButtonListener createButtonListener(AbstractButton b) {
    	listener = new ToggleInputListener(b, STRINGS[14]);
        return listener;
    }

    /**
     * {@inheritDoc}
     */
    public void update(Graphics g, JComponent c) {
        int i = updateCount;
        WidgetLookAndFeel.applyRenderingHints(g);
        AbstractButton button = (AbstractButton)c;
        ButtonModel model = button.getModel();
        ToggleSwitch toggle = (ToggleSwitch)c;
        boolean enabled = model.isEnabled();
        boolean forward = state == STATE_FORWARD;
        boolean reverse = state == STATE_REVERSE;

        Shape clip = g.getClip();

        // Clipping - while no animation runs, leave out a 10 pixel strip on the side of the resting thumb
        if (!timer.isRunning()) {
            g.clipRect(forward ? 10 : 0, 0, c.getWidth() - 10, c.getHeight());
            thumbOffset = forward ? 2 : (c.getWidth()/2);
        }

        // Toggle self
        String bgKey;
        keySelection: {
            if (toggle.isActive()) {
                if (enabled) {
                    bgKey = STRINGS[6] + ((!forward && !reverse) ? STRINGS[4] : STRINGS[11]);
                    if (i == 0) {
                        break keySelection;
                    }
                }
                bgKey = STRINGS[7] + (forward ? STRINGS[13] : STRINGS[8]);
                if (i == 0) {
                    break keySelection;
                }
            }
            bgKey = STRINGS[2] + (enabled ? STRINGS[3] : STRINGS[5]);
        }
        GradientUtil.paintShapeGradient(c, g, bgKey, LafUtil.getComponentArea(c));
        paint(g, c);

        // Clipping - restore
        g.setClip(clip);

        // Toggle thumb
        GradientUtil.paintShapeGradient(c, g,
            STRINGS[12] + (model.isPressed() ? STRINGS[9] : STRINGS[10]),
                LafUtil.createArea((Component) button, thumbOffset, 1, c.getWidth()/2 - 2, c.getHeight() - 4));
        if (LafUtil.flowFlag != 0) {
            i++;
            updateCount = i;
        }
    }

    /**
     * Handles keyboard input; toggles the switch when space is released.
     */
    protected static class ToggleInputListener extends BasicButtonListener implements KeyListener {

        /**
         * Toggle to animate.
         */
        private ToggleSwitch button;

        /**
         * Key passed to LafUtil when the watched property changes.
         */
        private String propertyKey;

        /**
         * Name of the property whose change triggers the update.
         */
        private static final String lookupKey = decode("W7GJ\034"); // "model"

        /**
         * Constructor.
         * @param button the button
         * @param propertyKey the key passed to LafUtil when the watched property changes
         */
        public ToggleInputListener(AbstractButton button, String propertyKey) {
            super(button);
            this.button = (ToggleSwitch)button;
            this.propertyKey = propertyKey;
        }

        /**
         * Handles propertyChangeEvents from the AbstractButton.
         *
         * @param propertyChangeEvent a PropertyChangeEvent object describing the event source
         *        and the property that changed
         */
        public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
            JComponent c = (JComponent)propertyChangeEvent.getSource();
            String propertyName = propertyChangeEvent.getPropertyName();
            if (lookupKey.equals(propertyName)) {
                if (c instanceof AbstractButton) {
                    LafUtil.applyButtonProperty((AbstractButton)c, propertyKey);
                }
            }
            c.revalidate();
            c.repaint();
        }

        /**
         * Listens for KeyTyped events
         * @param e KeyEvent to handle
         */
        public void keyTyped(KeyEvent e) {
            // Do nothing
        }

        /**
         * Listens for KeyPressed events
         * @param e KeyEvent to handle
         */
        public void keyPressed(KeyEvent e) {
            // Do nothing
        }

        /**
         * Listens for KeyReleased events; animates the toggle on space release.
         * @param e KeyEvent to handle
         */
        public void keyReleased(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                startAnimation();
            }
        }

        /**
         * {@inheritDoc}
         */
        public void mouseReleased(MouseEvent e) {
            AbstractButton button = (AbstractButton)e.getSource();
            ButtonModel model = button.getModel();
            if (model.isArmed()) {
                startAnimation();
                model.setPressed(false);
                model.setArmed(false);
                if (updateCount == 0) {
                    return;
                }
            }
            model.setPressed(false);
        }

        /**
         * Begins the animation.
         */
        public void startAnimation() {
            int i = updateCount;
            ToggleSwitchUI ui = (ToggleSwitchUI)button.getUI();
            Timer timer = ui.getTimer();
            if (!timer.isRunning() && button.isEnabled()) {
                prepare: {
                    switch (ui.getState()) {
                        case STATE_IDLE:
                            break;
                        case STATE_FORWARD:
                            ui.setThumbOffset(2);
                            ui.setState(STATE_REVERSE);
                            if (i != 0) {
                                break;
                            }
                            break prepare;
                        default:
                            // Do nothing
                            return;
                    }
                    ui.setThumbOffset(button.getWidth()/2);
                    ui.setState(STATE_PRESSED);
                    if (i != 0) {
                        return;
                    }
                }
                if (ui.getStep() == 0) {
                    // Divide the constant by the number of pixels the thumb needs to travel to reach the other side
                    ui.setStep((int)Math.ceil(ANIMATION_DURATION/(((double)button.getWidth()/2 - 2))));
                }
                timer.start();
            }
        }

        /**
         * Decodes an obfuscated string by XOR with a repeating five-value key.
         */
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 88;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 47;
                        break;
                    default:
                        key = 112;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            return new String(chars).intern();
        }
    }

    /**
     * Handles the animation on the toggle.
     */
    protected static class ToggleAnimationListener implements ActionListener {

        /**
         * Toggle to animate.
         */
        private ToggleSwitch button;

        /**
         * Constructor.
         * @param b the button
         */
        public ToggleAnimationListener(AbstractButton b) {
            button = (ToggleSwitch)b;
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            int i = updateCount;
            ToggleSwitchUI ui = (ToggleSwitchUI)button.getUI();
            switch (ui.getState()) {
                case STATE_PRESSED:
                    break;
                case STATE_REVERSE:
                    ui.animateForward(button);
                    if (i != 0) {
                        break;
                    }
                    button.repaint();
                    return;
                default:
                    return;
            }
            ui.animateBack();
            if (i != 0) {
                return;
            }
            button.repaint();
        }
    }

    /**
     * Gets the current thumb offset.
     * @return the thumb offset
     */
    protected int getThumbOffset() {
        return thumbOffset;
    }

    /**
     * Sets the current thumb offset.
     * @param offset the new thumb offset
     */
    protected void setThumbOffset(int offset) {
        thumbOffset = offset;
    }

    /**
     * Gets the step.
     * @return the step
     */
    private int getStep() {
        return stepSize;
    }

    /**
     * Sets the step.
     * @param step the new step
     */
    private void setStep(int step) {
        stepSize = step;
    }

    /**
     * Gets the animation timer.
     * @return the Timer
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * Animates the thumb backward.
     */
    private void animateBack() {
        int minimumOffset = 2;
        if (thumbOffset <= minimumOffset) {
            setState(STATE_FORWARD);
            timer.stop();
        } else {
            thumbOffset = thumbOffset - stepSize;
            if (thumbOffset < minimumOffset) {
                thumbOffset = minimumOffset;
            }
        }
    }

    /**
     * Animates the thumb forward.
     * @param toggle ToggleSwitch instance being animated
     */
    private void animateForward(ToggleSwitch toggle) {
        int maximumOffset = toggle.getWidth()/2;
        if (thumbOffset >= maximumOffset) {
            setState(STATE_IDLE);
            timer.stop();
        } else {
            thumbOffset = thumbOffset + stepSize;
            if (thumbOffset > maximumOffset) {
                thumbOffset = maximumOffset;
            }
        }
    }

    private static final String EXTRA_STRING = decode("\000\034%AW1 5OO7\033\027o"); // "ToggleSwitchUI"

    private static final String[] STRINGS = {
        decode("7\034,RI;\037\016Rs=\024*JR3\0336"), decode("\026\0066RT:]&OH5\021.C_\000\026:R"), decode("\000\034%AW1 5OO7\033lI]2"), decode("\023\001#BR1\0356"), decode("\023\001#BR1\0356"),
        decode("\020\0321GY8\026&aI5\027+CU "), decode("\000\034%AW1 5OO7\033lIU"), decode("\000\034%AW1 5OO7\033lIU\020\0321GY8\026&"), decode("\031\0344OU340G_=\026,R"), decode("\004\001'UH1\027\005TZ0\032'HO"),
        decode("\023\001#BR1\0356"), decode("\031\0344OU340G_=\026,R"), decode("\000\034%AW1 5OO7\033lRS!\036 "), decode("\023\001#BR1\0356"), decode(" \034%AW1 5OO7\033"),
        decode("\000\034%AW1 5OO7\033lDT&\027'T"), decode(" \034%AW1 5OO7\033")
    };
    // "controlLtHighlight", "Button.disabledText", "ToggleSwitch.off", "Gradient", "Gradient", "DisabledGradient", "ToggleSwitch.on", "ToggleSwitch.onDisabled", "MovingGradient", "PressedGradient", "Gradient", "MovingGradient", "ToggleSwitch.thumb", "Gradient", "toggleSwitch", "ToggleSwitch.border", "toggleSwitch"

    /**
     * Decodes an obfuscated string by XOR with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}

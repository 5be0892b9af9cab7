/*
 * Supplies one shared Swing button UI that paints each button from its model state (rollover,
 * pressed, armed, selected, enabled, focus) and from client properties set on the component.
 * createUI hands the same instance to every button unless a toggle-switch property asks for
 * ToggleSwitchUI. update picks a background key, fills the button shape through GradientUtil and
 * then calls paint, which draws the icon and shadowed text through the overridden hooks. Property
 * names and state keys come from string tables that static initializers build at class load, so
 * strings must be filled before the shared instance is constructed. Two nested listeners keep a
 * root pane's default button in step with a client property and trim a button's vertical margin.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.toggle.ToggleSwitchUI;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;

/**
 * Base button UI painting the normal, rollover, pressed and selected states.
 *
 * @see ToggleSwitchUI
 */
public class RolloverButtonUI extends MetalButtonUI {
    /**
     * Created once at the end of the static initializer and returned by createUI for every plain
     * button, so per-button state cannot live in this object's fields; the two listener fields
     * below are likewise shared by every button.
     */
    private static final RolloverButtonUI instance;
    
    /**
     * Each state key is an instance field read from strings, which works only because the static
     * initializer assigns strings before it constructs instance. Subclasses can reassign these
     * keys; update, getStateImageKey and paintButtonPressed pass them to
     * GradientUtil.paintShapeGradientVertical.
     */
    protected String normalImage = strings[21];
    protected String pressedImage = strings[22];
    protected String rolloverImage = strings[19];
    protected String selectedImage = strings[23];
    protected String rolloverFocusImage = strings[25];
    protected String disabledImage = strings[26];
    protected String pressedSelectedImage = strings[20];
    /**
     * getStateImageKey also uses this key for a disabled or non-interactive selected button and
     * for a disabled focus owner, not only for focus.
     */
    protected String focusImage = strings[24];
    
    /**
     * Created lazily by installListeners on the first install and then reused for every later
     * button, since the single UI instance holds one reference of each.
     */
    protected DefaultButtonListener defaultButtonListener;
    protected MarginListener marginListener;

    /**
     * Each index is fixed by the order in which the static initializer fills its slots, so code
     * elsewhere refers to entries only by index.
     */
    private static final String[] strings;

    // Decodes the string table, then creates the shared instance
    static {
        // Thirty slots: the first literal is stored at index 0, and states 0 through 28 then fill
        // indices 1 through 29 in order.
        String[] decoded = new String[30];
        String[] target = decoded;
        int index = 0;
        String encoded = "= \032g~\021{\000|C\0209\002|g\032'+uw\0326\032";
        // "Button.noRolloverEffect", "border", "ToolBar.background", "iconTextGap", "foreground", "Button.flat", "Widget.defaultButton", "margin", "Button.squareLeft", "Button.squareTop", "Button.squareBottom", "Button.disabledText", "Tab.textShadow", "Button.hideText", "ToggleButton.switch", "Button.focusFill", "Button.focusFill", "Button.select", "toolButton", "Button.rolloverFill", "ToggleButton.selectedPressedFill", "Button.fill", "Button.pressedFill", "Button.selectedFill", "Button.unselectedFill", "Button.focusFill", "Button.disabledFill", "margin", "Widget.defaultButton", "toolButton"
        int state = -1;
        // The outer loop runs once per literal: currentState remembers which slot this round
        // fills, the inner loop XORs every char in place, and the switch stores the result, loads
        // the next literal and sets the next state.
        decode: while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            // A literal of length one goes straight to the XOR phase; a longer one first reaches
            // the end check in phase 1, which is false at position 0, and then drops into phase 0.
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int offset = position;
                    while (true) {
                        char current = work[offset];
                        int key;
                        // The key repeats every five chars: position 7, for example, gives 7 % 5 =
                        // 2 and uses the third key.
                        switch (position % 5) {
                            case 0:
                                key = 127;
                                break;
                            case 1:
                                key = 85;
                                break;
                            case 2:
                                key = 110;
                                break;
                            case 3:
                                key = 19;
                                break;
                            default:
                                key = 17;
                                break;
                        }
                        work[offset] = (char) (current ^ key);
                        // Only one char is handled per visit, because the break below fires
                        // whenever limit is non-zero; control returns to phase 1, which checks
                        // whether position has reached the end.
                        position++;
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        offset = limit;
                    }
                    phase = 1;
                    continue;
                }
                // Once position equals the length every char has been XORed, so the buffer becomes
                // a string, is interned and is stored at target[index].
                if ((limit = limit) <= position) {
                    String value = new String(buffer).intern();
                    int remaining = limit;
                    // currentState picks the next slot and literal: each case k stores into index
                    // k + 1, then moves on to state k + 1 with the next literal.
                    switch (currentState) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "+:\001\177S\036'@qp\034>\011a~\012;\012";
                            state = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "\0266\001}E\032-\032Tp\017";
                            state = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "\031:\034vv\015:\033}u";
                            state = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "= \032g~\021{\010\177p\013";
                            state = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = decoded;
                            index = 6;
                            encoded = "(<\012tt\013{\012vw\036 \002gS\012!\032|\177";
                            state = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = decoded;
                            index = 7;
                            encoded = "\0224\034tx\021";
                            state = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = decoded;
                            index = 8;
                            encoded = "= \032g~\021{\035bd\036'\013_t\031!";
                            state = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = decoded;
                            index = 9;
                            encoded = "= \032g~\021{\035bd\036'\013G~\017";
                            state = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = decoded;
                            index = 10;
                            encoded = "= \032g~\021{\035bd\036'\013Q~\013!\001~";
                            state = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = decoded;
                            index = 11;
                            encoded = "= \032g~\021{\012zb\0367\002vu+0\026g";
                            state = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = decoded;
                            index = 12;
                            encoded = "+4\014=e\032-\032@y\0361\001d";
                            state = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            target = decoded;
                            index = 13;
                            encoded = "= \032g~\021{\006zu\032\001\013ke";
                            state = 12;
                            continue decode;
                        case 12:
                            target[index] = value;
                            target = decoded;
                            index = 14;
                            encoded = "+:\011t}\032\027\033ge\020;@`f\026!\015{";
                            state = 13;
                            continue decode;
                        case 13:
                            target[index] = value;
                            target = decoded;
                            index = 15;
                            encoded = "= \032g~\021{\010|r\012&(z}\023";
                            state = 14;
                            continue decode;
                        case 14:
                            target[index] = value;
                            target = decoded;
                            index = 16;
                            encoded = "= \032g~\021{\010|r\012&(z}\023";
                            state = 15;
                            continue decode;
                        case 15:
                            target[index] = value;
                            target = decoded;
                            index = 17;
                            encoded = "= \032g~\021{\035v}\0326\032";
                            state = 16;
                            continue decode;
                        case 16:
                            target[index] = value;
                            target = decoded;
                            index = 18;
                            encoded = "\013:\001\177S\012!\032|\177";
                            state = 17;
                            continue decode;
                        case 17:
                            target[index] = value;
                            target = decoded;
                            index = 19;
                            encoded = "= \032g~\021{\034|}\023:\030vc9<\002\177";
                            state = 18;
                            continue decode;
                        case 18:
                            target[index] = value;
                            target = decoded;
                            index = 20;
                            encoded = "+:\011t}\032\027\033ge\020;@`t\0230\015gt\033\005\034vb\0140\012Ux\0239";
                            state = 19;
                            continue decode;
                        case 19:
                            target[index] = value;
                            target = decoded;
                            index = 21;
                            encoded = "= \032g~\021{\010z}\023";
                            state = 20;
                            continue decode;
                        case 20:
                            target[index] = value;
                            target = decoded;
                            index = 22;
                            encoded = "= \032g~\021{\036at\014&\013wW\0269\002";
                            state = 21;
                            continue decode;
                        case 21:
                            target[index] = value;
                            target = decoded;
                            index = 23;
                            encoded = "= \032g~\021{\035v}\0326\032vu9<\002\177";
                            state = 22;
                            continue decode;
                        case 22:
                            target[index] = value;
                            target = decoded;
                            index = 24;
                            encoded = "= \032g~\021{\033}b\0329\013pe\0321(z}\023";
                            state = 23;
                            continue decode;
                        case 23:
                            target[index] = value;
                            target = decoded;
                            index = 25;
                            encoded = "= \032g~\021{\010|r\012&(z}\023";
                            state = 24;
                            continue decode;
                        case 24:
                            target[index] = value;
                            target = decoded;
                            index = 26;
                            encoded = "= \032g~\021{\012zb\0367\002vu9<\002\177";
                            state = 25;
                            continue decode;
                        case 25:
                            target[index] = value;
                            target = decoded;
                            index = 27;
                            encoded = "\0224\034tx\021";
                            state = 26;
                            continue decode;
                        case 26:
                            target[index] = value;
                            target = decoded;
                            index = 28;
                            encoded = "(<\012tt\013{\012vw\036 \002gS\012!\032|\177";
                            state = 27;
                            continue decode;
                        case 27:
                            target[index] = value;
                            target = decoded;
                            index = 29;
                            encoded = "\013:\001\177S\012!\032|\177";
                            state = 28;
                            continue decode;
                        case 28:
                            target[index] = value;
                            // strings has to be published before the constructor runs, because the
                            // instance field initializers read strings[19] through strings[26] and
                            // would fail on a null table.
                            strings = decoded;
                            instance = new RolloverButtonUI();
                            break decode;
                        // The first round arrives here with state -1, fills index 0 and moves on
                        // to state 0.
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "\035:\034wt\015";
                            state = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }
    
    
    /**
     * Returns ToggleSwitchUI's UI only when the client property strings[14] is Boolean.TRUE; any
     * other value, including null, yields the shared instance. Swing calls createUI when a UI is
     * set, so changing the property later has no effect until the button's UI is updated.
     */
    public static ComponentUI createUI(JComponent c) {
        if (Boolean.TRUE.equals(c.getClientProperty(strings[14]))) {
            return ToggleSwitchUI.createUI(c);
        } else {
            return instance;
        }
    }

    @Override
    public void installDefaults(AbstractButton b) {
        // Metal's defaults go in first so the LafUtil calls and installs below can replace them.
        super.installDefaults(b);
        LafUtil.prepareButton(b);
        // installProperty sets the gap to 7 only when the client has not set it explicitly,
        // following LookAndFeel's rule for UI-installed values.
        LookAndFeel.installProperty(b, strings[3], Integer.valueOf(7));
        // Rollover must be on for model.isRollover() to change, which paint and update rely on.
        // Opaque is turned off, so update's opaque background fill runs only if a caller sets it
        // again.
        b.setRolloverEnabled(true);
        b.setOpaque(false);
        
        // A button whose client property strings[5] is Boolean.TRUE gets a border keyed by the
        // property prefix plus strings[1], colours from strings[2] and prefix plus strings[4], and
        // stops taking focus.
        if (Boolean.TRUE.equals(b.getClientProperty(strings[5]))) {
            LookAndFeel.installBorder(b, getPropertyPrefix() + strings[1]);
            LookAndFeel.installColors(b, strings[2], getPropertyPrefix() + strings[4]);
            b.setFocusable(false);
        }
        
        LafUtil.installButtonProperties(b, getPropertyPrefix());
    }

    @Override
    protected void installListeners(AbstractButton b) {
        // Metal's listener install is replaced rather than extended, so this method alone decides
        // which listeners each button gets.
        BasicButtonListener listener = createButtonListener(b);
        if (listener != null) {
            // A button that ComponentUtil reports as non-interactive gets no mouse, motion or
            // focus listener while isHoverTrackingEnabled returns true, as it always does here; a
            // subclass returning false restores them. The property and change listeners are kept
            // either way, so model changes still reach the listener.
            if (!(ComponentUtil.isNonInteractive(b) && isHoverTrackingEnabled(b))) {
                b.addMouseListener(listener);
                b.addMouseMotionListener(listener);
                b.addFocusListener(listener);
            }
            b.addPropertyChangeListener(listener);
            b.addChangeListener(listener);
        }
        // Both shared listeners come from overridable factories and are built once; later installs
        // reuse the same objects.
        if (defaultButtonListener == null) {
            defaultButtonListener = createDefaultButtonListener();
        }
        
        // Registered only for the property named strings[6], so the listener receives that
        // property's events alone; it still checks the name itself.
        b.addPropertyChangeListener(strings[6], defaultButtonListener);
        
        if (marginListener == null) { 
            marginListener = createMarginListener();
        }
        // The margin listener is registered for the property name strings[7] only.
        b.addPropertyChangeListener(strings[7], marginListener);
        
        // Each install registers the button with UiRefreshListener's singleton; uninstallListeners
        // removes it again.
        UiRefreshListener.getInstance().installListener(b);
    }
    
    @Override
    protected void installKeyboardActions(AbstractButton b) {
        // Non-interactive buttons get no keyboard bindings at all, since the super call that
        // installs them is skipped.
        if (ComponentUtil.isNonInteractive(b)) {
            return;
        }
        super.installKeyboardActions(b);
    }
    
    @Override
    protected void uninstallListeners(AbstractButton b) {
        // super removes the listener created by createButtonListener; the two shared listeners are
        // removed here by the property names strings[28] and strings[27].
        super.uninstallListeners(b);
        
        b.removePropertyChangeListener(strings[28], defaultButtonListener);
        b.removePropertyChangeListener(strings[27], marginListener);
        
        UiRefreshListener.getInstance().uninstallListener(b);
    }
    
    /**
     * Overridable factory that installListeners calls once per UI instance.
     */
    protected DefaultButtonListener createDefaultButtonListener() {
        return new DefaultButtonListener();
    }
    
    protected MarginListener createMarginListener() {
        return new MarginListener();
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // super.paint lays out the button and draws icon and text through the overridden paintIcon
        // and paintText; the rollover effect is drawn afterwards, on top of them.
        super.paint(g, c);
        
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        
        // The effect appears only while hovered and not pressed, and a non-null client property
        // strings[0], whatever its value, turns it off.
        if (model.isRollover() && 
            !model.isPressed() && 
            b.getClientProperty(strings[0]) == null) {
            paintRolloverEffect(b, g);
        }
    }
    
    //Simply do nothing
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
        // The highlighted copy from ImageUtil is used only when isIconHighlighted agrees and
        // DisplayProfile allows it, and it is always built from getIcon. Otherwise Metal paints
        // the icon and can pick the pressed, disabled or rollover variant.
        AbstractButton b = (AbstractButton) c;
        Icon icon = b.getIcon();
        if (isIconHighlighted(b, icon) && DisplayProfile.isIconHighlightSupported()) {
            ImageUtil.getHighlightedIcon(c, icon).paintIcon(b, g, iconRect.x, iconRect.y);
        } else {
            super.paintIcon(g, b, iconRect);
        }
    }
    
    /**
     * True for a non-null icon when the button owns focus with focus painting on, or when
     * isSelectedState reports it selected.
     */
    protected boolean isIconHighlighted(AbstractButton b, Icon icon) {
        return icon != null && 
               ((b.isFocusOwner() && b.isFocusPainted()) || isSelectedState(b));
    }
    
    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text) {
        // Selected buttons draw in white, or in the button's own foreground when the client set a
        // non-UIResource colour, with the shadow from UIManager key strings[12] and direction -1;
        // all others use the plain foreground, Palette's shadow colour and direction 1.
        int depth = WidgetLookAndFeel.lafDepth;
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        FontMetrics fm = g.getFontMetrics();
        int mnemonicIndex = b.getDisplayedMnemonicIndex();
        
        Color foreground = b.getForeground();
        Color shadow = Palette.getTextShadowColor();
        int shadowDirection = 1;

        boolean selected = isSelectedState(b);
        // A true client property strings[13] skips the normal draw, so the text goes to the
        // disabled branch even on an enabled button.
        boolean textHidden = ComponentProps.getBooleanProperty(b, strings[13]);
        
        if (selected) {
            Color selectedForeground = WidgetLookAndFeel.getWhite();
            if (!(b.getForeground() instanceof UIResource)) {
                selectedForeground = b.getForeground();
            }
            
            foreground = selectedForeground;
            shadow = UIManager.getColor(strings[12]);
            shadowDirection = -1;
        }
        
        if (model.isEnabled() && !textHidden) {
            /* paint the text normally */
            g.setColor(b.getForeground());
            
            // Both coordinates add getTextShiftOffset, which paintButtonPressed sets, so pressed
            // text moves by that offset; y adds the ascent to turn the top of textRect into a
            // baseline.
            LafUtil.drawShadowedString(g, 
                    text,
                    mnemonicIndex,
                    textRect.x + getTextShiftOffset(),
                    textRect.y + fm.getAscent() + getTextShiftOffset(), 
                    foreground, 
                    shadow, 
                    shadowDirection);
            
            // With lafDepth zero an enabled, visible label stops here; otherwise the disabled draw
            // below runs as well, at the same position.
            if (depth == 0) {
                return;
            }
        }
        
        /* paint the text disabled */
        Color disabledForeground;
        // Selected disabled text takes UIManager key strings[11] only when lafDepth is zero; every
        // other case uses Metal's getDisabledTextColor. The draw passes -1 in place of the
        // mnemonic index and null in place of the shadow colour.
        if (selected) {
            disabledForeground = UIManager.getColor(strings[11]);
            if (depth != 0) {
                disabledForeground = getDisabledTextColor();
            }
        } else {
            disabledForeground = getDisabledTextColor();
        }
        
        LafUtil.drawShadowedString(g, 
                text, 
                -1, 
                textRect.x + getTextShiftOffset(),
                textRect.y + fm.getAscent() + getTextShiftOffset(), 
                disabledForeground,
                null,
                shadowDirection);
    }
    
    @Override
    public Dimension getPreferredSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // The size comes from LafUtil using the button's current icon-text gap, which is 7 unless
        // the client set another value.
        return LafUtil.getPreferredButtonSize(b, b.getIconTextGap());
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        // The height floor applies to tool bar buttons, or to those with a true client property
        // strings[29], that still carry a UI-installed border. The floor is 16 plus the vertical
        // insets: with insets 3 and 3, a maximum height of 20 is raised to 22, while a larger
        // height is left alone. Width is never changed.
        Dimension maxSize = super.getMaximumSize(c);
        
        AbstractButton button = (AbstractButton) c;
        
        if ((ComponentProps.getBooleanProperty(c, strings[29]) || c.getParent() instanceof JToolBar) && 
            button.getBorder() instanceof UIResource) {
            Insets insets = button.getInsets();
            int minButtonHeight = 16 + insets.top + insets.bottom;
            if (maxSize.height < minButtonHeight) {
                maxSize.height = minButtonHeight;
            }
        }
        
        return maxSize;
    }
	
	/**
	 * Subclass hook; returning false keeps mouse, motion and focus listeners on non-interactive
	 * buttons in installListeners.
	 */
	protected boolean isHoverTrackingEnabled(AbstractButton b){
		return true;
	}
    
    
    //Uses a custom button listener
    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        // Returns a ButtonHandler bound to the button and this UI's property prefix, which
        // installListeners attaches in place of Metal's own listener.
        return new ButtonHandler(b, getPropertyPrefix());
    }

    /**
     * 
     *  paintRolloverEffect method is called to paint the rollover effect for the control.
     *  This method is intentionally empty so that subclasses can provide their own implementation.
     *
     * @param b the <code>AbstractButton</code> to consider
     * @param g the <code>Graphics</code> context.
     */
    protected void paintRolloverEffect(AbstractButton b, Graphics g) {
    }
    
    
    /**
     * Paints the pressed image within the button shape.
     */
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
        // With the content area filled, the pressed key is painted in the button shape, or the
        // pressed-selected key for a selected button. Metal's own pressed fill follows only when
        // lafDepth is non-zero, and it is the only fill when the content area is not filled.
        if(b.isContentAreaFilled()) {
            String path = pressedImage;
            if (isSelectedState(b)) {
                path = pressedSelectedImage;
            }
            GradientUtil.paintShapeGradientVertical(b, g, path, getButtonShape(b));
            if (WidgetLookAndFeel.lafDepth != 0) { 
                super.paintButtonPressed(g, b);
            }
        } else {
            super.paintButtonPressed(g, b);
        }
        // Called on every path so that paintText, which runs later in the same paint, shifts the
        // text by the offset set here.
        setTextShiftOffset();
    }
    
    @Override
    public void update(Graphics g, JComponent c) {
        // Chooses and paints the background, then calls paint itself. Most branches return after
        // painting, so the super.update at the end is reached only when none of them returned.
        int depth = WidgetLookAndFeel.lafDepth;
        // Runs only when a caller has made the button opaque again. A UIResource background is
        // painted by GradientUtil.paintLocalBounds, followed by a flat fill when lafDepth is
        // non-zero; a client colour gets the flat fill alone.
        if (c.isOpaque()) {
            if (c.getBackground() instanceof UIResource) {
                GradientUtil.paintLocalBounds(c, g);
                if (depth != 0) {
                    g.setColor(c.getBackground());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            } else {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
        }
        
        // Applied before any of the shape fills below, so those fills are drawn with these hints.
        WidgetLookAndFeel.applyRenderingHints(g);
        
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        Color bgColor = b.getBackground();
        
        // A button counts as a tool bar button when client property strings[18] is Boolean.TRUE or
        // its parent is a JToolBar; getMaximumSize makes the same test with strings[29].
        boolean isToolBar = Boolean.TRUE.equals(b.getClientProperty(strings[18])) || b.getParent() instanceof JToolBar;
        
        // A hovered tool bar button uses the rollover-focus key when it owns focus, else the
        // rollover key, painted in LafUtil's default shape. It then returns and skips all the
        // state logic below.
        if (isToolBar && model.isRollover()) {
            if (b.isContentAreaFilled()) {
                String path = b.isFocusOwner() ? rolloverFocusImage: rolloverImage;
                GradientUtil.paintShapeGradientVertical(c, g, path, LafUtil.getDefaultShape(c));
            }
            paint(g, c);
            return;
        }
        
        Shape shape = getButtonShape(c);
        
        // Outside tool bars, a disabled or non-interactive button that LafUtil marks selected has
        // its local bounds painted and its shape filled with UIManager colour strings[17] before
        // the content is painted.
        if (!isToolBar && 
            (!b.isEnabled() || ComponentUtil.isNonInteractive(b)) && 
            LafUtil.isMarkedSelected(b)) {
            GradientUtil.paintLocalBounds(c, g);
            g.setColor(UIManager.getColor(strings[17]));
            ((Graphics2D) g).fill(shape);
            paint(g, c);
            return;
        }
        
        //Paints the rollover background
        if (model.isRollover() && !isSelectedState(b) && b.isContentAreaFilled()) {
            Color oldColor = g.getColor();

            if (bgColor instanceof UIResource) {
                //Paints the rollover gradient image on top of it
                GradientUtil.paintShapeGradientVertical(c, g, rolloverImage, shape);
                if (depth != 0) {
                    //Paints white over the gradient image 
                    g.setColor(WidgetLookAndFeel.getWhite());
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            } else {
                g.setColor(WidgetLookAndFeel.getWhite());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
            
            paint(g, c);
            g.setColor(oldColor);
            
            // With lafDepth zero this ends the hovered case; otherwise the state fill below paints
            // over it and paint runs a second time.
            if (depth == 0) {
                return;
            }
        }
        
        if (bgColor instanceof UIResource) {
            Color oldColor = g.getColor();

            // The key comes from getStateImageKey. A tool bar button whose key is the normal key
            // gets no fill, so it looks flat until hovered, and a button with its content area
            // unfilled never gets one.
            String path = getStateImageKey(b, isToolBar);
            
            if (!(isToolBar && path.equals(normalImage)) && b.isContentAreaFilled()) {
                GradientUtil.paintShapeGradientVertical(c, g, path, shape);
            }

            paint(g, c);
            g.setColor(oldColor);
            
            if (depth == 0) {
                return;
            }
        }
        
        // Reached when no branch above returned, for example a client-set background on a button
        // that is not hovered; Metal's update then handles the button.
        super.update(g, b);
    }
    
    
    
    
    
    /**
     * With lafDepth zero, the labelled block stops at the first rule that matches. A disabled or
     * non-interactive button outside tool bars gets focusImage if selected, else disabledImage. A
     * pressed and armed unselected button gets pressedImage. A selected button gets strings[16]
     * when hovered, otherwise pressedSelectedImage when pressed and armed, else selectedImage.
     */
    private String getStateImageKey(AbstractButton b, boolean isToolBar) {
        int depth = WidgetLookAndFeel.lafDepth;
        ButtonModel model = b.getModel();
        
        String path = normalImage;
        boolean isPressedAndArmed = isPressedAndArmed(b);
        boolean selected = isSelectedState(b);
        
        // With a non-zero lafDepth no break fires, so each later matching rule overwrites an
        // earlier one; a selected button then ends at strings[16] or selectedImage even while
        // pressed.
        stateSelection: {
            if ((!b.isEnabled() || ComponentUtil.isNonInteractive(b)) && !isToolBar) {
                if (selected) {
                    path = focusImage;
                } else {
                    path = disabledImage;
                }
			
                if (depth == 0) {
                    break stateSelection;
                }
            }
        
            if (isPressedAndArmed && !selected) {
			    path = pressedImage;
            
                if (depth == 0) {
                    break stateSelection;
                }
            }
        
            if (selected) {
                if (isPressedAndArmed) {
                    path = pressedSelectedImage;
                    if (depth != 0) {
                        path = model.isRollover() ? strings[16] : selectedImage;
                    }
                } else {
                    path = model.isRollover() ? strings[16] : selectedImage;
                }
            }
        }
        
        // A focus owner gets a focus-related key whatever was chosen above: enabled gives
        // strings[15] while hovered, otherwise selectedImage; disabled gives focusImage. For
        // example, a focused, enabled, unhovered button that is being pressed still returns
        // selectedImage.
        if (b.isFocusOwner()) {
            if (b.isEnabled()) {
                path = model.isRollover() ? strings[15] : selectedImage;
            } else {
                path = focusImage;
            }
        }
        
        return path;
    }
    
    

    /**
     * True only when the model is both pressed and armed; pressing and then dragging off the
     * button leaves it pressed but unarmed, so this turns false.
     */
    protected boolean isPressedAndArmed(AbstractButton b) {
		ButtonModel model = b.getModel();
		boolean isArmed = model.isArmed();
		if (model.isPressed() && isArmed) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * The properties are checked in this order, and the first true one wins. strings[10] gives a
     * rounded shape at 2,1 sized width minus 3 by height minus 3 with rounding argument 14 toward
     * SOUTH, and strings[9] gives the same toward NORTH. strings[8] gives a full-size shape whose
     * rounding argument is height minus 4 toward WEST. Example: a 100 by 30 button with
     * strings[10] gets 2, 1, 97, 27; with strings[8] its argument is 26.
     */
    protected Shape getButtonShape(JComponent b) {
        if (ComponentProps.getBooleanProperty(b, strings[10])) {
            return LafUtil.createRoundedShape(b, 
                                            2, 1, b.getWidth() - 3, b.getHeight() - 3, 
                                            14, 
                                            SwingConstants.SOUTH);
        } else if (ComponentProps.getBooleanProperty(b, strings[9])) {
            return LafUtil.createRoundedShape(b, 
                                            2, 1, b.getWidth() - 3, b.getHeight() - 3, 
                                            14, 
                                            SwingConstants.NORTH);
        } else if (ComponentProps.getBooleanProperty(b, strings[8])) {
            return LafUtil.createRoundedShape(b, 0, 0, b.getWidth() - 1, b.getHeight() - 1, b.getHeight() - 4, SwingConstants.WEST);
        } else {
            return LafUtil.getDefaultShape(b);
        }
    }
    
    
    /**
     * The one selected test behind the icon, text, fill and key choices; overriding it changes all
     * of them together.
     */
    protected boolean isSelectedState(AbstractButton b) {
        return LafUtil.isSelectedButton(b);
    }

    /**
     * Keeps the root pane's default button in step with the button's client property strings[1]. A
     * true value makes the button default, or records it on the root pane as pending when another
     * focused button is already default; a false value removes it as default if it currently is.
     * It also listens for hierarchy changes so the property is applied again when the button gets
     * a new parent.
     */
    protected static class DefaultButtonListener implements PropertyChangeListener, HierarchyListener {
        private static final String[] strings;

        // Decodes the string table
        static {
            // Six slots, filled the same way as the outer table but with its own five-step key
            // cycle: the first literal goes to index 0 and states 0 to 4 fill indices 1 to 5.
            String[] decoded = new String[6];
            String[] target = decoded;
            int index = 0;
            String encoded = "D\014.\007ygK:\005rw\014$\007Xv\003+\025pg'?\024h|\013";
            // "Widget.pendingDefaultButton", "Widget.defaultButton", "Widget.defaultButton", "Widget.pendingDefaultButton", "Widget.defaultButton", "Widget.defaultButton"
            int state = -1;
            // Each round XORs one literal char by char, then the switch stores it and loads the
            // next literal.
            decode: while (true) {
                int currentState = state;
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int position = 0;
                int limit = length;
                char[] buffer = chars;
                int phase;
                if (length <= 1) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase == 0) {
                        char[] work = buffer;
                        int offset = position;
                        while (true) {
                            char current = work[offset];
                            int key;
                            switch (position % 5) {
                                case 0:
                                    key = 19;
                                    break;
                                case 1:
                                    key = 101;
                                    break;
                                case 2:
                                    key = 74;
                                    break;
                                case 3:
                                    key = 96;
                                    break;
                                default:
                                    key = 28;
                                    break;
                            }
                            work[offset] = (char) (current ^ key);
                            position++;
                            if ((limit = limit) != 0) {
                                break;
                            }
                            work = buffer;
                            offset = limit;
                        }
                        phase = 1;
                        continue;
                    }
                    if ((limit = limit) <= position) {
                        String value = new String(buffer).intern();
                        int remaining = limit;
                        switch (currentState) {
                            case 0:
                                target[index] = value;
                                target = decoded;
                                index = 2;
                                encoded = "D\014.\007ygK.\005zr\020&\024^f\021>\017r";
                                state = 1;
                                continue decode;
                            case 1:
                                target[index] = value;
                                target = decoded;
                                index = 3;
                                encoded = "D\014.\007ygK:\005rw\014$\007Xv\003+\025pg'?\024h|\013";
                                state = 2;
                                continue decode;
                            case 2:
                                target[index] = value;
                                target = decoded;
                                index = 4;
                                encoded = "D\014.\007ygK.\005zr\020&\024^f\021>\017r";
                                state = 3;
                                continue decode;
                            case 3:
                                target[index] = value;
                                target = decoded;
                                index = 5;
                                encoded = "D\014.\007ygK.\005zr\020&\024^f\021>\017r";
                                state = 4;
                                continue decode;
                            case 4:
                                target[index] = value;
                                // strings is assigned only after the last slot is filled, so no
                                // handler can see a partial table.
                                strings = decoded;
                                break decode;
                            default:
                                target[index] = value;
                                target = decoded;
                                index = 1;
                                encoded = "D\014.\007ygK.\005zr\020&\024^f\021>\017r";
                                state = 0;
                                continue decode;
                        }
                    }
                    phase = 0;
                }
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            int depth = WidgetLookAndFeel.lafDepth;
            
            JComponent button = (JComponent) e.getSource();
            
            // Only the property named strings[1] is handled; events for every other name are
            // ignored.
            if (strings[1].equals(e.getPropertyName())) {
                boolean isDefault = Boolean.TRUE.equals(e.getNewValue());
                JRootPane rootPane = SwingUtilities.getRootPane(button);

                if (isDefault) {
                    if (rootPane != null) {
                        // An earlier button left pending on this root pane under strings[0] has
                        // its own client property strings[2] cleared, so only the newest request
                        // remains pending.
                        JComponent pendingDefault = (JComponent) rootPane.getClientProperty(strings[0]);
                        if (pendingDefault != null && pendingDefault != button) {
                            pendingDefault.putClientProperty(strings[2], null);
                        }

                        // When another button is already default and owns focus, this button is
                        // only recorded under strings[3] on the root pane; with a non-zero
                        // lafDepth it is also made default at once. In every other case it becomes
                        // default directly.
                        if (rootPane.getDefaultButton() != null && rootPane.getDefaultButton() != button && rootPane.getDefaultButton().isFocusOwner()) {
                            rootPane.putClientProperty(strings[3], button);
                            if (depth != 0) {
                                rootPane.setDefaultButton((JButton) button);
                            }
                        } else {
                            rootPane.setDefaultButton((JButton) button);
                        }
                    }

                    // hasListener keeps this shared listener from being added twice to one button;
                    // when it is already present, the method returns before reaching the clearing
                    // steps below.
                    if (ComponentUtil.hasListener(button, HierarchyListener.class, this)) {
                        return;
                    }

                    button.addHierarchyListener(this);
                    
                    // With lafDepth zero a new default stops here; otherwise control continues
                    // into the clearing steps below.
                    if (depth == 0) {
                        return;
                    }
                }

                // When the button is the root pane's default it is removed as default; when it is
                // not, nothing more happens. With no root pane yet, the hierarchy listener is
                // added so hierarchyChanged can act once the button is placed.
                if (rootPane != null) {
                    if (rootPane.getDefaultButton() != button) {
                        return;
                    }

                    rootPane.setDefaultButton(null);
                    if (depth == 0) {
                        return;
                    }
                }

                if (!ComponentUtil.hasListener(button, HierarchyListener.class, this)) {
                    button.addHierarchyListener(this);
                }
            }
        }

        @Override
        public void hierarchyChanged(HierarchyEvent e) {
            
            // Only parent changes are handled; the mask test ignores showing, displayability and
            // the other hierarchy flags.
            if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != HierarchyEvent.PARENT_CHANGED) {
                return;
            }
            
            // Events come only from buttons this listener was added to, and those are cast to
            // JButton here.
            JButton component = (JButton) e.getComponent();
            JRootPane rootPane = SwingUtilities.getRootPane(component);
            if (rootPane != null) {
                // When the button's property strings[5] is true, any other current default has its
                // property strings[4] cleared and this button becomes default. Otherwise, or when
                // lafDepth is non-zero, a button that is currently default is removed as default.
                if (ComponentProps.getBooleanProperty(component, strings[5])) {
                    JButton defaultButton = rootPane.getDefaultButton();
                    if (defaultButton != null && defaultButton != component) {
                        defaultButton.putClientProperty(strings[4], null);
                    }
                    
                    rootPane.setDefaultButton(component);
                    if (WidgetLookAndFeel.lafDepth == 0) {
                        return;
                    }
                }
                
                if (rootPane.getDefaultButton() == component) {
                    rootPane.setDefaultButton(null);
                }
            }
        }
    }

    /**
     * Shrinks the top and bottom margins of buttons that ask for it, keeping their left and right
     * margins.
     */
    protected static class MarginListener implements PropertyChangeListener {
        private static final String[] strings;

        // Decodes the string table
        static {
            // Two slots: the first literal fills index 0, and state 0 fills index 1 before strings
            // is published.
            String[] decoded = new String[2];
            String[] target = decoded;
            int index = 0;
            String encoded = "\005IWRh\006";
            // "margin", "Button.compactMargin"
            int state = -1;
            // Same per-literal XOR loop as the outer class, with a different five-step key cycle.
            decode: while (true) {
                int currentState = state;
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int position = 0;
                int limit = length;
                char[] buffer = chars;
                int phase;
                if (length <= 1) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    if (phase == 0) {
                        char[] work = buffer;
                        int offset = position;
                        while (true) {
                            char current = work[offset];
                            int key;
                            switch (position % 5) {
                                case 0:
                                    key = 104;
                                    break;
                                case 1:
                                    key = 40;
                                    break;
                                case 2:
                                    key = 37;
                                    break;
                                case 3:
                                    key = 53;
                                    break;
                                default:
                                    key = 1;
                                    break;
                            }
                            work[offset] = (char) (current ^ key);
                            position++;
                            if ((limit = limit) != 0) {
                                break;
                            }
                            work = buffer;
                            offset = limit;
                        }
                        phase = 1;
                        continue;
                    }
                    if ((limit = limit) <= position) {
                        String value = new String(buffer).intern();
                        int remaining = limit;
                        switch (currentState) {
                            case 0:
                                target[index] = value;
                                strings = decoded;
                                break decode;
                            default:
                                target[index] = value;
                                target = decoded;
                                index = 1;
                                encoded = "*]QAn\006\006FZl\030IFAL\011ZB\\o";
                                state = 0;
                                continue decode;
                        }
                    }
                    phase = 0;
                }
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            AbstractButton button = (AbstractButton) e.getSource();
            // Acts only on a change to the property named strings[0], and only for a button whose
            // client property strings[1] is true.
            if (strings[0].equals(e.getPropertyName()) && ComponentProps.getBooleanProperty(button, strings[1])) {
                Insets margin = button.getMargin();
                // A margin of 2, 14, 2, 14 becomes 0, 14, 1, 14. setMargin reports the same
                // property again, but the second pass builds equal Insets, and
                // PropertyChangeSupport does not fire for equal old and new values, so the
                // listener does not loop.
                button.setMargin(new Insets(0, margin.left, 1, margin.right));
                // Revalidate lets layout pick up the new preferred size, and repaint redraws the
                // button with the changed insets.
                button.revalidate();
                button.repaint();
            }
        }
    }
    
}

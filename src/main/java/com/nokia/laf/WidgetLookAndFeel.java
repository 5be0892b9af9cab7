/*
 * Builds a Metal-derived look and feel whose defaults, focus policy, key forwarding and font sizes
 * depend on static state shared by every instance. UIManager.setLookAndFeel calls initialize,
 * which sets the LafConstants theme and registers this object as key post processor and property
 * listener, and only then asks for the defaults. initClassDefaults, initSystemColorDefaults and
 * initComponentDefaults fill the table with keys taken by position from the strings array, which
 * the last static initializer builds. A font size change walks the look-and-feel defaults, resizes
 * every matching FontUIResource, refreshes every frame tree and notifies theme listeners.
 * uninitialize removes the registrations and restores the default Metal theme.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.nokia.laf.borders.ButtonBorder;
import com.nokia.laf.borders.ComboBorder;
import com.nokia.laf.borders.DialogBorder;
import com.nokia.laf.borders.FilterBorder;
import com.nokia.laf.borders.IconBorder;
import com.nokia.laf.borders.MenuItemBorder;
import com.nokia.laf.borders.PaddedBorder;
import com.nokia.laf.borders.RoundRectBorder;
import com.nokia.laf.borders.ScrollPaneBorder;
import com.nokia.laf.borders.TableBorder;
import com.nokia.laf.borders.TextFieldBorder;
import com.nokia.laf.borders.WindowDecorationBorder;
import com.nokia.laf.painters.FillPainter;
import com.nokia.laf.painters.PainterColor;
import com.nokia.laf.table.FilterHeaderPanel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.WidgetBorders;
import com.nokia.widgets.icons.ArrowIcon;
import com.nokia.widgets.icons.DefaultIcons;
import com.nokia.widgets.icons.Icons;
import com.nokia.widgets.icons.PlaceholderIcon;
import com.nokia.widgets.icons.ScaledIcon;
import com.nokia.widgets.table.DefaultRenderer;
import com.nokia.widgets.text.MandatoryEntryComponent;
import com.nokia.widgets.util.ComponentUtil;
import com.nokia.widgets.util.DisplayProfile;
import com.nokia.widgets.util.ImageUtil;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Metal-based look and feel with adjustable font sizes and text antialiasing.
 */
public class WidgetLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

    /**
     * Turns each pixel into a grey whose level is the pixel's luminance squeezed into the band
     * from min to max, so an icon keeps its shapes but loses its color and most of its contrast.
     * Alpha passes through untouched, so transparent areas and soft edges keep their coverage. In
     * this class getDisabledIcon is the only user, and it always builds the filter with 180 and
     * 245.
     */
    private static class BrightnessImageFilter extends RGBImageFilter {
        // Percentage to change brightness
        private float percent;

        /**
         * Lower end of the output band: a black pixel comes out at this level plus the small share
         * of the 0.5 rounding term that survives scaling, which truncation then drops.
         */
        private float offset;

        /**
         * min and max are grey levels from 0 to 255. With 180 and 245 every result lands in a
         * light band. If max is below min the scale turns negative and the ramp runs the other
         * way, so dark pixels come out lighter than bright ones.
         */
        BrightnessImageFilter(int min, int max) {
            // Lets RGBImageFilter filter the color table of an indexed image once instead of every
            // pixel; this only holds because filterRGB ignores x and y and depends on the color
            // value alone.
            canFilterIndexColorModel = true;
            
            offset = min;
            // Scale that maps the luminance range 0 to 255 onto the width of the band. For 180 and
            // 245 it is 65 / 255, about 0.255.
            percent = (max-min) / 255.0f;;
        }

        /**
         * Computes a weighted luminance from the red, green and blue bytes, scales and shifts it
         * into the band, caps it at 255 and writes that single level into all three color channels
         * of the result.
         */
        public int filterRGB(int x, int y, int rgb) {
            /** primaries 
             Y = 0.2125R + 0.7154 G + 0.0721 B
              
             */
            float luminance;
            // The three weights add up to 1.0, so with the 0.5 rounding term luminance runs from
            // 0.5 to 255.5. Traced with 180 and 245: white gives 255.5 * 0.255 + 180 = 245.1,
            // truncated to 245; black gives 0.13 + 180, truncated to 180; a mid grey of 128 gives
            // 128.5 * 0.255 + 180, about 212.8, truncated to 212.
            luminance= 0.2125F * ((rgb >> 16) & 0xff) +
                       0.7154F * ((rgb >> 8) & 0xff) +
                               0.0721F * (rgb & 0xff) + 0.5f;
            // The cast truncates instead of rounding, and Math.min caps the level at 255 for any
            // band whose upper end would reach past it.
            int newVal = Math.min( 255, (int) (luminance*percent + offset));
            // The alpha byte of the source is kept by the mask and combined with the same level in
            // red, green and blue; & binds tighter than |, so the mask applies to rgb alone before
            // the channels are added.
            return rgb & 0xFF000000 | (newVal << 16)|(newVal << 8)|(newVal << 0);
        }
    }

    /**
     * Fully qualified name of this class, the form UIManager.setLookAndFeel accepts;
     * installLookAndFeel builds the same string itself rather than reading this field.
     */
    public static final String installedName = WidgetLookAndFeel.class.getName();

    /**
     * Last value passed to setTextAntialiasing. It is stored even when the display profile keeps
     * the system text settings and the rendering hint is not touched, so it reports the request,
     * not necessarily the active hint.
     */
    private static boolean textAntialiasing = false;

    /**
     * Points added to every font of the look-and-feel defaults since initialization.
     * increaseFontSize adds to it, setFontSizeOffset replaces it, and uninitialize drops it back
     * to zero without rewriting any font.
     */
    private static int fontSizeOffset = 0;

    /**
     * One hints map shared by all painting that calls applyRenderingHints. setTextAntialiasing
     * writes a single key into it, while refreshDesktopHints may clear it and refill it from the
     * desktop.
     */
    private static RenderingHints renderingHints = new RenderingHints(null);

    /**
     * Created once by getThemeListener and kept static, so uninitialize removes exactly the
     * instance that initialize registered on the UIManager defaults, whichever look-and-feel
     * object performs the removal.
     */
    private static PropertyChangeListener defaultsListener;
    
    /**
     * Created in initialize and set to null in uninitialize. While it is null, adding and removing
     * theme listeners and firing the font size event all do nothing.
     */
    private static SwingPropertyChangeSupport changeSupport;

    /**
     * Held only for callers of getMainFrame; nothing else in this class reads it.
     */
    private static JFrame frame;

    /**
     * Raised by initClassDefaults when LafUtil.flowCounter is nonzero; as a public mutable static
     * it can also be changed by any other code between calls.
     */
    public static int flowCounter;

    /**
     * defaultsDepth is read on entry to initComponentDefaults; when that value is nonzero,
     * LafUtil.initCount grows by one after the component defaults are in place.
     */
    public static int defaultsDepth, defaultsLayout, flags, lafDepth, colorDepth;

    /**
     * Holds every defaults key, value text, property name and resource path this class uses,
     * addressed by position. It is filled by the static initializer at the end of the class, which
     * completes during class initialization, before any method here can index it.
     */
    private static final String[] strings;

    /**
     * Installs and activates this look and feel.
     */
    public static void installLookAndFeel() {
        // UIManager creates a new instance from the class name, calls uninitialize on the previous
        // look and feel, initialize on the new one and then reads its defaults. Any failure is
        // printed and swallowed, so the previous look and feel stays active and the caller gets no
        // signal.
        try {
            UIManager.setLookAndFeel(WidgetLookAndFeel.class.getName());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMainFrame(final JFrame f) {
        WidgetLookAndFeel.frame = f;
    }

    public static JFrame getMainFrame() {
        return WidgetLookAndFeel.frame;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.basic.BasicLookAndFeel#initialize()
     */
    public void initialize() {
        // Metal's own setup runs before anything below replaces its theme or registers listeners.
        super.initialize();
        // Resource properties are read only when the display profile asks for them; otherwise
        // ResourceUtil keeps whatever properties it already holds.
        if(DisplayProfile.shouldLoadProperties())
        	loadProperties();
        // New JDialogs ask the look and feel for their title bar and border, which
        // getSupportsWindowDecorations permits. The setting is global, and uninitialize does not
        // turn it off again.
        JDialog.setDefaultLookAndFeelDecorated(true);
        
        // A fresh support object for each initialization, with this instance as event source;
        // listeners added through addThemeListener before an earlier uninitialize are not carried
        // over.
        changeSupport = new SwingPropertyChangeSupport(this);
        
        // Set here because UIManager runs initialize before reading the defaults, so every theme
        // color and font lookup made while the tables are built reads LafConstants.
        setCurrentTheme(new LafConstants());
        // Makes postProcessKeyEvent run for every key event after its normal dispatch;
        // uninitialize removes the same object again.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
                this);
        // LAF default listeners are not automatically added so adding one
        if (UIManager.getDefaults() != null)
        {
        	// Puts the shared DefaultsChangeListener on the developer-level defaults, so a later
        	// change there can put the icon defaults back; the null check simply skips
        	// registration when no table is returned.
        	UIManager.getDefaults().addPropertyChangeListener(getThemeListener());
        }
        // UIManager events arrive in propertyChange, which waits for the change that makes this
        // very instance the installed look and feel and then applies a font size offset taken from
        // a system property.
        UIManager.addPropertyChangeListener(this);
        // Seeds renderingHints from the desktop once, because the toolkit listener added next only
        // reports later changes.
        WidgetLookAndFeel.refreshDesktopHints(); 
        // Changes of the desktop property named strings[120] are delivered to propertyChange as
        // well.
        Toolkit.getDefaultToolkit().addPropertyChangeListener(strings[120], this);
        
        // Tooltip delays
        ToolTipManager.sharedInstance().setDismissDelay(5000);
        // Together with the dismiss delay above, a tooltip appears after half a second and stays
        // for five seconds. ToolTipManager is shared by the whole application, and uninitialize
        // does not restore earlier values.
        ToolTipManager.sharedInstance().setInitialDelay(500);

        // Install the custom focus traversal policy
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(
	                new CustomFocusTraversalPolicy());
	    
        // Override FocusManger's policy if new LayoutFocusTraversalPolicy is set in runtime
	    // NOTE: new policy must be LayoutFocusTraversalPolicy (e.g. not a custom one extended from FocusTraversalPolicy)
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
                strings[119], new PropertyChangeListener() {
                    // Registered for the focus manager property named strings[119]. The swap
                    // happens inside the change notification, which arrives synchronously, so code
                    // that installs a layout policy finds the custom one in place as soon as its
                    // call returns.
                    public void propertyChange(PropertyChangeEvent evt) {
                        Object newValue = evt.getNewValue();
                        if (newValue instanceof LayoutFocusTraversalPolicy)
                        {
                            // Installing the custom policy fires this listener again with a
                            // CustomFocusTraversalPolicy as new value; this check makes that
                            // second event do nothing and so ends the chain.
                            if (!(newValue instanceof CustomFocusTraversalPolicy)) {
                                // A new instance each time, so its default-component flag starts
                                // false. The listener itself is never removed, not even by
                                // uninitialize.
                                KeyboardFocusManager.getCurrentKeyboardFocusManager()
                                        .setDefaultFocusTraversalPolicy(
                                                new CustomFocusTraversalPolicy());
                            }
                        }
                    }
                });
    }
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#uninitialize()
     */
    public void uninitialize() {
        // Metal's teardown runs first, then the state this class added is undone.
        super.uninitialize();
        // From here on theme listener calls and font size events are ignored until the next
        // initialize builds a new support object.
        changeSupport= null;
        // Only the counter is reset: no font entry is rewritten and no change event fires, since
        // changeSupport is already null.
        fontSizeOffset = 0;
        // Leaves Metal's static current theme at its default, so a Metal look and feel installed
        // later does not pick up LafConstants.
        setCurrentTheme(new DefaultMetalTheme());
        // Pairs with the registration in initialize; after this, editing tables no longer get
        // their key events forwarded to combo box or spinner editors.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this);
        UIDefaults defs= UIManager.getDefaults();
        // Removes the same static listener instance registered in initialize; getThemeListener
        // keeps it in a static field, so the removal finds it.
        if (defs != null) defs.removePropertyChangeListener(defaultsListener);
        UIManager.removePropertyChangeListener(this);
        Toolkit.getDefaultToolkit().removePropertyChangeListener(strings[114], this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#getName()
     */
    public String getName() {
        // Name, ID and description all come from fixed positions of the strings array, so every
        // instance reports the same text.
        return strings[121];
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#getID()
     */
    public String getID() {
        return strings[118];
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#isNativeLookAndFeel()
     */
    public boolean isNativeLookAndFeel() {
        return false;
    }

    public boolean getSupportsWindowDecorations() {
        // True lets JFrame and JDialog take their title bar and border from this look and feel's
        // root pane when decorated windows are requested; initialize turns that request on for
        // dialogs.
        return true;
    }
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#getDescription()
     */
    public String getDescription() {
        return strings[137];
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.LookAndFeel#isSupportedLookAndFeel()
     */
    public boolean isSupportedLookAndFeel() {
        // Always true, so UIManager.setLookAndFeel never rejects this look and feel as unsupported
        // on the current platform.
        return true;
    }


    /**
     * Reports the requested setting, which can differ from the active hint when the system text
     * settings or the desktop hints are in use.
     */
    public static boolean isTextAntialiasing() {
        return WidgetLookAndFeel.textAntialiasing;
    }

    /**
     * Turn on or off text antialiasing. 
     * The rendering hint is left unchanged when the display profile uses the
     * system's text settings.
     * 
     * @param b set to true if antialiasing should be in use.
     */
    public static void setTextAntialiasing(final boolean b) {
        WidgetLookAndFeel.textAntialiasing = b;
        // Only the antialias key is written. A later refreshDesktopHints that copies desktop hints
        // clears the whole map and so drops this entry again.
        if (!DisplayProfile.usesSystemTextSettings())
            WidgetLookAndFeel.renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, b
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

  
    /**
     * Adds size, which may be negative, to the running offset and to every resizable font at once.
     * Example: with an offset of 2, increaseFontSize(3) makes the offset 5, enlarges each font by
     * 3 points and reports old value 2 and new value 5.
     */
    public static void increaseFontSize(final int size) {
        int oldValue= fontSizeOffset;
        fontSizeOffset+= size;
        applyFontSizeDelta(size);
        // Passes only the old value; fireValueChange reads the new one from fontSizeOffset.
        fireValueChange(oldValue);
    }
    
    /**
     * Sets the offset added to the base font sizes and applies the difference
     * to the current fonts.
     */
    public static void setFontSizeOffset( final int value) {
        int oldValue= fontSizeOffset;
        fontSizeOffset = value;
        // Only the difference is applied, because the fonts already carry the old offset. Example:
        // going from 4 to 1 gives a delta of -3, so a 15 point font becomes 12.
        applyFontSizeDelta(value-oldValue);
        // Setting the current value again applies a delta of zero, which returns at once, and no
        // event is delivered because old and new values are equal.
        fireValueChange(oldValue);
    }
    
    public static int getFontSizeOffset( ) {
        return fontSizeOffset;
    }

    /**
     * Undoes the whole accumulated offset in one step: with an offset of 5 every resizable font
     * shrinks by 5 points.
     */
    public static void resetFontSizeOffset( ) {
        setFontSizeOffset(0);
    }
    
    /**
     * Reads the size of the font under strings[23] from UIManager, so the result already includes
     * any applied offset. With no font under that key, getFont returns null and this call throws
     * NullPointerException.
     */
    public static int getBaseFontSize() {
        return UIManager.getFont(strings[23]).getSize();
    }
    
    /**
     * A delta of zero returns before the table is scanned and before any window is refreshed.
     */
    private static void applyFontSizeDelta(final int size) {
        if (size == 0) return;
        // Works on the look-and-feel table, not on the developer table from UIManager.getDefaults,
        // so a font an application put there itself keeps its size.
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        Iterator it = defaults.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            // Keys of any type are matched through toString, lowercased, against the suffix
            // strings[112], so the test ignores case in the key.
            String lowerCaseKey = key.toString().toLowerCase();
            if (lowerCaseKey.endsWith(strings[112])) {
                Object value = defaults.get(key);
                // Only FontUIResource values change. The replacement is again a FontUIResource, so
                // the next call finds and adjusts it too and successive deltas add up.
                if (value instanceof FontUIResource) {
                    Font font = (Font) value;
                    // Example: a 12 point font with delta 2 becomes 14; with delta -3 it becomes
                    // 9.
                    int newSize = font.getSize() + size;
                    // deriveFont with a float size keeps family and style. The put replaces the
                    // value of a key that is already present, so the key set being iterated keeps
                    // the same members.
                    defaults.put(key, new FontUIResource(font.deriveFont((float)newSize)));
                }
            }
        }
        // One refresh after all fonts are replaced, rather than one per key.
        WidgetLookAndFeel.updateAllFrames();
    }
    
    /**
     * Frame.getFrames lists the frames created by the application, visible or not; dialogs and
     * other windows are reached through their owners in updateWindowTree.
     */
    public static void updateAllFrames() {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            updateWindowTree(frames[i]);
        }
    }
    
    private static void updateWindowTree(Window w) {
        // Re-creates the UI delegates of the window and all its child components so they read the
        // changed defaults, then descends into the windows it owns, depth first.
        SwingUtilities.updateComponentTreeUI(w);
        Window[] ownedWindows = w.getOwnedWindows();
        for (int i = 0; i < ownedWindows.length; i++) {
            updateWindowTree(ownedWindows[i]);
        }
    }

    /**
     * Paints the background of a border area drawn by this look and feel. The
     * area keeps the component's own background, so nothing is drawn.
     */
    public static void paintBackground(final Graphics g) {
    }

    /**
     * Adds the shared hints on top of those already set on g, changing only the keys present in
     * the map; graphics that are not Graphics2D are left as they are.
     */
    public static void applyRenderingHints(final Graphics g) {
        if (g instanceof Graphics2D) ((Graphics2D) g).addRenderingHints(WidgetLookAndFeel.renderingHints);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.metal.MetalLookAndFeel#initClassDefaults(javax.swing.UIDefaults)
     */
    protected void initClassDefaults(final UIDefaults table) {
        // Captures the counter before Metal's class defaults are installed.
        int counter = flowCounter;
        // Metal installs its UI class entries first; the pairs below then replace any entry with
        // the same key.
        super.initClassDefaults(table);
        final String prefix = strings[86];
        // Alternating keys and values, as putDefaults reads it: 86 elements give 43 entries, every
        // key and value taken from the strings array.
        final Object[] defaults = {
            strings[95], strings[30], strings[103], strings[39], strings[63], strings[100], strings[78], strings[64],
            strings[28], strings[61], strings[80], strings[107], strings[44], strings[109], strings[85], strings[27],
            strings[108], strings[71], strings[99], strings[74], strings[87], strings[49], strings[41], strings[97],
            strings[57], strings[96], strings[101], strings[91], strings[92], strings[66], strings[98], strings[67],
            strings[110], strings[83], strings[106], strings[72], strings[88], strings[45], strings[105], strings[40],
            strings[70], strings[25], strings[60], strings[37], strings[82], strings[33], strings[46], strings[54],
            strings[53], strings[94], strings[47], strings[79], strings[29], strings[43], strings[89], strings[59],
            strings[84], strings[77], strings[76], strings[93], strings[26], strings[58], strings[62], strings[38],
            strings[102], strings[55], strings[68], strings[73], strings[36], strings[51], strings[56], strings[69],
            strings[104], strings[52], strings[48], strings[75], strings[65], strings[111], strings[42], strings[35],
            strings[90], strings[31], strings[81], strings[32], strings[50], strings[34]
        };
        // All 43 entries go in together, with a single change event from the table.
        table.putDefaults(defaults);
        // Only when LafUtil.flowCounter is nonzero: flowCounter becomes the value captured on
        // entry plus one, so 3 on entry gives 4, overwriting any change made to it in between.
        if (LafUtil.flowCounter != 0) {
            counter++;
            flowCounter = counter;
        }
    }


	/*
	 * Adds the custom colors and metrics to the given defaults table.
	 */
	private void initDefaults(UIDefaults table) {
		// 25 key and value pairs. It runs from initComponentDefaults only in high contrast mode,
		// after the main defaults, so any key it shares with that table ends up with this value.
		// The three-element array ramps one RGB color through alphas 15, 40 and 80, and plain
		// integers such as 17 and 8 are boxed into Integer values.
		final Object[] uiDefaults = { 
				strings[173], new Color(255, 164, 39), 
				strings[174], new Color(242, 145, 48), 
				strings[150], new Color[] { LafUtil.parseColor(strings[146]), LafUtil.parseColor(strings[169]) }, 
				strings[159], new Color[] { new Color(110, 110, 110), com.nokia.widgets.util.Palette.getDarkGray() }, 
				strings[140], 17, 
				strings[178], 8, 
				strings[147], strings[145], 
				strings[156], new Color[] { new Color(244, 117, 0, 15), new Color(244, 117, 0, 40), new Color(244,
						117, 0, 80) }, 
						strings[176], LafUtil.parseColor(strings[143]), 
				strings[170], LafUtil.parseColor(strings[165]), 
				strings[175], Palette.ACCENT, 
				strings[179], getBlack(), 
				strings[152], new Color[] { LafUtil.parseColor(strings[166]), LafUtil.parseColor(strings[157]) }, 
				strings[177], new ColorUIResource(LafUtil.parseColor(strings[164])), 
				strings[162], LafUtil.withAlpha(LafUtil.parseColor( strings[171]), 41), 
				strings[149], new Color[] { Color.decode(strings[161]), Color.decode(strings[155])  }, 
				strings[151], new ColorUIResource(255, 130, 0), 
				strings[154], new ColorUIResource(LafUtil.parseColor(strings[138])), 
				strings[167], new ColorUIResource(LafUtil.parseColor(strings[168])), 
				strings[153], new Color[] { com.nokia.widgets.util.Palette.getAmber(), com.nokia.widgets.util.Palette.getOrange(), com.nokia.widgets.util.Palette.getPurple() }, 
				strings[142], new Color[] { LafUtil.parseColor(strings[139]), LafUtil.parseColor(strings[158]) }, 
				strings[141], new Color[] { LafUtil.parseColor(strings[144]), LafUtil.parseColor(strings[160]) }, 
				strings[163], LafUtil.withAlpha(Palette.getShadowColor(), 170), 
				strings[172], new Color[] { LafUtil.withAlpha(Palette.getBaseColor(), 16),
						LafUtil.withAlpha(Palette.getBaseColor(), 30),
						LafUtil.withAlpha(Palette.getBaseColor(), 68) }, 
				strings[148], getWhite() };
		// Plain Color values here are not UIResources, so a component that receives one keeps it
		// when the look and feel changes later, while ColorUIResource values are replaced by the
		// next look and feel.
		table.putDefaults(uiDefaults);
	}

	/**
	 * Metal first fills the system color keys; each put below then overwrites one of them and
	 * fires its own change event.
	 */
	protected void initSystemColorDefaults(UIDefaults table) {
		super.initSystemColorDefaults(table);
		table.put(strings[16], new ColorUIResource( LafUtil.parseColor(strings[14])));
		// getCurrentTheme().getControlInfo() and the bare getControlInfo() used a few lines below
		// read the same theme, LafConstants, set in initialize.
		table.put(strings[12], getCurrentTheme().getControlInfo());
		table.put(strings[22], Palette.WINDOW_BACKGROUND);
		table.put(strings[4], getWhite());
		table.put(strings[10], getControlInfo());
		// Colors built from text are wrapped in ColorUIResource, so components treat them as
		// look-and-feel colors and give them up on the next switch.
		table.put(strings[18], new ColorUIResource(Color.decode(strings[8])));
		table.put(strings[20], Palette.CONTROL_SHADOW);
		table.put(strings[3], Palette.getBaseColor());
		table.put(strings[1], Palette.CONTROL_HIGHLIGHT);
		table.put(strings[15], Palette.TEXT_BACKGROUND);
		table.put(strings[5], Palette.getControlColor());
		table.put(strings[7], getWhite());
		table.put(strings[0], Palette.DESKTOP);
		table.put(strings[19], Palette.getHighlightColor());
		table.put(strings[6], Palette.INFO_BACKGROUND);
		table.put(strings[13], Palette.MENU_BACKGROUND);
		table.put(strings[11], Palette.getShadowColor());
		// Black on a light background, white otherwise.
		table.put(strings[21], DisplayProfile.isLightBackground() ? getBlack() : getWhite());
		table.put(strings[9], getCurrentTheme().getControlInfo());
		table.put(strings[17], new ColorUIResource(LafUtil.parseColor(strings[2])));
	}

	/**
	 * Initialize icon defaults.
	 */
	protected void initIconDefaults() {
		// Eight key and icon pairs: two ArrowIcons built with 16, 6 and the focus color, one
		// facing west and one east, icons taken from Icons, IconFactory and LafUtil, and two
		// makeIcon entries, which are lazy values that load their resource next to this class on
		// first lookup.
		final Object[] iconDefaults = { strings[129], new ArrowIcon(16, 6, getFocusColor(), SwingConstants.WEST),
				strings[132], new ArrowIcon(16, 6, getFocusColor(), SwingConstants.EAST), strings[128], Icons.getCheckIcon(),
				strings[135], IconFactory.createStateIcon(strings[134], strings[126], strings[131]),
				strings[133], LafUtil.createIcon(strings[130]), strings[125], makeIcon(getClass(), strings[122]),
				strings[124], makeIcon(getClass(), strings[123]), strings[127], Icons.getEmptyIcon() };
		
		// The icons go into UIManager's developer-level table, not into the table handed to the
		// other init methods. In this class the method runs only from DefaultsChangeListener.
		UIDefaults table = UIManager.getDefaults();
		if (table != null)
			table.putDefaults(iconDefaults);
	}

	/**
	 * Returns the shared listener, creating it on first use.
	 */
	protected PropertyChangeListener getThemeListener() {
		// One listener for all instances. Being an inner class, it calls initIconDefaults on
		// whichever instance created it first, even after a newer instance has been installed.
		if (defaultsListener == null)
			defaultsListener = new DefaultsChangeListener();
		return defaultsListener;
	}

	/**
	 * Add a property change listener to the L&F.
	 */
	public static void addThemeListener(PropertyChangeListener l) {
		// While changeSupport is null, before initialize or after uninitialize, the listener is
		// silently not registered.
		if (changeSupport != null)
			changeSupport.addPropertyChangeListener(l);
	}

	/**
	 * Remove a property change listener from the L&F.
	 */
	public static void removeThemeListener(PropertyChangeListener l) {
		// Same rule: once uninitialize has run there is nothing to remove from.
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Create an array of colors with different alpha values.
	 */
	public static Color[] createAlphaColors(int min, int step, int num) {
		// Builds num black colors whose alpha starts at min and moves by step each time. Example:
		// (6, 9, 7) gives 6, 15, 24, 33, 42, 51, 60, and (42, -4, 10) falls from 42 to 6. Every
		// alpha must stay within 0 to 255 or Color throws IllegalArgumentException; num 0 yields
		// an empty array.
		Color[] colors = new Color[num];
		for (int i = 0, alpha = min; i < colors.length; i++, alpha += step)
			colors[i] = new Color(0, 0, 0, alpha);
		return colors;
	}

	/**
	 * Selected and unselected disabled icons look alike: both pass through the same grey
	 * brightness filter.
	 */
	public Icon getDisabledSelectedIcon(JComponent c, Icon icon) {
		return getDisabledIcon(c, icon);
	}

	public Icon getDisabledIcon(JComponent c, Icon icon) {
		if (icon == null)
			return null;

		// An icon without area cannot be turned into an image, so it is returned unchanged.
		if (icon.getIconHeight() <= 0 || icon.getIconWidth() <= 0)
			return icon;

		Image dimg = null;
		// An ImageIcon's image is used directly; any other icon is painted into an image by
		// ImageUtil.toImage, with c passed along.
		if (icon instanceof ImageIcon)
			dimg = ((ImageIcon) icon).getImage();
		else
			dimg = ImageUtil.toImage(c, icon);
		
		ImageProducer prod = dimg.getSource();

		// Maps every pixel into grey levels 180 to 245, so disabled icons come out light and low
		// in contrast; BrightnessImageFilter holds the arithmetic.
		FilteredImageSource fis = new FilteredImageSource(prod, new BrightnessImageFilter(180, 245));
		// Builds a new filtered image on every call; nothing is cached. The IconUIResource wrapper
		// marks the result as supplied by the look and feel.
		return new IconUIResource(new ImageIcon(Toolkit.getDefaultToolkit().createImage(fis)));
	}

	/*
	 * Marks mandatory entry fields, also inside spinners, and beeps.
	 */
	public void provideErrorFeedback(Component c) {
		// Mandatory entry components show their own error state; the beep is played here instead
		// of calling the inherited feedback.
		if (c instanceof MandatoryEntryComponent) {
			MandatoryEntryComponent mec = (MandatoryEntryComponent) c;
			mec.signalError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		else if (c instanceof JSpinner) {
			JSpinner spinner = (JSpinner)c;
			if(!(spinner.getEditor() instanceof JSpinner.DefaultEditor))
					return;
			
			JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor)spinner.getEditor();
			if(!(editor.getTextField() instanceof MandatoryEntryComponent))
				return;
			((MandatoryEntryComponent)editor.getTextField()).signalError();
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		// Every other component gets the inherited feedback.
		super.provideErrorFeedback(c);
	}

	@Override
	public boolean postProcessKeyEvent(KeyEvent event) {

		// A consumed event is left alone; false lets any further post processors still see it.
		boolean consumed = event.isConsumed();
		if (consumed)
			return false;

		// Only key events whose source is a JTable are forwarded.
		if (event.getSource() instanceof JTable) {

			// Forward the key event from an editing table to the text field of its
			// combo box or spinner editor
			JTable table = (JTable) event.getSource();
			// Forwarding needs a visible table that is editing and owns focus, and whose client
			// property strings[24] is not exactly Boolean.FALSE; a missing property counts as
			// allowed. consumed is false here, so this returns the same as the end of the method.
			if (!(table.isVisible() && table.isEditing() && table.isFocusOwner()
					&& !Boolean.FALSE.equals(table.getClientProperty(strings[24]))))
				return consumed;

			JComponent c = (JComponent) table.getEditorComponent();
			// An editable combo box gets the key through its editor component; a non-editable one,
			// or one whose editor has no component, gets nothing.
			if(c instanceof JComboBox) {
				JComboBox combo = (JComboBox)c;
				if(!combo.isEditable())
					return false;
				
				ComboBoxEditor editor = combo.getEditor();
				Component editorComp = editor.getEditorComponent();
				if(editorComp==null)
					return false;
				// redispatchEvent hands the event to the target without sending it through the
				// focus manager's dispatch again, so the post processors, this one included, do
				// not run a second time for it.
				KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(editorComp, event);
				// False keeps the event open to any further post processors even though it was
				// forwarded.
				return false;
			}
			
			// A spinner gets the key through its DefaultEditor's text field.
			if (c instanceof JSpinner) {
				JSpinner spinner = (JSpinner) c;
				JComponent textComponent = spinner.getEditor();
				if (textComponent instanceof JSpinner.DefaultEditor) {
					JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) textComponent;
					KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(defaultEditor.getTextField(),
							event);
					return false;
				}
				// Otherwise an editor that is itself a JTextField receives it directly; any other
				// editor receives nothing.
				if (textComponent instanceof JTextField) {
					JTextField text = (JTextField) textComponent;
					KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(text, event);
				}
			}
		}

		// Every path reports the event as not handled.
		return false;
	}

	/**
	 * Applies the font size property when this look and feel is installed and
	 * refreshes the desktop rendering hints when they change.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		
		// Acts only when the property strings[117] changes to this very instance. The system
		// property strings[116] holds the offset as a decimal integer: "2" calls
		// setFontSizeOffset(2), which applies the difference from the current offset, and a
		// missing property changes nothing.
		if (strings[117].equals(evt.getPropertyName()) && evt.getNewValue() == this) {
			try {
				String fontSize = System.getProperty(strings[116]);
				if (fontSize != null) {
					WidgetLookAndFeel.setFontSizeOffset(Integer.valueOf(fontSize).intValue());
				}
			} catch (Exception ex) {
				// malformed values are ignored
			}
		} else if (strings[115]
				.equals(evt.getPropertyName())) {
			// Any change of the desktop hint property copies the hints again.
			refreshDesktopHints();
		}
	}
	
	/*
	 * Copies the rendering hints of the desktop when the display profile uses them.
	 */
	private static void refreshDesktopHints() {
		// Reads the desktop property strings[1409]; a missing value or one that is not a Map
		// leaves renderingHints as it is.
		Object hints = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1409]);
		if (hints instanceof java.util.Map) {			
			// Hints are copied only when the display profile uses desktop hints; otherwise the map
			// keeps its current entries.
			if (DisplayProfile.useDesktopHints()) {
				// clear before putAll replaces every key with the desktop's values, including an
				// antialias hint set through setTextAntialiasing.
				renderingHints.clear();
				renderingHints.putAll((java.util.Map) hints);
			}
		}
	}

	/*
	 * Notify listeners about the font size offset change
	 */
	private static void fireValueChange(int oldValue) {
		// The event carries the property name strings[113], the old value and the current offset;
		// the ints are boxed, and equal values produce no event.
		if (changeSupport != null)
			changeSupport.firePropertyChange(strings[113], oldValue, fontSizeOffset);
	}

	/*
	 * Loads the widget resource properties.
	 */
	private void loadProperties() {
		try {
			// The resource is looked up relative to the ResourceUtil class. If load throws, close
			// is skipped, the stack trace is printed and ResourceUtil keeps its previous
			// properties.
			InputStream is = ResourceUtil.class.getResourceAsStream(strings[136]);
			Properties prop = new Properties();
			prop.load(is);
			is.close();
			// ResourceUtil receives the whole set only after it loaded completely.
			ResourceUtil.setProperties(prop);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * Skips components whose client property disables focus, and while the default
	 * component is looked up, also those marked to be skipped for it.
	 */
	private static class CustomFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
		/**
		 * True only while getDefaultComponent runs, so accept can apply the extra rule that
		 * belongs to default component lookup.
		 */
		private boolean inDefaultComponent = false;
		/**
		 * Client property keys for the two accept rules, built once by the static initializer
		 * below.
		 */
		private static final String[] clientPropertyKeys;

		static {
			// Character k of each entry is XOR-ed with mask[k % 5], and the result is interned, so
			// equal texts share one String instance.
			int[] mask = { 77, 60, 62, 27, 81 };
			String[] encoded = { "\032UZ|49\022Xt28O_y=(", "\032UZ|49\022Mp8=x[}08PJ]>.IM" };
			clientPropertyKeys = new String[encoded.length];
			for (int n = 0; n < encoded.length; n++) {
				char[] chars = encoded[n].toCharArray();
				for (int k = 0; k < chars.length; k++)
					chars[k] ^= mask[k % 5];
				clientPropertyKeys[n] = new String(chars).intern();
			}
		}
		// "Widget.focusable", "Widget.skipDefaultFocus"

		public Component getDefaultComponent(Container c) {
			// Sets the flag around the superclass lookup, which calls accept for each candidate,
			// so accept knows that a default component is being chosen.
			inDefaultComponent = true;
			Component value = super.getDefaultComponent(c);
			inDefaultComponent = false;
			return value;
		}

		/**
		 * Components that are not JComponents skip both client property rules and go straight to
		 * the layout policy check.
		 */
		protected boolean accept(Component c) {
			if (c instanceof JComponent) {
				JComponent jc = (JComponent) c;
				// Rejected when the first client property is exactly Boolean.FALSE or
				// ComponentUtil reports the component as excluded; a missing property does not
				// reject.
				boolean ignore = Boolean.FALSE.equals(jc.getClientProperty(clientPropertyKeys[0]))
						|| ComponentUtil.isFocusExcluded(jc);
				if (ignore)
					return false;
				
				// ignore is false only when a default component lookup is running and the second
				// property is exactly Boolean.TRUE, and then the component is rejected. Trace:
				// outside a lookup ignore is true and the check falls through; inside a lookup
				// with the property unset it is also true.
				ignore  = !inDefaultComponent || !Boolean.TRUE.equals(jc.getClientProperty(clientPropertyKeys[1]));
				if(!ignore)
					return false;
			}
			
			// Whatever is left must also pass LayoutFocusTraversalPolicy's own acceptance.
			return super.accept(c);
		}
	}
	
	/**
	 * Puts the icon defaults back whenever the developer defaults change and the value under
	 * defaultsKey is not a UIResource.
	 */
	protected class DefaultsChangeListener implements PropertyChangeListener {
		private static final String defaultsKey;

		static {
			// Same XOR scheme as the focus policy keys, with its own five-value mask, producing
			// the single key read in propertyChange.
			int[] mask = { 27, 53, 40, 36, 91 };
			char[] chars = "L\\LC>o\033[A:iV@m8t[".toCharArray();
			for (int k = 0; k < chars.length; k++)
				chars[k] ^= mask[k % 5];
			defaultsKey = new String(chars).intern();
		}
		// "Widget.searchIcon"
		
@Override
		public void propertyChange(PropertyChangeEvent e) {
			// A UIResource under the key means the look-and-feel icons are still in place, so
			// nothing happens. A missing value, or one the application set as a plain object,
			// leads to initIconDefaults, which rewrites all eight icon entries.
			if (UIManager.get(defaultsKey) instanceof UIResource)
				return;
			// Runs on the outer instance that created this listener, as getThemeListener explains.
			WidgetLookAndFeel.this.initIconDefaults();
		}
	}

    /**
     * Puts the component defaults of this look and feel into the given table.
     */
    @Override
    protected void initComponentDefaults(UIDefaults table) {

        // Read before Metal's defaults are built and tested only after the whole table is filled.
        final int localDepth = defaultsDepth;
        // Metal's component defaults go in first; the pairs below then override every key they
        // share.
        super.initComponentDefaults(table);

        // Used under strings[512] only.
        Icon baseIcon = IconFactory.getMenuCheckIcon();

        // Top, left, bottom, right. Each of these two insets objects is stored under two keys,
        // strings[1186] and strings[830] for the first, strings[582] and strings[1091] for the
        // second. Insets fields are public and mutable, so a change made through one key shows
        // under the other.
        InsetsUIResource menuBorderInsets = new InsetsUIResource(3,0,4,2);
        InsetsUIResource menuItemBorderInsets = new InsetsUIResource(0,0,0,2);

        // Built once and shared: buttonOutsideBorder serves three keys, inputTextInsideBorder
        // three, buttonInsideBorder three, toolBorder two and blankIcon16x16 two, while
        // toggleButtonBorder and arrowIcon serve one each.
        Border buttonOutsideBorder      = BorderFactory2.createButtonOutsideBorder();
        Border toggleButtonBorder       = BorderFactory2.createToggleButtonBorder();
        Border inputTextInsideBorder    = BorderFactory2.createInputTextInsideBorder();
        Icon arrowIcon                  = IconFactory.getArrowIcon();
        ButtonBorder buttonInsideBorder = new ButtonBorder();
        Border toolBorder               = BorderFactory2.createToolBorder();
        DefaultIcons blankIcon16x16     = new DefaultIcons(16, 16);

        // An ActiveValue runs createValue on every lookup, so each read of strings[281] returns a
        // fresh DefaultRenderer and no two users share one.
        UIDefaults.ActiveValue genericGAV = new UIDefaults.ActiveValue() {
          @Override public Object createValue(UIDefaults table) {
            return new DefaultRenderer();
          }
        };
        // Shared by strings[1229] and strings[200]. The inner empty border adds 3 top, 5 left, 2
        // bottom and 5 right pixels inside whatever insets RoundRectBorder reports.
        BorderUIResource tooltipBorder  = new BorderUIResource(
                BorderFactory.createCompoundBorder(new RoundRectBorder(),
                    BorderFactory.createEmptyBorder(3, 5, 2, 5)));

        //Colors
        Color[] buttonDefaultFilled     = {
            LafUtil.parseColor(strings[694]),
            LafUtil.parseColor(strings[210])
        };

        // Serves strings[1035], strings[942], strings[434] and, as
        // toolBarMouseRolloverBackgroundColor, strings[330].
        Color[] mouseRolloverFilled     = {
            LafUtil.parseColor(strings[1132]),
            LafUtil.parseColor(strings[932])
        };

        // Serves four keys: strings[682], strings[1219], strings[1267] and strings[414].
        Color[] buttonMouseDownFilled   = {
            LafUtil.parseColor(strings[378]),
            LafUtil.parseColor(strings[1183])
        };

        // Serves strings[1401] and strings[1333].
        Color[] disabledFilled          = {
            LafUtil.parseColor(strings[1107]),
            LafUtil.parseColor(strings[1135])
        };

        Color[] unselectedFilled        = {
            new ColorUIResource(238, 238, 238),         //eeeeee
            new ColorUIResource(232, 232, 232)          //e8e8e8
        };

        // The same array as unselectedFilled, not a copy; together they serve strings[970],
        // strings[497] and strings[255].
        Color[] defaultFilled           = unselectedFilled;

        // Opaque white, reused as an element by several of the arrays below.
        ColorUIResource whiteFilled     = new ColorUIResource(0xFF, 0xFF, 0xFF);

        Color[] selectionFilled         = {
            LafUtil.parseColor(strings[667]),
            LafUtil.parseColor(strings[438])
        };

        // Aliases, not copies: each name refers to an array built above.
        Color[] defaultToolBarBackgroundColor = buttonDefaultFilled;
        Color[] toolBarMouseRolloverBackgroundColor = mouseRolloverFilled;
        // selectionFilled reaches the table only through this alias, under strings[261].
        Color[] toolBarSelectionBackgroundColor = selectionFilled;

        // The four-stop arrays from here through defaultScrollBarMouseRolloverBackgroundColor
        // serve one key each: strings[195], strings[807], strings[1017], strings[768],
        // strings[1290], strings[335], strings[221] and strings[1013], in that order. In every one
        // the stops stay level or get darker; here they go from 244 through 234 and 218 to 213.
        Color[] defaultButtonBackgroundColor = {
            new ColorUIResource(0xF4, 0xF4, 0xF4),
            new ColorUIResource(0xEA, 0xEA, 0xEA),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD5, 0xD5, 0xD5)
        };

        // Two opaque white stops, then 242 and 237.
        Color[] defaultButtonMouseRolloverBackgroundColor = {
            whiteFilled,
            whiteFilled,

            new ColorUIResource(0xF2, 0xF2, 0xF2),
            new ColorUIResource(0xED, 0xED, 0xED)
        };

        // Darker steps than the background arrays: 204, 200, 180 and 176.
        Color[] defaultButtonBorderColor    = {
            new ColorUIResource(0xCC, 0xCC, 0xCC),
            new ColorUIResource(0xC8, 0xC8, 0xC8),

            new ColorUIResource(0xB4, 0xB4, 0xB4),
            new ColorUIResource(0xB0, 0xB0, 0xB0)
        };

        // 249, 235, 218 and 208.
        Color[] defaultButtonSelectionBackgroundColor = {
            new ColorUIResource(0xF9, 0xF9, 0xF9),
            new ColorUIResource(0xEB, 0xEB, 0xEB),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD0, 0xD0, 0xD0)
        };

        // Same shape as the rollover array above, ending at 234 instead of 237.
        Color[] defaultCheckButtonBackgroundColor = {
            whiteFilled,    //top
            whiteFilled,    //top
            new ColorUIResource(0xF2, 0xF2, 0xF2),    //*
            new ColorUIResource(0xEA, 0xEA, 0xEA)     //bottom
        };

        // The darkest of these arrays, from 214 down to 174.
        Color[] defaultScrollBarTrackColor = {
            new ColorUIResource(0xD6, 0xD6, 0xD6),
            new ColorUIResource(0xC8, 0xC8, 0xC8),

            new ColorUIResource(0xB4, 0xB4, 0xB4),
            new ColorUIResource(0xAE, 0xAE, 0xAE)
        };

        // 248, 235, 218 and 211.
        Color[] defaultScrollBarSelectionBackgroundColor = {
            new ColorUIResource(0xF8, 0xF8, 0xF8),
            new ColorUIResource(0xEB, 0xEB, 0xEB),

            new ColorUIResource(0xDA, 0xDA, 0xDA),
            new ColorUIResource(0xD3, 0xD3, 0xD3)
        };

        // Two opaque white stops, then 242 and 235.
        Color[] defaultScrollBarMouseRolloverBackgroundColor = {
            whiteFilled,
            whiteFilled,

            new ColorUIResource(0xF2, 0xF2, 0xF2),
            new ColorUIResource(0xEB, 0xEB, 0xEB)
        };

        // Two-stop arrays with one key each: strings[1248], strings[1328], strings[1348] and
        // strings[844].
        Color[] selectionArrowsFilled = {
            new ColorUIResource(190, 217, 253), //BED9FD
            new ColorUIResource(139, 172, 245)  //8baaf5
        };

        Color[] listControlsMouseRolloverFilled = {
            new ColorUIResource(210, 226, 248), //d2e2f8
            new ColorUIResource(183, 202, 244)
        };

        // Two fixed RGB stops wrapped as ColorUIResource.
        Color[] scrollBarMouseDownFilled    = {
            new ColorUIResource(255, 240, 0),   //fff000
            new ColorUIResource(253, 213, 146)  //fdd592
        };

        // Unlike the arrays above, the first stop here is darker than the second.
        Color[] tooltipFilled    = {
            new ColorUIResource(167, 166, 191), //a7a6bf
            new ColorUIResource(254, 254, 254)  //fefefe
        };

        // Four references to Palette.getBaseColor(), read while the table is built. The array
        // backs six painter values further down: PainterColor under strings[1406],
        // PainterColorResource under strings[698] and strings[592], FillPainterResource under
        // strings[1170], strings[1192] and strings[948].
        Color[] dialogBorderColors = {
            Palette.getBaseColor(),
            Palette.getBaseColor(),
            Palette.getBaseColor(),
            Palette.getBaseColor()
        };

        // Every stop has alpha 222, so whatever paints them lets the area beneath show through
        // slightly; stored under strings[1110].
        Color[] dialogBackgroundColors = {
            new Color(248, 248, 248, 222),
            new Color(205, 225, 250, 222),
            new Color(205, 225, 250, 222),
            new Color(205, 225, 250, 222),
        };

        // Stored under strings[1063].
        Color[] disabledDialogBorderColors = {
            new ColorUIResource(0xD3, 0xD3, 0xDF),
            whiteFilled
        };

        // Loaded once here and wrapped in an IconUIResource for strings[547].
        ImageIcon opaqueQuestionImageIcon = LafUtil.loadIcon(strings[680]);

        // Top 4, left 5, bottom 3, right 5; one instance shared by strings[1174], strings[658] and
        // strings[248].
        InsetsUIResource defaultMargin = new InsetsUIResource(4,5,3,5);
        ColorUIResource systemControlTextColor = null;
        // An optional system property strings[1365] can supply the color stored under
        // strings[745]. If it is absent or cannot be parsed, systemControlTextColor stays null and
        // getSystemTextColor is used; any exception is swallowed.
        try {
            final Color parsedColor = LafUtil.parseColor(System.getProperty(strings[1365]));
            if(parsedColor!=null) {
                systemControlTextColor = new ColorUIResource(parsedColor);
            }
        } catch (Exception ex) {
        }

        // Alphas 6, 15, 24, 33, 42, 51 and 60 on black, stored under strings[966].
        final Color[] shadowColorsLong = createAlphaColors(6, 9, 7);
        // Three faint steps, alphas 4, 6 and 12, stored under strings[1200].
        final Color[] shadowColors = {
            new Color(0, 0, 0, 4),
            new Color(0, 0, 0, 6),
            new Color(0, 0, 0, 12)
        };

        // Shared by strings[774] and strings[1203].
        ColorUIResource textSelectionColor  = new ColorUIResource(LafUtil.parseColor(
                    strings[1209]));

        // Color of two matte borders, 16 pixels on top, left and right and none at the bottom,
        // under strings[1149] and strings[290].
        final Color customSelectionColor      = LafUtil.parseColor(strings[513]);
        // Shared by strings[938], strings[607] and strings[848].
        ColorUIResource menuBackground      = new ColorUIResource(LafUtil.parseColor(
                    strings[283]));
        // Eight LafUtil.shade steps with rising arguments, stored under strings[1007]; the array's
        // length also sizes the array reversedRamp is copied into.
        final Color[] shadowBorderColors    = {
            LafUtil.shade(5),
            LafUtil.shade(15),
            LafUtil.shade(26),
            LafUtil.shade(37),
            LafUtil.shade(48),
            LafUtil.shade(60),
            LafUtil.shade(75),
            LafUtil.shade(92)
        };

            //the ramp in reverse order, whole and from its fifth entry on
        final List<Color> rampList = Arrays.asList(createAlphaColors(7, 9, 8));
        // createAlphaColors(7, 9, 8) gives alphas 7, 16, 25, 34, 43, 52, 61 and 70. Arrays.asList
        // is a fixed-size view of that array, which reverse can reorder in place, leaving 70 first
        // and 7 last.
        Collections.reverse(rampList);
        // The target array has length 8, equal to the list size, so toArray fills it directly:
        // alphas 70 down to 7, stored under strings[785].
        final Color[] reversedRamp = rampList.toArray(new Color[shadowBorderColors.length]);
        // subList(4, 8) takes the last four entries, alphas 34, 25, 16 and 7, into a four-element
        // array for strings[1282].
        final Color[] reversedRampTail = rampList.subList(4, rampList.size()).toArray(new Color[4]);

        // Alpha 185 shared by the five translucent greys below; they are plain Colors, not
        // UIResources.
        final int customAlphaValue = 185;
        // White at alpha 170, stored under strings[305].
        final Color customLightHoverColor = new Color(255,255,255,170);
        final Color paleAlpha = new Color(235,236,239, customAlphaValue);             ///ebecef
        final Color softBlueAlpha = new Color(229,230,232, customAlphaValue);     //e5e6e8
        final Color alphaUnselectedEdge     = new Color(216,217,219, customAlphaValue);     //d8d9db
        final Color alphaCheckBorder = new Color(196,196,199, customAlphaValue);      //c4c4c7
        final Color alphaRadioBorder = new Color(183,183,186, customAlphaValue);      //b7b7ba

        // Shared by five keys: strings[1216], strings[450], strings[1275], strings[1078] and
        // strings[276].
        final ColorUIResource menuDefaultText = new ColorUIResource(LafUtil.parseColor(
                    strings[1129]));
        // Alphas from 42 falling by 4 to 6 over ten steps, under strings[752]; strings[1253] later
        // gets 32 falling by 3 to 5.
        final Color[] iconicViewBackground = createAlphaColors(42, -4, 10);
        // Like genericGAV: a new FilterHeaderPanel on every lookup of strings[1350].
        UIDefaults.ActiveValue filterPanelGAV = new UIDefaults.ActiveValue() {
          @Override public Object createValue(UIDefaults table) {
            return new FilterHeaderPanel();
          }
        };
        // Its first color, wrapped as ColorUIResource, goes under strings[973]; the whole array
        // goes under strings[180].
        final Color[] autoHyperlinkColors = {
            LafUtil.parseColor(strings[926]),
            LafUtil.parseColor(strings[1228])
        };
        // One ColorUIResource reused by many keys below.
        final ColorUIResource qlLabelText = new ColorUIResource(LafUtil.parseColor(
                    strings[947]));
        // A single WindowDecorationBorder serves eight keys: seven taken from strings and
        // RootPane.warningDialogBorder, which is written out in full.
        final WindowDecorationBorder windowBorder = new WindowDecorationBorder();
        // Black in high contrast mode, white otherwise; five keys share it.
        final ColorUIResource contrastColor =
                DisplayProfile.isHighContrast() ? getBlack() : getWhite();

        // Several hundred alternating keys and values. Integers and booleans are boxed; plain
        // Insets, Color and EmptyBorder values are not UIResources, so components keep them across
        // a later look-and-feel switch. A null value makes putDefaults remove the key, which drops
        // Metal's entry for strings[509], strings[653], strings[1384], strings[766] and
        // strings[336]. LazyInputMap entries build their InputMap from their key and action list
        // on first use; LazyValue entries are built once, ActiveValue entries on every lookup.
        final Object[] addedColorArray = {
            strings[232], BorderFactory2.createTextFieldBorder(),
            strings[471], 9,
            strings[862], 0,
            strings[795], BorderFactory2.createFieldBorder(),
            strings[431], Palette.highlight,
            strings[187], Palette.shadow,
            strings[191], Palette.defaultFont,
            strings[435], Palette.lightShadow,
            strings[965], Palette.getTextColor(),
            strings[185], Boolean.TRUE,
            strings[1102], getFocusColor(),
            strings[403], getFocusColor(),
            strings[1247], 7,
            strings[1154], Palette.getFieldBackground(),
            strings[240], Palette.accentColor,
            strings[1115], new ColorUIResource(LafUtil.parseColor(strings[351])),
            strings[441], new ColorUIResource(LafUtil.parseColor(strings[1387])),
            strings[260], new ColorUIResource(LafUtil.parseColor(strings[376])),
            strings[837], new ColorUIResource(LafUtil.parseColor(strings[851])),
            strings[1269], new Color[] {Color.decode(strings[636]), Color.decode(strings[1305])},
            strings[457], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[437]), 116)),
            strings[1044], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[1266]), 74)),
            strings[692], new ColorUIResource(LafUtil.parseColor(strings[1405])),
            strings[387], buttonDefaultFilled,
            strings[1057], buttonDefaultFilled,
            strings[1035], mouseRolloverFilled,
            strings[1401], disabledFilled,
            strings[1193], new Color[] {
                LafUtil.parseColor(strings[386]),
                LafUtil.parseColor(strings[1361])
            },
            strings[682], buttonMouseDownFilled,
            strings[970], unselectedFilled,
            strings[497], defaultFilled,
            strings[514], new Color[] {
                LafUtil.parseColor(strings[864]),
                LafUtil.parseColor(strings[1177])
            },
            strings[427], new ColorUIResource(LafUtil.parseColor(strings[811])),
            strings[993], new InsetsUIResource(6, 18, 6, 18),
            strings[1364], new InsetsUIResource(9, 22, 9, 22),
            strings[609], new InsetsUIResource(4, 13, 4, 13),
            strings[881], new InsetsUIResource(6, 8, 6, 18),
            strings[986], new InsetsUIResource(9, 12, 9, 22),
            strings[238], new InsetsUIResource(4, 3, 4, 12),
            strings[1396], new InsetsUIResource(7, 7, 7, 7),
            strings[1104], new InsetsUIResource(3, 3, 3, 3),
            strings[293], Palette.getFocusBorderColor(),
            strings[719], new Color[] {
                LafUtil.withAlpha(Palette.getFieldBackground(), 16),
                LafUtil.withAlpha(Palette.getFieldBackground(), 30),
                LafUtil.withAlpha(Palette.getFieldBackground(), 68)
            },
            strings[342], new Color [] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 14), new Color(0, 0, 0, 37)
            },
            strings[1369], new Color [] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 28)
            },
            strings[443], new Color [] {
                new Color(0, 0, 0, 0), new Color(0, 0, 0, 20)
            },
            strings[1205], new Color [] {
                LafUtil.withAlpha(Palette.getFieldBackground(), 16),
                LafUtil.withAlpha(Palette.getFieldBackground(), 55)
            },
            strings[297], new Color [] {
                new Color(0, 0, 0, 7), new Color(0, 0, 0, 14), new Color(0, 0, 0, 28)
            },
            strings[212], new Color [] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 16), new Color(0, 0, 0, 32)
            },
            strings[1245], new Color [] {
                new Color(255, 255, 255, 255),
                LafUtil.parseColor(strings[951])
            },
            strings[992], new Color [] {
                LafUtil.parseColor(strings[635]),
                LafUtil.parseColor(strings[279])
            },
            strings[629], new ColorUIResource(LafUtil.parseColor(strings[377])),
            strings[1151], Color.decode(strings[1096]),
            strings[742], Color.decode(strings[679]),
            strings[190], Color.decode(strings[603]),
            strings[602], new Color[] {getWhite(), Color.decode(strings[265])},
            strings[536], new Color[] {
                new Color(244, 117, 0, 60), new Color(244, 117, 0, 80), new Color(244, 117, 0, 100)
            },
            strings[977], new ColorUIResource(244, 244, 244),
            strings[638], new ColorUIResource(LafUtil.parseColor(strings[520])),
            strings[854], new ColorUIResource(LafUtil.parseColor(strings[199])),
            strings[892], LafUtil.parseColor(strings[994]),
            strings[242], Palette.getFieldBackground(),
            strings[1231], LafUtil.withAlpha(Palette.getFieldBackground(), 100),
            strings[1191], LafUtil.parseColor(strings[1198]),
            strings[1021], paleAlpha,
            strings[218], softBlueAlpha,
            strings[285], alphaUnselectedEdge,
            strings[481], alphaCheckBorder,
            strings[531], alphaRadioBorder,
            strings[1277], LafUtil.parseColor(strings[982]),
            strings[1240], new Color[] {
                LafUtil.parseColor(strings[1212]),
                LafUtil.parseColor(strings[1214]),
                LafUtil.parseColor(strings[798]),
                LafUtil.parseColor(strings[465]),
                LafUtil.parseColor(strings[1403]),
                LafUtil.parseColor(strings[1142])
            },
            strings[583], LafUtil.parseColor(strings[729]),
            strings[198], LafUtil.parseColor(strings[1144]),
            strings[1362], LafUtil.parseColor(strings[1357]),
            strings[711], LafUtil.parseColor(strings[1208]),
            strings[223], LafUtil.parseColor(strings[695]),
            strings[805], LafUtil.parseColor(strings[1210]),
            strings[1408], LafUtil.parseColor(strings[1084]),
            strings[644], LafUtil.parseColor(strings[616]),
            strings[736], LafUtil.parseColor(strings[820]),
            strings[305], customLightHoverColor,
            strings[1248], selectionArrowsFilled,
            strings[1328], listControlsMouseRolloverFilled,
            strings[1162], BorderFactory2.createPanelBorder(),
            strings[487], 0,
            strings[853], BorderFactory2.createFocusBorder(),
            strings[326], getFocusColor(),
            strings[400], getFocusColor(),
            strings[971], new Color[] {Color.decode(strings[632]), Color.decode(strings[641])},
            strings[1386], new InsetsUIResource(6, 19, 6, 19),
            strings[834], new InsetsUIResource(4, 13, 4, 13),
            strings[1037], new InsetsUIResource(6, 10, 6, 5),
            strings[442], new InsetsUIResource(3, 5, 3, 5),
            strings[384], new InsetsUIResource(7, 7, 7, 7),
            strings[787], new InsetsUIResource(3, 3, 3, 3),
            strings[380], new InsetsUIResource(6, 19, 6, 19),
            strings[1398], new InsetsUIResource(3, 13, 3, 13),
            strings[505], new InsetsUIResource(8, 8, 8, 8),
            strings[780], new InsetsUIResource(3, 3, 3, 3),
            strings[1358], new Color[] {
                LafUtil.parseColor(strings[447]),
                LafUtil.parseColor(strings[571])
            },
            strings[942], mouseRolloverFilled,
            strings[1219], buttonMouseDownFilled,
            strings[724], new Color[] {
                LafUtil.parseColor(strings[744]),
                LafUtil.parseColor(strings[1163])
            },
            strings[1333], disabledFilled,
            strings[255], unselectedFilled,
            strings[1278], new Color[] {
                LafUtil.parseColor(strings[1294]),
                LafUtil.parseColor(strings[1042])
            },
            strings[1014], new Color[] {
                LafUtil.parseColor(strings[409]),
                LafUtil.parseColor(strings[339])
            },
            strings[869], new ColorUIResource(LafUtil.parseColor(strings[1047])),
            strings[1267], buttonMouseDownFilled,
            strings[469], new ColorUIResource(LafUtil.parseColor(strings[843])),
            strings[1052], new ColorUIResource(LafUtil.parseColor(strings[1381])),
            strings[358], 7,
            strings[655], BorderFactory2.createComboBoxBorder(),
            strings[829], new InsetsUIResource(6, 9, 6, 10),
            strings[778], new InsetsUIResource(2, 5, 1, 6),
            strings[360], new ColorUIResource(LafUtil.parseColor(strings[1224])),
            strings[1338], new ColorUIResource(LafUtil.parseColor(strings[189])),
            strings[793], Palette.getInactiveColor(),
            strings[1004], new ColorUIResource(LafUtil.parseColor(strings[1032])),
            strings[373], new ColorUIResource(LafUtil.parseColor(strings[502])),
            strings[414], buttonMouseDownFilled,
            strings[379], new Color[] {
                LafUtil.parseColor(strings[976]),
                LafUtil.parseColor(strings[975])
            },
            strings[634], new ColorUIResource(LafUtil.parseColor(strings[473])),
            strings[741], new ColorUIResource(LafUtil.parseColor(strings[618])),
            strings[1201], new ColorUIResource(LafUtil.parseColor(strings[229])),
            strings[883], new ColorUIResource(LafUtil.parseColor(strings[560])),
            strings[1148], new Color[] {
                LafUtil.parseColor(strings[368]),
                LafUtil.parseColor(strings[925])
            },
            strings[677], new Color[] {
                LafUtil.parseColor(strings[705]),
                LafUtil.parseColor(strings[1308])
            },
            strings[1077], new Color[] {
                LafUtil.parseColor(strings[1341]),
                LafUtil.parseColor(strings[1146])
            },
            strings[1098], new Color[] {
                LafUtil.parseColor(strings[534]),
                LafUtil.parseColor(strings[700])
            },
            strings[296], Palette.borderLight,
            strings[460], Palette.borderDark,
            strings[900], new ColorUIResource(LafUtil.parseColor(strings[877])),
            strings[800], new Color[] {
                LafUtil.parseColor(strings[845]),
                LafUtil.parseColor(strings[733])
            },
            strings[434], mouseRolloverFilled,
            strings[1385], new Dimension(24, 24),
            strings[693], IconFactory.getLargeIcon(),
            strings[1288], Palette.emphasisColor,
            strings[385], Color.decode(strings[941]),
            strings[691], Color.decode(strings[614]),
            strings[909], Color.WHITE,
            strings[423], BorderFactory.createEmptyBorder(1, 2, 1, 2),
            strings[723], getBlack(),
            strings[1016], 8,
            strings[676], IconFactory.getMenuItemCheckIcon(),
            strings[797], IconFactory.getMenuItemArrowIcon(),
            strings[270], new BorderUIResource.CompoundBorderUIResource(new MenuItemBorder(),
                new BasicBorders.MarginBorder()),
            strings[1186], menuBorderInsets,
            strings[582], menuItemBorderInsets,
            strings[509], null,
            strings[325], 10,
            strings[512], baseIcon,
            strings[822], IconFactory.getMenuArrowIcon(),
            strings[231], new BorderUIResource.CompoundBorderUIResource(new MenuItemBorder(),
                new BasicBorders.MarginBorder()),
            strings[830], menuBorderInsets,
            strings[1091], menuItemBorderInsets,
            strings[1367], new EmptyBorder(4, 4, 2, 0) {
                // An EmptyBorder with insets top 4, left 4, bottom 2, right 0 for strings[1367];
                // only its insets take effect, since painting is handed to paintBackground.
                @Override
                public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                    // paintBackground has an empty body, so this border paints nothing over the
                    // component.
                    WidgetLookAndFeel.paintBackground(g);
                }
            },
            strings[1189], new FontUIResource(Palette.baseFont.deriveFont(16.0F)),
            strings[827], Palette.defaultFont,
            strings[590], new FontUIResource(Palette.baseFont.deriveFont(20.0F)),
            strings[369], Palette.headerFont,
            strings[612], new Color[] {getWhite(), new Color(255, 255, 255, 89)},
            strings[570], new Color[] {LafUtil.parseColor(strings[486]), new Color(255, 255, 255)},
            strings[234], new Color[] {getWhite(), Color.decode(strings[610])},
            strings[653], null,
            strings[1384], null,
            strings[446], false,
            strings[1373], 4,
            strings[1113], Palette.lightShadow,
            strings[1281], Palette.midShadow,
            strings[1273], Palette.midShadow,
            strings[739], Palette.shadow,
            strings[1160], Palette.darkShadow,
            strings[233], Palette.highlight,
            strings[1012], new BorderUIResource.EmptyBorderUIResource(20, 20, 20, 20),
            strings[419], 17,
            strings[517], new ColorUIResource(LafUtil.parseColor(strings[569])),
            strings[589], new ColorUIResource(LafUtil.parseColor(strings[623])),
            strings[1296], new Color[] {
                LafUtil.parseColor(strings[1159]),
                LafUtil.parseColor(strings[1145])
            },
            strings[734], new Color[] {
                LafUtil.parseColor(strings[1213]),
                LafUtil.parseColor(strings[426])
            },
            strings[988], new Color[] {
                LafUtil.parseColor(strings[1164]),
                LafUtil.parseColor(strings[808])
            },
            strings[777], Palette.getTextColor(),
            strings[424], Palette.selectionColor,
            strings[1368], getWhite(),
            strings[709], getControlShadow(),
            strings[1302], Palette.getTextColor(),
            strings[913], Palette.shadow,
            strings[504], Palette.highlight,
            strings[1015], LafUtil.parseColor(strings[1048]),
            strings[1322], LafUtil.parseColor(strings[858]),
            strings[1127], new ColorUIResource(LafUtil.parseColor(strings[433])),
            strings[756], new ColorUIResource(LafUtil.parseColor(strings[1000])),
            strings[1081], new DimensionUIResource(12, 12),
            strings[774], textSelectionColor,
            strings[1270], getControl(),
            strings[927], Palette.mutedColor,
            strings[554], Palette.shadow,
            strings[230], Palette.highlight,
            strings[669], getFocusColor(),
            strings[364], Palette.getTextColor(),
            strings[999], new ColorUIResource(LafUtil.parseColor(strings[899])),
            strings[489], Palette.getDisabledColor(),
            strings[1028], Palette.outlineColor,
            strings[828], Palette.getDisabledColor(),
            strings[1203], textSelectionColor,
            strings[882], new Color[] {
                LafUtil.parseColor(strings[950]),
                LafUtil.parseColor(strings[997])
            },
            strings[931], Palette.midShadow,
            strings[796], Palette.shadow,
            strings[1085], Palette.getDisabledColor(),
            strings[1258], Palette.highlight,
            strings[195], defaultButtonBackgroundColor,
            strings[807], defaultButtonMouseRolloverBackgroundColor,
            strings[1017], defaultButtonBorderColor,
            strings[768], defaultButtonSelectionBackgroundColor,
            strings[1290], defaultCheckButtonBackgroundColor,
            strings[335], defaultScrollBarTrackColor,
            strings[1252], new Color[] {
                LafUtil.parseColor(strings[1355]),
                LafUtil.parseColor(strings[573])
            },
            strings[969], 4,
            strings[929], 4,
            strings[211], Boolean.FALSE,
            strings[470], LafUtil.parseColor(strings[352]),
            strings[1346], new Color[] {
                new Color(255, 255, 255, 255),
                LafUtil.parseColor(strings[309])
            },
            strings[1233], Boolean.TRUE,
            strings[247], new ScrollPaneBorder(),
            strings[253], new com.nokia.laf.scrollbar.ScrollPaneBorder(),
            strings[964], new BorderUIResource(BorderFactory.createEmptyBorder()),
            strings[1218], new Color[] {
                LafUtil.parseColor(strings[940]),
                LafUtil.parseColor(strings[958])
            },
            strings[268], LafUtil.parseColor(strings[500]),
            strings[1243], LafUtil.parseColor(strings[751]),
            strings[901], createAlphaColors(10, 16, 4),
            strings[1321], new Color[] {
                LafUtil.parseColor(strings[983]),
                LafUtil.parseColor(strings[254])
            },
            strings[1350], filterPanelGAV,
            strings[823], BorderFactory2.createTableBorder(),
            strings[1007], shadowBorderColors,
            strings[785], reversedRamp,
            strings[1282], reversedRampTail,
            strings[1216], menuDefaultText,
            strings[1353], LafUtil.parseColor(strings[202]),
            strings[832], getWhite(),
            strings[450], menuDefaultText,
            strings[499], 8,
            strings[672], inputTextInsideBorder,
            strings[663], getControlTextFont(),
            strings[1174], defaultMargin,
            strings[928], Palette.baseFont,
            strings[493], new ColorUIResource(Color.decode(strings[397])),
            strings[790], new ColorUIResource(Color.decode(strings[1161])),
            strings[543], "+",
            strings[440], getWhite(),
            strings[784], new ColorUIResource(141, 174, 245),
            strings[316], new ColorUIResource(LafUtil.parseColor(strings[217])),
            strings[765], new ColorUIResource(123, 165, 225),
            strings[995], new ColorUIResource(19, 43, 78),
            strings[753], new ColorUIResource(123, 165, 225),
            strings[315], new ColorUIResource(LafUtil.parseColor(strings[708])),
            strings[907], blankIcon16x16,
            strings[1275], menuDefaultText,
            strings[356], 8,
            strings[1054], getWhite(),
            strings[779], arrowIcon,
            strings[1131], inputTextInsideBorder,
            strings[523], getControlTextFont(),
            strings[658], defaultMargin,
            strings[704], Palette.defaultFont,
            strings[263], Palette.defaultFont,
            strings[1078], menuDefaultText,
            strings[482], 8,
            strings[1040], getWhite(),
            strings[334], IconFactory.getDropDownIcon(),
            strings[537], inputTextInsideBorder,
            strings[657], getControlTextFont(),
            strings[248], defaultMargin,
            strings[1388], Palette.defaultFont,
            strings[696], Palette.defaultFont,
            strings[276], menuDefaultText,
            strings[859], BorderFactory2.createPopupBorder(),
            strings[203], new InsetsUIResource(4, 3, 3, 3),
            strings[1072], -1,
            strings[374], 0,
            strings[849], -5,
            strings[224], Boolean.TRUE,
            strings[472], getControlTextFont(),
            strings[576], blankIcon16x16,
            strings[566], IconFactory.getListIcon(),
            strings[436], Palette.getFieldBackground(),
            strings[775], getWhite(),
            strings[1317], getWhite(),
            strings[763], BorderFactory2.createMenuBarBorder(),
            strings[1340], Palette.getTextColor(),
            strings[1074], Palette.secondaryColor,
            strings[1136], LafUtil.parseColor(strings[1241]),
            strings[1060], getWhite(),
            strings[973], new ColorUIResource(autoHyperlinkColors[0]),
            strings[1199], BorderFactory2.createTitleBorder(),
            strings[236], new DimensionUIResource(19, 6),
            strings[1378], Boolean.TRUE,
            strings[259], new ColorUIResource(245, 240, 171),
            strings[938], menuBackground,
            strings[968], new ColorUIResource(LafUtil.parseColor(strings[1276])),
            strings[549], buttonOutsideBorder,
            strings[1220], new InsetsUIResource(4, 6, 4, 8),
            strings[264], new InsetsUIResource(1, 3, 1, 3),
            strings[1134], new InsetsUIResource(0, 3, 1, 6),
            strings[1370], new ColorUIResource(LafUtil.parseColor(strings[422])),
            strings[1283], new ColorUIResource(LafUtil.parseColor(strings[1053])),
            strings[855], Palette.highlight,
            strings[895], new ColorUIResource(LafUtil.parseColor(strings[1117])),
            strings[714], Palette.emphasisColor,
            strings[359], new ColorUIResource(LafUtil.parseColor(strings[251])),
            strings[398], new ColorUIResource(LafUtil.parseColor(strings[987])),
            strings[725], new Color[] {
                LafUtil.parseColor(strings[407]),
                LafUtil.parseColor(strings[1187])
            },
            strings[1287], new ColorUIResource(LafUtil.parseColor(strings[1393])),
            strings[879], Boolean.FALSE,
            strings[547], new IconUIResource(opaqueQuestionImageIcon),
            strings[1348], scrollBarMouseDownFilled,
            strings[1297], getFocusColor(),
            strings[1390], new ColorUIResource(LafUtil.parseColor(strings[266])),
            strings[1363], new ColorUIResource(LafUtil.parseColor(strings[484])),
            strings[291], new UIDefaults.LazyInputMap(new Object[] {
                strings[990], strings[652], strings[540], strings[538], strings[516], strings[286],
                strings[649], strings[1309], strings[957], strings[1179], strings[1070], strings[1158],
                strings[507], strings[557], strings[550], strings[239], strings[840], strings[483],
                strings[1143], strings[908], strings[659], strings[642], strings[633], strings[510],
                strings[1339], strings[321], strings[274], strings[1221], strings[1236], strings[466],
                strings[1260], strings[1196], strings[525], strings[868], strings[463], strings[258],
                strings[952], strings[361], strings[1034], strings[588], strings[284], strings[237],
                strings[750], strings[1097], strings[818], strings[665], strings[1235], strings[1176],
                strings[1079], strings[1232], strings[1237], strings[192], strings[546], strings[1123],
                strings[683], strings[1184]
            }),
            strings[791], new Color[] {LafUtil.parseColor(strings[391])},
            strings[991], new Color[] {LafUtil.parseColor(strings[922])},
            strings[1315], new ColorUIResource(LafUtil.parseColor(strings[1404])),
            strings[1377], new ColorUIResource(LafUtil.parseColor(strings[1376])),
            strings[668], new InsetsUIResource(3, 6, 4, 6),
            strings[186], new ColorUIResource(LafUtil.parseColor(strings[1005])),
            strings[1285], toggleButtonBorder,
            strings[1366], new InsetsUIResource(3, 6, 4, 6),
            strings[494], new InsetsUIResource(0, 3, 1, 6),
            strings[1001], buttonOutsideBorder,
            strings[1246], Palette.pressedColor,
            strings[1086], Palette.highlight,
            strings[660], getFocusColor(),
            strings[607], menuBackground,
            strings[1038], new ComboBorder(),
            strings[686], Boolean.TRUE,
            strings[1313], getFocusColor(),
            strings[1051], new ColorUIResource(LafUtil.parseColor(strings[1279])),
            strings[1025], new InsetsUIResource(1, 0, 3, 2),
            strings[1222], Palette.shadow,
            strings[690], true,
            strings[1329], new ColorUIResource(Color.decode(strings[1230])),
            strings[227], new ColorUIResource(Color.decode(strings[282])),
            strings[1071], new ColorUIResource(Color.decode(strings[1316])),
            strings[980], Palette.gradientTop,
            strings[405], Palette.gradientBottom,
            strings[485], LafUtil.parseColor(strings[772]),
            strings[272], LafUtil.parseColor(strings[861]),
            strings[587], LafUtil.parseColor(strings[1108]),
            strings[541], contrastColor,
            strings[366], new CompoundBorder(new DialogBorder(), new BasicBorders.MarginBorder()),
            strings[1274], new CompoundBorder(new PaddedBorder(8, 8, 8, 8), null),
            strings[1006], BorderFactory2.createToolBarBorder(),
            strings[962], new Insets(0,1,0,4),
            strings[1206], defaultToolBarBackgroundColor,
            strings[330], toolBarMouseRolloverBackgroundColor,
            strings[261], toolBarSelectionBackgroundColor,
            strings[410], new Color[] {
                new Color(0, 0, 0, 8), new Color(0, 0, 0, 23), new Color(0, 0, 0, 40)
            },
            strings[1234], BorderFactory.createEmptyBorder(5, 3, 5, 11),
            strings[605], BorderFactory.createEmptyBorder(5, 3, 5, 26),
            strings[1389], BorderFactory.createEmptyBorder(1, 4, 2, 19),
            strings[906], BorderFactory.createEmptyBorder(5, 3, 5, 0),
            strings[1138], BorderFactory.createEmptyBorder(1, 5, 2, 4),
            strings[574], BorderFactory.createEmptyBorder(0, 2, 0, 0),
            strings[458], BorderFactory.createEmptyBorder(1, 5, 1, 24),
            strings[310], BorderFactory.createEmptyBorder(5, 10, 5, 4),
            strings[1238], BorderFactory.createEmptyBorder(3, 5, 3, 4),
            strings[1352], BorderFactory.createEmptyBorder(3, 2, 3, 3),
            strings[824], BorderFactory.createEmptyBorder(3, 1, 3, 16),
            strings[637], BorderFactory.createEmptyBorder(3, 5, 3, 5),
            strings[815], BorderFactory.createEmptyBorder(5, 3, 5, 16),
            strings[1360], BorderFactory.createEmptyBorder(0, 3, 0, 16),
            strings[884], new ColorUIResource(LafUtil.parseColor(strings[555])),
            strings[912], Palette.contrastTextColor,
            strings[890], Palette.shadow,
            strings[586], Palette.highlight,
            strings[430], Palette.shadow,
            strings[954], Palette.lightShadow,
            strings[1406], new PainterColor(dialogBorderColors),
            strings[850], new CompoundBorder(new DialogBorder(), new BasicBorders.MarginBorder()),
            strings[365], IconFactory.getQuestionIcon(),
            strings[1019], IconFactory.getInformationIcon(),
            strings[918], IconFactory.getWarningIcon(),
            strings[1111], 3,
            strings[747], 0,
            strings[706], new ColorUIResource(LafUtil.parseColor(strings[730])),
            strings[923], new Insets(0,0,0,12),
            strings[370], new Insets(1,0,0,1),
            strings[846], BorderFactory2.createButtonPanelBorder(),
            strings[474], BorderFactory.createEmptyBorder(),
            strings[788], new PaddedBorder(),
            strings[561], new ColorUIResource(172,172,172),
            strings[455], new ColorUIResource(LafUtil.parseColor(strings[1166])),
            strings[826], new ColorUIResource(LafUtil.parseColor(strings[1300])),
            strings[619], contrastColor,
            strings[599], Palette.lightShadow,
            strings[1075], Palette.highlight,
            strings[250], Palette.outlineColor,
            strings[444], toolBorder,
            strings[353], Palette.getTextColor(),
            strings[727], new ColorUIResource(new Color(0xff, 0xff, 0xff)),
            strings[1280], new ColorUIResource(new Color(0xf5, 0xf5, 0xf5)),
            strings[1087], new ColorUIResource(LafUtil.parseColor(strings[287])),
            strings[604], new ColorUIResource(128,128,128),
            strings[1024], getCurrentTheme().getControlTextFont(),
            strings[572], new Color[] {
                LafUtil.parseColor(strings[757]),
                LafUtil.parseColor(strings[544])
            },
            strings[390], Color.decode(strings[917]),
            strings[388], new ColorUIResource(LafUtil.parseColor(strings[597])),
            strings[752], iconicViewBackground,
            strings[1253], createAlphaColors(32, -3, 10),
            strings[1018], Palette.smallFont,
            strings[451], Palette.boldFont,
            strings[1337], new FontUIResource(Palette.baseFont.deriveFont(Font.BOLD)),
            strings[256], Color.decode(strings[670]),
            strings[1263], Palette.defaultFont,
            strings[745], systemControlTextColor != null ? systemControlTextColor : getSystemTextColor(),
            strings[978], Palette.labelFont,
            strings[357], new ColorUIResource(LafUtil.parseColor(strings[720])),
            strings[1031], new FontUIResource(Palette.baseFont.deriveFont(40.0F)),
            strings[539], new FontUIResource(Palette.alternateFont.deriveFont(21.0F)),
            strings[732], new FontUIResource(Palette.baseFont.deriveFont(18.0F)),
            strings[475], new FontUIResource(Palette.baseFont.deriveFont(14.0F)),
            strings[643], new FontUIResource(Palette.baseFont),
            strings[639], new FontUIResource(Palette.alternateFont.deriveFont(12.0F)),
            strings[246], new FontUIResource(Palette.baseFont.deriveFont(12.0F).deriveFont(Font.BOLD)),
            strings[318], Palette.defaultFont,
            strings[872], Pattern.compile(strings[806]),
            strings[764], Palette.getTextColor(),
            strings[865], new ColorUIResource(LafUtil.parseColor(strings[1217])),
            strings[559], getBlack(),
            strings[1137], getWhite(),
            strings[671], getBlack(),
            strings[1130], BorderFactory2.createTreeBorder(),
            strings[338], IconFactory.getOpenIcon(),
            strings[565], IconFactory.getClosedIcon(),
            strings[648], new ColorUIResource(121, 121, 121),
            strings[225], new Color[] {
                LafUtil.parseColor(strings[413]),
                LafUtil.parseColor(strings[1286])
            },
            strings[937], new ColorUIResource(LafUtil.parseColor(strings[825])),
            strings[371], new ColorUIResource(LafUtil.parseColor(strings[831])),
            strings[804], new ColorUIResource(LafUtil.parseColor(strings[985])),
            strings[1399], new Color[] {
                Color.WHITE,
                Color.decode(strings[454])
            },
            strings[754], Color.decode(strings[313]),
            strings[381], Boolean.TRUE,
            strings[288], Boolean.FALSE,
            strings[863], getCurrentTheme().getControlTextFont(),
            strings[810], Palette.baseFont,
            strings[348], BorderFactory2.createListBorder(),
            strings[1167], Palette.boldFont,
            strings[600], new Color[] {
                LafUtil.parseColor(strings[271]),
                LafUtil.parseColor(strings[345])
            },
            strings[249], new ColorUIResource(new Color(0, 0, 0, 90)),
            strings[1064], new ColorUIResource(new Color(0, 0, 0, 30)),
            strings[1293], new ColorUIResource(46,186,24),
            strings[204], new Color(255, 255, 255, 190),
            strings[847], 30,
            strings[1156], 8010,
            strings[307], BorderFactory2.createScrollPaneBorder(),
            strings[1262], BorderFactory.createEmptyBorder(),
            strings[552], new Color[] {
                Palette.getBaseColor().darker(),
                DisplayProfile.isHighContrast() ? Palette.getBaseColor().brighter() : Color.decode(strings[613])
            },
            strings[453], new ColorUIResource(LafUtil.parseColor(strings[1124])),
            strings[478], new Color[] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 13), new Color(0, 0, 0, 27),
                new Color(0, 0, 0, 52)
            },
            strings[1351], Palette.labelFont,
            strings[267], new ColorUIResource(LafUtil.parseColor(strings[208])),
            strings[389], Palette.labelFont,
            strings[595], Palette.defaultFont,
            strings[1190], Palette.boldFont,
            strings[1229], tooltipBorder,
            strings[697], new ColorUIResource(LafUtil.parseColor(strings[939])),
            strings[200], tooltipBorder,
            strings[367], Palette.outlineColor,
            strings[1090], new BorderUIResource(WidgetBorders.defaultBorder()),
            strings[1324], toolBorder,
            strings[1043], new FontUIResource(Palette.baseFont.deriveFont(14.0F)),
            strings[1099], getSystemTextColor(),
            strings[1153], new IconUIResource(Icons.getSelectedAscendIcon()),
            strings[551], new IconUIResource(Icons.getDeselectedAscendIcon()),
            strings[302], new IconUIResource(Icons.getSelectedDescendIcon()),
            strings[627], getControlInfo(),
            strings[1291], getControlInfo(),
            strings[294], getControlInfo(),
            strings[766], null,
            strings[1332], getBlack(),
            strings[317], new BorderUIResource(BorderFactory.createEmptyBorder(3, 3, 2, 3)),
            strings[617], 6,
            strings[645], 7,
            strings[347], getCurrentTheme().getControlInfo(),
            strings[1082], getWhite(),
            strings[275], new ColorUIResource(146, 145, 140),
            strings[252], Palette.getDisabledColor(),
            strings[553], Palette.getTextColor(),
            strings[1049], IconFactory.getHorizontalThumbIcon(),
            strings[1331], IconFactory.getVerticalThumbIcon(),
            strings[394], new Dimension(200, 21),
            strings[1211], new Dimension(21, 200),
            strings[491], new ColorUIResource(166, 202, 240),
            strings[429], new ColorUIResource(68, 144, 223),
            strings[1116], new ColorUIResource(56, 128, 224),
            strings[182], Palette.getBaseColor(),
            strings[876], LafUtil.loadIcon(strings[944]),
            strings[794], LafUtil.loadIcon(strings[1327]),
            strings[887], LafUtil.loadIcon(strings[1173]),
            strings[803], LafUtil.loadIcon(strings[819]),
            strings[836], LafUtil.loadIcon(strings[350]),
            strings[979], LafUtil.loadIcon(strings[1298]),
            strings[673], LafUtil.loadIcon(strings[393]),
            strings[1334], LafUtil.loadIcon(strings[1395]),
            strings[1039], LafUtil.loadIcon(strings[1030]),
            strings[319], LafUtil.loadIcon(strings[1121]),
            strings[354], LafUtil.loadIcon(strings[989]),
            strings[802], LafUtil.loadIcon(strings[206]),
            strings[801], Color.decode(strings[860]),
            strings[1002], Color.decode(strings[1292]),
            strings[933], Palette.getAccentColor(),
            strings[873], LafUtil.withAlpha(Palette.getAccentColor(), 160),
            strings[889], Color.decode(strings[1254]),
            strings[194], Palette.lightShadow,
            strings[893], new Color[] {Color.decode(strings[1400]), Color.decode(strings[421])},
            strings[816], new Color[] {Color.decode(strings[1061]), Color.decode(strings[1089])},
            strings[1009], new Color[] {
                LafUtil.parseColor(strings[735]),
                LafUtil.parseColor(strings[392])
            },
            strings[664], new Color[] {
                LafUtil.parseColor(strings[740]),
                LafUtil.parseColor(strings[349])
            },
            strings[776], Palette.midShadow,
            strings[626], Palette.highlight,
            strings[567], Palette.mutedColor,
            strings[960], new Color[] {
                new Color(0, 0, 0, 6), new Color(0, 0, 0, 17), new Color(0, 0, 0, 28)
            },
            strings[737], Color.decode(strings[452]),
            strings[874], LafUtil.parseColor(strings[812]),
            strings[716], Palette.baseFont,
            strings[439], Boolean.TRUE,
            strings[337], new InsetsUIResource(0, 0, 0, 0),
            strings[1056], getFocusColor(),
            strings[721], new InsetsUIResource(4, 10, 0, 10),
            strings[1055], new ColorUIResource(LafUtil.parseColor(strings[532])),
            strings[1242], new InsetsUIResource(1, 10, 1, 9),
            strings[984], new InsetsUIResource(1, 1, 0, 1),
            strings[183], new InsetsUIResource(3, 0, 3, 0),
            strings[943], new InsetsUIResource(3, 0, 0, 4),
            strings[871], Palette.lightShadow,
            strings[1169], new InsetsUIResource(3, 3, 5, 4),
            strings[1065], new ColorUIResource(233, 233, 233),
            strings[221], defaultScrollBarSelectionBackgroundColor,
            strings[1013], defaultScrollBarMouseRolloverBackgroundColor,
            strings[838], BorderFactory2.createSplitPaneBorder(),
            strings[654], new UIDefaults.LazyInputMap(new Object[] {
                strings[456], strings[919], strings[898], strings[628], strings[575], strings[1375],
                strings[1392], strings[1204], strings[662], strings[406], strings[1226], strings[501],
                strings[1320], strings[949], strings[477], strings[468], strings[961], strings[1251],
                strings[914], strings[527], strings[492], strings[1227], strings[1010], strings[1083],
                strings[1152], strings[1319]
            }),
            strings[935], new Color[] {
                LafUtil.parseColor(strings[417]),
                LafUtil.parseColor(strings[328])
            },
            strings[564], new Color[] {
                LafUtil.parseColor(strings[767]),
                LafUtil.parseColor(strings[1306])
            },
            strings[1027], new Color(0, 0, 0, 5),
            strings[1349], new ColorUIResource(LafUtil.parseColor(strings[875])),
            strings[1272], new ColorUIResource(LafUtil.parseColor(strings[1194])),
            strings[1036], getControlInfo(),
            strings[331], qlLabelText,
            strings[769], Color.decode(strings[530]),
            strings[1155], qlLabelText,
            strings[1058], Palette.contrastTextColor,
            strings[383], Palette.highlight,
            strings[535], new ColorUIResource(LafUtil.parseColor(strings[1069])),
            strings[1343], new ColorUIResource(LafUtil.parseColor(strings[921])),
            strings[209], qlLabelText,
            strings[568], qlLabelText,
            strings[585], LafUtil.parseColor(strings[728]),
            strings[916], new ColorUIResource(LafUtil.withAlpha(Color.decode(strings[1020]), 180)),
            strings[1344], Color.decode(strings[878]),
            strings[1289], new ColorUIResource(230, 230, 230),
            strings[1347], new ColorUIResource(Color.decode(strings[404])),
            strings[799], qlLabelText,
            strings[1165], getCurrentTheme().getControlInfo(),
            strings[839], new Color(0, 0, 0, 13),
            strings[1062], buttonInsideBorder,
            strings[1261], buttonInsideBorder,
            strings[1356], getCurrentTheme().getControlInfo(),
            strings[341], Palette.shadow,
            strings[699], Palette.lightShadow,
            strings[1188], contrastColor,
            strings[201], Palette.getBaseColor(),
            strings[651], Palette.getBaseColor(),
            strings[956], new ColorUIResource(238, 238, 238),
            strings[963], new ColorUIResource(230, 230, 230),
            strings[214], new ColorUIResource(LafUtil.parseColor(strings[418])),
            strings[762], new ColorUIResource(LafUtil.parseColor(strings[1120])),
            strings[1178], Color.decode(strings[674]),
            strings[1041], new ColorUIResource(LafUtil.parseColor(strings[312])),
            strings[1391], new ColorUIResource(LafUtil.parseColor(strings[448])),
            strings[1133], Palette.dividerColor,
            strings[1259], new BorderUIResource(new EmptyBorder(0, 0, 0, 13)),
            strings[1100], new ColorUIResource(LafUtil.parseColor(strings[526])),
            strings[184], Palette.selectionColor,
            strings[1265], Palette.shadow,
            strings[698], new PainterColor.PainterColorResource(dialogBorderColors),
            strings[842], new BorderUIResource.CompoundBorderUIResource(new TextFieldBorder(),
                new BasicBorders.MarginBorder()),
            strings[584], Color.decode(strings[1380]),
            strings[606], new ColorUIResource(LafUtil.parseColor(strings[967])),
            strings[1147], new ColorUIResource(Color.decode(strings[476])),
            strings[506], Color.decode(strings[646]),
            strings[464], new ColorUIResource(Color.decode(strings[1303])),
            strings[771], new ColorUIResource(Color.decode(strings[1026])),
            strings[1128], BorderFactory2.createTabBorder(),
            strings[710], Palette.defaultFont,
            strings[1029], Palette.lightShadow,
            strings[425], new Color[] {
                LafUtil.parseColor(strings[1080]),
                LafUtil.parseColor(strings[1304])
            },
            strings[235], Palette.contrastTextColor,
            strings[529], Palette.shadow,
            strings[1372], getBlack(),
            strings[998], Palette.selectionColor,
            strings[910], new TableBorder(),
            strings[813], buttonInsideBorder,
            strings[915], Palette.shadow,
            strings[761], Palette.boldFont,
            strings[308], Palette.shadow,
            strings[181], new IconBorder(),
            strings[467], BorderFactory2.createHeaderBorder(),
            strings[1170], new FillPainter.FillPainterResource(dialogBorderColors),
            strings[1354], getFocusColor(),
            strings[1299], Palette.lightShadow,
            strings[717], ResourceUtil.loadResource(strings[758]),
            strings[1192], new FillPainter.FillPainterResource(dialogBorderColors),
            strings[948], new FillPainter.FillPainterResource(dialogBorderColors),
            strings[1110], dialogBackgroundColors,
            strings[1200], shadowColors,
            strings[786], new Color[] {
                new Color(0, 0, 0, 5), new Color(0, 0, 0, 9), new Color(0, 0, 0, 18)
            },
            strings[1397], new ColorUIResource(LafUtil.parseColor(strings[1207])),
            strings[596], Color.decode(strings[1314]),
            strings[1342], Color.decode(strings[703]),
            strings[748], new ColorUIResource(LafUtil.parseColor(strings[496])),
            strings[207], 7,
            strings[355], false,
            strings[324], qlLabelText,
            strings[760], 4,
            strings[1336], 25,
            strings[726], 19,
            strings[382], new BorderUIResource.LineBorderUIResource(new Color(141, 174, 245)),
            strings[594], new UIDefaults.LazyValue() {
                // A LazyValue is computed on the first lookup and the table then keeps the result,
                // so later lookups share one icon and nothing is built until the key is first
                // read.
                @Override
                public Object createValue(UIDefaults table) {
                    // The true variant, for strings[594]; strings[243] gets the false one.
                    return IconFactory.createToggleIcon(true);
                }
            },
            strings[243], new UIDefaults.LazyValue() {
                @Override
                public Object createValue(UIDefaults table) {
                    return IconFactory.createToggleIcon(false);
                }
            },
            strings[322], new UIDefaults.LazyValue() {
                // Same lazy creation for the IconFactory default icon under strings[322].
                @Override
                public Object createValue(UIDefaults table) {
                    return IconFactory.createDefaultIcon();
                }
            },
            strings[228], new IconUIResource(new DefaultIcons(0, 0)),
            strings[955], new IconUIResource(new DefaultIcons(0, 0)),
            strings[196], getBlack(),
            strings[188], false,
            strings[1323], new ColorUIResource(198, 216, 252),
            strings[1150], new ColorUIResource(198, 216, 252),
            strings[518], new InsetsUIResource(0, 2, 0, 0),
            strings[1182], new Color(Palette.getBaseColor().getRGB()),
            strings[701], new Color(Palette.getBaseColor().getRGB()),
            strings[630], contrastColor,
            strings[1311], Palette.getBaseColor(),
            strings[1157], new BorderUIResource(BorderFactory.createEmptyBorder(1, 6, 0, 4)),
            strings[1256], LafUtil.parseColor(strings[1175]),
            strings[897], LafUtil.parseColor(strings[773]),
            strings[783], BorderFactory2.createSpinnerBorder(),
            strings[687], new FilterBorder(),
            strings[395], new FilterBorder(),
            strings[281], genericGAV,
            strings[592], new PainterColor.PainterColorResource(dialogBorderColors),
            strings[1195], contrastColor,
            strings[946], new BorderUIResource(BorderFactory.createEmptyBorder()),
            strings[515], new ColorUIResource(LafUtil.parseColor(strings[792])),
            strings[857], new ColorUIResource(LafUtil.parseColor(strings[1225])),
            strings[495], LafUtil.parseColor(strings[193]),
            strings[722], 83,
            strings[332], new UIDefaults.LazyInputMap(new Object[] {
                strings[244], strings[852], strings[870], strings[521], strings[311], strings[1076],
                strings[1046], strings[314]
            }),
            strings[524], 79,
            strings[1257], new ScaledIcon(18, 18, LafUtil.loadImage(strings[1325]), 0),
            strings[1312], new ScaledIcon(18, 18, LafUtil.loadImage(strings[577]), 0),
            strings[327], new ScaledIcon(18, 18, Icons.getDefaultImage(), 0),
            strings[581], new ScaledIcon(18, 18, LafUtil.loadImage(strings[689]), 0),
            strings[880], new ScaledIcon(18, 18, LafUtil.loadImage(strings[197]), 0),
            strings[533], new IconUIResource(Icons.getRefreshIcon()),
            strings[1250], makeIcon(getClass(), strings[675]),
            strings[1045], makeIcon(getClass(), strings[1172]),
            strings[445], new ScaledIcon(16, 16, LafUtil.loadImage(strings[996]), 0),
            strings[545], makeIcon(getClass(), strings[615]),
            strings[1114], new Color(0, 0, 0, 3),
            strings[678], buttonOutsideBorder,
            strings[945], new InsetsUIResource(6, 6, 5, 6),
            strings[593], new InsetsUIResource(1, 6, 2, 6),
            strings[1402], Palette.pressedColor,
            strings[363], Palette.highlight,
            strings[848], menuBackground,
            strings[399], IconFactory.createStateIcon(strings[273], strings[320], strings[1345], strings[1383]),
            strings[519], IconFactory.createStateIcon(strings[885], strings[856], strings[205], strings[1093]),
            strings[490], IconFactory.createStateIcon(strings[278], strings[1033], strings[1382], strings[1197]),
            strings[1092], IconFactory.createStateIcon(strings[213], strings[1215], strings[1103], strings[936]),
            strings[601], new ColorUIResource(213, 213, 218),
            strings[402], Palette.getDisabledColor(),
            strings[411], Boolean.FALSE,
            strings[1379], 160,
            strings[844], tooltipFilled,
            strings[1063], disabledDialogBorderColors,
            strings[277], BorderFactory2.createDialogBorder(),
            strings[1023], Palette.emphasisColor,
            strings[886], Boolean.FALSE,
            strings[1249], Boolean.FALSE,
            strings[563], Boolean.FALSE,
            strings[556], Boolean.FALSE,
            strings[770], new PlaceholderIcon(),
            strings[1068], makeIcon(getClass(), strings[375]),
            strings[631], makeIcon(getClass(), strings[755]),
            strings[1112], makeIcon(getClass(), strings[222]),
            strings[833], Palette.emphasisColor,
            strings[562], Palette.emphasisColor,
            strings[323], new Color[] {
                LafUtil.parseColor(strings[953]),
                LafUtil.parseColor(strings[1119])
            },
            strings[966], shadowColorsLong,
            strings[1067], Palette.lightShadow,
            strings[1011], new Color[] {
                LafUtil.parseColor(strings[301]),
                LafUtil.parseColor(strings[498])
            },
            strings[1335], new Color[] {
                LafUtil.parseColor(strings[508]),
                LafUtil.parseColor(strings[814])
            },
            strings[241], new Color[] {
                LafUtil.parseColor(strings[511]),
                LafUtil.parseColor(strings[1140])
            },
            strings[1003], Color.decode(strings[304]),
            strings[1126], new Color[] {
                Palette.getBaseColor(),
                Palette.getBaseColor().brighter(),
                Color.decode(strings[216])
            },
            strings[528], getCurrentTheme().getControlTextFont().deriveFont(14.0F),
            strings[1149], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, customSelectionColor),
            strings[462], windowBorder,
            strings[1307], windowBorder,
            strings[1181], windowBorder,
            strings[684], windowBorder,
            strings[1171], windowBorder,
            strings[412], windowBorder,
            strings[346], windowBorder,
            "RootPane.warningDialogBorder", windowBorder,
            "RootPane.showResizeBox", Boolean.TRUE,
            strings[290], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, customSelectionColor),
            strings[269], new Color[] {
                new Color(0, 0, 0, 3), new Color(0, 0, 0, 8), new Color(0, 0, 0, 15),
                new Color(0, 0, 0, 24), new Color(0, 0, 0, 34), new Color(0, 0, 0, 42),
                new Color(0, 0, 0, 52), new Color(0, 0, 0, 62), new Color(0, 0, 0, 74),
                new Color(0, 0, 0, 86)
            },
            strings[1394], new Color[] {
                LafUtil.parseColor(strings[1088]),
                LafUtil.parseColor(strings[522])
            },
            strings[625], new Color[] {
                LafUtil.parseColor(strings[362]),
                LafUtil.parseColor(strings[401])
            },
            strings[415], new Color[] {
                LafUtil.parseColor(strings[688]),
                LafUtil.parseColor(strings[598])
            },
            strings[1371], new Color[] {new Color(216, 140, 125), new Color(216, 140, 125)},
            strings[905], new Color[] {
                LafUtil.parseColor(strings[416]),
                LafUtil.parseColor(strings[817])
            },
            strings[622], new Color[] {
                LafUtil.parseColor(strings[303]),
                LafUtil.parseColor(strings[1122])
            },
            strings[591], new ColorUIResource(LafUtil.parseColor(strings[972])),
            strings[180], autoHyperlinkColors,
            strings[715], Boolean.TRUE,
            strings[542], Boolean.TRUE,
            strings[1284], Color.decode(strings[1118]),
            strings[1244], Color.decode(strings[681]),
            strings[782], new Color[] {Color.decode(strings[503]), Color.decode(strings[835])},
            strings[647], new Color[] {Color.decode(strings[245]), Color.decode(strings[289])},
            strings[1407], 22,
            strings[707], 5,
            strings[336], null,
            strings[934], Color.decode(strings[1095]),
            strings[1101], Color.decode(strings[1059]),
            strings[841], new Color[] {
                LafUtil.parseColor(strings[731]),
                LafUtil.parseColor(strings[712]),
                Color.decode(strings[888])
            },
            strings[904], new Color[] {
                LafUtil.parseColor(strings[1295]),
                LafUtil.parseColor(strings[903]),
                Color.decode(strings[867])
            },
            strings[1008], new UIDefaults.LazyInputMap(new Object[] {
                strings[226], strings[656], strings[702], strings[1268], strings[650], strings[1318],
                strings[432], strings[295], strings[428], strings[306], strings[1359], strings[1271],
                strings[1202], strings[292], strings[340], strings[449], strings[1264], strings[894],
                strings[1180], strings[299], strings[621], strings[1073], strings[620], strings[257],
                strings[1330], strings[488], strings[746], strings[930], strings[608], strings[749],
                strings[640], strings[408], strings[974], strings[344], strings[220], strings[1326],
                strings[579], strings[911], strings[902], strings[1094], strings[396], strings[743],
                strings[611], strings[924], strings[809], strings[1310], strings[759], strings[718],
                strings[866], strings[1239], strings[1185], strings[280], strings[298], strings[981],
                strings[578], strings[1050], strings[459], strings[1223], strings[781], strings[1066],
                strings[661], strings[920], strings[329], strings[215], strings[891], strings[262],
                strings[1301], strings[1141], strings[1139], strings[558], strings[420], strings[896],
                strings[480], strings[624], strings[1255], strings[219], strings[1106], strings[461],
                strings[372], strings[666], strings[959], strings[1109], strings[789], strings[1374],
                strings[1022], strings[713], strings[548], strings[685], strings[738], strings[1125],
                strings[1105], strings[343], strings[821], strings[333], strings[580], strings[1168],
                strings[479], strings[300]
            })
        };

        // All entries go in together with one change event from the table; null values remove
        // their keys.
        table.putDefaults(addedColorArray);

        // In high contrast mode initDefaults runs afterwards, so its 25 pairs win over entries
        // here with the same key.
        if (DisplayProfile.isHighContrast()) {
            initDefaults(table);
        }

        // Tests the value read on entry, so a change to defaultsDepth while this method ran does
        // not count.
        if(localDepth != 0) {
            LafUtil.initCount++;
        }
    }

    static {
        // The same five values as the focus policy keys: character k of each entry is XOR-ed with
        // mask[k % 5].
        int[] mask = { 77, 60, 62, 27, 81 };
        // Each entry's position is its index in strings, so inserting or removing an entry shifts
        // every index used in this class; the array must hold more than 1409 entries, since
        // strings[1409] is read.
        String[] encoded = {
            ")YMp%\"L", ".SPo#\"Pvr6%PW|99", "n\004\016#au\014", ",_Jr'(\177_k%$SP", ",_Jr'(\177_k%$SPO45H", ".SPo#\"P",
            "$RXt", ".SPo#\"Pro\031$[Vw8*TJ", "nY\016~a(\014", " YPn\005(DJ", ".SPo#\"Pj~)9", ".SPo#\"Pzp\002%]Zt&",
            ":UP\177>:h[c%", " YPn", "n_Xx7.Z", "9YFo", "$R_x%$J[X0=HWt?", "$R_x%$J[X0=HWt?\031YFo",
            ">_Lt=!^_i", "9YFo\031$[Vw8*TJ", ".SPo#\"Pms0)SI", "$RXt\005(DJ", ":UP\177>:", "\001]\\~=cZQu%",
            "\007h_y=(\022_n%\"oJz#9O{\17789", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RK>=INV4#Im~!,N_o>?iw", "\031SQw\023,NkR", ".SS5?\"WWz\177!]X5\037\"WWz\001\"LKk\034(RKR%(QkR", "\000YPn\023,NkR", "\010XWo>?l_u4\030u",
            ".SS5?\"WWz\177!]X5\003\"PRt'(N|n%9SPN\030", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]K0#YRN\030", ".SS5?\"WWz\177!]X5\007$YIk>?Hmo(!YkR", ".SS5?\"WWz\177!]X5\005(DJZ#(]kR", ".SS5?\"WWz\177!]X5\025(_Qi09YZI>\"Hnz?(iW", ".SS5?\"WWz\177!]X5\035,Zqk%$SPK0#YkR",
            "\031]\\w4\005Y_\1774?iw", ".SS5?\"WWz\177!]X5\034#YSt?$_jz3/YZK0#YkR", ".SS5?\"WWz\177!]X5\005,^\177x2(P[i09SLO>\"Pjr!\030u", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RX9(_UY>5iw", ".SS5?\"WWz\177!]X5\005\"SRY0?o[k0?]Jt#\036HGw4\030u", "\035SNn!\000YPn\004\004",
            "\002LJr>#l_u4\030u", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]^5$HQi\001,R[N\030", "\000YPn\0309YSN\030", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]H!$RP~#\030u", "\031YFo\027$YR\177\004\004", "\031YFo\001,R[N\030",
            "\011YMp%\"Lwx>#iw", ".SS5?\"WWz\177!]X5\003\"PRt'(N|n%9SPN\030", "\037SQo\001,R[N\030", ".SS5?\"WWz\177!]X5\005,^R~\031(]Z~#\030u", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]_4>WJt!\035]P~\004\004", "\035]Mh&\"NZ]8(PZN\030",
            ".SS5?\"WWz\177!]X5\035,Zj~)9zW~=)iw", ".SS5?\"WWz\177!]X5\037\"WWz\022\"Q\\t\023\"DkR", "\004RJ~##]R]#,Q[N\030", "\035NQ|#(OMY0?iw", ".SS5?\"WWz\177!]X5\005\"SRY0?nQw=\"J[i\004\004", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RO#(YkR",
            "\031]\\y4)l_u4\030u", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RV4#I|z#\030u", "\031SQw\005$LkR", "\016SRt#\016TQt\"(NkR", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]]>?Q_o%(Xj~)9zW~=)iw", "\013UR~\022%SQh4?iw",
            ".SS5?\"WWz\177!]X5\035,Zmx#\"PRK0#YkR", ".SS5?\"WWz\177!]X5\035,Zmk=$Hnz?(iw", "\031]\\w4\030u", ".SS5?\"WWz\177!]X5\035,Zwu%(NPz=\013N_v4\030u", "\035SNn!\000YPn\002(L_i09SLN\030", ".SS5?\"WWz\177!]X5\037\"WWz\001\"LKk\034(RKR%(QkR",
            "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RH4=]Lz%\"NkR", ".SS5?\"WWz\177!]X5\0228OJt<\031]\\w4\030u", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]RI0)UQY$9HQu\004\004", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]R_4>WJt!\004_Qu\004\004", "\001UMo\004\004", ".SS5?\"WWz\177!]X5\035,Zrz3(PkR",
            "\013SLv09H[\177\005(DJ]8(PZN\030", ".SS5?\"WWz\177!]X5\005(DJK0#YkR", "\000YPn\004\004", "\033U[l!\"NJN\030", "\031YFo\020?Y_N\030", ".SS5?\"WWz\177!]X5\037\"WWz\002!UZ~#\030u",
            "\001]\\~=\030u", "\016T[x:\017SFV4#Iwo4 iw", ".SS5?\"WWz\177!]X5", "\031SY|=(~Ko%\"RkR", "\036LWu?(NkR", "\031N[~\004\004",
            "\035]P~=\030u", ".SS5?\"WWz\177!]X5\037\"WWz\002.NQw=\017]LN\030", "\036_Lt=!l_u4\030u", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]W8>HkR", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]K0>OIt#)zW~=)iw", "\017IJo>#iw",
            ".SS5?\"WWz\177!]X5\005%YS~5\035NQ|#(OMY0?iw", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]K>=INV4#IkR", "\036LRr%\035]P~\004\004", "\037]Zr>\017IJo>#iw", "']Hz)cOIr?*\022Nw0+\022\\z\"$_\020Y0>U]X>!SLX9\"SM~#\030u", "\036_Lt=!~_i\004\004",
            "\016SSy>\017SFN\030", "\016T[x:\017SFN\030", "\011YMp%\"Lnz?(iw", "\031SQw\023,Nm~!,N_o>?iw", "\036YNz#,HQi\004\004", ".SS5?\"WWz\177!]X5\037\"WWz\034(RKN\030",
            "\037]Zr>\017IJo>#q[u$\004H[v\004\004", ".SS5?\"WWz\177!]X5\037\"WWz\034(RKR%(QkRc", "\036PW\1774?iw", "']Hz)cOIr?*\022Nw0+\022S~%,P\020V49]R]8!Y}s>\"O[i\004\004", "+SPo", "+SPo\002$F[T7+O[o",
            ",KJ57\"RJ55(OUo>=TWu%>", ",KJ57\"RJ55(OUo>=TWu%>", ".SS5?\"WWz\177!]X57\"RJH87Yq}7>YJ", "!SQp\020#Xx~4!", "\032UZ|49", ")YXz$!Hxt28Oji0;YLh0!lQw8.E",
            ",KJ57\"RJ55(OUo>=TWu%>", "\032UZ|49\034rt>&\034_u5mz[~=", "$_Qu\"bYLi>?\022Nu6", "$_Qu\"bUP}>cLP|", "\032UZ|49\022Wu7\"u]t?", "\032UZ|49\022[i#\"Nwx>#",
            "$_Qu\"b_Rt\"(cVt'(N\020k?*", "\032UZ|49\022[v!9Ewx>#", "\032UZ|49\022]s4.Wwx>#", "\032UZ|49\022Ni4;UQn\"\004_Qu", "$_Qu\"bO[z#.T\020k?*", "$_Qu\"b_Rt\"(cNi4>O[\177\177=RY",
            "\032UZ|49\022P~)9u]t?", "\032UZ|49\022M~0?_VR2\"R", "$_Qu\"b_Rt\"(\022Nu6", "\032UZ|49\022]w>>Ywx>#", "?YMt$?_[h\177=NQk4?HW~\"", "\000YJz=`^_h4)\034Rt>&\034_u5mZ[~=mKWo9m]Zq$>H_y=(\034Xt?9\034Mr+(O\036z?)\034J~)9\034_u%$]Rr0>UP|",
            "n\014\016+a}\014", "nZX}7+Z", "\031YFo\027$YR\177\177,N]H87Y", "\017IJo>#\022M~=(_J~5\013URw", "\017IJo>#\022Ni4>O[\177\027$PR", "nZX}7+Z",
            "nZX}7+Z", "f", "nZX}7+Z", "\000YPn\0309YS50._[w4?]Jt#\011YRr<$H[i", "\001UMo\177>YR~29UQu\027\"N[|#\"IP\177", "\031YFo\027$YR\177\177+S]n\"\012N_\1778(RJ",
            "\017IJo>#\022Z~7,IRo\027$PR", "\035NQ|#(OMY0?\022Xt#([Lt$#X", "\017IJo>#\022Lt=!SH~#\013URw", "\016T_i%c^_i\022\"PQi\"", "\016SSy>\017SF53\"NZ~#\016SRt#", "nZX#c}\014",
            "\017IJo>#\022Xt28Olr?*\177Qw>?O", "nX\006\177i)\004", "nX\006\177i)\004", "\036_Lt=!~_i\1779TKv3\013URw", "nX\006\177i)\004", "nZX#c}\014",
            "\031YFo\027$YR\177\177>T_\177>:\177Qw>?", "\034IWx:\001]Ku2%\022Ms0)SIX>!SL", "n\014\016+a}\014", "n\014\016+a}\014", "nZX}7+Z", "\031SY|=(~Ko%\"R\020y>?X[i\022\"PQi",
            "n\014\016+a}\014", "nX\006\177i)\004", "\036_Lt=!~_i\1779TKv3\017SL\1774?\177Qw>?", "nZX}7+Z", "\031YFo\027$YR\177\177%UYs=$[Vo\022\"PQi\"", "\031]\\y4)l_u4cNQw=\"J[i\031$[Vw8*TJ",
            "\017IJo>#\022Xt28O|t#)YLX>!SL", "\031]\\y4)l_u4cO[w4.Hvr6%PW|99", "\036_Lt=!~_i\1779TKv3\016SRt#", "\017IJo>#\022\\t#)YLX>!SL", "\016SSy>\017SF50?NQl\002$F[", "\016SSy>\017SF5\"(P[x%$SP]>?YYi>8RZ",
            "\005EN~#!UPp\177.SRt#>", "\031]\\w4\005Y_\1774?\022Wx>#~Qi5(N", "\036PW\1774?\022Vr6%PW|99", "\031]\\y4)l_u4c_Rt\"(~Ko%\"Rwu\"(HM", "\003]Hr6,HWt?\035]P~=cO[w4.HWt?\016SRt#", "\031YFo\027$YR\177\177?SKu5(X}t##YLh",
            "\031SY|=(~Ko%\"R\020y0.WYi>8RZ", "\031YFo\027$YR\177\177>T_\177>:", "\032UZ|49\022Qk0<I[", "n\004]#2u_", "\017IJo>#\022Zr\",^R~5\017SL\1774?\177Qw>?", "\031YFo\027$YR\177\177+SPo",
            ">YR~29lL~'$SKh\027?]S~", "nZ\012}e+\010", "\031]\\y4)l_u4cTW|9!UYs%", "\017IJo>#\022Yi0)U[u%\013URw", "\032UZ|49\022Xt#([Lt$#X", "$_Qu\"bZRt!=E\020k?*",
            "\037]Zr>\017IJo>#\022Zt%\016SRt#", "n]\010zg,\012", "\031SQw\005$L\020y>?X[i\030#]]o8;Y", "\003]Hr6,HWt?\035]P~=c^_x:*NQn?)", "n\017\015(b~\017", "\035SNn!\000YPn\177/SL\1774?uPh49O",
            "\001UMo\1779N_u\"!I]~?9~_x:*NQn?)", "$_Qu\"bRQo8+U]z%$SPD2!SM~\016=N[h\"(X\020k?*", "$_Qu\"bORr5(Nam\016/SJo> cZr\",^R~5cLP|", "\011U_w>*\022_i2\036UD~", "n\017\015(b~\017", "\034IWx:\001]Ku2%\022]z!9UQu\027\"N[|#\"IP\177",
            "nY\007~h(\005", "\036_Lt=!~_i\177>TQl\0238HJt?>", "\017IJo>#\022Z~7,IRo\002%]Zt&\016SRt#>", "$_Qu\"bH_y\016.PQh4cLP|", "\003]Hr6,HWt?\035]P~=c^Qi5(N}t=\"N", ">_Lt=!nW|99\177Vz?*Ym~=(_Jr>#",
            "nZ_}0+]", "nZX}7+Z", "\016T[x:\017SF5!?YMh4)~_x:*NQn?)", ">YR~29p_h%\037SI^)9YP\177\002(P[x%$SP", ">TW}%mwnD\025\002kp", "\036_Lt=!~_i\177>YR~29YZO98Q\\]8!P",
            "$_Qu\"bRQo8+U]z%$SPD4?NQi\177=RY", "\016T[x:\017SF5\"(P[x%(X|t#)YLX>!SL", "\035SNn!\000YPn\177.SPh$ Y{m4#Hqu\022!SM~", "\031N[~\177>YR~29UQu\026?]Zr4#H", ".HLwq\016", "\035NQ|#(OMY0?\022\\z2&[Lt$#X",
            "\032UZ|49\022Mk0.YLR2\"R", "nY\016,0|\014", "\031YFo\020?Y_59$[Vw8*TJ", "\037]Zr>\017IJo>#q[u$\004H[v\177/SL\1774?", "\035]Mh&\"NZ]8(PZ53\"NZ~#", "\004RJ~##]R]#,Q[53\"NZ~#\005UYs=$[Vo",
            "\035]P~=cONw89{Lz5$YPo", "\031]\\5\"(P[x%(Xxt#([Lt$#X", "\000YPn\023,N\020w>*Smk0.UP|", "(O]z!(", "\017IJo>#\022Mv0!Pwx>#q_i6$R", ">TLr?&nW|99",
            "\031YFo\027$YR\177\177 ]P\17709SLb\022\"PQi", "\003SJr7$__o8\"R\020~#?SLX>!SLh", "\016T[x:\017SF53\"D|z2&[Lt$#X", "\031SY|=(oIr%.T\020t7+u]t?", "\010o}Z\001\010", "n^\012ye/\010",
            "\001]\\~=c__k%$SP]>#H", "\036_Lt=!l_u4cH[c%\017SL\1774?", "\011NQk\025\"KPV4#Iwo4 \022Sz#*UP", "\001UMo\177\"J[i=,E}t=\"N", "\002LJr>#l_u4cSKo=$R[X>!SL", "n^\012ye/\010",
            "\036PW\1774?\022Zr\",^R~5\013SL~6?SKu5", "\036_Lt=!l_u4c^Qi5(N", "n_]x2._", "\031SY|=(oIr%.T\020t7+{Lz5$YPo", "\001]\\~=cXWh0/P[\177\027\"N[|#\"IP\177", ">YR~29lL~'$SKh\022\"PKv?",
            ")SIu", "\004RXt\005$L\020y0.WYi>8RZ", "\031YFo\027$YR\177\177/SL\1774?\177Qw>?", "\031SQw\023,N\020h4!Y]o4)zWw=", ">YR~29zWi\"9nQl", "\000YPn\177/SR\177\027\"RJ",
            "\000YPn\0238HJt?cOSz=!q_i6$R", "n\004]#2u_", "nZX}7+Z", "\031]\\w4\005Y_\1774?\022Xt#([Lt$#X", "\036_Lt=!~_i\1779TKv3\017SL\1774?\177Qw>?", "\037SQo\001,R[5\"%]Zt&\016SRt#>",
            "\016T[x:\017SFV4#Iwo4 \022\\t#)YL", "nZ_}0+]", "\035NQ|#(OMY0?\022Ji0.W}t=\"N", "$_Qu\"b^_w=\"SPD2!SM~\177=RY", "\006laN\001", "\036PW\1774?\022Jr2&\177Qw>?",
            "\035SNn!\000YPn\177+SL~6?SKu5", "\017]Rw>\"R\020y>?X[i", "$_Qu\"bUP}>9UND2!SM~\177=RY", "n]\012ze,\010", ">YR~29p_h%\016SRn<#", "\031]\\w4cX[}08PJI4#X[i4?",
            "nZ_}0+]", "nZ\011}f+\013", "\010o}Z\001\010", "\016T[x:\017SF54)[[X>!SL", " SH~", "nZ_}0+]",
            "\031N[~\177=]Wu%\001UP~\"", "n]\012ze,\010", "\037SQo\001,R[5\"9]Jn\"\017]LY>?X[i", "\011YMp%\"L\020z?.YMo>?uPk$9q_k", ">YR~29r[c%\016SRn<#", "\017IJo>#\022Xt28O|t#)YLX>!SL",
            "\031]\\w4\005Y_\1774?\022Zr'$X[i\022\"PQi", ".SNb", "\016SSy>\017SF53\"NZ~#\001UYs%", "\035]P~=cOVz5\"K}t=\"NM", ">TW}%ml\177\\\024\022in", ">YR~29r[c%\016SRn<#yFo4#Xm~=(_Jr>#",
            "9SY|=(}P\177\020#_Vt#", "nZ\006}i+\004", "\031]\\w4cX[h2(RZr?*oQi%\004_Qu", "nZ\\~b.\014", "nZ\014}c+\016", "\016T[x:\017SF59\"J[i\031$[Vw8*TJ",
            "=]Mo4", "\036_Lt=!l_u4cL_u4!~Qi5(N", "\031]\\w4\005Y_\1774?\022\\t#)YLX>!SL", "nY\016~a(\014", "\031SQw\023,N\020w0?[[Y$9HQu\023\"NZ~#", "\013\011",
            "nZX}7+Z", "nZX}7+Z", "\012S\036N!", "\000YPn\0309YS5\"(L_i09SLX>!SL", "\000YPn\0309YS5#\"PRt'(N|z2&[Lt$#X", "\031]\\w4\005Y_\1774?\022]~=!~Qi5(N",
            "\001]\\~=cH[c%\013SPo", "\036PW\1774?\022Zr\",^R~5\033YLo8.]RO#,_UO>=", "$_Qu\"b^_w=\"SPD2!SM~\016%SH~#cLP|", "8L", "\017IJo>#\022Z~7,IRo\030.SP", "\003SJr7$__o8\"R\020y0.WYi>8RZX>!SLh",
            "\011U_w>*\022Xt#([Lt$#X", "\016T[x:\017SFV4#Iwo4 \022Sr?$QKv\005(DJT7+O[o", "\031SY|=(~Ko%\"R\020}>.IM", "\013UR~\007$YI52\"QNn%(Nwx>#", "n]\012ze,\010", ".HLwq\035}y^\016\011siU",
            "\031SQw\023,N\020i>!PQm4?zWw=", "\034IWx:\001]Ku2%\022Xt#([Lt$#X", "\013UR~\022%SQh4?\022_u2(OJt#\004RNn%\000]N", ">H_i%\010XWo8#[", "\011NQk\025\"KPV4#Iwo4 \022_i#\"Kwx>#", "\036_Lt=!~_i\1779N_x:\016SRt#>",
            "\016T_i%cP[|4#Xwx>#", "\031]\\y4)l_u4c_Qu%(RJY>?X[i\030#O[o\"", "\031N[~\177\"L[u\030.SP", "nY\014~c(\016", "\006laI\030\012tj", "\003]Hr6,HWt?\035]P~=cOVz5\"K",
            "\031YFo\027$YR\177\177>T_\177>:\177Qw>?O", ".]Px4!", ">YR~29r[c%\037SI^)9YP\177\002(P[x%$SP", "nY\014~c(\016", "\037SQo\001,R[5 8YMo8\"Rzr0!SYY>?X[i", "\036PW\1774?\022Xt#([Lt$#X",
            "\001UMo\177/SL\1774?", "n_]x2._", "$_Qu\"bORr5(Nam\016 UZ\177=(\022Nu6", "nZ\013}d+\011", "n_\006xi.\004", "\002LJr>#l_u4cZQi4*NQn?)",
            "\036PW\1774?\022Zr\",^R~5\033YLo8.]RO#,_UV8)XR~", "\011U_w>*\022Qk0<I[", "\000YPn\177 UPr<8Qj~)9sX}\"(H", "\001]\\~=cXWh0/P[\177\002%]Zt&", "\016SSy>\017SF50?_mr+(", "\000YPn\0238HJt?c^Qi5(N}t=\"N",
            "\016SSy>\017SF538HJt?\017]]p6?SKu5", ">TLr?&xQl?", "nY\010~g(\012", "\017]Rw>\"R\020s8*TRr6%H", "\031YFo\020?Y_57\"N[|#\"IP\177", "\002LJr>#l_u4cMK~\"9UQu\030.SP",
            "\011U_w>*\022\\t#)YL", "\031SQw\005$L\020y>?X[i\022\"PQi", "nZX}7+Z", "\005Y_\1774?\022Xt?9", "\002LJr>#l_u4c^Ko%\"R\177i4,uPh49O", "\031N[~\177>YR~29UQu\023,_U|#\"IP\177",
            ">TW}%mh\177Y", "\016SSy>\017SF538HJt?\011]Lp\002%]Zt&", "\000YPn\177 YPn\001\"LKk\036+ZM~%\024", "$_Qu\"bRQo8+U]z%$SPD8#ZQ5!#[", "n^\012ye/\010", "n^\012ye/\010",
            "nX_\1770)]", "\016SSy>\017SF57$PR", "\036YYv4#H|n%9SP5<,NYr?", "\031N[~\177>TQl\"\037SQo\031,RZw4>", "\011U_w>*\022Xt28O|t#)YL", "\034IWx:\001]Ku2%\022Vr6%PW|99",
            "\031SY|=(~Ko%\"R\020r2\"Rqu=4q_i6$R", "\016SSy>\017SF5\"(L_i09SLX>!SL", "nZXyi{\012", "\017IJo>#\022Z~7,IRo\027$PR", "\035]P~=cHWo=(zQi4*NQn?)", "\031SQw\005$L\020}>#H",
            "\035]P~=cO[k0?]Jt#\016SRt#", "nZ_}0+]", "nY[~4(Y", "$_Qu\"bORr5(Nas\016!YXo\016)UMz3!YZ5!#[", "\036PW\1774?\022Vt#$FQu%,Pmr+(", "\031]\\w4\005Y_\1774?\022Xr=9YLY>?X[i",
            ">TW}%min", "nZ_}0+]", "\000YPn\0238HJt?c]Li>:\177Qw>?", "\017]Rw>\"R\020x=\"O[R2\"R", "\017IJo>#\022Xt28O", "n_Xx7.Z",
            "\017]Rw>\"R\020\1778>]\\w4)zQi4*NQn?)", "\031YFo\027$YR\177\177.]L~%\013SL~6?SKu5", "n]\010zg,\012", "\035NQ|#(OMY0?\022Yi0)U[u%\017SJo> ", "#YYz%$J[R?.N[v4#H", "nZ_}0+]",
            ">YR~29r[c%\037SI", "nZ_}0+]", "\031SQw\023,N\020h9,XQl\022\"PQi\"", "\017]Rw>\"R\020v>)]R", "\037SQo\001,R[57$P[X9\"SM~#\011U_w>*~Qi5(N", "nZXyi{\012",
            "\016SSy>\017SF5!?YMh4)zWw=", "\037SQo\001,R[52\"NP~#\016SRt#>", "nZ\010\177e._", "n^\012ye/\010", "n^\012ye/\010", "\036LRz\"%o]i4(R\020z#.oWa4",
            ".HLwq>TW}%ml\177\\\024\022xqL\037", "nZ\013#3|Z", "n\017\015(b~\017", "\016SSy>\017SF5#(RZ~#(N|t#)YL", "\001UMo\177>YR~29UQu\023,_U|#\"IP\177", "\031]\\56?]Zr4#H",
            "n]\012ze,\010", "\017IJo>#\022\\t#)YLX>!SL", "\035}mO\024", "\036PW\1774?\022Ji0.Wxr=!", "\031SQw\023,N\020\1770?Wms0)SI", "\031YFo\027$YR\177\177%UYs=$[Vo",
            "\016snB", "nY\016,0|\014", "\016SSy>\017SF5!\"LKk\003\"PRt'(Nxr=!", "\031YFo\027$YR\177\177!UYs%", "\035SNn!\000YPn\177/]]p6?SKu5", "n\005_\"0t]",
            "nZ\013#3|Z", "\031]\\y4)l_u4cH_y\"\002J[i=,L|t#)YL", "\000YPn\0309YS50._[w4?]Jt#\036YR~29UQu\027\"N[|#\"IP\177", "\031YFo\027$YR\177\177$R_x%$J[]>?YYi>8RZ", "\031SY|=(~Ko%\"R\020h<,PRR2\"Rsz#*UP", "\017IJo>#\022Wu?(Nms0)SIX>!SLh",
            "\002LJr>#l_u4cHQt=\017SL\1774?", "\013UR~\022%SQh4?\022Vt<(zQw5(Nwx>#", "\004RJ~##]R]#,Q[5$>Yjz\"&~_i", "nZ\\\177h/\010", "n\014\\-c.\010", ">YR~29r[c%\016SRn<#",
            "\000YPn\0309YS52%Y]p\027\"N[|#\"IP\177", "\001]\\~=c^Qw5\013SPo", "n^\012ye/\010", "\036_Lt=!l_u4c^_x:*NQn?)", "nZX}7+Z", "\002LJr>#l_u4c^_x:*NQn?)",
            "\030l", "\031YFo\027$YR\177\177%UPo\027\"N[|#\"IP\177", "\031SQw\023,N\020\177#\"Lzt&#~Ko%\"R|t#)YL", ">TW}%mtqV\024", "\016SSy>\017SF53\"NZ~#\011]Lp", ">YR~29r[c%\016SRn<#\177[w=",
            "\037SQo\001,R[57?]S~\023\"NZ~#", "\006la_\036\032r", "\031]\\53\"NZ~#\016SRt#", "nY]~2(_", ">TLr?&iN", "\031]\\w4\005Y_\1774?\022\\t#)YL",
            "=SMr%$J[R?.N[v4#H", "\031SY|=(~Ko%\"R\020y>?X[i\022\"PQi", "\036_Lt=!~_i\1779TKv3\016SRt#", "\031YFo\027$YR\177\177,N]H87Y", "\035SNn!\000YPn\177+SPo", "nZX}7+Z",
            "\002LJr>#l_u4cQ[h\",[[Z#(]|t#)YL", "\001]\\~=cQ[\17788Qxt?9", "nZ]\177b,\011", "\006laI\030\012tj", "\036_Lt=!l_u4cOVz5\"K}t=\"NM", ".HLwq\036l\177X\024",
            ".HLwq>TW}%mtqV\024", "\016T[x:\017SF53\"NZ~#\016SRt#", "\011NQk\025\"KPV4#Iwo4 \022Sr?$QKv\005(DJT7+O[o", "!YXo", "n\004]#2u_", "\035NQ|#(OMY0?\022\\t#)YLX>!SL",
            "nZ_}0+]", "\031SY|=(~Ko%\"R\020h9,XQl\002$F[", ">YR~29lL~'$SKh\022\"PKv?\010DJ~?)o[w4.HWt?", "\031YFo\020?Y_58#]]o8;Yxt#([Lt$#X", "\004RXt\005$L\020x=\"O[R2\"R", "\036PW\1774?\022Xt28O",
            "\013\004", "\000YPn\0309YS53,_U|#\"IP\177", "\031SY|=(~Ko%\"R\020z#?SIR?>YJh", "\031]\\w4cOJi8=Y|z2&[Lt$#X", "n^\012ye/\010", "\017IJo>#\022\\z2&[Lt$#Xxr=!",
            "nY\006~i(\004", "\000YPn\0309YS5<$RWv$ h[c%\002ZXh49", "n^\012ye/\010", "=SMr%$J[R?.N[v4#H", "n\011_.0x]", "n\004\016#au\014",
            "\001UMo\177%UYs=$[Vo", "\036YYv4#H|n%9SP58.SPT?!Esz#*UP", "\031]\\5#\"PRt'(N|z2&[Lt$#X", ">TW}%mnw\\\031\031", "nZ_}0+]", "\016T[x:\017SFV4#Iwo4 \022]t< ]P\177\002\"IP\177",
            ">TLr?&p[}%", "nZZ~i(\004", "\037]Zr>\017IJo>#q[u$\004H[v\177.T[x:\004_Qu", "nY\006~i(\004", "\017IJo>#\022M~=(_J~5\013URw", "\031]\\w4c^Qo%\"Q|t#)YLX>!SL",
            ".HLwq\013\013", "\036LRz\"%o]i4(R\020y0.WYi>8RZ", "\011]J~\001$_U~#cX_b\034,NYr?", "\003SJr7$__o8\"R\020x=\"O[R2\"R", "n\017\015(b~\017", "(XWo\027$P[U0 Y",
            "nY\012~e(\010", "\000YPn\177+SPo", "\013UR~\022%SQh4?\022Qk4#~Ko%\"Rsu4 SPr2", "\011siU", "nZX}7+Z", ">YR~29q_c",
            "\003SJr7$__o8\"R\020o89P[]>#H", "\031]\\5\"%]Zt&", "nZ_}0+]", "\037]Zr>\017IJo>#\022\\t#)YLX>!SL", "nZ]\177b,\011", "\013UR~\022%SQh4?\022L~7?YMs\030.SP",
            "nZX}7+Z", "\034IWx:\001]Ku2%\022M~=(_Jr>#~_x:*NQn?)", "\017IJo>#\022Xt28Olr?*\177Qw>?O", "\011NQk\025\"KPV4#Iwo4 \022\\t#)YL", ".PQh4", "\001]\\~=cHWo=(zQu%",
            ".HLwq\013\010", "\035NQ|#(OMY0?\022M~=(_Jr>#zQi4*NQn?)", "\005EN~#!UPp\177?SRw>;YLN?)YLw8#Y", "\000YPn\0309YS50._[w4?]Jt#\011YRr<$H[i", "nY\014~c(\016", "\013UR~\022%SQh4?\022Z~%,URh\007$YIR2\"R",
            ".HLwq\013\015\014", "\032UZ|49\022V~==u]t?", ".HLwq\036p\177H\031", "\000YPn\0238HJt?c^Qi5(N", ">TW}%mwnD\003\004{vO", "\031]\\w4cR_o$?]RH>?Hwx>#",
            "\036_Lt=!l_u4c_Qi?(N}t=\"NM", "\036PW\1774?\022Rz3(Pxt#([Lt$#X", "\031YFo\020?Y_5\"%]Zt&", "n\017\015(b~\017", "\017]Rw>\"R\020x=\"O[T?\016PWx:", ">TLr?&nW|99",
            ">_Lt=!p[}%\010DJ~?)o[w4.HWt?", "\031N[~\177+SL~6?SKu5", "n\017\015(b~\017", "\002LJr>#l_u4cO[k0?]Jt#\016SRt#", "\003SJr7$__o8\"R\020s8*TRr6%H", "\017]Rw>\"R\020z?$Q_o4",
            "\036LRr%\035]P~\025$JW\1774?\022Yi8=\177Qw>?O", "\031N[~\177.PQh4)u]t?", "\035SNn!\000YPn\177!UMo\030.SP", "\031]\\y4)l_u4cXWh0/P[\177\027\"N[|#\"IP\177", "\034IWx:\001]Ku2%\022Jr%!Yxt#([Lt$#X", "nZ_}0+]",
            "\031]\\w4\016SKu%\005Y_\1774?\022Yi0)U[u%", "nZ\010xcu_", "\035]P~=c[Lz5$YPo", "nX\016\177a)\014", "\031SQw\023,N\020h4=]Lz%\"N|t#)YL", "\001yxO",
            "\035SNn!\000YPn\177(QNo(\004_Qu", "$_Qu\"bZWw4cLP|", ">TW}%ml\177\\\024\022xqL\037", "\030l", "\036l\177X\024", "\013UR~\007$YI59,NZ_#$J[R2\"R",
            "\016T[x:\017SFV4#Iwo4 \022J~)9uPh49O", "\016T[x:\017SF57\"_Kh\022\"PQi", "\031]\\57\"N[|#\"IP\177", "\034IWx:\001]Ku2%\022\\t#)YLX>!SL", "\031SQw\023,N\020s8*TRr6%H", "\035NQ|#(OMY0?\022Wu5(H[i<$R_o4\016SRt#",
            ">TLr?&xQl?", "\036LRz\"%o]i4(R\020}>?YYi>8RZ", "\005Y_\1778#[\020w0?[[]>#H", "\037SQo\001,R[5&,NPr?*pWu4\016SRt#", "\031]\\w4cT[z5(Nnz8#H[i", "\017]Rw>\"R\020y$9HQu\034,NYr?",
            "\031SY|=(oIr%.T\020t?\004_Qu", "\031SQw\005$L\020z2.YR~#,HQi\027\"RJ", "\011U_w>*\022Jr%!Yxt#([Lt$#X", "n\017\015(b~\017", "nZ\012,d}\014", "\002LJr>#l_u4cPW|99",
            "\001UMo\177*N_\1778(RJ", "\017]Rw>\"R\020y>?X[i\022\"PQi", "\017IJo>#\022J~)9oVz5\"K}t=\"NM", "nX\016\177a)\014", "\035]P~=cXWh0/P[\177\027\"N[|#\"IP\177", "\031SQw\023,N\020t'(NXw>:~Ko%\"R|t#)YL",
            "\031]\\53,_U|#\"IP\177", "\016SSy>\017SF53,_U|#\"IP\177", "\011siU", "\017IJo>#\022Mv0!Psz#*UP", "nZ_}0+]", ">TW}%mwnD\004\035",
            "\035]P~=c^[m4!{Lz5$YPo", "nZ_}0+]", "n\005_\"0t]", "$_Qu\"bX[o0$PM5!#[", "n\005]\"2t_", "\036PW\1774?\022Ji0.Wir59T",
            "n^\012ye/\010", "\002LJr>#l_u4cHWo=(zQi4*NQn?)", "\006laW\024\013h", "\001yxO", "\037SQo\001,R[5&,NPr?*hWo=({Lz5$YPo", "n\017\015(b~\017",
            ">YR~29zWi\"9nQl\0245H[u5\036YR~29UQu", "\037SQo\001,R[57?]S~\022\"PQi\"", "\031]\\y4)l_u4cZQx$>tW|9!UYs%", "\031]\\w4\005Y_\1774?\022Mt#9u]t?\016SRt#", "=SMr%$J[R?.N[v4#H", "\017IJo>#\022Z~7,IRo\023\"NZ~#\016SRt#",
            "\011]J~\001$_U~#cT[z5(Nxt#([Lt$#X", "\003SJr7$__o8\"R\020l0?RWu6\004_Qu", "nY\016,0|\014", ">TW}%mwnD\035\010zj", "\016SSy>\017SF538HJt?\005UYs=$[Vo", "n^\012ye/\010",
            "nZXyi{\012", "\031SQw\023,N\020o45Hxr4!X|t#)YL", "\017IJo>#\022Xt#([Lt$#X", "\001]\\~=c]Ro4?R_o4\013SPo", "\006la_\036\032r", "nY\016,0|\014",
            ">TLr?&p[}%", "\001]\\~=cLRz8#zQu%", "\037]Zr>\017IJo>#\022Lt=!SH~#\017SL\1774?\177Qw>?", "\036PW\1774?\022Sz;\"Njr2&p[u69T", "nZX}7+Z", "\016T_i%c[Lr5\016SRt#>",
            "\031N[~\177%]Ms", ".HLwq\013\004", ".HLwq\025", "\003]Hr6,HWt?\035]P~=cO[w4.HWt?\017]]p6?SKu5", "?YMo>?Y", "\004RJ~##]R]#,Q[52!SM~\002\"IP\177",
            "\036LRr%\035]P~\177,R]~\"9SLR?=IJV0=", "\016SSy>\017SF53\"NZ~#", ".SNb", "\011NQk\025\"KPV4#Iwo4 \022Xt?9", "\000YPn\177 ]L|8#", ">TW}%mp{]\005",
            "\017IJo>#\022Xt28O}t=\"N", ".HLwq\035}y^\016\030l", "\006laN\001", "\000YPn\0309YS57\"RJ", "\031]\\y4)l_u4cLL~\">YZO0/\177Qw>?O", " ]Fr<$F[",
            ">YR~29lL~'$SKh\022\"PKv?\016YRw", "nZXyi{\012", "\031SY|=(~Ko%\"R\020o>\"P|z#\000]L|8#", "\031YFo\020?Y_52,N[o\027\"N[|#\"IP\177", "n]\010zg,\012", "\031N[~\177>YR~29UQu\027\"N[|#\"IP\177",
            "\000YPn\0309YS53\"NZ~#", "\036PW\1774?\022Zr\",^R~5\005SLr+\"RJz=\031N_x:\001YXo", "n^\012ye/\010", "$_Qu\"bR[l7\"PZ~#cLP|", "\016T[x:\017SFV4#Iwo4 \022]s4.Wwx>#", "\016SSy>\017SF55$O_y=(Xxr=!",
            "\017]Rw>\"R\020y$9HQu\023\"NZ~#", "n\004]#2u_", "$_Qu\"bMK~\"9UQu\177=RY", "n\011_)3t_", "\017IJo>#\022Ni4>O[\177\027$PR", ">TW}%m_Ji=mz\017)",
            "\037SQo\001,R[54?NQi\025$]Rt6\017SL\1774?", ">YR~29}Rw", "\016SSy>\017SF5#\"PRt'(N{u0/P[\177", "\031]\\w4cZWw%(N|t#)YL", "nZ\012,d}\014", "$_Qu\"bT_i5)NWm4cLP|",
            "\016SSy>\017SF5\"<I_i4\017IJo>#", "\016SSy>\017SF59$RJ]>?YYi>8RZ", "\031YFo\027$YR\177\177(NLt#\013SL~6?SKu5", "\016SSy>\017SF5=,NY~\020?NQl\030.SP", "nZZ}5+X", "nY\016,0|\014",
            "\011NQk\025\"KPV4#Iwo4 \022\\t=)zQu%", "\031SQw\005$L\020}>?YYi>8RZ", "\003]Hr6,HWt?\035]P~=c^Qi5(Nnz8#H[i", "\003]Hr6,HWt?\035]P~=cPW|99", "nY[~4(Y", "\011]J~\001$_U~#cK[~:(RZY0.WYi>8RZ",
            ".HLwq\033", "nZX}7+Z", "\000YPn\177,_]~=(N_o>?zQu%", "nZ\013}d+\011", "\002LJr>#l_u4cQ[h\",[[]>?YYi>8RZ", "\016T_i%cL_\1775$RY",
            "n^\012ye/\010", "\001UMo\177)NQk\035$R[X>!SL", "\031]\\57\"RJ", "\037]Zr>\017IJo>#\022Xt28O}t=\"N", "n\017],7)\014", ">YR~29}Rw",
            "\000YPn\0238HJt?cZQx$>\177Qw>?", "\005EN~#!UPp\1778RZ~#!UP~", "\031]\\y4)l_u4cZQu%", "\031]\\w4\005Y_\1774?\022Xr=9YLR2\"R", ">_Lt=!xQl?\016T_u6(o[w4.HWt?", "\031YFo\027$YR\177\177%UYs=$[Vo\022\"PQi\"",
            "nZX}7+Z", "\031]\\y4)l_u4cH_y\020?Y_R?>YJh", "\013UR~\022%SQh4?\022Mz'(~Ko%\"Rsu4 SPr2", "\016SSy>\017SF5\"(P[x%$SP]>?YYi>8RZ", "\031SY|=(oIr%.T\020t?\011UMz3!YZV>;UP|\026?]Zr4#H", "\000YPn\0238HJt?cZWw=",
            "\011U_w>*\022\\n%9SPS4$[Vo", "\035]P~=c_Qu%(RJY0.WYi>8RZ", "n^\012ye/\010", "nZ]\177b,\011", "n\017\015(b~\017", "nZ\012,d}\014",
            "\001]\\~=cP_i6(zQu%", "n_]x2._", "\036LRz\"%o]i4(R\020y>?X[i\022\"PQi\"", "nZX}7+Z", "\016T[x:\017SF5!?YMh4)~Qi5(N}t=\"N", "\031]\\y4)l_u4cO[k0?]Jt#\016SRt#",
            ".HLwq\017}}P\016\036p\177H\031", "\004RJ~##]R]#,Q[53\"NZ~#\036T_\177>:", "nX[\1774)Y", "\016SSy>\017SF53\"NZ~#\016SRt#", "\017IJo>#\022Ni4>O[\177\023\"NZ~#\016SRt#", ">YR~29lL~'$SKh\003\"K{c%(RZH4!Y]o8\"R",
            "nZ\\\177h/\010", "\001]\\~=cZQi4*NQn?)", ">TW}%mwnD\035\010zj", "\002LJr>#l_u4c^Ko%\"Rnz5)UP|", "\011U_w>*\022\\t#)YLX>!SL", ">YR~29r[c%\037SI",
            ".HLwq\013\005", "n\005]\"2t_", "\004_Qu8.jW~&c^_x:*NQn?)\177Qw>?O", "\000YPn\0309YS5\"(P[x%$SP\\#,XW~?9~Qo%\"Q", "\031N[~\177?SRw>;YLY0.WYi>8RZ", "$_Qu\"bRQo8+U]z%$SPD&,NPr?*\022Nu6",
            "\001UMo\177$R_x%$J[H4!Y]o8\"R|z2&[Lt$#X", "nZ_}0+]", "$_Qu\"bZWw%(N\020k?*", "\035}y^\016\011siU", "\011U_w>*\022Jr%!Yyz!", "\031]\\w4\005Y_\1774?\022\\t=)zQu%",
            "\003]Hr6,HWt?\035]P~=cO[w4.HWt?\017SL\1774?\177Qw>?", "\000YPn\023,N\020y>?X[i", "\031N[~\1779YFo\027\"N[|#\"IP\177", "\000YPn\0309YS5\"(P[x%$SP\\#,XW~?9hQk", "\031]\\w4\005Y_\1774?\022Xt28O}~=!~_x:*NQn?)", "nZ_}0+]",
            "\017IJo>#\022M~=(_J~5\012N_\1778(RJ]8!P", "\034IWx:\001]Ku2%\022\\z2&[Lt$#X", "\017]Rw>\"R\020\1774+]Kw%\004_Qu", "\031]\\5\"(P[x%(X|t#)YLX>!SL", "n^\012ye/\010", "n]\010zg,\012",
            "\031YFo\020?Y_5\"(P[x%$SPY0.WYi>8RZ", "\000YPn\023,N\020s8*TRr6%H", "\031]\\y4)l_u4cOVz5\"K", "\001UMo\177+SL~6?SKu5", "\016SSy>\017SF54)UJt#\017SL\1774?uPh49O", "\037]Zr>\017IJo>#q[u$\004H[v\177,NLt&\004_Qu",
            "\036YYv4#H|n%9SP5\" ]Rw\030.SPT?!Esz#*UP", ">TW}%myp_", "\016T_i%c]Fr\"\016SRt#>", "\036LWu?(N\020y>?X[i", "\000YPn\0309YS5\"(P[x%$SPY>?X[i\022\"PQi", "\035SNn!\000YPn\177)NQk\002%]Zt&\016SRt#>",
            "\011U_w>*\022Wu?(Nms0)SIX>!SLh", "\031SY|=(~Ko%\"R\020h<,PRR2\"Rqu=4q_i6$R", "\002LJr>#l_u4c_Qu%(RJY>?X[i", ">TW}%mypO\024\037", "\000YPn\0309YS5\"(P[x%$SPY0.WYi>8RZ", "\011YMp%\"L\020y0.WYi>8RZX>!SLh",
            "n_\006xi.\004", "\016SSy>\017SF55$O_y=(X|z2&[Lt$#X", "\036PW\1774?\022Vt#$FQu%,Pji0.Wsr5)P[", "\013SLv09H[\177\005(DJ]8(PZ53\"NZ~#", "\031YFo\001,R[5=$[Vo", "\016T[x:\017SFV4#Iwo4 \022_i#\"Kwx>#",
            "nZ\016}a+\014", "\034IWx:\001]Ku2%\022Rr?&zQi4*NQn?)", "\016SSy>\017SF538HJt?\035N[h\"(Xxr=!", "\031]\\y4)l_u4c^Qi5(Nvr6%HRr6%H}t=\"N", "\036PW\1774?\022Zr\",^R~5\033YLo8.]RO#,_UY>9HQv", "\036PW\1774?\022H~#9U]z=\031N_x:\031SN",
            "\031N[~\177)NQk\035$R[X>!SL", "\037]Zr>\017IJo>#\022M~=(_J~5\017SL\1774?\177Qw>?", "eTJo!>\003\0044~1KIl\015c\025eE\015>\000\0009\014f", "\017IJo>#\022Lt=!SH~#\012N_\1778(RJ]8!P", "nY\014~c(\016", "\035}y^\016\030l",
            "\031N[~\177?YP\1774?YL]>#H", "n^\012ye/\010", "n\011_.0x]", "\031]\\w4\005Y_\1774?\022\\n%9SPY>?X[i", "nY\014~c(\016", "\031SQw\023,N\020h!!UJY$9HQu\023\"NZ~#",
            "\031]\\y4)l_u4cH_y\022\"PQi\"", "nY\006zit\004", ".HLwq\013\015\016", "$_Qu\"bORr5(Nam\0169SN5!#[", "n\004]#2u_", "\013\016",
            "\000YPn\177,NLt&\004_Qu", "\031]\\w4cO]i>!Pnz?(~Qi5(N", "\031SQw\023,N\020x> ^QY>5~Qi5(N", "nY\016,0|\014", "\002LJr>#l_u4cHWo=(~_x:*NQn?)", "\005Y_\1778#[\020h<,PR]>#H",
            "\031YFo\001,R[58#]]o8;Yxt#([Lt$#X", "\016SSy>\017SF5!,XZr?*", "\037]Zr>\017IJo>#q[u$\004H[v\177 ]L|8#", "nZ]\177b,\011", "\000YPn\0309YS5\"(P[x%$SP]>?YYi>8RZ", "\003SJr7$__o8\"R\020w8#W}t=\"N",
            "\031SY|=(~Ko%\"R\020h<,PRV0?[Wu", "n]\016za,\014", "\036PW\1774?\022H~#9U]z=\031N_x:\000UZ\177=(", "\031YFo\027$YR\177\177)UMz3!YZY>?X[i\022\"PQi", "\036LRr%\035]P~\177/SL\1774?", "\003]Hr6,HWt?\035]P~=cOVz5\"K}t=\"N",
            "\001yxO", "\016T_i%c^_i\022\"PQi\"", "\031YFo\027$YR\177\177/SL\1774?", "n^\012ye/\010", "\017]Rw>\"R\020y0.WYi>8RZX>!SLh", "nX[\1774)Y",
            "\002LJr>#l_u4c^Ko%\"R\177i4,~Qi5(N", "\001UMo\177?SIS4$[Vo", "\017]Rw>\"R\020y0.WYi>8RZ", "\000YPn\177>I\\v4#Int!8Lq}7>YJC", "\002LJr>#l_u4c^Qi5(N", "nX\016\177a)\014",
            ".]Px4!o[w4.HWt?", "\031SY|=(~Ko%\"R\020}>.IMY>?X[i", "\017IJo>#\022Zr\",^R~5\031YFo", "\000YPn\0238HJt?cTW|9!UYs%", "$_Qu\"bRQo8+U]z%$SPD2!SM~\016%SH~#cLP|", "\031]\\w4cTW|9!UYs%\017SL\1774?\177Qw>?",
            "nZ_}0+]", "\035SNn!\000YPn\177/SL\1774?", "n^\012ye/\010", "nZ_}0+]", "\031YFo\027$YR\177\177>T_\177>:oWa4", "\031N[~\177+SPo",
            "nZXyi{\012", "\031N[~\177!UP~", "\005ss^", "n\010\011zey\013", ")SIu", "\031SY|=(~Ko%\"R\020h4!Y]o4)zQi4*NQn?)",
            "\013\016", "\031]\\y4)l_u4cPW|99", "\005EN~#!UPp\177=]Jo4?R", "\031]\\y4)l_u4cNQw=\"J[i\031$[Vw8*TJ", "\031]\\y4)l_u4cX_i:\036T_\177>:", "nZ_}0+]",
            "\036PW\1774?\022Vt#$FQu%,Pji0.Wr~79", "n^\012ye/\010", "n^\012ye/\010", "\000YPn\0238HJt?cSNz 8Y", "\013UR~\007$YI57!SNk(\011NWm4\004_Qu", "\017IJo>#\022Wx>#q_i6$R",
            "\031YFo\001,R[594L[i=$RUX>!SLh", "\016SSy>\017SF50?NQl\022\"PQi", "\031SQw\023,N\020}>?YYi>8RZ", "$_Qu\"bRQo8+U]z%$SPD2!SM~\177=RY", "\017]Rw>\"R\020h9\"K}w>>Y|n%9SP", "\036PW\1774?\022Vt#$FQu%,Pji0.Wlr6%H",
            "n\013_/4,\004", "\031]\\y4)l_u4cH_y\020?Y_Y0.WYi>8RZ", "\031SQw\023,N\020h9,XQl", ".HLwq\005ss^", "\017IJo>#\022M~=(_J", "\031]\\y4)l_u4cO[w4.H[\177\005,^}t=\"NM",
            ">YR~29r[c%\016SRn<#yFo4#Xm~=(_Jr>#", "\000YPn\0238HJt?cXWh0/P[\177\027\"N[|#\"IP\177", ">_Lt=!nW|99yFo4#Xm~=(_Jr>#", "\011]J~\001$_U~#cSJs4?qQu%%zQi4*NQn?)", "\011siU", "n\005_\"0t]",
            "\016SSy>\017SF5=$OJY>?X[i\022\"PQi", "\036_Lt=!~_i\1779N_x:\036T_\177>:\177Qw>?O", "\006laN\001", "n\017],7)\014", "\016T_i%cPWu4\016SRt#>", "\037SQo\001,R[54?NQi\005$HR~\026?]Zr4#H",
            "\031SQw\023,N\020r2\"R|n%9SPY>?X[i", "\000YPn\0309YS52%Y]p\030.SP", "!YXo", "\016SSy>\017SF5!\"LKk\023,_U|#\"IP\177", "\031]\\w4cH_y=(~Qi5(N", ">YR~29lL~'$SKh\003\"K",
            "\031SQw\023,N\020h4!Y]o4)zQi4*NQn?)", "\001UMo\177>T_\177>:", "\010rz", "\031]\\w4\005Y_\1774?\022Ms0)SI", "\034IWx:\001]Ku2%\022Ms0)SIX>!SL", "n^\012ye/\010",
            "\002LJr>#l_u4cK_i?$RYR2\"R", "#YYz%$J[R?.N[v4#H", ">_Lt=!p[}%\016T_u6(o[w4.HWt?", "nZX}7+Z", "nZ_}0+]", "\002LJr>#l_u4cU]t?\004RM~%>",
            ">YR~29lL~'$SKh\003\"K{c%(RZH4!Y]o8\"R", "nY[~4(Y", "n\014\\-c.\010", "\031YFo\020?Y_55$O_y=(Xxt#([Lt$#X", "\000YPn\0309YS50._[w4?]Jt#\013SPo", "\036_Lt=!~_i\1779TKv3\004RM~%",
            ">YR~29lL~'$SKh\022\"PKv?\010DJ~?)o[w4.HWt?", "\031YFo\001,R[5\"%]Zt&", "nZ\014}c+\016", "\031]\\y4)l_u4cO[w4.Hvr6%PW|99", "\016T_i%c^_x:*NQn?)", "\036LRr%\035]P~\177)UHr5(N}t=\"NM",
            "$_Qu\"bH_y\016.PQh4\022XWh0/P[\177\177=RY", "\031N[~\177>YR~29UQu\023\"NZ~#\016SRt#", "\000YPn\177/]]p6?SKu5", "n\017\015(b~\017", "nZX}7+Z", "n^\012ye/\010",
            "\031SY|=(oIr%.T\020o98Q\\\\#,XW~?9", "\031]\\y4)l_u4cH_y\0038Rwu\"(HM", "$_Qu\"bORr5(Nas\016!YXo\177=RY", "\017]Rw>\"R\020v0?[Wu", "\031]\\w4cYSk%4~Qi5(N", "n\010_/0y]",
            "\031]\\w4\005Y_\1774?\022Ni4>O[\177\001,UPo4?", "#YYz%$J[R?.N[v4#H", "n\014\\-c.\010", "nZX}7+Z", ">TW}%mxqL\037", "nZ_}0+]",
            "\031SQw\023,N\020w8*TJ", "\032UZ|49\022\\w0#Wwx>#", "\003]Hr6,HWt?\035]P~=cIPh4!Y]o4)~_x:*NQn?)", "\037uyS\005", "nY[~4(Y", "\010rj^\003",
            "\031]\\y4)l_u4cOVz5\"K}t=\"NM", "\005ss^", "\031SQw\023,N\020h4=]Lz%\"Nwu\"(HM", "\003]Hr6,HWt?\035]P~=cNQw=\"J[i\023,_U|#\"IP\177", "\033U[l!\"NJ53\"NZ~#", "\031YFo\027$YR\177\177+SL~6?SKu5",
            "\003SJr7$__o8\"R\020h9,XQl\022\"PQi\"", "nZ_}0+]", "\000YPn\177>YR~29UQu\023,_U|#\"IP\177", "\036_Lt=!~_i\1779TKv3\014N]", "\017IJo>#\022Ku\"(P[x%(Xxr=!", "\031SY|=(~Ko%\"R\020h4!Y]o4)~Qi5(N}t=\"NM",
            "nZ\012,d}\014", "\000YPn\023,N\020w8#Wxt#([Lt$#X", ">TW}%mxqL\037", "nY\014~c(\016", "nZ_}0+]", "\017IJo>#\022\\z2&[Lt$#X",
            "\001]\\~=cZQu%", "\036PW\1774?\022H~#9U]z=\031N_x:\017SJo> ", "\035NQ|#(OMY0?\022Yi0)U[u%\031SN", ">_Lt=!iN^)9YP\177\002(P[x%$SP", "n]\010zg,\012", "nX[\1774)Y",
            "\031]\\y4)l_u4cO[w4.H[\177\005,^nz5\004RM~%>", "n^\012ye/\010", "\017IJo>#\022Rz#*Ywx>#q_i6$R", "n\017\015(b~\017", "\036LRz\"%o]i4(R\020k#\"[L~\">\177Qw>?O", "$_Qu\"bORr5(Nam\016 UZ\177=(cZr\",^R~5cLP|",
            ".HLwq\013\011", "\011YMp%\"L\020v8#USr+(X}t=\"NM", "\017IJo>#\022Z~7,IRo\023\"NZ~#\016SRt#>", "\017IJo>#\022Sz#*UP", "nX\010\177g)\012", "\000YPn\0309YS5\"(P[x%$SPO45Hms0)SI",
            "$_Qu\"bTQv4cLP|", "n\011_)3t_", "\031]\\5\"(P[x%$SPX>!SL", "\031YFo\020?Y_59$RJ]>?YYi>8RZ", "nZ\013}d+\011", "\017IJo>#\022\\t#)YL",
            "\031]\\y4)l_u4c_Qu%(RJZ#(]}t=\"N", "\003SJr7$__o8\"R\020o89P[Y0.WYi>8RZ", "\016SSy>\017SF55$O_y=(Xxt#([Lt$#X", "nZ_}0+]", "\031SQw\023,N\020y>?X[i", "\035SNn!\000YPn\177>T_\177>:\177Qw>?O",
            "\031]\\w4c]Px4>HQi\030#LKo\034,L", "\031]\\y4)l_u4cNQw=\"J[i\005,^}t=\"NM", "\013\012", "\003SJr7$__o8\"R\020o89P[X>!SLh", "\036LRz\"%o]i4(R\020y>?X[i", "\036_Lt=!~_i\177?SRw>;YLO98Q\\]8!P",
            "\031SY|=(oIr%.T\020t?\000SHr?*{Lz5$YPo", "\031]\\w4cNQw=\"J[i\023,_U|#\"IP\177", "\016SSy>\017SF50?NQl\002$F[", "\017IJo>#\022Yi0)U[u%\017SL\1774?\177Qw>?O", "\001]\\~=cOSz=!zQu%", "\002LJr>#l_u4cUP}>?Q_o8\"Rwx>#",
            "n\004]#2u_", "\016T[x:\017SF5#\"PRt'(N|z2&[Lt$#X", ".HLwq\014", "\017]Rw>\"R\020}>?YYi>8RZ", "\035]P~=cZQu%", "\016SSy>\017SF538HJt?\004RM~%>",
            "nY\016,0|\014", "\036LRr%\035]P~\177>T_\177>:", "\031YFo\020?Y_53\"NZ~#\016SRt#", "\031]\\5=$[Vo", "$_Qu\"bORr5(Nas\016?UYs%\022XWh0/P[\177\177=RY", "\001]\\~=cTK|4\013SPo",
            "n]\010zg,\012", "$_Qu\"bUP}>9UND2!SM~\016%SH~#cLP|", ">TW}%mwnD\025\002kp", "\017IJo>#\022Lt=!SH~#\013URw", "\036LRr%\035]P~\177)]Lp\002%]Zt&", "\031SY|=(~Ko%\"R\020r2\"Rsz#*UP",
            "\016SSy>\017SF54)UJt#\017SL\1774?", "\036PW\1774?\022Zr\",^R~5\005SLr+\"RJz=\031N_x:\037UYs%", "\011NQk\025\"KPV4#Iwo4 \022M~=(_Jr>#zQi4*NQn?)", "\003]Hr6,HWt?\035]P~=cTW|9!UYs%", "nY\014~c(\016", "\031]\\w4\005Y_\1774?\022Rz#*Yxt?9",
            "\031YFo\027$YR\177\177>T_\177>:\177Qw>?", "\013UR~\022%SQh4?\022Kk\027\"PZ~#\004_Qu", "\017}}P\016\036l\177X\024", "nZX}7+Z", "nZ\015}b+\017", "\036PW\1774?\022Vt#$FQu%,Pjs$ ^wx>#",
            ">_Lt=!xQl?\010DJ~?)o[w4.HWt?", "\016SSy>\017SF5\"(P[x%$SPY0.WYi>8RZ", "\031SY|=(~Ko%\"R\020h4!Y]o4)~Qi5(N}t=\"N", "n\014\016+a}\014", "\000YPn\177>YR~29UQu\027\"N[|#\"IP\177", "\031]\\y4)l_u4cO[w4.H[\177",
            "\031]\\y4)l_u4cZQx$>", "\017IJo>#\022Xr=!", "\034IWx:\001]Ku2%\022M~=(_J~5\013SL~6?SKu5", "n\017\015(b~\017", "\000YPn\023,N\020h4!Y]o8\"Rxt#([Lt$#X", "nZ_}0+]",
            "\003]Hr6,HWt?\035]P~=c^Ko%\"R|t#)YL", "\017]Rw>\"R\020y>?X[i\022\"PQi\"", "\001UMo\177>T_\177>:\177Qw>?", "\031]\\y4)l_u4cIPh4!Y]o4)~_x:*NQn?)", ">YR~29p_h%\016SRn<#yFo4#Xm~=(_Jr>#", "\003SJr7$__o8\"R\020h9,XQl",
            "\003SJr7$__o8\"R\020r?+Swx>#", "nZ]\177b,\011", "\006laI\030\012tj", "\035NQ|#(OMY0?\022M~=(_Jr>#~_x:*NQn?)", "\000YPn\177 YPn\001\"LKk\036+ZM~%\025", ">YR~29lL~'$SKh\022\"PKv?",
            "\000YPn\023,N\020y>?X[i\022\"PQi", "\002LJr>#l_u4cTW|9!UYs%", "?YXi4>T", "\016SSy>\017SF538HJt?\013URw", "\011NQk\025\"KPV4#Iwo4 \022Xt#([Lt$#X", ".HLwq\031}|",
            "nZ_}0+]", "\001UMo\177$_Qu\002$F[", "\036PW\1774?\022Ji0.W|z2&[Lt$#X", "9SY|=(zQx$>", "n\005]\"2t_", "\031YFo\001,R[55$O_y=(Xxt#([Lt$#X",
            "\017IJo>#\022Vr6%PW|99", "\035]P~=cT[z5(N|z2&[Lt$#X", "nZ\006}i+\004", "nY\014~c(\016", "\032UZ|49\022Z~7,IRo\023\"NZ~#", "\037]Zr>\017IJo>#q[u$\004H[v\1779YFo\030#O[o\"",
            "\031]\\y4)l_u4c_Rt\"(u]t?", "$_Qu\"bRQo8+U]z%$SPD2!SM~\016)UMz3!YZ5!#[", ">YR~29lL~'$SKh\003\"K", "nZX}7+Z", "n\005]\"2t_", " UPr<$F[",
            "\016SSy>\017SF538HJt?\037SRw>;YL]8!P", "\031SQw\005$L\020}>?YYi>8RZR?,_Jr'(", "\003]Hr6,HWt?\035]P~=cO[w4.HWt?\013SL~6?SKu5", "\016T_i%cZQi4*NQn?)", "\031YFo\027$YR\177\177+S]n\"\016SRt#", "$_Qu\"bH_y\016.PQh4\022LL~\">YZ5!#[",
            "\017IJo>#\022Mv0!Pwx>#sPw(\000]L|8#", "\010o}Z\001\010", "\031}|", "nZ\013}d+\011", "nZ\006zcy_", ">YR~29r[c%\037SIX4!P",
            "\011U_w>*\022\\z2&[Lt$#X}t=\"NM", "\002LJr>#l_u4c^Ko%\"Ryz!", "\003SJr7$__o8\"R\020~#?SLR2\"R", "\004RJ~##]R]#,Q[53\"NZ~#\001UYs%", "\017]Rw>\"R\020h9,XQl\022\"PQi", "\031YFo\027$YR\177\177$R_x%$J[Y0.WYi>8RZ",
            "\036PW\1774?\022Ji0.W|t#)YLX>!SL", "n]\010zg,\012", "n\014\\-c.\010", "nY\014~c(\016", "nY\016,0|\014", "$_Qu\"bORr5(Nam\0169SND5$O_y=(X\020k?*",
            "nZ\012xcz_", "#]Hr6,H[U45H", "nZ_}0+]", ".P[z#\036YR~29UQu", "\003SJr7$__o8\"R\020|#,XW~?9\177Qw>?O", "\001UMo\177+S]n\"\017SL\1774?\177Qw>?",
            "\031]\\53\"NZ~#", "n\016\010)g\177\012", "\031N[~\177/SL\1774?", "\000YPn\177/SL\1774?", "nZX}7+Z", "\003]Hr6,HWt?\035]P~=cXWm8)YLX>!SL",
            "\000YPn\0238HJt?c]Li>:uPh49O", "nY[~4(Y", "\000YPn\023,N\020h9,XQl", "\031N[~\1779YFo\023,_U|#\"IP\177", "\031SQw\023,N\020h<,PRR2\"R|n%9SPY>?X[i", ".HLwq>TW}%ml\177\\\024\022in",
            "nZ\012y2/_", ">YR~29p_h%\037SI", "nY\014~c(\016", "\006laW\024\013h", "n\017\015(b~\017", "nY\014~c(\016",
            "nY\014~c(\016", "\031]\\5\"(P[x%(X|z2&[Lt$#X", "\016SSy>\017SF5#\"PRt'(Nxr=!", "\037SQo\001,R[5<(RKY0?~Qi5(N", "\011]J~\001$_U~#cHQ\17704~_x:*NQn?)", "\017IJo>#\022Lt=!SH~#\017SL\1774?\177Qw>?",
            ".HLwq\031}|", "\031]\\w4c]Mx4#XWu6\036SLo\030.SP", "\031YFo\027$YR\177\177/]]p6?SKu5", "\034IWx:\001]Ku2%\022Rz3(Pxt#([Lt$#X", "\001UMo\177>Y_i2%x[w04", "\011]J~\001$_U~#c^Qi5(N",
            "?UYs%", "nZ_}0+]", "\004RJ~##]R]#,Q[53\"NZ~#\011]Lp\002%]Zt&", "nZ]\177b,\011", "\031UJw4)l_u4!\022\\t#)YL", "nZ\010xcu_",
            "nZ_}0+]", "\003]Hr6,HWt?\035]P~=cZQi4*NQn?)", "nZ_}0+]", "\001UMo\177/SR\177\027\"RJ", ",XZO>\036YR~29UQu", "\031]\\y4)l_u4cSH~#+PQl\0238HJt?\004RM~%>",
            "\031]\\w4\005Y_\1774?\022Xr=9YLK0$RJ~#", "\037SQo\001,R[52\"PQi\022%SQh4?xWz=\"[|t#)YL", "$_Qu\"bIN}>!X[i\177=RY", "$_Qu\"bORr5(Nas\016?UYs%cLP|", "\000YPn\0309YS5<,NYr?", "n\017\015(b~\017",
            ">YR~29r[c%\013N_v4", "nZ\013#3|Z", "\003]Hr6,HWt?\035]P~=cO[k0?]Jt#\016SRt#", "?UYs%", ">TW}%mwnD\003\004{vO", "\037SQo\001,R[58#ZQi<,HWt?\011U_w>*~Qi5(N",
            "\011]J~\001$_U~#cT[z5(N|z2&[Lt$#X", "n_]x2._", "#]Hr6,H[K#(JWt$>", "\010rz", "\016T[x:\017SFV4#Iwo4 \022Sz#*UP", "nY\014~c(\016",
            "\003]Hr6,HWt?\035]P~=c_Qu%?]Mo\027\"N[|#\"IP\177", "\005Y_\1778#[\020}>#H", "\031SQw\005$L\020y>!Xxt?9", "\016T[x:\017SF52%Y]p\022\"PQi", "\031]\\w4\005Y_\1774?\022Lt=!SH~#\035]Wu%(N", "\017IJo>#\022Xt28Oxr=!",
            "nZ]\177b,\011", "\031]\\w4c_Qu%?]Mo\027\"N[|#\"IP\177", ">TLr?&iN", "$_Qu\"bUP}>9UND2!SM~\016)UMz3!YZ5!#[", "n\017\015(b~\017", "\000YPn\023,N\020o89P[Y>?X[i",
            "\011U_w>*\022Ms0)SIX>!SLh", "\016SSy>\017SF57\"_Kh\023\"NZ~#\016SRt#", "\037uyS\005", "\031YFo\001,R[5\"(P[x%$SPY0.WYi>8RZ", "=SMr%$J[R?.N[v4#H", "\017IJo>#\022Ni4>O[\177\031$[Vw8*TJX>!SLh",
            "\031SQw\023,N\020y0.WYi>8RZ]8!P", "nZ\014}c+\016", "nZ]\177b,\011", "nZ]\177b,\011", "nY\016,0|\014", "\036PW\1774?\022H~#9U]z=\036UD~",
            "nZ_}0+]", "n^\012ye/\010", "nZ\013}d+\011", "$_Qu\"bH_y\016.PQh4\022TQm4?\022Nu6", "\000YPn\0309YS57\"N[|#\"IP\177", "n^\012ye/\010",
            "\036_Lt=!~_i\177?SRw>;YLO98Q\\\\#,XW~?9", "\031SY|=(oIr%.T\020o98Q\\K#(OM~5\012N_\1778(RJ", "\000YPn\0238HJt?cQ_i6$R", "8L", "\016SSy>\017SF5\"%]Zt&", ">YR~29zWi\"9\177Qw$ R{c%(RZH4!Y]o8\"R",
            "nZ_}0+]", "nZ\012,d}\014", "\006la_\036\032r", ">H_i%\037YMr+(", "n\011_)3t_", "\031SQw\005$L\020y>?X[i",
            "nZ\012,d}\014", "\016T[x:\017SF55$O_y=(X|t)\017]]p6?SKu5", ">YR~29r[c%\013N_v4", "\036_Lt=!l_u4c^Qo%\"Qrr?(", "\031SQw\023,N\020y$9HQu\023\"NZ~#", ".HLwq\013\012",
            ">TW}%min", ">TW}%m_Ji=m]Roq\013\012", "\031SQw\023,N\020w0/YRY>?X[i", ">YR~29zWi\"9\177Qw$ R", "\016T[x:\017SF5\"9]J~\022\"PQi\"", "n\004]#2u_",
            "\031]\\y4)l_u4cH_y\030#O[o\"", "\036_Lt=!~_i\1779TKv3\037SRw>;YLY>?X[i\022\"PQi", "\005EN~#!UPp\177;UMr%(Xxt#([Lt$#X", "\017IJo>#\022Yw>>O}t=\"NM", "\017IJo>#\022Ni4>O[\177\022\"PQi", "\031YFo\027$YR\177\177$_Qu\005(DJ\\0=",
            "\001UMo\022\"RJi>!\022M~=(_J~5\013URw", "\017]Rw>\"R\020h9\"Kwx>#", "\013UR~\022%SQh4?\022P~&\013SR\1774?u]t?", ">YR~29qWu", "\036_Lt=!~_i\1779TKv3\013URw", "\004_Qu8.jW~&cO[w4.H[\177\022\"PQi\"",
            "nZ_}0+]", ".HLwq>TW}%myp_", "\011]J~\001$_U~#cX_b\027\"N[|#\"IP\177", "\013UR~\007$YI55$N[x%\"NGR2\"R", "\031YFo\001,R[59$[Vw8*TJ", "\003]Hr6,HWt?\035]P~=cUJ~<\017SL\1774?",
            ">TW}%mwnD\004\035", "\003]Hr6,HWt?\017IJo>#\022\\t#)YL", "\036_Lt=!l_u4cJW~&=SLo\023\"NZ~#", "\001]\\~=cX[}08PJ]>#H", ">TW}%mnw\\\031\031", "\003]Hr6,HWt?\035]P~=cX_i:\036T_\177>:",
            "n\004]#2u_", "\031SY|=(~Ko%\"R\020h4!Y]o4)lL~\">YZ]8!P", "=]Mo4", "\031YFo\027$YR\177\177+S]n\"\012N_\1778(RJ", "\031YFo\020?Y_58#]]o8;Y|z2&[Lt$#X", ".IJ",
            "\036LRr%\035]P~\177)UHr5(Nxt28O}t=\"N", "\004RJ~##]R]#,Q[58#]]o8;Y|t#)YLX>!SL", "\011U_w>*\022]t?9YPo\023\"NZ~#", "\000YPn\177+SL~6?SKu5", "nZ]\177b,\011", "\016T[x:\017SF55$O_y=(X}s4.W}t=\"N",
            "\031SY|=(oIr%.T\020t?\012N_\1778(RJ", "nZ]\177b,\011", "\035]P~=c]Ro4?R_o4\017]]p6?SKu5", "\004RJ~##]R]#,Q[53\"NZ~#\016SRt#", "\035SNn!\000YPn\177(XY~\002%]Zt&\016SRt#>", "\000YPn\0238HJt?cNQw=\"J[i\027\"N[|#\"IP\177",
            "\005EN~#!UPp\177+SL~6?SKu5", "\031SY|=(oIr%.T\020y>?X[i", "nZ\013#3|Z", "\000YPn\0238HJt?c^_x:*NQn?)", "\016SSy>\017SF5\"(P[x%$SPY>?X[i\022\"PQi", "\034IWx:\001]Ku2%\022Ni4>O[\177\023,_U|#\"IP\177",
            "\016T[x:\017SF56?]Zr4#Hxr=!", "\031]\\w4\005Y_\1774?\022Xr=9YLR2\"R}t=\"N", "nZX}7+Z", "\016T[x:\017SFW8>H\020x9(_UX>!SL", "nZ_}0+]", "nZ\012,d}\014",
            "\036LRz\"%o]i4(R\020|#,XW~?9", "\036_Lt=!~_i\177+S]n\"\016SRt#", "$_Qu\"bORr5(Nam\016/SJo> \022Nu6", "\031]\\w4\005Y_\1774?\022Rr6%H", "nZ\014}c+\016", ".HLwq\010rz",
            "\001UMo\177?SRw>;YL]>?YYi>8RZ", "n^\012ye/\010", "nY\014~c(\016", "nZ\013#3|Z", "nY\014~c(\016", "\037SQo\001,R[5!!]Wu\025$]Rt6\017SL\1774?",
            "nY]~2(_", "?YMr+(", ">_Lt=!iNX9,RY~\002(P[x%$SP", "\011]J~\001$_U~#c^_x:*NQn?)", "\013UR~\007$YI57$P[R2\"R", "\016SSy>\017SF57\"_Kh\022\"PQi",
            "n\017\015(b~\017", "\011YMp%\"L\020y0.WYi>8RZ", "nZ]\177b,\011", "\000YPn\023,N\020y0.WYi>8RZ", ".IJ", "+S]n\"\002IJ]>?K_i5",
            "\006laW\024\013h", "\036_Lt=!~_i\177=N[h\"(Xjs$ ^yi0)U[u%", "\001UMo\177>HLr!(~_x:*NQn?)", "\011]J~\001$_U~#cO[w4.HWt?\017]]p6?SKu5", "\031SQw\023,N\020o>\"P|t#)YL", "$_Qu\"bZQw5(N\020k?*",
            ">YR~29r[c%\037SI^)9YP\177\002(P[x%$SP", "$_Qu\"bORr5(Nas\016 UZ\177=(\022Nu6", "\001UMo\022\"RJi>!\022Lt=!SH~#\013URw", "\035NQ|#(OMY0?\022Xt#([Lt$#X", ">TW}%mp{]\005", "\036PW\1774?\022H~#9U]z=\031TKv3\004_Qu",
            "\031]\\w4\005Y_\1774?\022Xt28O}~=!zQi4*NQn?)", "\031SY|=(oIr%.T\020t7+xWh0/P[\177\026?]Zr4#H", "\036PW\1774?\022Zr\",^R~5\005SLr+\"RJz=\031N_x:\000UZ\177=(", "\003SJr7$__o8\"R\020r?+S}t=\"NM", "\011U_w>*\022Jr%!Yv~8*TJ", "\001]\\~=cT[z5(Nxt?9",
            "\016SSy>\017SF538HJt?\036T_\177>:", "\030l", "\000YPn\023,N\020}>?YYi>8RZ", "nZ_}0+]", "\011U_w>*\022Jr%!Yvr6%PW|99", "\034IWx:\001]Ku2%\022Lt=!SH~#\017]]p6?SKu5",
            "\034IWx:\001]Ku2%\022M~!,N_o>?\177Qw>?", "$_Qu\"b^_w=\"SPD2!SM~\016=N[h\"(X\020k?*", "\036_Lt=!~_i\1779TKv3\012N_\1778(RJ", "\034IWx:\001]Ku2%\022Zr\",^R~5\013SL~6?SKu5", "\036_Lt=!~_i\177=N[h\"(Xjs$ ^xr=!", "\036LRr%\035]P~\177/]]p6?SKu5",
            "\031]\\w4cO]i>!Pnz?(\177Qi?(N}t<=SP~?9", "\031]\\w4\005Y_\1774?\022Xt?9", "\031SQw\023,N\020h<,PRW0/YRY>?X[i", "\000YPn\0309YS50._[w4?]Jt#\013SL~6?SKu5", "\031]\\w4\005Y_\1774?\022Xt28O}t=\"N", "nY\006~i(\004",
            "\003]Hr6,HWt?\035]P~=cHWo=(zQi4*NQn?)", "n]\010zg,\012", "\031SY|=(oIr%.T\020t?\011UMz3!YZ\\#,XW~?9", "\016ij", "\031SQw\023,N\020h!!UJZ#?SIY>?X[i", "nZ\013#3|Z",
            "\037]Zr>\017IJo>#\022Zr\",^R~5\011SJX>!SL", "\036_Lt=!~_i\1779TKv3\036T_\177>:", "\017IJo>#\022Rz#*Ysz#*UP", ".SS5?\"WWz\177!]X52\"RJi>!h[c%\016SRt#", "\031SY|=(~Ko%\"R\020h<,PRO>\"P|z#\000]L|8#", "\000YPn\177%Y_\1774?~Qi5(N",
            "\001UMo\177>YR~29UQu\027\"N[|#\"IP\177", "\017IJo>#\022Ni4>O[\177\002%]Zt&\016SRt#>", "\000YPn\0238HJt?cZQi4*NQn?)", "\037SQo\001,R[54?NQi\027?]S~\022\"PQi\"", "\031]\\5%(DJH9,XQl", "\004RJ~##]R]#,Q[58.SP\\0=",
            ">YR~29lL~'$SKh\003\"K}~=!", "#YYz%$J[R?.N[v4#H", "n\017\015(b~\017", "\011YMp%\"L\020r2\"Rxt#([Lt$#X", "\000YPn\023,N\020t!,MK~", "\017]Rw>\"R\020t!,_Wo(",
            "n\017\015(b~\017", "nY\016,0|\014", "$_Qu\"bUP}>9UND2!SM~\016=N[h\"(X\020k?*", "$_Qu\"b^_w=\"SPD2!SM~\016)UMz3!YZ5!#[", "\004RJ~##]R]#,Q[5<,DWv87Ymt$#X", "\016SSy>\017SF538HJt?\036UD~",
            "\031SY|=(~Ko%\"R\020v0?[Wu", "n]\010zg,\012", "\011NQk\025\"KPV4#Iwo4 \022_x2(P[i09SL]>#H", "\031SQw\023,N\020h<,PRY$9HQu\023\"NZ~#", "\036_Lt=!~_i\1779TKv3\005UYs=$[Vo", "\003]Hr6,HWt?\035]P~=cPWu:\013SL~6?SKu5",
            "\037uyS\005", "nZ_}0+]", "\037SQo\001,R[50.HWm4\031UJw4\012N_\1778(RJ", "$_Qu\"bORr5(Nas\016 UZ\177=(cZr\",^R~5cLP|", "\017IJo>#\022Wx>#sPw(\000]L|8#", "\011U_w>*\022Jr%!Y|z2&[Lt$#X",
            "\036YYv4#H|n%9SP5\" ]Rw\034,NYr?", "\031N[~\177?SRw>;YLX>!SLh", "nZXyi{\012", "\017IJo>#\022Zr\",^R~5\013URw", "\017]Rw>\"R\020k#(OM~5\016SRt#", "nY\011~f(\013",
            "nY\010~g(\012", "nX\007(2~_", "\031SQw\023,N\020h4=]Lz%\"Nnz8#H[i", "\016T_i%cP[|4#Xwx>#oWa4", "\016T[x:\017SF5#\"PRt'(N|t#)YLX>!SL", ",KJ57\"RJ55(OUo>=TWu%>"
        };
        // Sized from encoded, so strings has exactly one slot per entry.
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // XOR with the same value is its own inverse, so running this loop over the result
            // would give back the entry.
            for (int k = 0; k < chars.length; k++)
                chars[k] ^= mask[k % 5];
            // intern makes equal texts share one String object, so entries that repeat end up as a
            // single instance.
            strings[n] = new String(chars).intern();
        }
    }
    // "desktop", "controlHighlight", "#808080", "activeCaption", "activeCaptionText", "control", "info", "controlLtHighlight", "#e0e0e0", "menuText", "controlText", "controlDkShadow", "windowText", "menu", "#cfcfcf", "text", "inactiveCaption", "inactiveCaptionText", "scrollbar", "textHighlight", "controlShadow", "infoText", "window", "Label.font", "JTable.autoStartsEdit", "javax.swing.plaf.metal.MetalPopupMenuSeparatorUI", "ToolBarUI", "com.nokia.laf.NokiaPopupMenuItemUI", "MenuBarUI", "EditorPaneUI", "com.nokia.laf.RolloverButtonUI", "javax.swing.plaf.basic.BasicPanelUI", "com.nokia.laf.ViewportStyleUI", "com.nokia.laf.TextAreaUI", "com.nokia.laf.DecoratedRootPaneUi", "com.nokia.laf.LafOptionPaneUI", "TableHeaderUI", "com.nokia.laf.MnemonicTabbedPaneUI", "com.nokia.laf.TabAcceleratorToolTipUI", "javax.swing.plaf.metal.MetalCheckBoxUI", "com.nokia.laf.ToolBarSeparatorStyleUI", "PopupMenuUI", "OptionPaneUI", "javax.swing.plaf.basic.BasicEditorPaneUI", "MenuItemUI", "javax.swing.plaf.basic.BasicSpinnerUI", "TextFieldUI", "TextPaneUI", "DesktopIconUI", "com.nokia.laf.RolloverButtonUI", "RootPaneUI", "com.nokia.laf.TableHeaderUI", "javax.swing.plaf.basic.BasicDesktopPaneUI", "PasswordFieldUI", "com.nokia.laf.LafTextFieldUI", "com.nokia.laf.NokiaComboBoxUI", "InternalFrameUI", "ProgressBarUI", "com.nokia.laf.ToolBarRolloverUI", "javax.swing.plaf.metal.MetalTreeUI", "TabbedPaneUI", "javax.swing.plaf.metal.MetalMenuBarUI", "ToolTipUI", "ColorChooserUI", "javax.swing.plaf.basic.BasicFormattedTextFieldUI", "FileChooserUI", "com.nokia.laf.LafScrollPaneUI", "com.nokia.laf.LafSplitPaneUI", "TableUI", "com.nokia.laf.LafInternalFrameUI", "PopupMenuSeparatorUI", "com.nokia.laf.NokiaPopupMenuItemUI", "javax.swing.plaf.metal.MetalSeparatorUI", "com.nokia.laf.CustomTableUI", "javax.swing.plaf.metal.MetalRadioButtonUI", "javax.swing.plaf.metal.MetalDesktopIconUI", "ListUI", "com.nokia.laf.LafLabelUI", "FormattedTextFieldUI", "com.nokia.laf.TextPaneUI", "MenuUI", "ViewportUI", "TextAreaUI", "com.nokia.laf.NokiaSliderUI", "LabelUI", "CheckBoxMenuItemUI", "com.nokia.laf.", "ToggleButtonUI", "SpinnerUI", "TreeUI", "PanelUI", "com.nokia.laf.NokiaScrollBarUI", "ScrollPaneUI", "javax.swing.plaf.basic.BasicListUI", "javax.swing.plaf.basic.BasicPasswordFieldUI", "ButtonUI", "com.nokia.laf.ThemedProgressBarUI", "javax.swing.plaf.basic.BasicPopupMenuUI", "SplitPaneUI", "RadioButtonUI", "javax.swing.plaf.basic.BasicColorChooserUI", "ScrollBarUI", "ComboBoxUI", "CheckBoxUI", "DesktopPaneUI", "ToolBarSeparatorUI", "SeparatorUI", "com.nokia.laf.NokiaMenuUI", "RadioButtonMenuItemUI", "com.nokia.laf.NokiaMenuItemUI2", "SliderUI", "javax.swing.plaf.metal.MetalFileChooserUI", "font", "fontSizeOffset", "awt.font.desktophints", "awt.font.desktophints", "com.nokia.laf.fontSizeOffset", "lookAndFeel", "Widget", "defaultFocusTraversalPolicy", "awt.font.desktophints", "Widget Look and Feel", "icons/error.png", "icons/info.png", "Widget.infoIcon", "Widget.errorIcon", "icons/close_hover.png", "Widget.emptyIcon", "Widget.checkIcon", "Widget.previousIcon", "icons/search.png", "icons/close_pressed.png", "Widget.nextIcon", "Widget.searchIcon", "icons/close.png", "Widget.closeIcon", "resources.properties", "Metal-based look and feel with adjustable font sizes and text antialiasing", "#000000", "#ffffff", "TextField.arcSize", "Button.selectedFill", "Button.pressedFill", "#ffffff", "#ffffff", "+", "#ffffff", "MenuItem.acceleratorDelimiter", "List.selectionForeground", "TextField.focusGradient", "Button.defaultFill", "ProgressBar.foreground", "Button.rolloverFill", "Chart.barColors", "ComboBox.borderColor", "#ff8200", "Button.focusRingColors", "#d8d8d8", "#d8d8d8", "ScrollBar.thumbFill", "#d8d8d8", "#ff8200", "TextField.shadowColor", "QuickLaunch.shadowColor", "#000000", "#000000", "#ffffff", "ToggleButton.borderColor", "#000000", "#d8d8d8", "ScrollBar.thumbBorderColor", "#ffffff", "TextField.highlightColors", "TabbedPane.rolloverHighlight", "Button.focusBorderColor", "TabbedPane.selectHighlight", "ScrollBar.thumbColor", "Button.borderColor", "ComboBox.arrowSize", "ComboBox.selectionForeground", "Hyperlink.colors", "TableHeader.iconBorder", "Slider.highlight", "TabbedPane.closeButtonInsets", "NavigationPanel.selectionColor", "TextField.roundedCorners", "ToggleButton.background", "TextField.shadow", "Widget.opaque", "#8c8c8c", "Button.disabledBorderColor", "TextField.font", "selectPreviousFrame", "#f4f4f4", "TabbedPane.highlight", "Button.gradientFill", "Widget.foreground", "icons/floppy.png", "RadioButton.dotColor", "#a6a6a6", "ToolTip.borderInactive", "NavigationPanel.background", "#333333", "PopupMenu.borderInsets", "List.translucentBackground", "icons/notification_close_pressed.png", "icons/slider_v_bottom_disabled.png", "Dialog.arcSize", "#333333", "QuickLaunch.captionForeground", "#e9e9e9", "ScrollBar.showButtons", "Button.defaultShadowColors", "icons/tab_close.png", "NavigationPanel.borderColor", "scrollRightChangeSelection", "#fafafa", "#ffffff", "CheckBox.pressedBackground", "selectLastRowExtendSelection", "shift KP_DOWN", "ScrollBar.selectedThumbFill", "icons/notification_error.png", "CheckBox.selectedBorderColor", "PopupMenu.consumeEventOnClose", "Tree.selectionGradient", "ctrl C", "ProgressBar.background", "Widget.spacerIcon", "#e07a10", "TextArea.highlight", "RadioButtonMenuItem.border", "PasswordField.border", "InternalFrame.borderHighlight", "Panel.splitGradient", "Tab.selectedForeground", "MenuBar.logoSpacing", "escape", "Button.smallIconMargin", "shrinkRight", "TextField.mandatoryColor", "Notification.errorColors", "CheckBox.boxBackground", "ToggleSwitch.offIcon", "ESCAPE", "#b4b4b4", "Label.captionFont", "ScrollPane.textBorder", "DropDownMenuItem.margin", "List.overlayColor", "OptionPane.outlineColor", "#b4b4b4", "Slider.disabledForeground", "ScrollPane.border", "#cccccc", "ToggleSwitch.offGradient", "Label.disabledForeground", "selectPreviousColumn", "down", "InfoTip.background", "TextField.borderColor", "ToolBar.selectedFill", "selectFirstRow", "Menu.boldFont", "MenuButton.smallMargin", "#8c8c8c", "#ffffff", "TableHeader.foreground", "ScrollBar.thumbBorderColor", "RootPane.shadowColors", "CheckBoxMenuItem.border", "#fafafa", "ProgressBar.trackColor", "icons/balloon_close.png", "KP_UP", "Slider.tickColor", "PopupMenu.foreground", "Balloon.border", "icons/infotip_close.png", "#a4a4a4", "selectLastColumn", "Table.defaultRenderer", "#fafafa", "#f7f7f7", "ESCAPE", "CheckBox.edgeColor", "move", "#fafafa", "Tree.paintLines", "#a4a4a4", "RootPane.statusBarBorder", "Desktop.ancestorInputMap", "selectNextColumn", "Button.focusBorderColor", "TableHeader.dividerColor", "copy", "ComboBox.borderLight", "Panel.shadowColors", "shift PAGE_UP", "selectNextColumnExtendSelection", "toggleAndAnchor", "#f8f8f8", "Table.descendingSortIcon", "#fbe3c0", "#f2f2f2", "CheckBox.hoverHighlight", "paste", "ScrollPane.panelBorder", "TableHeader.borderColor", "#e0e0e0", "ToolBar.largeButtonBorder", "F5", "#ffffff", "#ffffff", "Go Up", "MenuItem.separatorColor", "MenuItem.rolloverBackground", "TableHeader.cellBorder", "Label.textFont", "Slider.disabledVerticalTrackTop", "icons/balloon_close_hover.png", "up", "Button.defaultIcon", "Notification.backgroundColors", "Dialog.foreground", "CheckBoxMenuItem.minimumTextOffset", "ToggleButton.focus", "FileView.computerIcon", "#a4a4a4", "ctrl PAGE_DOWN", "ToolBar.rolloverFill", "QuickLaunch.foreground", "FileChooser.ancestorInputMap", "startEditing", "DropDownMenuItem.arrowIcon", "ScrollBar.trackColors", "Chart.legendIcon", "TabbedPane.contentBorderInsets", "Tree.openIcon", "#e2e2e2", "KP_RIGHT", "NavigationPanel.shadow", "TextField.shadowColors", "cancel", "selectNextRowExtendSelection", "#e2e2e2", "RootPane.questionDialogBorder", "Slider.foreground", "List.border", "#cccccc", "icons/slider_v_middle.png", "#f5f5f5", "#c8c8c8", "OptionPane.foreground", "Slider.disabledVerticalTrackMiddle", "Dialog.opaque", "Menu.minimumTextOffset", "Label.disabledShadow", "ComboBox.arcSize", "MenuButton.borderColor", "ComboBox.buttonBackground", "shrinkDown", "#e6e6e6", "Balloon.highlight", "TextArea.foreground", "OptionPane.questionIcon", "Dialog.border", "ToolTip.borderColor", "#ffffff", "Header.font", "OptionPane.buttonAreaInsets", "Tree.selectionBackground", "shift TAB", "ComboBox.buttonDarkShadow", "Menu.menuPopupOffsetY", "icons/notification_info.png", "#b4b4b4", "#b4b4b4", "#dadada", "ComboBox.fill", "SegmentButton.margin", "Tree.showsRootHandles", "Dialog.focusBorder", "QuickLaunch.highlight", "ToggleButton.iconOnlyMargin", "ComboBox.separatorColor", "#ffb866", "Button.defaultFill", "Panel.titleForeground", "ToolTip.font", "Panel.separatorColor", "#fafafa", "#eeeeee", "icons/slider_h_left_disabled.png", "Slider.horizontalSize", "TableHeader.filterBorder", "shift UP", "#fafafa", "MenuButton.arrowColor", "Balloon.closeIcon", "Button.focus", "#cfcfcf", "Balloon.disabledForeground", "TextField.caretForeground", "#a6a6a6", "ProgressBar.gradientBottom", "negativeIncrement", "#fafafa", "selectNextRow", "#fafafa", "ToolBar.shadowColors", "Balloon.modal", "RootPane.fileChooserDialogBorder", "#ffb866", "ComboBox.pressedFill", "RootPane.cornerColors", "#f6d4cc", "#b4b4b4", "#b4b4b4", "SplashScreen.arcSize", "ctrl shift PAGE_DOWN", "#f58b1f", "#333333", "ComboBox.rendererBorder", "List.selectionBackground", "Tab.gradient", "#a4a4a4", "Button.borderColor", "PASTE", "Slider.trackFill", "ToolBar.darkShadow", "TextField.highlight", "COPY", "#e07a10", "ComboBox.popupRolloverFill", "TextField.light", "PopupMenu.background", "#9a9a9a", "#f58b1f", "TabbedPane.tabsOverlapBorder", "MenuItem.acceleratorSelectionForeground", "TextField.inactiveForeground", "ToggleButton.smallIconMargin", "Button.innerShadowColors", "OptionPane.toolBorder", "FileChooser.homeFolderIcon", "InternalFrame.useTaskBar", "#fbd9b4", "#0b62c4", "selectNextColumn", "MenuItem.checkForeground", "Label.boldFont", "#b4b4b4", "ScrollPane.background", "#ffffff", "OptionPane.background", "UP", "TextField.hintForeground", "ToolBar.dropDownButtonBorder", "shift HOME", "ComboBox.borderDark", "selectNextColumnCell", "RootPane.frameBorder", "KP_DOWN", "Tab.borderColor", "#ececec", "shrinkUp", "TableHeader.border", "positiveIncrement", "ToggleButton.borderColor", "ScrollBar.thumbColor", "TextField.arcSize", "PopupMenu.font", "#ffffff", "OptionPane.messageAreaBorder", "Label.mediumFont", "#fcd3a5", "KP_RIGHT", "ScrollPane.shadowColors", "ctrl SPACE", "ctrl shift HOME", "CheckBox.borderColor", "DropDownMenuItem.minimumTextOffset", "left", "#8c8c8c", "ProgressBar.borderColor", "#fafafa", "ToggleButton.shadowSize", "selectPreviousColumnExtendSelection", "TextArea.inactiveForeground", "InfoTip.closeIcon", "Slider.focus", "F8", "MenuItem.background", "ToggleButton.arrowInsets", "Table.stripeBackground", "#b4b4b4", "Button.backgroundFill", "#e8e8e8", "MenuItem.minimumTextOffset", "#b4b4b4", "positiveIncrement", "#5a5a5a", "#808080", "List.highlight", "SegmentButton.iconOnlyMargin", "Tab.rolloverBackground", "shift RIGHT", "#fafafa", "CheckBoxMenuItem.commandSound", "shrinkLeft", "#fde8e8", "RadioButtonMenuItem.checkIcon", "#e8e8e8", "Button.selectedFill", "Table.bottomBorderColor", "ctrl F7", "SplashScreen.background", "DatePicker.dayMargin", "Notification.closeIcon", "#333333", "editFileName", "#e4e4e4", "Menu.font", "FileChooser.openButtonMnemonic", "DOWN", "#ffffff", "selectMax", "Notification.titleFont", "Tab.shadow", "#fafafa", "RadioButton.borderColor", "#fcd3a5", "FileChooser.refreshIcon", "#ffffff", "QuickLaunch.selectionBackground", "Button.focusRingColors", "DropDownMenuItem.border", "close", "Label.titleFont", "ctrl F4", "ProgressBar.selectionForeground", "Hyperlink.rolloverUnderline", "MenuItem.acceleratorDelimiter", "#e2e2e2", "FileChooser.detailsViewIcon", "ctrl F12", "Widget.helpIcon", "ctrl SLASH", "MenuButton.border", "shift KP_RIGHT", "Table.naturalSortIcon", "ScrollPane.cornerColors", "Slider.labelForeground", "TextArea.shadow", "#333333", "Balloon.closeOnClick", "shrinkRight", "scrollLeftExtendSelection", "Tree.foreground", "#333333", "OptionPane.separatorColor", "Notification.highlight", "Balloon.animate", "SplitPaneDivider.gripColors", "Tree.closedIcon", "PopupMenu.listIcon", "TabbedPane.disabledForeground", "QuickLaunch.titleForeground", "#fafafa", "TableCountHeader.gradient", "#f6c28c", "Panel.gradient", "#d0d0d0", "ToolBar.separatorBorder", "LEFT", "PopupMenu.emptyIcon", "icons/file.png", "shift PAGE_DOWN", "UP", "SPACE", "FileView.hardDriveIcon", "CheckBoxMenuItem.textInsets", "CheckBox.focusColor", "Tab.foreground", "QuickLaunch.borderColor", "ToolBar.highlight", "ProgressBar.indeterminateColor", "shrinkDown", "SplashScreen.foreground", "Heading.largeFont", "RootPane.warningLineColor", "Table.headerPainter", "Balloon.buttonMargin", "ToggleSwitch.onIcon", "ToolTip.acceleratorFont", "Dialog.titleForeground", "#333333", "#f47500", "OptionPane.light", "List.gradient", "Balloon.borderColor", "Button.textShadowColors", "#d0d0d0", "Panel.disabledForeground", "ToolBar.overflowButtonBorder", "Tab.background", "ComboBox.background", "DOWN", "Button.smallMargin", "#fafafa", "shift KP_UP", "Panel.bevelGradient", "#fafafa", "#9a9a9a", "icons/details.png", "#9c9c9c", "Slider.trackWidth", "#b4b4b4", "OptionPane.titleForeground", "KP_LEFT", "LEFT", "RootPane.warningTitleGradient", "#333333", "selectFirstRowExtendSelection", "RootPane.frameColors", "TabbedPane.focusHighlight", "TableHeader.sortIconColor", "positiveIncrement", "Button.defaultBorderColor", "DatePicker.headerForeground", "Notification.warningIcon", "#e07a10", "shift KP_LEFT", "ComboBox.buttonHighlight", "#b4b4b4", "#ffb866", "ToolBar.textFieldBorder", "Button.foreground", "Label.alternateFont", "KP_DOWN", "#e07a10", "shrinkLeft", "Label.plainFont", "RadioButton.rolloverBorderColor", "Slider.majorTickLength", "#ffffff", "Chart.gridColors", "Tree.hash", "ctrl F8", "ctrl X", "NavigationPanel.selectionBackground", "restore", "InternalFrame.closeSound", "SplitPane.ancestorInputMap", "ComboBox.border", "copy", "DropDownMenuItem.font", "Menu.margin", "shift LEFT", "Button.focusColor", "ctrl PAGE_UP", "KP_UP", "MenuItem.font", "TabbedPane.pressedTabColors", "maximize", "selectPreviousColumnCell", "#ffb866", "ToggleButton.toolBarMargin", "TextArea.caretForeground", "#a6a6a6", "Tree.selectionForeground", "MenuItem.border", "Slider.disabledHorizontalTrackLeft", "#b4b4b4", "icons/newfolder.png", "CheckBoxMenuItem.checkIcon", "ComboBox.disabledFill", "Balloon.buttonBorder", "#8c8c8c", "icons/question.png", "#5a2b9c", "Button.pressedFill", "shift ctrl F12", "RootPane.errorDialogBorder", "selectAll", "ComboBox.rolloverEnabled", "Table.filterBorder", "#f47500", "icons/harddrive.png", "ComboBox.squareButton", "ComboBox.hintForeground", "TextField.errorForeground", "ComboBox.largeArrowIcon", "#fdfdfd", "#e07a10", "DropDownMenuItem.boldFont", "ToolTip.foreground", "NavigationPanel.borderPainter", "NavigationPanel.light", "#eeeeee", "DatePicker.weekendBackground", "ctrl V", "#ffffff", "Menu.acceleratorFont", "#f5f5f5", "OptionPane.messageForeground", "Chart.padding", "#b4b4b4", "List.dropLineColor", "Tab.font", "RadioButton.focusColor", "#3c7fd0", "selectAll", "MenuButton.focusColor", "Hyperlink.underline", "TabbedPane.font", "TableHeader.filterIcon", "scrollDownChangeSelection", "TextField.highlightColors", "#ffffff", "TabbedPane.tabAreaInsets", "FileChooser.saveButtonMnemonic", "ComboBox.selectionForeground", "ToggleSwitch.onDisabledMovingGradient", "MenuButton.fill", "Dialog.buttonHeight", "Panel.contentBackground", "#b4b4b4", "#fcd3a5", "#333333", "#f47500", "Label.largeFont", "#cccccc", "SplashScreen.borderColors", "#ffffff", "CheckBox.pressedBorderColor", "TabbedPane.separatorColor", "ctrl BACK_SLASH", "InternalFrame.borderShadow", "#dedede", "ComboBox.borderColor", "Button.pressedBorderColor", "selectPreviousRowExtendSelection", "#fbd9b4", "Label.foreground", "shift KP_LEFT", "OptionPane.buttonPadding", "Dialog.borderColor", "selectNextRow", "ctrl F9", "#9c9c9c", "IconicView.backgroundColors", "MenuItem.selectionGradientBottom", "Tree.rolloverBackground", "icons/notification_warning.png", "List.inactiveSelectionBackground", "#fafafa", "icons/filter.png", "PAGE_DOWN", "Dialog.titleGap", "TableHeader.boldFont", "NavigationPanel.selectionBorderColor", "MenuBar.border", "Tree.textForeground", "MenuItem.selectionGradientTop", "TableHeader.focusCellBackground", "#fafafa", "Button.selectedGradientFill", "QuickLaunch.background", "Balloon.defaultIcon", "Tab.selectedBorderColor", "#b4b4b4", "#a6a6a6", "TextArea.selectionBackground", "MenuBar.highlight", "TabbedPane.shadow", "List.foreground", "ComboBox.editorBorderInsets", "RadioButtonMenuItem.arrowIcon", "SegmentButton.smallIconOnlyMargin", "shift END", "Chart.axisColors", "Spinner.border", "MenuItem.selectionBorderColor", "PopupMenu.dropShadowColors", "Dialog.innerShadowColors", "ToggleButton.smallIconOnlyMargin", "OptionPane.contentBorder", "shift ENTER", "MenuItem.selectionBackground", "Desktop.backgroundColors", "#c8c8c8", "ComboBox.disabledBackground", "Slider.horizontalTrackMiddle", "FormattedTextField.border", "TextPane.light", "CheckBoxMenuItem.arrowIcon", "#f0f0f0", "QuickLaunch.linkForeground", "ComboBox.buttonPressedFill", "TabbedPane.borderHightlightColor", "Slider.disabledVerticalTrackBottom", "Slider.verticalTrackTop", "Tree.dropLineColor", "RadioButton.selectedBorderColor", "(https?://|www\\.)[^\\s<>\"]+", "Button.rolloverGradientFill", "#e2e2e2", "PAGE_UP", "Tree.rendererFont", "#b4b4b4", "#5a5a5a", "TableHeader.buttonBorder", "#e2e2e2", "ToolBar.splitButtonBorder", "TabbedPane.tabColors", "#e8a898", "ctrl F10", "icons/slider_v_top.png", "#8c8c8c", "F2", "Menu.arrowIcon", "Table.scrollPaneBorder", "ToolBar.comboBoxBorder", "#e07a10", "OptionPane.titleBackground", "Heading.smallFont", "TextPane.inactiveForeground", "ComboBox.padding", "RadioButtonMenuItem.margin", "#fcd3a5", "MenuItem.selectionForeground", "Notification.linkColor", "ToggleButton.smallMargin", "#a0a0a0", "Slider.verticalTrackMiddle", "TextField.disabledBorderColor", "SplitPane.border", "NavigationPanel.shadowColor", "LEFT", "Chart.barColors", "TextField.border", "#b4b4b4", "Balloon.backgroundColors", "#dedede", "OptionPane.buttonAreaBorder", "List.rowHeight", "Balloon.background", "Menu.submenuPopupOffsetX", "OptionPane.border", "#d0d0d0", "cancelSelection", "ToggleButton.focusBorder", "Button.disabledText", "MenuButton.highlight", "icons/notification_close_hover.png", "Table.highlightBorderColor", "#fafafa", "PopupMenu.border", "#b4b4b4", "#fafafa", "TextField.shadowSize", "Tree.font", "#ffb866", "Tree.line", "HOME", "#47a447", "down", "ToggleButton.selectedForeground", "F2", "TabbedPane.light", "Hyperlink.pattern", "TabbedPane.rolloverHighlight", "TabbedPane.darkShadow", "#fafafa", "Slider.horizontalTrackLeft", "#b4b4b4", "#b4b4b4", "MenuButton.opaque", "FileView.floppyDriveIcon", "Button.iconMargin", "TextPane.hyperlinkColors", "ComboBox.arrowColor", "ToolBar.foreground", "icons/notification_close.png", "Balloon.showCloseButton", "Slider.horizontalTrackRight", "#7a4ea8", "TabbedPane.tabAreaBackground", "ToolBar.shadow", "ctrl HOME", "Button.select", "TabbedPane.selectedTabColors", "selectNextColumnExtendSelection", "MenuButton.disabledForeground", "scrollRightExtendSelection", "DatePicker.otherMonthForeground", "DOWN", "#9a9a9a", "ComboBox.listBorderColor", "ScrollBar.trackShadowColors", "KP_UP", "#3c7fd0", "Chart.lineColors", "RootPane.errorTitleGradient", "ToolBar.iconButtonBorder", "MenuItem.checkIcon", "left", "ComboBox.popupBackground", "Table.tableBorder", "selectPreviousRow", "ToolBar.selectedForeground", "List.shadow", "END", "TableHeader.shadow", "QuickLaunch.shadowColor", "#b4b4b4", "OptionPane.warningIcon", "negativeIncrement", "scrollLeftChangeSelection", "#ffffff", "#fafafa", "OptionPane.iconInsets", "selectPreviousRowExtendSelection", "#eeeeee", "#0b62c4", "TextArea.disabledForeground", "MenuItem.acceleratorFont", "ScrollBar.thumbInset", "selectPreviousColumnExtendSelection", "TextPane.shadow", "#f2f2f2", "TabbedPane.selectHighlight", "Chart.background", "SplitPane.dividerColors", "icons/tab_close_disabled.png", "Tree.selectionBorderColor", "Menu.background", "#333333", "#ffffff", "#b4b4b4", "ToggleSwitch.thumbGradient", "TabbedPane.tabRunInsets", "icons/slider_h_left.png", "Balloon.margin", "Table.emptyBorder", "#4a4a4a", "TableHeader.pressedPainter", "negativeIncrement", "#0b62c4", "#ffffff", "shift DOWN", "#fafafa", "ToolBar.light", "Widget.blankIcon", "NavigationPanel.unselectedBackground", "RIGHT", "#eeeeee", "ENTER", "TabbedPane.shadowColors", "HOME", "ToolBar.separatorInsets", "NavigationPanel.rolloverBackground", "Viewport.border", "TextField.foreground", "Notification.shadowColors", "#fafafa", "Menu.selectionBackground", "ScrollBar.thumbArc", "Button.unselectedFill", "ToggleButton.selectedBorderColors", "#f47500", "MenuBar.linkForeground", "shift DOWN", "#e2e2e2", "#fafafa", "Button.background", "Label.font", "Slider.verticalTrackBottom", "ProgressBar.gradientTop", "scrollUpExtendSelection", "#a6a6a6", "#dedede", "TabbedPane.selectedTabPadInsets", "#b4b4b4", "Button.largeIconMargin", "#333333", "SplashScreen.progressColors", "icons/slider_v_middle_disabled.png", "ctrl F5", "Desktop.minimizedColors", "Button.defaultBorderColors", "Button.margin", "#d6d6d6", "MenuItem.selectionTextShadow", "icons/home.png", "#5a2b9c", "Tab.selectionColor", "TextArea.hintForeground", "#f5f5f5", "Button.border", "TabbedPane.contentAreaColor", "Notification.titleBackground", "ComboBox.disabledForeground", "#fafafa", "ToolBar.border", "PopupMenu.shadowColors", "Table.ancestorInputMap", "TabbedPane.rolloverTabColors", "F6", "Notification.titleColors", "SplashScreen.border", "ScrollBar.rolloverThumbFill", "ToggleSwitch.onMovingGradient", "Table.rolloverBackground", "ComboBox.arrowSize", "Button.gradientBorderColors", "Label.smallFont", "OptionPane.informationIcon", "#8c8c8c", "CheckBox.rolloverBackground", "ctrl A", "Balloon.foreground", "Panel.font", "ComboBox.buttonInsets", "#e07a10", "SplitPane.shadow", "TextArea.borderColor", "Tab.light", "icons/slider_h_right_disabled.png", "Label.hugeFont", "#a6a6a6", "icons/infotip_close_hover.png", "shift KP_DOWN", "Button.rolloverFill", "SplitPane.darkShadow", "ToggleButton.iconMargin", "ComboBox.editorBorder", "Slider.disabledHorizontalTrackRight", "DropDownMenuItem.selectionForeground", "NavigationPanel.highlight", "#e2e2e2", "TableHeader.largeFont", "TextField.shadowColor", "FileChooser.upFolderIcon", "BACK_SPACE", "#ffffff", "#f3f3f3", "Slider.horizontalThumbIcon", "scrollDownExtendSelection", "ComboBox.selectionBackground", "ToggleButton.selectedBorderColor", "#000000", "Menu.selectionForeground", "TabbedPane.selected", "TabbedPane.focus", "Button.fill", "QuickLaunch.selectedForeground", "#333333", "MenuBar.selectionForeground", "#fafafa", "NavigationPanel.buttonBorder", "Balloon.borderColors", "List.shadowColor", "TabbedPane.unselectedBackground", "selectLastColumnExtendSelection", "Notification.shadow", "Notification.infoIcon", "#fcd3a5", "KP_RIGHT", "ProgressBar.selectionBackground", "Menu.menuPopupOffsetX", "selectPreviousColumn", "MenuBar.borderColor", "OptionPane.highlight", "refresh", "ComboBox.buttonFill", "DropDownMenuItem.foreground", "ctrl TAB", "#fafafa", "List.iconSize", "Slider.trackBackground", "toggleFocus", "#9c9c9c", "TextPane.disabledForeground", "Button.highlight", "Panel.headerBackground", "#f8f8f8", "#e2e2e2", "Widget.defaultBorder", "RadioButtonMenuItem.textInsets", "TabbedPane.closeIcon", "icons/notification_close_disabled.png", "selectPreviousRow", "#ffffff", "#9c9c9c", "minimize", "ComboBox.buttonRolloverFill", "ToolTip.foregroundInactive", "NavigationPanel.selectionForeground", "Chart.foreground", "TextField.focusColor", "icons/tab_close_pressed.png", "Button.smallIconOnlyMargin", "ESCAPE", "TAB", "#f5f5f5", "#f8a24c", "selectNextRowCell", "Dialog.backgroundColors", "OptionPane.buttonGap", "Notification.errorIcon", "InternalFrame.borderLight", "Balloon.shadowColor", "TextField.inactiveBackground", "Slider.trackBorderColor", "#a6a6a6", "#0b62c4", "#e2e2e2", "#e07a10", "icons/slider_v_top_disabled.png", "#f4c27c", "navigateNext", "#fafafa", "clearSelection", "Notification.gradientColors", "List.focusBorderColor", "Tab.border", "#262626", "Tree.border", "Menu.border", "#ffffff", "NavigationPanel.dividerColor", "MenuButton.arrowInsets", "#eeeeee", "MenuBar.shadow", "Tree.textBackground", "ToolBar.smallIconButtonBorder", "ctrl shift PAGE_UP", "#f4bcbc", "selectLastRow", "#e2e2e2", "KP_LEFT", "#333333", "#e2e2e2", "#e2e2e2", "Tab.selectedBackground", "ComboBox.rolloverFill", "RootPane.menuBarBorder", "DatePicker.todayBackground", "Button.rolloverBorderColor", "ctrl TAB", "Table.ascendingSortIcon", "TextField.background", "QuickLaunch.labelForeground", "List.searchDelay", "DatePicker.border", "right", "#fafafa", "InternalFrame.borderDarkShadow", "#fcd3a5", "TitledPanel.border", "#f6c28c", "#fafafa", "NavigationPanel.foreground", "#fafafa", "List.boldFont", "addToSelection", "TabbedPane.overflowButtonInsets", "TableHeader.filterPainter", "RootPane.colorChooserDialogBorder", "icons/upfolder.png", "icons/slider_h_right.png", "MenuItem.margin", "#333333", "selectNextFrame", "#f58b1f", "NavigationPanel.separatorColor", "right", "shift KP_RIGHT", "RootPane.informationDialogBorder", "DatePicker.headerBackground", "#cccccc", "navigatePrevious", "END", "CheckBoxMenuItem.margin", "#e2e2e2", "NavigationPanel.contrastForeground", "Heading.font", "ToolTip.boldFont", "CheckBox.checkColor", "TableHeader.rolloverPainter", "Button.focusFill", "#fcd3a5", "Table.contrastForeground", "shrinkUp", "icons/infotip_close_disabled.png", "#333333", "MenuBar.titleBorder", "Dialog.shadowColors", "ComboBox.focusBorderColor", "RIGHT", "TextPane.selectionBackground", "positiveIncrement", "Button.pressedHighlightColors", "ToolBar.backgroundFill", "#f2f2f2", "#fcd3a5", "#fcd3a5", "#e07a10", "Slider.verticalSize", "#fafafa", "#b4b4b4", "#f5f5f5", "icons/tab_close_hover.png", "MenuItem.foreground", "#b4b4b4", "ScrollBar.rolloverThumbGradient", "ToggleSwitch.thumbPressedGradient", "MenuButton.margin", "up", "ComboBox.shadow", "selectFirstColumnExtendSelection", "#fafafa", "#f47500", "KP_DOWN", "startResize", "#5a2b9c", "ToolTip.border", "#f47500", "CheckBox.disabledBoxBackground", "selectNextFrame", "ScrollPane.bottomLine", "ToolBar.buttonBorder", "ctrl F6", "shift UP", "shift ctrl alt F6", "ToolBar.labelBorder", "selectFirstColumn", "CheckBox.stateColors", "#8c8c8c", "TabbedPane.tabInsets", "ScrollBar.thumbRolloverBorderColor", "Hyperlink.visitedForeground", "Button.glossColors", "Button.pressedColor", "TextField.iconTextGap", "ListControl.selectedFill", "Balloon.showIcon", "FileChooser.newFolderIcon", "selectMin", "ScrollBar.thumbFill", "IconicView.selectedColors", "#fafafa", "ctrl shift END", "DatePicker.dayForeground", "FileView.directoryIcon", "TextPane.highlight", "NavigationPanel.itemBorder", "shift KP_UP", "NavigationButton.border", "ScrollPane.viewportBorder", "Label.defaultFont", "shift RIGHT", "NavigationPanel.darkShadow", "#8c8c8c", "ToggleButton.selectedPressedFill", "paste", "TextField.focusGradient", "TextArea.inactiveBackground", "cut", "SplitPane.dividerFocusColor", "InternalFrame.inactiveBorderColor", "Dialog.contentBorder", "Menu.foreground", "#fcd3a5", "CheckBox.disabledCheckColor", "ToggleSwitch.onGradient", "#fcd3a5", "Panel.alternateBackground", "InternalFrame.borderColor", "PopupMenu.edgeShadowColors", "MenuButton.rolloverForeground", "Hyperlink.foreground", "ToggleSwitch.border", "#f58b1f", "MenuButton.background", "ComboBox.selectionBorderColor", "QuickLaunch.pressedBackground", "CheckBox.gradientFill", "TableHeader.filterIconColor", "#ffffff", "CheckBoxList.checkColor", "#fafafa", "#f47500", "SplashScreen.gradient", "ScrollBar.focusColor", "icons/slider_v_bottom.png", "TableHeader.light", "#f2f2f2", "ctrl END", "List.rolloverForeground", "#b4b4b4", "#e2e2e2", "#f58b1f", "#e2e2e2", "RootPane.plainDialogBorder", "#ececec", "resize", "scrollUpChangeSelection", "DatePicker.background", "FileView.fileIcon", "ComboBox.focusColor", "#333333", "Desktop.background", "#fcd3a5", "MenuBar.background", "cut", "focusOutForward", "KP_LEFT", "ScrollBar.pressedThumbGradient", "List.stripeBackground", "DatePicker.selectionBackground", "ToolBar.toolBorder", "icons/folder.png", "selectNextRowExtendSelection", "icons/slider_h_middle.png", "ListControl.rolloverFill", "ProgressBar.foreground", "shift LEFT", "Slider.verticalThumbIcon", "TableHeader.focusCellForeground", "ToggleSwitch.offDisabledGradient", "Slider.disabledHorizontalTrackMiddle", "Notification.infoColors", "Dialog.titleHeight", "Label.headerFont", "ComboBox.buttonShadow", "UP", "MenuBar.foreground", "#fafafa", "Dialog.titleHighlight", "QuickLaunch.rolloverBackground", "QuickLaunch.separatorColor", "icons/balloon_close_pressed.png", "ScrollBar.thumbGradient", "QuickLaunch.disabledForeground", "ScrollBar.pressedThumbFill", "SplitPane.background", "Table.scrollPaneCornerComponent", "TableHeader.font", "ToolBar.smallLabelBorder", "MenuItem.acceleratorForeground", "TableHeader.focusColor", "#e8e8e8", "NavigationPanel.titleForeground", "#a6a6a6", "ToggleSwitch.onDisabledGradient", "CUT", "ToolBar.splitArrowBorder", "#f58b1f", "RadioButton.disabledDotColor", "ScrollBar.thumbShadow", "Button.largeMargin", "com.nokia.laf.controlTextColor", "ToggleButton.smallToolBarMargin", "Menu.headerBorder", "List.selectionForeground", "Button.pressedShadowColors", "MenuButton.foreground", "RootPane.errorFrameColors", "Tab.textShadow", "InternalFrame.iconGap", "selectPreviousRowCell", "negativeIncrement", "#333333", "Desktop.iconForeground", "MenuBar.opaque", "Balloon.opacity", "#333333", "#e07a10", "icons/infotip_close_pressed.png", "icons/balloon_close_disabled.png", "InternalFrame.maximizeSound", "ComboBox.buttonSize", "ToggleButton.margin", "#a6a6a6", "DropDownMenuItem.acceleratorFont", "ToolBar.smallButtonBorder", "ScrollBar.thumbHighlight", "NavigationPanel.linkForeground", "RIGHT", "#fafafa", "RootPane.activeTitleGradient", "icons/slider_h_middle_disabled.png", "Button.iconOnlyMargin", "Dialog.titleBackground", "SegmentButton.smallMargin", "Tree.rolloverColors", "#ffb866", "Button.disabledFill", "Balloon.pressedColor", "#e7e7e7", "#e6e6e6", "#d93c3c", "ToolBar.separatorPainter", "Chart.legendIconSize", "CheckBox.rolloverBorderColor", "awt.font.desktophints"
}

package com.nokia.laf;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.DisplayProfile;

/**
 * Metal-based look and feel with adjustable font sizes and text antialiasing.
 */
public class WidgetLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

    private static class BrightnessImageFilter extends RGBImageFilter {
        // Percentage to change brightness
        private float percent;

        private float offset;

        BrightnessImageFilter(int min, int max) {
            canFilterIndexColorModel = true;
            
            offset = min;
            percent = (max-min) / 255.0f;;
        }

        public int filterRGB(int x, int y, int rgb) {
            /** primaries 
             Y = 0.2125R + 0.7154 G + 0.0721 B
              
             */
            float b;
            b= 0.2125F * ((rgb >> 16) & 0xff) +
                       0.7154F * ((rgb >> 8) & 0xff) +
                               0.0721F * (rgb & 0xff) + 0.5f;
            int newVal = Math.min( 255, (int) (b*percent + offset));
            int result = rgb & 0xFF000000 | (newVal << 16)|(newVal << 8)|(newVal << 0);
                        
            return result;
        }
    }

    public static final String installedName;

    private static boolean initialized = false;

    private static int activeCount = 0;

    private static RenderingHints renderingHints;

    private static PropertyChangeListener defaultsListener;
    
    private static SwingPropertyChangeSupport changeSupport;

    private static JFrame frame;

    public static int flowCounter;

    private static final String[] strings;

    /**
     * Installs and activates this look and feel.
     */
    public static void installLookAndFeel() {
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
        super.initialize();
        if(DisplayProfile.shouldLoadProperties())
        	loadProperties();
        JDialog.setDefaultLookAndFeelDecorated(true);
        
        changeSupport = new SwingPropertyChangeSupport(this);
        
        setCurrentTheme(new LafConstants());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
                this);
        // LAF default listeners are not automatically added so adding one
        if (UIManager.getDefaults() != null)
        {
        	UIManager.getDefaults().addPropertyChangeListener(getThemeListener());
        }
        UIManager.addPropertyChangeListener(this);
        WidgetLookAndFeel.refreshDesktopHints(); 
        Toolkit.getDefaultToolkit().addPropertyChangeListener(strings[120], this);
        
        // Tooltip delays
        ToolTipManager.sharedInstance().setDismissDelay(5000);
        ToolTipManager.sharedInstance().setInitialDelay(500);

        // Install the custom focus traversal policy
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(
	                new CustomFocusTraversalPolicy());
	    
        // Override FocusManger's policy if new LayoutFocusTraversalPolicy is set in runtime
	    // NOTE: new policy must be LayoutFocusTraversalPolicy (e.g. not a custom one extended from FocusTraversalPolicy)
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
                strings[119], new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        Object newValue = evt.getNewValue();
                        if (newValue instanceof LayoutFocusTraversalPolicy)
                        {
                            if (!(newValue instanceof CustomFocusTraversalPolicy)) {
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
        super.uninitialize();
        changeSupport= null;
        activeCount = 0;
        setCurrentTheme(new DefaultMetalTheme());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this);
        UIDefaults defs= UIManager.getDefaults();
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
        return true;
    }


    public static boolean isTextAntialiasing() {
        return WidgetLookAndFeel.initialized;
    }

    /**
     * Turn on or off text antialiasing. 
     * The rendering hint is left unchanged when the display profile uses the
     * system's text settings.
     * 
     * @param b set to true if antialiasing should be in use.
     */
    public static void setTextAntialiasing(final boolean b) {
        WidgetLookAndFeel.initialized = b;
        if (!DisplayProfile.usesSystemTextSettings())
            WidgetLookAndFeel.renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, b
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

  
    public static void increaseFontSize(final int size) {
        int oldValue= activeCount;
        activeCount+= size;
        applyFontSizeDelta(size);
        fireValueChange(oldValue);
    }
    
    /**
     * Sets the offset added to the base font sizes and applies the difference
     * to the current fonts.
     */
    public static void setFontSizeOffset( final int value) {
        int oldValue= activeCount;
        activeCount = value;
        applyFontSizeDelta(value-oldValue);
        fireValueChange(oldValue);
    }
    
    public static int getFontSizeOffset( ) {
        return activeCount;
    }

    public static void resetFontSizeOffset( ) {
        setFontSizeOffset(0);
    }
    
    public static int getBaseFontSize() {
        return UIManager.getFont(strings[23]).getSize();
    }
    
    private static void applyFontSizeDelta(final int size) {
        if (size == 0) return;
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        Iterator it = defaults.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            String lowerCaseKey = key.toString().toLowerCase();
            if (lowerCaseKey.endsWith(strings[112])) {
                Object value = defaults.get(key);
                if (value instanceof FontUIResource) {
                    Font font = (Font) value;
                    int newSize = font.getSize() + size;
                    defaults.put(key, new FontUIResource(font.deriveFont((float)newSize)));
                }
            }
        }
        WidgetLookAndFeel.updateAllFrames();
    }
    
    public static void updateAllFrames() {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            updateWindowTree(frames[i]);
        }
    }
    
    private static void updateWindowTree(Window w) {
        SwingUtilities.updateComponentTreeUI(w);
        Window[] ownedWindows = w.getOwnedWindows();
        for (int i = 0; i < ownedWindows.length; i++) {
            updateWindowTree(ownedWindows[i]);
        }
    }

    public static void applyRenderingHints(final Graphics g) {
        if (g instanceof Graphics2D) ((Graphics2D) g).addRenderingHints(WidgetLookAndFeel.renderingHints);
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.plaf.metal.MetalLookAndFeel#initClassDefaults(javax.swing.UIDefaults)
     */
    protected void initClassDefaults(final UIDefaults table) {
        int counter = flowCounter;
        super.initClassDefaults(table);
        final String prefix = strings[86];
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
        table.putDefaults(defaults);
        if (LafUtil.flowCounter != 0) {
            counter++;
            flowCounter = counter;
        }
    }

}

package com.nokia.widgets.util;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.plaf.IconUIResource;

import com.nokia.widgets.icons.Icons;

/**
 * Gives the widgets' texts, mnemonics, numbers and icons by key. They are read
 * from the properties bundle <code>resources.properties</code> beside this class,
 * which the look and feel installs through {@link #setProperties(Properties)};
 * when it has not, the bundle is loaded on first use.
 */
public class ResourceUtil {

    /** Name of the bundle, relative to this class. */
    private static final String BUNDLE = "resources.properties";

    private static Properties properties;

    /**
     * Replaces the bundle the texts are read from.
     *
     * @param props the texts by key
     */
    public static void setProperties(Properties props) {
        properties = props;
    }

    private static synchronized Properties getProperties() {
        if (properties == null) {
            Properties props = new Properties();
            if (DisplayProfile.shouldLoadProperties()) {
                try (InputStream is = ResourceUtil.class.getResourceAsStream(BUNDLE)) {
                    if (is != null) {
                        props.load(is);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            properties = props;
        }
        return properties;
    }

    /**
     * Returns the text for the key, or the key itself when the bundle lacks it.
     *
     * @param key the key of the text
     * @return the text
     */
    public static String getString(String key) {
        return getProperties().getProperty(key, key);
    }

    /**
     * Returns the key code of the first character of the key's text (as
     * {@link KeyEvent#VK_A} for "a"), or 0 when the text is missing or empty.
     *
     * @param key the key of the mnemonic
     * @return the mnemonic's key code
     */
    public static int getMnemonic(String key) {
        String text = getProperties().getProperty(key);
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return KeyEvent.getExtendedKeyCodeForChar(Character.toUpperCase(text.charAt(0)));
    }

    /**
     * Returns the number for the key, or 0 when it is missing or not a number.
     *
     * @param key the key of the number
     * @return the number
     */
    public static int getInt(String key) {
        try {
            return Integer.parseInt(getProperties().getProperty(key, "").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Returns the icon whose image the key's text names (the key itself when the
     * bundle lacks it). An image that is not there gives a blank placeholder.
     *
     * @param key the key of the icon
     * @return the icon
     */
    public static ImageIcon loadIcon(String key) {
        return Icons.loadIcon(null, getString(key));
    }

    /**
     * Same as {@link #loadIcon(String)}.
     *
     * @param key the key of the icon
     * @return the icon
     */
    public static Icon getIcon(String key) {
        return loadIcon(key);
    }

    /**
     * Returns the icon named by the key as a value for the UI defaults.
     *
     * @param key the key of the icon
     * @return the icon resource
     */
    public static Object loadResource(String key) {
        return new IconUIResource(loadIcon(key));
    }
}

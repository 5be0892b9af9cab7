/*
 * Menu item UI that behaves as NokiaMenuItemUI2 but returns its own property prefix, decoded once
 * when the class loads and read back through getPropertyPrefix.
 */
package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Variant of {@link NokiaMenuItemUI2} that reads its defaults under its own
 * property prefix.
 */
public class NokiaPopupMenuItemUI extends NokiaMenuItemUI2 {
    /**
     * Separate from the parent's private field of the same name; each class returns its own.
     */
    private static final String propertyPrefix;
    public static ComponentUI createUI(JComponent c) {
        return new NokiaPopupMenuItemUI();
    }
    protected String getPropertyPrefix() {
        return propertyPrefix;
    }
    static {
        // Decode the encoded property prefix
        int count = 0;
        String source = "\005\030uyB\004\037hWL(\005YnL+".intern(); // "CheckBoxMenuItem"
        char tmp[] = source.toCharArray();
        // Same scheme as the parent class, XORing each char with one of five constants cycling by
        // index, but with constants of its own.
        do {
            char ch = tmp[count];
            switch (count % 5) {
                case 0: 
                    ch ^= 70;
                    break;

                case 1: 
                    ch ^= 112;
                    break;

                case 2: 
                    ch ^= 16;
                    break;

                case 3: 
                    ch ^= 26;
                    break;

                default: 
                    ch ^= 41;
                    break;
            }
            tmp[count] = ch;
            ++count;
        } while (count < tmp.length);

        // Interned, so every call returns the same String instance.
        propertyPrefix = new String(tmp).intern();
    }
}

package com.nokia.widgets.util;

import java.awt.Color;

import javax.swing.UIManager;

/** Some utilities on top of {@link UIManager}'s color accessing methods */
public class UiColors {

    private final static String errorFormat = decode("R\0137\035jp\013b\014%u\0277\032`z\015y\033a<\002x\014%h\014r^ny\0357[v");
    // "No colour is defined for the key %s"

    /** Decodes a string stored XOR-ed with a repeating five-value key */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static Color getColorOrThrow(String key, String defaultKey) {
        Color value = UIManager.getColor(key);

        if (value != null) return value;

        value = UIManager.getColor(defaultKey);

        if (value == null)
            throw new IllegalArgumentException(String.format(errorFormat, defaultKey));

        return value;
    }

}

/*
 * Abstract Swing DocumentFilter base that subclasses build on to check edits and report rejected
 * input to a MandatoryEntryComponent through notifyListener. Reporting can be switched off with
 * setNotifyEnabled. The static initializer decodes a small string table, and each constructor
 * compiles two regex patterns from it. isSeparatorChar and isDelimiterChar each test one character
 * against one of those patterns.
 */
package com.nokia.widgets.ipfield;

import com.nokia.widgets.text.MandatoryEntryComponent;

import java.util.regex.Pattern;

import javax.swing.text.DocumentFilter;

public abstract class AddressFilter extends DocumentFilter {
    public AddressFilter(MandatoryEntryComponent comp) {
        listener = comp;
        // The static initializer fills strings before any instance can exist. The first table
        // entry backs hexLetterPattern and the second backs digitPattern.
        hexLetterPattern = Pattern.compile(strings[0]);
        digitPattern = Pattern.compile(strings[1]);
    }

    public void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    /**
     * Subclasses call this on each rejected edit; while notifyEnabled is false, rejections stay
     * silent and validateEntry is not called.
     */
    protected void notifyListener() {
        if (notifyEnabled) {
            listener.validateEntry();
        }
    }
    
    protected boolean isSeparatorChar(char c) {
        // The character is wrapped in a one-character string and must fully match, so a pattern
        // that needs more than one character never returns true.
        return digitPattern.matcher(new String(new char[]{c})).matches();
    }

    protected boolean isDelimiterChar(char c) {
        return hexLetterPattern.matcher(new String(new char[]{c})).matches();
    }

    
    private MandatoryEntryComponent listener;
    private boolean notifyEnabled = true;

    private Pattern digitPattern;
    private Pattern hexLetterPattern;
    public static boolean sharedFlag;
    private static final String textKey4;
    private static final String textKey5;
    
    static {
        textKey5 = decode("");
        textKey4 = decode("");
        
        // The table must be assigned here, because the constructor reads entries 0 and 1 of it.
        String[] decoded = new String[2];
        decoded[0] = decode("m\177DmN\033X4");
        decoded[1] = decode("m.D2R");
        // "[a-fA-F]", "[0-9]"
        strings = decoded;
    }
    
    /**
     * Decodes a string constant that was encoded using an XOR method.
     */
    private static String decode(String encoded) {
        // Each char is XORed with one of five keys chosen by its index modulo 5, so decoding a
        // result again restores the input; the returned string is interned.
        char[] chars = encoded.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
            int toXor;
            
            switch (i % 5) {
            case 0:
                toXor = 54;
                break;

            case 1:
                toXor = 30;
                break;

            case 2:
                toXor = 105;
                break;

            case 3:
                toXor = 11;
                break;

            default:
                toXor = 15;
            }
            
            chars[i] = (char) (chars[i] ^ toXor);
        }
        
        return (new String(chars)).intern();
    }
    
    private static final String[] strings;
}

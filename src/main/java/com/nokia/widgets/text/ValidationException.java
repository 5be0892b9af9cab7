/*
 * Checked exception raised when a validator rejects the document text. The no-argument form gets
 * its message from a resource lookup, while the other constructors pass the message and cause
 * straight to Exception.
 */
package com.nokia.widgets.text;

import com.nokia.widgets.util.ResourceUtil;

/**
 * An exception during document validation.
 * @see ValueValidator
 */
public class ValidationException extends Exception {

    /**
     * Decoded once when the class loads and used only as the argument to ResourceUtil.getString.
     */
    private static final String message = decode("Cg0&\021tr5 \033P~?*\005ao3![xc/<\024rc");
    // ValidationException.message

    public ValidationException() {
        this(ResourceUtil.getString(message));
    }

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }

    // decodes the stored string literal
    private static String decode(String encoded) {
        // Each character is XORed with keyAt of its index, where the key repeats every five
        // characters, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= keyAt(i);
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 21;
            case 1:
                return 6;
            case 2:
                return 92;
            case 3:
                return 79;
            default:
                return 117;
        }
    }
}

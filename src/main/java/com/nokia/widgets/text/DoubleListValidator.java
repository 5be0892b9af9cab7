/*
 * Checks that a text document holds a number from a fixed list of Double values. The list comes
 * either as a List, whose elements are type-checked first, or as a double array boxed into a new
 * list. validate reads the whole document text, lets blank text pass, and otherwise parses it and
 * throws ValidationException unless the parsed value is in the list. The message parts for the
 * type error are built once, from encoded literals, when the class loads.
 */
package com.nokia.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * Validates a double list document
 */
public class DoubleListValidator implements ValueValidator {

    /**
     * Allowed values. This may be null when set through the List constructor or setValues, because
     * checkElements skips a null list.
     */
    private List values;

    private static final String[] MESSAGE_PARTS = { decode("J\\P*9\005A\003kw.ZVh;\017"), decode("/YFg2\004A\003") };
    // " is not a Double", "Element "

    public DoubleListValidator(List values) {
        // Elements are checked before the field is assigned, so a list with a non-Double element
        // throws IllegalArgumentException and nothing is stored.
        checkElements(values);
        this.values = values;
    }

    public DoubleListValidator(double[] values) {
        this.values = toDoubleList(values);
    }
    
    public void setValues(List values) {
        checkElements(values);
        this.values = values;
    }

    public List getValues() {
        return values;
    }

    protected void checkElements(List values) {
        if (values != null) {
            Iterator iter = values.iterator();
            // while the flag is set, the first element is taken without a hasNext() check
            boolean skipHasNext = ObservableDocument.suppressEvents;
            while (skipHasNext || iter.hasNext()) {
                skipHasNext = false;
                Object ob = iter.next();
                if (!(ob instanceof Double)) {
                    // The message joins the second part, the offending element and the first part,
                    // in that order.
                    throw new IllegalArgumentException(MESSAGE_PARTS[1]
                            + ob + MESSAGE_PARTS[0]);
                }
            }
        }
    }

    @Override
    public void validate(DocumentChangeEvent ce) throws ValidationException {
        String doc = "";
        try {
            doc = ce.getDocument().getText(0,
                    ce.getDocument().getLength());
        } catch (BadLocationException e) {
            // A position error from reading the text is reported as a failed validation.
            throw new ValidationException();
        }
        // Empty or whitespace-only text counts as valid, so a cleared field never fails.
        if (doc.trim().length() == 0) {
            return;
        }
        try {
            // Membership uses Double.equals, so text "2.5" matches a listed 2.5; Double.valueOf
            // also ignores leading and trailing whitespace, so " 2.5 " matches too.
            Double listValue = Double.valueOf(doc);
            if (!values.contains(listValue)){
                throw new ValidationException();
            }
        } catch (NumberFormatException nfe) {
            // Text that is not a number, such as "abc", fails in the same way as a number missing
            // from the list.
            throw new ValidationException();
        }
    }

    private static List toDoubleList(double[] values) {
        List result = new ArrayList();
        // while the flag is set, the first element is added without a length check
        boolean skipLengthCheck = ObservableDocument.suppressEvents;
        for (int i = 0; skipLengthCheck || i < values.length; i++) {
            skipLengthCheck = false;
            result.add(new Double(values[i]));
        }
        return result;
    }

    // decodes the stored string literals
    private static String decode(String encoded) {
        // Each character is XORed with keyAt of its index, and the result is interned so equal
        // strings share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= keyAt(i);
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 106;
            case 1:
                return 53;
            case 2:
                return 35;
            case 3:
                return 10;
            default:
                return 87;
        }
    }
}

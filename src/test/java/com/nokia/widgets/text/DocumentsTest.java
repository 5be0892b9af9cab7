/*
 * Types keys one at a time into the number, length and filtering documents and checks which keys
 * each document keeps. Every refused key leaves no trace, so each expected string is just the
 * accepted keys in order. The tests cover the sign, the range bounds, the fraction digits,
 * character and byte limits, and dropped or refused characters. A final check shows how
 * DecimalDocument displays a value that is set directly.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.text.Document;

import org.junit.Test;

public class DocumentsTest {

    /**
     * Each key is appended at the current end as its own insert, as typing would, so a document
     * that refuses a key simply leaves it out of the returned text.
     */
    private static String type(Document doc, String... keys) throws Exception {
        for (String key : keys)
            doc.insertString(doc.getLength(), key, null);
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void numberDocumentsTakeNumbersAndRefuseOtherKeys() throws Exception {
        PTextField field = new PTextField();
        field.setDocument(new IntegerDocument(-50, 100));
        // "-", "4" and "2" are kept; "x", "+" and "." are refused, because an integer document
        // takes no letters, plus sign or decimal point.
        assertEquals("-42", type(field.getDocument(), "-", "4", "x", "2", "+", "."));
        assertEquals("-123", type(new LongDocument(-200L, 5000000000L), "-", "1", "a", "2", "3"));
        // The comma is refused but the point is kept; "2" and "5" fill the two fraction digits, so
        // the third digit "7" is refused.
        assertEquals("-3.25", type(new DecimalDocument(2, -10, 10), "-", "3", ",", ".", "2", "5", "7"));
    }

    @Test
    public void numberDocumentsRefuseTheMinusSignWhereTheMinimumIsNotNegative() throws Exception {
        // With a minimum of zero, none of the three documents accepts a leading minus, and the
        // digits after it are still kept.
        assertEquals("7", type(new IntegerDocument(0, 100), "-", "7"));
        assertEquals("7", type(new LongDocument(0L, 100L), "-", "7"));
        assertEquals("7.5", type(new DecimalDocument(1, 0, 10), "-", "7", ".", "5"));
    }

    @Test
    public void numberDocumentsRefuseValuesPastTheMaximum() throws Exception {
        // "10" fits within 100, but the next "1" would give 101, so it is refused.
        assertEquals("10", type(new IntegerDocument(0, 100), "1", "0", "1"));
        // "9.99" would fit the single fraction digit rule only as "9.9", so the second 9 is
        // refused.
        assertEquals("9.9", type(new DecimalDocument(1, 0, 10), "9", ".", "9", "9"));
        // A plain "5" is above the maximum of -0.1 and is refused, while the intermediate "-" and
        // "-0" are let through so that "-0.5" can be completed.
        assertEquals("-0.5", type(new DecimalDocument(1, -10, -0.1), "5", "-", "0", ".", "5"));
    }

    @Test
    public void decimalDocumentShowsAValueWithItsFractionDigits() throws Exception {
        DecimalDocument doc = new DecimalDocument(2, 0, 100);
        doc.setValue(new BigDecimal("12.5"));
        // The value 12.5 is padded to the document's two fraction digits.
        assertEquals("12.50", doc.getText(0, doc.getLength()));
    }

    @Test
    public void lengthDocumentsRefuseTextPastTheirLimit() throws Exception {
        // The insert of "cd" is cut to the single character that still fits, giving "abc"; "e"
        // then finds no room at all.
        assertEquals("abc", type(new MaxLengthDocument(3), "ab", "cd", "e"));
        // "\u00e4" takes two bytes in UTF-8
        assertEquals("\u00e4ab", type(new ByteLimitDocument(4), "\u00e4", "a", "b", "c", "\u00e4"));
        // The tab is refused although the byte limit has room, so this document also drops such
        // characters as well as those past the limit.
        assertEquals("ab", type(new ByteLimitDocument(10), "a", "\t", "b"));
    }

    @Test
    public void filteringDocumentsDropTheCharactersTheyFilter() throws Exception {
        // Both documents strip the newlines out of a multi-character insert and keep the remaining
        // characters.
        assertEquals("abcd", type(new FilteredDocument(10), "\nab", "c\nd"));
        assertEquals("abcd", type(new SanitizedDocument(10), "\nab", "c\nd"));
    }

    @Test
    public void filteringDocumentsRefuseMarkupCharactersUnlessAllowed() throws Exception {
        assertEquals("ab", type(new SanitizedDocument(10), "a", "<", "b"));
        // The second constructor argument, true, lets the "<" through.
        assertEquals("a<b", type(new SanitizedDocument(10, true), "a", "<", "b"));
    }
}

/*
 * Tests the IP address widgets: IpAddressField in each mode, the IpAddressComboBox editor,
 * IpAddressComparator and IpFieldValidator. Text is typed one key at a time at the end of the
 * field, so each key passes the field's input filtering as a user's would. Validity is read from
 * the PTextField.INVALID_KEY client property after validateEntry, and the mode numbers 0 to 3 are
 * passed as plain ints.
 */
package com.nokia.widgets.ipfield;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.PlainDocument;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.text.DocumentChangeEvent;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.ValidationException;

public class IpAddressFieldTest {

    /** Types the text key by key at its end, as the user does. */
    private static void type(JTextField field, String keys) {
        for (char c : keys.toCharArray()) {
            field.setCaretPosition(field.getDocument().getLength());
            field.replaceSelection(String.valueOf(c));
        }
    }

    private static boolean marked(JTextField field) {
        return Boolean.TRUE.equals(field.getClientProperty(PTextField.INVALID_KEY));
    }

    @Test
    public void eachModeTakesAnAddressRefusesBadKeysAndMarksAnIncompleteOne() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        // mode, a valid address, a key refused after it, an incomplete address
        String[][] cases = {
            { "0", "192.0.2.1", "a", "192.0.2" },
            { "1", "2001:db8::1", ".", "2001:db8" },
            { "2", "2001:db8::192.0.2.1", ":", "2001:db8::192.0" },
            { "3", "2001:db8::1", ".", "192.0.2" },
        };
        // For each mode the valid address must be taken whole and the extra key refused, leaving
        // it unchanged; the incomplete address is typed in but marked invalid by validateEntry.
        for (String[] c : cases) {
            IpAddressField field = new IpAddressField(Integer.parseInt(c[0]));
            type(field, c[1]);
            assertEquals(c[1], field.getAddress());
            type(field, c[2]);
            assertEquals("mode " + c[0], c[1], field.getAddress());
            field.validateEntry();
            assertTrue(!marked(field));

            field.setAddress("");
            type(field, c[3]);
            assertEquals(c[3], field.getAddress());
            field.validateEntry();
            assertTrue("mode " + c[0], marked(field));
        }
    }

    @Test
    public void comboBoxEditsWithAnIpField() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        IpAddressComboBox box = new IpAddressComboBox(new Object[] { "192.0.2.1" });
        box.setEditable(true);
        box.updateUI();
        JTextField field = (JTextField) box.getEditor().getEditorComponent();
        assertTrue(field instanceof IpAddressField);
        field.setText("");
        // The trailing x is refused as typed, so posting the action selects 192.0.2.77.
        type(field, "192.0.2.77x");
        field.postActionEvent();
        assertEquals("192.0.2.77", box.getSelectedItem());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void comparatorSortsAddressesByValue() {
        Comparator<Object> comparator = (Comparator<Object>) new IpAddressField()
                .getClientProperty(LabelStyles.COMPARATOR_KEY);
        List<String> addresses = Arrays.asList("2001:db8::2", "192.0.2.100", "2001:0db8::0001", "192.0.2.10",
                "192.0.2.9");
        // Sorting is by value, not text: 9 < 10 < 100 in the last IPv4 part, IPv4 comes before
        // IPv6, and 2001:0db8::0001 comes before 2001:db8::2 since 1 < 2.
        addresses.sort(comparator);
        assertEquals(Arrays.asList("192.0.2.9", "192.0.2.10", "192.0.2.100", "2001:0db8::0001", "2001:db8::2"),
                addresses);
        // Normalising expands :: into the missing groups and pads each of the 8 groups to 4 hex
        // digits.
        assertEquals("2001:0db8:0000:0000:0000:0000:0000:0000", IpAddressComparator.normalizeAddress("2001:db8::"));
    }

    @Test
    public void comparatorSortsIpv6SegmentsOfDifferentLengthsByValue() {
        List<String> addresses = Arrays.asList("2001:db8::10", "2001:db8::a", "2001:db8::2");
        addresses.sort(new IpAddressComparator());
        // Read as hex, 2 < a (10) < 10 (16), an order a plain text sort would not give.
        assertEquals(Arrays.asList("2001:db8::2", "2001:db8::a", "2001:db8::10"), addresses);
    }

    @Test
    public void givesTheBytesOfACompressedIpv6Address() {
        byte[] expected = new byte[16];
        expected[0] = 0x20; expected[1] = 0x01; expected[2] = 0x0d; expected[3] = (byte) 0xb8; expected[15] = 1;
        // 2001 fills bytes 0 and 1, db8 fills bytes 2 and 3 with a leading zero, :: zeros bytes 4
        // to 13, and the final 1 goes into the last byte.
        assertArrayEquals(expected, IpAddressComparator.toBytes("2001:db8::1"));
    }

    @Test
    public void filtersRefuseWhatCannotBecomeAnAddress() {
        IpAddressField v4 = new IpAddressField(IpAddressField.MODE_DEFAULT);
        type(v4, "192.0.2.256.");
        assertEquals("192.0.2.25", v4.getAddress());
        IpAddressField v6 = new IpAddressField(IpAddressField.MODE_TWO);
        // The second :: is refused at its second colon, leaving 2001::db8:1; after an embedded
        // IPv4 tail the letter a is refused.
        type(v6, "2001::db8::1");
        assertEquals("2001::db8:1", v6.getAddress());
        v6.setAddress("");
        type(v6, "::192.0.2.1a");
        assertEquals("::192.0.2.1", v6.getAddress());
    }

    private static void validate(int mode, String text) throws ValidationException {
        // Validates outside any field: the validator gets a change event built from a new
        // PlainDocument. An insert at offset 0 of an empty document cannot fail, so the checked
        // exception becomes an AssertionError.
        PlainDocument doc = new PlainDocument();
        try {
            doc.insertString(0, text, null);
        } catch (javax.swing.text.BadLocationException e) {
            throw new AssertionError(e);
        }
        new IpFieldValidator(mode).validate(new DocumentChangeEvent(text, doc));
    }

    @Test
    public void validatorTakesTheAddressesOfItsMode() throws Exception {
        validate(0, "192.0.2.1");
        validate(1, "2001:db8::1");
        validate(2, "2001:db8::1");
        validate(2, "::ffff:192.0.2.1");
        validate(2, "192.0.2.1");
        validate(3, "192.0.2.1");
        validate(3, "2001:db8::1");
        validate(3, "");
        // Mode 0 refuses IPv6, mode 1 refuses IPv4, and mode 3 refuses the mapped form that mode 2
        // takes; each refusal message must quote the address.
        String[][] refused = { { "0", "2001:db8::1" }, { "1", "192.0.2.1" }, { "3", "::ffff:192.0.2.1" } };
        for (String[] r : refused) {
            try {
                validate(Integer.parseInt(r[0]), r[1]);
                fail("mode " + r[0] + " took " + r[1]);
            } catch (ValidationException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(r[1]));
            }
        }
    }
}

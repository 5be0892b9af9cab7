/*
 * Validates the whole text of an IP field document against a list of PatternRule objects chosen by
 * the mode given at construction. The rule lists are fetched from IpRules once, in the
 * constructor. Empty text always passes. Text that matches none of the selected rules raises a
 * ValidationException whose localized message is formatted with that text.
 */
package com.nokia.widgets.ipfield;

import com.nokia.widgets.ipfield.rules.IpRules;
import com.nokia.widgets.ipfield.rules.PatternRule;
import com.nokia.widgets.text.DocumentChangeEvent;
import com.nokia.widgets.text.ValidationException;
import com.nokia.widgets.text.ValueValidator;
import com.nokia.widgets.util.ResourceUtil;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Implementation of value validator which validates address against a set of address rules
 */
public class IpFieldValidator implements ValueValidator {

    /** IP field operation mode */
    private int mode;

    /**
     * Rules used when the mode equals IpAddressField.MODE_TWO.
     */
    private List<PatternRule> mode2Rules;

    /**
     * Rules used for any mode value other than the three named modes.
     */
    private List<PatternRule> fallbackRules;

    private List<PatternRule> mode1Rules;

    private List<PatternRule> mode3Rules;

    /**
     * A resource key, decoded once at class load and resolved through ResourceUtil on each
     * failure.
     */
    private static final String errorMessage = decode("Wmp:lry`2ewyW'fl3_=\177\177q_7HzyD6zm");
    // "IpFieldValidator.invalidAddress"
    
    /**
     * Creates a new {@code IpFieldValidator}.
     * 
     * @param mode the ip field operation mode
     */
    public IpFieldValidator(int mode) {
        this.mode = mode;
        mode2Rules = IpRules.getExtendedRules();
        fallbackRules = IpRules.getMinimalRules();

        mode1Rules = IpRules.getBasicRules();

        mode3Rules = IpRules.getMinimalRules();
        // Minimal rules come first in this list, followed by basic rules, so under MODE_THREE the
        // minimal rules are tried first.
        mode3Rules.addAll(IpRules.getBasicRules());
    }

    @Override
    public void validate(DocumentChangeEvent e) throws ValidationException {
        Document doc = e.getDocument();
        try {
            String text = doc.getText(0, doc.getLength());
            // An empty document is accepted, so a blank field never fails validation.
            if (text == null || text.length() == 0) {
                return;
            } else {
                List<? extends PatternRule> rules = null;
                // Checked in order MODE_TWO, MODE_ONE, MODE_THREE; any other value uses
                // fallbackRules.
                if (mode == IpAddressField.MODE_TWO) {
                    rules = mode2Rules;
                } else {
                    if (mode == IpAddressField.MODE_ONE) {
                        rules = mode1Rules;
                    } else {
                        rules = mode == IpAddressField.MODE_THREE ? mode3Rules : fallbackRules;
                    }
                }
                boolean matches = false;

                boolean toBreak = false;
                int i = 0;
                // Stops at the first matching rule, since one match is enough. Example: with three
                // rules where only the second matches, the loop ends with i = 1 and matches true.
                // An empty list leaves matches false and so fails.
                do {
                    if (i < rules.size()) {
                        PatternRule rule = rules.get(i);
                        if (rule.matches(text)) {
                            matches = true;
                            toBreak = true;
                        } else {
                            i++;
                        }
                    } else {
                        toBreak = true;
                    }
                } while (toBreak == false);
                if (!matches) {
                    String error = ResourceUtil.getString(errorMessage);
                    // The rejected text is passed as argument 0 to MessageFormat. Single quotes in
                    // the resource pattern act as escapes under MessageFormat rules.
                    throw new ValidationException(MessageFormat.format(error, text));
                }
            }

        } catch (BadLocationException ble) {
            // not expected to happen
        }
    }

    /** XORs each character with a rotating five-value key. */
    private static String decode(String s) {
        // The key cycles 30, 29, 54, 83, 9 by index mod 5. The decoded string is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

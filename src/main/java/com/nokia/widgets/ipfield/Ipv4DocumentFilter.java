/*
 * Validates each replace edit against the text the document would hold afterwards, and passes only
 * edits that pass every check on to AddressFilter's replace. Every rejection calls notifyListener
 * and returns without changing the document. The checks run in three stages over the candidate
 * string. First a character scan counts colons and dots and tracks double colons. Then the colon
 * count is checked against a limit. Last, each colon segment is length-checked, and when dots are
 * present the final segment is split into decimal octets. The mode set by the constructor narrows
 * which dot placements are allowed.
 */
package com.nokia.widgets.ipfield;

import com.nokia.widgets.text.MandatoryEntryComponent;

import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class Ipv4DocumentFilter extends AddressFilter {
    private static final int IPV4_PARTS = 4;
    /**
     * Used unless the two-argument constructor supplies a mode; MODE_ONE forbids every dot, and
     * MODE_THREE forbids a dot once any colon has been seen.
     */
    private int mode = IpAddressField.MODE_TWO;
    private static final int MAX_COLONS_IPV6 = 7;
    private static final int MAX_COLONS_COMPRESSED = 6;
    private static final int MAX_TEXT_LENGTH = 45; // Maximum length of the whole text
    private static final int MAX_OCTET_VALUE = 255;
    private static final int MAX_OCTET_DIGITS = 3;
    private static final int MAX_DOTS = 3; // IPv4 has 4 octets, so 3 possible dots

    public Ipv4DocumentFilter(MandatoryEntryComponent component) {
        super(component);
    }

    public Ipv4DocumentFilter(MandatoryEntryComponent component, int mode) {
        super(component);
        this.mode = mode;
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String string, AttributeSet attr)
            throws BadLocationException {
        boolean firstConditionFlag = sharedFlag;
        try {
            // A null replacement is rejected before any document text is read.
            if (string == null) {
                notifyListener();
                return;
            }
        } catch (NumberFormatException nfe) {
            throw nfe;
        }

        String doc = fb.getDocument().getText(0, fb.getDocument().getLength());
        // Splices the replacement over [offset, offset + length); for example, text "1:2" with
        // offset 1, length 1 and string "." becomes "1.2".
        StringBuffer result = new StringBuffer(doc);
        try {
            result.replace(offset, offset + length, string);
            // The limit applies to the whole result, so a paste that pushes the text past 45
            // characters is rejected even if each part would be valid.
            if (result.length() > MAX_TEXT_LENGTH) {
                notifyListener();
                return;
            }
        } catch (NumberFormatException nfe) {
            throw nfe;
        }

        int dotCount = 0;
        int colonCount = 0;
        char lastChar = 0;
        // Set when the text starts with a double colon.
        boolean doubleColonFlag = false;
        // Set when a double colon after the start is not followed by another colon.
        boolean doubleColonExpired = false;
        // Double colon condition (detected).
        boolean doubleColonDetected = false;

        int index = 0;
        boolean indexFlag = firstConditionFlag;
        // lastChar starts as 0, so the first character never counts as repeating a predecessor.
        while (indexFlag || index < result.length()) {
            indexFlag = false;
            char currentChar = result.charAt(index);

            if (currentChar == ':') {
                // don't allow a colon after a dot
                if (dotCount != 0) {
                    notifyListener();
                    return;
                }
                colonCount++;
                // Any colon after the pair clears doubleColonExpired, so a pair at positions 1 and
                // 2 leaves it true only if no later colon follows.
                if (doubleColonDetected) {
                    doubleColonExpired = false;
                }
                // Two adjacent colons form the double colon, and a second adjacent pair anywhere
                // rejects the edit; doubleColonFlag marks a pair at positions 0 and 1.
                if (lastChar == currentChar) {
                    if (doubleColonDetected) {
                        notifyListener();
                        return;
                    } else {
                        doubleColonDetected = true;
                        doubleColonFlag = index == 1;
                        doubleColonExpired = !doubleColonFlag;
                    }
                }
            } else if (currentChar == '.') {
                // In mode 3 a dot may not follow a colon.
                if (colonCount != 0 && mode == IpAddressField.MODE_THREE) {
                    notifyListener();
                    return;
                }

                // Can't have a dot at the start or after a colon or dot.
                if ((index == 0) || lastChar == '.' || lastChar == ':') {
                    notifyListener();
                    return;
                }

                // A fourth dot, or any dot at all in MODE_ONE, rejects the edit.
                dotCount++;
                if ((dotCount > MAX_DOTS) || (mode == IpAddressField.MODE_ONE)) {
                    notifyListener();
                    return;
                }
            } else if (isDelimiterChar(currentChar)) {
                // Characters accepted by isDelimiterChar are allowed only before the first dot.
                if (dotCount != 0) {
                    notifyListener();
                    return;
                }
            } else if (!isSeparatorChar(currentChar)) {
                notifyListener();
                return;
            }

            // Set the previous character to the current character.
            lastChar = currentChar;
            index++;
        }

        StringTokenizer colonTokens;

        // Upper limit on the colon count, raised by one for a double colon
        int maxColons;
        // Without dots the limit is 7 colons, raised to 8 when a double colon was seen; with dots
        // it is 6, raised to 7 only for a leading double colon. So text with 8 colons and no dots
        // passes only if it holds a double colon.
        if (dotCount == 0) {
            maxColons = MAX_COLONS_IPV6;
            if (doubleColonFlag || doubleColonExpired) {
                maxColons++;
            }
        } else {
            maxColons = MAX_COLONS_COMPRESSED;
            if (doubleColonFlag) {
                maxColons++;
            }
        }

        // Check to see if we're too many colons based on criteria.
        if (colonCount > maxColons) {
            notifyListener();
            return;
        }

        // StringTokenizer skips empty tokens, so a double colon yields no empty segment here.
        colonTokens = new StringTokenizer(result.toString(), ":");

        String token;
        for (boolean colonFlag = firstConditionFlag; colonFlag || colonTokens.hasMoreTokens();
                colonFlag = false) {
            token = colonTokens.nextToken();
            // only the last segment gets checked for IPv4 format
            if ((dotCount != 0) && (!colonTokens.hasMoreTokens())) {
                // check each octet
                StringTokenizer dotTokens = new StringTokenizer(token, ".");
                boolean dotFlag = firstConditionFlag;
                while (dotFlag || dotTokens.hasMoreTokens()) {
                    dotFlag = false;
                    token = dotTokens.nextToken();

                    // An octet longer than three digits, one that does not parse as a base-10 int,
                    // or one above 255 rejects the edit; "256" fails while "25" passes.
                    if (token.length() > MAX_OCTET_DIGITS) {
                        notifyListener();
                        return;
                    }

                    int octet;
                    try {
                        octet = Integer.parseInt(token, 10);
                    } catch (NumberFormatException exception) {
                        notifyListener();
                        return;
                    }
                    try {
                        if (octet > MAX_OCTET_VALUE) {
                            notifyListener();
                            return;
                        }
                    } catch (NumberFormatException nfe) {
                        throw nfe;
                    }
                }
                // The dotted segment is the last token, so the loop ends after checking it.
                break;
            }
            try {
                // Every colon segment other than a dotted last one may hold at most four
                // characters; for example, "12345" is rejected.
                if (token.length() > 4) {
                    notifyListener();
                    return;
                }
            } catch (NumberFormatException nfe) {
                throw nfe;
            }
        }

        // The edit is valid, so apply it.
        super.replace(fb, offset, length, string, attr);
    }

}

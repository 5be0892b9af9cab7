package com.nokia.widgets.ipfield;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import com.nokia.widgets.ipfield.rules.IpRules;
import com.nokia.widgets.ipfield.rules.PatternRule;

/**
 * Compares addresses by their normalized form.<br/>
 */
public class IpAddressComparator implements Comparator<Object> {

    private static final String[] strings;

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else {
            if (o1 == null && o2 != null) {
                return -1;
            } else {
                if (o1 != null && o2 == null) {
                    return 1;
                } else {
                    return normalizeAddress(o1.toString()).compareTo(normalizeAddress(o2.toString()));
                }
            }
        }
    }

    /**
     * Normalizes an address to String which can be compared and sorted properly.
     * 
     * @param address address to be normalized
     * @return normalized address, or empty String if passed address is null or it is empty string
     */
    public static String normalizeAddress(String address) {
        if (address == null || address.isEmpty()) {
            return "";
        }
        if (isIpv6(address)) {
            return canonicalizeIpv6(address);
        }
        
        StringBuilder normalized = new StringBuilder(15);
        StringTokenizer tokenizer = new StringTokenizer(address, ".", true);
        boolean done = false;
        while (!done) {
            if (tokenizer.hasMoreTokens()) {
                boolean hasNonZeroDigit = false;
                String chunk = tokenizer.nextToken();
                int j = 0;
                boolean inner = true;
                while (inner) {
                    if (chunk.charAt(j) == '0') {
                        j++;
                    } else {
                        hasNonZeroDigit = true;
                        // append the whole chunk-- from this point on we don't
                        // check 0; octets are padded to three digits to sort by value
                        if (Character.isDigit(chunk.charAt(j))) {
                            normalized.append("00", 0, Math.max(0, 3 - chunk.length() + j));
                        }
                        normalized.append(chunk.substring(j));
                        break;
                    }

                    inner = j < chunk.length();
                }
                if (!hasNonZeroDigit) {
                    // an octet of zeros stands as three of them
                    normalized.append("000");
                }
            } else {
                done = true;
            }
        }

        return normalized.toString();
    }

    private static String canonicalizeIpv6(String address) {
        StringBuilder canonical = new StringBuilder(address);
        boolean start = true;
        while (start) {
            if (canonical.length() > 2 && canonical.charAt(0) == '0' && canonical.charAt(1) != ':') {
                canonical.deleteCharAt(0);
            } else {
                start = false;
            }
        }
        int doubleColonIdx = canonical.indexOf(strings[2]);
        while (doubleColonIdx != -1) {
            if (canonical.length() > (doubleColonIdx + 2) && canonical.charAt(doubleColonIdx + 2) != ':') {
                canonical.deleteCharAt(doubleColonIdx + 1);
                doubleColonIdx = canonical.indexOf(strings[1], doubleColonIdx);
            } else {
                doubleColonIdx = canonical.indexOf(strings[0], doubleColonIdx + 1);
            }
        }
        // reconstruct address, expanding the "-" marker into the missing segments;
        // hex segments are padded to four digits to sort by value
        int i = canonical.indexOf(strings[4]);
        byte ipv4Bytes[];
        if (i != -1) {
            canonical.insert(i + 1, '-');
        }
        boolean hasIpv4Section = false;
        if (canonical.indexOf(".") != -1) {
            hasIpv4Section = true;
        }
        StringTokenizer tokenizer = new StringTokenizer(canonical.toString(), ":");
        int numberOfTokens = tokenizer.countTokens();
        int segmentCount = hasIpv4Section ? (numberOfTokens + 1) : numberOfTokens;
        canonical.setLength(0);
        boolean done = false;
        do {
            if (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if ("-".equals(token)) {
                    int j = segmentCount - 1;
                    boolean toBreak = false;
                    do {
                        if (j < 8) {
                            canonical.append("000").append(strings[3]);
                            j++;
                        } else {
                            toBreak = true;
                        }
                    } while (toBreak == false);
                    continue;
                }
                if (token.indexOf('.') == -1) {
                    canonical.append("000", 0, Math.max(0, 4 - token.length())).append(token).append(':');
                    continue;
                }

                // this section contains IP4, thus needs to be converted
                ipv4Bytes = toPaddedBytes(token);
                int j = 0;
                boolean toDone = false;
                do {
                    if (j < 4) {
                        canonical.append( Integer.toString(((0xff & ipv4Bytes[j]) << 8) | (0xff & ipv4Bytes[j + 1]), 16));
                        canonical.append(':');// separate every 2 bytes
                        j += 2;
                    } else {
                        done = false;
                        toDone = true;
                    }
                } while (toDone == false);
            } else {
                done = true;
            }
        } while (done == false);


        return canonical.substring(0, canonical.length() - 1).toLowerCase();
        // strip trailing ':' & lower case
    }

    /**
     * Converts IP address to byte array of standardized 4 or 16 bytes depending on kind of IP (IPv4 or IPv6)
     * 
     * @param ip
     *            input address which has IPv4 or IPv6 format
     * @return byte array representation of IP address
     */
    private static byte[] toPaddedBytes(String ip) {
        String normalized = null;
        if (isValid(ip)) {
            normalized = normalizeAddress(ip);
        }
        byte[] bytes = toBytes(normalized);
        return Arrays.copyOf(bytes, bytes.length);
    }

    /**
     * Tells if passed IP is a valid IPv4 or IPv6 address
     * 
     * @param ip IP address to be checked
     * @return true if IP is a valid IPv4 or IPv6 address
     */
    public static boolean isValid(String ip) {
        if (isIpv4(ip) || isIpv6(ip)) {
            return true;
        }
        return false;
    }

    /**
     * Tells whether passed address is an IPv6 address
     * 
     * @param address IPv6 address to be checked
     * @return true if address matches the IPv6 rules
     */
    public static boolean isIpv6(String address) {
        return matchesAnyRule(address, IpRules.getBasicRules());
    }

    private static boolean isIpv4(String address) {
        return matchesAnyRule(address, IpRules.getMinimalRules());
    }

    private static boolean matchesAnyRule(String address, List<? extends PatternRule> rules) {
       if (address != null && !address.isEmpty()) {
            for (PatternRule rule : rules) {
                if (rule.matches(address)) {
                    return true;
                }
            }
            
        }
        return false;
    }

    /**
     * Converts IP to 4 bytes if passed address is IPv4 or to 16 bytes if passed IP is IPv6
     * 
     * @param address IP address to be converted to byte array
     * @return byte array representing passed IP
     */
    public static byte[] toBytes(String address) {
        if (isIpv6(address)) {
            return parseIpv6(address);
        } else {
            if (isIpv4(address)) {
                return parseIpv4(address);
            }
        }
        return new byte[0];
    }

    private static byte[] parseIpv6(String address) {
        // segments of the expanded form are pure hex numbers
        StringTokenizer tokenizer = new StringTokenizer(canonicalizeIpv6(address), ":");
        byte[] ipv16 = new byte[16];
        boolean done = false;
        int index = 0;
        do {
            if (tokenizer.hasMoreTokens()) {
                int value = Integer.parseInt(tokenizer.nextToken(), 16);
                ipv16[index++] = (byte) ((value >> 8) & 0xff);
                ipv16[index++] = (byte) (value & 0xff);
            } else {
                done = true;
            }
        } while (done == false);

        return ipv16;
    }

    private static byte[] parseIpv4(String address) {
        StringTokenizer tokenizer = new StringTokenizer(address, ".");
        byte[] ipv4 = new byte[4];
        int index = 0;

        boolean breakLoop = false;
        do {
            if (tokenizer.hasMoreTokens()) {
                ipv4[index++] = (byte) Integer.parseInt(tokenizer.nextToken());
            } else {
                breakLoop = true;
            }
        } while (breakLoop == false);

        return ipv4;
    }

    /** XORs each character with a rotating five-value key. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        String[] rawData = new String[5];
        rawData[0] = decode("I#");
        rawData[1] = decode("I#");
        rawData[2] = decode("I#");
        rawData[3] = decode("C)");
        rawData[4] = decode("I)");
        // ":0", ":0", ":0", "0:", "::"
        strings = rawData;
    }

}

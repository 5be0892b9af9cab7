/*
 * Holds a fixed set of regular-expression rules for address text and hands out three rule lists. A
 * static initializer turns ten stored strings into pattern sources. It then builds a basic list of
 * five rules, an extended list that copies the basic rules and adds five more, and a minimal list
 * with one rule. Each getter returns a new ArrayList, so callers can change their copy without
 * touching the shared lists, although the PatternRule objects inside are shared. Each create
 * method builds a new rule per call; two of them build ColonCountRule instances that carry a colon
 * limit as well as a pattern.
 */
package com.nokia.widgets.ipfield.rules;

import java.util.ArrayList;
import java.util.List;

public final class IpRules {

    /**
     * The three lists are built once in the static initializer and are never handed out directly.
     */
    private static final List<PatternRule> minimalRules;
    private static final List<PatternRule> basicRules;
    private static final List<PatternRule> extendedRules;
    /**
     * Pattern sources in the same order as sources; each create method picks one by index.
     */
    private static final String[] encodedStrings;

    static {
        // Each entry is stored transformed, and the loop below turns it into the text that reaches
        // Pattern.compile.
        String[] sources = { ">)#\015)w_ua=P/h\021<\"\017)\011k!\017H\020=/\023>FQ;4N[!:Fn", ",H", ",H;{ ;Kr\015vW_U}k'^']*?\011\"\014%kZ;\022%MB>\025Mj@H\020=\"/H\020=//o{ '/,{ ;KN\037K&_*}9J\\:[#kZ!\025K&_&}l$)#\015$K)#\015)K\016H\020!KMH\020=//,{ ;KN\011", ">)#\015)w_ua=P/h\021<\"\017)\011k \017;\010\"#)#\015%K\016!{ ;FN{ ;KN\\K&CN\037K&_*}/MB>\031M?.=\011k%\017;\022%MB>\025Mj@H\020=\"/H\020=//o{ '/,{ ;KN\037K&_*}9", ">)#\015)w_ua=P/h\021<\"\017)\011k'^$]*", ",H;\010\"#)#\015%K\016!{ ;FN{ ;KN\\K&CN\037K&_*}/MB>\031M?.=\011k%\017;\022%MB>\025Mj@H\020=\"/H\020=//o{ '/,{ ;KN\037K&_*}9", ">)#\015)w_ua=P/h\021<\"\017)\011k'^&]8,)#\015)w_ua=P/h\021<\"\017:[ :Fn\0328>@&{ ;GN\\\"MB>\024MMB>\031Mj)#\021M))#\015)KMH\020=//:|>?\011 ]8$GH\020=#/o\022K&_'}K&_*}lMB\"}/MB>\031M))#\015)K[", ">Z!\025K&_&}l$)#\015$K)#\015)K\016H\020!KMH\020=//,{ ;KN\011L8[h\023m>@&{ ;GN\\\"MB>\024MMB>\031Mj)#\021M))#\015)KMH\020=//:", ",H;{ ;Kr\015vW_U}k'^']*?\011#\014&k)#\015)w_ua=P/h\021<\"\017", ">)#\015)w_ua=P/h\021<\"\017)\011k'^%]8,)#\015)w_ua=P/h\021<\"\017:[!:Dn" };
        // "([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}", "::", "::([0-9a-fA-F]{1,4}:){1,5}((25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])", "([0-9a-fA-F]{1,4}:){6}((25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])", "([0-9a-fA-F]{1,4}:){1,7}:", "::((25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])", "([0-9a-fA-F]{1,4}:){1,5}(:[0-9a-fA-F]{1,4}){0,4}:((25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])", "((25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9]?[0-9])", "::([0-9a-fA-F]{1,4}:){0,6}[0-9a-fA-F]{1,4}", "([0-9a-fA-F]{1,4}:){1,6}(:[0-9a-fA-F]{1,4}){1,6}"
        String[] temparray = new String[10];

        // temparray has ten slots, matching the ten entries of sources.
        for (int i = 0; i < temparray.length; i++) {
            char[] charArray = sources[i].toCharArray();
            for (int charIndex = 0; charIndex < charArray.length; charIndex++) {
                int xorFactor;

                // Each character is XORed with a key chosen by its position modulo 5 from 22, 114,
                // 19, 32 and 16; for example, position 7 gives 7 % 5 = 2 and key 19.
                switch (charIndex % 5) {
                case 0:
                    xorFactor = 22;
                    break;
                case 1:
                    xorFactor = 114;
                    break;
                case 2:
                    xorFactor = 19;
                    break;
                case 3:
                    xorFactor = 32;
                    break;
                default:
                    xorFactor = 16;
                }

                charArray[charIndex] = (char) (charArray[charIndex] ^ xorFactor);
            }
            // Interning makes equal pattern sources share one String instance.
            temparray[i] = new String(charArray).intern();
        }

        encodedStrings = temparray;
        basicRules = new ArrayList<PatternRule>();

        basicRules.add(createLeadingZeroRule());
        basicRules.add(createDoubleColonRule());
        basicRules.add(createIpv4Rule());
        basicRules.add(createDecimalRule());
        basicRules.add(createEightGroupRule());

        extendedRules = new ArrayList<PatternRule>();
        // Copies the rule references, so the extended list starts with the same five basic rule
        // objects in the same order.
        extendedRules.addAll(basicRules);
        extendedRules.add(createSevenGroupRule());
        extendedRules.add(createDottedQuadRule());
        extendedRules.add(createHexGroupRule());
        extendedRules.add(createPortRule());
        extendedRules.add(createBlankRule());

        minimalRules = new ArrayList<PatternRule>();
        // A separate blank rule object, distinct from the one created for the extended list.
        minimalRules.add(createBlankRule());
    }

    public static List<PatternRule> getExtendedRules() {

        // A copy, so callers can add or remove rules without altering the shared list.
        return new ArrayList<PatternRule>(extendedRules);
    }

    public static List<PatternRule> getMinimalRules() {

        return new ArrayList<PatternRule>(minimalRules);
    }

    public static List<PatternRule> getBasicRules() {
        return new ArrayList<PatternRule>(basicRules);
    }

    public static PatternRule createEightGroupRule() {
        // ColonCountRule.accept passes only while the colon count stays below the limit, so
        // matching input with 8 or more colons fails.
        return new ColonCountRule(encodedStrings[9], 8);
    }

    public static PatternRule createSevenGroupRule() {
        // Same check with a limit of 7, so matching input with 7 or more colons fails.
        return new ColonCountRule(encodedStrings[6], 7);
    }

    public static PatternRule createBlankRule() {
        return new PatternRule(encodedStrings[7]);
    }

    public static PatternRule createDoubleColonRule() {
        return new PatternRule(encodedStrings[4]);
    }

    public static PatternRule createDottedQuadRule() {
        return new PatternRule(encodedStrings[3]);
    }

    public static PatternRule createIpv4Rule() {
        return new PatternRule(encodedStrings[0]);
    }

    public static PatternRule createHexGroupRule() {
        return new PatternRule(encodedStrings[2]);
    }

    public static PatternRule createDecimalRule() {
        return new PatternRule(encodedStrings[1]);
    }

    public static PatternRule createPortRule() {
        return new PatternRule(encodedStrings[5]);
    }

    public static PatternRule createLeadingZeroRule() {
        return new PatternRule(encodedStrings[8]);
    }

    /**
     * Never instantiated; only the static members are used.
     */
    private IpRules() {}
}

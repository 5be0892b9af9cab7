package com.nokia.widgets.ipfield.rules;

import java.util.ArrayList;
import java.util.List;

public final class IpRules {

    private static final List<PatternRule> minimalRules;
    private static final List<PatternRule> basicRules;
    private static final List<PatternRule> extendedRules;
    private static final String[] encodedStrings;

    static {
        String[] sources = { "", "", "", "", "", "", "", "", "", "" };
        String[] temparray = new String[10];

        for (int i = 0; i < temparray.length; i++) {
            char[] charArray = sources[i].toCharArray();
            for (int charIndex = 0; charIndex < charArray.length; charIndex++) {
                int xorFactor;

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
        extendedRules.addAll(basicRules);
        extendedRules.add(createSevenGroupRule());
        extendedRules.add(createDottedQuadRule());
        extendedRules.add(createHexGroupRule());
        extendedRules.add(createPortRule());
        extendedRules.add(createBlankRule());

        minimalRules = new ArrayList<PatternRule>();
        minimalRules.add(createBlankRule());
    }

    public static List<PatternRule> getExtendedRules() {

        return new ArrayList<PatternRule>(extendedRules);
    }

    public static List<PatternRule> getMinimalRules() {

        return new ArrayList<PatternRule>(minimalRules);
    }

    public static List<PatternRule> getBasicRules() {
        return new ArrayList<PatternRule>(basicRules);
    }

    public static PatternRule createEightGroupRule() {
        return new ColonCountRule(encodedStrings[9], 8);
    }

    public static PatternRule createSevenGroupRule() {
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

    private IpRules() {}
}

/*
 * Wraps one compiled regular expression. matches requires a full-string match, then defers to
 * accept, which subclasses override to add checks. A failed match increments the static matchCount
 * only while LafUtil.counter is nonzero.
 */
package com.nokia.widgets.ipfield.rules;

import com.nokia.laf.util.LafUtil;

import java.util.regex.Pattern;

public class PatternRule {
    private final Pattern pattern;

    public static int matchCount;

    public PatternRule(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public final boolean matches(String input) {
        int localMatchCount = matchCount;
        if (pattern.matcher(input).matches()) {
            return accept(input);
        } else {
            if (LafUtil.counter != 0) {
                matchCount = ++localMatchCount;
            }

            return false;
        }
    }

    protected boolean accept(String input) {
        return true;
    }
}

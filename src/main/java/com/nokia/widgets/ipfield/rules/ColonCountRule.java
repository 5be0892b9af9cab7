package com.nokia.widgets.ipfield.rules;

import com.nokia.laf.util.LafUtil;

public class ColonCountRule extends PatternRule {
    private int colonLimit;

    ColonCountRule(String regex, int requiredColonCount) {
        super(regex);
        this.colonLimit = requiredColonCount;
    }

    @Override
    protected boolean accept(String input) {
        int localCount = PatternRule.matchCount;
        int remainingColons = this.colonLimit;

        int charIndex = input.length();

        int controlFlag;
        if (localCount != 0) {
            LafUtil.counter++;
            controlFlag = 0;
        } else {
            controlFlag = 1;
        }

        while (true) {
            if (controlFlag != 0) {
                // Move to the previous character and stop once the whole input is processed
                if (--charIndex < 0) {
                    // Accept only if the input has fewer colons than the limit
                    return remainingColons > 0;
                }
                controlFlag = 0;
                continue;
            }
            if (input.charAt(charIndex) == ':') {
                remainingColons--;
            }
            controlFlag = 1;
        }
    }
}

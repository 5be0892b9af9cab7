/*
 * Checks the three rule lists from IpRules against sample addresses. An address counts as matched
 * when any rule in the list matches it, so each list is tested as a whole rather than rule by
 * rule.
 */
package com.nokia.widgets.ipfield.rules;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class IpRulesTest {

    private static void check(List<PatternRule> rules, boolean expected, String... addresses) {
        for (String address : addresses) {
            boolean matched = false;
            for (PatternRule rule : rules) {
                // The results are OR-ed over every rule, and the assertion message is the address,
                // so a failure names the address that went wrong.
                matched |= rule.matches(address);
            }
            assertEquals(address, expected, matched);
        }
    }

    @Test
    public void minimalRulesTakeDottedQuadsOnly() {
        check(IpRules.getMinimalRules(), true, "192.0.2.1", "192.0.2.255", "192.000.002.001");
        check(IpRules.getMinimalRules(), false, "192.0.2.256", "192.0.2", "192.0.2.1.1", "2001:db8::1");
    }

    @Test
    public void basicRulesTakeEveryPureIpv6Form() {
        check(IpRules.getBasicRules(), true, "2001:db8:0:0:0:0:0:1", "::", "::1", "2001:db8::", "2001:db8::1",
                "2001:DB8:1:2:3::4:5", "::2001:db8:1:2:3:4:5", "2001:db8:1:2:3:4:5::");
        check(IpRules.getBasicRules(), false, "192.0.2.1", "2001:db8:::1", "2001:db8::1::2", "2001:db8::g",
                "2001:db8:1:2:3:4:5:6:7", "2001:db8::192.0.2.1");
    }

    @Test
    public void colonCountKeepsRoomForTheDoubleColon() {
        // seven groups and a "::" make nine
        check(IpRules.getBasicRules(), false, "2001:db8:1:2::3:4:5:6");
        // Six groups plus an IPv4 tail worth two groups already make eight, leaving nothing for
        // "::" to stand for, so the address is refused. With five groups, "::" stands for one
        // group and the address passes.
        check(IpRules.getExtendedRules(), false, "2001:db8:1:2:3:4::192.0.2.1");
        check(IpRules.getExtendedRules(), true, "2001:db8:1:2:3::192.0.2.1");
    }

    @Test
    public void extendedRulesTakeAnIpv4Tail() {
        // The extended list also takes a plain IPv4 address and a pure IPv6 one.
        check(IpRules.getExtendedRules(), true, "::192.0.2.1", "::ffff:192.0.2.1", "2001:db8::1:192.0.2.1",
                "2001:db8:1:2:3:4:192.0.2.1", "192.0.2.1", "2001:db8::1");
        // Five groups and an IPv4 tail come to seven groups with no "::" to fill the eighth, and
        // 256 is not a valid octet.
        check(IpRules.getExtendedRules(), false, "2001:db8:1:2:3:192.0.2.1", "2001:db8::192.0.2.256");
    }
}

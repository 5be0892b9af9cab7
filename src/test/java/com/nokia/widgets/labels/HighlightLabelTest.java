/*
 * Checks that HighlightLabel.highlightMatches finds a pattern in the label text regardless of
 * case, with * as a wildcard and brackets taken literally, and reports each match to the label's
 * highlighter. A recording subclass of Highlighter logs each range as "start-end", with the end
 * exclusive. Each test compares that log with the ranges the text should yield, and an empty or
 * unmatched pattern returns false.
 */
package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

import com.nokia.widgets.labels.highlight.Highlighter;

public class HighlightLabelTest {

    /** A highlighter that records its ranges. */
    private static class RecordingHighlighter extends Highlighter {
        /**
         * Holds each range as "index0-index1", in the order the label adds them, for the test to
         * read after the label's calls.
         */
        final List<String> ranges = new ArrayList<String>();

        @Override
        public void addHighlight(int index0, int index1, Color color) {
            super.addHighlight(index0, index1, color);
            ranges.add(index0 + "-" + index1);
        }

        @Override
        public void clear() {
            // Emptying the log along with the base highlights is what lets a test see a clear as
            // an empty list.
            super.clear();
            ranges.clear();
        }
    }

    @Test
    public void highlightsTheMatchesOfAWildcardPattern() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        HighlightLabel label = new HighlightLabel("Aviation rules to Aircraft");
        RecordingHighlighter highlighter = new RecordingHighlighter();
        label.setHighlighter(highlighter);
        assertEquals(highlighter, label.getHighlighter());

        assertTrue(label.highlightMatches("ai*t"));
        // "Aircraft" starts at 18 and its last t sits at 25, so the exclusive end is 26.
        // "Aviation" holds no "ai", so there is just one range.
        assertEquals("[18-26]", highlighter.ranges.toString());

        assertTrue(label.highlightMatches("avi"));
        // The first range stays in the log, so the new match is added without a clear in between.
        assertEquals("case is ignored", "[18-26, 0-3]", highlighter.ranges.toString());
    }

    @Test
    public void highlightsSearchTextWithABracketLiterally() {
        HighlightLabel label = new HighlightLabel("Size (cm) of [x]");
        RecordingHighlighter highlighter = new RecordingHighlighter();
        label.setHighlighter(highlighter);
        assertTrue(label.highlightMatches("(c"));
        assertTrue(label.highlightMatches("[x]"));
        // "(" is at 5 and "[" at 13, so both patterns matched as plain characters, not as
        // regular-expression groups or classes.
        assertEquals("[5-7, 13-16]", highlighter.ranges.toString());
    }

    @Test
    public void anEmptyPatternClearsTheHighlight() {
        HighlightLabel label = new HighlightLabel("Aviation");
        RecordingHighlighter highlighter = new RecordingHighlighter();
        label.setHighlighter(highlighter);
        label.highlightMatches("ion");
        // "ion" first logs 5-8, then the empty pattern returns false and leaves the log empty.
        assertFalse(label.highlightMatches(""));
        assertTrue(highlighter.ranges.isEmpty());
        assertFalse(label.highlightMatches("xyz"));
    }
}

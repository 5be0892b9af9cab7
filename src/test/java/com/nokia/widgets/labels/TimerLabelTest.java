/*
 * Checks that TimerLabel shows a count of seconds as zero-padded minutes and seconds. For example,
 * 125 seconds is 2 minutes and 5 seconds, shown as "02:05". One actionPerformed call, given null
 * as its event, advances the count by one second, and reset returns it to "00:00".
 */
package com.nokia.widgets.labels;

import static org.junit.Assert.assertEquals;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

public class TimerLabelTest {

    @Test
    public void showsElapsedTimeAsMinutesAndSeconds() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        TimerLabel label = new TimerLabel();
        assertEquals("00:00", label.getText());
        label.setTimeInSeconds(125);
        assertEquals("02:05", label.getText());
        label.actionPerformed(null);
        assertEquals("02:06", label.getText());
        label.reset();
        assertEquals("00:00", label.getText());
    }
}

/*
 * Installs ValueChangeTracker on a text area, a combo box and a check box and reads their
 * "modified" client property. The flag is TRUE while the current value differs from the stored
 * unmodified value and FALSE while the two are equal. Numbers compare by value, and with no stored
 * value the flag is removed.
 */
package com.nokia.widgets.text.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.Test;

import com.nokia.widgets.text.AutoCompleteTextArea;

public class ValueChangeTrackerTest {

    @Test
    public void textComponentIsFlaggedWhileItsValueDiffersFromTheStoredOne() {
        AutoCompleteTextArea area = new AutoCompleteTextArea("abc");
        // The tracker is installed before the unmodified value is stored, and storing it already
        // sets the flag.
        ValueChangeTracker.forTextComponent(area);
        area.setUnmodifiedValue("abc");
        assertEquals(Boolean.FALSE, area.getClientProperty("modified"));
        area.setText("abd");
        assertEquals(Boolean.TRUE, area.getClientProperty("modified"));
        area.setText("abc");
        assertEquals(Boolean.FALSE, area.getClientProperty("modified"));
    }

    @Test
    public void comboBoxAndButtonAreFlaggedWhileTheirValueDiffers() {
        JComboBox combo = new JComboBox(new Object[] { "a", "b" });
        ValueChangeTracker.forComboBox(combo);
        // For a combo box the stored value is set directly as the "unmodifiedValue" client
        // property.
        combo.putClientProperty("unmodifiedValue", "a");
        combo.setSelectedItem("b");
        assertEquals(Boolean.TRUE, combo.getClientProperty("modified"));
        combo.setSelectedItem("a");
        assertEquals(Boolean.FALSE, combo.getClientProperty("modified"));

        JCheckBox box = new JCheckBox();
        ValueChangeTracker.forButton(box);
        // A check box compares against a stored Boolean for its selection.
        box.putClientProperty("unmodifiedValue", Boolean.FALSE);
        box.setSelected(true);
        assertEquals(Boolean.TRUE, box.getClientProperty("modified"));
    }

    @Test
    public void numbersAreComparedByValueAndNoStoredValueClearsTheFlag() {
        AutoCompleteTextArea area = new AutoCompleteTextArea("1.50");
        ValueChangeTracker.forTextComponent(area);
        area.setUnmodifiedValue("1.5");
        // "1.50" and "1.5" compare as equal numbers, so the area counts as unmodified.
        assertEquals(Boolean.FALSE, area.getClientProperty("modified"));
        area.setText("2");
        area.setUnmodifiedValue(null);
        // Clearing the stored value removes the flag, leaving null rather than FALSE.
        assertNull(area.getClientProperty("modified"));
    }
}

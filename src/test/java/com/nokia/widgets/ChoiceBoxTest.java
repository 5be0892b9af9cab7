/*
 * Checks that a ChoiceBox edits through a PTextField, keeps doing so after a UI switch, and keeps
 * an editor whose field is already a PTextField.
 */
package com.nokia.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.metal.MetalComboBoxUI;

import javax.swing.UIManager;

import org.junit.Test;

import com.nokia.laf.WidgetLookAndFeel;

import com.nokia.widgets.text.PTextField;

public class ChoiceBoxTest {

    @Test
    public void editsWithAPTextFieldAlsoAfterTheUiChanges() throws Exception {
        UIManager.setLookAndFeel(new WidgetLookAndFeel());
        ChoiceBox box = new ChoiceBox(new Object[] { "a", "b" }, "b");
        assertEquals("b", box.getSelectedItem());
        assertTrue(box.getEditorField() instanceof PTextField);
        // MetalComboBoxUI installs its own editor; the box is expected to put a PTextField back
        // in.
        box.setUI(new MetalComboBoxUI());
        assertTrue("a UI whose own editor is no PTextField", box.getEditorField() instanceof PTextField);
    }

    @Test
    public void keepsAnEditorThatEditsWithAPTextField() {
        BasicComboBoxEditor own = new BasicComboBoxEditor() {
            {
                // The instance initializer replaces the protected editor field of
                // BasicComboBoxEditor with a PTextField.
                editor = new PTextField("", 4);
            }
        };
        ChoiceBox box = new ChoiceBox();
        box.setEditor(own);
        // updateUI reinstalls the UI, which must leave this editor in place.
        box.updateUI();
        assertSame(own, box.getEditor());
    }
}

/*
 * Drives HistoryTextField's completion with synthetic key presses. The field holds the entries
 * banana, apricot and apple, and the tests check which text the up, down and escape keys put in
 * it. All work runs on the event thread through invokeAndWait.
 */
package com.nokia.laf.util;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.nokia.widgets.text.HistoryTextField;

public class AutoCompletePopupTest {
    private JFrame frame;
    private HistoryTextField field;

    @Before
    public void setUp() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field = new HistoryTextField(Arrays.asList("banana", "apricot", "apple"));
            frame = new JFrame();
            frame.getContentPane().add(field, java.awt.BorderLayout.NORTH);
            frame.setSize(300, 300);
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private String press(int keyCode) throws Exception {
        // A one-element array carries the text out of the lambda; reading it in the same task as
        // the key event means no other event runs in between.
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
                    KeyEvent.CHAR_UNDEFINED));
            text[0] = field.getText();
        });
        return text[0];
    }

    @Test
    public void downKeyWalksThroughTheEntriesMatchingTheTypedText() throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText("ap"));

        // Typed "ap" matches apple and apricot. Down shows apple first, although the list holds
        // apricot first, and past the last match it returns to the typed text.
        assertEquals("apple", press(KeyEvent.VK_DOWN));
        assertEquals("apricot", press(KeyEvent.VK_DOWN));
        assertEquals("ap", press(KeyEvent.VK_DOWN));
    }

    @Test
    public void upKeyStartsAtTheLastMatch() throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText("b"));

        // "b" matches only banana, so up lands on it.
        assertEquals("banana", press(KeyEvent.VK_UP));
    }

    @Test
    public void escapeGoesBackToTheTypedText() throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText("ap"));
        press(KeyEvent.VK_DOWN);

        // Escape is expected to restore the typed prefix, not keep the completion shown.
        assertEquals("ap", press(KeyEvent.VK_ESCAPE));
    }
}

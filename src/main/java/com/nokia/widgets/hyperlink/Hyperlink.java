package com.nokia.widgets.hyperlink;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.font.TextAttribute;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * A link: the action's name shown as underlined text, with a hand cursor; a click runs the action.
 */
public class Hyperlink extends JButton {

    public Hyperlink(Action action) {
        super(action);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setOpaque(false);
        setMargin(new Insets(0, 0, 0, 0));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        Color link = UIManager.getColor("Hyperlink.foreground");
        setForeground(link != null ? link : new Color(0x0066cc));
        setFont(getFont().deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
    }
}

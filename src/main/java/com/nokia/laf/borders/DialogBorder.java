package com.nokia.laf.borders;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * A rounded outline around the content of dialogs and option panes, in the
 * colour of "Dialog.borderColor".
 */
public class DialogBorder extends AbstractInsetsBorder {

    public DialogBorder() {
        super(6, 6, 6, 6);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        g.setColor(UIManager.getColor("Dialog.borderColor"));
        g.drawRoundRect(x + 1, y + 1, w - 3, h - 3, 8, 8);
    }
}

package com.nokia.widgets.table;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A text field cell editor with the thin border that the table's editors share.
 */
public class TextCellEditor extends DefaultCellEditor {
    protected static Border editorBorder = new LineBorder(Color.black);

    public TextCellEditor(JTextField textField) {
        super(textField);
    }
}

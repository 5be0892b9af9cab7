package com.nokia.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

import com.nokia.laf.text.HintFieldView;

/**
 * Text field UI of the look and feel: Metal's, with the fields' text drawn by
 * {@link HintFieldView}.
 */
public class LafTextFieldUI extends MetalTextFieldUI {

    public static ComponentUI createUI(JComponent c) {
        return new LafTextFieldUI();
    }

    @Override
    public View create(Element elem) {
        return new HintFieldView(elem);
    }
}

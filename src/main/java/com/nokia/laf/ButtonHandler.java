package com.nokia.laf;

import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

import com.nokia.laf.util.LafUtil;

/**
 * Button listener of the look and feel's buttons: besides Swing's handling it
 * installs the button's properties under its UI prefix again when the size
 * variant of the button changes.
 */
public class ButtonHandler extends BasicButtonListener {

    private final String prefix;

    public ButtonHandler(AbstractButton b, String prefix) {
        super(b);
        this.prefix = prefix;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        if ("JComponent.sizeVariant".equals(e.getPropertyName())) {
            AbstractButton b = (AbstractButton) e.getSource();
            LafUtil.installButtonProperties(b, prefix);
            b.revalidate();
        }
    }
}

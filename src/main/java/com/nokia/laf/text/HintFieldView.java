/*
 * Paints a text field's whole text directly through LafUtil.drawText when nothing is selected and
 * the field's decoration client property equals either of the two self-painted LabelStyles values.
 * In every other case it falls back to the padded field view's normal line drawing. The property
 * key is built once in the static initializer by XOR with a five-mask cycle, and drawLine reads it
 * each time a line is painted.
 */
package com.nokia.laf.text;

import java.awt.Container;
import java.awt.Graphics;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.util.ComponentProps;

import javax.swing.JTextField;
import javax.swing.text.Element;

/**
 * Field view that paints the field's text itself when nothing is selected and
 * the field's decoration property is one of the self-painted styles.
 */
public class HintFieldView extends PaddedFieldView {
    /**
     * Client property name read in drawLine; it is assigned only by the static initializer below.
     */
    private static final String lookupKey;

	/**
	 * Passes a horizontal inset of zero, so only vertical padding is added by the superclass.
	 */
	public HintFieldView(Element elem, int verticalInset) {
		super(elem, verticalInset, 0);
	}
	
	public HintFieldView(Element elem) {
		super(elem);
	}

    @Override
    protected void drawLine(int lineIdx, Graphics graphics, int x, int y) {
        // When this flag is false, each line is drawn by exactly one path and the method returns.
        // When it is true, the early returns are skipped and control continues to the later
        // superclass calls.
        boolean allPassed = TextFlow.inverted;
        
        Container container = getContainer();
        if (container instanceof JTextField) {
            JTextField textField = (JTextField) container;

            Object decoration = textField.getClientProperty(lookupKey);
            // While any text is selected, getSelectedText is non-null and the default line drawing
            // is used instead.
            if (textField.getSelectedText() == null && (LabelStyles.SELF_PAINTED.equals(decoration) || LabelStyles.SELF_PAINTED_ALT.equals(decoration))) {
                // Draws the full field text at the line origin in one call, so lineIdx plays no
                // part on this path.
                LafUtil.drawText(textField, graphics, textField.getText(), x, y, 0, -1);
                if (!allPassed) {
                    return;
                }
            }
            super.drawLine(lineIdx, graphics, x, y);
            if (!allPassed) {
                return;
            }
        }
        
        // Reached directly when the container is not a JTextField.
        super.drawLine(lineIdx, graphics, x, y);
    }
    
    static {
        // XOR-decodes the property key
        char[] chars = "j\0312\037Nf$2\013^\016)2\004UR,#\016UN".toCharArray(); // "JTextField.decoration"
        int i = 0;
        do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 58;
                    break;
            }
            // Each char is XORed with the mask for its index modulo 5; for example, index 7 uses
            // the case-2 mask 87. The do-while needs at least one char.
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        lookupKey = new String(chars).intern();
    }
}

/*
 * FieldView that adds configurable padding around a single-line field. lineToRect moves each line
 * right by the horizontal inset. For text fields flagged by LafUtil.needsCaretShift, it also moves
 * the line down one pixel and sideways according to alignment. getPreferredSpan adds room for the
 * insets on both axes.
 */
package com.nokia.laf.text;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Shape;

import com.nokia.laf.util.LafUtil;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.View;

public class PaddedFieldView extends FieldView {
	/**
	 * Defaults of 3 and 2 apply when a constructor does not set them; the two-argument constructor
	 * keeps the horizontal default of 3.
	 */
	private int horizontalInset = 3;
	private int verticalInset = 2;

	public PaddedFieldView(Element elem, int verticalInset, int horizontalInset) {
		super(elem);
		this.verticalInset = verticalInset;
		this.horizontalInset = horizontalInset;
	}

	public PaddedFieldView(Element elem, int verticalInset) {
		super(elem);
		this.verticalInset = verticalInset;
	}

	public PaddedFieldView(Element elem) {
		super(elem);
	}

	@Override
	protected Rectangle lineToRect(Shape alloc, int line) {
		Rectangle rect = super.lineToRect(alloc, line);
		rect.x += horizontalInset;

		Container c = getContainer();
		if (c instanceof JTextField) {
                    JTextField tc = (JTextField) c;
                    
                    if (LafUtil.needsCaretShift(tc)) {
                        boolean textIsRightAligned = (tc.getHorizontalAlignment() == JTextField.RIGHT || 
                                                      tc.getHorizontalAlignment() == JTextField.TRAILING);
                        
                        // Shifted fields move one pixel down.
                        rect.y++;
                        // A right-aligned editor inside a JComboBox moves right by 1 more pixel
                        // and a standalone one by 3. Any other alignment moves left by 1.
                        int dx = (tc.getParent() instanceof JComboBox) ? 1 : 3;

                        rect.x += (textIsRightAligned ? dx : -1);
                    }
		}
		
		return rect;
	}

	@Override
	public float getPreferredSpan(int axis) {
		float pspan = super.getPreferredSpan(axis);
		if (axis == View.X_AXIS) {
			// Adds at least 2 pixels even with a zero inset: inset 0 adds 2 and inset 3 adds 6.
			pspan += Math.max(2 * horizontalInset, 2);
			
			// Either way the X result is the same, because the Y_AXIS check below does not match
			// X_AXIS.
			if (!TextFlow.inverted) {
				return pspan;
			}
		}
		
		if (axis == View.Y_AXIS) {
			// The vertical inset is added once, not doubled; for example, inset 2 adds 2.
			pspan += verticalInset;
		}
		return pspan;
	}

}

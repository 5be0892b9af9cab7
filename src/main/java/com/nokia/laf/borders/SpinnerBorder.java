/*
 * Paints a JSpinner's arrows as part of its border, clipped to the area right of the editor.
 */
package com.nokia.laf.borders;

import com.nokia.widgets.util.ComponentUtil;
import com.nokia.laf.util.LafUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JSpinner;

/**
 * Draw spinner arrows.
 *
 */
public class SpinnerBorder extends AbstractInsetsBorder {

    public SpinnerBorder() {
        super( new Insets( 1, 0, 1, 1 ) );
    }

    @Override
    public void paintBorder( Component c, Graphics g, int x, int y, int w, int h ) {
        // The cast makes this border valid only on a JSpinner.
        JSpinner spinner = (JSpinner) c;
        
        // only paint when enabled and not editing
        if ( spinner.isEnabled() && !ComponentUtil.isEditing( spinner ) ) {
            JComponent editor = spinner.getEditor();
            // edw is the editor's right edge in spinner coordinates; clipping from there to the
            // full spinner width keeps the arrows off the editor, and the old clip is restored
            // afterward so later painting is unaffected.
            int edw = editor.getX() + editor.getWidth();
            
            Shape clipShape = g.getClip();
            g.clipRect( edw, 0, spinner.getWidth(), spinner.getHeight() );

            LafUtil.paintSpinnerArrows( (Graphics2D) g, spinner, x, y, w, h, 10 );
            g.setClip( clipShape );
        }
    }
}

package com.nokia.widgets.chart.impl;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * RotatedLabelUI class extends the BasicLabelUI class and defines a custom
 * paint method that draws the label rotated by a quarter turn. The preferred
 * size has its width and height swapped accordingly.
 */
public class RotatedLabelUI extends BasicLabelUI {

    private static final RotatedLabelUI shared = new RotatedLabelUI();

    private static Rectangle iconBounds = new Rectangle();
    private static Rectangle textBounds = new Rectangle();
    private static Rectangle viewBounds = new Rectangle();
    private static Insets viewInsets = new Insets( 0, 0, 0, 0 );

    @Override
    public Dimension getPreferredSize( JComponent c )
    {
        Dimension actual = super.getPreferredSize( c );
        return new Dimension( actual.height, actual.width );
    }

    public static ComponentUI createUI( JComponent c )
    {
        return shared;
    }

    @Override
    public void paint( Graphics g, JComponent c )
    {
        boolean toolTipMode = ModelProvider.debugMode;
        // The following code replicates the superclass paint method.
        JLabel label = (JLabel) c;
        String text = label.getText();
        Icon icon = ( label.isEnabled() ) ? label.getIcon() : label
                .getDisabledIcon();
        if ( ( icon == null ) && ( text == null ) )
        {
            return;
        }
        FontMetrics fm = g.getFontMetrics();

        viewInsets = c.getInsets( viewInsets );

        viewBounds.x = viewInsets.left;
        viewBounds.y = viewInsets.top;
        /**
         * Here, we swap the width and height, which is what actually causes the
         * whole drawing magic.
         */
        viewBounds.height = c.getWidth() - ( viewInsets.left + viewInsets.right );
        viewBounds.width = c.getHeight() - ( viewInsets.top + viewInsets.bottom );

        iconBounds.height = iconBounds.width = iconBounds.y = iconBounds.x = 0;
        textBounds.height = textBounds.width = textBounds.y = textBounds.x = 0;
        String clippedText = layoutCL( label, fm, text, icon, viewBounds, iconBounds,
                textBounds );

        // Additionally, we have to rotate the Graphics2D context to match the
        // new directionality of the text, and translate it so that it falls
        // into the region of the JComponent being painted.
        Graphics2D g2d = (Graphics2D) g;
        AffineTransform transform = g2d.getTransform();

        if ( ((AxisLabel) c).isRotated() )
        {
            g2d.rotate( Math.PI / 2 );
            g2d.translate( 0, -c.getWidth() );
            if ( toolTipMode )
            {
                g2d.rotate( -Math.PI / 2 );
                g2d.translate( -c.getHeight(), 0 );
            }
        }
        else
        {
            g2d.rotate( -Math.PI / 2 );
            g2d.translate( -c.getHeight(), 0 );
        }

        if ( icon != null )
        {
            icon.paintIcon( c, g, iconBounds.x, iconBounds.y );
        }

        if ( text != null )
        {
            int textX = textBounds.x;
            int textY = textBounds.y + fm.getAscent();

            if ( label.isEnabled() )
            {
                paintEnabledText( label, g, clippedText, textX, textY );
                if ( toolTipMode )
                    paintDisabledText( label, g, clippedText, textX, textY );
            }
            else
            {
                paintDisabledText( label, g, clippedText, textX, textY );
            }
        }

        // Lastly, we need to reset the Graphics2D object to its previous
        // transformation state so that the renderer can continue
        // to paint with the transformation the client may have set
        // originally.
        g2d.setTransform( transform );
    }

}

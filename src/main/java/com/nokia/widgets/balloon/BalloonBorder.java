package com.nokia.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import com.nokia.laf.util.LafUtil;

/**
 * Border class for balloons.
 */
class BalloonBorder extends AbstractBorder {
    /**
     * Alpha used when painting the arrow.
     */
    private float alpha = 0.0f;
    
    /**
     * Offset of the arrow from the edge of the balloon.
     */
    protected static final int ARROW_OFFSET = 11;

    /**
     * Depth of the arrow, measured perpendicular to the edge of the balloon.
     */
    protected static final int ARROW_DEPTH = 11;

    /**
     * Initial insets from the edge.
     */
    protected Insets insets = new Insets(-2+6, 5+2, ARROW_DEPTH, 5+2);

    /**
     * True if the arrow is visible.
     */
    private boolean arrowVisible = true;

    /**
     * Height of the Balloon.
     */
    private int bodyHeight;

    /**
     * Side on which the arrow appears.
     */
    private int arrowSide = 0;

    /**
     * Horizontal offset of the arrow from the side of the balloon.
     */
    protected static final int ARROW_LENGTH = 27;

    /**
     * Shift applied to the horizontal position of the arrow.
     */
    private int arrowShift = 0;

    private static final String[] strings = { decode("\016V3=N#Yq3N>S:#b#[0#R"), decode("\016V3=N#Yq3@/\\8#N9Y;\022N X-\"") };
    // "Balloon.borderColors", "Balloon.backgroundColors"

    /**
     * Decodes an encoded string.
     * @param encoded the encoded string.
     * @return the decoded string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor.
     * @param arrowVisible whether the arrow is visible.
     * @param width of the balloon.
     * @param height of the balloon.
     * @param side on which the balloon will display.
     */
    protected BalloonBorder(boolean arrowVisible, int width, int height, int side) {
        this.arrowVisible = arrowVisible;
        if (!arrowVisible) {
            insets =  new Insets(-2+6, 5+2, 5+2, 5+2);
        }
        bodyHeight = height;
        arrowSide = side;
    }

    /**
     * Constructor.
     * @param balloon that this border belongs to.
     * @param insets of the balloon.
     * @param arrowVisible whether the arrow is visible.
     * @param arrowSide the side on which the balloon will display.
     * @param arrowShift indicating an offset of the arrow from its original position.
     */
    protected BalloonBorder(Balloon balloon, Insets insets, boolean arrowVisible, int arrowSide, int arrowShift){
        this(insets);
        this.arrowVisible = arrowVisible;
        this.insets = insets;
        bodyHeight = balloon.getSize().height;
        this.arrowSide = arrowSide;
        this.arrowShift = arrowShift - 1;
    }

    /**
     * Constructor.
     * @param insets of the balloon.
     */
    protected BalloonBorder(Insets insets) {
        this.insets = insets;
    }

    /**
     * Set the alpha for the arrow.
     * @param alpha for the arrow, in the range 0.0f to 1.0f.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return insets;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = this.insets.top;
        insets.left = this.insets.left;
        insets.bottom = this.insets.bottom;
        insets.right = this.insets.right;
        return insets;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D)g;
        paintBackground(c, g2, x, y, width, height);
        if (arrowVisible) {
            paintArrow(g2, insets);
        }
        // Restore the default composite of the balloon.
        g2.setComposite(Balloon.defaultComposite);
    }

    /**
     * Paint the background.
     * @param c component to draw on.
     * @param g2 rendering context.
     * @param x coordinate of the top left of the balloon.
     * @param y coordinate of the top left of the balloon.
     * @param width of the balloon.
     * @param height of the balloon.
     */
    public void paintBackground(Component c, Graphics2D g2, int x , int y, int width, int height) {
        Color[] colors = (Color[]) UIManager.get(strings[0]);        
        Insets insets = new Insets(-2+6, 5+2, 5+2, 5+2);

        // On top and left arrow we need to offset painting the frame
        // to account for the arrow shape and size
        if (arrowVisible) {
            if (arrowSide == 2 || arrowSide == 3) {
                y += ARROW_DEPTH - insets.top;
                height -= ARROW_DEPTH - insets.top;
                if( Balloon.legacyLayout != 0 )
                {
                    height -= ARROW_DEPTH - insets.bottom;
                }                
            } else {
                height -= ARROW_DEPTH - insets.bottom;
            }
        }
        LafUtil.paintFrame(g2, colors, insets, x, y, width, height, 14);            
    }

    /**
     * Paint the arrow based on location of the origin.
     * @param g2 which is used for painting.
     * @param insets to provide correct coordinates for the arrow depending on the position
     * within the balloon
     */
    private void paintArrow(Graphics2D g2, Insets insets) {
        int legacyLayout = Balloon.legacyLayout;
        setupPaint(g2);
        Object state = LafUtil.saveState(g2);
        if (arrowSide == 0) {
            paintBottomArrow(g2, insets);
            if( legacyLayout == 0 )
            {
                LafUtil.restoreState(g2, state);
                return;
            }            
        }
        if (arrowSide == 1) {
            paintRightArrow(g2, insets);
            if( legacyLayout == 0 )
            {
                LafUtil.restoreState(g2, state);
                return;
            }            
        }
        if (arrowSide == 2) {
            paintTopArrow(g2, insets);
            if( legacyLayout == 0 )
            {
                LafUtil.restoreState(g2, state);
                return;
            }            
        }
        if (arrowSide == 3) {
            paintLeftArrow(g2);
        }
        LafUtil.restoreState(g2, state);        
    }

    /**
     * Bottom arrow
     * @param g2
     * @param insets
     */
    private void paintBottomArrow(Graphics2D g2, Insets insets) {
        GeneralPath arrow = new GeneralPath();
        int x = ARROW_LENGTH + arrowShift + 1;
        arrow.moveTo(x + ARROW_DEPTH, bodyHeight - insets.bottom + ARROW_DEPTH);
        arrow.lineTo(x, bodyHeight - insets.bottom);
        arrow.lineTo(x + 22, bodyHeight - insets.bottom);
        g2.fill(arrow);
    }


    /**
     * Paint the arrow on top
     * @param g2
     * @param insets
     */
    private void paintTopArrow(Graphics2D g2, Insets insets) {
        GeneralPath arrow = new GeneralPath();
        int x = ARROW_LENGTH + arrowShift + 1;
        arrow.moveTo(x + ARROW_DEPTH, insets.top - ARROW_DEPTH);
        arrow.lineTo(x, insets.top);
        arrow.lineTo(x + 22, insets.top);
        g2.fill(arrow);
    }


    /**
     * Arrow on left
     * @param g2
     */
    private void paintLeftArrow(Graphics2D g2) {
        GeneralPath arrow = new GeneralPath();
        int x = arrowShift - ARROW_LENGTH;
        arrow.moveTo(x - ARROW_DEPTH, insets.top - ARROW_DEPTH);
        arrow.lineTo(x - 22, insets.top);
        arrow.lineTo(x, insets.top);
        g2.fill(arrow);
    }


    
    /**
     * arrow on right
     * @param g2
     * @param insets
     */
    private void paintRightArrow(Graphics2D g2, Insets insets) {
        GeneralPath arrow = new GeneralPath();
        int x = arrowShift - ARROW_LENGTH;
        arrow.moveTo(x + 1, bodyHeight - insets.bottom);
        arrow.lineTo(x + 1 - ARROW_DEPTH, bodyHeight - insets.bottom + ARROW_DEPTH);
        arrow.lineTo(x - 22 + (2), bodyHeight - insets.bottom);
        g2.fill(arrow);
    }

    
    /**
     * Sets the color and composite used to paint the arrow.
     * @param g2
     */
    private void setupPaint(Graphics2D g2) {
        Color[] colors = (Color[]) UIManager.get(strings[1]);    
        g2.setColor(arrowSide == 2 || arrowSide == 3 ? colors[0] : colors[1]);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

}

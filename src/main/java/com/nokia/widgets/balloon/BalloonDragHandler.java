/*
 * Lets the user drag a balloon: a press records the grab point and raises the balloon, and each
 * drag moves it by the pointer's offset from that point, clamped inside the parent. The first drag
 * also trims the height once and may install an arrowless border.
 */
package com.nokia.widgets.balloon;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Helper class for dragging balloons.
 */
class BalloonDragHandler extends MouseInputAdapter {
	protected Balloon balloon;
	protected int pressX, pressY;
	protected boolean dragging = false;
	protected static final int ARROW_DEPTH = 11;
	private Container parent;

	protected BalloonDragHandler(Balloon balloon) {
		this.balloon = balloon;
	}

	@Override
	public void mouseDragged(MouseEvent mouseEvent) {
        int x, y;
        int width, height;
        int side = balloon.getArrowSide();
        // A plain move happens unless the arrow is on side 2 or 3, the balloon is unsized and no
        // drag is under way. That case shifts by 7 and 11 until release, except in legacy layout.
        if(!((side == 2 || side == 3) && !balloon.sized) || dragging) {
            x = mouseEvent.getX() - pressX + balloon.getX();
            y = mouseEvent.getY() - pressY + balloon.getY();
        } else {
            x = mouseEvent.getX() - pressX + balloon.getX() + 5+2;
            y = mouseEvent.getY() - pressY + balloon.getY() + ARROW_DEPTH;
            dragging = true;
            if( Balloon.legacyLayout != 0 )
            {
                x = mouseEvent.getX() - pressX + balloon.getX();
                y = mouseEvent.getY() - pressY + balloon.getY();
            }            
        }
        // The parent is read on each drag so the clamps use its current size.
        parent = balloon.getParent();
        balloon.setLocation(clampX(x), clampY(y));
        width = balloon.getWidth();
        height = balloon.getHeight();
        if(!balloon.sized) {
            height -= balloon.insets.top + balloon.insets.bottom;
            // The balloon's own top and bottom insets are swapped for 4 plus 7. For example,
            // height 100 with insets summing 20 becomes 91.
            height += -2+6 + 5+2;
            balloon.setSize(width, height);
            balloon.sized = true;
        }

        if(balloon.borderPending) {
            balloon.borderPending = !balloon.borderPending;
            BalloonBorder border = new BalloonBorder(balloon.borderPending, width, height, side);
            border.setAlpha(1.0f);
            balloon.setBorder(border);
        }
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		balloon.toFront();
		pressX = mouseEvent.getX();
		pressY = mouseEvent.getY();
	}

	@Override
	public void mouseReleased(MouseEvent mouseEvent) {
		dragging = false;
	}

	/**
	 * The right edge is checked first, so a balloon wider than its parent ends at 0. For example,
	 * parent 300, balloon 100 and x 250 give 200.
	 */
	private int clampX(int x) {
		if ((x + balloon.getWidth()) > parent.getWidth()) {
			x = parent.getWidth() - balloon.getWidth();
		}
		if (x < 0) {
			x = 0;
		}
		return x;
	}

	private int clampY(int y) {
		if ((y + balloon.getHeight()) > parent.getHeight()) {
			y = parent.getHeight() - balloon.getHeight();
		}
		if (y < 0) {
			y = 0;
		}
		return y;
	}

}

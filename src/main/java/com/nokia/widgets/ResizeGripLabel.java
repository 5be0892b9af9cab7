/*
 * Resizes its parent window when the user drags this corner label. A press records the pointer's
 * screen position, and each drag adds the movement since the last event to the window's size. The
 * resizeEnabled flag, set by setParent, updateCursor and window state events, gates dragging, the
 * cursor and whether the grip paints.
 */
package com.nokia.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ResizeGripLabel extends JLabel {

	private Window parentWindow;
	private boolean resizeEnabled = true;
	private Point dragOrigin;
	private Point dragPoint;
	private WindowStateListener stateListener;

	public ResizeGripLabel() {
		initialize();
	}

	public ResizeGripLabel(Window parent) {
		initialize();
		setParent(parent);
	}

	private void initialize() {
		setIcon(new GripIcon());
		setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		addMouseListener(new DragStartListener());
		addMouseMotionListener(new ResizeDragListener());
	}

	/**
	 * Moves the state listener from the old window to the new one so only the current parent
	 * drives enabling; a null parent leaves resizing off.
	 */
	public void setParent(Window parentWindow) {
		if (stateListener != null && this.parentWindow != null)
			this.parentWindow.removeWindowStateListener(stateListener);
		this.parentWindow = parentWindow;
		if (this.parentWindow != null) {
			stateListener = new WindowStateHandler();
			this.parentWindow.addWindowStateListener(stateListener);
			updateCursor();
		} else
			disableResize();
	}

	/**
	 * Frames must be resizable and in NORMAL state, so maximized or iconified frames get no grip;
	 * dialogs need only be resizable.
	 */
	private void updateCursor() {
		if (parentWindow instanceof Frame && ((Frame) parentWindow).isResizable())
			if (((Frame) parentWindow).getExtendedState() == Frame.NORMAL)
				enableResize();
			else
				disableResize();
		else if (parentWindow instanceof Dialog && ((Dialog) parentWindow).isResizable())
			enableResize();
		else
			disableResize();
	}

	private void disableResize() {
		resizeEnabled = false;
		setCursor(null);
	}

	private void enableResize() {
		resizeEnabled = true;
		setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
	}

	public class WindowStateHandler implements WindowStateListener {
		@Override
		public void windowStateChanged(WindowEvent we) {
			// Only a resizable Frame returning to NORMAL re-enables; for a Dialog parent any state
			// event disables resizing.
			if (we.getNewState() == Frame.NORMAL && parentWindow instanceof Frame && ((Frame) parentWindow).isResizable())
				enableResize();
			else
				disableResize();
		}
	}

	protected class DragStartListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// Screen coordinates keep the reference point fixed even when resizing moves the label
			// inside the window.
			int screen_x = ((Component) e.getSource()).getLocationOnScreen().x + e.getX();
			int screen_y = ((Component) e.getSource()).getLocationOnScreen().y + e.getY();
			dragOrigin = new Point(screen_x, screen_y);
		}
	}

	private class ResizeDragListener extends MouseMotionAdapter {
		@Override
		public void mouseDragged(MouseEvent e) {
			if (parentWindow == null || !resizeEnabled)
				return;
			Point screen = ((Component) e.getSource()).getLocationOnScreen();
			dragPoint = new Point(screen.x + e.getX(), screen.y + e.getY());
			Dimension newSize = parentWindow.getSize();
			// Example: origin (200,300), pointer now (210,295): width grows by 10 and height
			// shrinks by 5.
			newSize.height -= dragOrigin.y - dragPoint.y;
			newSize.width -= dragOrigin.x - dragPoint.x;
			parentWindow.setSize(newSize);
			// Resetting the origin makes each event apply only the movement since the previous
			// one, not the total since the press.
			dragOrigin = dragPoint;
		}
	}

	private class GripIcon implements Icon {

		private final Color shadowColor = new Color(0xad, 0xad, 0xad);

		@Override
		public int getIconHeight() {
			return 14;
		}

		@Override
		public int getIconWidth() {
			return 14;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Painting nothing hides the grip when resizing is off.
			if (!resizeEnabled)
				return;

			int paintWidth = getIconWidth();
			int paintHeight = getIconHeight();
			Color oldColor = g.getColor();
			// highlights:
			g.setColor(Color.WHITE);
			// A 1 by 1 drawRect fills 2 by 2 pixels; the white dots form a three-two-one triangle
			// in the bottom-right corner.
			g.drawRect(paintWidth - 2, paintHeight - 2, 1, 1);
			g.drawRect(paintWidth - 6, paintHeight - 2, 1, 1);
			g.drawRect(paintWidth - 10, paintHeight - 2, 1, 1);

			g.drawRect(paintWidth - 2, paintHeight - 6, 1, 1);
			g.drawRect(paintWidth - 6, paintHeight - 6, 1, 1);

			g.drawRect(paintWidth - 2, paintHeight - 10, 1, 1);
			// shadows:
			g.setColor(shadowColor);
			// Each grey dot sits one pixel up and left of its white dot, giving an embossed look.
			g.drawRect(paintWidth - 3, paintHeight - 3, 1, 1);
			g.drawRect(paintWidth - 7, paintHeight - 3, 1, 1);
			g.drawRect(paintWidth - 11, paintHeight - 3, 1, 1);

			g.drawRect(paintWidth - 3, paintHeight - 7, 1, 1);
			g.drawRect(paintWidth - 7, paintHeight - 7, 1, 1);

			g.drawRect(paintWidth - 3, paintHeight - 11, 1, 1);
			// restore original state
			g.setColor(oldColor);
		}

	}

}

/*
 * Places a component, normally a toolbar, beside an overflow button and hides children that no
 * longer fit its width. The constructor replaces the content's layout with a wrapper that
 * delegates to the original layout. After each layout pass, the wrapper calls updateOverflow to
 * move partly cut children out of view. The wrapper also compares this component's width with
 * lastWidth, both to tell the overflow button about width changes and to decide whether the
 * button's visibility may change. OverflowLayout, the wrapper's own layout, pins the button to the
 * right and gives the content the remaining width.
 */
package com.nokia.widgets;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;

import javax.swing.JComponent;

import com.nokia.laf.toolbar.ToolBarChild;
import com.nokia.widgets.layout.AbstractLayout;
import com.nokia.widgets.layout.BasicLayoutWrapper;
import com.nokia.widgets.layout.LayoutManagerWrapper;

/**
 * A wrapper for horizontal toolbars that adds an overflow button
 * and hides the components that do not fit.
 *
 */
public class ToolBarWrapper extends JComponent implements javax.accessibility.Accessible {

	private JComponent content;
	/**
	 * Width seen at the last content layout; -1 makes the first layout count as a width change,
	 * since a component width is never negative.
	 */
	private int lastWidth = -1;
	private static final String layoutKey = "wrappedToolBar".intern();
	protected ToolBarChild overflowButton;

	/**
	 * Constructor. Replace the layout manager and inserts an overflow button.
	 * @param content
	 */
	public ToolBarWrapper(JComponent content) {
		// content must be assigned before createLayout runs, because createLayout reads the layout
		// from this field.
		this.content = content;
		this.content.putClientProperty( layoutKey, Boolean.TRUE );
		this.content.setLayout( createLayout( this.content ) );
		this.overflowButton = new ToolBarChild( this.content );
		this.setLayout( new OverflowLayout() );
		this.add( this.content );
		this.add( this.overflowButton );
	}

	protected LayoutManager createLayout(JComponent content) {
		LayoutManager layout = this.content.getLayout();
		// LayoutManager2 layouts get Layout2Wrapper and others get LayoutWrapper; both run the
		// same overflow steps in the same order.
		if (layout instanceof LayoutManager2) {
			return new Layout2Wrapper( (LayoutManager2) layout );
		}
		return new LayoutWrapper( layout );
	}

	public javax.swing.JToolBar getToolBar() {
		// Returns null when the content is not a JToolBar.
		return this.content instanceof javax.swing.JToolBar ? (javax.swing.JToolBar) this.content : null;
	}

	protected class LayoutWrapper extends BasicLayoutWrapper {

		public LayoutWrapper(LayoutManager layout) {
			super( layout );
		}

		@Override
		public void removeLayoutComponent(java.awt.Component component) {
			super.removeLayoutComponent( component );
			// Lets the overflow button react after a child leaves the content.
			ToolBarWrapper.this.overflowButton.onComponentRemoved();
		}

		@Override
		public void layoutContainer(java.awt.Container c) {
			// Compares this wrapper's width, not the width of c, with the width recorded after the
			// previous layout.
			boolean revalidate = ToolBarWrapper.this.lastWidth != ToolBarWrapper.this.getWidth();
			if ( revalidate) {
				// The button is told before the delegate places the children.
				ToolBarWrapper.this.overflowButton.onWidthChanged( c );
			}
			super.layoutContainer( c );
			// Runs after the delegate has placed the children, since it checks their final bounds;
			// the button's visibility changes only on a width change.
			ToolBarWrapper.this.updateOverflow( c, revalidate );
			// Recorded last, so the next layout compares against this pass.
			ToolBarWrapper.this.lastWidth = ToolBarWrapper.this.getWidth();
		}
	}

	protected class Layout2Wrapper extends LayoutManagerWrapper {

		public Layout2Wrapper(LayoutManager2 layout) {
			super( layout );
		}

		@Override
		public void removeLayoutComponent(java.awt.Component component) {
			super.removeLayoutComponent( component );
			ToolBarWrapper.this.overflowButton.onComponentRemoved();
		}

		@Override
		public void layoutContainer(java.awt.Container c) {
			// Same steps and order as LayoutWrapper.layoutContainer, over a LayoutManager2
			// delegate.
			boolean revalidate = ToolBarWrapper.this.lastWidth != ToolBarWrapper.this.getWidth();
			if ( revalidate) {
				ToolBarWrapper.this.overflowButton.onWidthChanged( c );
			}
			super.layoutContainer( c );
			ToolBarWrapper.this.updateOverflow( c, revalidate );
			ToolBarWrapper.this.lastWidth = ToolBarWrapper.this.getWidth();
		}
	}

	private class OverflowLayout extends AbstractLayout {

		@Override
		public void layoutContainer(Container target) {
			Insets insets = target.getInsets();
			java.awt.Dimension overflowPreffered = ToolBarWrapper.this.overflowButton.getPreferredSize();
			int targetInnerWidth = target.getWidth() - insets.left - insets.right;
			// The button takes the full target height, insets included, and is anchored to the
			// bottom right corner inside the insets.
			int overflowHeight = target.getHeight();


			ToolBarWrapper.this.overflowButton.setSize( (int) overflowPreffered.getWidth(), overflowHeight );
			ToolBarWrapper.this.overflowButton.setLocation(
					target.getWidth() - insets.right - ToolBarWrapper.this.overflowButton.getWidth(),
					target.getHeight() - insets.bottom - ToolBarWrapper.this.overflowButton.getHeight() );

			ToolBarWrapper.this.content.setLocation( insets.left, insets.top );
			// Example: target width 300, left and right insets 2, button width 16 give a button x
			// of 282 and a content width of 280; the button's width is subtracted whether or not
			// it is visible.
			int contentMaxWidth = targetInnerWidth - ToolBarWrapper.this.overflowButton.getWidth();
			ToolBarWrapper.this.content.setSize(
					contentMaxWidth,
					ToolBarWrapper.this.content.getPreferredSize().height );
		}

		/**
		 * Gets the preferred layout size
		 * @param target
		 * @return preferred size
		 */
		@Override
		public Dimension preferredLayoutSize(Container target) {
			Dimension dim = new Dimension();
			Insets insets = target.getInsets();
			// Example: content 200x24, button 16x20 and insets of 1 on every side give 218x26.
			dim.height =
					Math.max(
							ToolBarWrapper.this.content.getPreferredSize().height,
							ToolBarWrapper.this.overflowButton.getPreferredSize().height );
			dim.height += insets.top + insets.bottom;
			dim.width =
					ToolBarWrapper.this.content.getPreferredSize().width +
					ToolBarWrapper.this.overflowButton.getPreferredSize().width;
			dim.width += insets.left + insets.right;
			return dim;
		}
	}

	private void updateOverflow(java.awt.Container c, boolean showOverflow) {
		boolean mirrored = BaseComponent.mirrored;
		java.awt.Insets insets = c.getInsets();
		// A child overflows when its right edge passes the inner right edge of c.
		int thresholdX = c.getWidth() - insets.right;

		boolean overflow = false;
		java.awt.Component[] children = c.getComponents();
		// when mirrored, the last child, if there is one, is visited before the index is checked
		boolean skipCheck = mirrored && children.length > 0;
		// Walks from the last child toward the first.
		for (int i = children.length - 1; skipCheck || i >= 0; i--) {
			skipCheck = false;
			java.awt.Component child = children[i];
			if (child.isVisible()) {
				if (child.getX() + child.getWidth() > thresholdX) {
					overflow = true;
					// Only a child cut by the threshold is moved out of view with zero size; a
					// child lying wholly beyond it keeps its bounds. With a threshold of 280, a
					// child at x 270 with width 20 is moved, while one at x 285 is only counted.
					if ( child.getX() < thresholdX) {
						child.setBounds( -100, -100, 0, 0 );
					}
				}
			}
		}

		// Visibility is updated only when the layout saw a width change; otherwise the button
		// keeps its previous state.
		if ( showOverflow) {
			this.overflowButton.setVisible( overflow );
		}
	}


	/**
	 * Gets the accessible context.
	 * @return accessible context
	 */
	@Override
	public javax.accessibility.AccessibleContext getAccessibleContext() {		
		// Created on first request and reused afterwards.
		if (this.accessibleContext == null) {
			this.accessibleContext = new AccessibleToolBarWrapper();
		}
		return this.accessibleContext;
	}

	protected class AccessibleToolBarWrapper extends AccessibleJComponent {

		protected AccessibleToolBarWrapper() {
			super();
		}

		/**
		 * Returns the role of this object (TOOL_BAR).
		 * @return role as TOOL_BAR
		 */
		@Override
		public javax.accessibility.AccessibleRole getAccessibleRole() {
			// Reports the wrapper to assistive technology as a toolbar rather than a generic
			// component.
			return javax.accessibility.AccessibleRole.TOOL_BAR;
		}
	}
}

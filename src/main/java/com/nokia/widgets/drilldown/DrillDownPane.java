package com.nokia.widgets.drilldown;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.BaseComponent;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Provides a pane to display content in a drill-down container.
 * To create a drill-down pane, implement the {@link #createContent()} method which
 * returns any Swing component you want to display. This content is created lazily.
 *
 */
public abstract class DrillDownPane extends BaseComponent {

	private JComponent content;	

	public DrillDownPane() {
		setBorder(new DrillDownBorder());
		setOpaque(false);

		// this view need to handle mouse events on its own...
		addMouseListener(new PaneMouseHandler());

	}

	/**
	 * Whether an possible content has been created or not.
	 *
	 * @return <code>true</code> if content has been created, otherwise <code>false</code>.
	 * @see #getContent()
	 */
	public boolean hasContent() {
		return content != null ? true : false;
	}

	/**
	 * The content of this pane. The content is created lazily.
	 *
	 * @return the underlying content.
	 * @see #createContent()
	 */
	public JComponent getContent() {
		if (content == null) {
			content = createContent();
		}
		return content;
	}

	/**
	 * Creates the content of this pane. This method is called while no content is cached.
	 *
	 * @return the generated content.
	 */
	protected abstract JComponent createContent();


	private class PaneMouseHandler extends MouseAdapter {

		/**
		 * Returns the index if it is below the size of the pane model, otherwise -1.
		 * @param index the index to check
		 * @param provider the provider holding the pane model
		 */
		private int indexIfValid(int index, ModelProvider provider) {
			return (index < provider.getPaneModel().getSize()) ? index : -1;
		}


		public void mousePressed(MouseEvent e) {
			ModelProvider provider = (ModelProvider) getParent();

			provider.requestFocusInWindow();

			// events reported by LafUtil.isEventOn for the provider or this pane are not handled
			if (LafUtil.isEventOn(e, provider) || LafUtil.isEventOn(e, DrillDownPane.this)) {
				return;
			}

			// now we do want to handle this one...
			provider.setValueIsAdjusting(true);

			selectPane(e);
		}

		/**
		 * Handles the mouse event information for selection.
		 *
		 * @param e The mouse event
		 */
		private void selectPane(MouseEvent e) {
			boolean selectionAllowed = ModelProvider.chainedSelection;

			// get the model provider
			ModelProvider provider = (ModelProvider) getParent();

			// ask for the selection index
			int index = provider.indexOf((DrillDownPane) e.getSource());

			// if the index is missing, just return
			if (index < 0) {
				return;
			}

			int anchorIdx = indexIfValid(provider.getLeadIndex(), provider);
			boolean anchorSelected;

			if (anchorIdx == -1) {
				anchorIdx = 0;
				anchorSelected = false;
				if (selectionAllowed) {
					anchorSelected = provider.isIndexSelected(anchorIdx);
				}
			} else {
				anchorSelected = provider.isIndexSelected(anchorIdx);
			}

			if (LafUtil.isToggleEvent(e)) {
				if (e.isShiftDown()) {
					if (anchorSelected) {
						provider.selectRange(anchorIdx, index);
						if (! selectionAllowed) {
							return;
						}
					}
					provider.deselectRange(anchorIdx, index);
					if (! selectionAllowed) {
						return;
					}
				}

				if (provider.isIndexSelected(index)) {
					provider.deselectRange(index, index);
					if (! selectionAllowed) {
						return;
					}
				}
				provider.selectRange(index, index);
				if (! selectionAllowed) {
					return;
				}
			}

			if (e.isShiftDown()) {
				provider.setSelectionInterval(anchorIdx, index);
				if (! selectionAllowed) {
					return;
				}
			}
			provider.setSelectionInterval(index, index);
		}

		public void mouseReleased(MouseEvent e) {
			ModelProvider provider = (ModelProvider) getParent();
			Component component = e.getComponent();

			// handle mouse button click
			if (component instanceof DrillDownPane &&
					!e.isControlDown() && !e.isShiftDown() &&
					!LafUtil.isEventOn(e, DrillDownPane.this)) {
				boolean visible = !provider.isPaneVisible(provider.indexOf((DrillDownPane) component));
				provider.setDrillDownPaneVisibleAt(component, visible);
			}

			// events reported by LafUtil.isEventOn for the provider or this pane are not handled
			if (LafUtil.isEventOn(e, provider) || LafUtil.isEventOn(e, DrillDownPane.this)) {
				return;
			}

			// now we do want to handle this one...
			provider.setValueIsAdjusting(false);
		}
	}// class
}

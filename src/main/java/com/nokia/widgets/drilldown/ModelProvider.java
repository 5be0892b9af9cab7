package com.nokia.widgets.drilldown;

import com.nokia.widgets.BaseComponent;
import com.nokia.widgets.layout.AlignedFlowLayout;
import com.nokia.widgets.slidingpanel.SlidingPanel;
import com.nokia.widgets.slidingpanel.SlidingPanelEvent;
import com.nokia.widgets.slidingpanel.SlidingPanelListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The drill-down container: stacks its {@link DrillDownPane}s top to bottom and holds their
 * selection and visibility. Opening a pane slides its content open below it, in a
 * {@link SlidingPanel} headed by a {@link BackButtonPanel}; Back, or another click on the pane,
 * slides it closed again. Listeners are told when a pane opens or closes. A
 * {@link DrillDownFilter} decides which panes are shown.
 */
public class ModelProvider extends BaseComponent {

	/** Obfuscation flag read by the panes' selection code; stays false. */
	static boolean chainedSelection;

	private final List<DrillDownPane> panes = new ArrayList<DrillDownPane>();

	private final DefaultListModel<DrillDownPane> paneModel = new DefaultListModel<DrillDownPane>();

	private final ListSelectionModel selectionModel = new DefaultListSelectionModel();

	private final Map<DrillDownPane, SlidingPanel> slidingPanels = new HashMap<DrillDownPane, SlidingPanel>();

	private final Set<DrillDownPane> openPanes = new HashSet<DrillDownPane>();

	private final EventListenerList listenerList = new EventListenerList();

	private DrillDownFilter<DrillDownPane> filter;

	public ModelProvider() {
		super(new AlignedFlowLayout(0));
		setFocusable(true);
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				repaint();
			}
		});
	}

	/**
	 * Adds a pane at the end of the container.
	 *
	 * @param pane the pane to add
	 */
	public void addPane(DrillDownPane pane) {
		panes.add(pane);
		add(pane);
		updatePaneModel();
	}

	/**
	 * Sets the filter that decides which panes are shown; <code>null</code> shows all.
	 *
	 * @param filter the filter, or <code>null</code>
	 */
	@SuppressWarnings("unchecked")
	public void setFilter(DrillDownFilter<? extends DrillDownPane> filter) {
		this.filter = (DrillDownFilter<DrillDownPane>) filter;
		updatePaneModel();
	}

	/**
	 * Rebuilds the model of the shown panes from the filter; a pane that is filtered out is
	 * hidden and closed.
	 */
	private void updatePaneModel() {
		selectionModel.clearSelection();
		paneModel.clear();
		for (int i = 0; i < panes.size(); i++) {
			DrillDownPane pane = panes.get(i);
			boolean accepted = filter == null || filter.accept(pane, i);
			pane.setVisible(accepted);
			if (accepted) {
				paneModel.addElement(pane);
			} else if (openPanes.contains(pane)) {
				setDrillDownPaneVisibleAt(pane, false);
			}
		}
		revalidate();
		repaint();
	}

	/**
	 * @return the shown panes, in order
	 */
	public ListModel getPaneModel() {
		return paneModel;
	}

	/**
	 * @return the selected panes, in order
	 */
	public List<DrillDownPane> getPaneList() {
		List<DrillDownPane> selected = new ArrayList<DrillDownPane>();
		for (int i = 0; i < paneModel.getSize(); i++) {
			if (selectionModel.isSelectedIndex(i)) {
				selected.add(paneModel.get(i));
			}
		}
		return selected;
	}

	/**
	 * @param pane a pane
	 * @return the index of the pane among the shown panes, or -1
	 */
	public int indexOf(DrillDownPane pane) {
		return paneModel.indexOf(pane);
	}

	/**
	 * @return the index that a Shift click extends the selection from (the anchor)
	 */
	public int getLeadIndex() {
		return selectionModel.getAnchorSelectionIndex();
	}

	/**
	 * @return the index of the pane last clicked (the lead)
	 */
	public int getFocusIndex() {
		return selectionModel.getLeadSelectionIndex();
	}

	public boolean isIndexSelected(int index) {
		return selectionModel.isSelectedIndex(index);
	}

	public boolean isPaneSelected(DrillDownPane pane) {
		int index = indexOf(pane);
		return index >= 0 && selectionModel.isSelectedIndex(index);
	}

	/** Adds the panes from index0 to index1 to the selection. */
	public void selectRange(int index0, int index1) {
		selectionModel.addSelectionInterval(index0, index1);
	}

	/** Removes the panes from index0 to index1 from the selection. */
	public void deselectRange(int index0, int index1) {
		selectionModel.removeSelectionInterval(index0, index1);
	}

	/** Selects the panes from index0 to index1 only. */
	public void setSelectionInterval(int index0, int index1) {
		selectionModel.setSelectionInterval(index0, index1);
	}

	public void setValueIsAdjusting(boolean adjusting) {
		selectionModel.setValueIsAdjusting(adjusting);
	}

	/**
	 * @param index the index of a shown pane
	 * @return whether the pane is open
	 */
	public boolean isPaneVisible(int index) {
		return index >= 0 && index < paneModel.getSize() && openPanes.contains(paneModel.get(index));
	}

	/**
	 * Opens or closes a pane: its content slides open below it, or closed.
	 *
	 * @param component the pane
	 * @param visible <code>true</code> to open it, <code>false</code> to close it
	 */
	public void setDrillDownPaneVisibleAt(Component component, boolean visible) {
		DrillDownPane pane = (DrillDownPane) component;
		if (visible == openPanes.contains(pane)) {
			return;
		}
		SlidingPanel slidingPanel = slidingPanels.get(pane);
		if (visible) {
			if (slidingPanel == null) {
				slidingPanel = createSlidingPanel(pane);
			}
			openPanes.add(pane);
			fireDrillDownEvent(pane, true);
			slidingPanel.expand();
		} else {
			// the panel's listener closes the pane when it starts collapsing
			slidingPanel.collapse();
		}
		revalidate();
	}

	/**
	 * Creates the sliding panel below the pane, with the back button above the content.
	 */
	private SlidingPanel createSlidingPanel(final DrillDownPane pane) {
		SlidingPanel slidingPanel = new SlidingPanel();
		slidingPanel.setLayout(new BorderLayout());
		slidingPanel.add(new BackButtonPanel(), BorderLayout.NORTH);
		slidingPanel.add(pane.getContent(), BorderLayout.CENTER);
		slidingPanel.addPanelListener(new SlidingPanelListener() {
			public void stateChanged(SlidingPanelEvent event) {
				int state = event.getState();
				if ((state == SlidingPanel.STATE_COLLAPSING || state == SlidingPanel.STATE_COLLAPSED)
						&& openPanes.remove(pane)) {
					fireDrillDownEvent(pane, false);
				}
			}
		});
		slidingPanels.put(pane, slidingPanel);
		add(slidingPanel, getComponentZOrder(pane) + 1);
		return slidingPanel;
	}

	public void addDrillDownListener(DrillDownListener listener) {
		listenerList.add(DrillDownListener.class, listener);
	}

	public void removeDrillDownListener(DrillDownListener listener) {
		listenerList.remove(DrillDownListener.class, listener);
	}

	private void fireDrillDownEvent(DrillDownPane pane, boolean opened) {
		DrillDownEvent event = new DrillDownEvent(pane);
		for (DrillDownListener listener : listenerList.getListeners(DrillDownListener.class)) {
			if (opened) {
				listener.paneOpened(event);
			} else {
				listener.paneClosed(event);
			}
		}
	}
}

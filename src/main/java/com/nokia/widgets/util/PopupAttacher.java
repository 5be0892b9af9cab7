/*
 * Shows a content component in a Swing Popup placed just below an owner component, and closes it
 * when the window's glass pane is clicked, the owner loses focus, or the owning window moves or
 * resizes. show() hides any current popup first, so at most one popup per attacher exists at a
 * time. It then turns on the glass pane with a click listener and adds a listener to the owning
 * window; hide() removes both again. The non-null popup field is the only record that a popup is
 * shown.
 */
package com.nokia.widgets.util;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/** Attaches a popup below a component, either when a button is
 * clicked, or manually using {@link #show()} */
public class PopupAttacher {
	
	private JComponent owner;
	private JComponent content;
	private Popup popup;
	private MouseListener mouseListener;
	private ComponentListener componentListener;
	private FocusListener focusListener;
	private JRootPane rootPane;
	/**
	 * Both offsets are added to the owner's on-screen position; the default Y of 4 leaves a
	 * 4-pixel gap below the owner's bottom edge.
	 */
	private int offsetX = 0;
	private int offsetY = 4;
	
	public PopupAttacher(JComponent owner, JComponent content) {
		
		this.owner = owner;
		this.content = content;
		
		mouseListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				hide();
			}
		};
		
		focusListener = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				hide();
			}
		};
		// The focus listener stays on the owner for the attacher's whole life, while the
		// glass-pane and window listeners are added in each show and removed in hide.
		this.owner.addFocusListener(focusListener);
		
		componentListener = new ComponentAdapter() {
			
			@Override
			public void componentMoved(ComponentEvent e) {
				hide();
			}
			
			@Override
			public void componentResized(ComponentEvent e) {
				hide();
			}
			
		};
	}
	
	public PopupAttacher(AbstractButton button, JComponent popupContent) {
		this((JComponent)button,popupContent);
		// Each button action toggles the popup, so a second click on the button closes it.
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (isShown()){
					hide();
				}else{
					show();
				}
			}
		});
	}
	
	
	public void show() {
		
		hide();
		
		PopupFactory factory = PopupFactory.getSharedInstance();
		// getLocationOnScreen needs the owner to be showing on screen, so show() must not be
		// called before that.
		Point location = new Point(owner.getLocationOnScreen());

		// With the owner at screen (100, 200), 30 pixels high and the default offsets, the popup
		// opens at (100, 234).
		location.translate(offsetX, owner.getBounds().height + offsetY);
		
		popup = factory.getPopup(owner, content, location.x, location.y);
		
		// Kept in a field so hide() turns off the same glass pane that show() turned on.
		rootPane = owner.getRootPane();
		if (rootPane != null && rootPane.isShowing()) {
			// A visible glass pane receives clicks anywhere over the window, which lets a click
			// outside the popup close it.
			rootPane.getGlassPane().setVisible(true);
			rootPane.getGlassPane().addMouseListener(mouseListener);
		}
		
		Window owningWindow = SwingUtilities.getWindowAncestor(owner);
		if (owningWindow != null) owningWindow.addComponentListener(componentListener);
		
		popup.show();
	
	}
	
	public void setContent(JComponent content) {
		hide();
		this.content = content;
	}
	
	public boolean isShown() {
		if (popup!=null) return true;
		return false;
	}
	
	public void hide() {
		
		if (isShown()) {
			
			popup.hide();
			popup = null;
			
			if (rootPane != null) {
				rootPane.getGlassPane().setVisible(false);
				rootPane.getGlassPane().removeMouseListener(mouseListener);
				// Repaints so that whatever the popup covered is drawn again.
				rootPane.repaint();
			}
			
			Window owningWindow = SwingUtilities.getWindowAncestor(owner);
	        if (owningWindow != null) owningWindow.removeComponentListener(componentListener);
			
			
		}
		
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}
	
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}
	
}

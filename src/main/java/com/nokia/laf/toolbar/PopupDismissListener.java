/*
 * Hides a container, such as a toolbar popup, when user input or window changes show it should
 * close. attach registers a global AWT event listener through a privileged action, plus component,
 * window and menu-selection listeners. Each dismiss first calls detach to remove all of them, then
 * hides the container. eventDispatched decides by whether an event's source lies inside the
 * container. stateChanged remembers a popup menu invoked from inside it, which changes how mouse
 * releases and Escape are handled.
 */
package com.nokia.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.security.AccessController;

import com.nokia.widgets.util.ComponentProps;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

public class PopupDismissListener implements AWTEventListener, ComponentListener,
		WindowListener, ChangeListener {

	/**
	 * Set by stateChanged to the last JPopupMenu in the selected menu path when its invoker is
	 * inside the container, otherwise null.
	 */
	private JComponent popup = null;
	private Window window;
	private Container container;
	
	public PopupDismissListener(Container container) {
		this.container = container;
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		// While the container is hidden, every event is ignored.
		if (!container.isVisible())
			return;
		
		Component source = (Component) event.getSource();
		// the cases fall through only when the branch mode is set
		switch (event.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			// dismiss when the mouse is pressed outside the container
			if (isInside(source))
				return;
			// With ToolbarFlow.mode zero, each case returns after dismissing; otherwise control
			// falls into the next case.
			dismiss();
			if (ToolbarFlow.mode == 0)
				return;

		case MouseEvent.MOUSE_RELEASED:
			// dismiss when released inside a popup menu invoked from the container
			if (popup instanceof JPopupMenu
					&& isInside(((JPopupMenu) popup).getInvoker())
					&& SwingUtilities.isDescendingFrom(source, popup)) {
				dismiss();
				if (ToolbarFlow.mode == 0)
					return;
			}
			
			// A release dismisses only when its source is a JComponent inside the container whose
			// boolean client property under propertyKey is set, and only when the event is not a
			// popup trigger.
			if (!(source instanceof JComponent
					&& ComponentProps.getBooleanProperty((JComponent) source, propertyKey))
					|| !isInside(source)
					|| ((MouseEvent) event).isPopupTrigger())
				return;
			dismiss();
			if (ToolbarFlow.mode == 0)
				return;

		// A drag dismisses only when its source lies outside the container.
		case MouseEvent.MOUSE_DRAGGED:
			if (isInside(source))
				return;
			dismiss();
			if (ToolbarFlow.mode == 0)
				return;

		// Any wheel event dismisses, wherever it happens.
		case MouseEvent.MOUSE_WHEEL:
			dismiss();
			if (ToolbarFlow.mode == 0)
				return;

		case KeyEvent.KEY_PRESSED:
			KeyEvent ke = (KeyEvent) event;
			// Escape is handled here only when no popup menu is tracked.
			if (popup == null && ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
				dismiss();
				if (ToolbarFlow.mode == 0)
					break;
			}
			
			// dismiss if Enter is pressed in a text component inside the
			// container that has action listeners
			if (ke.getKeyCode() == KeyEvent.VK_ENTER && isInside(source)
					&& source instanceof JTextComponent
					&& source.getListeners(ActionListener.class).length > 0)
				dismiss();
			break;

		default:
			break;
		}
	}


	public void attach(Window window) {
		// Adds the global key and mouse listener through AccessController.doPrivileged.
		AccessController.doPrivileged(new AddListenerAction(this));

		this.window = window;
		
		if (this.window != null) {
			// The root pane also gets the component listener, so moving, resizing, showing or
			// hiding either it or the window dismisses.
			if(this.window instanceof RootPaneContainer) {
				(((RootPaneContainer)this.window).getRootPane()).addComponentListener(this);
			}
			this.window.addComponentListener(this);
			this.window.addWindowListener(this);
			
			// This is registered only when a window is given, while detach removes it in every
			// case.
			MenuSelectionManager.defaultManager().addChangeListener(this);
		}
	}

	// ChangeListener
	@Override
	public void stateChanged(ChangeEvent e) {
		MenuElement[] path = MenuSelectionManager.defaultManager()
				.getSelectedPath();
		// A null or empty path means no menu is open, so popup is cleared.
		if (path != null && path.length > 0) {
			JPopupMenu mp = findPopup(path);
			// Only a popup whose invoker is inside the container is remembered.
			if (mp != null && isInside(mp.getInvoker())) {
				popup = mp;
				if (ToolbarFlow.mode == 0)
					return;
			}
			popup = null;
			if (ToolbarFlow.mode == 0)
				return;
		}
		
		popup = null;
	}

	public void detach() {
		// Undoes every registration made by attach, so the container reacts again only after
		// another attach.
		MenuSelectionManager.defaultManager().removeChangeListener(this);

		AccessController.doPrivileged(new RemoveListenerAction(this));
		if (window != null) {
			if(window instanceof RootPaneContainer) {
				(((RootPaneContainer)window).getRootPane()).removeComponentListener(this);
			}
			window.removeComponentListener(this);
			window.removeWindowListener(this);
		}
	}

	@Override
	public void windowActivated(WindowEvent evt) {
	}

	@Override
	public void windowClosed(WindowEvent evt) {
		// Closing, closed, deactivated and iconified events dismiss; opened, activated and
		// deiconified do nothing.
		dismiss();
	}

	@Override
	public void windowClosing(WindowEvent evt) {
		dismiss();
	}

	@Override
	public void windowDeactivated(WindowEvent evt) {
		dismiss();
	}

	@Override
	public void windowDeiconified(WindowEvent evt) {
	}

	@Override
	public void windowIconified(WindowEvent evt) {
		dismiss();
	}

	@Override
	public void windowOpened(WindowEvent evt) {
	}

	// ComponentListener
	@Override
	public void componentHidden(ComponentEvent event) {
		dismiss();
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		dismiss();
	}

	@Override
	public void componentResized(ComponentEvent event) {
		dismiss();
	}

	@Override
	public void componentShown(ComponentEvent event) {
		dismiss();
	}

	void dismiss() {
		// Listeners are removed before the container is hidden, so any one trigger causes a single
		// detach and hide.
		detach();
		container.setVisible(false);
	}

	private JPopupMenu findPopup(Object[] path) {
		// with the branch mode set, the first bounds check is skipped
		boolean checkIndex = ToolbarFlow.mode == 0;
		// Scans from the end of the path; for example, [menuBar, menu, popup, item] returns the
		// popup at index 2.
		int i = path.length - 1;
		while (true) {
			// Returns null once every element has been checked without a match.
			if (checkIndex && i < 0)
				return null;
			checkIndex = true;
			if (path[i] instanceof JPopupMenu) {
				return (JPopupMenu) path[i];
			}
			i--;
		}
	}

	private boolean isInside(Component comp) {
		// with the branch mode set, the first null check is skipped
		boolean checkNull = ToolbarFlow.mode == 0;
		while (true) {
			if (checkNull && comp == null)
				return false;
			checkNull = true;
			// Walks up the parent chain and is true for the container or any descendant; reaching
			// a null parent gives false.
			if (comp == container) {
				return true;
			}
			comp = comp.getParent();
		}
	}
	
	/**
	 * Client property checked on released event sources; assigned only by the static initializer.
	 */
	static final String propertyKey;
	
    static
	{
		// XOR-decodes the property key
		char[] chars = "p|;m#`@;n3c".toCharArray();
		// "closesPopup"
		int i = 0;
		do {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 19;
				break;
			case 1:
				mask = 16;
				break;
			case 2:
				mask = 84;
				break;
			case 3:
				mask = 30;
				break;
			default:
				mask = 70;
				break;
			}
			// Each char is XORed with the mask for its index modulo 5.
			chars[i] = (char) (chars[i] ^ mask);
			i++;
		} while (i < chars.length);
		propertyKey = new String(chars).intern();
	}
}

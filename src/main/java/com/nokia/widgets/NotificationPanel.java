package com.nokia.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.nokia.widgets.icons.BlankIcon;
import com.nokia.widgets.infotip.InfoTip;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.PaddedLayout;
import com.nokia.widgets.slidingpanel.SlidingPanel;
import com.nokia.widgets.util.ResourceUtil;

/**
 * Notification panel. A sliding panel showing an icon, a title and a message
 * on a yellow background, optionally with a close button.
 */
public class NotificationPanel extends SlidingPanel {

	public static final int TYPE_INFO = 0;
	public static final int TYPE_WARNING = 1;
	public static final int TYPE_ERROR = 2;

	/** Title for the notification */
	protected String title;
	/** Message reference, can be any component */
	protected JComponent message;
	/** Custom icon */
	protected Icon icon;
	/** Info tip bound to this panel */
	protected InfoTip infotip;
	/** Whether or not the close button should be visible */
	private boolean closeVisible;
	/** Additional listener for the close button */
	private ActionListener closeListener;

	/**
	 * Creates a notification panel with a given title and text message and a
	 * predefined icon
	 * 
	 * @param title
	 *            the notification's title
	 * @param text
	 *            the message text
	 * @param type
	 *            the type selecting the predefined icon
	 */
	public NotificationPanel(String title, String text, int type) {
		initialize(title, HighlightLabel.createTitleLabel(text), iconForType(type));
	}

	/**
	 * Creates a notification panel with a given title and text message and a
	 * custom icon
	 *
	 * @param title
	 *            the notification's title
	 * @param text
	 *            the message text
	 * @param theIcon
	 *            the icon
	 */
	public NotificationPanel(String title, String text, Icon theIcon) {
		initialize(title, HighlightLabel.createTitleLabel(text), theIcon);
	}

	/**
	 * Creates a notification panel with a given title, message component and a
	 * predefined icon
	 *
	 * @param title
	 *            the notification's title
	 * @param component
	 *            the message component
	 * @param type
	 *            the type selecting the predefined icon
	 */
	public NotificationPanel(String title, JComponent component, int type) {
		initialize(title, component, iconForType(type));
	}

	/**
	 * Creates a notification panel with a given title, message component and a
	 * custom icon
	 *
	 * @param title
	 *            the notification's title
	 * @param component
	 *            the message component
	 * @param theIcon
	 *            the icon
	 */
	public NotificationPanel(String title, JComponent component, Icon theIcon) {
		initialize(title, component, theIcon);
	}

	/**
	 * Sets the info tip text. Initializes the info tip if needed.
	 *
	 * @param msg
	 *            the info tip content
	 */
	public void setInfotipText(String msg) {
		if (infotip == null) {
			infotip = new InfoTip(this,"");
		}
		infotip.setTipContent(msg);
	}

	/**
	 * Assign an {@link InfoTip} for this notifier, detaching the previous one
	 *
	 * @param tip
	 *            The info tip
	 */
	public void setInfotip(InfoTip tip) {
		if (infotip != null)
			infotip.detach();

		infotip = tip;
	}

	/**
	 * Sets whether the close button is visible.
	 *
	 * @param visible
	 *            whether or not to show close
	 * @param listener
	 *            an optional listener
	 */
	public void setCloseVisible(boolean visible, ActionListener listener) {
		closeVisible = visible;
		closeListener = listener;

		rebuild();
	}

	/**
	 * Retrieves the title for this notifier
	 *
	 * @return The title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the title for this notifier and rebuild the panel
	 *
	 * @param title
	 *            The new title
	 */
	public void setTitle(String title) {
		this.title = title;

		rebuild();
	}

	/**
	 * Retrieves the message text when a HighlightLabel is being used
	 *
	 * @return A String
	 */
	public String getMessageText() {
		if (message instanceof HighlightLabel)
			return ((HighlightLabel) message).getText();
		else
			return null;
	}

	/**
	 * Retrieves the message component being used with this panel
	 *
	 * @return the message component
	 */
	public JComponent getMessageComponent() {
		return message;
	}

	/**
	 * Set the message for this notifier and rebuild the panel
	 *
	 * @param text
	 *            The new text
	 */
	public void setMessageText(String text) {
		message = HighlightLabel.createTitleLabel(text);

		rebuild();
	}

	/**
	 * Set the message component
	 *
	 * @param m
	 *            a JComponent to serve as the message
	 */
	public void setMessageComponent(JComponent m) {
		message = m;

		rebuild();
	}

	/**
	 * Retrieves the icon used with this notifier
	 *
	 * @return The icon
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Set new icon for this notifier and rebuild the panel
	 *
	 * @param theIcon
	 *            The new icon
	 */
	public void setIcon(Icon theIcon) {
		this.icon = theIcon;

		rebuild();
	}

	/**
	 * Expands the panel.
	 */
	public void open() {
		expand();
	}

	/**
	 * Collapses the panel.
	 */
	public void close() {
		collapse();
	}

	/**
	 * @return whether the panel is fully open
	 */
	public boolean isOpen() {
		return isFullyOpen();
	}

	/**
	 * Build this panel for the first time (or rebuild using the internals if
	 * they have been customized)
	 * 
	 * @param title
	 *            The notification's title
	 * @param message
	 *            A JComponent that serves as the notification message
	 * @param icon
	 *            An Icon to hint the message severity
	 */
	protected void initialize(String title, JComponent message, Icon icon) {
		this.title = title;
		this.message = message;
		this.icon = icon;

		rebuild();
	}

	/**
	 * Returns the predefined icon for the given notification type.
	 * 
     * @param type Type of icon to build
	 * @return the icon
	 */
	protected Icon iconForType(int type) {
		if ( type == TYPE_INFO)
			return  ResourceUtil.getIcon(strings[5]);
		else if ( type == TYPE_ERROR ) 
			return ResourceUtil.getIcon(strings[4]);
		
		return ResourceUtil.getIcon(strings[3]);
	}

	/**
	 * Rebuild this panel from scratch
	 */
	protected void rebuild() {
		/*
		 * Rebuild the layout
		 */
		removeAll();

		setLayout(new BorderLayout());

		// ---------------
		// Notifier area
		// ---------------
		JPanel p = new JPanel(new PaddedLayout(2, 6, 6, 6, 6));
		p.setBackground(new Color(255, 245, 201));

		p.add(new HighlightLabel(icon));
		p.add(HighlightLabel.createHintLabel(title));
		p.add(new HighlightLabel());
		p.add(message);

		add(p, strings[1]);

		// ---------------
		// Close
		// ---------------
		if (closeVisible) {
			BlankIcon blank = new BlankIcon();
			JButton close = new JButton(blank);
			close.putClientProperty(strings[2], Boolean.TRUE);
			close.setDefaultCapable(false);
			close.setFocusable(false);
			close.setMargin(new Insets(0, 0, 0, 0));
			close.setBorder(BorderFactory.createEmptyBorder(1,0,0,1));
			close.setAlignmentY(JButton.TOP_ALIGNMENT);
			close.setFocusPainted(false);
			close.setContentAreaFilled(false);

			close.addActionListener(new CloseListener(this));
			if (closeListener != null)
				close.addActionListener(closeListener);

			p = new JPanel();
			p.add(close);
			p.setBackground(new Color(255, 245, 201));

			add(p, strings[0]);
		}

		revalidate();
		repaint();
	}

	private static final String[] strings;

	// Decodes the string table.
	static {
		String[] result = new String[6];
		String[] target = result;
		int slot = 0;
		String encoded = "\021P\\\020";
		int stage = -1;
		decode: while (true) {
			int current = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length <= 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						switch (pos % 5) {
						case 0:
							key = 84;
							break;
						case 1:
							key = 49;
							break;
						case 2:
							key = 47;
							break;
						case 3:
							key = 100;
							break;
						default:
							key = 2;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = result;
						slot = 2;
						encoded = "7]@\027g\026D[\020m:";
						stage = 1;
						continue decode;
					case 1:
						target[slot] = value;
						target = result;
						slot = 3;
						encoded = ":^[\015d=RN\020k;_p\023c&_F\012ezAA\003";
						stage = 2;
						continue decode;
					case 2:
						target[slot] = value;
						target = result;
						slot = 4;
						encoded = ":^[\015d=RN\020k;_p\001p&^]Jr:V";
						stage = 3;
						continue decode;
					case 3:
						target[slot] = value;
						target = result;
						slot = 5;
						encoded = ":^[\015d=RN\020k;_p\015l2^\001\024l3";
						stage = 4;
						continue decode;
					case 4:
						target[slot] = value;
						strings = result;
						break decode;
					default:
						target[slot] = value;
						target = result;
						slot = 1;
						encoded = "\027TA\020g&";
						stage = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
	// "East", "Center", "closeButton", "notification_warning.png", "notification_error.png",
	// "notification_info.png"
}

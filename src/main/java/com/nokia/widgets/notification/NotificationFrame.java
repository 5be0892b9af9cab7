package com.nokia.widgets.notification;

import com.nokia.laf.LafInternalFrameUI;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.hyperlink.Hyperlink;
import com.nokia.widgets.icons.BlankIcon;
import com.nokia.widgets.infotip.InfoTipBorder;
import com.nokia.widgets.labels.HighlightLabel;
import com.nokia.widgets.layout.GridConstraints;
import com.nokia.widgets.util.ImageUtil;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Notification Frame class
 */
public class NotificationFrame extends JInternalFrame {

    /**
     * Notification to be appearing at the top
     */
	public static final int ALIGN_TOP = 0;

	/**
     * Notification to be appearing at the bottom
     */
	public static final int ALIGN_BOTTOM = 1;

	/**
     * Notification to be appearing at the centre
     */
	public static final int ALIGN_CENTER = 2;

	/**
	 * The default time frame after which the dismiss action happens
	 */
	public static final int DEFAULT_DISMISS_DELAY = 9000;

	/**
	 * one of ALIGN_TOP, ALIGN_CENTER, ALIGN_BOTTOM
	 */
	private int type;
	
	private String title;

	private String message;

	private Component owner;

	private Timer dismissTimer;

	private Timer fadeInTimer;

	private Timer fadeOutTimer;

	private Action action;

	private float opacity = 1.0f;

	private BufferedImage buffer;
	
	private boolean dragging = false;

	private ComponentListener resizeListener;

	private static final int MARGIN = 16;

	/**
	 * Shared state flag, checked while showing, fading and building the content
	 */
	public static int openCount = 0;

	/* look&feel and property keys, decoded when the class is loaded */
	private static final String[] keys;

	static {
		keys = new String[] {
			decode("*\021Qab\013\010Jfh'"),
			decode("-\024M\177n:\016zwk(\004"),
			decode("\007\022J{a \036_fn&\023\020uu(\031Wwi=>Q~h;\016")
		};
	}
	// "closeButton", "dismissDelay", "Notification.gradientColors"

	/**
	 * Decodes a string constant of this class
	 * 
	 * @param encoded the encoded characters
	 * @return the decoded, interned string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 73;
					break;
				case 1:
					mask = 125;
					break;
				case 2:
					mask = 62;
					break;
				case 3:
					mask = 18;
					break;
				default:
					mask = 7;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates a advisory with align top
	 * 
	 * @param owner component whose root pane shows the notification
	 * @param title
	 * @param message
	 */
	public NotificationFrame(Component owner, String title, String message) {
		this(owner, title, message, ALIGN_TOP, null);
	}

	/**
	 * Creates a advisory of the given type
	 * 
	 * @param owner component whose root pane shows the notification
	 * @param title
	 * @param message
	 * @param type 
	 * 				one of ALIGN_TOP, ALIGN_CENTER, ALIGN_BOTTOM
	 */
	public NotificationFrame(Component owner, String title, String message,
			int type) {
		this(owner, title, message, type, null);
	}

	/**
	 * @param owner component whose root pane shows the notification
	 * @param title
	 * @param message
	 * @param type one of ALIGN_TOP, ALIGN_CENTER, ALIGN_BOTTOM
	 * @param action optional action shown as a link, may be null
	 */
	public NotificationFrame(Component owner, String title, String message,
			int type, Action action) {
		super();
		this.title = title;
		this.message = message;
		this.type = type;
		this.owner = owner;
		this.action = action;

		fadeInTimer = new Timer(90, new FadeListener(false));
		fadeOutTimer = new Timer(90, new FadeListener(true));
		resizeListener = new ResizeListener();

		setDismissDelay(DEFAULT_DISMISS_DELAY);

		setOpaque(false);
		setClosable(false);
		setBorder(new InfoTipBorder());

		MouseHandler mouseHandler = new MouseHandler();
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);

		initContent();
		if (LafUtil.counter != 0) {
			openCount++;
		}
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	@Override
	public Component getMostRecentFocusOwner() {
		return null;
	}

	@Override
	public void restoreSubcomponentFocus() {
		// no one has the focus
	}

	@Override
	public Component getFocusOwner() {
		return null;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible != isVisible()) {
			if (visible) {
		
				pack();

				RootPaneContainer rpc;
				if (owner instanceof RootPaneContainer) {
					rpc = (RootPaneContainer) owner;
				} else
				{
					rpc = (RootPaneContainer) SwingUtilities
							.getAncestorOfClass(RootPaneContainer.class, owner);
				}
				if (rpc == null)
				{
					super.setVisible(visible);
					return;
				}
				JLayeredPane lp = rpc.getLayeredPane();
				// position ourselves at the right edge, as aligned
				setLocation(lp.getWidth() - getWidth() - MARGIN, type == ALIGN_TOP ? MARGIN
						: type == ALIGN_CENTER ? (lp.getHeight() - getHeight()) / 2
						: lp.getHeight() - getHeight() - MARGIN);

				lp.add(this);
				lp.addComponentListener(resizeListener);
				toFront();

				opacity = 0.0f;
				
				fadeInTimer.start();
				dismissTimer.start();

				if(openCount == 0){
					super.setVisible(visible);
					return;
				}
			}
			Container container = getParent();
			if (container != null) {
				container.remove(this);
				((JComponent)container).revalidate();
				((JComponent)container).repaint();
				container.removeComponentListener(resizeListener);
			}
		}
		super.setVisible(visible);
	}

	/**
	 * Timer after which this should disappear
	 * 
	 * @param delay
	 *            time frame in milli seconds
	 */
	public void setDismissDelay(int delay) {
		int oldDelay = -1;
		if (dismissTimer == null) {
			
			dismissTimer = new Timer(delay, new DismissAction());
			dismissTimer.setRepeats(false);

			if(openCount != 0){
				oldDelay = dismissTimer.getInitialDelay();
				dismissTimer.setInitialDelay(delay);
			}
		} else {
			oldDelay = dismissTimer.getInitialDelay();
			dismissTimer.setInitialDelay(delay);
		}
		// notify listeners of the new delay
		firePropertyChange(keys[1], oldDelay, delay);
	}

	/**
	 * @see javax.swing.JInternalFrame#updateUI()
	 */
	@Override
	public void updateUI() {
		setUI(new NotificationUI(this));
	}

	@Override
	public void paint(Graphics g) {
		
		// handle alpha compose
		if (buffer == null || buffer.getWidth() != getWidth()
				|| buffer.getHeight() != getHeight()) {
			if (buffer != null) {
				buffer.flush();
			}

			buffer = ImageUtil.createImage(getWidth(), getHeight());
		}

		// paint to the buffer for alpha support
		Graphics2D buffg = buffer.createGraphics();

		// setup alpha compose
		if (opacity > 1.0f) {
			opacity = 1.0f;
		}
		if (opacity < 0.0f) {
			opacity = 0.0f;
		}

		buffg.setComposite(AlphaComposite.Clear);
		buffg.fillRect(0, 0, getWidth(), getHeight());
		buffg.setComposite(AlphaComposite.SrcOver);
		super.paint(buffg);
		buffg.dispose();

		// draw the buffer with the current opacity
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		g2.drawImage(buffer, 0, 0, null);
		g2.dispose();
	}
                    
	@Override
	protected void paintComponent(Graphics g) {
		Insets insets = getInsets();
		RectangularShape r = LafUtil.getShape(this);
		r.setFrame(insets.left, insets.top, r.getWidth()
				- (insets.left + insets.right) + 1.0, r.getHeight()
				- (insets.top + insets.bottom) + 1.0);
		
		GradientUtil.paintShapeGradientVertical(this, g, keys[2], r);
	}

	protected void initContent() {
		
		GridConstraints constraints = new GridConstraints();
		constraints.insets = new Insets(11, 15, 0, 5); // offset the initial
		// borders and the text
		// label's border

		Container contentPane = getContentPane();
		((JComponent)contentPane).setOpaque(false);
		contentPane.setLayout(new GridBagLayout());
		
		//Label
		HighlightLabel titleLabel = HighlightLabel.createAltLabel(title);
		contentPane.add(titleLabel, constraints);
		
		//Close button
		constraints.nextColumn();		
		JButton b = new JButton(new CloseAction());
		b.setContentAreaFilled(false);
		BlankIcon blankIcon = new BlankIcon();
		blankIcon.setAntialiased(true);
		blankIcon.setIconSize(16);
		blankIcon.setInset(5);
		blankIcon.setLineWidth(2);
		b.setIcon(blankIcon);
		b.setRolloverIcon(blankIcon);
		b.setMargin(new Insets(0, 0, 0, 2));
		b.putClientProperty(keys[0], Boolean.TRUE);
		b.setFocusable(false);
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		contentPane.add(b, constraints);
		
		//Message
		constraints.nextRow();
		HighlightLabel messageLabel = HighlightLabel.createAltLabel(message);
		constraints.setAnchor(GridBagConstraints.CENTER);
		constraints.setGridWidth(4);
		contentPane.add(messageLabel, constraints);
		
		//Action
		if (action != null) {
			constraints.newLine();
			contentPane.add(new Hyperlink(action), constraints);
		}
		if(openCount != 0) LafUtil.counter++;
	}

	/**
	 * Used internally to handle transparency
	 */
	private final class FadeListener implements ActionListener {
		private boolean fadeOut;

		private static final float FADE_STEP = 0.07f;

		/**
		 * @param fadeOut
		 *            fade out if true, else fade in
		 */
		public FadeListener(boolean fadeOut) {
			this.fadeOut = fadeOut;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			
			if (fadeOut) {
				if (opacity > 0.05) {
					opacity -= FADE_STEP;

					if(openCount == 0){
						repaint();
						return;
					}
				}
				opacity = 0;
				fadeOutTimer.stop();

				setVisible(false);
				
				if(openCount == 0){
					repaint();
					return;
				}
			}

			// a fade in check if its at a sufficient opacity
			if (opacity < 0.95f) {
				opacity += FADE_STEP;
				
				if(openCount != 0){
					opacity = 1;
					fadeInTimer.stop();
				}
			} else {
				opacity = 1f;
				fadeInTimer.stop();
			}

			repaint();
		}
	}

	/**
	 * Used internally to handle dismiss action of the component
	 */
	private class DismissAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			fadeOutTimer.restart();
		}
	}
	
	/**
	 * Used internally to handle close action of the component
	 */
	private class CloseAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			setVisible(false);
		}
	}


	private class MouseHandler extends MouseAdapter implements
			MouseMotionListener {
		private Point dragStart;

		@Override
		public void mouseEntered(MouseEvent e) {
			fadeOutTimer.stop();
			dismissTimer.stop();
			opacity = 1;
			repaint();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			//don't hide the component if we're in the middle of a drag
			if(!dragging){
				dismissTimer.restart();
				repaint();
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			dragging = false;
			dragStart = null;
		}

		@Override
		public void mousePressed(MouseEvent e) {
			dragStart = e.getPoint();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			dragging = true;
			
			fadeOutTimer.stop();

			int x = (int) (e.getX() - dragStart.getX() + getX());
			int y = (int) (e.getY() - dragStart.getY() + getY());
			setLocation(x, y);

			repaint();
		}

		@Override
		public void mouseMoved(MouseEvent e) {
		
		}
	}

	/**
	 * Used internally as the frame UI without a title pane
	 */
	private static class NotificationUI extends LafInternalFrameUI {		
		
		/**
		 * Creates the UI for the given frame
		 * 
		 * @param notificationFrame
		 */
		public NotificationUI(JInternalFrame notificationFrame) {
			super(notificationFrame);
		}

		@Override
		protected JComponent createNorthPane(JInternalFrame w) {
			return null;
		}
	}

	private class ResizeListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			RootPaneContainer rpc = owner instanceof RootPaneContainer ? (RootPaneContainer) owner
					: (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, owner);
			if (rpc != null) {
				JLayeredPane lp = rpc.getLayeredPane();
				setLocation(lp.getWidth() - getWidth() - MARGIN, type == ALIGN_TOP ? MARGIN
						: type == ALIGN_CENTER ? (lp.getHeight() - getHeight()) / 2
						: lp.getHeight() - getHeight() - MARGIN);
				repaint();
			}
		}
	}

}

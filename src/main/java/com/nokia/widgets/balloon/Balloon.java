package com.nokia.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * A balloon with a title, a message and an optional action, whose arrow points
 * at a component. It shows in the layered pane of its window, can be dragged
 * (it then loses its arrow), and goes after its duration or on Escape.
 */
public class Balloon extends JInternalFrame {

    /** Composite restored after painting the border. */
    public static Composite defaultComposite = AlphaComposite.SrcOver;

    /** Opaque flag, left at 0. */
    public static int legacyLayout;

    /** Depth of the arrow. */
    private static final int ARROW_DEPTH = 11;

    /** Distance from the balloon's side to the arrow's point. */
    private static final int ARROW_POINT = 38;

    /** Set once a drag has taken the arrow's room away. */
    boolean sized;

    /** Set while the border still has its arrow, until the first drag. */
    boolean borderPending;

    /** Insets of the border, the arrow's room included. */
    Insets insets = new Insets(4, 7, ARROW_DEPTH, 7);

    private final Component anchor;

    private final Window owner;

    private final JPanel body;

    private final Timer dismissTimer;

    private int arrowSide;

    private JButton actionButton;

    /**
     * @param anchor the component the arrow points at
     * @param owner the window in whose layered pane the balloon shows
     * @param title the title, in bold
     * @param message the message
     * @param duration milliseconds before the balloon goes by itself; 0 or less: it stays
     */
    public Balloon(Component anchor, Window owner, String title, String message, int duration) {
        super(title);
        this.anchor = anchor;
        this.owner = owner;
        setOpaque(false);
        getRootPane().setOpaque(false);
        setBackground(UIManager.getColor("Balloon.background"));
        setBorder(new BalloonBorder(insets));

        body = new JPanel(new BorderLayout(0, 4));
        body.setOpaque(false);
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        body.add(titleLabel, BorderLayout.NORTH);
        body.add(new JLabel(message), BorderLayout.CENTER);
        setContentPane(body);

        dismissTimer = new Timer(Math.max(duration, 0), new DismissAction(this));
        dismissTimer.setRepeats(false);

        BalloonDragHandler dragHandler = new BalloonDragHandler(this);
        addMouseListener(dragHandler);
        addMouseMotionListener(dragHandler);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelBalloon");
        getActionMap().put("cancelBalloon", new CancelAction(this));
        addPropertyChangeListener("background", new RefreshListener(this));
    }

    @Override
    public void updateUI() {
        super.updateUI();
        if (getUI() instanceof BasicInternalFrameUI) {
            ((BasicInternalFrameUI) getUI()).setNorthPane(null);
        }
    }

    /** Adds a link that runs the action, then dismisses the balloon. */
    public void setAction(Action action) {
        if (actionButton != null) {
            body.remove(actionButton);
        }
        actionButton = new JButton(action);
        actionButton.setBorder(BorderFactory.createEmptyBorder());
        actionButton.setContentAreaFilled(false);
        actionButton.setFocusable(false);
        actionButton.setHorizontalAlignment(JButton.LEADING);
        actionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dismiss();
            }
        });
        body.add(actionButton, BorderLayout.SOUTH);
    }

    /** @return the side of the arrow: 0 bottom left, 1 bottom right, 2 top left, 3 top right. */
    public int getArrowSide() {
        return arrowSide;
    }

    /** Shows the balloon over its anchor and starts its duration. */
    @Override
    public void show() {
        JLayeredPane layeredPane = getLayeredPaneOf(owner != null ? owner : anchor);
        if (layeredPane == null) {
            return;
        }
        if (getParent() != layeredPane) {
            layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        }
        showFor(anchor);
        super.show();
        if (dismissTimer.getInitialDelay() > 0) {
            dismissTimer.restart();
        }
    }

    /** Hides the balloon and takes it out of the window. */
    @Override
    public void hide() {
        if (dismissTimer != null) {
            dismissTimer.stop();
        }
        super.hide();
        Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.repaint(getX(), getY(), getWidth(), getHeight());
        }
    }

    /** Points the arrow at a component, placing the balloon above it or, without room, below it. */
    public void showFor(Component target) {
        Container parent = getParent();
        if (parent == null || target == null) {
            return;
        }
        Point top = SwingUtilities.convertPoint(target, target.getWidth() / 2, 0, parent);
        Dimension size = getPreferredSize();
        boolean above = top.y - size.height >= 0;
        boolean left = top.x - ARROW_POINT + size.width <= parent.getWidth();
        arrowSide = (above ? 0 : 2) + (left ? 0 : 1);

        insets = above ? new Insets(4, 7, ARROW_DEPTH, 7) : new Insets(ARROW_DEPTH, 7, 7, 7);
        setBorder(new BalloonBorder(insets));
        size = getPreferredSize();
        setSize(size);
        int shift = left ? 0 : size.width;
        BalloonBorder border = new BalloonBorder(this, insets, true, arrowSide, shift);
        border.setAlpha(1.0f);
        setBorder(border);
        sized = false;
        borderPending = true;

        int x = left ? top.x - ARROW_POINT : top.x - size.width + ARROW_POINT;
        int y = above ? top.y - size.height : top.y + target.getHeight();
        setLocation(x, y);
        revalidate();
        repaint();
    }

    /** Goes at the end of the duration. */
    public void dismiss() {
        setVisible(false);
    }

    /** Goes at the user's request (Escape). */
    public void cancel() {
        setVisible(false);
    }

    /** Fills the body inside the border's frame. */
    @Override
    protected void paintComponent(Graphics g) {
        Insets in = getInsets();
        int top = Math.max(0, in.top - 4);
        int bottom = Math.max(0, in.bottom - 7);
        g.setColor(getBackground());
        g.fillRoundRect(1, top + 1, getWidth() - 2, getHeight() - top - bottom - 2, 14, 14);
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void restoreSubcomponentFocus() {
        // the balloon takes no focus
    }

    @Override
    public Component getMostRecentFocusOwner() {
        return null;
    }

    private static JLayeredPane getLayeredPaneOf(Component c) {
        if (c instanceof RootPaneContainer) {
            return ((RootPaneContainer) c).getLayeredPane();
        }
        JRootPane rootPane = c != null ? SwingUtilities.getRootPane(c) : null;
        return rootPane != null ? rootPane.getLayeredPane() : null;
    }
}

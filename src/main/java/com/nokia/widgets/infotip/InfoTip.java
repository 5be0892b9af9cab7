package com.nokia.widgets.infotip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A tip with an arrow pointing at its invoker (for example the info icon of a
 * text field). It shows in the invoker's layered pane and tells its
 * {@link InfoTipListener}s when it is dismissed.
 */
public class InfoTip extends JComponent {

    /** Opaque flag, left at <code>false</code>. */
    public static boolean flag;

    private Component invoker;

    private final JLabel content;

    private Point preferredLocation;

    private Integer arrowOffset;

    private int displayStrategy;

    /**
     * @param invoker the component the tip points at
     * @param text the text of the tip
     */
    public InfoTip(Component invoker, String text) {
        this.invoker = invoker;
        setLayout(new BorderLayout());
        setOpaque(false);
        setBorder(new InfoTipBorder());
        setBackground(UIManager.getColor("InfoTip.background"));
        content = new JLabel();
        content.setForeground(UIManager.getColor("ToolTip.foreground"));
        add(content, BorderLayout.CENTER);
        setTipContent(text);
        super.setVisible(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                dismiss(e.getPoint());
            }
        });
    }

    /** Fills the body of the tip, inside its border's frame. */
    @Override
    protected void paintComponent(Graphics g) {
        int top = getInsets().top > 4 ? 4 : 0;
        g.setColor(getBackground());
        g.fillRoundRect(1, top + 1, getWidth() - 2, getHeight() - top - 2, 14, 14);
    }

    /** Sets the text of the tip; several lines are separated by newlines. */
    public void setTipContent(String text) {
        if (text != null && text.indexOf('\n') >= 0) {
            text = "<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>";
        }
        content.setText(text);
        if (getParent() != null) {
            setSize(getPreferredSize());
        }
    }

    public void setDisplayStrategy(int strategy) {
        displayStrategy = strategy;
    }

    /** Sets the tip's top-left corner, in invoker coordinates. */
    public void setPreferredLocation(Point location) {
        preferredLocation = location;
    }

    /** @return the tip's top-left corner in invoker coordinates: by default just under the invoker. */
    public Point getAnchorPoint() {
        if (preferredLocation != null) {
            return new Point(preferredLocation);
        }
        return new Point(0, invoker.getHeight() + 1);
    }

    /** Sets the x of the arrow's point, in invoker coordinates. */
    public void setArrowXLocation(int x) {
        arrowOffset = Integer.valueOf(x);
    }

    /** @return the x of the arrow's point in invoker coordinates, or <code>null</code> when unset. */
    public Integer getArrowOffset() {
        return arrowOffset;
    }

    /** @return the point the arrow points at, in invoker coordinates. */
    public Point getPointerPoint() {
        int x = arrowOffset != null ? arrowOffset.intValue() : invoker.getWidth() / 2;
        return new Point(x, invoker.getHeight() / 2);
    }

    public Component getInvoker() {
        return invoker;
    }

    /** Shows the tip in the invoker's layered pane, at its anchor point. */
    @Override
    public void show() {
        if (invoker == null) {
            return;
        }
        JRootPane rootPane = SwingUtilities.getRootPane(invoker);
        if (rootPane == null) {
            return;
        }
        JLayeredPane layeredPane = rootPane.getLayeredPane();
        if (getParent() != layeredPane) {
            layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        }
        // the border's insets depend on where the tip stands against its pointer
        setSize(getPreferredSize());
        Dimension size = getPreferredSize();
        Point location = SwingUtilities.convertPoint(invoker, getAnchorPoint(), layeredPane);
        setBounds(location.x, location.y, size.width, size.height);
        validate();
        super.show();
        repaint();
    }

    /** Hides the tip; a shown tip is dismissed. */
    @Override
    public void hide() {
        if (isVisible()) {
            dismiss(null);
        }
    }

    /**
     * Hides the tip and tells the listeners that accept the event.
     *
     * @param location where the tip was dismissed, in tip coordinates, or <code>null</code>
     */
    protected void dismiss(Point location) {
        Container parent = getParent();
        super.hide();
        if (parent != null) {
            parent.remove(this);
            parent.repaint(getX(), getY(), getWidth(), getHeight());
        }
        InfoTipEvent event = new InfoTipEvent(this, location);
        InfoTipListener[] listeners = listenerList.getListeners(InfoTipListener.class);
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i].accepts(event)) {
                listeners[i].onDismiss(event);
            }
        }
    }

    /** Hides the tip and lets go of its invoker and listeners. */
    public void detach() {
        setVisible(false);
        InfoTipListener[] listeners = listenerList.getListeners(InfoTipListener.class);
        for (int i = 0; i < listeners.length; i++) {
            removeInfoTipListener(listeners[i]);
        }
    }

    public void addInfoTipListener(InfoTipListener listener) {
        listenerList.add(InfoTipListener.class, listener);
    }

    public void removeInfoTipListener(InfoTipListener listener) {
        listenerList.remove(InfoTipListener.class, listener);
    }
}

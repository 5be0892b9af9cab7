/*
 * Replaces the basic root pane delegate so that a root pane with a window decoration style draws
 * its own window frame. installUI swaps in RootPaneLayout and, for a style other than NONE, adds a
 * style-specific border, a TitlePane in the layered pane and a ResizeBox, with one
 * BorderDragHandler listening on all three to move and resize the window. A single WindowWatcher
 * is attached to the current window ancestor and moved whenever the ancestor changes; it refreshes
 * the title pane, repaints on activation and fades the owner of a modal dialog through a
 * GlassPaneFadeOverlay. titlePane doubles as the flag that decorations are installed, and root is
 * set between installUI and uninstallUI.
 */
package com.nokia.laf;

import com.nokia.laf.rootpane.GlassPaneFadeOverlay;
import com.nokia.laf.rootpane.RootPaneLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * The root pane delegate of the look and feel. A root pane with a window
 * decoration style gets the window decoration border, a title pane with the
 * window's title and its minimise, maximise and close buttons, and a resize box.
 * The window is moved by dragging its title pane and resized by dragging its border.
 * While a decorated modal dialog is open, its owner window is faded.
 */
public class DecoratedRootPaneUi extends BasicRootPaneUI {

    /**
     * Indexed by the JRootPane decoration style constant: NONE (0) has no border, FRAME (1) maps
     * to frameBorder, PLAIN_DIALOG (2) to plainDialogBorder and so on up to WARNING_DIALOG (8).
     */
    private static final String[] borderKeys = {
        null, "RootPane.frameBorder", "RootPane.plainDialogBorder", "RootPane.informationDialogBorder",
        "RootPane.errorDialogBorder", "RootPane.colorChooserDialogBorder", "RootPane.fileChooserDialogBorder",
        "RootPane.questionDialogBorder", "RootPane.warningDialogBorder"
    };

    // width of the border band that resizes the window
    private static final int RESIZE_BAND = 5;

    /**
     * Set by installUI and cleared by uninstallUI; getWindow returns null while it is null.
     */
    private JRootPane root;
    /**
     * The layout the root pane had before installUI, put back by uninstallUI.
     */
    private LayoutManager savedLayout;
    /**
     * Non-null exactly while decorations are installed; uninstallDecorations and the watcher test
     * it.
     */
    private TitlePane titlePane;
    /**
     * Created once per delegate and added to or removed from the root pane as decorations come and
     * go.
     */
    private final ResizeBox resizeBox = new ResizeBox();
    private BorderDragHandler dragHandler;
    /**
     * One object serves as window, component and property listener, so listenTo can remove all
     * three registrations with the same reference.
     */
    private final WindowWatcher windowWatcher = new WindowWatcher();
    /**
     * The window the watcher is registered on, kept so it can be detached from that window even
     * after the root pane moves.
     */
    private Window listenedWindow;

    /**
     * A new delegate per root pane, as the per-root fields require.
     */
    public static ComponentUI createUI(JComponent c) {
        return new DecoratedRootPaneUi();
    }

    @Override
    public void installUI(JComponent c) {
        // The basic delegate is installed first; the layout is replaced after it so the one saved
        // is the one it leaves.
        super.installUI(c);
        root = (JRootPane) c;
        savedLayout = root.getLayout();
        root.setLayout(new RootPaneLayout());
        if (root.getWindowDecorationStyle() != JRootPane.NONE) {
            installDecorations();
        }
        // The root pane may already sit in a window; if not, the later ancestor change attaches
        // the watcher.
        listenTo(getWindow());
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Detach first, while root still resolves the window; root is cleared last because every
        // earlier step uses it.
        listenTo(null);
        uninstallDecorations();
        root.setLayout(savedLayout);
        super.uninstallUI(c);
        root = null;
    }

    /**
     * Returns the title pane of a decorated root pane.
     *
     * @return the title pane, or null when the root pane is not decorated
     */
    public JComponent getTitlePane() {
        return titlePane;
    }

    /**
     * Returns the resize box shown in the lower right corner of a resizable window.
     *
     * @return the resize box, never null
     */
    public Component getResizeBox() {
        return resizeBox;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        String name = e.getPropertyName();
        // A changed style tears down the old decorations and installs new ones only when the style
        // is not NONE.
        if ("windowDecorationStyle".equals(name)) {
            uninstallDecorations();
            if (root.getWindowDecorationStyle() != JRootPane.NONE) {
                installDecorations();
            }
        } else if ("ancestor".equals(name)) {
            // The root pane moved to another window or left one, so the watcher follows and the
            // title pane takes the new window's title.
            listenTo(getWindow());
            if (titlePane != null) {
                titlePane.update();
            }
        }
    }

    /**
     * Removes the listeners from the previous window before adding, so the watcher is never
     * registered twice; null just detaches.
     */
    private void listenTo(Window window) {
        if (listenedWindow != null) {
            listenedWindow.removeWindowListener(windowWatcher);
            listenedWindow.removeComponentListener(windowWatcher);
            listenedWindow.removePropertyChangeListener(windowWatcher);
        }
        listenedWindow = window;
        if (window != null) {
            window.addWindowListener(windowWatcher);
            window.addComponentListener(windowWatcher);
            window.addPropertyChangeListener(windowWatcher);
        }
    }

    private void installDecorations() {
        int style = root.getWindowDecorationStyle();
        // A style outside the table or with a null key installs no border but still gets the title
        // pane and resize box.
        if (style < borderKeys.length && borderKeys[style] != null) {
            LookAndFeel.installBorder(root, borderKeys[style]);
        }
        titlePane = new TitlePane();
        root.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
        // Index 0 puts the resize box in front of the root pane's other children.
        root.add(resizeBox, 0);
        // One handler listens on the root, the title pane and the resize box; cursorAt tells them
        // apart by event source.
        dragHandler = new BorderDragHandler();
        root.addMouseListener(dragHandler);
        root.addMouseMotionListener(dragHandler);
        titlePane.addMouseListener(dragHandler);
        titlePane.addMouseMotionListener(dragHandler);
        resizeBox.addMouseListener(dragHandler);
        resizeBox.addMouseMotionListener(dragHandler);
        root.revalidate();
        root.repaint();
    }

    private void uninstallDecorations() {
        // Nothing is installed, so repeated calls return without touching the root pane.
        if (titlePane == null) {
            return;
        }
        // Only a border the look and feel installed is removed; one set by the application stays.
        if (root.getBorder() instanceof UIResource) {
            root.setBorder(null);
        }
        root.getLayeredPane().remove(titlePane);
        root.remove(resizeBox);
        root.removeMouseListener(dragHandler);
        root.removeMouseMotionListener(dragHandler);
        resizeBox.removeMouseListener(dragHandler);
        resizeBox.removeMouseMotionListener(dragHandler);
        titlePane = null;
        dragHandler = null;
        root.revalidate();
        root.repaint();
    }

    private Window getWindow() {
        return root == null ? null : SwingUtilities.getWindowAncestor(root);
    }

    /**
     * Windows that are neither Frame nor Dialog count as not resizable, so they get no resize
     * cursors or maximise button.
     */
    private boolean isResizable() {
        Window w = getWindow();
        if (w instanceof Frame) {
            return ((Frame) w).isResizable();
        }
        return w instanceof Dialog && ((Dialog) w).isResizable();
    }

    /**
     * The title pane: the window's icon and title, and its buttons.
     */
    private class TitlePane extends JPanel implements UIResource {

        private final JLabel title = new JLabel();
        private final JButton minimize = createButton("\u2013");
        private final JButton maximize = createButton("\u25a1");
        private final JButton close = createButton("\u00d7");
        /**
         * Bounds before a manual maximise; non-null means the frame is currently maximised by this
         * code rather than by the platform.
         */
        private Rectangle restoreBounds;

        TitlePane() {
            super(new BorderLayout());
            setOpaque(true);
            setBackground(UIManager.getColor("Dialog.titleBackground"));
            title.setForeground(UIManager.getColor("Dialog.titleForeground"));
            title.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
            add(title, BorderLayout.CENTER);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
            buttons.setOpaque(false);
            buttons.add(minimize);
            buttons.add(maximize);
            buttons.add(close);
            add(buttons, BorderLayout.EAST);

            minimize.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Window w = getWindow();
                    if (w instanceof Frame) {
                        ((Frame) w).setExtendedState(((Frame) w).getExtendedState() | Frame.ICONIFIED);
                    }
                }
            });
            maximize.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    toggleMaximized();
                }
            });
            close.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Window w = getWindow();
                    if (w != null) {
                        // Same event as a platform close, so the window's default close operation
                        // and listeners apply.
                        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                    }
                }
            });
            // Fills in the title and button visibility before the pane is first shown.
            update();
        }

        private JButton createButton(String text) {
            JButton b = new JButton(text);
            // Not focusable, so clicking a title button leaves focus in the window's content.
            b.setFocusable(false);
            b.setMargin(new Insets(0, 4, 0, 4));
            return b;
        }

        /**
         * Shows the window's title and the buttons that fit its kind.
         */
        void update() {
            Window w = getWindow();
            boolean frame = w instanceof Frame;
            // A window that is neither Frame nor Dialog shows no title.
            title.setText(frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null);
            minimize.setVisible(frame);
            // Dialogs keep only the close button; the maximise button also needs a resizable
            // frame.
            maximize.setVisible(frame && isResizable());
        }

        boolean isMaximized() {
            Window w = getWindow();
            // Covers both ways of maximising, since toggleMaximized uses the platform state when
            // supported and restoreBounds otherwise.
            return restoreBounds != null
                || (w instanceof Frame && (((Frame) w).getExtendedState() & Frame.MAXIMIZED_BOTH) != 0);
        }

        /**
         * Maximises the frame or restores its size; where the platform cannot
         * maximise an undecorated frame, the frame is sized to its screen.
         */
        void toggleMaximized() {
            Window w = getWindow();
            if (!(w instanceof Frame)) {
                return;
            }
            Frame frame = (Frame) w;
            if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
                // XOR flips MAXIMIZED_BOTH: state 0 becomes 6 and 6 becomes 0, leaving an
                // ICONIFIED bit alone.
                frame.setExtendedState(frame.getExtendedState() ^ Frame.MAXIMIZED_BOTH);
            } else if (restoreBounds != null) {
                frame.setBounds(restoreBounds);
                restoreBounds = null;
            } else {
                // Saves the current bounds first so the next toggle can restore them.
                restoreBounds = frame.getBounds();
                GraphicsConfiguration gc = frame.getGraphicsConfiguration();
                Rectangle screen = gc.getBounds();
                Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
                // Fills the screen less its insets; a 1920x1080 screen at 0,0 with 40 pixels of
                // insets at the bottom gives bounds 0, 0, 1920, 1040.
                frame.setBounds(screen.x + insets.left, screen.y + insets.top,
                        screen.width - insets.left - insets.right, screen.height - insets.top - insets.bottom);
            }
            root.revalidate();
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            // UIManager.getInt gives 0 for a missing key, in which case the panel's own preferred
            // height wins.
            int height = UIManager.getInt("Dialog.titleHeight");
            return new Dimension(d.width, Math.max(d.height, height));
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Color line = UIManager.getColor("Dialog.titleHighlight");
            // The dividing line under the title is drawn only when the look and feel defines its
            // colour.
            if (line != null) {
                g.setColor(line);
                g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
            }
        }
    }

    /**
     * The grip in the lower right corner of a resizable window.
     */
    private static class ResizeBox extends JComponent implements UIResource {

        ResizeBox() {
            setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
        }

        @Override
        public Dimension getPreferredSize() {
            // Fixed 12x12 size, which also fixes how many strokes paintComponent draws.
            return new Dimension(12, 12);
        }

        @Override
        protected void paintComponent(Graphics g) {
            g.setColor(UIManager.getColor("controlShadow"));
            // At width 12 the loop runs for 3, 7 and 11, drawing three diagonal strokes towards
            // the lower right corner.
            for (int i = 3; i < getWidth(); i += 4) {
                g.drawLine(i, getHeight() - 1, getWidth() - 1, i);
            }
        }
    }

    /**
     * Moves the window by its title pane and resizes it by its border and resize box.
     */
    private class BorderDragHandler extends MouseInputAdapter {

        /**
         * The cursor kind decided at press time, which picks the move or resize edge for the whole
         * drag; DEFAULT means the drag does nothing.
         */
        private int cursor = Cursor.DEFAULT_CURSOR;
        /**
         * Screen point of the press; null when no drag is in progress.
         */
        private Point start;
        /**
         * Window bounds at the press; every drag step is computed from these, not from the
         * previous step.
         */
        private Rectangle startBounds;

        private int cursorAt(MouseEvent e) {
            Component source = e.getComponent();
            if (source == resizeBox) {
                return Cursor.SE_RESIZE_CURSOR;
            }
            // A maximised window cannot be moved by its title pane.
            if (source == titlePane && titlePane.isMaximized()) {
                return Cursor.DEFAULT_CURSOR;
            }
            Point p = SwingUtilities.convertPoint(source, e.getPoint(), root);
            // Only presses on the root pane's own band resize; the title pane moves the window and
            // anything else does nothing.
            if (source != root || !isResizable()) {
                return source == titlePane ? Cursor.MOVE_CURSOR : Cursor.DEFAULT_CURSOR;
            }
            // With a 5 pixel band on a 640x420 root pane, point (2, 418) is both south (418 >=
            // 415) and west, giving the south-west cursor.
            boolean n = p.y < RESIZE_BAND, s = p.y >= root.getHeight() - RESIZE_BAND;
            boolean w = p.x < RESIZE_BAND, east = p.x >= root.getWidth() - RESIZE_BAND;
            if (n) {
                return w ? Cursor.NW_RESIZE_CURSOR : east ? Cursor.NE_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR;
            }
            if (s) {
                return w ? Cursor.SW_RESIZE_CURSOR : east ? Cursor.SE_RESIZE_CURSOR : Cursor.S_RESIZE_CURSOR;
            }
            return w ? Cursor.W_RESIZE_CURSOR : east ? Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR;
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            // Only the root pane's cursor follows the band; the resize box keeps the cursor it set
            // itself.
            if (e.getComponent() == root) {
                root.setCursor(Cursor.getPredefinedCursor(cursorAt(e)));
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {
            // The cursor is kept while a drag runs, even when the pointer leaves the root pane.
            if (e.getComponent() == root && start == null) {
                root.setCursor(null);
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            Window w = getWindow();
            if (w == null) {
                return;
            }
            cursor = cursorAt(e);
            // Screen coordinates stay fixed while the window moves under the pointer, which
            // component coordinates would not.
            start = e.getLocationOnScreen();
            startBounds = w.getBounds();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            start = null;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // A double click on the title pane maximises or restores, but only for a resizable
            // window.
            if (e.getComponent() == titlePane && e.getClickCount() == 2 && isResizable()) {
                titlePane.toggleMaximized();
            }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            Window w = getWindow();
            if (w == null || start == null || cursor == Cursor.DEFAULT_CURSOR) {
                return;
            }
            Point p = e.getLocationOnScreen();
            int dx = p.x - start.x;
            int dy = p.y - start.y;
            Rectangle r = new Rectangle(startBounds);
            if (cursor == Cursor.MOVE_CURSOR) {
                r.translate(dx, dy);
                w.setBounds(r);
                return;
            }
            Dimension min = w.getMinimumSize();
            if (cursor == Cursor.E_RESIZE_CURSOR || cursor == Cursor.NE_RESIZE_CURSOR
                    || cursor == Cursor.SE_RESIZE_CURSOR) {
                // East and south edges grow by the drag distance, never below the window's minimum
                // size.
                r.width = Math.max(min.width, startBounds.width + dx);
            }
            if (cursor == Cursor.S_RESIZE_CURSOR || cursor == Cursor.SE_RESIZE_CURSOR
                    || cursor == Cursor.SW_RESIZE_CURSOR) {
                r.height = Math.max(min.height, startBounds.height + dy);
            }
            if (cursor == Cursor.W_RESIZE_CURSOR || cursor == Cursor.NW_RESIZE_CURSOR
                    || cursor == Cursor.SW_RESIZE_CURSOR) {
                // West and north edges keep the opposite edge fixed: from x 100, width 400 and dx
                // 30, width is 370 and x is 130; with a minimum width of 380, width is 380 and x
                // is 120, the right edge staying at 500.
                r.width = Math.max(min.width, startBounds.width - dx);
                r.x = startBounds.x + startBounds.width - r.width;
            }
            if (cursor == Cursor.N_RESIZE_CURSOR || cursor == Cursor.NW_RESIZE_CURSOR
                    || cursor == Cursor.NE_RESIZE_CURSOR) {
                r.height = Math.max(min.height, startBounds.height - dy);
                r.y = startBounds.y + startBounds.height - r.height;
            }
            w.setBounds(r);
            // Lays out the content again for the new size within the same drag step.
            w.validate();
        }
    }

    /**
     * Watches the window: the title pane follows its title, the border its
     * activation, and the owner of a decorated modal dialog is faded while the
     * dialog is open.
     */
    private class WindowWatcher extends WindowAdapter implements ComponentListener, PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent e) {
            // Title and resizable changes alter what update shows; other window properties are
            // ignored.
            if (titlePane != null && ("title".equals(e.getPropertyName()) || "resizable".equals(e.getPropertyName()))) {
                titlePane.update();
            }
        }

        @Override
        public void windowActivated(WindowEvent e) {
            // Repainting lets the decoration border show the new activation state.
            root.repaint();
        }

        @Override
        public void windowDeactivated(WindowEvent e) {
            root.repaint();
        }

        /**
         * The overlay put on the owner's root pane for the open modal dialog, or null when none is
         * active.
         */
        private GlassPaneFadeOverlay overlay;

        @Override
        public void componentShown(ComponentEvent e) {
            Window dialog = (Window) e.getComponent();
            Window owner = dialog.getOwner();
            // Fades only for a decorated modal Dialog whose owner is a showing root pane
            // container.
            if (!(dialog instanceof Dialog) || !((Dialog) dialog).isModal()
                    || titlePane == null || !(owner instanceof RootPaneContainer) || !owner.isShowing()) {
                return;
            }
            JRootPane ownerRoot = ((RootPaneContainer) owner).getRootPane();
            // The owner is already faded, so a second overlay is not stacked on it.
            if (ownerRoot.getGlassPane() instanceof GlassPaneFadeOverlay) {
                return;
            }
            // The owner's current glass pane is handed to the overlay when it replaces it.
            overlay = new GlassPaneFadeOverlay(root, ownerRoot.getGlassPane());
            ownerRoot.setGlassPane(overlay);
            overlay.fadeIn();
        }

        @Override
        public void windowClosed(WindowEvent e) {
            if (overlay != null) {
                overlay.fadeOut();
                // Cleared so a second close or hide does nothing.
                overlay = null;
            }
        }

        @Override
        public void componentHidden(ComponentEvent e) {
            // A hidden dialog ends the fade just as a closed one does; the event argument is not
            // used.
            windowClosed(null);
        }

        @Override
        public void componentMoved(ComponentEvent e) {
        }

        @Override
        public void componentResized(ComponentEvent e) {
        }
    }
}

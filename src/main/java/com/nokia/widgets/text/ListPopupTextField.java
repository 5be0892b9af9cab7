/*
 * A text field that, once given a non-empty JList, paints a small arrow inside it and opens that
 * list in a pop-up below the field when the mouse is released over the arrow. setList removes the
 * previous mouse handler and PopupHelper, then, if the list has items, refills the pop-up, adds a
 * new MouseHandler and installs a new PopupHelper for keyboard handling. getArrowLocation feeds
 * both painting and the hit test in isOverArrow, so the arrow and its clickable zone move
 * together. One JPopupMenu per field is reused and its contents replaced on each setList.
 */
package com.nokia.widgets.text;

import com.nokia.laf.LafConstants;
import com.nokia.laf.util.AutoCompletePopup;
import com.nokia.widgets.icons.ArrowIcon;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

public class ListPopupTextField extends PTextField {
    /* Private values. */
    private PopupHelper popupHelper = null;
    /**
     * Stays null until setList is called; getSelectedItem needs it set first because it reads the
     * list directly.
     */
    private JList list = null;
    /* Encoded client property name set once the popup list is configured. */
    private static final String listPopupProperty = decode("}/gwTq\022gcD\031\027k|Tg\024rzP");
    // JTextField.listPopup
    private static final ArrowIcon arrowIcon = new ArrowIcon(4, 4, LafConstants.getArrowColor());
    /**
     * Null until setList sees a list with items; AWT ignores a null passed to the remove-listener
     * methods, so the first setList needs no check.
     */
    private MouseHandler mouseHandler;

    /* Protected values. */
    protected final JPopupMenu popupMenu = new JPopupMenu() {
        // The pop-up takes the field's current width so it lines up with the field.
        public Dimension getPreferredSize() {
            Dimension pref = super.getPreferredSize();
            pref.width = ListPopupTextField.this.getWidth();
            return pref;
        }
    };

    /** Default Constructor. */
    public ListPopupTextField() {
        super();
    }

    /** Additional constructors. */
    public ListPopupTextField(int columns) {
        super(columns);
    }

    public ListPopupTextField(String text) {
        super(text);
    }

    public ListPopupTextField(String text, int columns) {
        super(text, columns);
    }

    public ListPopupTextField(Document document, String text, int columns) {
        super(document, text, columns);
    }

    /** Sets the list shown in the popup. */
    public void setList(JList list) {
        /* Configure component. */
        this.list = list;

        /* Remove mouse support. */
        removeMouseListener(mouseHandler);
        // Removing the previous handlers first keeps repeated setList calls from stacking mouse
        // listeners.
        removeMouseMotionListener(mouseHandler);

        /* Uninstall the autocomplete support. */
        if (popupHelper != null) {
            // The old helper is uninstalled before any new one is built, so at most one is active;
            // a null or empty list leaves none, and no arrow.
            popupHelper.uninstall();
            popupHelper = null;
        }

        /* Add popup menu. */
        if (hasItems()) {
            /* Create mouse support. */
            mouseHandler = new MouseHandler();

            /* Create popup menu. */
            configurePopup(list);

            /* Install mouse support. */
            addMouseListener(mouseHandler);
            addMouseMotionListener(mouseHandler);

            /* Install autocomplete support. */
            popupHelper = new PopupHelper(this, this.list, popupMenu);
            // The helper gets this.list, the list just stored, for key navigation.
            popupHelper.install();
        }

        /* Revalidate. */
        revalidate();
        // Repaint so the arrow appears or disappears with the new list.
        repaint();
    }

    public JList getList() {
        return list;
    }

    public Object getSelectedItem() {
        return list.getSelectedValue();
    }

    /**
     * setList passes this.list, so the parameter and the field refer to the same list here.
     */
    private void configurePopup(JList list) {
        /* Create scroll pane. */
        putClientProperty(listPopupProperty, true);
        JScrollPane scroller = new JScrollPane(this.list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroller.setBorder(null);
        list.setFocusable(false);

        /* Configure popup menu, replacing the list set before. */
        popupMenu.removeAll();
        popupMenu.add(scroller);
        popupMenu.setFocusable(false);
        popupMenu.setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * False for a null list or an empty model, which turns off the arrow, the hit test and the
     * popup setup.
     */
    public boolean hasItems() {
        /* Validate list. */
        if (list == null)
            return false;

        /* Check if we have items. */
        boolean hasItems = false;
        if (list.getModel().getSize() > 0) {
            hasItems = true;
        }

        return hasItems;
    }

    /**
     * Rows are capped at 8: 3 items show 3 rows, 30 items show 8 with a scrollbar, and an empty
     * model hides the pop-up.
     */
    private void showPopup() {
        /* Determine list size. */
        int size = list.getModel().getSize();
        if (size == 0) {
            popupMenu.setVisible(false);
            return;
        }

        /* Display popup. */
        list.setVisibleRowCount(size < 8 ? size : 8);
        popupMenu.pack();
        if (!popupMenu.isShowing()) {
            popupMenu.show(ListPopupTextField.this, 0, getHeight());
        }
    }

    protected void paintComponent(Graphics g) {
        /* Paint component. */
        super.paintComponent(g);

        /* Paint the arrow. */
        if (hasItems()) {
            // Painted after the field itself so the arrow stays on top of the text.
            paintIcon(g, getArrowIcon(), getArrowLocation(arrowIcon));
        }
    }

    /**
     * Only the x coordinate is tested, so any height inside the field counts; the zone is x
     * strictly between 21 and 29, which is 22 to 28 for the arrow at x 25.
     */
    protected boolean isOverArrow(Point pt) {
        boolean mightBeOverArrow = false;
        if (this.hasItems() && isEnabled() && isEditable() && !isReadOnly()) {
            if (pt.x > this.getArrowLocation(arrowIcon).x-4 && pt.x < this.getArrowLocation(arrowIcon).x+4) {
                mightBeOverArrow = true;
            }
        }
        return mightBeOverArrow;
    }

    private Point getArrowLocation(Icon icon) {
        /* The arrow sits at a fixed offset from the left edge. */
        Dimension size = this.getSize();
        // The arrow sits 25 pixels from the left edge; y centres it with integer division, e.g. a
        // 20-pixel-high field and a 4-pixel icon give 10 - 2 = 8.
        int x = 25;
        int y = (int) size.getHeight() / 2 - icon.getIconHeight() / 2;
        return new Point(x, y);
    }

    private Icon getArrowIcon() {
        return arrowIcon;
    }

    /** Decodes an encoded string constant. */
    private static String decode(String value) {
        // Same XOR scheme as in the other fields, with its own five keys cycling by index modulo
        // 5; the result is interned.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 15;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /* Private classes. */
    private class MouseHandler extends PTextField.FieldMouseHandler {
        /**
         * Replaces the inherited mouseReleased without calling it; releases away from the arrow do
         * nothing here.
         */
        public void mouseReleased(MouseEvent e) {
            if (isOverArrow(e.getPoint())) {
                showPopup();
            }
        }

        public void mouseMoved(MouseEvent event) {
            if (isOverArrow(event.getPoint())) {
                // Switches to the hand cursor and repaints while the pointer is over the arrow
                // zone; this class does not switch it back.
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                repaint();
            }
        }
    }

    private class PopupHelper extends AutoCompletePopup {
        public PopupHelper(PTextField textField, JList list, JPopupMenu menu) {
            super(textField, list, menu);
        }

        protected KeyAdapter createKeyHandler() {
            keyHandler = new ListNavigator();
            return keyHandler;
        }

        protected class ListNavigator extends AutoCompletePopup.KeyHandler {
            /**
             * A hide request from the key handler re-shows the sized list, so the pop-up closes
             * only when the list model is empty.
             */
            protected void hidePopup() {
                showPopup();
            }
        }
    }
}

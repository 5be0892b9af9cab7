/*
 * Shows an info tip below a text component while the pointer is over the square area at its right
 * end where an info icon sits. The tip is hidden on a press, on exit, or when the pointer moves
 * elsewhere. mouseEntered and mouseMoved share one path, which checks two client properties, the
 * enabled state, the icon and the look-and-feel's suppression flag before it shows the tip.
 * setTipText replaces the tip and hides the old one first.
 */
package com.nokia.widgets.text;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.infotip.InfoTip;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;

/**
 * A mouse listener for text components with info tips
 */
class InfoTipMouseHandler extends MouseAdapter implements MouseMotionListener {

    private final JTextComponent textComponent;
    /**
     * Current tip. Only setTipText assigns it, and it is never set back to null in this class.
     */
    private InfoTip tip;

    private static final String[] PROPERTY_KEYS = { decode("\027-E<\034\033\020E(\014s\020N\"\007\011\020P\001\006<\033L!\014"), decode("4\027V%\0044\035e*\034/\000") };
    // JTextField.infoTipEnabled, invalidEntry

    public InfoTipMouseHandler(JTextComponent textComponent, String text) {
        this.textComponent = textComponent;
        setTipText(text);
    }

    public void setTipText(String text) {
        if (tip != null) {
            tip.setVisible(false);
        }
        // text must not be null, because toString is called on it. The previous tip was hidden
        // first so it does not stay on screen after it is replaced.
        tip = new InfoTip(textComponent, text.toString());
        tip.setDisplayStrategy(3);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering runs the same logic as moving, so the tip can appear without a further move.
        mouseMoved(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (tip != null) {
            tip.setVisible(false);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (tip != null) {
            tip.setVisible(false);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // When the first property is turned off, the method returns before hiding anything. The
        // property counts as on when it is absent.
        if (!ComponentProps.getBooleanProperty(textComponent,
                PROPERTY_KEYS[0], true)) {
            return;
        }
        if (tip == null || !textComponent.isEnabled()) {
            return;
        }
        // A tip that is already visible under the pointer is left in place rather than moved on
        // every motion event.
        if (tip.isVisible() && isOverArrow(e.getPoint())) {
            return;
        }
        if (tip != null && isOverArrow(e.getPoint())
                && ComponentProps.getBooleanProperty(textComponent, PROPERTY_KEYS[1])
                && ComponentUtil.hasInfoIcon(textComponent)
                && !LafUtil.isTipSuppressed((Component) textComponent)) {
            textComponent.setCursor(Cursor.getPredefinedCursor(
                    Cursor.DEFAULT_CURSOR));
            Insets insets = tip.getInsets();
            // Right-aligns the tip just past the component's right edge and one pixel below it.
            // With width 200, preferred tip width 150 and insets of 5 and 5, x is -150 + 200 + 10
            // + 4 = 64, and y is the height plus 1.
            tip.setPreferredLocation(new Point(-tip.getPreferredSize().width
                    + textComponent.getWidth() + insets.left + insets.right + 4,
                    textComponent.getHeight() + 1));
            // Points the tip's arrow 10 pixels in from the right edge, near the icon.
            tip.setArrowXLocation(textComponent.getWidth() - 10);
            tip.show();
            if (!ObservableDocument.suppressEvents) {
                return;
            }
        }
        // Any case not handled above hides the tip and restores the text cursor.
        if (tip != null) {
            tip.setVisible(false);
            textComponent.setCursor(Cursor.getPredefinedCursor(
                    Cursor.TEXT_CURSOR));
        }
    }

    protected boolean isOverArrow(Point pt) {
        if (!ComponentUtil.hasInfoIcon(textComponent)) {
            return false;
        }
        // The arrow area is the right end of the component, one component height wide less two
        // pixels. Width 200 and height 24 give the test x > 178.
        if (pt.x > textComponent.getWidth() - textComponent.getHeight() + 2) {
            return true;
        }
        return false;
    }

    // decodes the stored string literals
    private static String decode(String encoded) {
        // Each character is XORed with keyAt of its index, where the key repeats every five
        // characters, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= keyAt(i);
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 5) {
            case 0:
                return 93;
            case 1:
                return 121;
            case 2:
                return 32;
            case 3:
                return 68;
            default:
                return 104;
        }
    }
}

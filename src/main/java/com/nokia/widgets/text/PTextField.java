package com.nokia.widgets.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.Document;

/**
 * The library's text field: shows a prompt while empty, an optional clear button, a search and a size variant,
 * a read-only state, value validators and the marking of mandatory entries.
 * <p>
 * Document listeners added through {@link #addDocumentListener(DocumentListener)} are moved to the new document
 * when the document is replaced.
 */
public class PTextField extends JTextField implements MandatoryEntryComponent {

    /** Client property set to TRUE while the field's value is rejected by one of its validators. */
    public static final String INVALID_KEY = "invalidEntry";
    /** Client property that marks the entry mandatory (read by {@link MandatoryEntryHandler}). */
    public static final String MANDATORY_KEY = "mandatoryEntry";
    /** Client property set to TRUE while a mandatory entry is empty. */
    public static final String EMPTY_MANDATORY_KEY = "emptyMandatoryEntry";
    /** Client property holding the size variant. */
    public static final String SIZE_VARIANT_KEY = "JComponent.sizeVariant";
    /** Client property marking the component read-only. */
    public static final String READ_ONLY_KEY = "JComponent.readOnly";
    /** Client property that shows the information icon, over which the validation message shows. */
    public static final String INFO_ICON_KEY = "JTextField.infoIcon";
    /** Client property marking the search variant. */
    public static final String SEARCH_FIELD_KEY = "searchField";
    /** Client property with the prompt that the combo box UI hands on to its editor field. */
    public static final String HINT_KEY = "JTextField.hint";

    private static final Icon CLEAR_ICON = new ClearIcon();

    private String prompt;
    private boolean clearable;
    private boolean validateOnFocusLost;
    private InputValidationHandler validationHandler;
    private List<DocumentListener> documentListeners;
    private DocumentListener validationListener;
    private ColorFlashTimer flashTimer;

    public PTextField() {
        this(null, null, 0);
    }

    public PTextField(int columns) {
        this(null, null, columns);
    }

    public PTextField(String text) {
        this(null, text, 0);
    }

    public PTextField(String text, int columns) {
        this(null, text, columns);
    }

    public PTextField(Document document, String text, int columns) {
        super(document, text, columns);
        initialize();
    }

    /** Installs the listeners of the field; subclasses extend it. */
    protected void initialize() {
        validationHandler = new InputValidationHandler(this);
        validationListener = new ValidationTrigger();
        addDocumentListener(validationListener);
        MandatoryEntryHandler mandatoryHandler = new MandatoryEntryHandler(this);
        getDocument().removeDocumentListener(mandatoryHandler);
        addDocumentListener(mandatoryHandler);
        FieldMouseHandler mouseHandler = new FieldMouseHandler();
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (validateOnFocusLost && !e.isTemporary())
                    validateEntry();
            }
        });
    }

    /** Sets the text shown in grey while the field is empty. */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
        repaint();
    }

    /** Shows a button that clears the text. */
    public void setClearable(boolean clearable) {
        this.clearable = clearable;
        revalidate();
        repaint();
    }

    /** Turns the field into a search field. */
    public void setSearchField(boolean searchField) {
        putClientProperty(SEARCH_FIELD_KEY, searchField);
    }

    /** Sets the size variant (for example "small" or "mini"). */
    public void setSizeVariant(String variant) {
        putClientProperty(SIZE_VARIANT_KEY, variant);
    }

    /** Validates the entry when the field loses the focus instead of at every change. */
    public void setValidateOnFocusLost(boolean validateOnFocusLost) {
        this.validateOnFocusLost = validateOnFocusLost;
    }

    public boolean isReadOnly() {
        return Boolean.TRUE.equals(getClientProperty(READ_ONLY_KEY));
    }

    /** Adds a listener that stays attached to the field's document when the document is replaced. */
    public void addDocumentListener(DocumentListener listener) {
        if (documentListeners == null)
            documentListeners = new ArrayList<DocumentListener>();
        documentListeners.add(listener);
        getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        if (documentListeners != null)
            documentListeners.remove(listener);
        getDocument().removeDocumentListener(listener);
    }

    public void setDocument(Document document) {
        Document old = getDocument();
        if (documentListeners != null && old != null) {
            for (DocumentListener listener : documentListeners)
                old.removeDocumentListener(listener);
        }
        super.setDocument(document);
        if (documentListeners != null && document != null) {
            for (DocumentListener listener : documentListeners)
                document.addDocumentListener(listener);
            validateEntry();
        }
    }

    public void addValidationListener(ValueValidator listener) {
        listenerList.add(ValueValidator.class, listener);
    }

    public void removeValidationListener(ValueValidator listener) {
        listenerList.remove(ValueValidator.class, listener);
    }

    public void setMandatoryEntry(boolean mandatory) {
        putClientProperty(MANDATORY_KEY, mandatory);
    }

    public boolean isMandatoryEntry() {
        return Boolean.TRUE.equals(getClientProperty(MANDATORY_KEY));
    }

    public boolean isEmpty() {
        return getDocument().getLength() == 0;
    }

    /**
     * Runs the validators through the {@link InputValidationHandler}: marks the field invalid, with an information
     * icon over which the message of the rejection shows, or clears the mark; marks a mandatory entry left empty.
     */
    public void validateEntry() {
        if (validationHandler == null)
            return;
        validationHandler.validate();
        putClientProperty(INFO_ICON_KEY, getClientProperty(INVALID_KEY));
        repaint();
    }

    /** Flashes the field to signal a rejected entry. */
    public void signalError() {
        if (flashTimer == null)
            flashTimer = new ColorFlashTimer(this);
        flashTimer.flash();
    }

    /** Whether the point lies on the clear button. */
    public boolean isOverButton(Point point) {
        if (!isClearButtonShown())
            return false;
        Point location = getButtonLocation();
        return point.x >= location.x - 2 && point.x <= location.x + CLEAR_ICON.getIconWidth() + 2;
    }

    /** Paints an icon at the given location of the field. */
    protected void paintIcon(Graphics g, Icon icon, Point location) {
        icon.paintIcon(this, g, location.x, location.y);
    }

    public Insets getInsets() {
        Insets insets = super.getInsets();
        if (clearable) {
            insets = (Insets) insets.clone();
            if (getComponentOrientation().isLeftToRight())
                insets.right += CLEAR_ICON.getIconWidth() + 4;
            else
                insets.left += CLEAR_ICON.getIconWidth() + 4;
        }
        return insets;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String prompt = this.prompt != null ? this.prompt : (String) getClientProperty(HINT_KEY);
        if (prompt != null && getDocument().getLength() == 0) {
            Insets insets = getInsets();
            FontMetrics metrics = g.getFontMetrics(getFont());
            int y = insets.top + (getHeight() - insets.top - insets.bottom - metrics.getHeight()) / 2
                    + metrics.getAscent();
            int x = getComponentOrientation().isLeftToRight() ? insets.left
                    : getWidth() - insets.right - metrics.stringWidth(prompt);
            Color hint = UIManager.getColor("TextField.hintForeground");
            g.setColor(hint != null ? hint : Color.GRAY);
            g.setFont(getFont());
            g.drawString(prompt, x, y);
        }
        if (isClearButtonShown())
            paintIcon(g, CLEAR_ICON, getButtonLocation());
        if (Boolean.TRUE.equals(getClientProperty(INVALID_KEY))
                || Boolean.TRUE.equals(getClientProperty(EMPTY_MANDATORY_KEY))) {
            Color mark = UIManager.getColor("TextField.mandatoryColor");
            g.setColor(mark != null ? mark : Color.RED);
            g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
        }
    }

    private boolean isClearButtonShown() {
        return clearable && isEnabled() && isEditable() && !isReadOnly() && getDocument().getLength() > 0;
    }

    private Point getButtonLocation() {
        Insets insets = super.getInsets();
        int y = (getHeight() - CLEAR_ICON.getIconHeight()) / 2;
        if (getComponentOrientation().isLeftToRight())
            return new Point(getWidth() - insets.right - CLEAR_ICON.getIconWidth() - 2, y);
        return new Point(insets.left + 2, y);
    }

    /** Handles the clear button: clears the text on a click and shows the hand cursor over the button. */
    protected class FieldMouseHandler extends MouseInputAdapter {
        public void mouseReleased(MouseEvent e) {
            if (isOverButton(e.getPoint())) {
                setText("");
                requestFocusInWindow();
            }
        }

        public void mouseMoved(MouseEvent e) {
            setCursor(Cursor.getPredefinedCursor(isOverButton(e.getPoint()) ? Cursor.HAND_CURSOR
                    : Cursor.TEXT_CURSOR));
        }
    }

    /** Validates at every change unless the field validates when it loses the focus. */
    private class ValidationTrigger implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        public void removeUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        public void changedUpdate(DocumentEvent e) {
            if (!validateOnFocusLost)
                validateEntry();
        }
    }

    /** The "x" of the clear button. */
    private static class ClearIcon implements Icon {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.GRAY);
            g2.fillOval(x, y, 12, 12);
            g2.setColor(Color.WHITE);
            g2.drawLine(x + 4, y + 4, x + 8, y + 8);
            g2.drawLine(x + 8, y + 4, x + 4, y + 8);
            g2.dispose();
        }

        public int getIconWidth() {
            return 12;
        }

        public int getIconHeight() {
            return 12;
        }
    }
}

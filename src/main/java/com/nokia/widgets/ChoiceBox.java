package com.nokia.widgets;

import com.nokia.widgets.text.PTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose editor is a {@link PTextField}. Its popup can be made as
 * wide as its widest item.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ChoiceBox extends JComboBox implements PropertyChangeListener {

    private boolean packPopupWidth;

    /**
     * Creates a combo box with a default data model.
     */
    public ChoiceBox() {
        super();
        init();
    }

    /**
     * Creates a combo box that takes its items from a model.
     *
     * @param model the model of the items
     */
    public ChoiceBox(ComboBoxModel model) {
        super(model);
        init();
    }

    /**
     * Creates a combo box with the items of an array.
     *
     * @param items the items
     */
    public ChoiceBox(Object[] items) {
        super(items);
        init();
    }

    /**
     * Creates a combo box with the items of a vector.
     *
     * @param items the items
     */
    public ChoiceBox(Vector<?> items) {
        super(items);
        init();
    }

    /**
     * Creates a combo box from a model with the given selection.
     *
     * @param model the model of the items
     * @param selection the selected item
     */
    public ChoiceBox(ComboBoxModel model, Object selection) {
        this(model);
        dataModel.setSelectedItem(selection);
    }

    /**
     * Creates a combo box from an array with the given selection.
     *
     * @param items the items
     * @param selection the selected item
     */
    public ChoiceBox(Object[] items, Object selection) {
        this(items);
        dataModel.setSelectedItem(selection);
    }

    /**
     * Creates a combo box from a vector with the given selection.
     *
     * @param items the items
     * @param selection the selected item
     */
    public ChoiceBox(Vector<?> items, Object selection) {
        this(items);
        dataModel.setSelectedItem(selection);
    }

    /**
     * Creates a combo box with a default data model and the given selection.
     *
     * @param selection the selected item
     */
    public ChoiceBox(Object selection) {
        this();
        dataModel.setSelectedItem(selection);
    }

    private void init() {
        initEditor();
        addPropertyChangeListener("UI", this);
        addPopupMenuListener(new PopupWidthListener());
    }

    /**
     * Installs an editor with a {@link PTextField}, unless the current editor
     * already edits with one.
     */
    protected void initEditor() {
        if (!(getEditorField() instanceof PTextField)) {
            setEditor(new FieldEditor());
        }
    }

    /**
     * Returns the component of the editor.
     *
     * @return the editor component, or null when there is no editor
     */
    public Component getEditorField() {
        ComboBoxEditor editor = getEditor();
        return editor == null ? null : editor.getEditorComponent();
    }

    /**
     * Makes the popup as wide as its widest item (at least as wide as the
     * combo box).
     *
     * @param pack whether the popup width fits the items
     */
    public void setPackPopupWidth(boolean pack) {
        packPopupWidth = pack;
    }

    /**
     * Sets the size variant of the combo box.
     *
     * @param variant the size variant
     */
    public void setSizeVariant(String variant) {
        putClientProperty("JComponent.sizeVariant", variant);
    }

    /**
     * Sets the horizontal alignment of the text in the editor.
     *
     * @param alignment a SwingConstants alignment
     */
    public void setHorizontalAlignment(int alignment) {
        putClientProperty("horizontalAlignment", Integer.valueOf(alignment));
    }

    /**
     * Installs the editor again after the UI changed.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if ("UI".equals(event.getPropertyName())) {
            initEditor();
        }
    }

    /**
     * Editor of the combo box: a {@link PTextField} without a border.
     */
    private static class FieldEditor extends BasicComboBoxEditor.UIResource {

        @Override
        protected JTextField createEditorComponent() {
            PTextField field = new PTextField("", 9);
            field.setBorder(null);
            return field;
        }
    }

    /**
     * Widens the popup to its widest item when the popup width is packed.
     */
    private class PopupWidthListener implements PopupMenuListener {

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            if (!packPopupWidth) {
                return;
            }
            Object popup = getUI().getAccessibleChild(ChoiceBox.this, 0);
            if (!(popup instanceof ComboPopup)) {
                return;
            }
            JList list = ((ComboPopup) popup).getList();
            JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
            if (scroller == null) {
                return;
            }
            int width = list.getPreferredSize().width;
            if (getItemCount() > getMaximumRowCount()) {
                width += scroller.getVerticalScrollBar().getPreferredSize().width;
            }
            Dimension size = scroller.getPreferredSize();
            size.width = Math.max(width, getWidth());
            scroller.setPreferredSize(size);
            scroller.setMaximumSize(size);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }
}

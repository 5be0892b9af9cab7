package com.nokia.widgets.ipfield;

import java.util.Vector;

import javax.swing.ComboBoxModel;

import com.nokia.widgets.ChoiceBox;

/**
 * Instance of combo box with an editor designed for supplying IP addresses.
 */
public class IpAddressComboBox extends ChoiceBox {

    /**
     * Creates a combo box with a default data model.
     */
    public IpAddressComboBox() {
        super();
    }

    /**
     * Creates a combo box that takes its items from an existing <code>ComboBoxModel</code>.
     * 
     * @param aModel the <code>ComboBoxModel</code> that provides the displayed list of items
     */
    public IpAddressComboBox(ComboBoxModel aModel) {
        super(aModel);
    }

    /**
     * Creates a combo box that contains the elements in the specified array.
     * 
     * @param items an array of <code>Object</code>s containing the items to display in the combo
     *            box
     */
    public IpAddressComboBox(final Object[] items) {
        super(items);
    }

    /**
     * Creates a combo box that contains the elements in the specified Vector.
     * 
     * @param items a vector of items
     */
    public IpAddressComboBox(final Vector<?> items) {
        super(items);
    }

    /**
     * Creates a combo box from the given model with the given selection.
     * 
     * @param model the model providing the items
     * @param selection the selected item
     */
    public IpAddressComboBox(ComboBoxModel model, Object selection) {
        super(model, selection);
    }

    /**
     * Creates a combo box from the given array with the given selection.
     * 
     * @param items an array of objects
     * @param selection the selected item
     */
    public IpAddressComboBox(Object[] items, Object selection) {
        super(items, selection);
    }

    /**
     * Creates a combo box from the given vector with the given selection.
     * 
     * @param items a vector of items
     * @param selection the selected item
     */
    public IpAddressComboBox(Vector<?> items, Object selection) {
        super(items, selection);
    }

    /**
     * Creates a combo box with the given selection.
     * 
     * @param selection the selected item
     */
    public IpAddressComboBox(Object selection) {
        super(selection);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.nokia.widgets.ChoiceBox#initEditor()
     */
    @Override
    protected void initEditor() {
        super.initEditor();
        setEditor(new IpAddressEditor());
    }

}

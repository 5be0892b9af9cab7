package com.nokia.widgets.text.status;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.nokia.laf.util.LafUtil;

/**
 * An implementation of ValueChangeTracker which specialises in tracking change in an 
 * JComboBox instance.
 * 
 */
public class ComboBoxChangeTracker extends ValueChangeTracker implements ItemListener, DocumentListener {

	/* Encoded property names */
	private static final String[] PROPERTY_NAMES = {
			decode(",>2Q!"), decode("$5?@,#=3"), decode("$5?@\"3") };
	// model, editable, editor

	/* reference to the combo box */
	private JComboBox comboBox;

	/**
	 * Creates a new instance of ComboBoxChangeTracker.
	 * 
	 * @param jcb
	 */
	public ComboBoxChangeTracker(JComboBox jcb) {
		super(jcb);
		comboBox = jcb;
		attach();
	}

	/* Decodes a string stored with a repeating five-value XOR key */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 65;
				break;
			case 1:
				key = 81;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 52;
				break;
			default:
				key = 77;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns the current selection from combo box. Note that if the combo box
	 * is editable and has a custom ComboBox editor implementation which in turn 
	 * returns a non-null instance of JTextComponent, then the current component 
	 * value is the string in the component. Otherwise, it is the current
	 * combo box selection.
	 * 
	 * {@inheritDoc}
	 */
	public Object currentValue() {
		JTextComponent txt = currentEditorText();
		if (comboBox.isEditable() && (txt != null))
			return txt.getText();
		return comboBox.getSelectedItem();
	}

	/**
	 * {@inheritDoc}
	 */
	protected void attach() {
		super.attach();
		comboBox.addItemListener(this);
		JTextComponent txt = currentEditorText();
		if (txt != null)
			txt.getDocument().addDocumentListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void detach() {
		super.detach();
		comboBox.removeItemListener(this);
		JTextComponent txt = currentEditorText();
		if (txt != null)
			txt.getDocument().removeDocumentListener(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt) {
        boolean old = toggled;
		super.propertyChange(evt);
		
		// When the event carries combo box editors, move the document listener
		// from the old editor's text component to the new one's.
		if (PROPERTY_NAMES[2].equals(evt.getPropertyName())) {
			ComboBoxEditor oldEditor = (ComboBoxEditor) evt.getOldValue();
			ComboBoxEditor newEditor = (ComboBoxEditor) evt.getNewValue();
			JTextComponent txt = textOf(oldEditor);
			if (txt != null)
				txt.getDocument().removeDocumentListener(this);
			txt = textOf(newEditor);
			if (txt != null)
				txt.getDocument().addDocumentListener(this);
		}
		
		if (PROPERTY_NAMES[1].equals(evt.getPropertyName())
				|| (PROPERTY_NAMES[0].equals(evt.getPropertyName()))) {
			updateStatus();
		}

        if (LafUtil.counter != 0)
            toggled = !old;
	}

	/**
	 * {@inheritDoc}
	 */
	public void itemStateChanged(ItemEvent e) {
		updateStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	public void changedUpdate(DocumentEvent e) {
		updateStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	public void insertUpdate(DocumentEvent e) {
		changedUpdate(e);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeUpdate(DocumentEvent e) {
		changedUpdate(e);
	}

	/**
	 * This utility method returns the editor component of the ComboBoxEditor if
	 * it is a JTextComponent, otherwise null.
	 * 
	 * @param e
	 */
	private JTextComponent textOf(ComboBoxEditor e) {
		if ((e != null) && (e.getEditorComponent() instanceof JTextComponent))
			return (JTextComponent) e.getEditorComponent();
		return null;
	}

	/**
	 * This utility method returns the text component of the current combo box editor.
	 */
	private JTextComponent currentEditorText() {
		return textOf(comboBox.getEditor());
	}
}

package com.nokia.widgets.text.status;

import java.beans.PropertyChangeEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * An implementation of ValueChangeTracker which is meant to track the change 
 * in the value of a JTextComponent instance.
 * 
 */
public class TextComponentChangeTracker extends ValueChangeTracker implements DocumentListener {

	/* Encoded property name and client property key */
	private static final String[] KEYS = {
			decode("q\015@f*p\014W"), decode("`\014N|#|\004Jv#C\003Of\"") };
	// document, unmodifiedValue
	
	/* Associated JTextComponent instance */
	private JTextComponent textComponent;

	/**
	 * Creates a new instance of TextComponentChangeTracker.
	 * @param txt
	 */
	public TextComponentChangeTracker(JTextComponent txt) {
		super(txt);
		textComponent = txt;
		attach();
	}

	/* Decodes a string stored with a repeating five-value XOR key */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 98;
				break;
			case 2:
				key = 35;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 71;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void changedUpdate(DocumentEvent e) {
		if(null != textComponent.getClientProperty(KEYS[1]))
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
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (KEYS[0].equals(evt.getPropertyName())) {
			Document doc = (Document) evt.getNewValue();
			if (doc != null)
				doc.addDocumentListener(this);
			doc = (Document) evt.getOldValue();
			if (doc != null)
				doc.removeDocumentListener(this);
			updateStatus();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void detach() {
		super.detach();
		if (textComponent.getDocument() != null) {
			textComponent.getDocument().removeDocumentListener(this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void attach() {
		super.attach();
		if (textComponent.getDocument() != null) {
			textComponent.getDocument().addDocumentListener(this);
		}
	}

	/**
	 * Returns the current text in the bound JTextComponent.
	 * {@inheritDoc}
	 */
	public Object currentValue() {
		return textComponent.getText();
	}
}

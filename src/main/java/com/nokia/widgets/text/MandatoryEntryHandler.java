package com.nokia.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Class MandatoryEntryHandler handles how to mark the entry mandatory or not.
 */
public class MandatoryEntryHandler implements PropertyChangeListener, DocumentListener {

	private JTextComponent textComponent;
	
	private static final String messages[];

	static {
		String str[] = new String[3];
		String encoded[] = { "C?.>kZ12#O@*2#", "K30.sc?.>kZ12#O@*2#", "C?.>kZ12#O@*2#" };
		// mandatoryEntry, emptyMandatoryEntry, mandatoryEntry
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XOR-ed with a key chosen by its position
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 94;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 10;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			str[index] = new String(chars).intern();
		}
		messages = str;
	}
	
	/**
	 * Instantiates a new MandatoryEntryHandler for a text component.
	 * 
	 * @param textComponent
	 *            the text component
	 */
	public MandatoryEntryHandler(JTextComponent textComponent) {
		this.textComponent = textComponent;
		this.textComponent.addPropertyChangeListener(this);
		this.textComponent.getDocument().addDocumentListener(this);
		
	}

	/**
	 * Return whether the entry is mandatory.
	 * 
	 * @return true, if is mandatory entry
	 */
	public boolean isMandatoryEntry() {
		return Boolean.TRUE.equals(this.textComponent.getClientProperty(messages[0]));
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		updateEmptyState();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		updateEmptyState();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(messages[2]))  {
			updateEmptyState();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		updateEmptyState();
	}
	
	private void updateEmptyState() {
		textComponent.putClientProperty(messages[1], isMandatoryEntry() && textComponent.getDocument().getLength() == 0);
    }

}

package com.nokia.widgets.text;

import javax.swing.ToolTipManager;
import javax.swing.text.JTextComponent;

/**
 * Class InputValidationHandler runs the validators of a text component and marks the component with the result.
 */
public class InputValidationHandler{

	private JTextComponent textComponent;
	
	private InfoTipMouseHandler errorToolTip;

	private static final String messages[];

	static {
		String str[] = new String[3];
		String encoded[] = { "\001n:\".)b$26\020l8/\022\012w8/", "\015m<7;\015g\0178#\026z", "\015m<7;\015g\0178#\026z" };
		// emptyMandatoryEntry, invalidEntry, invalidEntry
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each character is XOR-ed with a key chosen by its position
			do {
				int key;
				switch (pos % 5) {
				case 0:
					key = 100;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 86;
					break;
				default:
					key = 87;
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
	 * Instantiates a new InputValidationHandler for a text component.
	 * 
	 * @param textComponent
	 *            the text component
	 */
	public InputValidationHandler(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	/**
	 * Validate the value of the component and mapped property.
	 *
	 */
	public void validate() {

		ValueValidator[] validationListeners = this.textComponent
				.getListeners(ValueValidator.class);

		try {
			DocumentChangeEvent dce = new DocumentChangeEvent(this,
					textComponent.getDocument());
			for (int i = validationListeners.length - 1; i >= 0; i--) {
				validationListeners[i].validate(dce);
			}

			textComponent.putClientProperty(
					messages[1], Boolean.FALSE);
		}
		catch (ValidationException ve) {
			textComponent.putClientProperty(
					messages[2], Boolean.TRUE);

			if (ve.getMessage() != null) {
				if (errorToolTip == null) {
					ToolTipManager.sharedInstance().registerComponent(
							textComponent);
					errorToolTip = new InfoTipMouseHandler(textComponent,
							ve.getMessage());
					textComponent.addMouseListener(errorToolTip);
					textComponent.addMouseMotionListener(errorToolTip);
				}
				else {
					errorToolTip.setTipText(ve.getMessage());
				}
			}
		}

		MandatoryEntryComponent me = (MandatoryEntryComponent) textComponent;
		textComponent.putClientProperty(
				messages[0], me.isMandatoryEntry()
						&& me.isEmpty());
	}
	
}

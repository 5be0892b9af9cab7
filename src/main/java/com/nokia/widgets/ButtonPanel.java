package com.nokia.widgets;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import com.nokia.widgets.layout.TriZoneLayout;
import com.nokia.widgets.util.ComponentUtil;

/**
 * A button panel presents buttons in three groups, each group added to the
 * panel's layout under its own constraint.
 */
public class ButtonPanel extends BaseComponent {

	/**
	 * Creates an empty button panel.
	 */
	public ButtonPanel() {
		this(null, null, null);
	}

	/**
	 * Creates a button panel with three groups of buttons. Any of the groups
	 * may be null.
	 * 
	 * @param firstGroup
	 *            buttons of the first group
	 * @param secondGroup
	 *            buttons of the second group
	 * @param thirdGroup
	 *            buttons of the third group
	 */
	public ButtonPanel(AbstractButton[] firstGroup,
			AbstractButton[] secondGroup, AbstractButton[] thirdGroup) {

		TriZoneLayout layout = new TriZoneLayout();

		setLayout(layout);

		if (ComponentUtil.needsExtraMargin(this)) {
			layout.setMarginY(11);
		}

		addButtons(firstGroup, strings[2]);
		addButtons(secondGroup, strings[1]);
		addButtons(thirdGroup, strings[0]);

		setPanelType(PanelType.PointMark);
		setVisibleUpperEdge(true);
		setVisibleLeadingEdge(false);
		setVisibleTrailingEdge(false);
		setVisibleLowerEdge(false);
	}

	/**
	 * Adds all the buttons in the array
	 *
	 * @param buttons the buttons to add
	 * @param pos the layout constraint for the buttons
	 */
	private void addButtons(AbstractButton[] buttons, String pos) {
		if (buttons == null || buttons.length < 1)
			return;
		for (int i = 0; i < buttons.length; i++)
			add(buttons[i], pos);
	}

	/**
	 * Returns a reference to the button specified by index.
	 * 
	 * @param index
	 *            The index of the button referenced
	 * @return AbstractButton a reference to the button, or null if the button
	 *         does not exist
	 */
	public AbstractButton getButton(int index) {
		for (int i = 0, j = 0; i < getComponents().length; i++) {
			Component com = getComponent(i);
			if (com instanceof AbstractButton) {
				if (j == index)
					return (AbstractButton) com;

				j++;
			}
		}
		return null;
	}

	/**
	 * Returns a button whose first string property matches the parameter.
	 * 
	 * @param text
	 *            The value searched for
	 * @return AbstractButton a reference to the button, or null if the button
	 *         does not exist
	 */
	public AbstractButton getButtonByPrimaryString(String text) {
		return findButton(strings[4], text);
	}

	/**
	 * Returns a button whose second string property matches the parameter.
	 * 
	 * @param command
	 *            The value searched for
	 * @return AbstractButton a reference to the button, or null if the button
	 *         does not exist
	 */
	public AbstractButton getButtonBySecondaryString(String command) {
		return findButton(strings[5], command);
	}

	/**
	 * Returns a button matching the icon as parameter.
	 * 
	 * @param icon
	 *            The icon of the button searched for
	 * @return AbstractButton a reference to the button, or null if the button
	 *         does not exist
	 */
	public AbstractButton getButtonByIcon(Icon icon) {
		return findButton(strings[3], icon);
	}

	/**
	 * Returns a button for which the named getter, invoked by reflection,
	 * returns a value equal to the given one.
	 * 
	 * @param fieldName
	 *            name of the getter to invoke on each button
	 * @param matchValue
	 *            value to compare with the getter's result
	 * @return the button or null, if the button is not found or the lookup
	 *         fails.
	 */

	private AbstractButton findButton(String fieldName, Object matchValue) {
		for (int i = 0; i < getComponents().length; i++) {
			try {
				if (getComponents()[i] instanceof AbstractButton
						&& matchValue
								.equals(((AbstractButton) getComponents()[i])
										.getClass().getMethod(fieldName, null)
										.invoke(getComponents()[i], null))) {
					return (AbstractButton) getComponents()[i];
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	private static final String[] strings;
	// "right", "center", "left", "getIcon", "getText", "getActionCommand"

	// Decodes the string table.
	static {
		String[] result = new String[6];
		String[] target = result;
		int slot = 0;
		String encoded = "v\177\003r#";
		int stage = -1;
		decode: while (true) {
			int current = stage;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int limit = length;
			char[] buffer = chars;
			int state;
			if (length <= 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char ch = work[at];
						int key;
						switch (pos % 5) {
						case 0:
							key = 4;
							break;
						case 1:
							key = 22;
							break;
						case 2:
							key = 100;
							break;
						case 3:
							key = 26;
							break;
						default:
							key = 87;
							break;
						}
						work[at] = (char) (ch ^ key);
						pos++;
						if (limit != 0) {
							break;
						}
						work = buffer;
						at = limit;
					}
					state = 1;
					continue;
				}
				if (limit <= pos) {
					String value = new String(buffer).intern();
					switch (current) {
					case 0:
						target[slot] = value;
						target = result;
						slot = 2;
						encoded = "hs\002n";
						stage = 1;
						continue decode;
					case 1:
						target[slot] = value;
						target = result;
						slot = 3;
						encoded = "cs\020S4kx";
						stage = 2;
						continue decode;
					case 2:
						target[slot] = value;
						target = result;
						slot = 4;
						encoded = "cs\020N2|b";
						stage = 3;
						continue decode;
					case 3:
						target[slot] = value;
						target = result;
						slot = 5;
						encoded = "cs\020[4p\177\013t\024k{\011{9`";
						stage = 4;
						continue decode;
					case 4:
						target[slot] = value;
						strings = result;
						break decode;
					default:
						target[slot] = value;
						target = result;
						slot = 1;
						encoded = "gs\012n2v";
						stage = 0;
						continue decode;
					}
				}
				state = 0;
			}
		}
	}
}

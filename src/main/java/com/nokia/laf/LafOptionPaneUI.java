/*
 * Supplies the Swing look-and-feel for option panes: it builds the message area with an optional
 * icon and a row of buttons, taking colours, borders, button texts, mnemonics and icons from
 * UIManager under keys held in the static strings table. The base installUI calls installDefaults
 * before installComponents, so the two colour fields are already set when createMessageArea and
 * createButtonArea apply them. getButtons returns the pane's own options or, if it has none,
 * localized ButtonSpec defaults chosen by option type. addButtonComponents turns each option into
 * a component, wires the base listener, places it through addButtonToContainer and makes the
 * initial one the root pane's default button once it is shown. The static initializer fills the
 * key table before any instance can read it.
 */
package com.nokia.laf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import com.nokia.widgets.layout.TriZoneLayout;

/**
 * A Look & Feel implementation for JOptionPane
 */

public class LafOptionPaneUI extends BasicOptionPaneUI {

    /**
     * Applied to the button row only when that row has buttons; it is set by installDefaults and
     * cleared by uninstallDefaults, so it is null outside an install.
     */
    private Color buttonBackground;
    /**
     * Applied to the whole message panel, which also holds the icon label.
     */
    private Color messageBackground;

    /**
     * The component argument is ignored and each call returns a new delegate, so the colour fields
     * are never shared between panes.
     */
    public static ComponentUI createUI(JComponent component) {
        return new LafOptionPaneUI();
    }

    @Override
    public void installDefaults() {
        // The base defaults load first; the two colours are then read under the keys at
        // strings[36] and strings[37].
        super.installDefaults();

        messageBackground = UIManager.getColor(strings[36]);
        buttonBackground = UIManager.getColor(strings[37]);
    }

    @Override
    public void uninstallDefaults() {
        super.uninstallDefaults();

        // Clearing the colours drops the values read at install; a later install reads them again.
        messageBackground = null;
        buttonBackground = null;
    }

    @Override
    protected Container createMessageArea() {
        // The border set here from the strings[8] key is later replaced by a fixed empty border
        // before the panel is returned.
        JPanel topPanel = new JPanel();
        topPanel.setBorder(UIManager.getBorder(strings[8]));
        topPanel.setLayout(new BorderLayout());

        // Set up the sub-panel holding the message components.
        JPanel messageAreaPanel = new JPanel();
        // The GridBag panel sits in a BorderLayout wrapper under the strings[10] constraint, and
        // it is the wrapper that goes into topPanel.
        JPanel scrollContainerPanel = new JPanel();
        scrollContainerPanel.setLayout(new BorderLayout());
        scrollContainerPanel.add(messageAreaPanel, strings[10]);
        messageAreaPanel.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = 0;
        constraints.gridx = 0;

        // REMAINDER width with a height of one makes each message piece fill a whole row of the
        // grid.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;

        constraints.anchor = GridBagConstraints.LINE_START;
        // Only a 4-pixel left inset; pieces have no vertical gap between them.
        constraints.insets = new Insets(0, 4, 0, 0);

        Object message = getMessage();
        // For example, a message {"Title", panel, "detail"} becomes {panel, "detail"}, while a
        // single-element array or one whose first element is not a String is kept whole, so a lone
        // {"text"} is still shown.
        if (message instanceof Object[]) {
            Object[] value = (Object[]) message;
            if (value.length > 1) {
                if (value[0] instanceof String) {
                    // a leading string is dropped, only the remaining
                    // elements are shown
                    Object[] remaining = new Object[value.length - 1];
                    System.arraycopy(value, 1, remaining, 0, remaining.length);
                    message = remaining;
                }
            }
        }
        // The per-line character limit comes from the pane and lets the base class split long
        // strings into several lines.
        addMessageComponents(messageAreaPanel, constraints, message,
                getMaxCharactersPerLineCount(), false);

        // The wrapper goes under strings[9] and addIcon adds the icon under strings[7]; in a
        // BorderLayout these must be different positions, or the icon would replace the message.
        topPanel.add(scrollContainerPanel, strings[9]);
        addIcon(topPanel);

        // When the colour key is missing this is null, and a null background makes the panel show
        // its parent's background.
        topPanel.setBackground(messageBackground);
        // Replaces the border set at the start with 18 pixels top, 14 left, 24 bottom and 20
        // right.
        topPanel.setBorder(BorderFactory.createEmptyBorder(18, 14, 24, 20));
        return topPanel;
    }

    @Override
    protected Container createButtonArea() {
        // Null when no option pane is attached; an empty array comes from a pane whose options
        // array is empty.
        Object[] buttons = getButtons();
        JPanel buttonAreaPanel = new JPanel();

        // The zero preferred size collapses the row; no layout or colour is set because nothing is
        // added.
        if ((buttons == null) || buttons.length == 0) {
            buttonAreaPanel.setBorder(UIManager.getBorder(strings[35]));
            buttonAreaPanel.setPreferredSize(new Dimension(0, 0));
        } else {
            buttonAreaPanel.setBorder(UIManager.getBorder(strings[35]));
            // The row uses a centred TriZoneLayout; addButtonToContainer places each button with a
            // constraint string from the strings table, so those strings must be ones this layout
            // accepts.
            TriZoneLayout layout = new TriZoneLayout(new Dimension(24, 24), null, true);
            layout.setAlignment(SwingConstants.CENTER);
            buttonAreaPanel.setLayout(layout);
            // When the initial-value index matches no button, no button gets initial focus or
            // becomes the default button.
            addButtonComponents(buttonAreaPanel, buttons, getInitialValueIndex());
            
            // Only a non-empty row receives the button background.
            buttonAreaPanel.setBackground(buttonBackground);
        }

        return buttonAreaPanel;
    }

    @Override
    protected void addButtonComponents(Container container, Object[] options, int initialIndex) {
        // propertyKey names the client property set on Action buttons; actionKey is the Action
        // value copied into it.
        String propertyKey = strings[2];
        String actionKey = strings[1];

        // Callers must pass a non-null array; createButtonArea calls this only after its null and
        // empty check.
        for (int i = 0; i < options.length; ++i) {
            Object option = options[i];
            JComponent comp;
            if (option instanceof JComponent) {
                comp = (JComponent) option;
                // Caller-supplied components are added as they are, with no listener, and the base
                // class's field records that such components are present.
                hasCustomComponents = true;
            } else {
                JButton btn;
                // ButtonSpec options come from createDefaultButtons when the pane has no options
                // of its own.
                if (option instanceof ButtonSpec) {
                    btn = ((ButtonSpec) option).createButton();
                } else if (option instanceof Icon) {
                    btn = new JButton((Icon) option);
                } else if (option instanceof Action) {
                    Action action = (Action) option;
                    btn = new JButton(action);
                    // The action's value under actionKey is stored on the button under propertyKey
                    // for code that reads it later.
                    btn.putClientProperty(propertyKey, action.getValue(actionKey));
                } else {
                    // Any other option, such as the String "Retry", becomes a text button; a null
                    // element throws NullPointerException here.
                    btn = new JButton(option.toString());
                }

                // The name copies the label text, so a button built from an Icon alone gets a null
                // name.
                btn.setName(btn.getText());
                // UIManager.getInt yields 0 when the strings[0] key is missing, which sets a zero
                // threshold.
                btn.setMultiClickThreshhold(UIManager.getInt(strings[0]));
                // The base listener reports the index i of the pressed button to the pane; it is
                // added only when the base supplies one.
                ActionListener listener = createButtonActionListener(i);
                if (listener != null) {
                    btn.addActionListener(listener);
                }

                comp = btn;
            }

            // The component is placed only after it is fully built, because addButtonToContainer
            // reads its client properties.
            addButtonToContainer(container, comp);
            // Only the option at initialIndex receives focus; a caller-supplied component takes
            // focus but is not made the default button.
            if (i == initialIndex) {
                initialFocusComponent = comp;
                if (initialFocusComponent instanceof JButton) {
                    ((JButton) initialFocusComponent)
                            .addAncestorListener(new AncestorListener() {
                                @Override
                                public void ancestorAdded(AncestorEvent event) {
                                    JButton btn = (JButton) event.getComponent();
                                    JRootPane rootPane = SwingUtilities
                                            .getRootPane(btn);
                                    // ancestorAdded can fire while the hierarchy has no root pane
                                    // yet, and then nothing is set.
                                    if (rootPane != null) {
                                        rootPane.setDefaultButton(btn);
                                    }
                                }

                                // We don't care the remaining events
                                @Override
                                public void ancestorRemoved(AncestorEvent event) {
                                }

                                // Moves do not change the root pane, so no work is needed.
                                @Override
                                public void ancestorMoved(AncestorEvent event) {
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses the strings[6] constraint when either flag property (keys strings[3] and strings[4]) is
     * Boolean.TRUE and strings[5] otherwise. Boolean.TRUE.equals treats a missing property or a
     * non-Boolean value as not flagged.
     */
    protected void addButtonToContainer(Container container, JComponent component) {
        String defaultConstraint = strings[5];
        String flaggedConstraint = strings[6];
        String firstFlagKey = strings[3];
        String secondFlagKey = strings[4];

        if (Boolean.TRUE.equals(component.getClientProperty(firstFlagKey))
                || Boolean.TRUE.equals(component
                        .getClientProperty(secondFlagKey))) {
            container.add(component, flaggedConstraint);
        } else {
            container.add(component, defaultConstraint);
        }
    }

    @Override
    protected void addIcon(Container container) {
        // The constraint must differ from the message wrapper's strings[9], or the label would
        // replace the wrapper in the BorderLayout.
        String iconConstraint = strings[7];

        Icon icon = getIcon();
        // A pane with no icon adds nothing and leaves that position empty.
        if (icon != null) {
            JLabel label = new JLabel(icon);
            // A 4-pixel top gap and a 14-pixel right gap separate the icon from the message; TOP
            // alignment keeps it at the top of a tall message.
            label.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 14));
            label.setVerticalAlignment(SwingConstants.TOP);
            container.add(label, iconConstraint);
        }
    }

    @Override
    protected Object[] getButtons() {
        if (optionPane != null) {
            Object[] buttons = optionPane.getOptions();
            // Only a null options array triggers the defaults; an empty array is returned as is
            // and gives the collapsed button row.
            if (buttons == null) {
                buttons = createDefaultButtons();
            }

            return buttons;
        } else {
            return null;
        }
    }

    private Object[] createDefaultButtons() {
        // Incremented inside each branch, so the slots are filled in order from 0.
        int dialogButtonsTotal = 0;
        // YES_NO, YES_NO_CANCEL and OK_CANCEL each get their own set; any other value,
        // DEFAULT_OPTION included, falls to the single-button branch.
        int optionType = optionPane.getOptionType();
        // The pane's locale is used for every text and mnemonic lookup so the buttons follow that
        // pane's language.
        Locale locale = optionPane.getLocale();
        Object buttons[];

        if (optionType == JOptionPane.YES_NO_OPTION) {
            // Each ButtonSpec takes a text, a mnemonic parsed from a string default, and an icon,
            // all read by key from the strings table.
            buttons = new ButtonSpec[2];
            buttons[dialogButtonsTotal++] = new ButtonSpec(
                    UIManager.getString(strings[25], locale), getIntUIDefault(
                            strings[33], locale), UIManager
                            .getIcon(strings[15]));

            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[19], locale), getIntUIDefault(
                            strings[34], locale), UIManager
                            .getIcon(strings[26]));
        } else if (optionType == JOptionPane.YES_NO_CANCEL_OPTION) {
            // Three buttons, filled in slots 0, 1 and 2.
            buttons = new ButtonSpec[3];
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[24], locale), getIntUIDefault(strings[21],
                            locale), UIManager.getIcon(strings[11]));
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[16], locale), getIntUIDefault(strings[13],
                            locale), UIManager.getIcon(strings[12]));
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[32], locale), getIntUIDefault(
                            strings[14], locale), UIManager
                            .getIcon(strings[30]));
        } else if (optionType == JOptionPane.OK_CANCEL_OPTION) {
            buttons = new ButtonSpec[2];
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[23], locale), getIntUIDefault(
                            strings[22], locale), UIManager
                            .getIcon(strings[31]));
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[18], locale), getIntUIDefault(
                            strings[20], locale), UIManager
                            .getIcon(strings[29]));

        } else {
            // One button; its listener reports index 0.
            buttons = new ButtonSpec[1];
            buttons[dialogButtonsTotal++] = new ButtonSpec(UIManager.getString(
                    strings[27], locale), getIntUIDefault(strings[17],
                            locale), UIManager.getIcon(strings[28]));
        }

        // Every element is a ButtonSpec, so addButtonComponents builds each one through
        // createButton.
        return buttons;
    }

    private int getIntUIDefault(String key, Locale locale) {
        // The value must be a String or null; any other type throws ClassCastException here. For
        // example "78" gives 78, and a missing key or "N" gives 0.
        String v = (String) UIManager.get(key, locale);
        if (v == null) {
            return 0;
        }

        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Holds the values for one default button until addButtonComponents asks it to build the
     * JButton.
     */
    private static class ButtonSpec {
        private String text;
        private int mnemonic;
        private Icon icon;

        ButtonSpec(String text, int mnemonic, Icon icon) {
            this.text = text;
            this.mnemonic = mnemonic;
            this.icon = icon;
        }

        JButton createButton() {
            JButton button = new JButton(text);
            // A null icon leaves a text-only button.
            if (icon != null) {
                button.setIcon(icon);
            }

            // 0 is what getIntUIDefault returns for a missing or unparsable value, so such buttons
            // get no mnemonic.
            if (mnemonic != 0) {
                button.setMnemonic(mnemonic);
            }

            return button;
        }
    }

    /**
     * A shared 0 by 0 size, created at the end of the static initializer.
     */
    protected static final Dimension zeroSize;

    /**
     * 38 keys; every index the methods read must already be filled when the class finishes
     * loading.
     */
    private static final String strings[];

    static {
        // decodes the string table by XOR-ing every character with a five-value key
        String[] e = new String[38];
        // tText aliases e, so each store through tText fills the array that becomes strings.
        String[] tText = e;
        int i = 0;
        // tPart holds the encoded text for the slot at index i; each pass transforms it in place
        // and stores the result.
        String tPart = "cF*\\_Bf?[U\002T+ADCX\035YYO]\012]BIE6]_@R";
        // "OptionPane.buttonClickThreshhold", "OptionPane.secondary", "OptionPane.secondary", "OptionPane.secondary", "TriZoneLayout.pinned", "center", "left", "West", "OptionPane.messageAreaBorder", "Center", "Center", "OptionPane.yesIcon", "OptionPane.noIcon", "OptionPane.noButtonMnemonic", "OptionPane.cancelButtonMnemonic", "OptionPane.yesIcon", "OptionPane.noButtonText", "OptionPane.okButtonMnemonic", "OptionPane.cancelButtonText", "OptionPane.noButtonText", "OptionPane.cancelButtonMnemonic", "OptionPane.yesButtonMnemonic", "OptionPane.okButtonMnemonic", "OptionPane.okButtonText", "OptionPane.yesButtonText", "OptionPane.yesButtonText", "OptionPane.noIcon", "OptionPane.okButtonText", "OptionPane.okIcon", "OptionPane.cancelIcon", "OptionPane.cancelIcon", "OptionPane.okIcon", "OptionPane.cancelButtonText", "OptionPane.yesButtonMnemonic", "OptionPane.noButtonMnemonic", "OptionPane.buttonAreaBorder", "OptionPane.background", "OptionPane.titleBackground"
        int tState = -1;
        // Starting with tState -1 sends the first pass to the default branch, which stores index 0
        // and queues index 1.
        decode:
        for (;;) {
            // tChar keeps the state from before this pass, so the switch below knows which slot
            // was just transformed.
            int tChar = tState;
            char[] tName = tPart.toCharArray();
            int tLen = tName.length;
            int tNum = 0;
            // The key repeats by position modulo 5; for example, position 7 gives 7 % 5 = 2 and so
            // 94. The do-while body runs at least once, so every encoded text must be non-empty.
            do {
                int tChars;
                switch (tNum % 5) {
                    case 0:
                        tChars = 44;
                        break;
                    case 1:
                        tChars = 54;
                        break;
                    case 2:
                        tChars = 94;
                        break;
                    case 3:
                        tChars = 53;
                        break;
                    default:
                        tChars = 48;
                        break;
                }

                // XOR undoes itself, so the same key at the same positions turns a plain key into
                // its encoded form and back.
                tName[tNum] = (char)(tName[tNum] ^ tChars);
                tNum++;
            } while (tLen > tNum);
            // Interning makes slots with the same encoded text share one String instance.
            tPart = new String(tName).intern();
            // Each case stores the result at i and then loads the next text and index; state k
            // stores index k+1, and the default branch stores index 0.
            switch (tChar) {
                case 0:
                    tText[i] = tPart;
                    tText = e;
                    i = 2;
                    tPart = "cF*\\_Bf?[U\002E;V_BR?GI";
                    tState = 1;
                    break;
                case 1:
                    tText[i] = tPart;
                    tText = e;
                    i = 3;
                    tPart = "cF*\\_Bf?[U\002E;V_BR?GI";
                    tState = 2;
                    break;
                case 2:
                    tText[i] = tPart;
                    tText = e;
                    i = 4;
                    tPart = "xD7o_BS\022TICC*\033@EX0PT";
                    tState = 3;
                    break;
                case 3:
                    tText[i] = tPart;
                    tText = e;
                    i = 5;
                    tPart = "OS0AU^";
                    tState = 4;
                    break;
                case 4:
                    tText[i] = tPart;
                    tText = e;
                    i = 6;
                    tPart = "@S8A";
                    tState = 5;
                    break;
                case 5:
                    tText[i] = tPart;
                    tText = e;
                    i = 7;
                    tPart = "{S-A";
                    tState = 6;
                    break;
                case 6:
                    tText[i] = tPart;
                    tText = e;
                    i = 8;
                    tPart = "cF*\\_Bf?[U\002[;FCMQ;tBIW\034ZBHS,";
                    tState = 7;
                    break;
                case 7:
                    tText[i] = tPart;
                    tText = e;
                    i = 9;
                    tPart = "oS0AU^";
                    tState = 8;
                    break;
                case 8:
                    tText[i] = tPart;
                    tText = e;
                    i = 10;
                    tPart = "oS0AU^";
                    tState = 9;
                    break;
                case 9:
                    tText[i] = tPart;
                    tText = e;
                    i = 11;
                    tPart = "cF*\\_Bf?[U\002O;FyOY0";
                    tState = 10;
                    break;
                case 10:
                    tText[i] = tPart;
                    tText = e;
                    i = 12;
                    tPart = "cF*\\_Bf?[U\002X1|SCX";
                    tState = 11;
                    break;
                case 11:
                    tText[i] = tPart;
                    tText = e;
                    i = 13;
                    tPart = "cF*\\_Bf?[U\002X1wEXB1[}BS3Z^EU";
                    tState = 12;
                    break;
                case 12:
                    tText[i] = tPart;
                    tText = e;
                    i = 14;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\034@DXY0x^I[1[YO";
                    tState = 13;
                    break;
                case 13:
                    tText[i] = tPart;
                    tText = e;
                    i = 15;
                    tPart = "cF*\\_Bf?[U\002O;FyOY0";
                    tState = 14;
                    break;
                case 14:
                    tText[i] = tPart;
                    tText = e;
                    i = 16;
                    tPart = "cF*\\_Bf?[U\002X1wEXB1[dIN*";
                    tState = 15;
                    break;
                case 15:
                    tText[i] = tPart;
                    tText = e;
                    i = 17;
                    tPart = "cF*\\_Bf?[U\002Y5wEXB1[}BS3Z^EU";
                    tState = 16;
                    break;
                case 16:
                    tText[i] = tPart;
                    tText = e;
                    i = 18;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\034@DXY0aUTB";
                    tState = 17;
                    break;
                case 17:
                    tText[i] = tPart;
                    tText = e;
                    i = 19;
                    tPart = "cF*\\_Bf?[U\002X1wEXB1[dIN*";
                    tState = 18;
                    break;
                case 18:
                    tText[i] = tPart;
                    tText = e;
                    i = 20;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\034@DXY0x^I[1[YO";
                    tState = 19;
                    break;
                case 19:
                    tText[i] = tPart;
                    tText = e;
                    i = 21;
                    tPart = "cF*\\_Bf?[U\002O;FrYB*Z^aX;X_B_=";
                    tState = 20;
                    break;
                case 20:
                    tText[i] = tPart;
                    tText = e;
                    i = 22;
                    tPart = "cF*\\_Bf?[U\002Y5wEXB1[}BS3Z^EU";
                    tState = 21;
                    break;
                case 21:
                    tText[i] = tPart;
                    tText = e;
                    i = 23;
                    tPart = "cF*\\_Bf?[U\002Y5wEXB1[dIN*";
                    tState = 22;
                    break;
                case 22:
                    tText[i] = tPart;
                    tText = e;
                    i = 24;
                    tPart = "cF*\\_Bf?[U\002O;FrYB*Z^xS&A";
                    tState = 23;
                    break;
                case 23:
                    tText[i] = tPart;
                    tText = e;
                    i = 25;
                    tPart = "cF*\\_Bf?[U\002O;FrYB*Z^xS&A";
                    tState = 24;
                    break;
                case 24:
                    tText[i] = tPart;
                    tText = e;
                    i = 26;
                    tPart = "cF*\\_Bf?[U\002X1|SCX";
                    tState = 25;
                    break;
                case 25:
                    tText[i] = tPart;
                    tText = e;
                    i = 27;
                    tPart = "cF*\\_Bf?[U\002Y5wEXB1[dIN*";
                    tState = 26;
                    break;
                case 26:
                    tText[i] = tPart;
                    tText = e;
                    i = 28;
                    tPart = "cF*\\_Bf?[U\002Y5|SCX";
                    tState = 27;
                    break;
                case 27:
                    tText[i] = tPart;
                    tText = e;
                    i = 29;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\027V_B";
                    tState = 28;
                    break;
                case 28:
                    tText[i] = tPart;
                    tText = e;
                    i = 30;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\027V_B";
                    tState = 29;
                    break;
                case 29:
                    tText[i] = tPart;
                    tText = e;
                    i = 31;
                    tPart = "cF*\\_Bf?[U\002Y5|SCX";
                    tState = 30;
                    break;
                case 30:
                    tText[i] = tPart;
                    tText = e;
                    i = 32;
                    tPart = "cF*\\_Bf?[U\002U?[SIZ\034@DXY0aUTB";
                    tState = 31;
                    break;
                case 31:
                    tText[i] = tPart;
                    tText = e;
                    i = 33;
                    tPart = "cF*\\_Bf?[U\002O;FrYB*Z^aX;X_B_=";
                    tState = 32;
                    break;
                case 32:
                    tText[i] = tPart;
                    tText = e;
                    i = 34;
                    tPart = "cF*\\_Bf?[U\002X1wEXB1[}BS3Z^EU";
                    tState = 33;
                    break;
                case 33:
                    tText[i] = tPart;
                    tText = e;
                    i = 35;
                    tPart = "cF*\\_Bf?[U\002T+ADCX\037GUMt1GTID";
                    tState = 34;
                    break;
                case 34:
                    tText[i] = tPart;
                    tText = e;
                    i = 36;
                    tPart = "cF*\\_Bf?[U\002T?V[KD1@^H";
                    tState = 35;
                    break;
                case 35:
                    tText[i] = tPart;
                    tText = e;
                    i = 37;
                    tPart = "cF*\\_Bf?[U\002B7A\\It?V[KD1@^H";
                    tState = 36;
                    break;
                // The last case stores index 37, publishes the table and creates zeroSize. The
                // labelled break is the only way out of the loop, which lets both final fields be
                // assigned exactly once here.
                case 36:
                    tText[i] = tPart;
                    strings = e;

                    zeroSize = new Dimension(0, 0);

                    break decode;
                // Reached only on the first pass, while tState is still -1.
                default:
                    tText[i] = tPart;
                    tText = e;
                    i = 1;
                    tPart = "cF*\\_Bf?[U\002E;V_BR?GI";
                    tState = 0;
                    break;
            }
        }
    }
}

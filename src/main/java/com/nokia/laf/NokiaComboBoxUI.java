/*
 * Swing combo box look-and-feel delegate built on the Metal combo UI. It supplies its own arrow
 * button, text editor, popup, list renderer and layout manager, and registers itself as property,
 * popup and focus listener on the combo box and its editor component. installUI marks the combo,
 * tracks value changes and copies the size-variant property to the button, editor and popup list.
 * Later property changes rebuild the arrow, adjust borders inside tables and forward editor
 * settings. Many branches read WidgetLookAndFeel.defaultsDepth: when it is zero a matched branch
 * returns after its own work, otherwise later steps also run.
 */
package com.nokia.laf;

import com.nokia.laf.combobox.ComboBoxButton;
import com.nokia.laf.combobox.ComboBoxPopup;
import com.nokia.laf.combobox.ComboBoxListRenderer;
import com.nokia.laf.table.TableFilterComboBox;
import com.nokia.laf.util.GradientUtil;
import com.nokia.laf.util.LafUtil;
import com.nokia.laf.util.UiRefreshListener;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.text.PTextField;
import com.nokia.widgets.text.status.ValueChangeTracker;
import com.nokia.widgets.util.ComponentProps;
import com.nokia.widgets.util.ComponentUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

public class NokiaComboBoxUI extends MetalComboBoxUI implements PropertyChangeListener, PopupMenuListener, FocusListener {

    /**
     * Loaded once in the static initializer and shared by every instance of this delegate.
     */
    protected static final Icon arrowIcon;
    public static final int arrowSize = 13;
    public static final float iconRatio = 0.7123288F;
    /**
     * Created on first use by getDefaultSize and cleared in uninstallUI, so a reinstall builds a
     * fresh renderer for the new combo.
     */
    public ListCellRenderer sizingRenderer;

    /**
     * A single instance is added and later removed, so removeMouseListener finds the same object
     * that was registered.
     */
    private MouseListener arrowHoverListener = new ArrowHoverListener();
    /**
     * Assigned in installUI once comboBox is known, and notified in uninstallUI. It stays null
     * before the first install.
     */
    protected ValueChangeTracker status = null;

    /**
     * Applied to every TextFieldComboEditor field: 3 pixels of left padding, 6 on the right and
     * none above or below.
     */
    private static final Insets editorMargin;
    /**
     * Property keys looked up by array index at each call site. Several entries hold the same key,
     * so the index chosen picks the key, not the meaning.
     */
    private static final String[] strings;
    private static final String[] editorStrings;
    private static final String hideArrowKey;

    static {
        /* String constants are decoded when the class is loaded */
        String[] encoded = { "D%\020O^E%\005\003]f8\032Hpu8\022Zxd%\023", "C8\022]uh=\023`Ti?4YTjd\034_Ch=4N^i", "C8\022]uh=\023`Ti?4YTjd\034_Ch=4N^i", "h:\030Cah:\010]", "h:\030Cah:\010]", "D%\020O^E%\005\003Ah:\010]gn9\024O]b", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "M\036\030UEA#\030AU))\022@Sh\017\031DEh8", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "D%\020O^E%\005\003Eb2\011bWa9\030Y", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "M\011\022@Ah$\030CE),\022NDt\017\005N]r.\030I", "M\036\030UEA#\030AU))\022@Sh\017\031DEh8", "D%\020O^E%\005\003Tc#\011BCE%\017ITu", "M\036\030UEA#\030AU)\"\024CE", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "M\011\022@Ah$\030CE),\022NDt\017\005N]r.\030I", "b.\024Y^u", "M\036\030UEA#\030AU)\"\024CE", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>",
                "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "D%\020O^E%\005\003Ah:\010]gn9\024O]b", "d%\020]^i/\023Y~u#\030CEf>\024B_", "b.\024YPe&\030", "M\011\022@Sh\010\022U\037n9)LSk/>H]k\017\031DEh8", "b$\034O]b.", "a%\023Y", "D%\020O^E%\005\003Ah:\010]gn9\024O]b", "E?\011Y^id\016\\Df8\030aTa>", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "D%\020O^E%\005\003Sr>\011B_N$\016HEt", "M\011\022@Ah$\030CE)9\024WTQ+\017DPi>", "D%\020O^E%\005\003Sr>\011B_E%\017ITu", "D%\020O^E%\005\003Bv?\034_TE?\011Y^i" };
        // "ComboBox.largeArrowIcon", "DropDownMenuItem.arrowIcon", "DropDownMenuItem.arrowIcon", "openPopup", "openPopup", "ComboBox.popupVisible", "JComponent.sizeVariant", "JComponent.sizeVariant", "JTextField.comboEditor", "JComponent.sizeVariant", "JComponent.sizeVariant", "ComboBox.textOffset", "JComponent.sizeVariant", "JComponent.focusExcluded", "JTextField.comboEditor", "ComboBox.editorBorder", "JTextField.hint", "JComponent.sizeVariant", "JComponent.focusExcluded", "editor", "JTextField.hint", "JComponent.sizeVariant", "JComponent.sizeVariant", "ComboBox.popupVisible", "componentOrientation", "editable", "JComboBox.isTableCellEditor", "enabled", "font", "ComboBox.popupVisible", "Button.squareLeft", "JComponent.sizeVariant", "ComboBox.buttonInsets", "JComponent.sizeVariant", "ComboBox.buttonBorder", "ComboBox.squareButton"
        strings = new String[encoded.length];
        // Keeps order, so strings[i] is always the result for encoded[i]; call sites depend on
        // these exact positions.
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
        arrowIcon = LafUtil.loadIcon(decode("n)\022CB()\022@Sh\025\034_Ch=S]_`"));
        // "icons/combo_arrow.png"
        editorMargin = new Insets(0, 3, 0, 6);

        // These entries use their own key cycle and must go through decodeEditorString. The
        // routine in decode would yield different characters.
        String[] encodedEditor = { "u`\037\0103ra\031\000%\\c\004\006'pj\003\025", "WL\002\0149ra\010\017=3|\004\033,Kn\037\010(s{", "W[\010\031=[f\010\015-3g\004\017=", "W[\010\031=[f\010\015-3g\004\017=", "WL\002\0149ra\010\017=3|\004\033,Kn\037\010(s{", "^`\000\003&_`\025O,yf\031\016;_`\037\005,o", "W[\010\031=[f\010\015-3l\002\014+rJ\011\010=r}", "WL\002\0149ra\010\017=3}\010\000-Ra\001\030", "WL\002\0149ra\010\017=3}\010\000-Ra\001\030" };
        // "horizontalAlignment", "JComponent.sizeVariant", "JTextField.hint", "JTextField.hint", "JComponent.sizeVariant", "ComboBox.editorBorder", "JTextField.comboEditor", "JComponent.readOnly", "JComponent.readOnly"
        editorStrings = new String[encodedEditor.length];
        for (int i = 0; i < encodedEditor.length; i++) {
            editorStrings[i] = decodeEditorString(encodedEditor[i]);
        }

        // Uses the third key cycle, decodeLayoutString. The result is read by ComboLayoutManager
        // to decide whether to hide the arrow.
        hideArrowKey = decodeLayoutString("N6hRpO6}\036wd=`qm\1776r");
        // "ComboBox.hideArrow"
    }

    /**
     * Each character is XORed with a key chosen by its position modulo 5: 7, 74, 125, 45, 49, then
     * repeating. For example, index 6 gives 6 % 5 = 1, so key 74 applies. XOR is its own inverse,
     * so applying the same cycle twice returns the input. An empty input returns an empty interned
     * string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Same position-cycled XOR as decode, but with keys 29, 15, 109, 97 and 73.
     */
    private static String decodeEditorString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Same position-cycled XOR as decode, but with keys 13, 89, 5, 48 and 31.
     */
    private static String decodeLayoutString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 31;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected NokiaComboBoxUI() {
    }

    /**
     * Returns a new delegate per component, because each instance keeps per-combo state such as
     * status, sizingRenderer and its listener registrations.
     */
    public static ComponentUI createUI(JComponent c) {
        return new NokiaComboBoxUI();
    }

    @Override
    public void installUI(JComponent c) {
        // Set before super.installUI, so the value of -7 is already on the component while the
        // superclass installs defaults, children and listeners.
        c.putClientProperty(strings[11], -7);
        super.installUI(c);

        // Runs after super.installUI, because that call assigns the comboBox field used here.
        status = ValueChangeTracker.forComboBox(comboBox);

        // Covers only a combo that is already editable at install time. Editors set later are
        // flagged in handleEditorChange instead.
        if (comboBox.isEditable() && comboBox.getEditor().getEditorComponent() instanceof JComponent) {
            JComponent textComp = ((JComponent) comboBox.getEditor().getEditorComponent());
            textComp.putClientProperty(strings[8], true);
        }

        // Repaints the whole combo, not just the button, whenever the arrow button fires.
        arrowButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                c.repaint();
            }
        });


        // Copies the size variant once at install. Later changes to that property reach the same
        // three targets through handleEditorChange.
        Object sizeVariant = c.getClientProperty(strings[9]);
        getArrowButton().putClientProperty(strings[10], sizeVariant);
        putEditorProperty(strings[6], sizeVariant);
        if (getCustomPopup() != null) {
            getCustomPopup().getList().putClientProperty(strings[7], sizeVariant);
        }

        // With opaque false, update skips its background painting and goes straight to paint,
        // unless the combo is made opaque again later.
        comboBox.setOpaque(false);
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Must run before super.uninstallUI, which clears the comboBox field that this call
        // passes.
        status.componentReplaced((JComponent) comboBox);
        super.uninstallUI(c);
        sizingRenderer = null;
    }

    /**
     * Each addition here has a matching removal in uninstallListeners. The editor component gets
     * the hover and focus listeners only if an editor exists when listeners are installed.
     */
    protected void installListeners() {
        super.installListeners();
        comboBox.addPropertyChangeListener(this);
        comboBox.addPopupMenuListener(this);
        comboBox.addFocusListener(this);
        if (comboBox.getEditor() != null) {
            comboBox.getEditor().getEditorComponent().addMouseListener(arrowHoverListener);
            comboBox.getEditor().getEditorComponent().addFocusListener(this);
        }

        UiRefreshListener.getInstance().installListener(comboBox);
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        comboBox.removePropertyChangeListener(this);
        comboBox.removePopupMenuListener(this);
        comboBox.removeFocusListener(this);
        if (comboBox.getEditor() != null) {
            comboBox.getEditor().getEditorComponent().removeMouseListener(arrowHoverListener);
            comboBox.getEditor().getEditorComponent().removeFocusListener(this);
        }
        UiRefreshListener.getInstance().uninstallListener(comboBox);
    }

    /**
     * A read-only combo gets no keyboard bindings at all, not even the superclass ones.
     */
    protected void installKeyboardActions() {

        if (ComponentUtil.isReadOnly(comboBox)) {
            return;
        }
        super.installKeyboardActions();

        KeyStroke spacePressedStroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
        // The action name put in the input map must equal the key used in the action map below, or
        // Space would reach no action.
        comboBox.getInputMap(JComponent.WHEN_FOCUSED).put(spacePressedStroke, strings[3]);
        comboBox.getActionMap().put(strings[4], new OpenPopupAction());
    }

    /**
     * When the custom popup handles key selection, moveSelection changes the list selection. With
     * defaultsDepth zero the method stops there; otherwise the superclass step also runs.
     */
    protected void selectNextPossibleValue() {
        ComboBoxPopup customPopup = getCustomPopup();
        if (customPopup != null && customPopup.handlesKeySelection()) {
            moveSelection(true);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        super.selectNextPossibleValue();
    }

    protected void selectPreviousPossibleValue() {
        ComboBoxPopup customPopup = getCustomPopup();
        if (customPopup != null && customPopup.handlesKeySelection()) {
            moveSelection(false);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return;
            }
        }
        super.selectPreviousPossibleValue();
    }

    /**
     * Takes the start index from the list while the popup is open, or from the combo's own
     * selection when defaultsDepth is nonzero or the popup is closed. With 5 items, index 4 and
     * isNext, 4 < 4 fails, so nothing moves. With index -1 (no selection) and isNext, item 0 is
     * selected. Moving back from index 0 does nothing.
     */
    private void moveSelection(boolean isNext) {
        int i = WidgetLookAndFeel.defaultsDepth, index;
        if (comboBox.isPopupVisible()) {
            index = listBox.getSelectedIndex();
            if (i != 0) {
                index = comboBox.getSelectedIndex();
            }
        } else {
            index = comboBox.getSelectedIndex();
        }
        if (isNext && index < comboBox.getModel().getSize() - 1) {
            listBox.setSelectedIndex(index + 1);
            listBox.ensureIndexIsVisible(index + 1);
            comboBox.repaint();
            if (i == 0) {
                return;
            }
        }
        if (!isNext && index > 0) {
            listBox.setSelectedIndex(index - 1);
            listBox.ensureIndexIsVisible(index - 1);
            comboBox.repaint();
        }
    }

    /**
     * The button is registered as a property listener on the combo. unconfigureArrowButton removes
     * it again.
     */
    @Override
    protected JButton createArrowButton() {
        Icon icon;
        boolean reverse = LafUtil.isReversed(comboBox);
        icon = createArrowIcon(reverse);

        ComboBoxButton comboButton = new ComboBoxButton(comboBox, icon, comboBox.isEditable(), currentValuePane, listBox, false);
        comboBox.addPropertyChangeListener(comboButton);
        configureArrowButton(comboButton, LafUtil.isReversed(comboBox));
        return comboButton;
    }

    @Override
    public void unconfigureArrowButton() {
        super.unconfigureArrowButton();
        // Removes the button only when it can be a listener, which mirrors the registration in
        // createArrowButton.
        if (arrowButton instanceof PropertyChangeListener) {
            comboBox.removePropertyChangeListener((PropertyChangeListener) arrowButton);
        }

    }

    /**
     * Sets border and margin from UIManager keys each time it is called, so propertyChange can
     * re-apply them. The strings[30] flag is only ever set here, never removed. The combo's size
     * variant is copied onto the button.
     */
    protected void configureArrowButton(JButton button, boolean reverse) {
        /* Border */
        button.setBorder(UIManager.getBorder(strings[34]));
        /* Margin */
        button.setMargin(UIManager.getInsets(strings[32]));
        /* Use Focus Painted */
        button.setFocusPainted(true);
        if (ComponentProps.getBooleanProperty(comboBox, strings[35])) {
            button.putClientProperty(strings[30], Boolean.TRUE);
        }
        button.putClientProperty(strings[33], comboBox.getClientProperty(strings[31]));
    }

    /**
     * Starts from the strings[1] icon. A reversed combo takes strings[0] and returns at once when
     * defaultsDepth is zero; otherwise a read-only combo may still replace it with strings[2]. The
     * result is always wrapped in ArrowIcon, whose painting requires a ComboBoxButton.
     */
    protected Icon createArrowIcon(boolean reverse) {

        Icon icon = UIManager.getIcon(strings[1]);
        if (reverse) {
            icon = UIManager.getIcon(strings[0]);
            if (WidgetLookAndFeel.defaultsDepth == 0) {
                return (new ArrowIcon(icon));
            }
        }
        if (ComponentUtil.isReadOnly((Component) comboBox)) {
            icon = UIManager.getIcon(strings[2]);
        }
        return (new ArrowIcon(icon));
    }

    public JButton getArrowButton() {
        return arrowButton;
    }

    /**
     * Called during super.installUI after comboBox is assigned, which the inner editor needs
     * because it reads the combo's client properties in its constructor.
     */
    @Override
    protected ComboBoxEditor createEditor() {
        return new TextFieldComboEditor();
    }

    @Override
    protected LayoutManager createLayoutManager() {
        return new ComboLayoutManager();
    }

    /**
     * The popup listens to combo property changes, and its accessible parent is set to the combo
     * for assistive technologies.
     */
    @Override
    protected ComboPopup createPopup() {
        ComboBoxPopup popup = new ComboBoxPopup(comboBox);
        comboBox.addPropertyChangeListener(popup);
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }

    @Override
    protected ListCellRenderer createRenderer() {
        return new ComboBoxListRenderer(comboBox);
    }

    /**
     * Renderer panes and table headers get the superclass update, which fills the background and
     * then paints. In a JTable the selection colour fills the bounds first, and the gradient and
     * theme layers follow only when defaultsDepth is nonzero. Every path finishes by painting the
     * combo itself.
     */
    @Override
    public void update(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            if (c.getParent() instanceof CellRendererPane || c.getParent() instanceof JTableHeader) {
                super.update(g, c);
                return;
            }
            if (c.getParent() instanceof JTable) {

                /* Paint selection background */
                g.setColor(((JTable) c.getParent()).getSelectionBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                /* Paint Gradient */
                if (WidgetLookAndFeel.defaultsDepth != 0) {
                    GradientUtil.paintLocalBounds(c, g);
                    /* Paint theme background */
                    LafUtil.paintThemeBackground(g, c);
                }
            } else {
                /* Paint the gradient background for the whole component */
                GradientUtil.paintLocalBounds(c, g);

                /* Paint theme background */
                LafUtil.paintThemeBackground(g, c);
            }
        }
        paint(g, c);
    }

    /**
     * Measures the renderer component for a single space at index -1, neither selected nor
     * focused, and returns a copy of that size.
     */
    @Override
    protected Dimension getDefaultSize() {
        if (sizingRenderer == null) {
            sizingRenderer = new ComboBoxListRenderer(comboBox);
        }
        Dimension d = getSizeForComponent(sizingRenderer.getListCellRendererComponent(listBox, " ", -1, false, false));
        return (new Dimension(d.width, d.height));
    }

    /**
     * Adds the component to currentValuePane so it has a parent while the combo's font is applied
     * and its preferred size read. It is removed again right after, so the pane does not keep it.
     */
    protected Dimension getSizeForComponent(Component comp) {
        currentValuePane.add(comp);
        comp.setFont(comboBox.getFont());
        Dimension d = comp.getPreferredSize();
        currentValuePane.remove(comp);
        return (d);
    }

    public ComboBoxPopup getCustomPopup() {
        // Null when the popup is not a ComboBoxPopup; every caller checks for that before use.
        return popup instanceof ComboBoxPopup ? (ComboBoxPopup) popup : null;
    }

    /* Events handlers */
    public void propertyChange(PropertyChangeEvent e) {
        // Changes to strings[25], strings[27] or strings[24] rebuild the arrow icon and button
        // settings, and mark the minimum size for recalculation. A strings[28] change revalidates
        // and repaints. A strings[26] change inside a JTable sets a 1-pixel empty border around a
        // margin border, and gives a text editor margins of 1, 1, 2, 0. When defaultsDepth is
        // zero, each matched case returns before handleEditorChange.
        int i = WidgetLookAndFeel.defaultsDepth;
        String propertyName = e.getPropertyName();

        if (strings[25].equals(e.getPropertyName()) || strings[27].equals(propertyName) || strings[24].equals(propertyName)) {
            // The cast assumes the arrow button is a MetalComboBoxButton; any other button type
            // would throw here.
            MetalComboBoxButton comboButton = (MetalComboBoxButton) this.arrowButton;
            /* Update the arrow icon and button settings */
            comboButton.setComboIcon(createArrowIcon(LafUtil.isReversed(comboBox)));
            configureArrowButton(comboButton, LafUtil.isReversed(comboBox));
            isMinimumSizeDirty = true;
            if (i == 0) {
                return;
            }
        }

        if (strings[28].equals(propertyName)) {
            comboBox.revalidate();
            comboBox.repaint();
            if (i == 0) {
                return;
            }
        }

        if (strings[26].equals(propertyName)) {
            // Outside a table this returns early, so handleEditorChange is skipped for this event.
            if (!(comboBox.getParent() instanceof JTable)) {
                return;
            }
            comboBox.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), new BasicBorders.MarginBorder()));
            if (!(comboBox.isEditable() && comboBox.getEditor().getEditorComponent() instanceof JTextComponent)) {
                return;
            }
            JTextComponent tf = (JTextComponent) comboBox.getEditor().getEditorComponent();
            tf.setMargin(new Insets(1, 1, 2, 0));
            if (i == 0) {
                return;
            }
        }

        handleEditorChange(e);

    }

    /**
     * Handles four properties in order, and with defaultsDepth nonzero a matched case falls
     * through to the later checks. For a new editor, listeners are first removed and then added,
     * so they are never registered twice. Its border is replaced only while it is still a
     * UIResource, which keeps a border set by the application.
     */
    private void handleEditorChange(PropertyChangeEvent e) {
        int i = WidgetLookAndFeel.defaultsDepth;
        String propertyName = e.getPropertyName();
        Object newValue = e.getNewValue();

        if (strings[19].equals(propertyName)) {
            // Assumes the new value is a non-null ComboBoxEditor.
            ComboBoxEditor cbe = (ComboBoxEditor) newValue;
            cbe.getEditorComponent().removeFocusListener(this);
            cbe.getEditorComponent().removeMouseListener(arrowHoverListener);

            Component editorComponent = ((ComboBoxEditor) newValue).getEditorComponent();
            editorComponent.addFocusListener(this);
            editorComponent.addMouseListener(arrowHoverListener);

            if (!(editorComponent instanceof JTextComponent)) {
                return;
            }
            JTextComponent tf = (JTextComponent) editorComponent;
            tf.putClientProperty(strings[14], true);
            if (!(tf.getBorder() instanceof UIResource)) {
                return;
            }
            tf.setBorder(UIManager.getBorder(strings[15]));
            if (i == 0) {
                return;
            }
        }
        if (strings[13].equals(propertyName)) {
            /* Set the flag whether the combo may use focus traversal */
            comboBox.setFocusable(!ComponentProps.getBooleanProperty(comboBox, strings[18]));
            if (i == 0) {
                return;
            }
        }
        // Sends a new size variant to the arrow button, the editor and, when a custom popup
        // exists, its list.
        if (strings[21].equals(propertyName)) {
            getArrowButton().putClientProperty(strings[12], newValue);
            putEditorProperty(strings[17], newValue);
            if (getCustomPopup() == null) {
                return;
            }

            getCustomPopup().getList().putClientProperty(strings[22], newValue);
            if (i == 0) {
                return;
            }
        }
        // Copies the new value onto the editor under strings[20] and repaints so the change shows.
        if (strings[16].equals(propertyName)) {
            putEditorProperty(strings[20], newValue);
            comboBox.repaint();
        }
    }

    /**
     * Each popup state change sets a flag on the editor component and repaints the combo, so the
     * editor can draw to match the popup.
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        putEditorProperty(strings[5], true);
        comboBox.repaint();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        putEditorProperty(strings[23], false);
        comboBox.repaint();
    }

    /**
     * In a table, cancelling the popup also cancels cell editing, but only if an editor is active.
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
        putEditorProperty(strings[29], false);
        comboBox.repaint();
        if (comboBox.getParent() instanceof JTable) {
            TableCellEditor cellEditor = ((JTable) comboBox.getParent()).getCellEditor();
            if (cellEditor != null) {
                cellEditor.cancelCellEditing();
            }
        }
    }

    /**
     * Does nothing when the editor component is not a JComponent. It assumes the combo has an
     * editor.
     */
    private void putEditorProperty(Object key, Object value) {
        ComboBoxEditor editor = comboBox.getEditor();
        if (editor.getEditorComponent() instanceof JComponent) {
            ((JComponent) editor.getEditorComponent()).putClientProperty(key, value);
        }
    }

    /**
     * Read-only combos are skipped entirely. Editable ones are skipped too, because their editor
     * component takes focus.
     */
    @Override
    public boolean isFocusTraversable(JComboBox c) {
        if (ComponentUtil.isReadOnly(c)) {
            return false;
        }
        return !(comboBox.isEditable());
    }

    /**
     * Focus on the editor just repaints. Focus on a non-editable combo that sits directly in a
     * JTable opens its popup at once.
     */
    public void focusGained(FocusEvent e) {
        if (e.getComponent() == comboBox.getEditor().getEditorComponent()) {
            comboBox.repaint();
        } else {
            if (comboBox.getParent() instanceof JTable) {
                if (e.getSource() == comboBox && !comboBox.isEditable()) {
                    setPopupVisible(comboBox, true);
                }
            }
        }
    }

    public void focusLost(FocusEvent e) {
        Component c = e.getComponent();
        // Checks that the combo and its editor exist before comparing the component that lost
        // focus.
        if (comboBox != null && comboBox.getEditor() != null && (c == comboBox.getEditor().getEditorComponent())) {
            comboBox.repaint();
        }
    }

    /**
     * Space opens the popup only for a non-editable combo whose popup is closed. In a reversed
     * table cell, the selected cell is scrolled into view first.
     */
    private class OpenPopupAction extends AbstractAction {

        public boolean isEnabled() {
            return !(comboBox.isEditable() || comboBox.isPopupVisible());
        }

        public void actionPerformed(ActionEvent e) {
            if (!comboBox.isEditable()) {
                if (LafUtil.isReversed(comboBox) && comboBox.getParent() instanceof JTable) {
                    JTable table = (JTable) comboBox.getParent();
                    table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), table.getSelectedColumn(), true));
                }
                comboBox.setPopupVisible(true);
            }
        }
    }

    /**
     * Wraps an icon and shifts where it is drawn based on the combo's state. For example, a
     * non-editable, unreversed, enabled combo with defaultsDepth nonzero draws at x - 1, y + 1.
     * Reversed and non-editable gives x + 5 - 1 = x + 4, with y + 2 - 1 = y + 1. An editable,
     * enabled, unreversed combo draws at x - 1, y.
     */
    public static class ArrowIcon implements Icon {

        private Icon icon;

        public ArrowIcon(Icon icon) {
            this.icon = icon;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Only a ComboBoxButton may paint this icon; any other component throws
            // ClassCastException.
            ComboBoxButton button = (ComboBoxButton) c;

            JComboBox comboBox = button.getComboBox();
            boolean reverse = LafUtil.isReversed(comboBox);
            int newX = x;
            int newY = y;

            if (reverse) {
                newX += comboBox.isEditable() ? 3 : 5;
            }
            if (!comboBox.isEditable()) {
                newY += reverse ? 2 : 1;
                if (WidgetLookAndFeel.defaultsDepth != 0) {
                    --newX;
                }
            } else {
                --newX;
            }
            if (comboBox.isEditable() && !c.isEnabled()) {
                ++newY;
                ++newX;
            }
            if (reverse) {
                --newY;
            }
            // A read-only, left-to-right combo moves the arrow a further 3 pixels right.
            if (ComponentUtil.isReadOnly(c)) {
                if (!reverse) {
                    newX += 3;
                }
            }

            icon.paintIcon(c, g, newX, newY);
        }

        public int getIconHeight() {
            return icon.getIconHeight();
        }

        public int getIconWidth() {
            return icon.getIconWidth();
        }
    }

    /**
     * The editor is a 9-column text field that starts empty. Size variant, read-only state and
     * hint are copied from the combo only when the editor is built; later changes arrive through
     * handleEditorChange. The field registers the hover listener and this delegate as focus
     * listener itself.
     */
    public class TextFieldComboEditor extends BasicComboBoxEditor implements UIResource {

        public TextFieldComboEditor() {
            editor = new PTextField("", 9) {

                @Override
                public void setText(String s) {
                    // Skips setting identical text, so no redundant document events fire. A null
                    // argument never equals the current text and is passed on to super.
                    if (getText().equals(s)) {
                        return;
                    }
                    super.setText(s);
                }
            };
            editor.addMouseListener(arrowHoverListener);
            editor.setMargin(editorMargin);
            editor.setBorder(UIManager.getBorder(editorStrings[5]));
            editor.putClientProperty(editorStrings[6], true);
            editor.putClientProperty(editorStrings[4], comboBox.getClientProperty(editorStrings[1]));
            editor.putClientProperty(editorStrings[8], comboBox.getClientProperty(editorStrings[7]));
            editor.addFocusListener(NokiaComboBoxUI.this);
            editor.putClientProperty(editorStrings[3], comboBox.getClientProperty(editorStrings[2]));
        }

        public Component getEditorComponent() {
            // The alignment is re-read on every call, and is applied unless it equals
            // LabelStyles.UnsetAlignment.
            Integer hAlign = ComponentProps.getIntegerProperty(comboBox, editorStrings[0]);
            if (!LabelStyles.UnsetAlignment.equals(hAlign)) {
                editor.setHorizontalAlignment(hAlign);
            }
            return super.getEditorComponent();
        }
    }

    private class ComboLayoutManager extends BasicComboBoxUI.ComboBoxLayoutManager {

        /**
         * Only an editable, enabled, non-read-only combo is split into an arrow button and an
         * editor area. The button is as tall as the inner height and at least 12 wide: height 20
         * with insets 2 and 2 gives 16, while height 14 gives 10, raised to 12. Any other combo
         * gets a button covering the whole interior. When defaultsDepth is nonzero, the split
         * layout also falls through to that full-size placement.
         */
        public void layoutContainer(Container parent) {

            int i = WidgetLookAndFeel.defaultsDepth;
            JComboBox cb = (JComboBox) parent;
            if (cb.isEditable() && cb.isEnabled() && !ComponentUtil.isReadOnly(cb)) {
                int width = cb.getWidth();
                int height = cb.getHeight();
                Rectangle cvBounds;
                Insets insets = getInsets();
                int buttonHeight = height - (insets.top + insets.bottom);
                int buttonSize = buttonHeight;
                /* The arrow button is at least 12 pixels wide */
                if (buttonSize < 12) {
                    buttonSize = 12;
                }
                if (arrowButton != null) {
                    arrowBounds:
                    {
                        if (ComponentUtil.isLeftToRight((Component) cb)) {
                            // Table cells and filter combos use a fixed 15-pixel button, or 17 for
                            // TableFilterComboBox. With width 100 and right inset 1, a table
                            // combo's button starts at x = 100 - 15 - 1 = 84.
                            if (comboBox.getParent() instanceof JTable
                                    || comboBox instanceof TableFilterComboBox) {
                                int buttonWidth = 15;
                                if (comboBox instanceof TableFilterComboBox) {
                                    buttonWidth += 2;
                                }
                                arrowButton.setBounds(width - buttonWidth - insets.right, insets.top, buttonWidth, buttonHeight);
                                if (i == 0) {
                                    break arrowBounds;
                                }
                            }

                            // Places the button at the right edge. When defaultsDepth is nonzero
                            // it is then moved to the left inset.
                            arrowButton.setBounds(width - (insets.right + buttonSize), insets.top, buttonSize, buttonHeight);
                            if (i != 0) {
                                arrowButton.setBounds(insets.left, insets.top, buttonSize, buttonHeight);
                            }
                        } else {
                            arrowButton.setBounds(insets.left, insets.top, buttonSize, buttonHeight);
                        }
                    }
                    // A set hide flag overrides any placement above by giving the button no size.
                    if (ComponentProps.getBooleanProperty(comboBox, hideArrowKey)) {
                        /* Move off-screen with no size to hide the button */
                        arrowButton.setBounds(-100, -100, 0, 0);
                    }
                }
                if (editor == null) {
                    return;
                }
                // In a table, the editor rectangle is one pixel wider than the current-value area.
                cvBounds = rectangleForCurrentValue();
                if (comboBox.getParent() instanceof JTable) {
                    cvBounds.width += 1;
                }

                editor.setBounds(cvBounds);
                if (i == 0) {
                    return;
                }
            }

            if (arrowButton != null) {
                // Makes the button fill the whole area inside the insets, so a non-editable combo
                // is drawn entirely by its button.
                Insets insets = comboBox.getInsets();
                arrowButton.setBounds(insets.left, insets.top,
                        comboBox.getWidth() - (insets.left + insets.right),
                        comboBox.getHeight() - (insets.top + insets.bottom));
            }
        }

        private ComboLayoutManager() {
        }
    }

    /**
     * Repaints the arrow button as the pointer enters or leaves the editor component, so the
     * button is redrawn when hover changes.
     */
    private class ArrowHoverListener extends MouseAdapter {

        public void mouseEntered(MouseEvent e) {
            getArrowButton().repaint();
        }

        public void mouseExited(MouseEvent e) {
            getArrowButton().repaint();
        }
    }
}

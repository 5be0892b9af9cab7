package com.nokia.widgets;

import com.nokia.widgets.BaseComponent.PanelType;

/**
 * Styles of the widgets' labels and panels: label types, client-property
 * values and client-property keys.
 */
public class LabelStyles {

    /** Label type: small text. */
    public static final Integer SMALL = Integer.valueOf(1);
    /** Label type: medium text. */
    public static final Integer MEDIUM = Integer.valueOf(2);
    /** Label type: large text. */
    public static final Integer LARGE = Integer.valueOf(3);
    /** Label type: wide text. */
    public static final Integer WIDE = Integer.valueOf(4);
    /** Label type: tall text. */
    public static final Integer TALL = Integer.valueOf(5);
    /** Label type: dense text. */
    public static final Integer DENSE = Integer.valueOf(6);
    /** Label type: upper case text. */
    public static final Integer UPPER_CASE = Integer.valueOf(7);

    /** Alignment value meaning that no alignment is set. */
    public static final Integer UnsetAlignment = Integer.valueOf(-1);

    /** Style value: alternative label. */
    public static final String ALT = "alt";
    /** Style value: caption label. */
    public static final String CAPTION = "caption";
    /** Style value: title label. */
    public static final String TITLE = "title";
    /** Style value: hint label. */
    public static final String HINT = "hint";
    /** Style value: the style is on. */
    public static final String ENABLED = "enabled";
    /** Style value: panel of dialog buttons. */
    public static final String BUTTON_PANEL = "buttonPanel";
    /** Style value: the component paints its decoration itself. */
    public static final String SELF_PAINTED = "selfPainted";
    /** Style value: the component paints its alternative decoration itself. */
    public static final String SELF_PAINTED_ALT = "selfPaintedAlt";
    /** Style value: normal style. */
    public static final String STYLE_NORMAL = "normal";

    /** Client-property key: the component sits inside a scroll bar. */
    public static final String INSIDE_SCROLL_BAR = "insideScrollBar";

    /** Client-property key of the comparator that compares a component's values. */
    public static final String VALUE_COMPARATOR = "valueComparator";
    /** The comparator key, {@link #VALUE_COMPARATOR}. */
    public static final String COMPARATOR_KEY = VALUE_COMPARATOR;
    /** The comparator key, {@link #VALUE_COMPARATOR}. */
    public static final String COMPARATOR_PROPERTY = VALUE_COMPARATOR;

    /** Panel type of a dialog's root panel. */
    public static final PanelType ROOT_PANEL = PanelType.Root;
    /** Panel type of a dialog's footer. */
    public static final PanelType FOOTER_PANEL = PanelType.Footer;
    /** Panel type of a bar of buttons. */
    public static final PanelType PANEL_TYPE = PanelType.PointMark;
}

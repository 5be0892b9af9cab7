/*
 * Builds the borders that the look and feel places in its UI defaults, each call returning a new
 * instance. Most are wrapped in or built from UIResource border classes, so a later look and feel
 * change replaces them while borders an application set itself stay in place. Buttons and text
 * fields combine an outer border with BasicBorders.MarginBorder, which adds each component's own
 * margin inside it. Insets passed to the empty borders are in top, left, bottom, right order.
 */
package com.nokia.laf;

import java.awt.Color;

import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.basic.BasicBorders;

import com.nokia.laf.borders.PanelBorder;
import com.nokia.laf.borders.PopupMenuBorder;
import com.nokia.laf.borders.ScrollPaneBorder2;
import com.nokia.laf.borders.SpinnerBorder;
import com.nokia.laf.borders.TextFieldBorder;

/**
 * Creates the borders that the look and feel puts into its defaults: the
 * borders of com.nokia.laf.borders, or plain UIResource borders.
 */
public class BorderFactory2 {

    public static Border createButtonOutsideBorder() {
        // Padding 2, 3, 4, 3 puts one more pixel at the bottom than the toggle button border
        // below; the margin border sits inside that padding.
        return new BorderUIResource.CompoundBorderUIResource(
                new BorderUIResource.EmptyBorderUIResource(2, 3, 4, 3), new BasicBorders.MarginBorder());
    }

    public static Border createToggleButtonBorder() {
        return new BorderUIResource.CompoundBorderUIResource(
                new BorderUIResource.EmptyBorderUIResource(2, 3, 3, 3), new BasicBorders.MarginBorder());
    }

    public static Border createInputTextInsideBorder() {
        return new BasicBorders.MarginBorder();
    }

    public static Border createToolBorder() {
        return new BorderUIResource.EmptyBorderUIResource(3, 3, 3, 3);
    }

    public static Border createTextFieldBorder() {
        // Outer TextFieldBorder, inner margin; createFieldBorder below builds the same
        // combination.
        return new BorderUIResource.CompoundBorderUIResource(new TextFieldBorder(), new BasicBorders.MarginBorder());
    }

    public static Border createFieldBorder() {
        return new BorderUIResource.CompoundBorderUIResource(new TextFieldBorder(), new BasicBorders.MarginBorder());
    }

    public static Border createPanelBorder() {
        // Wrapping PanelBorder in BorderUIResource marks it as a look and feel border so a new
        // look and feel can replace it.
        return new BorderUIResource(new PanelBorder());
    }

    public static Border createFocusBorder() {
        // Uses the look and feel's focus colour; a one-pixel line border is built by the overload
        // below.
        return createFocusBorder(WidgetLookAndFeel.getFocusColor());
    }

    public static Border createFocusBorder(Color color) {
        return new BorderUIResource.LineBorderUIResource(color);
    }

    public static Border createComboBoxBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2);
    }

    public static Border createTableBorder() {
        // Tables and scroll panes get the same ScrollPaneBorder2 border.
        return new ScrollPaneBorder2();
    }

    public static Border createPopupBorder() {
        return new PopupMenuBorder();
    }

    public static Border createMenuBarBorder() {
        // One pixel above and below, none at the sides, so the menu bar spans the full width.
        return new BorderUIResource.EmptyBorderUIResource(1, 0, 1, 0);
    }

    public static Border createTitleBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 6, 2, 6);
    }

    public static Border createToolBarBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2);
    }

    public static Border createButtonPanelBorder() {
        // Only a top gap of 6 separates a button row from the content above it.
        return new BorderUIResource.EmptyBorderUIResource(6, 0, 0, 0);
    }

    public static Border createTreeBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2);
    }

    public static Border createListBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2);
    }

    public static Border createScrollPaneBorder() {
        return new ScrollPaneBorder2();
    }

    public static Border createSplitPaneBorder() {
        // All-zero insets give a split pane a border that takes no space but still marks the value
        // as a look and feel default.
        return new BorderUIResource.EmptyBorderUIResource(0, 0, 0, 0);
    }

    public static Border createTabBorder() {
        return new BorderUIResource.EmptyBorderUIResource(2, 4, 2, 4);
    }

    public static Border createHeaderBorder() {
        return new BorderUIResource(new PanelBorder());
    }

    public static Border createSpinnerBorder() {
        return new SpinnerBorder();
    }

    public static Border createDialogBorder() {
        return new BorderUIResource.EmptyBorderUIResource(8, 8, 8, 8);
    }
}

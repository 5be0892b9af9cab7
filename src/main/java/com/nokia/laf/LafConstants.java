/*
 * Feeds Metal's theme slots from the shared Palette constants. The three primary colours come from
 * the emphasis, accent and selection colours, and the three secondary colours from two shadow
 * greys and the window background. The text fonts come from Palette's default, bold and small
 * fonts. Metal builds its colours and fonts from these getters, so changing a Palette constant
 * changes every Metal part that uses the matching slot.
 */
package com.nokia.laf;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme that the look and feel sets: Metal's colours and fonts taken
 * from the {@link Palette}.
 */
public class LafConstants extends DefaultMetalTheme {

    /**
     * Not one of Metal's colour slots, so Metal never asks for it; only callers of getArrowColor
     * see it.
     */
    private static final ColorUIResource arrowColor = new ColorUIResource(0x555555);

    /**
     * @return the colour of drop-down arrows
     */
    public static ColorUIResource getArrowColor() {
        return arrowColor;
    }

    @Override
    public String getName() {
        return "Widgets";
    }

    @Override
    protected ColorUIResource getPrimary1() {
        return Palette.emphasisColor;
    }

    @Override
    protected ColorUIResource getPrimary2() {
        return Palette.ACCENT;
    }

    @Override
    protected ColorUIResource getPrimary3() {
        return Palette.selectionColor;
    }

    @Override
    protected ColorUIResource getSecondary1() {
        return Palette.shadow;
    }

    @Override
    protected ColorUIResource getSecondary2() {
        return Palette.midShadow;
    }

    @Override
    protected ColorUIResource getSecondary3() {
        return Palette.WINDOW_BACKGROUND;
    }

    /**
     * Control, system, user and menu text all return Palette.defaultFont, so one change in Palette
     * reaches all four.
     */
    @Override
    public FontUIResource getControlTextFont() {
        return Palette.defaultFont;
    }

    @Override
    public FontUIResource getSystemTextFont() {
        return Palette.defaultFont;
    }

    @Override
    public FontUIResource getUserTextFont() {
        return Palette.defaultFont;
    }

    @Override
    public FontUIResource getMenuTextFont() {
        return Palette.defaultFont;
    }

    @Override
    public FontUIResource getWindowTitleFont() {
        return Palette.boldFont;
    }

    /**
     * Sub text, such as accelerator hints, uses the smaller font.
     */
    @Override
    public FontUIResource getSubTextFont() {
        return Palette.smallFont;
    }
}

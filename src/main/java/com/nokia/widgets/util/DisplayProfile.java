package com.nokia.widgets.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Describes the display the widgets run on: its size class, contrast and
 * text settings, and whether the widget texts are loaded. Also holds the
 * tolerant comparison of floating-point values used by the painters.
 */
public class DisplayProfile {

    /** Tolerance of {@link #approxEquals(double, double)}. */
    private static final double EPSILON = 1E-9;

    /**
     * Returns true for screens of full HD width and above.
     */
    public static boolean isLargeDisplay() {
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        return Toolkit.getDefaultToolkit().getScreenSize().width >= 1920;
    }

    /**
     * Returns true when the desktop runs a high-contrast theme.
     */
    public static boolean isHighContrast() {
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.highContrast.on"));
    }

    /**
     * Returns true when the profile's extras (row data lookups and the like) are in use.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Returns true for the legacy look, which paints no default-button ring.
     */
    public static boolean isLegacy() {
        return false;
    }

    /**
     * Returns true when the theme's background is light.
     */
    public static boolean isLightBackground() {
        return !isHighContrast();
    }

    /**
     * Returns true when icons may be highlighted on rollover.
     */
    public static boolean isIconHighlightSupported() {
        return true;
    }

    /**
     * Returns true for compact (small-screen) displays.
     */
    public static boolean isCompact() {
        return false;
    }

    /**
     * Returns true when the desktop's rendering hints replace the look and feel's own.
     */
    public static boolean useDesktopHints() {
        return false;
    }

    /**
     * Returns true when colours come from the look and feel's theme.
     */
    public static boolean useThemeColors() {
        return true;
    }

    /**
     * Returns true when the system's text settings (antialiasing) are used as they are.
     */
    public static boolean usesSystemTextSettings() {
        return false;
    }

    /**
     * Returns true when the look and feel loads the widget texts.
     */
    public static boolean shouldLoadProperties() {
        return true;
    }

    /**
     * Returns true when the two values differ by less than a tiny tolerance.
     */
    public static boolean approxEquals(double a, double b) {
        return approxEquals(a, b, EPSILON);
    }

    /**
     * Returns true when the two values differ by less than <code>epsilon</code>.
     */
    public static boolean approxEquals(double a, double b, double epsilon) {
        return Math.abs(a - b) < epsilon;
    }
}

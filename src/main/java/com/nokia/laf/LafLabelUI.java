/*
 * Extends Metal's label delegate in two ways. It sets the font from the label's "labelStyle"
 * client property when the delegate is installed and whenever "labelType" or "labelStyle" changes.
 * It also paints coloured rectangles behind enabled text, taken from a Highlighter stored under
 * LafUtil.HIGHLIGHTS_KEY, where each range is an array of start index, end index and colour.
 * Disabled text goes through Metal's own painting, so it shows no highlights.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLabelUI;

import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.LabelStyles;
import com.nokia.widgets.labels.highlight.Highlighter;

/**
 * Label UI of the look and feel: Metal's, in the font of the label's type and style,
 * with the ranges of the label's {@link Highlighter} painted behind the text in their colours.
 */
public class LafLabelUI extends MetalLabelUI {

    public static ComponentUI createUI(JComponent c) {
        return new LafLabelUI();
    }

    @Override
    protected void installDefaults(JLabel c) {
        super.installDefaults(c);
        // Runs after Metal's defaults, so the style font replaces the default font Metal has just
        // installed.
        updateFont(c);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        // Only these two properties change the font; every other property is handled by Metal
        // alone.
        if ("labelType".equals(e.getPropertyName()) || "labelStyle".equals(e.getPropertyName())) {
            updateFont((JLabel) e.getSource());
        }
    }

    /** Gives the label the font of its label type, then of its style. */
    private void updateFont(JLabel c) {
        new ComponentBinder().bind(c);
        Object style = c.getClientProperty("labelStyle");
        Font font = null;
        if (style == LabelStyles.TITLE) {
            font = UIManager.getFont("Label.titleFont");
        } else if (style == LabelStyles.CAPTION) {
            font = UIManager.getFont("Label.captionFont");
        } else if (style == LabelStyles.ALT) {
            font = UIManager.getFont("Label.alternateFont");
        }
        // A font the application set itself (not a UIResource) is kept. An unknown or missing
        // style, or a key with no font in UIManager, also leaves the font as it is.
        if (font != null && c.getFont() instanceof UIResource) {
            c.setFont(font);
        }
    }

    @Override
    protected void paintEnabledText(JLabel l, Graphics g, String s, int textX, int textY) {
        Highlighter highlighter = (Highlighter) l.getClientProperty(LafUtil.HIGHLIGHTS_KEY);
        if (highlighter != null) {
            FontMetrics fm = l.getFontMetrics(l.getFont());
            for (Object[] range : highlighter.getHighlights()) {
                // Both ends are clamped to the text length, so a range past the end of the painted
                // text stops at its last character; for "abcdef" a range of 2 to 10 spans from the
                // width of "ab" to the width of "abcdef".
                int x0 = fm.stringWidth(s.substring(0, Math.min((Integer) range[0], s.length())));
                int x1 = fm.stringWidth(s.substring(0, Math.min((Integer) range[1], s.length())));
                g.setColor((Color) range[2]);
                // The rectangle runs from the top of the ascent above the baseline textY and
                // covers the full line height.
                g.fillRect(textX + x0, textY - fm.getAscent(), x1 - x0, fm.getHeight());
            }
        }
        // The text is painted after the highlights, so it stays on top of them.
        super.paintEnabledText(l, g, s, textX, textY);
    }
}

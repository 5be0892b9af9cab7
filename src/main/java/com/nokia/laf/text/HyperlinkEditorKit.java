/*
 * HTML editor kit that colors anchor links through a stylesheet rule and tracks which link the
 * mouse is over. createDefaultDocument builds the rule from strings decoded in the static
 * initializer, using a UIManager color or black. install stores the pane and registers the kit as
 * its hyperlink listener; hyperlinkUpdate then records the hovered element and repaints. The view
 * factory gives anchors that have an href a LinkView, which draws its own line under the text in
 * the palette link color. install must run before hyperlinkUpdate or LinkView.paint, since both
 * use the stored pane.
 */
package com.nokia.laf.text;

import com.nokia.laf.Palette;
import com.nokia.laf.util.LafUtil;
import com.nokia.widgets.util.DisplayProfile;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.InlineView;

/**
 * EditorKit providing behavior (highlight) and style (underline, color)
 * intended for anchor (hyperlink) handling.
 */
public class HyperlinkEditorKit extends HTMLEditorKit implements HyperlinkListener {

    /**
     * Pane set by install and used by hyperlinkUpdate and LinkView. deinstall does not clear it.
     */
    private JEditorPane ep;
    /**
     * Source element of the latest ENTERED event, otherwise null. It is only compared by reference
     * to decide on a repaint.
     */
    private Element hoverElement;


    @Override
    public Document createDefaultDocument() {
        HTMLDocument doc = (HTMLDocument) super.createDefaultDocument();

        // With theme colors off, links are plain black; with them on, the color comes from the
        // UIManager key at index 1.
        Color linkColor = DisplayProfile.useThemeColors() ? UIManager.getColor(lookupStrings[1]) : Color.BLACK;
        // Appends the decimal red, green and blue values, comma-separated and closed by a
        // parenthesis; for example, color (0,102,204) yields the prefix followed by 0,102,204).
        String rgbLinkColor = new StringBuilder(lookupStrings[0]).append(linkColor.getRed()).append(",").append(linkColor.getGreen()).append(",").append(linkColor.getBlue()).append(")").toString();
        // The rule goes into this document's own stylesheet, so each new document takes the color
        // current when it is created.
        doc.getStyleSheet().addRule((new StringBuilder(lookupStrings[2])).append(rgbLinkColor).append(" }").toString());

        return doc;
    }

    @Override
    public void install(JEditorPane c) {
        super.install(c);
        ep = c;
        // Without this registration, hyperlinkUpdate never runs and hover tracking stays idle.
        ep.addHyperlinkListener(this);
    }

    @Override
    public void deinstall(JEditorPane c) {
        super.deinstall(c);
        // Removes the listener from the pane stored by install, not from the argument c.
        ep.removeHyperlinkListener(this);
    }

    @Override
    public ViewFactory getViewFactory() {
        // Returns a new inner-class factory on each call, so its LinkViews can reach this kit's
        // pane.
        return new LinkViewFactory();
    }

    /**
     * Tracks the hovered link element and repaints the pane when it changes.
     */
    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        Element prevElement = hoverElement;
        // EXITED, ACTIVATED and any other event type clear the hover.
        if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
            hoverElement = e.getSourceElement();

            if (TextFlow.inverted) {
                hoverElement = null;
            }
        } else {
            hoverElement = null;
        }
        // Compares by reference. Moving straight from one link to another changes the element and
        // triggers a repaint.
        if (prevElement != hoverElement) {
            ep.repaint();
        }
    }

    /**
     * View factory for the kit.
     */
    private class LinkViewFactory extends HTMLFactory {

        @Override
        public View create(Element elem) {
            // Anchor attributes sit in a nested set keyed by HTML.Tag.A. An anchor without an href
            // keeps the standard view.
            AttributeSet attrs = (AttributeSet) elem.getAttributes().getAttribute(HTML.Tag.A);
            if ((attrs != null) && (attrs.getAttribute(HTML.Attribute.HREF) != null)) {
                return new LinkView(elem);
            }

            return super.create(elem);
        }
    }

    /**
     * Draws its own underline in the link color instead of the standard
     * underline.
     */
    private class LinkView extends InlineView {

        public LinkView(Element elem) {
            super(elem);
        }

        @Override
        public boolean isUnderline() {
            // Turns off InlineView's own underline so that only the line drawn in paint appears.
            return false;
        }

        @Override
        public void paint(Graphics g, Shape shape) {
            boolean allPassed = TextFlow.inverted;

            // The caller's color is saved and restored, so super.paint draws the text with it.
            Color currentColor = g.getColor();
            g.setColor(ep.isEnabled() ? Palette.linkColor() : Palette.disabledLinkColor());
            Rectangle alloc = shape.getBounds();
            // Spans the full allocation width, two pixels above its bottom edge; for example, y=10
            // and height=16 draw at y=24.
            g.drawLine(alloc.x, alloc.y + alloc.height - 2, alloc.x + alloc.width, alloc.y + alloc.height - 2);
            g.setColor(currentColor);

            super.paint(g, shape);

            // When LafUtil.flowMode is non-zero, the shared TextFlow.inverted flag is set to the
            // opposite of its value at entry. This changes the branches taken in the other text
            // views and in hyperlinkUpdate.
            if (LafUtil.flowMode != 0) {
                TextFlow.inverted = !allPassed;
            }
        }
    }

    /**
     * Index 0 is the color prefix, 1 the UIManager key and 2 the start of the anchor rule, as used
     * in createDefaultDocument.
     */
    private static final String[] lookupStrings;
    
    static {
        // XOR-decodes the lookup strings
        String[] encoded = { ";Fvi", "\001Xd$R%Hz*\016/Nf$G;Na/D", "(\001oaC&M{3\032i" };
        // "rgb(", "Hyperlink.foreground", "a { color: "
        String[] decoded = new String[3];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 33;
                        break;
                    case 2:
                        mask = 20;
                        break;
                    case 3:
                        mask = 65;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                // The mask depends on the index modulo 5 and restarts at zero for each string.
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            } while (i < chars.length);
            decoded[n] = new String(chars).intern();
        }
        lookupStrings = decoded;
    }
}

/*
 * Swing delegate for tool bar separators that sizes each separator from a look-and-feel default
 * and paints it as a centred line. At class load a static block fills a two-entry key table: one
 * entry is the UIManager key for the default size, the other is the property name that triggers
 * resizing. installDefaults applies the size, and installListeners registers this delegate so
 * propertyChange can apply it again later. paint draws over the basic painting and restores the
 * graphics colour before returning.
 */
package com.nokia.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * Tool bar separator UI that draws the separator as a line, with a white
 * highlight next to it when the separator is vertical.
 */
public class ToolBarSeparatorStyleUI extends BasicToolBarSeparatorUI implements PropertyChangeListener{
    /**
     * Slot 0 is compared with property names in propertyChange; slot 1 is the UIManager key read
     * in applySeparatorSize.
     */
    private static final String[] toolBarStrings;

    // Decodes the obfuscated string table.
    static {
        // Each pass of the labelled loop turns one literal into a string by XOR-ing every char
        // with a key chosen by its position modulo 5 (106, 59, 45, 38, 94). With state -1 the
        // first result fills slot 0 and the next literal is queued; with state 0 the second result
        // fills slot 1 and the array is published.
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String encoded = "\005IDC0\036ZYO1\004";
        int state = -1;
        decode: while (true) {
            int step = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            // Phase 1 checks whether every char is done; phase 0 XORs the char at pos and advances
            // by one, so the two phases alternate once per character.
            while (true) {
                if (phase == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 106;
                                break;
                            case 1:
                                key = 59;
                                break;
                            case 2:
                                key = 45;
                                break;
                            case 3:
                                key = 38;
                                break;
                            default:
                                key = 94;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        // limit holds the literal's length, which is nonzero here, so this exits
                        // after one character and control returns to the completion check.
                        if ((limit = limit) != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if ((limit = limit) <= pos) {
                    // step selects which slot receives the interned result and whether another
                    // literal follows.
                    String decoded = new String(buffer).intern();
                    int remaining = limit;
                    switch (step) {
                        case 0:
                            target[index] = decoded;
                            toolBarStrings = strings;
                            break decode;
                        default:
                            target[index] = decoded;
                            target = strings;
                            index = 1;
                            encoded = ">TBJ\034\013I\003U;\032Z_G*\005I~O$\017";
                            state = 0;
                            continue decode;
                    }
                }
                phase = 0;
            }
        }
    }
    // "orientation", "ToolBar.separatorSize"

    public static ComponentUI createUI( JComponent c ){
        return new ToolBarSeparatorStyleUI();
    }

    protected void installListeners(JSeparator s) {
        super.installListeners(s);
        s.addPropertyChangeListener(this);
    }

    protected void uninstallListeners(JSeparator s) {
        super.uninstallListeners(s);
        s.removePropertyChangeListener(this);
    }

    /**
     * Only the separator size is set here; the inherited defaults step is not invoked.
     */
    protected void installDefaults(JSeparator s) {
        applySeparatorSize(s);
    }

    /**
     * The cast needs a JToolBar.Separator, so any other JSeparator throws ClassCastException. A
     * size the application set itself (not a UIResource) is kept; a null or look-and-feel size is
     * replaced.
     */
    private void applySeparatorSize(JSeparator s) {
        JToolBar.Separator item = (JToolBar.Separator)s;
        Dimension size = item.getSeparatorSize();
        if (size == null || (size instanceof UIResource)) {
            Object o = UIManager.get(toolBarStrings[1]);
            if (o != null) {
                // Vertical separators get the default with its axes swapped: a default of width 10
                // and height 20 becomes width 20 and height 10.
                if (item.getOrientation() == JSeparator.VERTICAL) {
                    Dimension dim = (Dimension)o;
                    // Wrapping the value as a UIResource keeps it replaceable, so a later
                    // orientation change passes the check above again.
                    o = new DimensionUIResource(dim.height, dim.width);
                }
                item.setSeparatorSize((Dimension)o);
            }
        }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
        if (!(c instanceof JSeparator)) return;
        JSeparator item = (JSeparator)c;
        Color col = g.getColor();
        g.setColor(Palette.getSeparatorColor());
        Insets i = c.getInsets();
        // Vertical: a separator-colour line at x = width/2 and a white line one pixel to the
        // right, both running between the top and bottom insets; a width of 10 gives lines at x 5
        // and 6.
        if (item.getOrientation() == JSeparator.VERTICAL) {
            int offset = c.getWidth() / 2;
            g.drawLine(offset, i.top, offset, c.getHeight()-i.bottom);
            g.setColor(WidgetLookAndFeel.getWhite());
            g.drawLine(offset + 1, i.top, offset + 1, c.getHeight()-i.bottom);
            if(WidgetLookAndFeel.defaultsDepth==0)
                    g.setColor(col);
        }
        // Horizontal: a single separator-colour line at y = height/2, running between the left and
        // right insets.
        if (item.getOrientation() == JSeparator.HORIZONTAL) {
            int offset = c.getHeight() / 2;
            g.drawLine(i.left, offset, c.getWidth()-i.right, offset);
        }
        // Restores the caller's colour in every case, including the vertical branch when
        // defaultsDepth is not 0.
        g.setColor(col);
    }

    public void propertyChange(java.beans.PropertyChangeEvent e) {
        // Any other property is ignored; the source is cast to JSeparator and then, inside
        // applySeparatorSize, to JToolBar.Separator.
        if (toolBarStrings[0].equals(e.getPropertyName())) applySeparatorSize((JSeparator)e.getSource());
    }
}
